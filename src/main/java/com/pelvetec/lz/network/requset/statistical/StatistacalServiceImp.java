/*
 * Exposes each statistics, overview, app-activity and curing-fund request as a static method. Each
 * method asks ServiceFactory for a StatisticalService, prepends the DemoCache auth key and session
 * id, and returns the Retrofit Observable untouched. Nothing is subscribed, threaded or retried
 * here, so callers attach those themselves. Only two methods choose between endpoints:
 * getTownInspectMesg decides by user level and region flags, and getWebInspectDoc by comparing the
 * configured server address. Every other method forwards to the service method of the same name.
 */
package com.pelvetec.lz.network.requset.statistical;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.active.AppActiveInfo;
import com.pelvetec.lz.model.active.UsageReportBean;
import com.pelvetec.lz.model.active.XFAppActiveInfo;
import com.pelvetec.lz.model.curingMoney.CuringMoneyBean;
import com.pelvetec.lz.model.curingMoney.CuringMoneyTypeBean;
import com.pelvetec.lz.model.curingMoney.MoneyStatisticalAreaInfo;
import com.pelvetec.lz.model.curingMoney.MoneyStatistics;
import com.pelvetec.lz.model.patrol.PerformanceGroup;
import com.pelvetec.lz.model.statistical.FarmRoadBean;
import com.pelvetec.lz.model.statistical.RuWangData;
import com.pelvetec.lz.model.statistical.StatisticalEvent;
import com.pelvetec.lz.model.statistical.StatisticalPatrolAreaData;
import com.pelvetec.lz.model.statistical.bridgeTunnelSignin.StatisticalBTChartInfo;
import com.pelvetec.lz.model.statistical.bridgeTunnelSignin.StatisticalBTSigninNumber;
import com.pelvetec.lz.model.statistical.countyAccessState.CountyAccessStateInfo;
import com.pelvetec.lz.model.statistical.disease.DiseaseStatisticsAreaBean;
import com.pelvetec.lz.model.statistical.manholeCover.StatisticalManholeCover;
import com.pelvetec.lz.model.statistical.manholeCover.StatisticalManholeCoverCharInfo;
import com.pelvetec.lz.model.statistical.overview.OverviewBirdgeTunnleInfo;
import com.pelvetec.lz.model.statistical.overview.OverviewRoadNetInfo;
import com.pelvetec.lz.model.statistical.patrol.StatisticalOtherPatrol;
import com.pelvetec.lz.model.statistical.patrol.StatisticalZGYPatrol;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 统计服务的实现
 */
public class StatistacalServiceImp {

