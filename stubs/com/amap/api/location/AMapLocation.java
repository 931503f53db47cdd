// Stand-in for AMap location SDK com.amap.api.location.AMapLocation (navi-3dmap jar is native-only, not on the class path).
package com.amap.api.location;

import android.location.Location;

/** A location fix with AMap's address fields and error code (0 = success). */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String locationDetail;
    private int locationType;
    private String address = "";
    private String poiName = "";
    private String aoiName = "";
    private String buildingId = "";
    private String floor = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String adCode = "";
    private String street = "";
    private String streetNum = "";
    private String description = "";
    /**
     * Fixes from AMapLocationClient keep this default even though their coordinates come straight
     * from Android's GPS in WGS-84, while AMap shifts fixes inside China to GCJ-02.
     */
    private String coordType = "GCJ02";
    private int conScenario;
    private int satellites;
    private int gpsAccuracyStatus = -1;
    private int trustedLevel;
    private AMapLocationQualityReport locationQualityReport = new AMapLocationQualityReport();

    public AMapLocation(String provider) {
        super(provider);
    }

    /** A fix with the position, time, speed, bearing and accuracy of an Android location. */
    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }
    public String getLocationDetail() { return locationDetail; }
    public void setLocationDetail(String locationDetail) { this.locationDetail = locationDetail; }
    public int getLocationType() { return locationType; }
    public void setLocationType(int locationType) { this.locationType = locationType; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getPoiName() { return poiName; }
    public void setPoiName(String poiName) { this.poiName = poiName; }
    public String getAoiName() { return aoiName; }
    public void setAoiName(String aoiName) { this.aoiName = aoiName; }
    public String getBuildingId() { return buildingId; }
    public void setBuildingId(String buildingId) { this.buildingId = buildingId; }
    public String getFloor() { return floor; }
    public void setFloor(String floor) { this.floor = floor; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getStreetNum() { return streetNum; }
    public void setStreetNum(String streetNum) { this.streetNum = streetNum; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getCoordType() { return coordType; }
    public void setCoordType(String coordType) { this.coordType = coordType; }
    public int getConScenario() { return conScenario; }
    public void setConScenario(int conScenario) { this.conScenario = conScenario; }
    public int getSatellites() { return satellites; }
    public void setSatellites(int satellites) { this.satellites = satellites; }
    public int getGpsAccuracyStatus() { return gpsAccuracyStatus; }
    public void setGpsAccuracyStatus(int gpsAccuracyStatus) { this.gpsAccuracyStatus = gpsAccuracyStatus; }
    public int getTrustedLevel() { return trustedLevel; }
    public void setTrustedLevel(int trustedLevel) { this.trustedLevel = trustedLevel; }
    public AMapLocationQualityReport getLocationQualityReport() { return locationQualityReport; }
    public void setLocationQualityReport(AMapLocationQualityReport report) { this.locationQualityReport = report; }
}
