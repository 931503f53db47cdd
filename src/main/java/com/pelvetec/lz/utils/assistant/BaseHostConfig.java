/*
 * Keeps the chosen server base URL in shared preferences under one key; reading it falls back to
 * the current HttpConfig.SERVER when nothing has been saved.
 */
package com.pelvetec.lz.utils.assistant;

import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;

public class BaseHostConfig {
    private static final String SP_KEY_BASE_HOST = "sp_key_base_host";

    public static String getBaseHost() {
        return SharedPreferencesHelper.getInstance().getString(SP_KEY_BASE_HOST, HttpConfig.SERVER);
    }

    public static void setBaseHost(String baseUrl) {
        SharedPreferencesHelper.getInstance().saveData(SP_KEY_BASE_HOST, baseUrl);
    }

}
