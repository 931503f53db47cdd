/*
 * Wraps the calls of the DailyInspectService interface as static methods, so callers get an rx
 * Observable of a typed result without building the service or supplying credentials themselves.
 * Every method asks the ServiceFactory singleton for a DailyInspectService built on the factory's
 * SY retrofit instance. It then calls the matching interface method with DemoCache's auth key and
 * session ID ahead of the caller's own arguments. The class keeps no state of its own, so the only
 * shared state is what DemoCache and ServiceFactory hold when a method runs. Replies come back as
 * HttpResult for single or list data, HttpPageResult for paged lists, UploadHttpResult for writes,
 * or a bare ResponseBody for exports and event details.
 */
package com.pelvetec.lz.network.requset.dailyInspect;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.dailyInspect.DailyInspectCuringInfo;
import com.pelvetec.lz.model.dailyInspect.SituationInfo;
import com.pelvetec.lz.model.dailyInspect.SituationType;
import com.pelvetec.lz.model.dailyInspect.curing.CuringProjectBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypeCuringBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypePatrolBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypeSafetyBean;
import com.pelvetec.lz.model.dailyInspect.event.BadgeBean;
import com.pelvetec.lz.model.dailyInspect.event.EventFlowAllBean;
import com.pelvetec.lz.model.dailyInspect.event.EventInfo;
import com.pelvetec.lz.model.dailyInspect.event.EventStatisticBean;
import com.pelvetec.lz.model.dailyInspect.event.ReporterInfo;
import com.pelvetec.lz.model.dailyInspect.event.UnitInfo;
import com.pelvetec.lz.model.minorRepairs.CuringStatisticBean;
import com.pelvetec.lz.model.minorRepairs.MinorRepairsBean;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Holds no fields and needs no setup: each static method gets its service from ServiceFactory on
 * every call, so the methods do not depend on one another.
 */
public class DailyInspectServiceImp {

