/*
 * Static wrappers that pass record-kind calls (crowd, daily, culvert, danger, notice and event
 * status) through to the NcgService interface, so callers never supply credentials themselves.
 * Each method gets an NcgService from the ServiceFactory singleton and reads the auth key and
 * session ID from DemoCache when it is called. It then forwards them with its own argument and
 * returns the resulting Observable unchanged. Paged queries take a prebuilt RequestBody, detail
 * and delete calls take an int id, and save calls take the bean itself. DemoCache must hold valid
 * values before any method here is used.
 */
package com.pelvetec.lz.network.requset.ncg;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.ncg.daily.curingNotice.NcgDailyNoticeBean;
import com.pelvetec.lz.model.ncg.em.eventStatus.NcgEventStatusBean;
import com.pelvetec.lz.model.ncg.patrol.crowd.CrowdPatrolBean;
import com.pelvetec.lz.model.ncg.patrol.culvert.CulvertPatrolBean;
import com.pelvetec.lz.model.ncg.patrol.daily.DailyPatrolBean;
import com.pelvetec.lz.model.ncg.patrol.danger.DangerPatrolBean;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * The class holds no state of its own and every member is static, so the only shared state comes
 * from ServiceFactory and DemoCache.
 */
public class NcgServiceImp {
    /**
     * Api模块：【日常巡查】Controller：Ncgl101
     */
    public static Observable<HttpPageResult<CrowdPatrolBean>> getNcgl101Page(RequestBody route) {
        // The RequestBody is forwarded as it is, so the caller must already have encoded the
        // paging and filter fields. This method only adds the two credentials in front of it.
        return ServiceFactory.getInstance().createService(NcgService.class)
                .getNcgl101Page(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * Only crowd records have a template call here. It takes nothing beyond the credentials and
     * yields a single bean, not a page.
     */
    public static Observable<HttpResult<CrowdPatrolBean>> getNcgl101Template(){
        return ServiceFactory.getInstance().createService(NcgService.class)
                .getNcgl101Template(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }

    /**
     * The id is a primitive int, so a caller holding a boxed id must unbox it and make sure it is
     * non-null before calling.
     */
    public static Observable<HttpResult<CrowdPatrolBean>> getNcgl101Detail(int id) {
        return ServiceFactory.getInstance().createService(NcgService.class)
                .getNcgl101Detail(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * The payload type is Object, so callers get no typed record back from a delete and can only
     * inspect the result wrapper.
     */
    public static Observable<UploadHttpResult<Object>> deleteNcgl101(int id){
        return ServiceFactory.getInstance().createService(NcgService.class)
                .deleteNcgl101(DemoCache.getAuthkey(), DemoCache.getSessionID(),id);
    }

    /**
     * 【Staff】新增日常巡查_人群聚集
     */
    public static Observable<UploadHttpResult<Object>> addNcgl101(CrowdPatrolBean route) {
        // Crowd records keep add and update as two separate methods. The caller, not this class,
        // decides which to call based on whether the bean is new.
        return  ServiceFactory.getInstance().createService(NcgService.class)
                .addNcgl101(DemoCache.getAuthkey(),DemoCache.getSessionID(),route);
    }
    /**
     * 【Staff】修改日常巡查_人群聚集
     */
    public static Observable<UploadHttpResult<Object>> updateNcgl101(CrowdPatrolBean route) {
        // The bean goes to the update endpoint with no id check here, so it should already carry
        // the id of an existing record.
        return  ServiceFactory.getInstance().createService(NcgService.class)
                .updateNcgl101(DemoCache.getAuthkey(),DemoCache.getSessionID(),route);
    }

    /**
     *【日常巡查】页面名称：日常巡查
     *RequestBody route
     */
    public static Observable<HttpPageResult<DailyPatrolBean>> getNcgl102Page(RequestBody route) {
        // Daily records follow the same page, detail and delete pattern as crowd records, with
        // DailyPatrolBean as the element type.
        return ServiceFactory.getInstance().createService(NcgService.class)
                .getNcgl102Page(DemoCache.getAuthkey(),DemoCache.getSessionID(),route);
    }
    /**
     *【日常巡查】页面名称：日常巡查 详情
     *int id
     */
    public static Observable<HttpResult<DailyPatrolBean>> getNcgl102Detail(int id) {
        return ServiceFactory.getInstance().createService(NcgService.class)
                .getNcgl102Detail(DemoCache.getAuthkey(),DemoCache.getSessionID(),id);
    }

    /**
     *【日常巡查】页面名称：日常巡查 id
     *
     */
    public static Observable<UploadHttpResult<Object>> deleteNcgl102(int id) {
        return ServiceFactory.getInstance().createService(NcgService.class)
                .deleteNcgl102(DemoCache.getAuthkey(),DemoCache.getSessionID(),id);
    }
    /**
     *【日常巡查】页面名称：日常巡查
     */
    public static Observable<UploadHttpResult<Object>> addNcgl102(DailyPatrolBean route) {
        // Daily records have only this add method and no update wrapper in this class, so every
        // save of a DailyPatrolBean through here goes to the add endpoint.
        return ServiceFactory.getInstance().createService(NcgService.class)
                .addNcgl102(DemoCache.getAuthkey(),DemoCache.getSessionID(),route);
    }

    /**
     * 【日常巡查】页面名称：道路涵洞隐患
     */
    public static Observable<HttpPageResult<CulvertPatrolBean>> getNcgl108Page(RequestBody route) {
        return ServiceFactory.getInstance().createService(NcgService.class)
                .getNcgl108Page(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 【日常巡查】页面详情名称：道路涵洞隐患
     */
    public static Observable<HttpResult<CulvertPatrolBean>> getNcgl108Detail(int id) {
        return ServiceFactory.getInstance().createService(NcgService.class)
                .getNcgl108Detail(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * 【日常巡查】页面名称：道路涵洞隐患
     */
    public static Observable<UploadHttpResult<Object>> deleteNcgl108(int id) {
        return ServiceFactory.getInstance().createService(NcgService.class)
                .deleteNcgl108(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * 【日常巡查】页面名称：道路涵洞隐患
     * 无 id 时新增，否则修改
     */
    public static Observable<UploadHttpResult<Object>> addNcgl108(CulvertPatrolBean route) {
        // The choice is a plain null test on the id. A bean whose id was never set goes to
        // addNcgl108, while one carrying any id value goes to updateNcgl108. The bean itself must
        // be non-null, because getId is called on it before any request is built.
        if (route.getId() == null) {
            return ServiceFactory.getInstance().createService(NcgService.class)
                    .addNcgl108(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
        } else {
            // Update reuses the same credentials and bean as the add branch; only the endpoint
            // differs, so the bean's id is what identifies the record to change.
            return ServiceFactory.getInstance().createService(NcgService.class)
                    .updateNcgl108(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
        }
    }

    /**
     * 【日常巡查】页面名称：危大工程巡查和整改记录
     */
    public static Observable<HttpPageResult<DangerPatrolBean>> getNcgl109Page(RequestBody route) {
        return ServiceFactory.getInstance().createService(NcgService.class)
                .getNcgl109Page(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 【日常巡查】页面详情名称：危大工程巡查和整改记录
     */
    public static Observable<HttpResult<DangerPatrolBean>> getNcgl109Detail(int id) {
        return ServiceFactory.getInstance().createService(NcgService.class)
                .getNcgl109Detail(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * 【日常巡查】页面名称：危大工程巡查和整改记录
     */
    public static Observable<UploadHttpResult<Object>> deleteNcgl109(int id) {
        return ServiceFactory.getInstance().createService(NcgService.class)
                .deleteNcgl109(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * 【日常巡查】页面名称：危大工程巡查和整改记录
     * 无 id 时新增，否则修改
     */
    public static Observable<UploadHttpResult<Object>> addNcgl109(DangerPatrolBean route) {
        // This is the same add-or-update choice as for culvert records. Only a null id leads to
        // addNcgl109; any non-null id leads to updateNcgl109.
        if (route.getId() == null) {
            return ServiceFactory.getInstance().createService(NcgService.class)
                    .addNcgl109(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
        } else {
            return ServiceFactory.getInstance().createService(NcgService.class)
                    .updateNcgl109(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
        }
    }

    /**
     * Api模块：【日常巡查】Controller：Ncgl206 页面名称：施工通知
     */
    public static Observable<HttpPageResult<NcgDailyNoticeBean>> getNcgl206Page(RequestBody route) {
        // Notice records use NcgDailyNoticeBean for both the page elements and the detail result,
        // so a page item and a detail item share one shape.
        return ServiceFactory.getInstance().createService(NcgService.class)
                .getNcgl206Page(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 获取详情
     */
    public static Observable<HttpResult<NcgDailyNoticeBean>> getNcgl206Detail(int id) {
        return ServiceFactory.getInstance().createService(NcgService.class)
                .getNcgl206Detail(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * 删除
     */

    public static Observable<UploadHttpResult<Object>> deleteNcgl206(int id) {
        return ServiceFactory.getInstance().createService(NcgService.class)
                .deleteNcgl206(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

/**
 * 无 id 时新增，否则修改
 */
public static Observable<UploadHttpResult<Object>> addNcgl206(NcgDailyNoticeBean route) {
    // A freshly built notice with no id goes to addNcgl206, while a notice that already has an id
    // goes to updateNcgl206. Passing null instead of a bean fails at getId before anything is
    // sent.
    if (route.getId() == null) {
        return ServiceFactory.getInstance().createService(NcgService.class)
                .addNcgl206(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    } else {
        return ServiceFactory.getInstance().createService(NcgService.class)
                .updateNcgl206(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }
}
    /**
     * API模块：【建议处理】Controller：Ncgl401  页面名称：事件处理情况
     */
    public static Observable<HttpPageResult<NcgEventStatusBean>> getNcgl401Page(RequestBody route) {
        // Event status records repeat the page, detail, delete and save set used for notices,
        // differing only in the bean type and the endpoints called.
        return ServiceFactory.getInstance().createService(NcgService.class)
                .getNcgl401Page(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 获取详情
     */
    public static Observable<HttpResult<NcgEventStatusBean>> getNcgl401Detail(int id) {
        return ServiceFactory.getInstance().createService(NcgService.class)
                .getNcgl401Detail(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * 删除
     */

    public static Observable<UploadHttpResult<Object>> deleteNcgl401(int id) {
        return ServiceFactory.getInstance().createService(NcgService.class)
                .deleteNcgl401(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * 无 id 时新增，否则修改
     */
    public static Observable<UploadHttpResult<Object>> addNcgl401(NcgEventStatusBean route) {
        // As with the other save methods, only a null id selects addNcgl401, and every other id
        // selects updateNcgl401. Callers that want a new record must therefore leave the id unset
        // rather than giving it a placeholder value.
        if (route.getId() == null) {
            return ServiceFactory.getInstance().createService(NcgService.class)
                    .addNcgl401(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
        } else {
            return ServiceFactory.getInstance().createService(NcgService.class)
                    .updateNcgl401(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
        }
    }
}
