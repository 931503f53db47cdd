/*
 * Static gateway from the app's screens to the OtherService Retrofit interface, covering news,
 * notices, home data, contacts, regions, updates, face login, sign-in, assessments, penalties,
 * work posts, meetings, devices, disease collection and notebooks. Each method asks
 * ServiceFactory's shared instance for an OtherService and forwards its arguments. Every method
 * except login first passes the auth key and session ID read from DemoCache at the moment the
 * method runs. Most return an rx Observable whose request goes out on subscription, while three
 * block on Call.execute and one returns a Call that has not been run. A few methods pick between
 * two endpoints, and some use a timeout service or the Retrofit from getSYRetrofit instead of the
 * default one.
 */
package com.pelvetec.lz.network.requset.other;

import com.pelvetec.lz.DemoCache;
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
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import rx.Observable;

/**
 * Holds no fields and only static methods, so it keeps no state of its own. All session data comes
 * from DemoCache on each call, and each call gets its OtherService from ServiceFactory anew rather
 * than caching one here.
 */
public class OtherServiceImp {
    /**
     * The only method that sends no auth key or session ID, because the caller has none before
     * logging in. The body goes through unchanged. The LoginModel.DataBean result has the same
     * type that faceCompAdd and faceCompLogin return.
     */
    public static Observable<HttpResult<LoginModel.DataBean>> login(RequestBody body) {
        return ServiceFactory.getInstance().createService(OtherService.class).login(body);
    }


