package com.pelvetec.lz.model.iot.drivingRecord;

/**
 * 行车记录列表接口的返回
 */
public class DrivingRecordBean {
}
