package com.pelvetec.lz.utils;

import com.pelvetec.lz.DemoCache;
import com.tencent.mmkv.MMKV;

/*
    本地缓存类
 */
public class SpUtils {
    private MMKV kv;
    private static volatile SpUtils instance;//实例对象
    private String cachePath = ApplicationManage.getApplicationContext().getFilesDir().getAbsolutePath();//缓存位置

    public static SpUtils get() {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils();
                    MMKV.initialize(ApplicationManage.getApplicationContext());
                }
            }
        }
        return instance;
    }

    //初始化
    public void init() {
        kv = MMKV.mmkvWithID(DemoCache.getUserid() + "");
    }

    /**
     * 保存常用数据类型到文件中
     *
     * @param key   键
     * @param value 值
     */
    public void put(String key, Object value) {
        //获取值的类型
        String type = value.getClass().getSimpleName();
        if (value instanceof Boolean || "Boolean".equals(type)) {
            kv.putBoolean(key, (boolean) value);
        }
        if (value instanceof byte[]) {
            kv.putBytes(key, (byte[]) value);
        }
        if (value instanceof Float || "Float".equals(type)) {
            kv.putFloat(key, (float) value);
        }
        if (value instanceof Integer || "Integer".equals(type)) {
            kv.putInt(key, (int) value);
        }
        if (value instanceof Long || "Long".equals(type)) {
            kv.putLong(key, (long) value);
        }
        if (value instanceof String || "String".equals(type)) {
            kv.putString(key, (String) value);
        }
    }


    /**
     * 获取保存的 Boolean 类型数据
     *
     * @param key      键
     * @param defValue 默认值
     * @return 储存的Boolean 类型数据
     */
    public Boolean getBoolean(String key, Boolean defValue) {
        return kv.getBoolean(key, defValue);
    }

    /**
     * 获取保存的 byte[] 类型数据
     *
     * @param key      键
     * @param defValue 默认值
     * @return 储存的byte[]类型数据
     */
    public byte[] getBytes(String key, byte[] defValue) {
        return kv.getBytes(key, defValue);
    }

    /**
     * 获取保存的 Float 类型数据
     *
     * @param key      键
     * @param defValue 默认值
     * @return 储存的Float 类型数据
     */
    public Float getFloat(String key, Float defValue) {
        return kv.getFloat(key, defValue);
    }

    /**
     * 获取保存的 Integer 类型数据
     *
     * @param key      键
     * @param defValue 默认值
     * @return 储存的Int 类型数据
     */
    public Integer getInt(String key, Integer defValue) {
        return kv.getInt(key, defValue);
    }

    /**
     * 获取保存的 Long 类型数据
     *
     * @param key      键
     * @param defValue 默认值
     * @return 储存的Long 类型数据
     */
    public Long getLong(String key, Long defValue) {
        return kv.getLong(key, defValue);
    }

    /**
     * 获取保存的 String 类型数据
     *
     * @param key      键
     * @param defValue 默认值
     * @return 储存的String 类型数据
     */
    public String getString(String key, String defValue) {
        return kv.getString(key, defValue);
    }

    /**
     * 清除所有数据
     */
    public void cleanAll() {
        kv.clearAll();
    }

    //退出登录初始化该对象
    public void logout() {
        if (instance == null) {
            return;
        }
        instance = null;
    }

    //获得路径
    public String getCachePath() {
        return cachePath;
    }
}
