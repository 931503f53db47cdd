/*
 * Checks the values that model classes derive from records parsed with Gson from JSON shaped like
 * server replies. These are chart percentages with their zero and full cases, assessment
 * completion states, ordering of areas by activity total, and mapping company type labels to codes
 * and back. No screen is started; only model getters and CommonUtils string lookups run.
 */
package com.pelvetec.lz.statistical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.netserver.model.StatisticsOneModel;
import com.pelvetec.lz.model.active.AppActiveInfo;
import com.pelvetec.lz.model.active.AppActiveScoreInfo;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.model.assessment.EvaOrgInfo;
import com.pelvetec.lz.model.credit.FirmInfo;
import com.pelvetec.lz.model.statistical.StatisticalEventCityEventProportion;
import com.pelvetec.lz.model.statistical.bridgeTunnelSignin.StatisticalBTChartInfo;
import com.pelvetec.lz.model.statistical.manholeCover.StatisticalManholeCoverCharInfo;
import com.pelvetec.lz.utils.CommonUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the statistics, assessment, activity and credit screens rest on, on records as the
 * server sends them.
 */
public class RulesTest extends StatisticalTestBase {
    /**
     * Plain Gson: fields absent from the JSON keep their defaults, which the empty-object cases
     * rely on.
     */
    private final Gson gson = new Gson();

    @Test
    public void chartSharesComeFromTheCountsWithZeroAndFullCases() {
        StatisticalEventCityEventProportion events = gson.fromJson("{\"eventProperty\":1,\"eventFacilities\":2,\"eventInsurance\":1,"
                + "\"eventEpi\":0,\"eventOthers\":4}", StatisticalEventCityEventProportion.class);
        // shares of the five type counts' sum (8), not of eventAll
        assertEquals(12.5f, events.getPropertyProportionInt(), 0.01f);
        // Worked: property 1 of 8 is 12.5, facilities 2 of 8 is 25, others 4 of 8 is 50, and epi 0
        // gives 0.
        assertEquals(25f, events.getFacilitiesProportionInt(), 0.01f);
        assertEquals(50f, events.getOthersProportionInt(), 0.01f);
        assertEquals(0f, events.getEventEpiProportionInt(), 0.01f);
        // In an empty object every count is zero, and the share must come out 0 rather than a
        // division by zero.
        StatisticalEventCityEventProportion none = gson.fromJson("{}", StatisticalEventCityEventProportion.class);
        assertEquals(0f, none.getPropertyProportionInt(), 0.01f);

        StatisticalManholeCoverCharInfo covers = gson.fromJson("{\"auditedCount\":1,\"unreviewedCount\":3,\"pointWellLidCount\":4}",
                StatisticalManholeCoverCharInfo.class);
        // 1 audited of 4 wells is 25 and 3 unreviewed of 4 is 75.
        assertEquals(25f, covers.getAuditedCountScale(), 0.01f);
        assertEquals(75f, covers.getUnreviewedCountScale(), 0.01f);

        StatisticalBTChartInfo signIns = gson.fromJson("{\"bridgeInspectCount\":3,\"bridgeCount\":8,\"bridgeNotInspectCount\":5,"
                + "\"tunnelInspectCount\":2,\"tunnelCount\":0}", StatisticalBTChartInfo.class);
        // 3 of 8 bridges is 37.5, and the 0.6 tolerance accepts either 37.5 or 38 from the getter.
        assertEquals(38f, signIns.getBridgeInspectCountScale(), 0.6f);
        // With tunnelCount 0, inspected tunnels count as 100 and not-inspected as 0.
        assertEquals(100f, signIns.getTunnelInspectCountScale(), 0.01f);
        assertEquals(0f, signIns.getTunnelNotInspectCountScale(), 0.01f);

        StatisticsOneModel.DataBean month = gson.fromJson("{\"list\":[{\"eventCount\":0},{\"eventCount\":0}]}", StatisticsOneModel.DataBean.class);
        // getlistChildEmpty is true only when every entry's eventCount is 0; a single entry with 3
        // makes it false.
        assertTrue(month.getlistChildEmpty());
        month = gson.fromJson("{\"list\":[{\"eventCount\":0},{\"eventCount\":3}]}", StatisticsOneModel.DataBean.class);
        assertFalse(month.getlistChildEmpty());
    }

    @Test
    public void assessmentStatesFollowTheScoredCounts() {
        // Rated when scoreCount reaches totalScoreCount (2 of 2); not rated at 1 of 2.
        assertTrue(gson.fromJson("{\"scoreCount\":2,\"totalScoreCount\":2}", AssessmentInfo.class).isRated());
        assertTrue(gson.fromJson("{\"scoreCount\":1,\"totalScoreCount\":2}", AssessmentInfo.class).isNotRated());
        // Complete when noScoreCount is 0; one unscored entry makes it incomplete.
        assertTrue(gson.fromJson("{\"scoreCount\":2,\"noScoreCount\":0}", EvaOrgInfo.class).isComplate());
        assertFalse(gson.fromJson("{\"scoreCount\":1,\"noScoreCount\":1}", EvaOrgInfo.class).isComplate());
    }

    @Test
    public void activityRanksByTotalAndATotalIsAtLeastItsItems() {
        List<AppActiveInfo> towns = new ArrayList<>(Arrays.asList(gson.fromJson("[{\"areaName\":\"a\",\"total\":60},"
                + "{\"areaName\":\"b\",\"total\":92.5},{\"areaName\":\"c\",\"total\":75}]", AppActiveInfo[].class)));
        // AppActiveInfo is used as its own Comparator and orders by total, highest first: b
        // (92.5), then c (75), then a (60).
        towns.sort(new AppActiveInfo());
        assertEquals("b", towns.get(0).getAreaName());
        assertEquals("a", towns.get(2).getAreaName());

        AppActiveScoreInfo items = gson.fromJson("{\"total\":10,\"childItemList\":[{\"total\":4},{\"total\":7.5}]}", AppActiveScoreInfo.class);
        // getTotal2 keeps the larger of the own total and the items' sum: 4 + 7.5 = 11.5 beats 10,
        // while 12 beats 11.5.
        assertEquals(11.5, items.getTotal2(), 0.001);
        items = gson.fromJson("{\"total\":12,\"childItemList\":[{\"total\":4},{\"total\":7.5}]}", AppActiveScoreInfo.class);
        assertEquals(12, items.getTotal2(), 0.001);
    }

    @Test
    public void companyTypesGoToTheirCodesAndBack() {
        String supervision = CommonUtils.getResString(R.string.supervision);
        // The supervision label maps to code 3 and back; an unknown label gives null, an unknown
        // code 9 gives an empty string, and qualification code 5 maps to the quality inspection
        // label.
        assertEquals(Integer.valueOf(3), FirmInfo.getTypeIdToStr(supervision));
        assertEquals(supervision, gson.fromJson("{\"businessType\":3}", FirmInfo.class).getTypeStrToId());
        assertNull(FirmInfo.getTypeIdToStr("其他"));
        assertEquals("", gson.fromJson("{\"businessType\":9}", FirmInfo.class).getTypeStrToId());
        String inspection = CommonUtils.getResString(R.string.quality_inspection);
        assertEquals(Integer.valueOf(5), FirmInfo.getQTypeIdToStr(inspection));
        assertEquals(inspection, gson.fromJson("{\"qualificationsType\":5}", FirmInfo.class).getQTypeStrToId());
    }
}