    /**
     * The area id is a boxed Integer forwarded without checks, and no default area is substituted
     * when it is null.
     */
    public static Observable<HttpResult<RuWangData>> getAccessMesg(Integer areaid) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getAccessMesg(DemoCache.getAuthkey(),DemoCache.getSessionID(),areaid);
    }

    /**
     * This returns a single StatisticalPatrolAreaData, whereas getTownInspectMesg returns a list
     * of that type.
     */
    public static Observable<HttpResult<StatisticalPatrolAreaData>> getXYCDistance(RequestBody body){
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getXYCDistance(DemoCache.getAuthkey(),DemoCache.getSessionID(),body);
    }

    public static Observable<HttpResult<List<StatisticalPatrolAreaData>>> getTownInspectMesg(RequestBody body) {
        // Both parts must hold. A city or province user with isHN true goes to the HN endpoint. A
        // county-level user, or any user with isHN false, falls through to the standard endpoint.
        if ((DemoCache.isCity() || DemoCache.isProvince())&&DemoCache.isHN()){
            return ServiceFactory.getInstance().createService(StatisticalService.class).
                    getTownInspectMesgHN(DemoCache.getAuthkey(),DemoCache.getSessionID(),body);
        }
                // Every other combination of level and region flags uses the standard endpoint
                // with the same body.
                return ServiceFactory.getInstance().createService(StatisticalService.class).
                        getTownInspectMesg(DemoCache.getAuthkey(),DemoCache.getSessionID(),body);
    }


    /**
     * getInspectDocList and getInspectDoc take the same kind of body but decode into different row
     * types, StatisticalZGYPatrol and StatisticalOtherPatrol, so their results cannot be swapped.
     */
    public static Observable<HttpResult<List<StatisticalZGYPatrol>>> getInspectDocList(RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getInspectDocList(DemoCache.getAuthkey(),DemoCache.getSessionID(),body);
    }
    public static Observable<HttpResult<List<StatisticalOtherPatrol>>> getInspectDoc(RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getInspectDoc(DemoCache.getAuthkey(),DemoCache.getSessionID(),body);
    }

    public static Observable<HttpResult<StatisticalEvent>> getStatisticalEventList(RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getStatisticalEventList(DemoCache.getAuthkey(),DemoCache.getSessionID(),body);
    }

    /**
     * This decodes into the manholeCover chart model, while getWellLidStatDetails below uses the
     * list model from the same package.
     */
    public static Observable<HttpResult<StatisticalManholeCoverCharInfo>> getRoadPointWellLidHomePie(RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getRoadPointWellLidHomePie(DemoCache.getAuthkey(),DemoCache.getSessionID(),body);
    }

    /**
     * This decodes into the bridgeTunnelSignin chart model, and getInspectCompleteCount below
     * returns that package's per-item counts.
     */
    public static Observable<HttpResult<StatisticalBTChartInfo>> getBridgeTunnelInspectHomePie(RequestBody body)  {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getBridgeTunnelInspectHomePie(DemoCache.getAuthkey(),DemoCache.getSessionID(),body);
    }

    public static Observable<HttpResult<List<StatisticalManholeCover>>> getWellLidStatDetails(
            RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getWellLidStatDetails(DemoCache.getAuthkey(),DemoCache.getSessionID(),body);
    }
    public static Observable<HttpResult<List<StatisticalBTSigninNumber>>> getInspectCompleteCount(
            RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getInspectCompleteCount(DemoCache.getAuthkey(),DemoCache.getSessionID(),body);
    }

    //获取绩效
    public static Observable<HttpResult<PerformanceGroup>> getWebInspectDoc(int adminUserId, String monthTime) {
        // The comparison is an exact string match. The special endpoint is chosen only when SERVER
        // equals this literal character for character, including the scheme, port and trailing
        // slash.
        if (HttpConfig.SERVER.equals("http://203.0.113.10:7821/")) {
            return ServiceFactory.getInstance().createService(StatisticalService.class).
                    getCjWebInspectDoc(DemoCache.getAuthkey(), DemoCache.getSessionID(), adminUserId, monthTime);
        }
        // Any other server value takes the standard performance endpoint with the same four
        // arguments.
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getWebInspectDoc(DemoCache.getAuthkey(), DemoCache.getSessionID(), adminUserId, monthTime);
    }

    public static Observable<HttpResult<XFAppActiveInfo>> geXFAppActiveMonth(
            RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                geXFAppActiveMonth(DemoCache.getAuthkey(),DemoCache.getSessionID(),body);
    }

    /**
     * geActivity, geActivityHN and geBiddingActivity all decode List<AppActiveInfo>. They differ
     * in endpoint and in how the request is given: this one takes a JSON body, while geActivityHN
     * takes separate arguments.
     */
    public static Observable<HttpResult<List<AppActiveInfo>>> geActivity(
            RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                geActivity(DemoCache.getAuthkey(),DemoCache.getSessionID(),body);
    }

    /**
     * The area id, level and time are passed as individual arguments rather than a RequestBody.
     * The boxed Integers may be null and are forwarded unchecked.
     */
    public static Observable<HttpResult<List<AppActiveInfo>>> geActivityHN(Integer areaid,Integer level,String time) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                geActivityHN(DemoCache.getAuthkey(),DemoCache.getSessionID(),areaid,level,time);
    }


    public static Observable<HttpResult<List<AppActiveInfo>>> geBiddingActivity(
            RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                geBiddingActivity(DemoCache.getAuthkey(),DemoCache.getSessionID(),body);
    }

    /**
     * Only the credentials are sent, and the result is one AppActiveInfo rather than a list or
     * page.
     */
    public static Observable<HttpResult<AppActiveInfo>> getActivityUser() {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getActivityUser(DemoCache.getAuthkey(),DemoCache.getSessionID());
    }


    /**
     * This decodes an HttpPageResult page of AppActiveInfo instead of a plain list.
     */
    public static Observable<HttpPageResult<AppActiveInfo>> getActivityUserList(
            RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getActivityUserList(DemoCache.getAuthkey(),DemoCache.getSessionID(),body);
    }
    /**
     * The time string is forwarded unparsed with no format check, and the payload is a bare
     * String.
     */
    public static Observable<HttpResult<String>> getProv(String time) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getProv(DemoCache.getAuthkey(),DemoCache.getSessionID(),time);
    }

    public static Observable<HttpResult<List<UsageReportBean>>> getUsageReport(String time) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getUsageReport(DemoCache.getAuthkey(),DemoCache.getSessionID(),time);
    }

    //总览
    public static Observable<HttpResult<OverviewRoadNetInfo>> getGeneralSituationRoadNet() {
        // The overview calls send only credentials and take no filter arguments.
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getGeneralSituationRoadNet(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }


    /**
     * The bridge and tunnel overviews decode the same OverviewBirdgeTunnleInfo type and differ
     * only in endpoint.
     */
    public static Observable<HttpResult<OverviewBirdgeTunnleInfo>> getGeneralSituationBridge() {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getGeneralSituationBridge(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }
    public static Observable<HttpResult<OverviewBirdgeTunnleInfo>> getGeneralSituationTunnel() {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getGeneralSituationTunnel(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }

    /**
     * This returns a String-to-String map built straight from the server's JSON object.
     */
    public static Observable<HttpResult<Map<String,String>>> getDistributionMapBridge() {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getDistributionMapBridge(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }
    public static Observable<HttpResult<Map<String,String>>> getDistributionMapTunnel() {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getDistributionMapTunnel(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }

    public static Observable<HttpPageResult<FarmRoadBean>> getCityPathEvents(
            RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getCityPathEvents(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }
    public static Observable<HttpResult<List<CountyAccessStateInfo>>> getCountyAccessState(
            RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getCountyAccessState(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Unlike its neighbours, this method takes a plain String body and passes it to the service
     * without wrapping it in a RequestBody.
     */
    public static Observable<HttpResult<List<AppActiveInfo>>>getAppUseNotice(
            String body){
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getAppUseNotice(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    public static Observable<HttpResult<List<DiseaseStatisticsAreaBean>>>getEventFacilitiesStats(
            RequestBody body){
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getEventFacilitiesStats(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * getFundRecordPage and getFundUserRecord both page CuringMoneyBean from the same body style
     * and differ only in endpoint.
     */
    public static Observable<HttpPageResult<CuringMoneyBean>> getFundRecordPage(
            RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getFundRecordPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    public static Observable<HttpPageResult<CuringMoneyBean>> getFundUserRecord(
            RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getFundUserRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    public static Observable<HttpResult<MoneyStatistics>> getFundStatistics(
            RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).
                getFundStatistics(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    public static Observable<HttpResult<List<CuringMoneyTypeBean>>> getFundTypeList() {
        return ServiceFactory.getInstance().createService(StatisticalService.class).getFundTypeList(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }

    /**
     * This write call decodes as UploadHttpResult<Object>, the same wrapper the staff-month save
     * uses, rather than HttpResult.
     */
    public static Observable<UploadHttpResult<Object>> addCuringFund(RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).addCuringFund(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    public static Observable<HttpResult<List<MoneyStatisticalAreaInfo>>> getFundStatisticsOfChild(RequestBody body) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).getFundStatisticsOfChild(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * year is a primitive int and is always sent, while areaid and level are boxed and may be
     * null. The start and end time strings pass through unparsed.
     */
    public static Observable<HttpResult<List<MoneyStatisticalAreaInfo>>> getFundStatisticsOfChildHN(int year, Integer areaid,Integer level,String startTime,String endTime) {
        return ServiceFactory.getInstance().createService(StatisticalService.class).getFundStatisticsOfChildHN(DemoCache.getAuthkey(), DemoCache.getSessionID(), year, areaid,level,startTime,endTime);
    }

}
