/*
 * Holds two lists of collected map items, one for records and one for reports; each getter hands
 * back a new empty list when its field is null, so items added to that returned list are not kept.
 */
package com.pelvetec.lz.model.collect.map;

import java.util.ArrayList;
import java.util.List;

public class CollectMapBean {
    private List<CollectMapListBean> record;
    private List<CollectMapListBean> report;

    public List<CollectMapListBean> getRecord() {
        if (record == null) {
            return new ArrayList<>();
        }
        return record;
    }

    public void setRecord(List<CollectMapListBean> record) {
        this.record = record;
    }

    public List<CollectMapListBean> getReport() {
        if (report == null) {
            return new ArrayList<>();
        }
        return report;
    }

    public void setReport(List<CollectMapListBean> report) {
        this.report = report;
    }
}
