/*
 * Carries the sign-in history as a flat list of records directly under data, with no page wrapper;
 * each record holds only its time, and a record without one reads as 0.
 */
package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;
import java.util.List;

/**
 * 签到记录，每条只用到签到时间
 */
public class SignHistoryModel extends BaseModel implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private long createTime;//签到时间，毫秒

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
