package com.pelvetec.lz.utils.preferencesUtil;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences 封装的基类：子类在 initSP 里打开自己的文件，读写按默认值/数据的类型区分
 */
public abstract class BasePreferences {

    protected SharedPreferences mSharedPreferences;

    public abstract void initSP(Context context);

    /**
     * 关闭：子类在此释放自己的单例，下次 getInstance 重新打开（文件名可能随用户变化）；数据保留在文件里
     */
    public void close() {
    }

    /**
     * 按 data 的类型保存：String、Integer、Boolean、Float、Long 原样保存，其它类型保存其 toString()
     */
    public void saveData(String key, Object data) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (data == null) {
            editor.remove(key);
        } else if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else {
            editor.putString(key, data.toString());
        }
        editor.apply();
    }

    /**
     * 按默认值的类型读取；默认值为 null 时返回原始保存值（不存在为 null）
     */
    public Object getData(String key, Object defValue) {
        if (defValue == null) {
            return mSharedPreferences.getAll().get(key);
        } else if (defValue instanceof String) {
            return mSharedPreferences.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return mSharedPreferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return mSharedPreferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return mSharedPreferences.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return mSharedPreferences.getLong(key, (Long) defValue);
        }
        return mSharedPreferences.getString(key, defValue.toString());
    }

    public void removeData(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }

    /**
     * 清空这个文件的全部数据
     */
    public void clean() {
        mSharedPreferences.edit().clear().apply();
    }

    public Map<String, ?> getAll() {
        return mSharedPreferences.getAll();
    }
}
