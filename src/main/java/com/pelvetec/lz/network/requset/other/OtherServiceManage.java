package com.pelvetec.lz.network.requset.other;

import android.net.Uri;
import android.text.TextUtils;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.netserver.model.LoginModel;
import com.pelvetec.lz.model.AppConfig;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.VillageInfo;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.model.assessment.AssessmentLineInfo;
import com.pelvetec.lz.model.assessment.AssessmentRingingInfo;
import com.pelvetec.lz.model.assessment.EvaDataParamList;
import com.pelvetec.lz.model.assessment.EvaOrgInfo;
import com.pelvetec.lz.model.assessment.penalties.DeductByToUserInfo;
import com.pelvetec.lz.model.assessment.penalties.PenaltiesInfo;
import com.pelvetec.lz.model.assessment.penalties.PenaltiesType;
import com.pelvetec.lz.model.assessment.penalties.SectionUserInfo;
import com.pelvetec.lz.model.carRegister.CarRegisterInfo;
import com.pelvetec.lz.model.checkin.CheckInRecord;
import com.pelvetec.lz.model.checkin.CheckInRecordInfo;
import com.pelvetec.lz.model.checkin.SignDaysInfo;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.contact.ContactGroupInfo;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.model.contact.MailGroupBackParams;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseDeviceImgInfo;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseDeviceInfo;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseOpRecord;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseVersion;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectInfo;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectPointInfo;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectUpload;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectUploadChid;
import com.pelvetec.lz.model.diserseCollect.DiseaseLineScope;
import com.pelvetec.lz.model.diserseCollect.DiseaseType;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.model.homefragment.BannerInfo;
import com.pelvetec.lz.model.homefragment.DayOnlineTimeInfo;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.model.homefragment.HomeDetails;
import com.pelvetec.lz.model.homefragment.NewsInfo;
import com.pelvetec.lz.model.homefragment.NoticeInfo;
import com.pelvetec.lz.model.iot.alcoholTester.AlcoholTesterInfo;
import com.pelvetec.lz.model.iot.diseaseIdentify.DiseaseIdentifyInfo;
import com.pelvetec.lz.model.iot.lawEI.LawEiInfo;
import com.pelvetec.lz.model.iot.lawEI.LawEiTrack;
import com.pelvetec.lz.model.monitor.RoadMonitorInfo;
import com.pelvetec.lz.model.notebook.NotebookBean;
import com.pelvetec.lz.model.passenger.BusNetAdressInfo;
import com.pelvetec.lz.model.passenger.PassengerInfo;
import com.pelvetec.lz.model.patrol.FaceCompData;
import com.pelvetec.lz.model.patrol.FacePatrolData;
import com.pelvetec.lz.model.permission.PmImgBean;
import com.pelvetec.lz.model.push.VideoMeetInfo;
import com.pelvetec.lz.model.readCar.ReadCarInfo;
import com.pelvetec.lz.model.teaching.TeachingVideoInfo;
import com.pelvetec.lz.model.work.WorkMovingInfo;
import com.pelvetec.lz.model.xml.update.CheckUpdate;
import com.pelvetec.lz.model.xml.update.PatchInfo;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.FaceBase64CallBack;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.VideoCompressUtil;
import com.pelvetec.lz.utils.ZipUtils;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.utils.preferencesUtil.AreaSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.DayOnlineTimeSPHelper;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Has no instance state: every member is static, each request method assembles its own body, chain
 * and subscription, and the only fields are the two int constants below.
 */
public class OtherServiceManage {
    /**
     * Value 1 of the call-state pair; the changChat documentation describes isChat value 1 as
     * answering a call.
     */
    public static final int RECEIVE = 1;
    /**
     * Value 2 of the pair, documented for isChat as hanging up; the isChat marker does not itself
     * tie callers to these two constants.
     */
    public static final int HANGUP = 2;

