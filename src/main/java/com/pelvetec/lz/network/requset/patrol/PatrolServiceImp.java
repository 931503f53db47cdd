/*
 * Static entry points to the patrol calls, so callers pass only request data and never handle
 * credentials. Each method asks the ServiceFactory singleton for a PatrolService through
 * createService or createTimoutService. It then reads authKey and sessionId from DemoCache at the
 * moment of the call and returns the interface's Observable unchanged. Because credentials are
 * read per call, a session change in DemoCache affects calls made afterwards but not an Observable
 * already built. Three methods choose between endpoints from region ids in DemoCache:
 * getNearestSection, getRoadPathPage and getRoadSectionByPathCode. Nothing here subscribes, so no
 * request runs until the caller subscribes.
 */
package com.pelvetec.lz.network.requset.patrol;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.patrol.PatrolEventInfo;
import com.pelvetec.lz.model.patrol.PatrolRecordChildInfo;
import com.pelvetec.lz.model.patrol.PatrolRecordInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLast;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.patrol.PerformanceGroup;
import com.pelvetec.lz.model.patrol.RoadInfo;
import com.pelvetec.lz.model.patrol.RunPatrolUser;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Holds no fields. Each method calls ServiceFactory.getInstance() and a create method anew, so any
 * reuse of the service proxy is left to ServiceFactory.
 */
public class PatrolServiceImp {

