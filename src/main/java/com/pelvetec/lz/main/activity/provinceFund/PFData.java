/*
 * Holds three public static, mutable lists of SummaryInfo, DangerBridgeInfo and PFSecurityInfo
 * shared by any class; PFDangerBridgeActivity uses bridgeList directly as its data.
 */
package com.pelvetec.lz.main.activity.provinceFund;

import com.pelvetec.lz.model.provinceFund.DangerBridgeInfo;
import com.pelvetec.lz.model.provinceFund.PFSecurityInfo;
import com.pelvetec.lz.model.provinceFund.SummaryInfo;

import java.util.ArrayList;
import java.util.List;

public class PFData {

    public static List<SummaryInfo> summaryList = new ArrayList<>();
    public static List<DangerBridgeInfo> bridgeList = new ArrayList<>();
    public static List<PFSecurityInfo> securityList = new ArrayList<>();

}
