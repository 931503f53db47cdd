/*
 * Declares the Retrofit endpoint contract the app uses for most of its HTTP calls. The calls cover
 * check-in records, login and face comparison, news, notices and work updates, assessment and
 * deduction data, disease collection and device records, notebooks, district lists, device
 * tracking and app update checks. Each method maps one relative path and HTTP verb. Retrofit
 * generates an implementation that turns the arguments into a request and parses the JSON reply
 * into an HttpResult, HttpPageResult or UploadHttpResult envelope. Every method except login sends
 * authKey and sessionId as URL query parameters. Observable methods do nothing until subscribed
 * and need an RxJava 1 call adapter, while Call methods are run by the caller directly.
 */
package com.pelvetec.lz.network.requset.other;

import com.pelvetec.lz.main.netserver.model.LoginModel;
import com.pelvetec.lz.model.AppConfig;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.VillageInfo;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.model.assessment.AssessmentLineInfo;
import com.pelvetec.lz.model.assessment.AssessmentRingingInfo;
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
import com.pelvetec.lz.model.contact.Contact;
import com.pelvetec.lz.model.contact.ContactGroupInfo;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseDeviceImgInfo;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseDeviceInfo;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseOpRecord;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseVersion;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectInfo;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectPointInfo;
import com.pelvetec.lz.model.diserseCollect.DiseaseLineScope;
import com.pelvetec.lz.model.diserseCollect.DiseaseType;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.model.homefragment.BannerInfo;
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
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Holds no state of its own: every call's behaviour comes from its annotations plus the converter
 * and call adapter factories on whichever Retrofit instance creates it, so the same interface can
 * be bound to different servers.
 */
public interface OtherService {
    /**
     * Interface fields are implicitly public static final, so this value is fixed once the
     * interface is initialised and later changes to HttpConfig.SERVER are not reflected; Retrofit
     * never reads this field and resolves paths against the base URL given to its builder.
     */
    String BASE_URL = HttpConfig.SERVER;

    //获取签到排行
    @POST("user/sign/getSignRanking")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<CheckInRecordInfo>>> getSignRanking(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                                   @Body RequestBody json);

    //获取签到明细
    @POST("user/sign/getSignDetail")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<CheckInRecord>> getSignDetail(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                        @Body RequestBody json);

    //获取签到的统计
    @POST("user/sign/getSignStatis")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<CheckInRecordInfo>> getSignStatis(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                            @Body RequestBody json);

    //登录接口
    @POST("admin/login")
    @Headers({"Content-Type: application/json"})
    Observable<HttpResult<LoginModel.DataBean>> login(@Body RequestBody json);

    //获取登录认证图片
    @POST("appPermissions/getFirmImg")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<PmImgBean>>> getFirmImg(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                       @Body RequestBody json);


    //获取新闻的详情
    @GET("message/news/findById")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<NewsInfo>> getNewsDetail(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                   @Query("id") Integer id);


    //获取新闻，分页
    @POST("message/news/getNewsPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<NewsInfo>> getNewsPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                     @Body RequestBody json);

    //获取app新闻，分页
    @POST("message/news/getAppNews")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<NewsInfo>> getNoticePage(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                       @Body RequestBody json);

    //获取通告，分页
    @POST("message/notice/getNotice")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<NoticeInfo>> getNoticesPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                          @Body RequestBody json);