    /**
     * 获取统计路段
     *
     * @param body
     * @return
     */
    public static Observable<HttpResult<List<PatrolRoad>>> getStatisRoadSections(RequestBody body) {

        // The caller's RequestBody is passed through as built. Nothing here adds to or checks its
        // contents.
        return ServiceFactory.getInstance().createService(PatrolService.class).getStatisRoadSections(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 获取巡路路段
     *
     * @param body
     * @return
     */
    public static Observable<HttpResult<List<PatrolRoad>>> getRoadSections(RequestBody body) {

        // Same call shape as getStatisRoadSections but a different server path. The body again
        // passes through unchanged.
        return ServiceFactory.getInstance().createService(PatrolService.class).getRoadSections(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Takes no arguments. The request carries only the current authKey and sessionId, and the POST
     * body is empty.
     */
    public static Observable<HttpResult<List<PatrolRoadLine>>> getPathsBySectionId() {
        return ServiceFactory.getInstance().createService(PatrolService.class).getPathsBySectionId(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }

    /**
     * 获取路线路段
     *
     * @return
     */
    public static Observable<HttpResult<List<PatrolRoadLine>>> getPathsAndSections() {

        // Goes through createTimoutService instead of createService, as do getPathByPathCode,
        // getAllRoadSections, newInspectVariableRecord and getRoadPathList. Moving a method
        // between the two factory calls changes only which ServiceFactory builder makes its proxy.
        return ServiceFactory.getInstance().createTimoutService(PatrolService.class).getPathsAndSections(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }


    /**
     * 获取路线
     *
     * @return
     */
    public static Observable<HttpResult<PatrolRoadLine>> getPathByPathCode(String pathCode) {
        // pathCode is sent as the rdPathCode query parameter of a GET. A null pathCode leaves the
        // parameter out.
        return ServiceFactory.getInstance().createTimoutService(PatrolService.class).getPathByPathCode(DemoCache.getAuthkey(), DemoCache.getSessionID(), pathCode);
    }

    /**
     * 获取所有路段
     *
     * @return
     */
    public static Observable<HttpResult<List<PatrolRoad>>> getAllRoadSections(RequestBody body) {
        return ServiceFactory.getInstance().createTimoutService(PatrolService.class).getAllRoadSections(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 上传巡路
     *
     * @param body
     * @return
     */
    public static Observable<UploadHttpResult<Long>> submitPatrol(RequestBody body) {

        // The authKey and sessionId read here are fixed into the call. If a caller retries by
        // resubscribing, the same values are sent again even if DemoCache has changed since.
        return ServiceFactory.getInstance().createService(PatrolService.class).submitPatrol(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 获取巡路记录
     *
     * @param body
     * @return
     */
    public static Observable<HttpPageResult<PatrolRecordInfo>> getRoadInspectPage(RequestBody body) {

        // Paged through HttpPageResult, yet no page query parameters exist. Any paging values must
        // travel inside the body.
        return ServiceFactory.getInstance().createService(PatrolService.class).getRoadInspectPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 获取用户巡路记录
     *
     * @param body
     * @return
     */
    public static Observable<HttpPageResult<PatrolRecordInfo>> getUserRoadInspectPage(RequestBody body) {

        // Same paging rule as getRoadInspectPage: page values, if any, go in the body.
        return ServiceFactory.getInstance().createService(PatrolService.class).getUserRoadInspectPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 巡路表格项
     *
     * @return
     */
    public static Observable<HttpResult<PerformanceGroup>> getAppInspectDoc(boolean refreshDoc, Long inspectMainId) {

        // The primitive refreshDoc is boxed to Boolean and always sent, as "true" or "false".
        // inspectMainId is a Long, so null omits it from the URL.
        return ServiceFactory.getInstance().createService(PatrolService.class).getAppInspectDoc(DemoCache.getAuthkey(), DemoCache.getSessionID(), refreshDoc, inspectMainId);
    }

    /**
     * 获取子巡路记录
     *
     * @param inspectMainId
     * @return
     */
    public static Observable<HttpResult<List<PatrolRecordChildInfo>>> getChildInspectRecord(int inspectMainId) {
        // inspectMainId is a primitive int here, so it is always sent. A value of 0 goes out as
        // inspectMainId=0, with no way to omit it.
        return ServiceFactory.getInstance().createService(PatrolService.class).getChildInspectRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), inspectMainId);
    }

    /**
     * Returns the whole event list in a single HttpResult, not a page. The body passes through
     * unchanged.
     */
    public static Observable<HttpResult<List<PatrolEventInfo>>> newInspectVariableRecord(RequestBody body) {
        return ServiceFactory.getInstance().createTimoutService(PatrolService.class).newInspectVariableRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 上传轴线点
     *
     * @param body
     * @return
     */
    public static Observable<UploadHttpResult> uploadAxis(RequestBody body) {

        // Returns the raw UploadHttpResult with no type argument, so any payload reaches the
        // caller untyped.
        return ServiceFactory.getInstance().createService(PatrolService.class).
                uploadAxis(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 获取轴线集合
     *
     * @param body
     * @return
     */
    public static Observable<HttpResult<List<RunPatrolUser>>> getAxisSet(RequestBody body) {

        // The body passes through. The reply is a list of RunPatrolUser.
        return ServiceFactory.getInstance().createService(PatrolService.class).
                getAxisSet(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * qrcodeId goes out as a query parameter, and null omits it.
     */
    public static Observable<HttpResult<RoadInfo>> getQRCodeRoadMesg(String qrcodeId) {

        return ServiceFactory.getInstance().createService(PatrolService.class).
                getQRCodeRoadMesg(DemoCache.getAuthkey(), DemoCache.getSessionID(), qrcodeId);
    }

    /**
     * 上传路线错误
     *
     * @param body
     * @return
     */
    public static Observable<UploadHttpResult> uploadRoadError(RequestBody body) {

        return ServiceFactory.getInstance().createService(PatrolService.class).
                uploadRoadError(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 上传收藏路段
     *
     * @param body
     * @return
     */
    public static Observable<UploadHttpResult<String>> collectAdd(RequestBody body) {

        // Replies with UploadHttpResult<String>, unlike uploadRoadError, which returns the raw
        // UploadHttpResult.
        return ServiceFactory.getInstance().createService(PatrolService.class).
                collectAdd(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 根据路线编码获取路线信息
     *
     * @param pathCode
     * @param areaid
     * @return
     */
    public static Observable<UploadHttpResult<PatrolRoadLine>> getLineByCode(String pathCode, Integer areaid) {

        // areaid is an Integer, so null leaves it out of the URL. pathCode is sent under the name
        // pathCode.
        return ServiceFactory.getInstance().createService(PatrolService.class).
                getLineByCode(DemoCache.getAuthkey(), DemoCache.getSessionID(), pathCode, areaid);
    }

    /**
     * 获取最近的路段（厦门各区使用厦门接口）
     *
     * @param point
     * @param areaid
     * @param userId
     * @return
     */
    public static Observable<UploadHttpResult<PatrolRoad>> getNearestSection(String point, Integer areaid, Integer userId) {
        // Each Integer.valueOf result is unboxed for ==, so the test is numeric, not by reference.
        // DemoCache.getCountyId() is read up to four times, so every read must return the same id.
        // For example, county 350212 takes the first branch, while 350210 falls through to
        // getNearestSection.
        if (Integer.valueOf(DemoCache.getCountyId()) == 350205 || Integer.valueOf(DemoCache.getCountyId()) == 350211 || Integer.valueOf(DemoCache.getCountyId()) == 350212 ||
                Integer.valueOf(DemoCache.getCountyId()) == 350213) {
            // Both endpoints take the same point, areaid and userId, so the caller gets
            // UploadHttpResult<PatrolRoad> whichever branch runs.
            return ServiceFactory.getInstance().createService(PatrolService.class).
                    getXMNearestSection(DemoCache.getAuthkey(), DemoCache.getSessionID(), point, areaid, userId);
        }
        // Used for every county id outside the four listed.
        return ServiceFactory.getInstance().createService(PatrolService.class).
                getNearestSection(DemoCache.getAuthkey(), DemoCache.getSessionID(), point, areaid, userId);
    }

    /**
     * 不带登录信息获取最近的路段
     *
     * @param body
     * @return
     */
    public static Observable<UploadHttpResult<PatrolRoad>> getNearestNoLogin(RequestBody body) {
        // The only method that sends no authKey or sessionId and does not read DemoCache. The body
        // is all the server receives.
        return ServiceFactory.getInstance().createService(PatrolService.class).
                getNearestNoLogin(body);
    }

    /**
     * 获取路线列表
     *
     * @return
     */
    public static Observable<HttpResult<List<PatrolRoadLine>>> getRoadPathList(RequestBody body) {

        return ServiceFactory.getInstance().createTimoutService(PatrolService.class).
                getRoadPathList(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 获取路线列表(参考网页接口)
     *
     * @return
     */
    public static Observable<HttpPageResult<PatrolRoadLine>> getRoadPathPage(boolean isHNNewData, RequestBody body) {
        //厦门
        if (Integer.valueOf(DemoCache.getCountyId()) == 350205 || Integer.valueOf(DemoCache.getCountyId()) == 350211 || Integer.valueOf(DemoCache.getCountyId()) == 350212 ||
                Integer.valueOf(DemoCache.getCountyId()) == 350213) {
            // The county test runs first, so a matching county id takes this endpoint even when
            // isHNNewData is true and the area id begins with "46".
            return ServiceFactory.getInstance().createService(PatrolService.class).
                    getXMRoadPathPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }
        //海南
        if (("" + DemoCache.getAreaid()).startsWith("46") && isHNNewData) {
            // The area id is turned into decimal text and its first two characters are checked.
            // For example, 460100 with isHNNewData true comes here, the same id with false goes to
            // getRoadPathPage, and 450100 always does.
            return ServiceFactory.getInstance().createService(PatrolService.class).
                    getHNRdSectionsPath(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }
        //其他地区路线列表
        return ServiceFactory.getInstance().createService(PatrolService.class).
                getRoadPathPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Always posts to path/getPage under the road-supervise-detection prefix. There is no region
     * branching, unlike getRoadPathPage.
     */
    public static Observable<HttpPageResult<PatrolRoadLine>> getRoadPathHaveAreaNamePage(boolean isHNNewData, RequestBody body) {
        return ServiceFactory.getInstance().createService(PatrolService.class).
                getRoadPathHaveAreaNamePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }
    /**
     * Posts to perf/pci/getRoadPathPage for every region. The body passes through.
     */
    public static Observable<HttpPageResult<PatrolRoadLine>> getDiseaseRoadPathPage(RequestBody body) {
        return ServiceFactory.getInstance().createService(PatrolService.class).
                getDiseaseRoadPathPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }


    /**
     * 获取路段列表(参考网页接口)
     *
     * @return
     */
    public static Observable<HttpResult<List<PatrolRoad>>> getRoadSectionByPathCode(boolean isDisease, RequestBody body) {
        //厦门
        if ((Integer.valueOf(DemoCache.getCountyId()) == 350205 || Integer.valueOf(DemoCache.getCountyId()) == 350211 || Integer.valueOf(DemoCache.getCountyId()) == 350212 ||
                Integer.valueOf(DemoCache.getCountyId()) == 350213) && isDisease) {
            // Taken only when the county id is one of the four and isDisease is true. County
            // 350213 with isDisease false still uses the endpoint below.
            return ServiceFactory.getInstance().createService(PatrolService.class).
                    getXMRoadSectionByPathCode(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }
        //其他地区路段列表
        return ServiceFactory.getInstance().createService(PatrolService.class).
                getRoadSectionByPathCode(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    public static Observable<HttpResult<List<PatrolRoad>>> getHNRdSections(String roadPathCode) {
        return ServiceFactory.getInstance().createService(PatrolService.class).
                getHNRdSections(DemoCache.getAuthkey(), DemoCache.getSessionID(),roadPathCode);
    }

    /**
     * The caller's roadPathCode reaches the URL under the name rdPathCode, on a GET to
     * perf/pci/getRoadPathCode.
     */
    public static Observable<HttpResult<List<PatrolRoad>>> getDiseaseRdSections(String roadPathCode) {
        return ServiceFactory.getInstance().createService(PatrolService.class).
                getDiseaseRdSections(DemoCache.getAuthkey(), DemoCache.getSessionID(),roadPathCode);
    }
    /**
     * 获取多条路线路段
     *
     * @return
     */
    public static Observable<HttpResult<Map<String, List<PatrolRoad>>>> getRoadSectionByPathCodeList(RequestBody body) {
        // The reply maps a String key to a list of sections. The keys come from the server's
        // reply.
        return ServiceFactory.getInstance().createService(PatrolService.class).
                getRoadSectionByPathCodeList(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 获取路线巡路模式
     *
     * @return
     */
    public static Observable<HttpResult<Integer>> getUserInspectMode() {
        // No body or extra parameters. The reply is a single Integer.
        return ServiceFactory.getInstance().createService(PatrolService.class).
                getUserInspectMode(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }

    /**
     * 根据扫描获取路线路段
     *
     * @return
     */
    public static Observable<HttpResult<PatrolRoadLine>> getQRCodeAndMesg(RequestBody body) {
        return ServiceFactory.getInstance().createService(PatrolService.class).
                getQRCodeAndMesg(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * All four arguments are nullable and are dropped from the URL when null. startTime and
     * endTime go out exactly as passed, so the caller must supply them in the format the server
     * expects.
     */
    public static Observable<HttpResult<List<PatrolRecordChildInfo>>> getSectionInspectRecord(Integer userId, Integer sectionId, String startTime, String endTime) {
        return ServiceFactory.getInstance().createService(PatrolService.class).getSectionInspectRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), userId, sectionId, startTime, endTime);
    }

    /**
     * 巡路列表上次巡路时间查询
     *
     * @param rdSectionIdList 路段Id集合
     * @return
     */
    public static Observable<HttpResult<List<PatrolRoadLast>>> getLastInspectTime(List<Integer> rdSectionIdList) {
        // Each id becomes its own rdSectionIdList parameter. An empty list adds none, and a null
        // list omits the parameter entirely.
        return ServiceFactory.getInstance().createService(PatrolService.class).getLastInspectTime(DemoCache.getAuthkey(), DemoCache.getSessionID(), rdSectionIdList);
    }
}