    /**
     * The caller's map is serialized on the calling thread before the chain exists, so changes the
     * caller makes to the map afterwards never reach this request; the chain only carries the
     * finished JSON text.
     */
    public static void login(String className, Map map, HttpResultSubscriber<HttpResult<LoginModel.DataBean>> mApiSubscriber) {
        String rout = GsonUtil.mapsToJson(map);
        // Observable.just emits the JSON string once and flatMap turns it into the login call;
        // because retry resubscribes back to just, each attempt wraps the same text in a fresh
        // RequestBody.
        RxApiManager.get().add(className, "getNoticePage", Observable.just(rout)
                .flatMap(new Func1<String, Observable<HttpResult<LoginModel.DataBean>>>() {
                    @Override
                    public Observable<HttpResult<LoginModel.DataBean>> call(String rout) {
                        // Each JSON request body in this class is created with this same UTF-8
                        // JSON media type, and the text is passed on as is with no validation.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        // The result type is LoginModel.DataBean inside HttpResult, the same shape
                        // the face-login methods below return.
                        return OtherServiceImp.login(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<LoginModel.DataBean>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * Builds its JSON by string concatenation instead of GsonUtil, so both ints appear as plain
     * numbers. For example, pageNo 2 and pageSize 20 produce {"pageNo":2,"pageSize":20}.
     */
    public static void getNoticePage(String className, final int pageNo, final int pageSize, HttpResultSubscriber<HttpPageResult<NewsInfo>> mApiSubscriber) {
        RxApiManager.get().add(className, "getNoticePage", Observable.just(pageNo)
                .flatMap(new Func1<Integer, Observable<HttpPageResult<NewsInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<NewsInfo>> call(Integer string) {
                        // The emitted Integer is ignored here. The text is built from the captured
                        // final pageNo and pageSize arguments, which hold the same values the
                        // stream carried.
                        String rout = "{\"pageNo\":" + pageNo + ",\"pageSize\":" + pageSize + "}";
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getNoticePage(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<NewsInfo>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * Serialization happens inside switchMap, once per subscription, so a retry serializes the
     * caller's map again and sends whatever entries it holds at that moment.
     */
    public static void getNewsPage(String className, final Map map, HttpResultSubscriber<HttpPageResult<NewsInfo>> mApiSubscriber) {
        RxApiManager.get().add(className, "getNewsPage", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<HttpPageResult<NewsInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<NewsInfo>> call(Map map) {
                        // GsonUtil.mapsToJson decides how keys and null values appear in the text;
                        // this method adds or checks nothing itself.
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getNewsPage(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<NewsInfo>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 新闻、公告、通知 添加
     *
     * @param bean
     * @param mApiSubscriber
     */
    public static void addNews(String className, NewsInfo bean, HttpResultSubscriber<UploadHttpResult<Object>> mApiSubscriber) {
        // The NewsInfo bean goes straight to OtherServiceImp.addNews, which owns its encoding. No
        // JSON is built here, and a retry resubscribes to that same service observable with the
        // same bean.
        RxApiManager.get().add(className, "addNews", OtherServiceImp.addNews(bean)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 删除新闻、公告、通知
     *
     * @param id
     * @param mApiSubscriber
     */
    public static void deleteNews(String className, Integer id, HttpResultSubscriber<UploadHttpResult<Object>>
            mApiSubscriber) {
        // The body holds only the id and is built eagerly on the calling thread. The service
        // observable captures it, so every retry resends exactly this body.
        Map map = new HashMap();
        map.put("id", id);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(className, "deleteError", OtherServiceImp.deleteNews(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 新闻、公告、通知详情查询
     *
     * @param id
     * @param mApiSubscriber
     */
    public static void getNewsDetail(String className, Integer id,
                                     HttpResultSubscriber<HttpResult<NewsInfo>> mApiSubscriber) {
        // The id reaches OtherServiceImp.getNewsDetail as a plain Integer argument rather than
        // inside a JSON body; a null id is passed through unchanged.
        RxApiManager.get().add(className, "getNewsDetail", OtherServiceImp.getNewsDetail(id)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<NewsInfo>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 新闻、公告、通知发布
     *
     * @param map
     * @param mApiSubscriber
     */
    public static void releaseNews(String className, final Map map, HttpResultSubscriber<UploadHttpResult<Object>> mApiSubscriber) {
        // Same shape as getNewsPage: the caller's map is serialized inside switchMap, so each
        // retry re-serializes it before calling OtherServiceImp.releaseNews.
        RxApiManager.get().add(className, "releaseNews", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.releaseNews(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(mApiSubscriber));


    }

    /**
     * 查询通知列表
     *
     * @param map
     * @param mApiSubscriber
     */

    public static void getNoticesPage(String className, final Map map, HttpResultSubscriber<HttpPageResult<NoticeInfo>>
            mApiSubscriber) {
        // The query is entirely the caller's map; nothing is added or checked here, and the page
        // comes back as HttpPageResult of NoticeInfo.
        RxApiManager.get().add(className, "getNoticesPage", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<HttpPageResult<NoticeInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<NoticeInfo>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getNoticesPage(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<NoticeInfo>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 添加通知
     */
    public static void addNotice(String className, NoticeInfo info, final List<Annexs> files, final StateUpdateListener
            stateUpdateListener, HttpResultSubscriber<UploadHttpResult<Object>> mApiSubscriber) {
        // Runs in four stages: status text on the main thread, attachment conversion on io, a
        // second status text on the main thread, and the upload on io. The retry is placed after
        // all four stages, so a retried upload repeats every stage: each attachment file is read
        // and converted again, and both status texts are shown again.
        RxApiManager.get().add(className, "addNotice", Observable.just(info)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<NoticeInfo, NoticeInfo>() {
                    @Override
                    public NoticeInfo call(NoticeInfo map) {
                        // files must not be null, because this check calls isEmpty directly. A
                        // null list would throw here, as an error inside the stream, before the
                        // null-safe check in the next stage runs.
                        if (!files.isEmpty()) {
                            // The preceding observeOn puts this call on the main thread. It
                            // happens only when at least one attachment is present.
                            stateUpdateListener.onStateUpdateText("正在上传文件...");
                        }
                        return map;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<NoticeInfo, NoticeInfo>() {
                    @Override
                    public NoticeInfo call(NoticeInfo map) {
                        // When there are attachments, the notice is copied by turning it into JSON
                        // and parsing it back, and the converted attachments are set on that copy,
                        // so the caller's NoticeInfo never receives them. With a null or empty
                        // list, the original object flows on unchanged.
                        if (files != null && !files.isEmpty()) {
                            NoticeInfo noticeInfo = GsonUtil.GsonToBean(GsonUtil.GsonString(map),
                                    NoticeInfo.class);
                            // Each Annexs in the caller's list is changed in place. The file at
                            // getFilePath is converted by FileUtil.fileToBase64 and stored through
                            // setEnclosureBase64, so the caller's list holds the converted content
                            // afterwards.
                            for (Annexs annex : files) {
                                annex.setEnclosureBase64(FileUtil.fileToBase64(annex.getFilePath()));
                                // A missing size becomes an empty string, so that field is never
                                // null in the object that gets serialized.
                                if (annex.getEnclosureSize() == null) {
                                    annex.setEnclosureSize("");
                                }
                            }
                            // The same list object, now filled in, is attached to the copy rather
                            // than to the caller's notice.
                            noticeInfo.setEnclosureParams(files);
                            return noticeInfo;
                        } else {
                            return map;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<NoticeInfo, NoticeInfo>() {
                    @Override
                    public NoticeInfo call(NoticeInfo map) {
                        // Shown on the main thread for every notice, with or without attachments,
                        // right before the request is issued.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return map;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<NoticeInfo, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(NoticeInfo map) {
                        // Runs on io after the last observeOn. It receives either the copy
                        // carrying attachments or the untouched original.
                        return OtherServiceImp.addNotice(map);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 指定id删除公告
     *
     * @param id
     * @param createUserId
     * @param mApiSubscriber
     */

    public static void deleteNotice(String className, Integer id, Integer createUserId, HttpResultSubscriber<UploadHttpResult<Object>>
            mApiSubscriber) {
        // Both the notice id and createUserId go into one body, built eagerly and reused unchanged
        // on every retry.
        Map map = new HashMap();
        map.put("id", id);
        map.put("createUserId", createUserId);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(className, "deleteNotice", OtherServiceImp.deleteNotice(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 查询通知的详细信息
     *
     * @param id
     * @param mApiSubscriber
     */
    public static void getNoticeDetail(String className, Integer id,
                                       HttpResultSubscriber<HttpResult<NoticeInfo>> mApiSubscriber) {
        // Unlike getNewsDetail, the id travels inside a JSON body under the key id rather than as
        // a direct argument to the service.
        Map map = new HashMap();
        map.put("id", id);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(className, "getNoticeDetail", OtherServiceImp.getNoticeDetail(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<NoticeInfo>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 发布通知公告
     *
     * @param map
     * @param mApiSubscriber
     */

    public static void releaseNotice(String className, Map map, HttpResultSubscriber<UploadHttpResult<Object>>
            mApiSubscriber) {
        // The caller's map is serialized per subscription inside switchMap, so a retry sends its
        // current contents to OtherServiceImp.releaseNotice.
        RxApiManager.get().add(className, "releaseNotice", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.releaseNotice(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(mApiSubscriber));
    }


    /**
     * 指定id删除公告文件
     *
     * @param id
     * @param mApiSubscriber
     */

    public static void deleteNoticeFile(String className, Integer id, HttpResultSubscriber<UploadHttpResult<Object>>
            mApiSubscriber) {
        // The argument named id is sent under the key enclosureId, the only field in this body.
        Map map = new HashMap();
        map.put("enclosureId", id);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(className, "deleteNotice", OtherServiceImp.deleteNoticeFile(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 获取首页数据
     *
     * @param mApiSubscriber
     */

    public static void getHomeDetails(String className, HttpResultSubscriber<HttpResult<HomeDetails>> mApiSubscriber) {
        // Takes no request parameters, since OtherServiceImp.getHomeDetails supplies the whole
        // call. This method only adds retry, threading and registration.
        RxApiManager.get().add(className, "getHomeDetails", OtherServiceImp.getHomeDetails()
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<HomeDetails>>io_main())
                .subscribe(mApiSubscriber));
    }


    /**
     * 获取功能菜单
     *
     * @param mApiSubscriber
     */

    public static void getMenus(String className, HttpResultSubscriber<HttpResult<List<Function>>> mApiSubscriber) {
        // Like getHomeDetails, there is no body to build; the result is a list of Function menu
        // entries.
        RxApiManager.get().add(className, "getMenus", OtherServiceImp.getMenus()
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<Function>>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 获取消息首页的banner
     *
     * @param mApiSubscriber
     */

    public static void getMessageBanners(String className, HttpResultSubscriber<HttpResult<List<BannerInfo>>>
            mApiSubscriber) {
        // The emitted item only starts the chain and is never read.
        RxApiManager.get().add(className, "getMessageBanners", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<List<BannerInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<BannerInfo>>> call(String string) {
                        // The body is this fixed JSON text, rebuilt on every subscription
                        // including retries, so no caller input reaches it.
                        String rout = "{\"enabled\":1}";
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getMessageBanners(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<BannerInfo>>>io_main())
                .subscribe(mApiSubscriber));


    }

    /**
     * 获取app端公告或新闻
     *
     * @param mApiSubscriber
     */
    public static void getAppNotice(String className, final int pageNo, final int pageSize, final Integer areaid, Integer
            level, HttpResultSubscriber<HttpPageResult<NoticeInfo>> mApiSubscriber) {
        // All four fields are put into the map on every call, even when areaid or level is null,
        // so GsonUtil.mapsToJson decides how a null field appears. level is captured by the inner
        // class as an effectively final parameter.
        RxApiManager.get().add(className, "getAppNotice", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpPageResult<NoticeInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<NoticeInfo>> call(String string) {
                        Map map = new HashMap();
                        map.put("pageNo", pageNo);
                        map.put("pageSize", pageSize);
                        map.put("areaid", areaid);
                        map.put("level", level);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getAppNotice(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<NoticeInfo>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 获取相关的文件列表
     *
     * @param mApiSubscriber
     */

    public static void getEnclosure(String className, final int messageNoticeId, HttpResultSubscriber<HttpResult<List<Annexs>>>
            mApiSubscriber) {
        RxApiManager.get().add(className, "getEnclosure", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<List<Annexs>>>>() {
                    @Override
                    public Observable<HttpResult<List<Annexs>>> call(String string) {
                        // Built by concatenation. For example, a messageNoticeId of 15 gives the
                        // text {"messageNoticeId":15}.
                        String rout = "{\"messageNoticeId\":" + messageNoticeId + "}";
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getEnclosure(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<Annexs>>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 获取联系人列表
     *
     * @param mApiSubscriber
     */
    public static void getMailList(String className, final MailGroupBackParams mailGroupBackParams, final String
            searchContent, HttpResultSubscriber<HttpResult<ContactGroupInfo>> mApiSubscriber) {
        // mailGroupBackParams must not be null, because its code and level are read inside
        // switchMap on each subscription. searchContent is put as given, including null or empty.
        RxApiManager.get().add(className, "getMailList", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpResult<ContactGroupInfo>>>() {
                    @Override
                    public Observable<HttpResult<ContactGroupInfo>> call(String s) {
                        Map map = new HashMap();
                        map.put("mailGroupCode", mailGroupBackParams.getMailGroupCode());
                        map.put("mailGroupLevel", mailGroupBackParams.getMailGroupLevel());
                        map.put("searchContent", searchContent);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getMailList(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<ContactGroupInfo>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 修改密码
     *
     * @param mApiSubscriber
     */
    public static void updatePassword(String className, final String pastPassword, final String newPassword, final String sureNewPassword, HttpResultSubscriber<UploadHttpResult> mApiSubscriber) {
        // The three password fields are sent exactly as given. Nothing here compares newPassword
        // with sureNewPassword, so any check that they match happens outside this method.
        RxApiManager.get().add(className, "updatePassword", Observable.just("")
                .flatMap(new Func1<String, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(String string) {
                        Map map = new HashMap();
                        map.put("pastPassword", pastPassword);
                        map.put("newPassword", newPassword);
                        map.put("sureNewPassword", sureNewPassword);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.updatePassword(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 获取镇列表
     */
    public static void getTownList(String className, HttpResultSubscriber<HttpResult<List<TownInfo>>> mApiSubscriber) {
        // No parameters. The town list comes straight from OtherServiceImp.getTownList with retry,
        // threading and registration added.
        RxApiManager.get().add(className, "getTownList", OtherServiceImp.getTownList()
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<TownInfo>>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 获取镇及其下属的村
     */
    public static void getTownToVillage(String className, HttpResultSubscriber<HttpResult<TownInfo>> mApiSubscriber) {
        // Returns a single TownInfo tree of towns with their villages, fetched without a request
        // body.
        RxApiManager.get().add(className, "getTownToVillage", OtherServiceImp.getTownToVillage()
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<TownInfo>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 区域串省市区
     *
     * @param mApiSubscriber
     */
    public static void getDistrictTop2T(String className, final HttpResultSubscriber<HttpResult<List<TownInfo>>>
            mApiSubscriber) {
        // The area list is cached before the subscriber sees it: switchMap hands the data to
        // AreaSPHelper.saveAllArea and re-emits the same HttpResult. The cache write sits upstream
        // of retry, so a retried request fetches and stores the list again, and an exception from
        // saveAllArea also goes to the retry predicate.
        RxApiManager.get().add(className, "getDistrictTop2T", OtherServiceImp.getDistrictTop2T()
                .switchMap(new Func1<HttpResult<List<TownInfo>>, Observable<HttpResult<List<TownInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<TownInfo>>> call(HttpResult<List<TownInfo>> listHttpResult) {
                        // Whatever getData returns, including null, is handed to saveAllArea
                        // unchanged.
                        List<TownInfo> TownInfos = listHttpResult.getData();
                        AreaSPHelper.getInstance().saveAllArea(TownInfos);
                        return Observable.just(listHttpResult);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .map(new Func1<HttpResult<List<TownInfo>>, HttpResult<List<TownInfo>>>() {
                    // Passes the result through untouched, so the subscriber receives the very
                    // HttpResult whose data was cached.
                    @Override
                    public HttpResult<List<TownInfo>> call(HttpResult<List<TownInfo>> listHttpResult) {
                        return listHttpResult;
                    }
                })
                .compose(TransformUtils.<HttpResult<List<TownInfo>>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * Works like getDistrictTop2T but caches through saveAllProvincetoCArea, then applies the
     * caller's observableFunc1 after retry. The caller can reshape the result that reaches the
     * subscriber, while the cache always receives the unmodified server list.
     */
    public static void getDistrictTop2V(String className, Func1<HttpResult<List<TownInfo>>, HttpResult<List<TownInfo>>>
            observableFunc1, HttpResultSubscriber<HttpResult<List<TownInfo>>> mApiSubscriber) {
        RxApiManager.get().add(className, "getDistrictTop2V", OtherServiceImp.getDistrictTop2V()
                .switchMap(new Func1<HttpResult<List<TownInfo>>, Observable<HttpResult<List<TownInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<TownInfo>>> call(HttpResult<List<TownInfo>> listHttpResult) {
                        // The cache write happens on every emission, before observableFunc1 runs,
                        // so the function's changes never reach AreaSPHelper.
                        List<TownInfo> TownInfos = listHttpResult.getData();
                        AreaSPHelper.getInstance().saveAllProvincetoCArea(TownInfos);
                        return Observable.just(listHttpResult);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .map(observableFunc1)
                .compose(TransformUtils.<HttpResult<List<TownInfo>>>io_main())
                .subscribe(mApiSubscriber));
    }


    /**
     * 获取省市区的乡镇村
     */
    public static void getDistrictTop2VList(String className, boolean mainThread, HttpResultSubscriber<HttpResult<List<TownInfo>>>
            mApiSubscriber) {
        // mainThread selects the transformer: true composes TransformUtils.io_main and false
        // composes io_all. The rest of the chain is identical either way.
        RxApiManager.get().add(className, "getDistrictTop2VList", OtherServiceImp.getDistrictTop2VList()
                .retry(new HttpSessionIdExpireFun())
                .compose(mainThread ? TransformUtils.<HttpResult<List<TownInfo>>>io_main() : TransformUtils
                        .<HttpResult<List<TownInfo>>>io_all())
                .subscribe(mApiSubscriber));
    }

    /**
     * 检查是否有新版本
     *
     * @param versionCode 版本号
     */
    public static void checkUpdate(String className, final int versionCode, HttpResultSubscriber<HttpResult<CheckUpdate>>
            mApiSubscriber) {
        // The build number is sent under the key versionCode. getAppPatch sends the same kind of
        // number under appVersionCode instead.
        RxApiManager.get().add(className, "checkUpdate", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<CheckUpdate>>>() {
                    @Override
                    public Observable<HttpResult<CheckUpdate>> call(String string) {
                        Map map = new HashMap();
                        map.put("versionCode", versionCode);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.checkUpdate(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<CheckUpdate>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 获取app历史版本
     *
     * @param pageNo
     * @param pageSize
     */
    public static void getAppHistory(String className, final int pageNo, final int pageSize, HttpResultSubscriber<HttpPageResult<CheckUpdate>> mApiSubscriber) {
        // pageNo and pageSize are read from captured finals inside flatMap, so every attempt sends
        // the same page request.
        RxApiManager.get().add(className, "getAppHistory", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<HttpPageResult<CheckUpdate>>>() {
                    @Override
                    public Observable<HttpPageResult<CheckUpdate>> call(String string) {
                        Map map = new HashMap();
                        map.put("pageNo", pageNo);
                        map.put("pageSize", pageSize);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getAppHistory(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<CheckUpdate>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 升级差分包
     *
     * @param versionCode
     * @param mApiSubscriber
     */
    public static void getAppPatch(String className, final int versionCode, HttpResultSubscriber<HttpResult<PatchInfo>> mApiSubscriber) {
        // The map is rebuilt per subscription and sends versionCode under the key appVersionCode;
        // the result is a PatchInfo.
        RxApiManager.get().add(className, "getAppPatch", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<PatchInfo>>>() {
                    @Override
                    public Observable<HttpResult<PatchInfo>> call(String string) {
                        Map map = new HashMap();
                        map.put("appVersionCode", versionCode);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getAppPatch(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<PatchInfo>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 增加人脸信息
     *
     * @param imageList
     * @param mApiSubscriber
     */
    public static void faceCompAdd(String className, final List<String> imageList, HttpResultSubscriber<HttpResult<LoginModel
            .DataBean>> mApiSubscriber) {
        // Only the first path in imageList is used. An empty list makes get(0) throw inside
        // flatMap, which becomes an error in the stream. Because the conversion happens inside
        // flatMap, every retry reads and converts the image file again.
        RxApiManager.get().add(className, "faceCompAdd", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<LoginModel.DataBean>>>() {
                    @Override
                    public Observable<HttpResult<LoginModel.DataBean>> call(String string) {
                        Map map = new HashMap();
                        // Sent under addFacePicture. faceCompRd uses roadFacePicture and the login
                        // variants use loginFacePicture for the same kind of string.
                        map.put("addFacePicture", BitmapUtil.photoToBase64(imageList.get(0)));
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.faceCompAdd(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<LoginModel.DataBean>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 增加人脸信息
     *
     * @param imageList
     * @param mApiSubscriber
     */
    public static void faceCompAdd(String className, final List<String> imageList, final FaceBase64CallBack
            faceBase64CallBack, HttpResultSubscriber<HttpResult<LoginModel.DataBean>> mApiSubscriber) {
        // Same request as the overload above, but the converted string is handed to
        // faceBase64CallBack before the request goes out. The callback therefore fires once per
        // attempt, retries included, on whichever thread runs this flatMap.
        RxApiManager.get().add(className, "faceCompAdd", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<LoginModel.DataBean>>>() {
                    @Override
                    public Observable<HttpResult<LoginModel.DataBean>> call(String string) {

                        String base64 = BitmapUtil.photoToBase64(imageList.get(0));
                        Map map = new HashMap();
                        map.put("addFacePicture", base64);
                        // Called before the network call, so the callback gets the string even
                        // when the request later fails.
                        faceBase64CallBack.getBase64(base64);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.faceCompAdd(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<LoginModel.DataBean>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 人脸识别 路面巡视员
     *
     * @param imageList
     * @param mApiSubscriber
     */
    public static void faceCompRd(String className, final List<String> imageList, HttpResultSubscriber<HttpResult<FaceCompData>> mApiSubscriber) {
        // Converts only imageList.get(0) and sends it under roadFacePicture; the answer is
        // FaceCompData rather than login data.
        RxApiManager.get().add(className, "faceCompRd", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<FaceCompData>>>() {
                    @Override
                    public Observable<HttpResult<FaceCompData>> call(String string) {
                        Map map = new HashMap();
                        map.put("roadFacePicture", BitmapUtil.photoToBase64(imageList.get(0)));
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.faceCompRd(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<FaceCompData>>io_main())
                .subscribe(mApiSubscriber));


    }

    /**
     * 查询人脸登录开关
     *
     * @param userId
     * @param mApiSubscriber
     */
    public static void getIsEnableFace(String className, int userId, HttpResultSubscriber<HttpResult<FacePatrolData>>
            mApiSubscriber) {
        // userId is sent under the lowercase key userid. The body is built eagerly and reused on
        // every retry.
        Map map = new HashMap();
        map.put("userid", userId);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(className, "getIsEnableFace", OtherServiceImp.getIsEnableFace(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<FacePatrolData>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 人脸识别 登录
     *
     * @param imageList
     * @param mApiSubscriber
     */
    public static void faceCompLogin(String className, final List<String> imageList, final FaceBase64CallBack
            faceBase64CallBack, HttpResultSubscriber<HttpResult<LoginModel.DataBean>> mApiSubscriber) {
        // Mirrors the callback variant of faceCompAdd but sends loginFacePicture to faceCompLogin.
        // The callback again runs once per attempt, before the request.
        RxApiManager.get().add(className, "faceCompLogin", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<LoginModel.DataBean>>>() {
                    @Override
                    public Observable<HttpResult<LoginModel.DataBean>> call(String string) {
                        String base64 = BitmapUtil.photoToBase64(imageList.get(0));
                        Map map = new HashMap();
                        map.put("loginFacePicture", base64);
                        faceBase64CallBack.getBase64(base64);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.faceCompLogin(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<LoginModel.DataBean>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 人脸识别 登录
     *
     * @param base64
     * @param mApiSubscriber
     */
    public static void faceCompLogin(String className, String base64, HttpResultSubscriber<HttpResult<LoginModel.DataBean>>
            mApiSubscriber) {
        // Takes a picture string that is already converted, so no file is read. The string is the
        // item emitted by Observable.just and is read back in flatMap.
        RxApiManager.get().add(className, "faceCompLogin", Observable.just(base64)
                .flatMap(new Func1<String, Observable<HttpResult<LoginModel.DataBean>>>() {
                    @Override
                    public Observable<HttpResult<LoginModel.DataBean>> call(String string) {
                        Map map = new HashMap();
                        map.put("loginFacePicture", string);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.faceCompLogin(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<LoginModel.DataBean>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 同步请求
     *
     * @param base64
     * @return
     */
    public static LoginModel.DataBean faceCompLoginSync(String base64) {
        // Returns the login data directly instead of through a subscriber. The call completes
        // before this method returns, so the calling thread waits for it.
        Map map = new HashMap();
        map.put("loginFacePicture", base64);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        try {
            // null comes back both when an IOException is caught and when the response carries no
            // data. Exceptions other than IOException propagate to the caller.
            return OtherServiceImp.faceCompLoginSync(body).getData();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 增加每天在线时长
     *
     * @param mApiSubscriber
     */
    public static void addDailyHours(HttpResultSubscriber<UploadHttpResult> mApiSubscriber) {
        // Reports stored per-day online time. It reads every entry from DayOnlineTimeSPHelper,
        // skips today, converts each value to whole minutes, sorts the days, drops zero-minute
        // days and posts the rest under dailyConditions. It is not registered with RxApiManager,
        // and nothing here removes the stored entries.
        Observable.just("")
                .debounce(3000, TimeUnit.MILLISECONDS)
                .map(new Func1<String, List<DayOnlineTimeInfo>>() {
                    @Override
                    public List<DayOnlineTimeInfo> call(String s) {
                        // Today's date in yyyy-MM-dd form. An entry whose key equals it is
                        // skipped, so the running total for the current day is left out of the
                        // report.
                        String nowDate = DateTimeUtil.getCurrentDateToString("yyyy-MM-dd");
                        List<DayOnlineTimeInfo> onlineTimeInfos = new ArrayList<>();
                        Map<String, ?> timeMap = DayOnlineTimeSPHelper.getInstance().getAll();
                        for (Map.Entry<String, ?> entry : timeMap.entrySet()) {
                            String reportDailyTime = entry.getKey();
                            // Each stored value must be a Long. Any other stored type makes this
                            // cast throw ClassCastException inside map, which becomes an error in
                            // the stream.
                            long dailyOnlineHours = (long) entry.getValue();
                            if (nowDate.equals(reportDailyTime)) {
                                continue;
                            }
                            // Milliseconds are truncated to whole minutes. For example, 5,400,000
                            // ms / 1000 / 60 = 90 gives "90", while 59,999 ms gives 59 / 60 = 0,
                            // which becomes "0".
                            onlineTimeInfos.add(new DayOnlineTimeInfo(String.valueOf(dailyOnlineHours / 1000 / 60),
                                    reportDailyTime));
                        }
                        // Ordered by DayOnlineTimeInfo's own natural ordering, which requires that
                        // class to be Comparable.
                        Collections.sort(onlineTimeInfos);
                        return onlineTimeInfos;
                    }
                })
                .filter(new Func1<List<DayOnlineTimeInfo>, Boolean>() {
                    @Override
                    public Boolean call(List<DayOnlineTimeInfo> dayOnlineTimeInfos) {
                        // An empty list stops the chain here, so no request is made and the
                        // subscriber only gets onCompleted.
                        return !dayOnlineTimeInfos.isEmpty();
                    }
                })
                .flatMap(new Func1<List<DayOnlineTimeInfo>, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(List<DayOnlineTimeInfo> dayOnlineTimeInfos) {
                        for (int i = 0; i < dayOnlineTimeInfos.size(); i++) {
                            // Days whose minutes came out as "0" are dropped before sending. The
                            // earlier filter has already run, so if every day was zero the
                            // now-empty list is still posted.
                            if ("0".equals(dayOnlineTimeInfos.get(i).getDailyOnlineHours())) {
                                dayOnlineTimeInfos.remove(i);
                                // stay on this index, the next entry has moved into it
                                i--;
                            }
                        }
                        Map map = new HashMap();
                        // The whole list goes under this single key, in the sorted order produced
                        // above.
                        map.put("dailyConditions", dayOnlineTimeInfos);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.addDailyHours(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult>io_main())
                .subscribe(mApiSubscriber);
    }

    /**
     * 同步上传压缩后的日志文件
     *
     * @param filePath
     * @return
     */
    public static HttpResult<HttpResult> addLogFileSyn(String filePath, int logType) {
        // Zips filePath into the path StringUtil.updateFilePathSuffix returns for the suffix zip,
        // uploads that archive as the multipart field file, and returns the server result
        // directly. Zipping and the upload both finish on the calling thread before the method
        // returns.
        try {

            String zipPaht = StringUtil.updateFilePathSuffix(filePath, "zip");
            // ZipUtils.ZipFolder writes the archive to zipPaht before the File is opened, so the
            // upload reads the finished archive.
            ZipUtils.ZipFolder(filePath, zipPaht);
            File file = new File(zipPaht);
            // The part is declared text/plain, whatever the archive holds, and its file name is
            // the archive's own name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), file);
            MultipartBody.Part bodyFile = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

            // logType 1 selects addLogFileSynchronize; every other value, including 0 and
            // negatives, goes to addLogErrorFileSynchronize.
            if (logType != 1) {
                return OtherServiceImp.addLogErrorFileSynchronize(bodyFile);
            } else {
                return OtherServiceImp.addLogFileSynchronize(bodyFile);
            }

        } catch (Exception e) {
            // Any exception from building the path, zipping or uploading is printed and passed to
            // LogUtil.uploadFail with the same logType, and null is returned, so callers must
            // check the result for null.
            e.printStackTrace();
            LogUtil.uploadFail(logType, e.getMessage());
            return null;
        }

    }

    /**
     * 获取签到记录
     *
     * @param keyWord        查询的关键字 允许为空
     * @param mApiSubscriber
     */
    public static void getHistory(String className, final int adminUserId, final String startTime, final String endTime,
                                  final String keyWord, HttpResultSubscriber<HttpResult<List<CheckInRecordInfo>>> mApiSubscriber) {
        // adminUserId -1 means no user filter and leaves that key out. keyWord must not be null,
        // because isEmpty is called on it, and an empty keyWord also leaves its key out. startTime
        // and endTime are always put. For example, -1 with "" yields a map holding only startTime
        // and endTime.
        RxApiManager.get().add(className, "getHistory", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpResult<List<CheckInRecordInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<CheckInRecordInfo>>> call(String s) {
                        Map map = new HashMap();
                        if (adminUserId != -1) {
                            map.put("adminUserId", adminUserId);
                        }
                        map.put("startTime", startTime);
                        map.put("endTime", endTime);
                        if (!keyWord.isEmpty()) {
                            map.put("keyWord", keyWord);
                        }
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getHistory(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<CheckInRecordInfo>>>io_main())
                .subscribe(mApiSubscriber));
    }


    /**
     * 获取签到记录表
     *
     * @param mApiSubscriber
     */
    public static void getSignDetail(String className, final int adminUserId, final String startTime, final String endTime,
                                     final String keyWord, HttpResultSubscriber<HttpResult<CheckInRecord>> mApiSubscriber) {
        // Builds exactly the same query as getHistory, with the same -1 and empty-keyword rules,
        // but calls getSignDetail and gets one CheckInRecord instead of a list.
        RxApiManager.get().add(className, "getSignDetail", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpResult<CheckInRecord>>>() {
                    @Override
                    public Observable<HttpResult<CheckInRecord>> call(String s) {
                        Map map = new HashMap();
                        if (adminUserId != -1) {
                            map.put("adminUserId", adminUserId);
                        }
                        map.put("startTime", startTime);
                        map.put("endTime", endTime);
                        if (!keyWord.isEmpty()) {
                            map.put("keyWord", keyWord);
                        }
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getSignDetail(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<CheckInRecord>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 获取签到排行
     *
     * @param mApiSubscriber
     */
    public static void getSignRanking(String className, final int adminUserId, final String startTime, final String endTime,
                                      final String keyWord, HttpResultSubscriber<HttpResult<List<CheckInRecordInfo>>> mApiSubscriber) {
        // Same query rules as getHistory, sent to getSignRanking; the answer is again a list of
        // CheckInRecordInfo.
        RxApiManager.get().add(className, "getSignRanking", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpResult<List<CheckInRecordInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<CheckInRecordInfo>>> call(String s) {
                        Map map = new HashMap();
                        if (adminUserId != -1) {
                            map.put("adminUserId", adminUserId);
                        }
                        map.put("startTime", startTime);
                        map.put("endTime", endTime);
                        if (!keyWord.isEmpty()) {
                            map.put("keyWord", keyWord);
                        }
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getSignRanking(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<CheckInRecordInfo>>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 签到签离
     *
     * @param address
     * @param mapAxis
     * @param mApiSubscriber
     */
    public static void sign(String className, final String address, final String mapAxis, HttpResultSubscriber<UploadHttpResult> mApiSubscriber) {
        // The address text and the mapAxis string are posted together, both put even when null.
        // Nothing here checks mapAxis's format.
        RxApiManager.get().add(className, "sign", Observable.just("")
                .flatMap(new Func1<String, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(String s) {
                        Map map = new HashMap();
                        map.put("address", address);
                        map.put("mapAxis", mapAxis);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.sign(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 获取签到天数信息
     *
     * @param mApiSubscriber
     */
    public static void getSignCountMesg(String className, Integer userId,
                                        HttpResultSubscriber<HttpResult<SignDaysInfo>> mApiSubscriber) {
        // userId is passed straight to the service as an argument, with no JSON body and no null
        // check.
        RxApiManager.get().add(className, "getSignCountMesg", OtherServiceImp.getSignCountMesg(userId)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<SignDaysInfo>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 签到签离统计
     *
     * @param mApiSubscriber
     */
    public static void getSignStatis(String className, final int adminUserId, final String startTime, final String endTime,
                                     HttpResultSubscriber<HttpResult<CheckInRecordInfo>> mApiSubscriber) {
        // Same adminUserId -1 rule as getHistory but with no keyword, so the map holds at most
        // adminUserId, startTime and endTime.
        RxApiManager.get().add(className, "getSignStatis", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpResult<CheckInRecordInfo>>>() {
                    @Override
                    public Observable<HttpResult<CheckInRecordInfo>> call(String s) {
                        Map map = new HashMap();
                        if (adminUserId != -1) {
                            map.put("adminUserId", adminUserId);
                        }
                        map.put("startTime", startTime);
                        map.put("endTime", endTime);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getSignStatis(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<CheckInRecordInfo>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 查询所有的 word pdf 等资料
     */
    public static void getDesDownload(String className, HttpResultSubscriber<HttpResult<List<TeachingVideoInfo>>>
            mApiSubscriber) {
        RxApiManager.get().add(className, "getDesDownload", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpResult<List<TeachingVideoInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<TeachingVideoInfo>>> call(String s) {
                        Map map = new HashMap();
                        // resType is always 1 here; no caller input reaches this body.
                        map.put("resType", 1);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getDesDownload(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<TeachingVideoInfo>>>io_main())
                .subscribe(mApiSubscriber));


    }

    /**
     * 获取 自考和抽考列表
     *
     * @param mApiSubscriber
     */

    public static void getEvaByPlan(String className, HttpResultSubscriber<HttpResult<List<AssessmentInfo>>> mApiSubscriber) {
        RxApiManager.get().add(className, "getEvaByPlan", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpResult<List<AssessmentInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<AssessmentInfo>>> call(String s) {
                        Map map = new HashMap();
                        // scoreType is always 1, and the method takes no query arguments from the
                        // caller.
                        map.put("scoreType", 1);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getEvaByPlan(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<AssessmentInfo>>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 动态查询列表
     *
     * @param mApiSubscriber
     */
    public static void getEvaOrg(String className, final int planId, final int planType, HttpResultSubscriber<HttpResult<List<EvaOrgInfo>>> mApiSubscriber) {
        // planId and planType are captured finals read inside switchMap, so each retry sends the
        // same pair.
        RxApiManager.get().add(className, "getEvaOrg", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpResult<List<EvaOrgInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<EvaOrgInfo>>> call(String s) {
                        Map map = new HashMap();
                        map.put("planId", planId);
                        map.put("planType", planType);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getEvaOrg(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<EvaOrgInfo>>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 根据路线Id查询子项结果
     *
     * @param mApiSubscriber
     */
    public static void getEvaDataSelf(String className, final int planId, final int planType, final int evaObject,
                                      HttpResultSubscriber<HttpResult<List<AssessmentInfo>>> mApiSubscriber) {
        // Sends planId, planType and evaObject together. All three are primitive ints, so none can
        // be missing from the map.
        RxApiManager.get().add(className, "getEvaDataSelf", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpResult<List<AssessmentInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<AssessmentInfo>>> call(String s) {
                        Map map = new HashMap();
                        map.put("planId", planId);
                        map.put("planType", planType);
                        map.put("evaObject", evaObject);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getEvaDataSelf(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<AssessmentInfo>>>io_main())
                .subscribe(mApiSubscriber));
    }


    /**
     * 批量保存子地址的结果
     *
     * @param evaDataParamList
     * @param mApiSubscriber
     */
    public static void updateBatchEvaData(String className, EvaDataParamList evaDataParamList, HttpResultSubscriber<UploadHttpResult<String>>
            mApiSubscriber) {
        // The whole EvaDataParamList is serialized with GsonUtil.GsonString rather than
        // mapsToJson, so the JSON follows that class's fields.
        RxApiManager.get().add(className, "updateBatchEvaData", Observable.just(evaDataParamList)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<EvaDataParamList, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(EvaDataParamList evaDataParamList) {
                        String rout = GsonUtil.GsonString(evaDataParamList);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.updateBatchEvaData(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<String>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 查询所有的计划
     * 自考 10322
     *
     * @param mApiSubscriber
     */

    public static void getEvaPlan(String className, final int functionId, HttpResultSubscriber<HttpResult<List<AssessmentInfo>>>
            mApiSubscriber) {
        // The body is built once, outside the stream, and shared by both branches and all retries.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{}");
        RxApiManager.get().add(className, "getEvaPlan", Observable.just(functionId)
                .flatMap(new Func1<Integer, Observable<HttpResult<List<AssessmentInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<AssessmentInfo>>> call(Integer id) {
                        // functionId selects the endpoint: 10322 calls getEvaPlan and any other
                        // value calls getIndexSelfByPlan, so 10323 goes to getIndexSelfByPlan.
                        // Comparing the boxed id with an int literal unboxes it, so the test is by
                        // value.
                        if (id == 10322) {
                            return OtherServiceImp.getEvaPlan(body);
                        } else {
                            return OtherServiceImp.getIndexSelfByPlan(body);
                        }
                    }
                }).debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<AssessmentInfo>>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 获取扣分类型
     *
     * @param mApiSubscriber
     */

    public static void getPenaltiesType(String className, HttpResultSubscriber<HttpResult<List<PenaltiesType>>> mApiSubscriber) {
        // Fetches the deduction types with no parameters.
        RxApiManager.get().add(className, "getPenaltiesType", OtherServiceImp.getPenaltiesType()
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<PenaltiesType>>>io_main())
                .subscribe(mApiSubscriber));

    }


    /**
     * 获取路段上的所有人员用户
     *
     * @param mApiSubscriber
     */

    public static void getSectionUser(String className, String rdSectionCode, HttpResultSubscriber<HttpResult<List<SectionUserInfo>>>
            mApiSubscriber) {
        // rdSectionCode is passed straight to the service; no JSON is built here.
        RxApiManager.get().add(className, "getSectionUser", OtherServiceImp.getSectionUser(rdSectionCode)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<SectionUserInfo>>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 添加扣分
     */
    public static void addDeductRecord(String className, Map map, HttpResultSubscriber<UploadHttpResult<String>>
            mApiSubscriber) {
        // The map goes through GsonUtil.GsonString, the general object serializer, instead of
        // mapsToJson. Because this runs per subscription, a retry re-serializes the map.
        RxApiManager.get().add(className, "addDeductRecord", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(Map map) {
                        String rout = GsonUtil.GsonString(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.addDeductRecord(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<String>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 查询业主单位上的每个人员扣分统计
     *
     * @param mApiSubscriber
     */
    public static void getDeductByToUser(String className, Map map, HttpResultSubscriber<HttpResult<DeductByToUserInfo>>
            mApiSubscriber) {
        // Same GsonString handling as addDeductRecord; the answer is a single DeductByToUserInfo.
        RxApiManager.get().add(className, "getDeductByToUser", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<HttpResult<DeductByToUserInfo>>>() {
                    @Override
                    public Observable<HttpResult<DeductByToUserInfo>> call(Map map) {
                        String rout = GsonUtil.GsonString(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getDeductByToUser(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<DeductByToUserInfo>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 拿到动态的排名
     *
     * @param mApiSubscriber
     */
    public static void getEvaIndexLeader(String className, final int planId, final int planType, final Integer areaid, final Integer
            indexObjectType, final Integer pathByEvaObjectId, HttpResultSubscriber<HttpResult<List<AssessmentRingingInfo>>>
                                                 mApiSubscriber) {
        // planId, planType and a fixed isCommon of 2 are always sent. pathByEvaObjectId, areaid
        // and indexObjectType are added only when non-null, so a null leaves its key out entirely.
        // For example, areaid 5 with the other two null sends planId, planType, isCommon and
        // areaid.
        RxApiManager.get().add(className, "getEvaIndexLeader", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpResult<List<AssessmentRingingInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<AssessmentRingingInfo>>> call(String str) {
                        Map map = new HashMap();
                        map.put("planId", planId);
                        map.put("planType", planType);
                        map.put("isCommon", 2);
                        if (pathByEvaObjectId != null) {
                            map.put("pathByEvaObjectId", pathByEvaObjectId);
                        }
                        if (areaid != null) {
                            map.put("areaid", areaid);
                        }
                        if (indexObjectType != null) {
                            map.put("indexObjectType", indexObjectType);
                        }
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getEvaIndexLeader(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<AssessmentRingingInfo>>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 查询线的信息
     *
     * @param mApiSubscriber
     */
    public static void getPathPlanById(String className, final int id, HttpResultSubscriber<HttpResult<AssessmentLineInfo>>
            mApiSubscriber) {
        RxApiManager.get().add(className, "getPathPlanById", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpResult<AssessmentLineInfo>>>() {
                    @Override
                    public Observable<HttpResult<AssessmentLineInfo>> call(String str) {
                        Map map = new HashMap();
                        // The primitive id is boxed into the map and is the only field sent.
                        map.put("id", id);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getPathPlanById(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<AssessmentLineInfo>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 查询扣分信息
     *
     * @param mApiSubscriber
     */

    public static void getDeductPage(String className, final Map map, HttpResultSubscriber<HttpPageResult<PenaltiesInfo>>
            mApiSubscriber) {
        // Paging and filters come wholly from the caller's map, serialized inside switchMap on
        // each subscription.
        RxApiManager.get().add(className, "getDeductPage", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<HttpPageResult<PenaltiesInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<PenaltiesInfo>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getDeductPage(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<PenaltiesInfo>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 获取动态下面的业主单位
     *
     * @param mApiSubscriber
     */
    public static void getEvaPathOrg(String className, final Map map, HttpResultSubscriber<HttpResult<List<EvaOrgInfo>>>
            mApiSubscriber) {
        // The map is serialized per subscription; the result is a list of EvaOrgInfo for the path
        // described in the map.
        RxApiManager.get().add(className, "getEvaPathOrg", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<HttpResult<List<EvaOrgInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<EvaOrgInfo>>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getEvaPathOrg(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<EvaOrgInfo>>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * Sends the caller's map, serialized per subscription, to OtherServiceImp.delPathPlan; the
     * answer is an untyped UploadHttpResult.
     */
    public static void delPathPlan(String className, final Map map, HttpResultSubscriber<UploadHttpResult>
            mApiSubscriber) {
        RxApiManager.get().add(className, "delPathPlan", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.delPathPlan(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * Counterpart of delPathPlan with the same map-to-JSON handling, sent to
     * OtherServiceImp.addPathPlan.
     */
    public static void addPathPlan(String className, final Map map, HttpResultSubscriber<UploadHttpResult> mApiSubscriber) {
        RxApiManager.get().add(className, "addPathPlan", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.addPathPlan(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 获取每天的评价 指标
     *
     * @param mApiSubscriber
     */
    public static void getEvaIndexResult(String className, final int planId, final int evaObject, final int typeId,
                                         HttpResultSubscriber<HttpResult<List<AssessmentInfo>>> mApiSubscriber) {
        // isCommon is fixed at 2 and result is derived from typeId. For example, typeId 10322 with
        // planId 7 and evaObject 3 sends planId 7, evaObject 3, isCommon 2 and result 1; any other
        // typeId sends result 2.
        RxApiManager.get().add(className, "getEvaIndexResult", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpResult<List<AssessmentInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<AssessmentInfo>>> call(String str) {
                        Map map = new HashMap();
                        map.put("planId", planId);
                        map.put("evaObject", evaObject);
                        map.put("isCommon", 2);
                        if (typeId == 10322) {
                            map.put("result", 1);
                        } else {
                            map.put("result", 2);
                        }
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getEvaIndexResult(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<AssessmentInfo>>>io_main())
                .subscribe(mApiSubscriber));


    }

    /**
     * 查询工作动态列表
     *
     * @param areaid
     * @param pageNo
     * @param pageSize
     * @param mApiSubscriber
     */
    public static void getMessageWorkPage(String className, final Integer areaid, final int pageNo, final int pageSize, final
    String startTime, final String endTime, final String keyWord, HttpResultSubscriber<HttpPageResult<WorkMovingInfo>>
                                                  mApiSubscriber) {
        // Renames fields for the server: areaid is sent as selection and keyWord as title. All six
        // keys are put on every call, with nulls left to mapsToJson.
        RxApiManager.get().add(className, "getMessageWorkPage", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpPageResult<WorkMovingInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<WorkMovingInfo>> call(String str) {
                        Map map = new HashMap();
                        map.put("pageNo", pageNo);
                        map.put("pageSize", pageSize);
                        map.put("selection", areaid);
                        map.put("title", keyWord);
                        map.put("startTime", startTime);
                        map.put("endTime", endTime);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getMessageWorkPage(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<WorkMovingInfo>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 工作动态添加
     *
     * @param bean
     * @param mApiSubscriber
     */
    public static void addWorkMoving(String className, final boolean isEdit, final List<AnnexUpdateInfo> requestImgs, WorkMovingInfo
            bean, final StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<Object>> mApiSubscriber) {
        // Same four-stage shape as addNotice: status text on main, photo conversion on io,
        // reporting text on main, upload on io. Unlike addNotice, the caller's WorkMovingInfo is
        // changed directly through setImageList. isEdit is handed through to
        // OtherServiceImp.addWorkMoving. The retry sits after all stages, so every photo is
        // converted again on a retry.
        RxApiManager.get().add(className, "addWorkMoving", Observable.just(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<WorkMovingInfo, WorkMovingInfo>() {
                    @Override
                    public WorkMovingInfo call(WorkMovingInfo bean) {
                        // requestImgs may be null here and in the next stage; the uploading text
                        // appears only when it has entries.
                        if (requestImgs != null && !requestImgs.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传...");
                        }
                        return bean;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<WorkMovingInfo, WorkMovingInfo>() {
                    @Override
                    public WorkMovingInfo call(WorkMovingInfo bean) {
                        if (requestImgs != null && !requestImgs.isEmpty()) {
                            // The strings keep the order of requestImgs, so the nth string belongs
                            // to the nth AnnexUpdateInfo.
                            List<String> base64s = new ArrayList<>();
                            for (AnnexUpdateInfo updateInfo : requestImgs) {
                                base64s.add(BitmapUtil.photoToBase64(updateInfo.getFilePath()));
                            }
                            // This replaces any image list the bean already held. Without images,
                            // the bean's existing list is left as it was.
                            bean.setImageList(base64s);
                            return bean;
                        } else {
                            return bean;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<WorkMovingInfo, WorkMovingInfo>() {
                    @Override
                    public WorkMovingInfo call(WorkMovingInfo map) {
                        // Shown for every submission, with or without images, right before the
                        // upload stage.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return map;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<WorkMovingInfo, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(WorkMovingInfo bean) {
                        return OtherServiceImp.addWorkMoving(isEdit, bean);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 指定id 删除工作动态
     *
     * @param id
     * @param mApiSubscriber
     */
    public static void deleteWorkMoving(String className, Integer id, String provKeyno, HttpResultSubscriber<UploadHttpResult<Object>> mApiSubscriber) {
        // TextUtils.isEmpty treats both null and "" as empty, so either becomes a null provKeyno
        // in the body; any other value is sent unchanged.
        Map map = new HashMap();
        map.put("id", id);
        map.put("provKeyno", TextUtils.isEmpty(provKeyno) ? null : provKeyno);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(className, "deleteWorkMoving", OtherServiceImp.deleteWorkMoving(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 指定id 查询工作动态
     *
     * @param id
     * @param mApiSubscriber
     */
    public static void getWorkMoving(String className, Integer id, String provKeyno, HttpResultSubscriber<HttpResult<WorkMovingInfo>>
            mApiSubscriber) {
        // Same id and provKeyno handling as deleteWorkMoving, sent to getWorkMoving and answered
        // with one WorkMovingInfo.
        Map map = new HashMap();
        map.put("id", id);
        map.put("provKeyno", TextUtils.isEmpty(provKeyno) ? null : provKeyno);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(className, "getWorkMoving", OtherServiceImp.getWorkMoving(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<WorkMovingInfo>>io_main())
                .subscribe(mApiSubscriber));

    }


    /**
     * @param videoType      视频类型 1为小视频 2为会议
     * @param videoStatus    1接听 2是挂断
     * @param receiveId      视频的发送用户id
     * @param mApiSubscriber
     */
    public static void toVideo(final int videoType, final String videoStatus, final int receiveId, HttpResultSubscriber<UploadHttpResult>
            mApiSubscriber) {
        // Not registered with RxApiManager, so only mApiSubscriber tracks this subscription. The
        // single receiveId is wrapped in a one-element list under the key receiveIdS, and
        // videoStatus goes as a string.
        Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(String str) {
                        Map map = new HashMap();
                        map.put("videoType", videoType);
                        map.put("videoStatus", videoStatus);
                        List<Integer> receiveIds = new ArrayList<>();
                        receiveIds.add(receiveId);
                        map.put("receiveIdS", receiveIds);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.toVideo(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult>io_main())
                .subscribe(mApiSubscriber);
    }

    /**
     * @param roomid         视频会议的房间号
     * @param isChat         1接听 2是挂断
     * @param mApiSubscriber
     */
    public static void changChat(final String roomid, final @isChat int isChat, HttpResultSubscriber<UploadHttpResult>
            mApiSubscriber) {
        // Sends roomid and the isChat int unchanged. Like toVideo, this call is not registered
        // with RxApiManager.
        Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(String str) {
                        Map map = new HashMap();
                        map.put("roomid", roomid);
                        map.put("isChat", isChat);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.changChat(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult>io_main())
                .subscribe(mApiSubscriber);
    }

    /**
     * getOneItemByCode
     * 获取公交网址
     *
     * @param mApiSubscriber
     */
    public static void getOneItemByCode(String className, HttpResultSubscriber<HttpResult<BusNetAdressInfo>>
            mApiSubscriber) {
        RxApiManager.get().add(className, "getOneItemByCode", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpResult<BusNetAdressInfo>>>() {
                    @Override
                    public Observable<HttpResult<BusNetAdressInfo>> call(String str) {
                        Map map = new HashMap();
                        // The dictionary type code is fixed here. getAppConfig sends the same key
                        // with a code the caller chooses.
                        map.put("dictionaryTypeCode", "transit_url");
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getOneItemByCode(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<BusNetAdressInfo>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 根据厂商名称获取权限设置的图片
     *
     * @param firmName       厂商名称
     * @param mApiSubscriber
     */
    public static void getFirmImg(String className, final String firmName, HttpResultSubscriber<HttpResult<List<PmImgBean>>>
            mApiSubscriber) {
        RxApiManager.get().add(className, "getFirmImg", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpResult<List<PmImgBean>>>>() {
                    @Override
                    public Observable<HttpResult<List<PmImgBean>>> call(String str) {
                        Map map = new HashMap();
                        // The firm name is the only query field and is put even when null or
                        // empty.
                        map.put("firmName", firmName);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getFirmImg(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<PmImgBean>>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 分页查询乘客运营上的备案
     *
     * @param map
     * @param mApiSubscriber
     */

    public static void getPassPersonsMesPage(String className, final Map<String, Object> map, HttpResultSubscriber<HttpPageResult<CarRegisterInfo>>
            mApiSubscriber) {
        // The caller's typed query map is serialized inside switchMap and answered with a page of
        // CarRegisterInfo.
        RxApiManager.get().add(className, "getPassPersonsMesPage", Observable.just(map)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<CarRegisterInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<CarRegisterInfo>> call(Map<String, Object> map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getPassPersonsMesPage(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<CarRegisterInfo>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 乘客运营上的备案
     *
     * @param carRegisterInfo
     * @param mApiSubscriber
     */
    public static void addPassPersons(String className, CarRegisterInfo carRegisterInfo, HttpResultSubscriber<UploadHttpResult>
            mApiSubscriber) {
        RxApiManager.get().add(className, "addPassPersons", Observable.just(carRegisterInfo)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<CarRegisterInfo, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(CarRegisterInfo bean) {
                        // The CarRegisterInfo object is serialized whole with GsonString on each
                        // subscription, so a retry sends its current field values.
                        String rout = GsonUtil.GsonString(bean);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.addPassPersons(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 新的备案接口
     *
     * @param map
     * @param mApiSubscriber
     */
    public static void addRegister(String className, Map map, HttpResultSubscriber<UploadHttpResult>
            mApiSubscriber) {
        RxApiManager.get().add(className, "addRegister", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(Map map) {
                        // The map goes through GsonString rather than mapsToJson, the same as
                        // addDeductRecord.
                        String rout = GsonUtil.GsonString(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.addRegister(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 乘客运营上的记录
     *
     * @param map
     * @param mApiSubscriber
     */

    public static void getRegisterPage(String className, final Map<String, Object> map, HttpResultSubscriber<HttpPageResult<ReadCarInfo>>
            mApiSubscriber) {
        // Filters and paging come from the caller's map; the result is a page of ReadCarInfo.
        RxApiManager.get().add(className, "getRegisterPage", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<ReadCarInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<ReadCarInfo>> call(Map<String, Object> map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getRegisterPage(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<ReadCarInfo>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 根据字段查询所有的Code
     *
     * @param dictionaryTypeCode
     * @param mApiSubscriber
     */
    public static void getAppConfig(String dictionaryTypeCode, HttpResultSubscriber<HttpResult<List<AppConfig>>> mApiSubscriber) {
        // Not registered with RxApiManager, and it composes io_all instead of io_main, unlike most
        // requests here. The map holding dictionaryTypeCode is built before the chain starts.
        Map<String, Object> map = new HashMap<>();
        map.put("dictionaryTypeCode", dictionaryTypeCode);
        Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpResult<List<AppConfig>>>>() {
                    @Override
                    public Observable<HttpResult<List<AppConfig>>> call(Map<String, Object> map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getAppConfig(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<AppConfig>>>io_all())
                .subscribe(mApiSubscriber);
    }

    /**
     * 从web端获取用户信息
     *
     * @param mApiSubscriber
     */
    public static void getUserById(HttpResultSubscriber<HttpResult<List<AdminUserVOS>>> mApiSubscriber, int... userIds) {

        // The varargs ids are copied into a list in argument order and passed to getUserByIds.
        // Calling with no ids sends an empty userIds list.
        List<Integer> list = new ArrayList<>();

        for (int userId : userIds) list.add(userId);
        getUserByIds(list, mApiSubscriber);

    }

    /**
     * 从web端获取多个用户信息
     *
     * @param userIds
     * @param mApiSubscriber
     */
    public static void getUserByIds(final List<Integer> userIds, HttpResultSubscriber<HttpResult<List<AdminUserVOS>>> mApiSubscriber) {
        // Sends the ids under userIds. This call is not registered with RxApiManager.
        Map<String, Object> map = new HashMap<>();
        map.put("userIds", userIds);
        Observable.just(map)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpResult<List<AdminUserVOS>>>>() {
                    @Override
                    public Observable<HttpResult<List<AdminUserVOS>>> call(Map<String, Object> map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getUserByIds(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<AdminUserVOS>>>io_main())
                .subscribe(mApiSubscriber);
    }

    /**
     * 获取系统的域名
     */
    public static void getSystemDomain(HttpResultSubscriber<HttpResult<String>> mApiSubscriber) {
        // No parameters and no registration; the domain comes back as a String inside HttpResult.
        OtherServiceImp.getSystemDomain()
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<String>>io_main())
                .subscribe(mApiSubscriber);
    }

    /**
     * tRTC下的WEB端
     * 查询用户是否发起了主动的挂断
     *
     * @param userId
     * @param roomNumber
     */
    public static void getIsHangUpMeet(String userId, String roomNumber, HttpResultSubscriber<HttpResult<Boolean>> mApiSubscriber) {
        // userId is sent under initiatorAccount, next to roomNumber; the answer is a Boolean in
        // HttpResult.
        Map<String, Object> map = new HashMap<>();
        map.put("initiatorAccount", userId);
        map.put("roomNumber", roomNumber);


        Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpResult<Boolean>>>() {
                    @Override
                    public Observable<HttpResult<Boolean>> call(Map<String, Object> map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getIsHangUpMeet(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<Boolean>>io_main())
                .subscribe(mApiSubscriber);
    }

    /**
     * 给指定的用户发送呼叫通知
     *
     * @param userId
     * @param roomNumber
     */
    public static void pushTRTCWEBCall(List<String> userId, String roomNumber, String type, HttpResultSubscriber<HttpResult<Object>> mApiSubscriber) {

        // The account list, room number and type string go in one request, so a single call covers
        // every listed account.
        Map<String, Object> map = new HashMap<>();
        map.put("accounts", userId);
        map.put("roomNumber", roomNumber);
        map.put("type", type);


        Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpResult<Object>>>() {
                    @Override
                    public Observable<HttpResult<Object>> call(Map<String, Object> map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.pushTRTCWEBCall(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<Object>>io_main())
                .subscribe(mApiSubscriber);
    }

    /**
     * 给自己或者别人发送挂断的回执
     *
     * @param userId
     * @param roomNumber
     */
    public static void pushRTCWEBHangUp(List<String> userId, String roomNumber, HttpResultSubscriber<HttpResult<Object>> mApiSubscriber) {

        // Same as pushTRTCWEBCall but with no type field; the list is again sent whole.
        Map<String, Object> map = new HashMap<>();
        map.put("accounts", userId);
        map.put("roomNumber", roomNumber);


        Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpResult<Object>>>() {
                    @Override
                    public Observable<HttpResult<Object>> call(Map<String, Object> map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.pushRTCWEBHangUp(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<Object>>io_main())
                .subscribe(mApiSubscriber);
    }

    /**
     * 判断是否可以开始巡查
     *
     * @param time
     * @param mApiSubscriber
     */
    public static void canInspectStartThread(final long time, HttpResultSubscriber<HttpResult<Boolean>> mApiSubscriber) {
        // time is passed straight to the service as a long argument; the Boolean answer is
        // delivered to mApiSubscriber without registration.
        OtherServiceImp.canInspectStartThread(time)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<Boolean>>io_main())
                .subscribe(mApiSubscriber);
    }


    /**
     * 查询仍在进行中的视频会议
     *
     * @param mApiSubscriber
     */

    public static void getIsKeepMeet(HttpResultSubscriber<HttpResult<List<VideoMeetInfo>>> mApiSubscriber) {
        // No parameters and no registration; the result lists VideoMeetInfo entries.
        OtherServiceImp.getIsKeepMeet()
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<VideoMeetInfo>>>io_main())
                .subscribe(mApiSubscriber);
    }

    /**
     * 上报用户长连接的clientId
     *
     * @param clientId
     * @param mApiSubscriber
     */
    public static void addUserChannelAttr(String clientId, HttpResultSubscriber<UploadHttpResult<Object>> mApiSubscriber) {
        // clientId goes straight to the service as an argument. No JSON body is built, and nothing
        // is registered.
        OtherServiceImp.addUserChannelAttr(clientId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(mApiSubscriber);
    }

    /**
     * 获取酒测list
     *
     * @param mapQuery
     * @param mApiSubscriber
     */

    public static void getAlcoholTesterPage(String className, final Map<String, Object> mapQuery,
                                            HttpResultSubscriber<HttpPageResult<AlcoholTesterInfo>> mApiSubscriber) {
        // The query map is serialized inside switchMap on each subscription; the result is a page
        // of AlcoholTesterInfo.
        RxApiManager.get().add(className, "getAlcoholTesterPage", Observable.just(mapQuery)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<AlcoholTesterInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<AlcoholTesterInfo>> call(Map<String, Object> mapQuery) {
                        String rout = GsonUtil.mapsToJson(mapQuery);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getAlcoholTesterPage(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<AlcoholTesterInfo>>io_main())
                .subscribe(mApiSubscriber));


    }

    /**
     * diseaseGatherPage  分页查询
     *
     * @param mApiSubscriber
     */

    public static void getDiseaseGatherPageOfLogin(String className, final Map<String, Object> mapQuery,
                                                   HttpResultSubscriber<HttpPageResult<DiseaseIdentifyInfo>> mApiSubscriber) {
        // Same per-subscription serialization; the answer is a page of DiseaseIdentifyInfo.
        RxApiManager.get().add(className, "getDiseaseGatherPageOfLogin", Observable.just(mapQuery)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<DiseaseIdentifyInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<DiseaseIdentifyInfo>> call(Map<String, Object> LoginMap) {
                        String rout = GsonUtil.mapsToJson(LoginMap);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getDiseaseGatherPageOfLogin(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<DiseaseIdentifyInfo>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 车道设备列表
     *
     * @param mApiSubscriber
     */
    public static void getLawEIDevices(String className, HttpResultSubscriber<HttpResult<LawEiInfo>> mApiSubscriber) {
        Map map = new HashMap();
        // The body is serialized from an empty map, so the request carries no filter fields.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(className, "getLawEIDevices", OtherServiceImp.getLawEIDevices(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<LawEiInfo>>io_main())
                .subscribe(mApiSubscriber));
    }


    /**
     * The map is serialized immediately, so the body is fixed for all retries. It composes io_all
     * rather than io_main.
     */
    public static void getLawEITrack(String className, Map map, HttpResultSubscriber<HttpResult<LawEiTrack>> mApiSubscriber) {
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(className, "getLawEITrack", OtherServiceImp.getLawEITrack(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<LawEiTrack>>io_all())
                .subscribe(mApiSubscriber));
    }

    /**
     * Same eager body and io_all transformer as getLawEITrack, but the answer is a raw String
     * instead of LawEiTrack.
     */
    public static void getNewLawEITrack(String className, Map map, HttpResultSubscriber<HttpResult<String>> mApiSubscriber) {
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(className, "getNewLawEITrack", OtherServiceImp.getNewLawEITrack(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<String>>io_all())
                .subscribe(mApiSubscriber));
    }


    /**
     * 病害识别设备列表
     *
     * @param mapQuery
     * @param mApiSubscriber
     */

    public static void getDiseaseDevicePage(String className, final Map<String, Object> mapQuery,
                                            HttpResultSubscriber<HttpPageResult<DiseaseDeviceInfo>> mApiSubscriber) {
        // The caller's query map is serialized per subscription; the answer is a page of
        // DiseaseDeviceInfo.
        RxApiManager.get().add(className, "getDiseaseDevicePage", Observable.just(mapQuery)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<DiseaseDeviceInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<DiseaseDeviceInfo>> call(Map<String, Object> mapQuery) {
                        String rout = GsonUtil.mapsToJson(mapQuery);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getDiseaseDevicePage(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<DiseaseDeviceInfo>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 获取对应的分管领导
     *
     * @param mApiSubscriber
     */

    public static void getPatrolUser(String className, HttpResultSubscriber<HttpResult<List<AdminUserVOS>>> mApiSubscriber) {
        // No parameters; answers with a list of AdminUserVOS.
        RxApiManager.get().add(className, "getPatrolUser", OtherServiceImp.getPatrolUser()
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<AdminUserVOS>>>io_main())
                .subscribe(mApiSubscriber));


    }

    /**
     * 获取手机号码并且进行验证的操作
     *
     * @param mApiSubscriber
     */

    public static void sendVerify(String className, String deviceSn, HttpResultSubscriber<UploadHttpResult<Object>> mApiSubscriber) {
        // deviceSn is the only field. The body is built eagerly and reused by every retry.
        Map map = new HashMap();
        map.put("deviceSn", deviceSn);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(className, "sendVerify", OtherServiceImp.sendVerify(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(mApiSubscriber));


    }

    /**
     * 手机验证成功后才能查询到底图的信息
     *
     * @param mApiSubscriber
     */
    public static void getVerImg(String className, String deviceSn, HttpResultSubscriber<HttpResult<DiseaseDeviceImgInfo>> mApiSubscriber) {
        Map map = new HashMap();
        map.put("deviceSn", deviceSn);
        String rout = GsonUtil.mapsToJson(map);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        // Observable.timer holds the request back for three seconds before flatMap calls
        // getVerImg. Retry resubscribes to the timer, so every retried attempt also waits three
        // seconds. The body is built once and shared.
        RxApiManager.get().add(className, "getVerImg", Observable.timer(3, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<HttpResult<DiseaseDeviceImgInfo>>>() {
                    @Override
                    public Observable<HttpResult<DiseaseDeviceImgInfo>> call(Long tick) {
                        return OtherServiceImp.getVerImg(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<DiseaseDeviceImgInfo>>io_main())
                .subscribe(mApiSubscriber));


    }


    /**
     * 添加设备
     */
    public static void addDevice(String className, final Map<String, Object> mapQuery,
                                 HttpResultSubscriber<HttpResult<String>> mApiSubscriber) {
        RxApiManager.get().add(className, "addDevice", Observable.just(mapQuery)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpResult<String>>>() {
                    @Override
                    public Observable<HttpResult<String>> call(Map<String, Object> mapQuery) {
                        // The device map is serialized inside switchMap; the answer is a String in
                        // HttpResult.
                        String rout = GsonUtil.mapsToJson(mapQuery);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.addDevice(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<String>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 版本升级记录列表
     */
    public static void getDiseaseVersionPage(String className, final Map<String, Object> mapQuery,
                                             HttpResultSubscriber<HttpPageResult<DiseaseVersion>> mApiSubscriber) {
        RxApiManager.get().add(className, "getDiseaseVersionPage", Observable.just(mapQuery)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<DiseaseVersion>>>() {
                    @Override
                    public Observable<HttpPageResult<DiseaseVersion>> call(Map<String, Object> mapQuery) {
                        // Paging and filters come from the caller's map; the result is a page of
                        // DiseaseVersion.
                        String rout = GsonUtil.mapsToJson(mapQuery);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getDiseaseVersionPage(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<DiseaseVersion>>io_main())
                .subscribe(mApiSubscriber));
    }


    /**
     * 根据 条件查询智能病害列表
     */

    public static void getGatherDealPage(String className, final Map<String, Object> mapQuery,
                                         HttpResultSubscriber<HttpPageResult<DiseaseOpRecord>> mApiSubscriber) {
        RxApiManager.get().add(className, "getGatherDealPage", Observable.just(mapQuery)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<DiseaseOpRecord>>>() {
                    @Override
                    public Observable<HttpPageResult<DiseaseOpRecord>> call(Map<String, Object> mapQuery) {
                        // Same handling, answered with a page of DiseaseOpRecord.
                        String rout = GsonUtil.mapsToJson(mapQuery);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getGatherDealPage(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<DiseaseOpRecord>>io_main())
                .subscribe(mApiSubscriber));
    }


    /**
     * 查询病害处理记录列表
     */

    public static void getGatherDealList(String className, final Map<String, Object> mapQuery,
                                         HttpResultSubscriber<HttpResult<List<DiseaseOpRecord>>> mApiSubscriber) {
        RxApiManager.get().add(className, "getGatherDealList", Observable.just(mapQuery)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpResult<List<DiseaseOpRecord>>>>() {
                    @Override
                    public Observable<HttpResult<List<DiseaseOpRecord>>> call(Map<String, Object> mapQuery) {
                        // Unlike getGatherDealPage, the answer is a plain list of DiseaseOpRecord
                        // rather than a page.
                        String rout = GsonUtil.mapsToJson(mapQuery);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getGatherDealList(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<DiseaseOpRecord>>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 获取主管用户
     */
    public static void getMasterUser(String className, HttpResultSubscriber<HttpResult<List<AdminUserVOS>>> mApiSubscriber) {
        // No parameters; returns a list of AdminUserVOS.
        RxApiManager.get().add(className, "getMasterUser", OtherServiceImp.getMasterUser()
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<AdminUserVOS>>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 进行上报
     */
    public static void gatherDealReport(String className, final Map<String, Object> mapQuery,
                                        HttpResultSubscriber<HttpResult<String>> mApiSubscriber) {
        RxApiManager.get().add(className, "gatherDealReport", Observable.just(mapQuery)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpResult<String>>>() {
                    @Override
                    public Observable<HttpResult<String>> call(Map<String, Object> mapQuery) {
                        // The report map is serialized per subscription; the answer is a String in
                        // HttpResult.
                        String rout = GsonUtil.mapsToJson(mapQuery);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.gatherDealReport(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<String>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 标注处理
     */

    public static void diseaseGatherUpd(String className, final Map<String, Object> mapQuery,
                                        HttpResultSubscriber<HttpResult<String>> mApiSubscriber) {
        RxApiManager.get().add(className, "diseaseGatherUpd", Observable.just(mapQuery)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpResult<String>>>() {
                    @Override
                    public Observable<HttpResult<String>> call(Map<String, Object> mapQuery) {
                        // Same per-subscription serialization, sent to diseaseGatherUpd.
                        String rout = GsonUtil.mapsToJson(mapQuery);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.diseaseGatherUpd(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<String>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 完工通知以后，就可以进行处理结果是否满意的记录
     */

    public static void diseaseGatherDealCheck(String className, final Map<String, Object> mapQuery,
                                              HttpResultSubscriber<HttpResult<String>> mApiSubscriber) {
        RxApiManager.get().add(className, "diseaseGatherDealCheck", Observable.just(mapQuery)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpResult<String>>>() {
                    @Override
                    public Observable<HttpResult<String>> call(Map<String, Object> mapQuery) {
                        // Same handling, sent to diseaseGatherDealCheck.
                        String rout = GsonUtil.mapsToJson(mapQuery);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.diseaseGatherDealCheck(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<String>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 路面病害录入列表
     *
     * @param mapQuery
     * @param mApiSubscriber
     */

    public static void getDiseaseCollectList(String className, final Map<String, Object> mapQuery,
                                             HttpResultSubscriber<HttpPageResult<DiseaseCollectInfo>> mApiSubscriber) {
        RxApiManager.get().add(className, "getDiseaseCollectList", Observable.just(mapQuery)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<DiseaseCollectInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<DiseaseCollectInfo>> call(Map<String, Object> mapQuery) {
                        // The query map is serialized inside switchMap; the answer is a page of
                        // DiseaseCollectInfo.
                        String rout = GsonUtil.mapsToJson(mapQuery);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getDiseaseCollectList(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<DiseaseCollectInfo>>io_main())
                .subscribe(mApiSubscriber));
    }


    /**
     * 根据id查询病害录入的采集点
     *
     * @param mapQuery
     * @param mApiSubscriber
     */
    public static void getItemCollectionById(String className, final Map<String, Object> mapQuery,
                                             HttpResultSubscriber<HttpResult<List<DiseaseCollectPointInfo>>> mApiSubscriber) {
        RxApiManager.get().add(className, "getItemCollectionById", Observable.just(mapQuery)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpResult<List<DiseaseCollectPointInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<DiseaseCollectPointInfo>>> call(Map<String, Object> mapQuery) {
                        // Same handling; the answer is a list of DiseaseCollectPointInfo
                        // collection points.
                        String rout = GsonUtil.mapsToJson(mapQuery);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.getItemCollectionById(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<DiseaseCollectPointInfo>>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 添加病害
     *
     * @param mapQuery
     * @param mApiSubscriber
     */

    public static void addDiseaseCollect(String className, final DiseaseCollectUpload mapQuery, final boolean isBase64,
                                         HttpResultSubscriber<UploadHttpResult<String>> mApiSubscriber) {
        RxApiManager.get().add(className, "addDiseaseCollect", Observable.just(mapQuery)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<DiseaseCollectUpload, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(DiseaseCollectUpload mapQuery) {
                        // With isBase64 true, the panorama path and each non-empty child picture
                        // path are replaced in place on the caller's object by the string
                        // BitmapUtil.photoToBase64(path, true) returns. With false, the paths are
                        // sent as they stand.
                        if (isBase64) {
                            mapQuery.setPanorama(BitmapUtil.photoToBase64(mapQuery.getPanorama(), true));
                            if (mapQuery.getItemList() != null) {
                                for (DiseaseCollectUploadChid diseaseCollectUploadChid : mapQuery.getItemList()) {
                                    // TextUtils.isEmpty catches both null and "", so such children
                                    // end up with a null picture rather than an empty string.
                                    if (!TextUtils.isEmpty(diseaseCollectUploadChid.getPicture()))
                                        diseaseCollectUploadChid.setPicture(BitmapUtil.photoToBase64(diseaseCollectUploadChid
                                                        .getPicture(), true)
                                        );
                                    else diseaseCollectUploadChid.setPicture(null);

                                }
                            }
                        }

                        // The whole DiseaseCollectUpload, with any replaced pictures, is
                        // serialized with GsonString.
                        String rout = GsonUtil.GsonString(mapQuery);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.addDiseaseCollect(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .map(new Func1<UploadHttpResult<String>, UploadHttpResult<String>>() {
                    @Override
                    public UploadHttpResult<String> call(UploadHttpResult<String> stringHttpResult) {
                        // This runs after retry, only on the result that reaches the subscriber,
                        // and appends the upload's id to the returned text. For example, data "ok"
                        // with id 12 becomes "okdiseaseId:12", and null data with id 12 becomes
                        // "diseaseId:12".
                        stringHttpResult.setData((null != stringHttpResult.getData() ? stringHttpResult.getData() : "") +
                                "diseaseId:" + mapQuery.getId());
                        return stringHttpResult;

                    }
                })
                .compose(TransformUtils.<UploadHttpResult<String>>io_main())
                .subscribe(mApiSubscriber));


    }

    /**
     * 获取所有的病害类型
     *
     * @param mApiSubscriber
     */
    public static void getCollectionType(String className, HttpResultSubscriber<HttpResult<List<DiseaseType>>> mApiSubscriber) {
        // No parameters; answers with the list of DiseaseType values.
        RxApiManager.get().add(className, "getCollectionType", OtherServiceImp.getCollectionType()
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<DiseaseType>>>io_main())
                .subscribe(mApiSubscriber));


    }

    /**
     * 获取对应线的桩号的范围
     * 前端进行比对  然后看看是否符合规则
     *
     * @param rdPathCode
     * @param mApiSubscriber
     */

    public static void getDiseaseRoadPathCodeScope(String className, String rdPathCode, HttpResultSubscriber<HttpResult<List<DiseaseLineScope>>>
            mApiSubscriber) {
        // rdPathCode is passed straight to the service; the answer is a list of DiseaseLineScope
        // ranges.
        RxApiManager.get().add(className, "getDiseaseRoadPathCodeScope", OtherServiceImp.getDiseaseRoadPathCodeScope(rdPathCode)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<DiseaseLineScope>>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 删除病害录入
     */

    public static void deleteCollection(String className, int id, HttpResultSubscriber<UploadHttpResult<String>> mApiSubscriber) {
        // The primitive id is boxed into a one-entry map, which switchMap serializes on each
        // subscription.
        Map<String, Object> mapQuery = new HashMap<>();
        mapQuery.put("id", id);
        RxApiManager.get().add(className, "deleteCollection", Observable.just(mapQuery)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(Map<String, Object> mapQuery) {
                        String rout = GsonUtil.mapsToJson(mapQuery);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.deleteCollection(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<String>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 获取公交线路
     *
     * @param mapQuery
     * @param mApiSubscriber
     */
    public static void getBusLine(String className, final Map mapQuery, HttpResultSubscriber<HttpResult<List<PassengerInfo>>>
            mApiSubscriber) {
        // The caller's map is serialized immediately, so every retry reuses the same body.
        String rout = GsonUtil.mapsToJson(mapQuery);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(className, "getBusLine", OtherServiceImp.getBusLine(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<PassengerInfo>>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 获取村列表
     *
     * @param mapQuery
     * @param mApiSubscriber
     */
    public static void getCdVillageList(String className, final Map mapQuery, HttpResultSubscriber<HttpResult<List<VillageInfo>>>
            mApiSubscriber) {
        // Same eager body as getBusLine; the answer is a list of VillageInfo.
        String rout = GsonUtil.mapsToJson(mapQuery);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(className, "getCdVillageList", OtherServiceImp.getCdVillageList(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<VillageInfo>>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 根据区域获取道路监控配置
     *
     * @param areaid
     * @param mApiSubscriber
     */
    public static void getMonitorConfDetail(String className, final int areaid, HttpResultSubscriber<HttpResult<List<RoadMonitorInfo>>>
            mApiSubscriber) {
        Map map = new HashMap();
        // areaid is a primitive int, so it is always present in the body.
        map.put("areaid", areaid);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(className, "getMonitorConfDetail", OtherServiceImp.getMonitorConfDetail(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<RoadMonitorInfo>>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 记录导出
     *
     * @param className
     * @param path
     * @param fileName
     * @param obRequest
     * @param mApiSubscriber
     */
    public static void export(String className, final String path, final String fileName, Observable<ResponseBody> obRequest,
                              HttpResultSubscriber<Uri> mApiSubscriber) {

        // The caller supplies the download observable. This method adds retry, then maps the
        // ResponseBody to a Uri through FileUtil.uriToInPutStream(path, fileName, stream). Because
        // retry sits before map, a failure in the map step is not retried. The key is className
        // followed by export.
        RxApiManager.get().add(className, className + "export", obRequest
                .retry(new HttpSessionIdExpireFun())
                .map(new Func1<ResponseBody, Uri>() {
                    @Override
                    public Uri call(ResponseBody body) {
                        InputStream inputStream = body.byteStream();
                        // The test looks at the stream object's toString text, not at bytes read
                        // from the stream. For example, text containing
                        // [text={"code":500,"desc":"x","data":null} has a code other than 200
                        // together with desc and data, so it throws; text with "code":200 does
                        // not. The NullPointerException becomes the subscriber's onError.
                        if ((inputStream.toString().contains("[text={\"code\"") && !inputStream.toString().contains("[text={\"code\":200")) && inputStream.toString().contains("\"desc\":") && inputStream.toString().contains(",\"data\":"))
                            throw new NullPointerException("下载失败");
                        return FileUtil.uriToInPutStream(path, fileName, inputStream);
                    }
                })
                .compose(TransformUtils.<Uri>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 获取笔记本分页
     *
     * @param pageNo
     * @param pageSize
     * @param mApiSubscriber
     * @param className
     */
    public static void getNotebookPage(String className, final int pageNo, final int pageSize, HttpResultSubscriber<HttpPageResult<NotebookBean>>
            mApiSubscriber) {

        // pageNo and pageSize are serialized immediately, and every retry reuses that body.
        Map map = new HashMap();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(className, "getNotebookPage", OtherServiceImp.getNotebookPage(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<NotebookBean>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 编辑笔记
     *
     * @param mapBase 待传递的参数
     * @param audios
     * @param videos
     * @param pictures
     * @param files
     * @param className
     * @param mApiSubscriber
     */
    public static void editNotebook(String className, Map mapBase, final List<String> audios, final List<String> videos, final
    List<AnnexUpdateInfo> pictures, final List<AnnexUpdateInfo> files, final StateUpdateListener stateUpdateListener,
                                    HttpResultSubscriber<UploadHttpResult<Object>> mApiSubscriber) {
        // All four lists must be non-null: the first stage calls isEmpty on each and the second
        // iterates each. Audio and file paths go through FileUtil.fileToBase64, videos are first
        // compressed by VideoCompressUtil.videoCompress, and pictures go through
        // BitmapUtil.photoToBase64(path, true). The caller's mapBase is filled in place and always
        // gets all four keys.
        RxApiManager.get().add(className, "editNotebook", Observable.just(mapBase)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // The uploading text appears when any one of the four lists has entries.
                        // It runs on the main thread because of the preceding observeOn.
                        if (!audios.isEmpty() || !videos.isEmpty() || !pictures.isEmpty() || !files.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传文件...");
                        }
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        List<String> audioBase64s = new ArrayList<>();
                        for (String audio : audios) {
                            audioBase64s.add(FileUtil.fileToBase64(audio));
                        }

                        List<String> videoBase64s = new ArrayList<>();
                        for (String video : videos) {
                            // Each video is compressed before conversion, so a retry, which reruns
                            // this stage, compresses every video again.
                            videoBase64s.add(FileUtil.fileToBase64(VideoCompressUtil.videoCompress(video)));
                        }

                        // pictures and files are changed in place through setBase64Code and put
                        // into the map as objects, while audios and videos are replaced by new
                        // lists of strings.
                        for (AnnexUpdateInfo picture : pictures) {
                            picture.setBase64Code(BitmapUtil.photoToBase64(picture.getFilePath(), true));
                        }

                        for (AnnexUpdateInfo file : files) {
                            file.setBase64Code(FileUtil.fileToBase64(file.getFilePath()));
                        }
                        // All four keys are written even when their lists are empty.
                        // uploadNotebookFile, by contrast, adds only the non-empty ones.
                        map.put("audios", audioBase64s);
                        map.put("videos", videoBase64s);
                        map.put("pictures", pictures);
                        map.put("files", files);
                        return map;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // Shown on the main thread for every edit, right before the request.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return map;
                    }
                })
                .observeOn(Schedulers.io())

                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // Runs on io after the last observeOn. It serializes the filled map,
                        // including the picture and file objects with their converted content.
                        String route = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                route);
                        return OtherServiceImp.editNotebook(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(mApiSubscriber));
    }

    /**
     * 上传笔记的文件
     *
     * @param mapBase 待传递的参数
     * @param audios
     * @param videos
     * @param pictures
     * @param files
     * @param className
     * @param mApiSubscriber
     */
    public static void uploadNotebookFile(String className, Map mapBase, final List<String> audios, final List<String> videos, final List<AnnexUpdateInfo> pictures, final List<AnnexUpdateInfo> files, final StateUpdateListener stateUpdateListener,

                                          HttpResultSubscriber<HttpResult<NotebookBean>> mApiSubscriber) {
        // Works like editNotebook, but the status check tolerates nulls, there is no reporting
        // text, only non-empty collections are added to the map, and a NotebookBean comes back.
        // All four lists must still be non-null, because the conversion stage iterates them
        // directly.
        RxApiManager.get().add(className, "uploadNotebookFile", Observable.just(mapBase)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // Each list is null-checked before isEmpty, and the text appears only if
                        // at least one list has entries.
                        if ((audios != null && !audios.isEmpty()) || (videos != null && !videos.isEmpty()) ||
                                (pictures != null && !pictures.isEmpty()) || (files != null && !files.isEmpty()))
                            stateUpdateListener.onStateUpdateText("正在上传...");
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        List<String> audioBase64s = new ArrayList<>();
                        for (String audio : audios) {
                            audioBase64s.add(FileUtil.fileToBase64(audio));
                        }

                        List<String> videoBase64s = new ArrayList<>();
                        for (String video : videos) {
                            videoBase64s.add(FileUtil.fileToBase64(VideoCompressUtil.videoCompress(video)));
                        }

                        for (AnnexUpdateInfo picture : pictures) {
                            picture.setBase64Code(BitmapUtil.photoToBase64(picture.getFilePath(), true));
                        }

                        for (AnnexUpdateInfo file : files) {
                            file.setBase64Code(FileUtil.fileToBase64(file.getFilePath()));
                        }
                        // Only non-empty collections are added. For example, one picture with no
                        // audio, video or file adds just the pictures key to mapBase's own
                        // entries.
                        if (!audioBase64s.isEmpty())
                            map.put("audios", audioBase64s);
                        if (!videoBase64s.isEmpty())
                            map.put("videos", videoBase64s);
                        if (!pictures.isEmpty())
                            map.put("pictures", pictures);
                        if (!files.isEmpty())
                            map.put("files", files);
                        return map;
                    }
                })

                .flatMap(new Func1<Map, Observable<HttpResult<NotebookBean>>>() {
                    @Override
                    public Observable<HttpResult<NotebookBean>> call(Map map) {
                        // Still on io from the observeOn before the conversion stage, so
                        // serialization and the call run there.
                        String route = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                route);
                        return OtherServiceImp.uploadNotebookFile(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<NotebookBean>>io_main())
                .subscribe(mApiSubscriber));

    }

    /**
     * 删除笔记操作
     *
     * @param className
     * @param id
     * @param mApiSubscriber
     */
    public static void deleteNotebook(String className, int id, HttpResultSubscriber<UploadHttpResult<String>> mApiSubscriber) {
        // The primitive id is boxed into a one-entry map, which switchMap serializes on each
        // subscription.
        Map<String, Object> mapQuery = new HashMap<>();
        mapQuery.put("id", id);
        RxApiManager.get().add(className, "deleteNotebook", Observable.just(mapQuery)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(Map<String, Object> mapQuery) {
                        String rout = GsonUtil.mapsToJson(mapQuery);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                rout);
                        return OtherServiceImp.deleteNotebook(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<String>>io_main())
                .subscribe(mApiSubscriber));
    }


    /**
     * 获取抄送人
     *
     * @param className
     * @param areaid
     * @param mApiSubscriber
     */

    public static void getCuringPeople(String className, Integer areaid, HttpResultSubscriber<HttpResult<List<CuringSelectBean>>>
            mApiSubscriber) {
        // A null areaid is replaced with 0 before the call, and any other value passes unchanged,
        // so null and an explicit 0 reach the service the same way.
        areaid = areaid == null ? 0 : areaid;
        RxApiManager.get().add(className, "getCuringPeople", OtherServiceImp.getCuringPeople(areaid)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<CuringSelectBean>>>io_main())
                .subscribe(mApiSubscriber));
    }


    /**
     * A source-retention marker for changChat's isChat parameter. It declares no members and lists
     * no allowed values, so it documents the parameter without the compiler limiting which ints
     * are passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface isChat {
    }
}