    //获取工作动态，分页
    @POST("message/work/getMessageWorkPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<WorkMovingInfo>> getMessageWorkPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                                  @Body RequestBody json);

    //app配置文件
    @POST("getAppConfig")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<AppConfig>>> getAppConfig(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                         @Body RequestBody json);

    //app发布历史
    @POST("appUpdate/getAppHistory")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<CheckUpdate>> getAppHistory(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                          @Body RequestBody json);

    //app通告（app版本号通告）
    @POST("message/notice/getAppNotice")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<NoticeInfo>> getAppNotice(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                        @Body RequestBody json);

    //app通告（app版本号通告）详情
    @POST("message/notice/getAppNoticeDetail")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<NoticeInfo>> getNoticeDetail(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                       @Body RequestBody json);

    //App补丁检测
    @POST("appPatch/getAppPatch")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<PatchInfo>> getAppPatch(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                  @Body RequestBody json);


    @POST("dictionary/getSystemDomain")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<String>> getSystemDomain(@Query("authKey") String authKey, @Query("sessionId") String sessionId);


    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * segment in the base URL, unlike the relative paths around it; the old and new passwords must
     * travel in the JSON body.
     */
    @POST("/user/user/updatePassword")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult> updatePassword(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Publishing a notice goes through the changeStatus path with a caller-built JSON body rather
     * than an update of the notice object; the reply payload is typed as Object.
     */
    @POST("message/notice/changeStatus")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> releaseNotice(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Unlike the RequestBody methods, this takes a NoticeInfo object, so a JSON converter factory
     * registered on the Retrofit instance must serialise it; without one Retrofit fails when it
     * creates the call.
     */
    @POST("message/notice/add")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> addNotice(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body NoticeInfo json);

    /**
     * Takes the same NoticeInfo type as addNotice; no id query is declared, so whatever identifies
     * the notice being updated has to be inside the serialised object.
     */
    @POST("message/notice/update")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> editNotice(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body NoticeInfo json);

    /**
     * Attachments come back as one complete list of Annexs rather than an HttpPageResult page, so
     * a large result arrives in a single response.
     */
    @POST("enclosure/getEnclosure")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<Annexs>>> getEnclosure(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Which notice is deleted depends entirely on the JSON the caller builds; nothing in the
     * signature constrains it.
     */
    @POST("message/notice/delete")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> deleteNotice(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Removes a notice attachment through the notice path, separate from deleting the notice
     * itself; the target is again identified only inside the JSON body.
     */
    @POST("message/notice/deleteEnclosure")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> deleteNoticeFile(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Serialises a WorkMovingInfo object like addNotice does, so it relies on the same JSON
     * converter factory.
     */
    @POST("message/work/add")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> addWorkMoving(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body WorkMovingInfo json);

    /**
     * Uses the same WorkMovingInfo body type as the add call; the record to change must be
     * identified inside the object.
     */
    @POST("message/work/update")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> editWorkMoving(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body WorkMovingInfo json);

    /**
     * Deletion takes a caller-built JSON body instead of a WorkMovingInfo, so callers need only
     * send the identifying fields.
     */
    @POST("message/work/delete")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> deleteWorkMoving(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);


    /**
     * Fetches a single work update by POSTing a JSON body, whereas getNewsDetail fetches a single
     * news item by GET with an id query parameter.
     */
    @POST("message/work/findById")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<WorkMovingInfo>> getWorkMoving(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Banners come back as a plain list of BannerInfo with no paging envelope.
     */
    @POST("message/banner/getMessageBanners")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<BannerInfo>>> getMessageBanners(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * A dictionary lookup whose code is sent in the JSON body; whatever the entry is, the reply is
     * mapped onto BusNetAdressInfo.
     */
    @POST("dictionary/getOneItemByCode")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<BusNetAdressInfo>> getOneItemByCode(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Creating a disease collection returns an UploadHttpResult whose payload is a String.
     */
    @POST("road/pathDiseaseCollection/add")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<String>> addDiseaseCollect(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Deletion uses the same String-typed result as addDiseaseCollect.
     */
    @POST("road/pathDiseaseCollection/deleteCollection")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<String>> deleteCollection(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Mirrors releaseNotice for news: publishing is a status change sent as a JSON body, and the
     * payload is typed as Object.
     */
    @POST("message/news/changeStatus")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> releaseNews(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Serialises a NewsInfo object through the converter factory, like editNotice does with
     * NoticeInfo.
     */
    @POST("message/news/update")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> editNews(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body NewsInfo json);

    /**
     * Uses the same NewsInfo body type as editNews.
     */
    @POST("message/news/add")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> addNews(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body NewsInfo json);

    /**
     * Like deleteNotice, the item to remove is identified only inside the JSON body.
     */
    @POST("message/news/delete")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> deleteNews(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * The result is a raw UploadHttpResult, so no payload type is given to the converter.
     */
    @POST("event/picture/changChat")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult> changChat(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Plans come back as AssessmentInfo items, the same model used by several other eva endpoints,
     * so a field change there affects all of them.
     */
    @POST("eva/plan/getEvaPlan")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<AssessmentInfo>>> getEvaPlan(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * The method name drops the App suffix that the server path carries; the results parse into
     * the same AssessmentInfo list as getEvaPlan.
     */
    @POST("eva/data/getEvaByPlanApp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<AssessmentInfo>>> getEvaByPlan(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Returns EvaOrgInfo from the eva/path service; getEvaOrg returns the same type from the
     * eva/data service, so both replies must fit one model.
     */
    @POST("eva/path/getEvaPathOrg")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<EvaOrgInfo>>> getEvaPathOrg(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Results parse into AssessmentRingingInfo rather than AssessmentInfo, unlike the sibling
     * eva/index calls.
     */
    @POST("eva/index/getEvaIndexLeader")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<AssessmentRingingInfo>>> getEvaIndexLeader(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Shares the AssessmentInfo list result with getEvaPlan and getIndexSelfByPlan.
     */
    @POST("eva/index/getEvaIndexResult")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<AssessmentInfo>>> getEvaIndexResult(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Any plan filter has to be carried in the JSON body, since the only query parameters are the
     * two credentials.
     */
    @POST("eva/index/getIndexSelfByPlan")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<AssessmentInfo>>> getIndexSelfByPlan(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Same EvaOrgInfo list type as getEvaPathOrg, from a different service path.
     */
    @POST("eva/data/getEvaOrg")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<EvaOrgInfo>>> getEvaOrg(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Returns the caller's own assessment data as AssessmentInfo items.
     */
    @POST("eva/data/getEvaDataSelf")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<AssessmentInfo>>> getEvaDataSelf(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Performs the check-in itself; the reply is a raw UploadHttpResult, while the user/sign/...
     * paths read records back.
     */
    @POST("user/sign")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult> sign(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Results parse into TeachingVideoInfo items.
     */
    @POST("getDesDownload")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<TeachingVideoInfo>>> getDesDownload(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * A GET with no body and only the credential queries; the collection types come back as a full
     * list.
     */
    @GET("road/pathDiseaseCollection/getCollectionType")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<DiseaseType>>> getCollectionType(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    /**
     * A paged list: because only the credentials are declared as queries, any page number or size
     * has to travel in the JSON body.
     */
    @POST("road/pathDiseaseCollection/getCollectionPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<DiseaseCollectInfo>> getDiseaseCollectList(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Returns the points of one collection as a list; the collection is selected in the JSON body,
     * not by a query.
     */
    @POST("road/pathDiseaseCollection/getItemCollectionById")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<DiseaseCollectPointInfo>>> getItemCollectionById(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Returns a Call, so the caller decides between execute(), which blocks the current thread and
     * on Android must not run on the main thread, and enqueue(); Retrofit omits currentPhoneTime
     * from the URL when it is null.
     */
    @GET("road/inspect/canInspectStart")
    @Headers({"Content-Type:application/json"})
    Call<HttpResult<Boolean>> canInspectStart(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Query("currentPhoneTime") Long currentPhoneTime);

    /**
     * Same path and queries as canInspectStart, wrapped as an Observable instead; both
     * declarations must be changed together or the two variants will send different requests.
     */
    @GET("road/inspect/canInspectStart")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<Boolean>> canInspectStartThread(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Query("currentPhoneTime") Long currentPhoneTime);

    /**
     * A GET whose clientId goes in the URL; Retrofit leaves out a null clientId, and the reply
     * payload is typed as Object.
     */
    @GET("ChannelAttrController/addUserChannelAttr")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> addUserChannelAttr(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Query("clientId") String clientId);

    /**
     * JSON-body form of the log upload; the two multipart methods below use this path and a
     * separate error-log path, sending a file part instead.
     */
    @POST("appLogFile/addLogFile")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult> addLogFile(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * 同步上传日志文件
     */
    @Multipart
    @POST("appLogFile/addLogFile")
    Call<HttpResult> addLogFileSynchronize(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Part MultipartBody.Part body);

    /**
     * 同步上传，报错误日志
     */
    @Multipart
    @POST("appLogFile/errorLog")
    Call<HttpResult> addLogErrorFileSynchronize(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Part MultipartBody.Part body);

    /**
     * The leading slash resolves against the host root, as with updatePassword; the directory
     * arrives as a flat list of Contact.
     */
    @POST("/user/user/getDirectory")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<Contact>>> getDirectory(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Unlike getDirectory, the reply is a single ContactGroupInfo object rather than a list.
     */
    @POST("/user/user/getMailList")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<ContactGroupInfo>> getMailList(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);


    /**
     * Reads one path plan; its identifier must be inside the JSON body because no id query is
     * declared.
     */
    @POST("eva/path/getPathPlanById")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<AssessmentLineInfo>> getPathPlanById(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Creates a path plan; the raw UploadHttpResult gives no payload type.
     */
    @POST("eva/path/addPathPlan")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult> addPathPlan(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Submits several assessment records in one request; the reply payload is a String.
     */
    @POST("eva/data/updateBatchEvaData")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<String>> updateBatchEvaData(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Returns one DeductByToUserInfo summary rather than a list; the target user is chosen in the
     * JSON body.
     */
    @POST("eva/deduct/getDeductByToUser")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<DeductByToUserInfo>> getDeductByToUser(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Paged deduction records; paging criteria go in the JSON body.
     */
    @POST("eva/deduct/getDeductPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<PenaltiesInfo>> getDeductPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Creating a deduction record returns a String payload, like updateBatchEvaData.
     */
    @POST("eva/deduct/addDeductRecord")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<String>> addDeductRecord(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * A GET with only the credential queries, returning every deduction type as one list.
     */
    @GET("eva/deduct/type/getTypes")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<PenaltiesType>>> getPenaltiesType(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    /**
     * rdSectionCode is sent as a query parameter and Retrofit omits it when null, so the server
     * would then receive no section filter.
     */
    @GET("eva/deduct/getSectionUser")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<SectionUserInfo>>> getSectionUser(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Query("rdSectionCode") String rdSectionCode);

    /**
     * Hits the same path as getDiseaseDevicePage but parses the reply into DiseaseVersion, so one
     * server response feeds two models that must each match it.
     */
    @POST("disease/device/getDevicePage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<DiseaseVersion>> getDiseaseVersionPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);



    /**
     * Sends the face comparison data as JSON and receives a FaceCompData result.
     */
    @POST("faceComp/faceCompRd")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<FaceCompData>> faceCompRd(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Returns the same LoginModel.DataBean type as login, so the reply has the shape of a login
     * response.
     */
    @POST("faceComp/faceCompAdd")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<LoginModel.DataBean>> faceCompAdd(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * The method name does not match the server path, which is getRoadMasters; results parse into
     * Contact, the same model as getDirectory.
     */
    @POST("user/user/getRoadMasters")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<Contact>>> getAdminUserByAuthType(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Blocking Call form of the face login; it shares its path and body with faceCompLogin below,
     * so the two must be kept in step.
     */
    @POST("admin/faceCompLogin")
    @Headers({"Content-Type:application/json"})
    Call<HttpResult<LoginModel.DataBean>> faceCompLoginSync(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Observable form of faceCompLoginSync; unlike login it also carries the credential queries.
     */
    @POST("admin/faceCompLogin")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<LoginModel.DataBean>> faceCompLogin(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Returns one FacePatrolData object for the request given in the JSON body.
     */
    @POST("user/user/getIsEnableFace")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<FacePatrolData>> getIsEnableFace(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    @POST("app/home/getHomeDetails")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<HomeDetails>> getHomeDetails(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    /**
     * The reply is a raw UploadHttpResult, so only the envelope fields are typed.
     */
    @POST("app/toVideo")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult> toVideo(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * adminUserId and menuType are primitive ints, so unlike the Integer queries elsewhere they
     * can never be null or omitted; an unset caller value still goes out as 0.
     */
    @GET("admin/menu/getUserMenuTree")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<Function>>> getMenus(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Query("adminUserId") int adminUserId
            , @Query("menuType") int menuType);

    /**
     * History records parse into the same CheckInRecordInfo type as the sign ranking.
     */
    @POST("user/sign/getHistory")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<CheckInRecordInfo>>> getHistory(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * userId is an Integer query; Retrofit drops it from the URL when it is null rather than
     * sending an empty value.
     */
    @GET("user/sign/getSignCountMesg")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<SignDaysInfo>> getSignCountMesg(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Query("userId") Integer userId);

    /**
     * A paged list parsed into AlcoholTesterInfo; paging criteria go in the JSON body.
     */
    @POST("WATFR02/FaceLog/getFaceLogPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<AlcoholTesterInfo>> getAlcoholTesterPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * A GET with only the credential queries; the reply is a list of VideoMeetInfo.
     */
    @GET("RTCommunication/getIsKeepUp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<VideoMeetInfo>>> getIsKeepMeet(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    /**
     * Returns a Boolean for the meeting described in the JSON body.
     */
    @POST("RTCommunication/getIsHangUp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<Boolean>> getIsHangUpMeet(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Paged form of the gather-deal records; getGatherDealList returns the same DiseaseOpRecord
     * type without the page envelope.
     */
    @POST("disease/gatherDeal/getGatherDealPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<DiseaseOpRecord>> getGatherDealPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Unpaged list of the same records, so the whole result arrives at once.
     */
    @POST("disease/gatherDeal/getGatherDealList")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<DiseaseOpRecord>>> getGatherDealList(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Returns a String payload for the check submitted in the body.
     */
    @POST("disease/gatherDeal/check")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<String>> diseaseGatherDealCheck(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * A GET with only the credential queries; shares the AdminUserVOS model with getPatrolUser and
     * getUserByIds.
     */
    @GET("disease/gatherDeal/getMasterUser")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<AdminUserVOS>>> getMasterUser(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    /**
     * Same shape as getMasterUser but a different user set from the server.
     */
    @GET("disease/gatherDeal/getPatrolUser")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<AdminUserVOS>>> getPatrolUser(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    /**
     * Submits a report and receives a String payload, like diseaseGatherDealCheck.
     */
    @POST("disease/gatherDeal/report")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<String>> gatherDealReport(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);



    /**
     * The ids travel in the JSON body, so any number of them fits in one request without
     * lengthening the URL.
     */
    @POST("user/user/getUserByIds")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<AdminUserVOS>>> getUserByIds(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);


    /**
     * Posts a hang-up push; the reply payload is typed as Object.
     */
    @POST("RTCommunication/pushRTCWEBHangUp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<Object>> pushRTCWEBHangUp(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Posts a call push; shares the Object payload type with pushRTCWEBHangUp.
     */
    @POST("RTCommunication/pushTRTCWEBCall")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<Object>> pushTRTCWEBCall(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * The notebook file is sent inside a JSON RequestBody, not as a multipart part like the log
     * uploads; the reply is the resulting NotebookBean.
     */
    @POST("noteBookApp/insertFile")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<NotebookBean>> uploadNotebookFile(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);


    /**
     * Returns VillageInfo items, whereas the district calls below return TownInfo.
     */
    @POST("road/village/getVillageList")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<VillageInfo>>> getCdVillageList(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Paged notebook entries; the user and paging criteria must be inside the JSON body.
     */
    @POST("noteBookApp/getUserIdPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<NotebookBean>> getNotebookPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Posts to the insert path even though the method is named edit, so whether it creates or
     * updates depends on the body the caller builds.
     */
    @POST("noteBookApp/insert")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> editNotebook(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);


    /**
     * Deletion returns a String payload, unlike editNotebook's Object.
     */
    @POST("noteBookApp/delete")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<String>> deleteNotebook(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Returns one DiseaseDeviceImgInfo for the request in the JSON body.
     */
    @POST("disease/directive/getVerImg")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<DiseaseDeviceImgInfo>> getVerImg(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Returns one LawEiInfo object rather than a list, for the request given in the body.
     */
    @POST("ser/api/getUserDevices")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<LawEiInfo>> getLawEIDevices(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);


    /**
     * The reply data is read as a raw String from getGps, whereas getLawEITrack parses getGpsList
     * into a LawEiTrack.
     */
    @POST("ser/api/getGps")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<String>> getNewLawEITrack(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Structured counterpart of getNewLawEITrack, parsed into LawEiTrack.
     */
    @POST("ser/api/getGpsList")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<LawEiTrack>> getLawEITrack(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * rdPathCode is a query parameter and Retrofit omits it when null.
     */
    @GET("perf/pci/getRoadPathCodeScope")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<DiseaseLineScope> >> getDiseaseRoadPathCodeScope(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            ,@Query("rdPathCode") String rdPathCode);

    /**
     * The path starts with road/ while diseaseGatherUpd uses disease/gather without it, so the two
     * calls address different server paths.
     */
    @POST("road/disease/gather/getDiseaseGatherPageOfLogin")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<DiseaseIdentifyInfo>> getDiseaseGatherPageOfLogin(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);


    /**
     * Returns a String payload for the update sent in the body.
     */
    @POST("disease/gather/upd")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<String>> diseaseGatherUpd(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * The reply is a list of RoadMonitorInfo even though the path names a single detail.
     */
    @POST("monitorconf/getMonitorConfDetail")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<RoadMonitorInfo>>> getMonitorConfDetail(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Paged records parsed into ReadCarInfo; paging goes in the JSON body.
     */
    @POST("prevent/getRegisterPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<ReadCarInfo>> getRegisterPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Creates a record under the same prevent/ path as getRegisterPage; the reply is a raw
     * UploadHttpResult.
     */
    @POST("prevent/addRegister")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult> addRegister(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Retrofit sends the parameter under the annotation's name areaid, not the Java name areaId,
     * and leaves it out when null.
     */
    @GET("district/getDistrictsSecialManager")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<CuringSelectBean>>> getCuringPeople(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            ,@Query("areaid") Integer areaId);

    /**
     * The reply is a raw UploadHttpResult, so only the envelope is typed.
     */
    @POST("Prevention/Epidemic/addPassPersons")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult> addPassPersons(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Paged records parsed into CarRegisterInfo; paging criteria go in the JSON body.
     */
    @POST("Prevention/Epidemic/getPassPersonsMesPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<CarRegisterInfo>> getPassPersonsMesPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Adding a device returns a String payload.
     */
    @POST("disease/device/addDevice")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<String>> addDevice(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Shares its path with getDiseaseVersionPage and parses the same reply into DiseaseDeviceInfo
     * instead.
     */
    @POST("disease/device/getDevicePage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<DiseaseDeviceInfo>> getDiseaseDevicePage(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * The reply is a raw UploadHttpResult.
     */
    @POST("daily/hours/addDailyHours")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult> addDailyHours(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Companion to addPathPlan; the plan to delete is identified in the body.
     */
    @POST("eva/path/delPathPlan")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult> delPathPlan(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * The reply payload is typed as Object.
     */
    @POST("disease/directive/sendVerify")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> sendVerify(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * The leading slash resolves this path against the host root, unlike the other district/ calls
     * below, which stay relative to the base URL's path.
     */
    @GET("/district/getDistrictPtoT")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<TownInfo>>> getTownList(@Query("authKey") String authKey, @Query("sessionId") String sessionId);


    /**
     * This and the next four district calls take only the credentials and differ only in path,
     * each returning a TownInfo list.
     */
    @GET("district/getDistrictTop2T")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<TownInfo>>> getDistrictTop2T(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    /**
     * Same TownInfo list type as getDistrictTop2T, from a different path.
     */
    @GET("district/getDistrictTop2V")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<TownInfo>>> getDistrictTop2V(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    /**
     * A separate path from getDistrictTop2VList, with the same result type.
     */
    @GET("district/getP2VListHn")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<TownInfo>>> getDistrictTop2VHNList(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    /**
     * Same TownInfo list type as getDistrictTop2VHNList.
     */
    @GET("district/getP2VList")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<TownInfo>>> getDistrictTop2VList(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    /**
     * Returns a single TownInfo object rather than a list, unlike its district siblings.
     */
    @GET("district/getT2VFrom")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<TownInfo>> getTownToVillage(@Query("authKey") String authKey, @Query("sessionId") String sessionId);


    /**
     * The update check sends its request in the JSON body and receives one CheckUpdate, while
     * getAppHistory returns pages of the same type.
     */
    @POST("appUpdate")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<CheckUpdate>> checkUpdate(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

    /**
     * Returns bus lines as a list of PassengerInfo for the criteria in the JSON body.
     */
    @POST("busLine/getBusLine")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<List<PassengerInfo>>> getBusLine(@Query("authKey") String authKey, @Query("sessionId") String sessionId
            , @Body RequestBody json);

}
