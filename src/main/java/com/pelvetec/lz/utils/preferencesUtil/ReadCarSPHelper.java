/*
 * Remembers per-user settings for reading car data: an auto flag, the gateway and recorder names,
 * the recorder area, and the name and address of the last Bluetooth device. It uses the same
 * lazily built, registered singleton over a SharedPreferences file named after the user id. String
 * values default to empty, and the area is stored as JSON.
 */
package com.pelvetec.lz.utils.preferencesUtil;

import android.content.Context;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.GsonUtil;

public class ReadCarSPHelper extends BasePreferences {

    private static final String FILE_NAME = "readCar";

    public static final String AUTO = "AUTO";

    public static final String READ_CAR_GATEWAYNAME = "READ_CAR_GATEWAYNAME";

    public static final String READ_CAR_RECORDERNAME = "READ_CAR_RECORDERNAME";

    public static final String READ_CAR_RECORDER_AREA = "READ_CAR_RECORDER_AREA";


    public static final String BLUE_LAST_DEIVICE_NAME = "BLUE_LAST_DEIVICE_NAME";
    public static final String BLUE_LAST_DEIVICE_ADDRESS = "BLUE_LAST_DEIVICE_ADDRESS";


    private static volatile ReadCarSPHelper instance;

    public static ReadCarSPHelper getInstance() {
        if (instance == null) {
            synchronized (ReadCarSPHelper.class) {
                if (instance == null) {
                    instance = new ReadCarSPHelper(ApplicationManage.getApplicationContext());
                    // The instance is added to SharedPreferencesHelper once, when it is first
                    // created inside the lock.
                    SharedPreferencesHelper.getInstance().addPH(instance);
                }
            }
        }
        return instance;
    }

    private ReadCarSPHelper(Context context) {
        initSP(context);
    }

    @Override
    public void initSP(Context context) {

        // Appending the user id gives each user a separate readCar file, and the id is fixed at
        // the moment the instance is built.
        mSharedPreferences = context.getSharedPreferences(FILE_NAME + DemoCache.getUserid(), Context.MODE_PRIVATE);

    }

    @Override
    public void close() {
        super.close();
        if (instance != null) {
            instance = null;
        }
    }

    public void setAuto(boolean auto) {
        saveData(AUTO, auto);
    }

    public Boolean getAuto() {
        // Returns false until setAuto has stored a value.
        return (Boolean) getData(AUTO, false);
    }


    public void setGatewayName(String gatewayName) {
        saveData(READ_CAR_GATEWAYNAME, gatewayName);
    }

    public String getGatewayName() {
        return (String) getData(READ_CAR_GATEWAYNAME, "");
    }

    public void setRecordName(String gatewayName) {
        saveData(READ_CAR_RECORDERNAME, gatewayName);
    }

    public String getRecordName() {
        return (String) getData(READ_CAR_RECORDERNAME, "");
    }


    /**
     * The area is serialised to JSON with GsonUtil, and getRecordArea parses it back into a
     * TownInfo.
     */
    public void setRecordArea(TownInfo gatewayName) {
        saveData(READ_CAR_RECORDER_AREA, GsonUtil.GsonString(gatewayName));
    }

    public TownInfo getRecordArea() {
        return GsonUtil.GsonToBean((String) getData(READ_CAR_RECORDER_AREA, ""), TownInfo.class);
    }

    /**
     * The device name and address are saved by separate calls, so both setters must be called to
     * keep the pair in step.
     */
    public void setBlueDeviceName(String name) {
        saveData(BLUE_LAST_DEIVICE_NAME, name);
    }

    public void setBlueDeviceAddress(String address) {
        saveData(BLUE_LAST_DEIVICE_ADDRESS, address);
    }

    public String getBlueDeviceName() {
        return (String) getData(BLUE_LAST_DEIVICE_NAME, "");
    }

    public String getBlueDeviceAddress() {
        return (String) getData(BLUE_LAST_DEIVICE_ADDRESS, "");
    }
}