    /**
     * Despite the name, the page elements are NewsInfo, the same type getNewsPage returns. Pages
     * of NoticeInfo come from getNoticesPage and getAppNotice instead.
     */
    public static Observable<HttpPageResult<NewsInfo>> getNoticePage(RequestBody route) {
        // The auth key and session ID are evaluated when this method runs, not when the Observable
        // is subscribed. If the session changes in between, the older values are the ones that get
        // sent.
        return ServiceFactory.getInstance().createService(OtherService.class).getNoticePage(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Paged NewsInfo list. The caller builds the paging and filter fields into the RequestBody,
     * and this method never inspects it.
     */
    public static Observable<HttpPageResult<NewsInfo>> getNewsPage(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getNewsPage(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * One entry point for both create and update, chosen by whether the id is set. For example, a
     * NewsInfo with id 7 goes to editNews and one with a null id goes to addNews. Any non-null id,
     * 0 included, counts as an edit. A null body throws NullPointerException here before any
     * request is built.
     */
    public static Observable<UploadHttpResult<Object>> addNews(NewsInfo body) {
        if (body.getId() != null) {
            // Sends the NewsInfo object itself, not a RequestBody, so turning it into the wire
            // format is left to the Retrofit converter behind OtherService.
            return ServiceFactory.getInstance().createService(OtherService.class).editNews(DemoCache.getAuthkey(),
                    DemoCache.getSessionID(), body);

        } else {
            return ServiceFactory.getInstance().createService(OtherService.class).addNews(DemoCache.getAuthkey(),
                    DemoCache.getSessionID(), body);
        }
    }

    /**
     * Which news item gets deleted depends entirely on the caller-built body, since nothing here
     * checks or adds an id.
     */
    public static Observable<UploadHttpResult<Object>> deleteNews(RequestBody route) {

        return ServiceFactory.getInstance().createService(OtherService.class).deleteNews(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);

    }

    /**
     * The id goes to OtherService as its own argument rather than inside a RequestBody, unlike
     * getNoticeDetail, which takes a body.
     */
    public static Observable<HttpResult<NewsInfo>> getNewsDetail(Integer id) {
        return ServiceFactory.getInstance().createService(OtherService.class).getNewsDetail(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), id);
    }

    /**
     * Publishing is a separate endpoint from addNews and editNews. Saving an item through addNews
     * does not call this.
     */
    public static Observable<UploadHttpResult<Object>> releaseNews(RequestBody route) {

        return ServiceFactory.getInstance().createService(OtherService.class).releaseNews(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);

    }

    /**
     * Paged list whose elements are NoticeInfo, which is the type addNotice and getNoticeDetail
     * also use.
     */
    public static Observable<HttpPageResult<NoticeInfo>> getNoticesPage(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getNoticesPage(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Same rule as addNews: a non-null id sends the NoticeInfo to editNotice, a null id sends it
     * to addNotice, and a null body throws before any request.
     */
    public static Observable<UploadHttpResult<Object>> addNotice(NoticeInfo body) {
        if (body.getId() != null) {
            return ServiceFactory.getInstance().createService(OtherService.class).editNotice(DemoCache.getAuthkey(),
                    DemoCache.getSessionID(), body);

        } else {
            return ServiceFactory.getInstance().createService(OtherService.class).addNotice(DemoCache.getAuthkey(),
                    DemoCache.getSessionID(), body);
        }
    }

    /**
     * The notice to delete is identified only by the caller's body.
     */
    public static Observable<UploadHttpResult<Object>> deleteNotice(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).deleteNotice(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);

    }

    /**
     * Takes a RequestBody where getNewsDetail takes a bare Integer, so callers must wrap the
     * notice id themselves.
     */
    public static Observable<HttpResult<NoticeInfo>> getNoticeDetail(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getNoticeDetail(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Publishes a notice through its own endpoint, separate from addNotice and editNotice.
     */
    public static Observable<UploadHttpResult<Object>> releaseNotice(RequestBody route) {

        return ServiceFactory.getInstance().createService(OtherService.class).releaseNotice(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);

    }

    /**
     * Removes an attachment rather than the notice itself. The body decides which file is removed.
     */
    public static Observable<UploadHttpResult<Object>> deleteNoticeFile(RequestBody route) {

        return ServiceFactory.getInstance().createService(OtherService.class).deleteNoticeFile(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);

    }


    /**
     * Takes no request body, so the result depends only on the session the auth key and session ID
     * belong to.
     */
    public static Observable<HttpResult<HomeDetails>> getHomeDetails() {
        return ServiceFactory.getInstance().createService(OtherService.class).getHomeDetails(DemoCache.getAuthkey(),
                DemoCache.getSessionID());
    }


    /**
     * Besides the session values, this sends DemoCache.getUserid() and the fixed literal 20, so
     * the menu list follows the cached user. The 20 is the same on every call.
     */
    public static Observable<HttpResult<List<Function>>> getMenus() {
        return ServiceFactory.getInstance().createService(OtherService.class).getMenus(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), DemoCache.getUserid(), 20);
    }

    /**
     * Returns a plain list rather than a page, so any filtering has to be in the caller's body.
     */
    public static Observable<HttpResult<List<BannerInfo>>> getMessageBanners(RequestBody body) {
        return ServiceFactory.getInstance().createService(OtherService.class).getMessageBanners(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), body);
    }

    /**
     * Pages of NoticeInfo, the same element type as getNoticesPage but from a different endpoint.
     */
    public static Observable<HttpPageResult<NoticeInfo>> getAppNotice(RequestBody body) {
        return ServiceFactory.getInstance().createService(OtherService.class).getAppNotice(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), body);
    }

    /**
     * Returns a list of Annexs for whatever item the caller's body names.
     */
    public static Observable<HttpResult<List<Annexs>>> getEnclosure(RequestBody body) {
        return ServiceFactory.getInstance().createService(OtherService.class).getEnclosure(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), body);
    }

    /**
     * Contact list filtered by the auth-type fields the caller puts in the body.
     */
    public static Observable<HttpResult<List<Contact>>> getAdminUserByAuthType(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getAdminUserByAuthType(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a flat Contact list, while getMailList returns one ContactGroupInfo.
     */
    public static Observable<HttpResult<List<Contact>>> getDirectory(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getDirectory(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Grouped contacts: the result is a single ContactGroupInfo, not a list.
     */
    public static Observable<HttpResult<ContactGroupInfo>> getMailList(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getMailList(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * The result uses UploadHttpResult without a type argument, so callers get no typed payload,
     * only whatever status fields that class holds.
     */
    public static Observable<UploadHttpResult> updatePassword(RequestBody requestBody) {

        return ServiceFactory.getInstance().createService(OtherService.class).updatePassword(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Takes no body, so the town list depends only on the session.
     */
    public static Observable<HttpResult<List<TownInfo>>> getTownList() {
        return ServiceFactory.getInstance().createService(OtherService.class).getTownList(DemoCache.getAuthkey(),
                DemoCache.getSessionID());
    }

    /**
     * Returns a single TownInfo rather than a list, with no body sent.
     */
    public static Observable<HttpResult<TownInfo>> getTownToVillage() {
        return ServiceFactory.getInstance().createService(OtherService.class).getTownToVillage(DemoCache.getAuthkey(),
                DemoCache.getSessionID());
    }

    /**
     * Takes no body and returns a list of TownInfo.
     */
    public static Observable<HttpResult<List<TownInfo>>> getDistrictTop2T() {
        return ServiceFactory.getInstance().createService(OtherService.class).getDistrictTop2T(DemoCache.getAuthkey(),
                DemoCache.getSessionID());
    }

    /**
     * Takes no body and returns a list of TownInfo from a different endpoint than
     * getDistrictTop2T.
     */
    public static Observable<HttpResult<List<TownInfo>>> getDistrictTop2V() {
        return ServiceFactory.getInstance().createService(OtherService.class).getDistrictTop2V(DemoCache.getAuthkey(),
                DemoCache.getSessionID());
    }


    /**
     * Picks the endpoint by DemoCache.isHN(), which is read on each call, so a change in that flag
     * takes effect on the next request. Both branches use the timeout-configured service instead
     * of the default one that getDistrictTop2V uses.
     */
    public static Observable<HttpResult<List<TownInfo>>> getDistrictTop2VList() {
        if (DemoCache.isHN()) {
            return ServiceFactory.getInstance().createTimoutService(OtherService.class).getDistrictTop2VHNList(DemoCache.getAuthkey(),
                    DemoCache.getSessionID());
        } else
            return ServiceFactory.getInstance().createTimoutService(OtherService.class).getDistrictTop2VList(DemoCache.getAuthkey(),
                    DemoCache.getSessionID());
    }

    /**
     * Returns a single CheckUpdate for the version data in the body, while getAppHistory returns
     * pages of the same type.
     */
    public static Observable<HttpResult<CheckUpdate>> checkUpdate(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).checkUpdate(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Paged list of CheckUpdate records.
     */
    public static Observable<HttpPageResult<CheckUpdate>> getAppHistory(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getAppHistory(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns one PatchInfo for the caller's body.
     */
    public static Observable<HttpResult<PatchInfo>> getAppPatch(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getAppPatch(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }


    /**
     * Returns a FaceCompData for the body the caller sends.
     */
    public static Observable<HttpResult<FaceCompData>> faceCompRd(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).faceCompRd(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a FacePatrolData for the body the caller sends.
     */
    public static Observable<HttpResult<FacePatrolData>> getIsEnableFace(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getIsEnableFace(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns the same LoginModel.DataBean type as login, so callers can treat the result like a
     * login response.
     */
    public static Observable<HttpResult<LoginModel.DataBean>> faceCompAdd(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).faceCompAdd(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Asynchronous variant. faceCompLoginSync below hits a separate OtherService method with the
     * same arguments.
     */
    public static Observable<HttpResult<LoginModel.DataBean>> faceCompLogin(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).faceCompLogin(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Blocks the calling thread until the response arrives. A network failure is thrown as
     * IOException. Retrofit's body() returns null for a non-2xx status, so callers must null-check
     * the result instead of expecting an exception. A fresh Call is built on each invocation, so
     * the rule that a Call runs only once does not limit repeated calls.
     */
    public static HttpResult<LoginModel.DataBean> faceCompLoginSync(RequestBody requestBody) throws IOException {
        Call<HttpResult<LoginModel.DataBean>> call = ServiceFactory.getInstance().createService(OtherService.class).faceCompLoginSync(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        return call.execute().body();
    }

    /**
     * Response is an UploadHttpResult without a type argument.
     */
    public static Observable<UploadHttpResult> addDailyHours(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).addDailyHours(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }


    /**
     * Synchronous multipart upload through the timeout service, used here for a single
     * MultipartBody.Part. It blocks until done and throws IOException on network failure. The
     * result is null when the status is not successful.
     */
    public static HttpResult addLogFileSynchronize(MultipartBody.Part body) throws IOException {
        Call<HttpResult> call = ServiceFactory.getInstance().createTimoutService(OtherService.class).addLogFileSynchronize(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        return call.execute().body();
    }

    /**
     * Same flow as addLogFileSynchronize: blocking call on the timeout service, IOException on
     * network failure, null result on a non-2xx status. It targets the error-log endpoint instead.
     */
    public static HttpResult addLogErrorFileSynchronize(MultipartBody.Part body) throws IOException {
        Call<HttpResult> call = ServiceFactory.getInstance().createTimoutService(OtherService.class).addLogErrorFileSynchronize(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        return call.execute().body();
    }

    /**
     * Returns a list of CheckInRecordInfo for the range or filters given in the body.
     */
    public static Observable<HttpResult<List<CheckInRecordInfo>>> getHistory(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getHistory(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns one CheckInRecord for the record named in the body.
     */
    public static Observable<HttpResult<CheckInRecord>> getSignDetail(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getSignDetail(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns an UploadHttpResult without a type argument.
     */
    public static Observable<UploadHttpResult> sign(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).sign(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * The user id is supplied by the caller, unlike getMenus, which reads DemoCache.getUserid(),
     * so this can query any user.
     */
    public static Observable<HttpResult<SignDaysInfo>> getSignCountMesg(Integer userId) {
        return ServiceFactory.getInstance().createService(OtherService.class).getSignCountMesg(DemoCache.getAuthkey(), DemoCache.getSessionID(), userId);
    }

    /**
     * Returns a single CheckInRecordInfo, where getSignRanking returns a list of the same type.
     */
    public static Observable<HttpResult<CheckInRecordInfo>> getSignStatis(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getSignStatis(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a list of CheckInRecordInfo for the ranking query in the body.
     */
    public static Observable<HttpResult<List<CheckInRecordInfo>>> getSignRanking(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getSignRanking(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a list of TeachingVideoInfo.
     */
    public static Observable<HttpResult<List<TeachingVideoInfo>>> getDesDownload(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getDesDownload(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a list of AssessmentInfo filtered by the plan fields in the body.
     */
    public static Observable<HttpResult<List<AssessmentInfo>>> getEvaByPlan(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getEvaByPlan(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a list of EvaOrgInfo.
     */
    public static Observable<HttpResult<List<EvaOrgInfo>>> getEvaOrg(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getEvaOrg(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a list of AssessmentInfo for the body's query.
     */
    public static Observable<HttpResult<List<AssessmentInfo>>> getEvaDataSelf(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getEvaDataSelf(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Several evaluation records are updated in one request, and the reply carries a String
     * payload.
     */
    public static Observable<UploadHttpResult<String>> updateBatchEvaData(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).updateBatchEvaData(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a list of AssessmentInfo from the plan endpoint.
     */
    public static Observable<HttpResult<List<AssessmentInfo>>> getEvaPlan(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getEvaPlan(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a list of AssessmentRingingInfo.
     */
    public static Observable<HttpResult<List<AssessmentRingingInfo>>> getEvaIndexLeader(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getEvaIndexLeader(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a single AssessmentLineInfo for the id in the body.
     */
    public static Observable<HttpResult<AssessmentLineInfo>> getPathPlanById(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getPathPlanById(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a list of AssessmentInfo from the result endpoint.
     */
    public static Observable<HttpResult<List<AssessmentInfo>>> getEvaIndexResult(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getEvaIndexResult(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a list of AssessmentInfo for the plan named in the body.
     */
    public static Observable<HttpResult<List<AssessmentInfo>>> getIndexSelfByPlan(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getIndexSelfByPlan(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Takes no body, so the list of penalty types depends only on the session.
     */
    public static Observable<HttpResult<List<PenaltiesType>>> getPenaltiesType() {
        return ServiceFactory.getInstance().createService(OtherService.class).getPenaltiesType(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }

    /**
     * Sends the section code as a plain String argument, not inside a RequestBody.
     */
    public static Observable<HttpResult<List<SectionUserInfo>>> getSectionUser(String rdSectionCode) {
        return ServiceFactory.getInstance().createService(OtherService.class).getSectionUser(DemoCache.getAuthkey(), DemoCache.getSessionID(), rdSectionCode);
    }

    /**
     * Reply carries a String payload.
     */
    public static Observable<UploadHttpResult<String>> addDeductRecord(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).addDeductRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a single DeductByToUserInfo for the body's query.
     */
    public static Observable<HttpResult<DeductByToUserInfo>> getDeductByToUser(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getDeductByToUser(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Paged list of PenaltiesInfo.
     */
    public static Observable<HttpPageResult<PenaltiesInfo>> getDeductPage(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getDeductPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a list of EvaOrgInfo from a different endpoint than getEvaOrg.
     */
    public static Observable<HttpResult<List<EvaOrgInfo>>> getEvaPathOrg(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getEvaPathOrg(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Response is an UploadHttpResult without a type argument. The body decides which plan is
     * removed.
     */
    public static Observable<UploadHttpResult> delPathPlan(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).delPathPlan(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Response is an UploadHttpResult without a type argument.
     */
    public static Observable<UploadHttpResult> addPathPlan(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).addPathPlan(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Observable version of the start check, with the time value passed unchanged; its unit is not
     * defined here. canInspectStart below offers the same query as a raw Call.
     */
    public static Observable<HttpResult<Boolean>> canInspectStartThread(long time) {
        return ServiceFactory.getInstance().createService(OtherService.class).canInspectStartThread(DemoCache.getAuthkey(), DemoCache.getSessionID(), time);
    }

    /**
     * Returns the Call without running it, so the caller must execute or enqueue it. A Retrofit
     * Call can run only once, so a retry needs clone() or a new call to this method.
     */
    public static Call<HttpResult<Boolean>> canInspectStart(long time) {
        return ServiceFactory.getInstance().createService(OtherService.class).canInspectStart(DemoCache.getAuthkey(), DemoCache.getSessionID(), time);
    }

    /**
     * Paged list of WorkMovingInfo.
     */
    public static Observable<HttpPageResult<WorkMovingInfo>> getMessageWorkPage(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getMessageWorkPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Unlike addNews, the choice comes from the isEdit flag, not the object's id. So isEdit false
     * sends even an info that has an id to addWorkMoving, and isEdit true sends one with no id to
     * editWorkMoving.
     */
    public static Observable<UploadHttpResult<Object>> addWorkMoving(boolean isEdit, WorkMovingInfo info) {
        if (isEdit) {
            return ServiceFactory.getInstance().createService(OtherService.class).editWorkMoving(DemoCache.getAuthkey(),
                    DemoCache.getSessionID(), info);

        } else {
            return ServiceFactory.getInstance().createService(OtherService.class).addWorkMoving(DemoCache.getAuthkey(),
                    DemoCache.getSessionID(), info);
        }
    }

    /**
     * The item to delete is named only by the caller's body.
     */
    public static Observable<UploadHttpResult<Object>> deleteWorkMoving(RequestBody route) {

        return ServiceFactory.getInstance().createService(OtherService.class).deleteWorkMoving(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);

    }

    /**
     * Returns a single WorkMovingInfo for the body's query.
     */
    public static Observable<HttpResult<WorkMovingInfo>> getWorkMoving(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getWorkMoving(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Response is an UploadHttpResult without a type argument.
     */
    public static Observable<UploadHttpResult> toVideo(RequestBody requestBody) {

        return ServiceFactory.getInstance().createService(OtherService.class).toVideo(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Response is an UploadHttpResult without a type argument.
     */
    public static Observable<UploadHttpResult> changChat(RequestBody requestBody) {

        return ServiceFactory.getInstance().createService(OtherService.class).changChat(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a single BusNetAdressInfo for the code in the body.
     */
    public static Observable<HttpResult<BusNetAdressInfo>> getOneItemByCode(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getOneItemByCode(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a list of PmImgBean.
     */
    public static Observable<HttpResult<List<PmImgBean>>> getFirmImg(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getFirmImg(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Paged list of CarRegisterInfo.
     */
    public static Observable<HttpPageResult<CarRegisterInfo>> getPassPersonsMesPage(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getPassPersonsMesPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Response is an UploadHttpResult without a type argument.
     */
    public static Observable<UploadHttpResult> addPassPersons(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).addPassPersons(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Response is an UploadHttpResult without a type argument.
     */
    public static Observable<UploadHttpResult> addRegister(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).addRegister(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Pages here hold ReadCarInfo, not the CarRegisterInfo that getPassPersonsMesPage returns.
     */
    public static Observable<HttpPageResult<ReadCarInfo>> getRegisterPage(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getRegisterPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }


    /**
     * Returns a list of AppConfig entries for the keys in the body.
     */
    public static Observable<HttpResult<List<AppConfig>>> getAppConfig(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getAppConfig(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Returns a list of AdminUserVOS for the ids in the body.
     */
    public static Observable<HttpResult<List<AdminUserVOS>>> getUserByIds(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getUserByIds(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Takes no body and yields a single String.
     */
    public static Observable<HttpResult<String>> getSystemDomain() {
        return ServiceFactory.getInstance().createService(OtherService.class).getSystemDomain(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }


    /**
     * Yields a Boolean for the meeting named in the body.
     */
    public static Observable<HttpResult<Boolean>> getIsHangUpMeet(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).getIsHangUpMeet(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * The reply is typed HttpResult of Object, so no specific payload is parsed here.
     */
    public static Observable<HttpResult<Object>> pushTRTCWEBCall(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).pushTRTCWEBCall(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Paired with pushTRTCWEBCall, and its reply is also an untyped Object payload.
     */
    public static Observable<HttpResult<Object>> pushRTCWEBHangUp(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(OtherService.class).pushRTCWEBHangUp(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }


    /**
     * Takes no body and returns a list of VideoMeetInfo for the current session.
     */
    public static Observable<HttpResult<List<VideoMeetInfo>>> getIsKeepMeet() {
        return ServiceFactory.getInstance().createService(OtherService.class).getIsKeepMeet(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }

    /**
     * Sends the client id as a plain String argument, not inside a RequestBody.
     */
    public static Observable<UploadHttpResult<Object>> addUserChannelAttr(String clientId) {
        return ServiceFactory.getInstance().createService(OtherService.class).addUserChannelAttr(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), clientId);
    }

    /**
     * Paged list of AlcoholTesterInfo.
     */
    public static Observable<HttpPageResult<AlcoholTesterInfo>> getAlcoholTesterPage(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getAlcoholTesterPage(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }


    /**
     * Paged list of DiseaseIdentifyInfo.
     */
    public static Observable<HttpPageResult<DiseaseIdentifyInfo>> getDiseaseGatherPageOfLogin(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getDiseaseGatherPageOfLogin(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Returns a single LawEiInfo for the body's query.
     */
    public static Observable<HttpResult<LawEiInfo>> getLawEIDevices(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getLawEIDevices(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Returns a typed LawEiTrack, while getNewLawEITrack returns a raw String that the caller has
     * to parse.
     */
    public static Observable<HttpResult<LawEiTrack>> getLawEITrack(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getLawEITrack(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Yields the track as a String.
     */
    public static Observable<HttpResult<String>> getNewLawEITrack(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getNewLawEITrack(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Paged list of DiseaseDeviceInfo.
     */
    public static Observable<HttpPageResult<DiseaseDeviceInfo>> getDiseaseDevicePage(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getDiseaseDevicePage(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Takes no body and returns a list of AdminUserVOS.
     */
    public static Observable<HttpResult<List<AdminUserVOS>>> getPatrolUser() {
        return ServiceFactory.getInstance().createService(OtherService.class).getPatrolUser(DemoCache.getAuthkey(),
                DemoCache.getSessionID());
    }

    /**
     * Yields a String.
     */
    public static Observable<HttpResult<String>> addDevice(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).addDevice(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Reply typed as UploadHttpResult of Object.
     */
    public static Observable<UploadHttpResult<Object>> sendVerify(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).sendVerify(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Returns a single DiseaseDeviceImgInfo.
     */
    public static Observable<HttpResult<DiseaseDeviceImgInfo>> getVerImg(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getVerImg(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Paged list of DiseaseVersion.
     */
    public static Observable<HttpPageResult<DiseaseVersion>> getDiseaseVersionPage(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getDiseaseVersionPage(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Returns pages of DiseaseOpRecord, and getGatherDealList returns the same type as a plain
     * list.
     */
    public static Observable<HttpPageResult<DiseaseOpRecord>> getGatherDealPage(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getGatherDealPage(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Unpaged list of DiseaseOpRecord.
     */
    public static Observable<HttpResult<List<DiseaseOpRecord>>> getGatherDealList(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getGatherDealList(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Takes no body and returns a list of AdminUserVOS, the same type getPatrolUser returns.
     */
    public static Observable<HttpResult<List<AdminUserVOS>>> getMasterUser() {
        return ServiceFactory.getInstance().createService(OtherService.class).getMasterUser(DemoCache.getAuthkey(),
                DemoCache.getSessionID());
    }

    /**
     * Yields a String.
     */
    public static Observable<HttpResult<String>> gatherDealReport(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).gatherDealReport(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }


    /**
     * Yields a String.
     */
    public static Observable<HttpResult<String>> diseaseGatherUpd(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).diseaseGatherUpd(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Yields a String.
     */
    public static Observable<HttpResult<String>> diseaseGatherDealCheck(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).diseaseGatherDealCheck(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Despite the name, this returns pages of DiseaseCollectInfo, not a plain list.
     */
    public static Observable<HttpPageResult<DiseaseCollectInfo>> getDiseaseCollectList(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getDiseaseCollectList(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Returns a list of DiseaseCollectPointInfo for the id in the body.
     */
    public static Observable<HttpResult<List<DiseaseCollectPointInfo>>> getItemCollectionById(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getItemCollectionById(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Reply carries a String payload.
     */
    public static Observable<UploadHttpResult<String>> addDiseaseCollect(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).addDiseaseCollect(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Reply carries a String payload.
     */
    public static Observable<UploadHttpResult<String>> deleteCollection(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).deleteCollection(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Takes no body and returns a list of DiseaseType.
     */
    public static Observable<HttpResult<List<DiseaseType>>> getCollectionType() {
        return ServiceFactory.getInstance().createService(OtherService.class).getCollectionType(DemoCache.getAuthkey(),
                DemoCache.getSessionID());
    }

    /**
     * Sends the path code as a plain String argument, not inside a RequestBody.
     */
    public static Observable<HttpResult<List<DiseaseLineScope>>> getDiseaseRoadPathCodeScope(String rdPathCode) {
        return ServiceFactory.getInstance().createService(OtherService.class).getDiseaseRoadPathCodeScope(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), rdPathCode);
    }

    /**
     * Returns a list of PassengerInfo.
     */
    public static Observable<HttpResult<List<PassengerInfo>>> getBusLine(RequestBody route) {
        return ServiceFactory.getInstance().createService(OtherService.class).getBusLine(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Goes through the timeout service instead of the default one.
     */
    public static Observable<HttpResult<List<VillageInfo>>> getCdVillageList(RequestBody route) {
        return ServiceFactory.getInstance().createTimoutService(OtherService.class).getCdVillageList(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Goes through the timeout service instead of the default one.
     */
    public static Observable<HttpResult<List<RoadMonitorInfo>>> getMonitorConfDetail(RequestBody route) {
        return ServiceFactory.getInstance().createTimoutService(OtherService.class).getMonitorConfDetail(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * Builds OtherService on the Retrofit from getSYRetrofit rather than the default one, so the
     * request goes wherever that instance is configured to send it. The auth key and session ID
     * are still taken from DemoCache. The other notebook methods and getCuringPeople do the same.
     */
    public static Observable<HttpPageResult<NotebookBean>> getNotebookPage(RequestBody body) {
        return ServiceFactory.getInstance().
                createService(OtherService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getNotebookPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Uses the getSYRetrofit instance. The reply is typed UploadHttpResult of Object.
     */
    public static Observable<UploadHttpResult<Object>> editNotebook(RequestBody body) {

        return ServiceFactory.getInstance().
                createService(OtherService.class, ServiceFactory.getInstance().getSYRetrofit())
                .editNotebook(DemoCache.getAuthkey(),
                        DemoCache.getSessionID(), body);
    }

    /**
     * Uses the getSYRetrofit instance and returns the resulting NotebookBean.
     */
    public static Observable<HttpResult<NotebookBean>> uploadNotebookFile(RequestBody body) {
        return ServiceFactory.getInstance().
                createService(OtherService.class, ServiceFactory.getInstance().getSYRetrofit())
                .uploadNotebookFile(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Uses the getSYRetrofit instance. The reply carries a String payload.
     */
    public static Observable<UploadHttpResult<String>> deleteNotebook(RequestBody body) {
        return ServiceFactory.getInstance().
                createService(OtherService.class, ServiceFactory.getInstance().getSYRetrofit())
                .deleteNotebook(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * The area id goes as its own argument, and the service is built on the getSYRetrofit instance
     * like the notebook methods.
     */
    public static Observable<HttpResult<List<CuringSelectBean>>> getCuringPeople(Integer areaid) {
        return ServiceFactory.getInstance().
                createService(OtherService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getCuringPeople(DemoCache.getAuthkey(), DemoCache.getSessionID(), areaid);
    }
}
