/*
 * Holds a device's track reply: a status code in result and a list of points, each with latitude
 * and longitude kept as strings.
 */
package com.pelvetec.lz.model.iot.drivingRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备轨迹，result 非 0 为错误码；经纬度为放大 1000000 倍的值
 */
public class DrivingTrackInfo {

    private int result;
    private List<TracksBean> tracks;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<TracksBean> getTracks() {
        // A missing track list yields a new empty list, so a reply with no points has size 0.
        return tracks == null ? new ArrayList<TracksBean>() : tracks;
    }

    public void setTracks(List<TracksBean> tracks) {
        this.tracks = tracks;
    }

    public static class TracksBean {

        /**
         * Kept as text, so callers must parse and scale it themselves; for example, "30123456"
         * divided by 1000000 gives 30.123456.
         */
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
