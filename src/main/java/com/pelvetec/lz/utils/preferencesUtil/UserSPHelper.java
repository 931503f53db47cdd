/*
 * Keeps account-level values: the squad master, the patrol people and the chosen language. Unlike
 * the per-user helpers, its preferences file name carries no user id, so these values are shared
 * across logins. It overrides the string saveData and getData methods so that each string value
 * this class writes is RSA-encrypted and Base64-encoded, and each value it reads is decoded and
 * decrypted.
 */
package com.pelvetec.lz.utils.preferencesUtil;

import android.content.Context;
import android.text.TextUtils;

import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.Base64Utils;
import com.pelvetec.lz.utils.RSAUtils;
import com.pelvetec.lz.utils.language.LanguageUtil;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Locale;

/**
 * 说明：保存用户信息
 */
public class UserSPHelper extends BasePreferences {
    private static final String FILE_NAME = "account";

    private static final String SQUAD_MASTER = "SQUAD_MASTER";
    private static final String PATROL_PEOPLE = "PATROL_PEOPLE";
    //语言设置
    private static final String LANGUAGE_SETTING = "LANGUAGE_SETTING";

    private static volatile UserSPHelper instance;


    public static UserSPHelper getInstance() {
        if (instance == null) {
            synchronized (UserSPHelper.class) {
                if (instance == null) {
                    instance = new UserSPHelper(ApplicationManage.getApplicationContext());
                    SharedPreferencesHelper.getInstance().addPH(instance);
                }
            }
        }
        return instance;
    }

    private UserSPHelper(Context context) {
        initSP(context);
    }

    @Override
    public void initSP(Context context) {
        // The name has no user id, so the same account file serves every user on the device.
        mSharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取语言设置，未设置时取系统语言并保存
     *
     * @return 语言
     */
    public String getNowLanguage() {
        String nowLanguage = getData(LANGUAGE_SETTING, "");
        if (TextUtils.isEmpty(nowLanguage)) {
            // On first use, the system's preferred locale supplies the language code. Because that
            // code is then saved, later calls return the stored value without consulting the
            // locale again.
            Locale locale = LanguageUtil.getSysPreferredLocale();
            nowLanguage = locale.getLanguage();
            setNowLanguage(nowLanguage);
        }
        return nowLanguage;
    }

    /**
     * 保存语言设置
     *
     * @param language 语言
     */
    public void setNowLanguage(String language) {
        saveData(LANGUAGE_SETTING, language);
    }


    public void setMaster(String master) {
        saveData(SQUAD_MASTER, master);
    }

    public String getMaster() {
        return getData(SQUAD_MASTER, "");
    }


    public void setPatrolPeople(String people) {
        saveData(PATROL_PEOPLE, people);
    }

    public String getPatrolPeople() {
        return getData(PATROL_PEOPLE, "");
    }

    @Override
    public void close() {
        super.close();
        if (instance != null) {
            instance = null;
        }
    }

    // 以RSA加密后Base64编码保存，加密失败时保存原文
    public void saveData(String spKey, String data) {
        try {
            PublicKey publicKey = RSAUtils.loadPublicKey(RSAUtils.PUCLIC_KEY);
            // data.getBytes() uses the platform default charset, and getData rebuilds the string
            // with new String, which uses the same default.
            byte[] bytePwd = RSAUtils.encryptData(data.getBytes(), publicKey);
            data = Base64Utils.encode(bytePwd);
        } catch (Exception e) {

        }
        super.saveData(spKey, data);
    }

    // 解密失败时返回空字符串
    public String getData(String spKey, String defData) {
        // The stored string, or defData when the key is absent, is treated as Base64 ciphertext.
        // This means defData itself goes through decryption rather than being returned directly.
        String data = (String) super.getData(spKey, defData);
        String pwd;
        try {
            PrivateKey privateKey = RSAUtils.loadPrivateKey(RSAUtils.PRIVATE_KEY);
            byte[] bytePwd = RSAUtils.decryptData(Base64Utils.decode(data), privateKey);
            pwd = new String(bytePwd);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return pwd;
    }
}
