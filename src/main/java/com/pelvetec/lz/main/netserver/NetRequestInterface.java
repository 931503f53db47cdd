/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: Retrofit builds the
 * implementation, and each method returns an unexecuted Call that the caller runs with execute or
 * enqueue to get the reply parsed into the named model class. Every method apart from login and
 * getCall takes the authKey and sessionId that LoginModel's data carries, so a successful login
 * has to come before those calls can be built. Request bodies are okhttp RequestBody objects that
 * the caller builds. Each POST declares a JSON Content-Type header, including the ones that send
 * no body.
 */
package com.pelvetec.lz.main.netserver;

import com.pelvetec.lz.main.netserver.model.AssessInfoListModel;
import com.pelvetec.lz.main.netserver.model.AssessScoreModel;
import com.pelvetec.lz.main.netserver.model.ExamineListModel;
import com.pelvetec.lz.main.netserver.model.ExamineSubmitResultModel;
import com.pelvetec.lz.main.netserver.model.InspStatisticsModel;
import com.pelvetec.lz.main.netserver.model.LawsRegListModel;
import com.pelvetec.lz.main.netserver.model.LoginModel;
import com.pelvetec.lz.main.netserver.model.MyRoadInfoModel;
import com.pelvetec.lz.main.netserver.model.RoadInfoModel;
import com.pelvetec.lz.main.netserver.model.SignHistoryModel;
import com.pelvetec.lz.main.netserver.model.SignModel;
import com.pelvetec.lz.main.netserver.model.StatisticsLeaderThreeModel;
import com.pelvetec.lz.main.netserver.model.StatisticsOneModel;
import com.pelvetec.lz.main.netserver.model.StatisticsThreeModel;
import com.pelvetec.lz.main.netserver.model.StatisticsTwoModel;
import com.pelvetec.lz.main.netserver.model.StudyListModel;
import com.pelvetec.lz.main.netserver.model.TaskItemModel;
import com.pelvetec.lz.main.netserver.model.TaskListModel;
import com.pelvetec.lz.main.netserver.model.Translation;
import com.pelvetec.lz.main.netserver.model.UploadItemModel;
import com.pelvetec.lz.main.netserver.model.UploadListModel;
import com.pelvetec.lz.main.netserver.model.UploadPhoneInfo;
import com.pelvetec.lz.main.netserver.model.UploadRejectNumModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetRequestInterface {

    /**
     * The path has no leading slash, so Retrofit resolves it against the full base URL, including
     * any path segment it has. The slash-prefixed paths below resolve from the host root instead,
     * so switching between the two forms moves the request whenever the base URL has a path.
     */
    @POST("admin/login")
    @Headers({"Content-Type: application/json"})
    Call<LoginModel> login(@Body RequestBody ttt);

    /**
     * A GET whose whole query string is fixed in the annotation and which sends no credentials, so
     * every call makes the identical request; the reply is parsed into Translation.
     */
    @GET("ajax.php?a=fy&f=auto&t=auto&w=hello%20world")
    Call<Translation> getCall();

    /**
     * Retrofit appends authKey and sessionId as URL-encoded query parameters and leaves out any
     * that is null. A missing session therefore reaches the server as an absent parameter and
     * raises no error on this side.
     */
    @POST("/road/path/fileRoad")
    @Headers({"Content-Type: application/json"})
    Call<RoadInfoModel> loadRoadInfo(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);


    @POST("/road/path/getPathsWithSections")
    @Headers({"Content-Type: application/json"})
    Call<MyRoadInfoModel> loadMyRoadInfo(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);

    /**
     * Sends only the two credentials and no body; the counters come back in
     * InspStatisticsModel.DataBean.
     */
    @POST("/road/inspect/getStatistics")
    @Headers({"Content-Type: application/json"})
    Call<InspStatisticsModel> loadInspStatistics(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    @POST("/exam/getRandomExam")
    @Headers({"Content-Type: application/json"})
    Call<ExamineListModel> loadExamineList(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);

    @POST("/exam/record/add")
    @Headers({"Content-Type: application/json"})
    Call<ExamineSubmitResultModel> uploadExamineResult(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);

    /**
     * Sends only the credentials, and the reply is parsed as AssessScoreModel.
     */
    @POST("/user/setting")
    @Headers({"Content-Type: application/json"})
    Call<AssessScoreModel> loadAssessTopInfo(@Query("authKey") String authKey, @Query("sessionId") String sessionId);


    @POST("/perf/point/record/getUserPointPage")
    @Headers({"Content-Type: application/json"})
    Call<AssessInfoListModel> loadAssessInfoList(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);


    @POST("/message/law/getAppLaw")
    @Headers({"Content-Type: application/json"})
    Call<LawsRegListModel> loadLawsRegList(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);


    @POST("/message/train/getAppTrain")
    @Headers({"Content-Type: application/json"})
    Call<StudyListModel> loadStudyList(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);

    /**
     * No body is sent, so the request carries nothing but the two query credentials.
     */
    @POST("/user/sign")
    @Headers({"Content-Type: application/json"})
    Call<SignModel> toSign(@Query("authKey") String authKey, @Query("sessionId") String sessionId);


    @POST("/user/sign/getHistory")
    @Headers({"Content-Type: application/json"})
    Call<SignHistoryModel> loadSignHistory(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);

    @POST("/task/appDistributeData")
    @Headers({"Content-Type: application/json"})
    Call<TaskListModel> loadTaskList(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);

    /**
     * There is no separate id parameter, so the item to fetch has to be identified inside the JSON
     * body the caller builds.
     */
    @POST("/task/getAppVacData")
    @Headers({"Content-Type: application/json"})
    Call<TaskItemModel> loadTaskItemByID(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);

    @POST("/event")
    @Headers({"Content-Type: application/json"})
    Call<UploadListModel> loadUploadList(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);

    @POST("/event/getEventDetail")
    @Headers({"Content-Type: application/json"})
    Call<UploadItemModel> loadUploadItemByID(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);

    /**
     * Like toSign, this sends no body, only the two credentials.
     */
    @POST("/event/totalRefuse")
    @Headers({"Content-Type: application/json"})
    Call<UploadRejectNumModel> loadUploadRejectNumber(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    @POST("/event/getMice")
    @Headers({"Content-Type: application/json"})
    Call<UploadPhoneInfo> uploadPhoneInfo(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);

    /**
     * 事件统计 -- 按日期查询
     */
    @POST("/statistics/event/count")
    @Headers({"Content-Type: application/json"})
    Call<StatisticsOneModel> loadStatisticsOneByDate(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);

    /**
     * 巡路情况 -- 按日期查询
     */
    @POST("/statistics/inspect")
    @Headers({"Content-Type: application/json"})
    Call<StatisticsTwoModel> loadStatisticsTwoByDate(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);

    /**
     * 按日期查询
     */
    @POST("/statistics/event/lineCount")
    @Headers({"Content-Type: application/json"})
    Call<StatisticsThreeModel> loadStatisticsThreeByDate(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);


    /**
     * 巡逻员统计数据
     */
    @POST("/statistics/event/patrolmanCount")
    @Headers({"Content-Type: application/json"})
    Call<StatisticsLeaderThreeModel> loadStatisticsLeaderThreeByDate(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody ttt);

}
