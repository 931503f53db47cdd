/*
 * Stores point-of-interest type lists and the last values of the car registration form in a
 * per-user SharedPreferences file. The singleton is built on first use, registered with
 * SharedPreferencesHelper, and released by close(). Lists and objects are written as JSON through
 * GsonUtil and parsed back on read. A built-in list of POI types is used until a list has been
 * saved.
 */
package com.pelvetec.lz.utils.preferencesUtil;

import android.content.Context;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.List;

public class PoiTypeSPHelper extends BasePreferences {

    private static final String FILE_NAME = "poiType";

    public static final String POITYPEALL = "POITYPEALL";

    public static final String CARREGISTE_GATEWAYNAME = "CARREGISTEGATEWAYNAME";

    public static final String CARREGISTE_RECORDERNAME = "CARREGISTE_RECORDERNAME";

    public static final String CARREGISTE_RECORDER_AREA = "CARREGISTE_RECORDER_AREA";

    private static volatile PoiTypeSPHelper instance;

    public static PoiTypeSPHelper getInstance() {
        if (instance == null) {
            synchronized (PoiTypeSPHelper.class) {
                if (instance == null) {
                    // The new instance is registered with SharedPreferencesHelper inside the lock,
                    // so each created instance is added only once.
                    instance = new PoiTypeSPHelper(ApplicationManage.getApplicationContext());
                    SharedPreferencesHelper.getInstance().addPH(instance);
                }
            }
        }
        return instance;
    }

    private PoiTypeSPHelper(Context context) {
        initSP(context);
    }

    @Override
    public void initSP(Context context) {

        mSharedPreferences = context.getSharedPreferences(FILE_NAME + DemoCache.getUserid(), Context.MODE_PRIVATE);

    }

    @Override
    public void close() {
        super.close();
        if (instance != null) {
            // Clearing the singleton lets the next getInstance() reopen the file under whatever
            // user id is current then.
            instance = null;
        }
    }


    /**
     * This is the fallback list of seven POI types that getPoiTypeAllToLocate returns while
     * POITYPEALL is empty.
     */
    private final String defaultPoiListJson = "["
            + "{ \"id\": 47, \"name\": \"景区\", \"code\": \"1101\" },"
            + "{ \"id\": 48, \"name\": \"物流快递网点\", \"code\": \"1102\" },"
            + "{ \"id\": 49, \"name\": \"加油站\", \"code\": \"1103\" },"
            + "{ \"id\": 50, \"name\": \"公共厕所\", \"code\": \"1104\" },"
            + "{ \"id\": 51, \"name\": \"公交车站\", \"code\": \"1105\" },"
            + "{ \"id\": 52, \"name\": \"客运车站\", \"code\": \"1106\" },"
            + "{ \"id\": 53, \"name\": \"防疫点\", \"code\": \"1107\" }]";

    public List<POIType> getPoiTypeAllToLocate() {
        String typeJson = (String) getData(POITYPEALL, "");
        // An empty string is both the default for an unsaved key and a possible saved value, and
        // in either case the built-in list is used instead.
        if (typeJson.isEmpty()) {
            typeJson = defaultPoiListJson;
        }
        return GsonUtil.jsonToList(typeJson, POIType.class);
    }

    public void savePoiTypeAll(List<POIType> poiTypeList) {
        saveData(POITYPEALL, GsonUtil.getJsonToList(poiTypeList));
    }

    //车辆登记编辑
    public void setCarRegisteGatewayName(String gatewayName) {
        saveData(CARREGISTE_GATEWAYNAME, gatewayName);
    }

    public String getCarRegisteGatewayName() {
        return (String) getData(CARREGISTE_GATEWAYNAME, "");
    }

    public void setCarRegisteRecordName(String gatewayName) {
        saveData(CARREGISTE_RECORDERNAME, gatewayName);
    }

    public String getCarRegisteRecordName() {
        return (String) getData(CARREGISTE_RECORDERNAME, "");
    }



    public void setCarRegisteRecordArea(TownInfo gatewayName) {
        // The area is kept as a JSON string, and getCarRegisteRecordArea parses it back into a
        // TownInfo.
        saveData(CARREGISTE_RECORDER_AREA, GsonUtil.GsonString(gatewayName));
    }

    public TownInfo getCarRegisteRecordArea() {
        return GsonUtil.GsonToBean((String) getData(CARREGISTE_RECORDER_AREA, ""), TownInfo.class);
    }

}