    /**
     * Forwards lable unchanged after the credentials. The auth key and session ID are read from
     * DemoCache when this method runs, not when the Observable is subscribed, so an Observable
     * built before the cached session changes still carries the old values. The same holds for
     * every method below.
     */
    public static Observable<HttpResult<List<SituationType>>> getDailyInpectType(int lable) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getDailyInpectType(DemoCache.getAuthkey(), DemoCache.getSessionID(), lable);
    }


    /**
     * Sends the caller's RequestBody as is; building and encoding it is the caller's job. The
     * reply is typed as one SituationInfo in HttpResult, unlike editDailyInspect, whose
     * UploadHttpResult carries only an Object.
     */
    public static Observable<HttpResult<SituationInfo>> addDailyInpect(RequestBody daily) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .addDailyInpect(DemoCache.getAuthkey(), DemoCache.getSessionID(), daily);
    }


    /**
     * Any filter and paging values travel inside the body, which this method never reads. The
     * reply is an HttpPageResult of SituationInfo rather than a plain list.
     */
    public static Observable<HttpPageResult<SituationInfo>> getDailyInspectList(RequestBody body) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getDailyInspectList(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Looks up one record by its int id. The id is not checked here, so zero or negative values
     * reach the server unchanged.
     */
    public static Observable<HttpResult<SituationInfo>> getDailyInspectInfo(int id) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getDailyInspectInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * Passes the four lookup values in exactly this order after the credentials. recordTime and
     * routeInfoCode are both String, so swapping them would still compile; keep the order aligned
     * with DailyInspectService.
     */
    public static Observable<HttpResult<SituationInfo>> getLastMonthDailyInspectInfo(String recordTime, String routeInfoCode, int roadOrientation, long pileNumber) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getLastMonthDailyInspectInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), recordTime, routeInfoCode, roadOrientation, pileNumber);
    }

    /**
     * The payload type is Object, so an edit gives the caller no typed record back.
     */
    public static Observable<UploadHttpResult<Object>> editDailyInspect(RequestBody requestBody) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .editDailyInspect(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Deletes by id alone; the reply payload is typed as String, as in deleteDailyInspectCuring.
     */
    public static Observable<UploadHttpResult<String>> deleteDailyInspect(int id) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .deleteDailyInspect(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * Returns the raw okhttp ResponseBody instead of a parsed result, so the caller must read and
     * close the body itself. A body left open keeps its connection held.
     */
    public static Observable<ResponseBody> getDailyInspectExport(int id) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getDailyInspectExport(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }


    /**
     * Takes no caller input, so the list it gets depends only on the credentials in DemoCache.
     */
    public static Observable<HttpResult<List<CuringProjectBean>>> getCuringProjectList() {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getCuringProjectList(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }

    /**
     * The only method here that also sends DemoCache.getAreaid(). The ReporterInfo list therefore
     * follows whichever area DemoCache holds at call time, and changing the cached area changes
     * the result of later calls.
     */
    public static Observable<HttpResult<List<ReporterInfo>>> getDailyInspectSations() {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getDailyInspectSations(DemoCache.getAuthkey(), DemoCache.getSessionID(), DemoCache.getAreaid());
    }

    /**
     * The query goes in the body, and the reply is a page of DailyInspectCuringInfo; getRecordById
     * fetches a single one of these by id.
     */
    public static Observable<HttpPageResult<DailyInspectCuringInfo>> getDailyInspectCuringList(
            RequestBody paramMap) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getDailyInspectCuringList(DemoCache.getAuthkey(), DemoCache.getSessionID(), paramMap);
    }

    /**
     * Like the edit calls below, this gets an UploadHttpResult of Object back, so nothing typed
     * returns from the add.
     */
    public static Observable<UploadHttpResult<Object>> addDailyInpectCuring(RequestBody paramMap) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .addDailyInpectCuring(DemoCache.getAuthkey(), DemoCache.getSessionID(), paramMap);
    }

    /**
     * Unlike the add and edit calls around it, the reply here is parsed into a
     * DailyInspectCuringInfo inside HttpResult.
     */
    public static Observable<HttpResult<DailyInspectCuringInfo>>
    updateDailyInpectBaseInfo(RequestBody paramMap) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .updateDailyInpectBaseInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), paramMap);
    }

    /**
     * The curing, safety and patrol edit methods share one signature, so picking the wrong one
     * still compiles. The caller must choose the method that matches the kind of record in the
     * body.
     */
    public static Observable<UploadHttpResult<Object>> editDailyInspectCuring(RequestBody paramMap) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .editDailyInspectCuring(DemoCache.getAuthkey(), DemoCache.getSessionID(), paramMap);
    }


    /**
     * Safety variant of the edit call; it differs from editDailyInspectCuring only in the
     * interface method it reaches.
     */
    public static Observable<UploadHttpResult<Object>> editDailyInspectSafety(RequestBody paramMap) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .editDailyInspectSafety(DemoCache.getAuthkey(), DemoCache.getSessionID(), paramMap);
    }


    /**
     * Patrol variant of the edit call, with the same untyped UploadHttpResult reply.
     */
    public static Observable<UploadHttpResult<Object>> editDailyInspectPatrol(RequestBody paramMap) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .editDailyInspectPatrol(DemoCache.getAuthkey(), DemoCache.getSessionID(), paramMap);
    }

    /**
     * Deletes a whole curing entry by id. deleteDailyInspectCuringType below instead removes a
     * single typed record inside one.
     */
    public static Observable<UploadHttpResult<String>> deleteDailyInspectCuring(int id) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .deleteDailyInspectCuring(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * Routes a delete by record type: 1 calls deleteWorkRecord and 2 calls deleteSecurityRecord.
     * Every other value, including 3, 0 and negatives, calls deleteInspectRecord. For example,
     * inspectRecordType 2 with recordId 57 calls deleteSecurityRecord(authkey, sessionID, 57). The
     * three branches cover the same three record kinds as the add and update methods below.
     */
    public static Observable<UploadHttpResult> deleteDailyInspectCuringType(int inspectRecordType, int recordId) {
        switch (inspectRecordType) {
            case 1:
                return ServiceFactory
                        .getInstance()
                        .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                        .deleteWorkRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), recordId);
            case 2:
                return ServiceFactory
                        .getInstance()
                        .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                        .deleteSecurityRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), recordId);
            // This is a default and not an explicit case 3, so an unknown type deletes an inspect
            // record instead of failing. A new record type needs its own case placed before this
            // default.
            default:
                return ServiceFactory
                        .getInstance()
                        .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                        .deleteInspectRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), recordId);

        }

    }

    /**
     * Add and update come in three pairs, one per record kind, and the payload type tells them
     * apart. Work records carry TypeCuringBean.
     */
    public static Observable<UploadHttpResult<TypeCuringBean>> updateWorkRecord(RequestBody body) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .updateWorkRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Security records carry TypeSafetyBean in the reply.
     */
    public static Observable<UploadHttpResult<TypeSafetyBean>> updateSecurityRecord(RequestBody body) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .updateSecurityRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Inspect records carry TypePatrolBean in the reply.
     */
    public static Observable<UploadHttpResult<TypePatrolBean>> updateInspectRecord(RequestBody body) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .updateInspectRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Add counterpart of updateWorkRecord, with the same TypeCuringBean payload. This layer
     * forwards both bodies untouched.
     */
    public static Observable<UploadHttpResult<TypeCuringBean>> addWorkRecord(RequestBody body) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .addWorkRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Add counterpart of updateSecurityRecord, typed with TypeSafetyBean.
     */
    public static Observable<UploadHttpResult<TypeSafetyBean>> addSecurityRecord(RequestBody body) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .addSecurityRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Add counterpart of updateInspectRecord, typed with TypePatrolBean.
     */
    public static Observable<UploadHttpResult<TypePatrolBean>> addInspectRecord(RequestBody body) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .addInspectRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Fetches one curing entry by id as DailyInspectCuringInfo, the same type that
     * getDailyInspectCuringList returns per page item.
     */
    public static Observable<HttpResult<DailyInspectCuringInfo>> getRecordById(int id) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getRecordById(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * projectType is sent as an int and is not checked here. The reply is a raw body, which the
     * caller must read and close as with getDailyInspectExport.
     */
    public static Observable<ResponseBody> getDailyInspectCuringExport(int projectType) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getDailyInspectCuringExport(DemoCache.getAuthkey(), DemoCache.getSessionID(), projectType);
    }

    /**
     * Read half of a pair: the bean comes back in HttpResult, while updateMinorRepairsStatis
     * returns the same bean type in UploadHttpResult.
     */
    public static Observable<HttpResult<MinorRepairsBean>> getMinorRepairsStatis(RequestBody mapOf) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getMinorRepairsStatis(DemoCache.getAuthkey(), DemoCache.getSessionID(), mapOf);
    }

    /**
     * Write half of the pair above. The body is forwarded unchanged, so every field the server
     * needs must already be in it.
     */
    public static Observable<UploadHttpResult<MinorRepairsBean>> updateMinorRepairsStatis(RequestBody mapOf) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .updateMinorRepairsStatis(DemoCache.getAuthkey(), DemoCache.getSessionID(), mapOf);
    }

    /**
     * yearMonth is forwarded as a String with no format check, so it must already be in the form
     * the server expects. Each String key of the reply maps to one CuringStatisticBean.
     */
    public static Observable<HttpResult<Map<String, CuringStatisticBean>>> getStatisticCuringMonth(String yearMonth) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getStatisticCuringMonth(DemoCache.getAuthkey(), DemoCache.getSessionID(), yearMonth);
    }

    /**
     * Same month query as getStatisticCuringMonth, but each map value is a plain Integer rather
     * than a bean.
     */
    public static Observable<HttpResult<Map<String, Integer>>> getStatisticSafatyMonth(String yearMonth) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getStatisticSafatyMonth(DemoCache.getAuthkey(), DemoCache.getSessionID(), yearMonth);
    }

    /**
     * Patrol counterpart of the two month statistics above, also returning String keys with
     * Integer values.
     */
    public static Observable<HttpResult<Map<String, Integer>>> getStatisticPatrolMonth(String yearMonth) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getStatisticPatrolMonth(DemoCache.getAuthkey(), DemoCache.getSessionID(), yearMonth);
    }

    /**
     * Takes its query in a body rather than a yearMonth string, and returns a list of
     * EventStatisticBean.
     */
    public static Observable<HttpResult<List<EventStatisticBean>>>
    getStatisticEventYear(RequestBody mapOf) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getStatisticEventYear(DemoCache.getAuthkey(), DemoCache.getSessionID(), mapOf);
    }


    /**
     * outputRoadTech, outputCollect and outputSYT share one shape: a yearMonth String in and a raw
     * ResponseBody out. The caller reads and closes each body.
     */
    public static Observable<ResponseBody> outputRoadTech(String yearMonth) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .outputRoadTech(DemoCache.getAuthkey(), DemoCache.getSessionID(), yearMonth);
    }

    /**
     * Second of the three month exports; it differs only in the interface method it reaches.
     */
    public static Observable<ResponseBody> outputCollect(String yearMonth) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .outputCollect(DemoCache.getAuthkey(), DemoCache.getSessionID(), yearMonth);
    }

    /**
     * Third month export, with the same raw-body handling as the two above.
     */
    public static Observable<ResponseBody> outputSYT(String yearMonth) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .outputSYT(DemoCache.getAuthkey(), DemoCache.getSessionID(), yearMonth);
    }


    /**
     * Sends the body unchanged and replies with a list of UnitInfo.
     */
    public static Observable<HttpResult<List<UnitInfo>>> getEventReporter(RequestBody paramMap) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getEventReporter(DemoCache.getAuthkey(), DemoCache.getSessionID(), paramMap);
    }

    /**
     * The reply is a raw UploadHttpResult with no payload type, as with all the event actions
     * below.
     */
    public static Observable<UploadHttpResult> addEvent(RequestBody maintainDailySudden) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .addEvent(DemoCache.getAuthkey(), DemoCache.getSessionID(), maintainDailySudden);
    }


    /**
     * Query counterpart of eventWithdraw: it returns a typed ReporterInfo list instead of the
     * untyped UploadHttpResult that eventWithdraw gets.
     */
    public static Observable<HttpResult<List<ReporterInfo>>> getEventWithdraw(RequestBody paramMap) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getEventWithdraw(DemoCache.getAuthkey(), DemoCache.getSessionID(), paramMap);
    }

    /**
     * Event actions from here to eventReported share one signature, a body in and a raw
     * UploadHttpResult out. The method name alone selects the server call.
     */
    public static Observable<UploadHttpResult> eventWithdraw(RequestBody paramMap) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .eventWithdraw(DemoCache.getAuthkey(), DemoCache.getSessionID(), paramMap);
    }

    /**
     * Same shape as eventWithdraw; the body content is the caller's to build.
     */
    public static Observable<UploadHttpResult> eventPassAudit(RequestBody paramMap) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .eventPassAudit(DemoCache.getAuthkey(), DemoCache.getSessionID(), paramMap);
    }

    /**
     * Same shape as the other event actions.
     */
    public static Observable<UploadHttpResult> eventDistribute(RequestBody paramMap) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .eventDistribute(DemoCache.getAuthkey(), DemoCache.getSessionID(), paramMap);
    }

    /**
     * Same shape as the other event actions.
     */
    public static Observable<UploadHttpResult> eventFeedback(RequestBody paramMap) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .eventFeedback(DemoCache.getAuthkey(), DemoCache.getSessionID(), paramMap);
    }

    /**
     * Last of the body-driven event actions.
     */
    public static Observable<UploadHttpResult> eventReported(RequestBody paramMap) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .eventReported(DemoCache.getAuthkey(), DemoCache.getSessionID(), paramMap);
    }

    /**
     * Unlike the event actions above, this sends only an int id, which is not checked here.
     */
    public static Observable<UploadHttpResult> deleteEvent(int id) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .deleteEvent(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * Returns the flow for the event that the body describes, as one EventFlowAllBean.
     */
    public static Observable<HttpResult<EventFlowAllBean>> getEventFlow(RequestBody paramMap) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getEventFlow(DemoCache.getAuthkey(), DemoCache.getSessionID(), paramMap);
    }

    /**
     * getEventPage and getEvent2Page have identical signatures and reply types but reach different
     * interface methods, so swapping them compiles yet queries a different endpoint.
     */
    public static Observable<HttpPageResult<EventInfo>> getEventPage(RequestBody paramMap) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getEventPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), paramMap);
    }

    /**
     * Second paged event query, also an HttpPageResult of EventInfo.
     */
    public static Observable<HttpPageResult<EventInfo>> getEvent2Page(RequestBody mapOf) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getEvent2Page(DemoCache.getAuthkey(), DemoCache.getSessionID(), mapOf);
    }

    /**
     * Unlike the other event queries, this returns a raw ResponseBody, so the caller must parse
     * and close it.
     */
    public static Observable<ResponseBody> getEventInfo(RequestBody mapOf) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getEventInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), mapOf);
    }

    /**
     * Returns the counts as one BadgeBean; the query travels in the body.
     */
    public static Observable<HttpResult<BadgeBean>> getCountNum(RequestBody mapOf) {
        return ServiceFactory
                .getInstance()
                .createService(DailyInspectService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getCountNum(DemoCache.getAuthkey(), DemoCache.getSessionID(), mapOf);
    }


}
