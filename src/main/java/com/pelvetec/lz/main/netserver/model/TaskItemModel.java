/*
 * Wraps the detail of one task: BaseModel gives the status and data reuses the UploadItemInfo
 * type.
 */
package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;

/**
 * 任务详情，data 与上报详情同结构
 */
public class TaskItemModel extends BaseModel implements Serializable {

    private UploadItemInfo data;

    public UploadItemInfo getData() {
        return data;
    }

    public void setData(UploadItemInfo data) {
        this.data = data;
    }
}
