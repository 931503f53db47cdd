/*
 * Wraps one unsent patrol submission as a JSON string with a key and a save time; the fields are
 * public and are also reachable through getters.
 */
package com.pelvetec.lz.model.patrol;

import java.io.Serializable;

/**
 * @des 未提交的巡查数据，整条提交请求序列化为json后存库
 */
public class SubmitPatrolJson implements Serializable {
    public long pkey;//主键
    public long saveTime;//保存时间
    public String json;//提交请求序列化

    public long getPkey() {
        return pkey;
    }

    public void setPkey(long pkey) {
        this.pkey = pkey;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getJson() {
        // Returns null when nothing was stored.
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
