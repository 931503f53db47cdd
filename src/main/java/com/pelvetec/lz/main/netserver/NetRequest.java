/*
 * Builds and sends the app's HTTP requests through Retrofit and OkHttp, with one static method per
 * server operation. Most methods share one lazily created Retrofit instance aimed at
 * HttpConfig.SERVER. It is backed by an OkHttp client with a 150 MiB disk cache, a cache
 * interceptor and 30-second timeouts, and it delivers callbacks on the main thread. A typical
 * method packs its arguments into a map, serializes it with Gson into a UTF-8 JSON body, and
 * passes that with the DemoCache auth key and session ID to the matching NetRequestInterface
 * method. It then enqueues the call with the caller's callback and returns it so the caller can
 * cancel it. clean() drops the shared instance so the next request rebuilds it, while request()
 * builds a throwaway Retrofit for TRANSLATION_BASEURL and only logs its result.
 */
package com.pelvetec.lz.main.netserver;

import android.util.Log;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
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
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 此类是真正的网络请求类
 */

public class NetRequest {
    //翻译地址
    public static final String TRANSLATION_BASEURL = "http://fy.iciba.com/";
    //步骤：1.创建Retrofit对象
    private static volatile Retrofit retrofit;
    /**
     * Sent as eventLevel by both loadUploadList and loadUploadItemByID, so changing it changes the
     * list request and the item lookup together.
     */
    private static final int EVENT_LEVEL = 1;


    /**
     * Builds a new Retrofit on every call, for the translation host only. It uses Retrofit's
     * default OkHttp client, so none of the cache, interceptor or timeout settings from
     * getOkHttpClient apply, and the result is never stored in the shared field.
     */
    private static Retrofit buildRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TRANSLATION_BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * Returns the shared Retrofit, creating it at most once per clean() cycle with double-checked
     * locking. The base URL is taken from HttpConfig.SERVER at creation time, so the instance
     * keeps the value it was built with until clean() is called.
     */
    private static Retrofit buildRetrofit(String baseurl) {
        // Fast path: once the instance exists no lock is taken, and the volatile field guarantees
        // other threads see a fully built object.
        if (retrofit == null) {
            synchronized (NetRequest.class) {
                // Second check inside the lock: two threads can both pass the first check, and
                // without this the later one would build another client and overwrite the first.
                if (retrofit == null) {
                    // Callbacks run on the main thread, as Retrofit does by itself only when it
                    // recognises the Dalvik VM (not on a JVM-hosted Android runtime).
                    retrofit = new Retrofit.Builder()
                            .baseUrl(HttpConfig.SERVER)
                            .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                            .client(getOkHttpClient())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * Forgets the shared Retrofit so the next buildRetrofit(String) builds a fresh one with a new
     * OkHttp client and cache object; Call objects created earlier keep their reference to the old
     * instance.
     */
    public static void clean() {
        retrofit = null;
    }

    //获取okhttpclient对象
    private static OkHttpClient getOkHttpClient() {
        //缓存文件目录
        File httpCacheDirectory = new File(ApplicationManage.getApplicationContext().getCacheDir(), "OkHttpCache");
        // Ensures the OkHttpCache folder exists under the app's cache directory before the Cache
        // object is pointed at it.
        if (!httpCacheDirectory.exists()) {
            httpCacheDirectory.mkdirs();
        }

        // Each request through the shared client passes CacheInterceptorCopy first, and
        // connecting, writing and reading each give up after 30 seconds.
        OkHttpClient.Builder httpClientBuilder =
                new OkHttpClient.Builder()
                        .addInterceptor(new CacheInterceptorCopy())
                        //设置请求读写的超时时间
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS);

        // 1024 * 1024 * 150 = 157,286,400 bytes, a 150 MiB response cache; OkHttp evicts older
        // entries once the stored size exceeds this.
        Cache cache = new Cache(httpCacheDirectory, 1024 * 1024 * 150);
        httpClientBuilder.cache(cache);

        // One client is built per shared Retrofit, so its cache and connection pool live until
        // clean() discards that Retrofit.
        return httpClientBuilder.build();
    }

    /**
     * 实际请求接口
     * 步骤：4.调用Retrofit接口中定义的方法创建一个Call对象
     */
    public static Call request() {

        // Uses the unshared translation Retrofit, so every call to request() builds a new Retrofit
        // and a new service proxy.
        Retrofit retrofit = buildRetrofit();
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        // The Call is typed to Translation, so the Gson converter maps the response body into that
        // model before onResponse runs.
        Call<Translation> call = request.getCall();

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(new Callback<Translation>() {
            @Override
            public void onResponse(Call<Translation> call, Response<Translation> response) {
                // Retrofit gives a null body for non-2xx responses and for empty bodies, so this
                // logs the failure text and returns before show() could throw.
                if (response.body() == null) {
                    Log.d("retrofit", CommonUtils.getResString(R.string.request_failed));
                    return;
                }
                // body() returns the same parsed object checked above, so show() runs on a
                // non-null Translation.
                response.body().show();
                Log.d("retrofit", "请求成功");
            }

            @Override
            public void onFailure(Call<Translation> call, Throwable throwable) {
                // Network errors and conversion errors both arrive here and are only logged, with
                // the same message as a null body.
                Log.d("retrofit", CommonUtils.getResString(R.string.request_failed));
            }
        });

        // Returned already enqueued, so the caller must not enqueue or execute it again; Retrofit
        // throws IllegalStateException for a second execution, though cancel() is allowed.
        return call;
    }

    //用户登录
    public static <T> Call login(String name, String password, Callback<LoginModel> callback) {

        // Sends account, password and the fixed clientType "app" as JSON, e.g. name "a" and
        // password "b" give {"account":"a","password":"b","clientType":"app"} with key order left
        // to HashMap. Unlike the other server calls, no auth key or session ID is passed.
        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, String> map = new HashMap<>();
        map.put("account", name);
        map.put("password", password);
        map.put("clientType", "app");

        Gson g = new Gson();
        String json = g.toJson(map);
        // RequestBody.create encodes the JSON string in the charset named by the media type, here
        // UTF-8, so non-ASCII account names reach the server intact.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<LoginModel> call = request.login(requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        // The callback runs on the main thread through the shared Retrofit's callback executor, so
        // it may touch views directly.
        return call;
    }

    //用户登录
    public static <T> Call login(String name, String password) {

        // Same body as the overload above, but the call is returned unstarted: the caller must
        // enqueue or execute it, and execute() blocks the calling thread until the response or a
        // 30-second timeout.
        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, String> map = new HashMap<>();
        map.put("account", name);
        map.put("password", password);
        map.put("clientType", "app");

        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<LoginModel> call = request.login(requestBody);

        return call;
    }

    //作业列表
    public static <T> Call loadTaskList(int page, int pageSize, Callback<TaskListModel> callback) {

        // page and pageSize go into the body unchecked as JSON numbers next to a fixed adminUserId
        // string.
        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        map.put("adminUserId", "77777777");
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The auth key and session ID are read from DemoCache each time this method runs, so
        // values stored after login are used without calling clean().
        Call<TaskListModel> call = request.loadTaskList(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    /**
     * Sends the id as a JSON string, e.g. "42" becomes {"eventId":"42"}, whereas
     * loadUploadItemByID sends its int id as a JSON number.
     */
    public static <T> Call loadTaskItemByID(String id, Callback<TaskItemModel> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        map.put("eventId", id);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<TaskItemModel> call = request.loadTaskItemByID(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //上报列表
    public static <T> Call loadUploadList(int page, int pageSize, Callback<UploadListModel> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        // Every upload-list request carries eventLevel 1 next to the page window, e.g. (1, 10)
        // gives {"eventLevel":1,"pageNo":1,"pageSize":10} in some key order.
        map.put("eventLevel", EVENT_LEVEL);
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<UploadListModel> call = request.loadUploadList(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    /**
     * For id 42 the body is {"eventId":42,"eventLevel":1}, key order aside.
     */
    public static <T> Call loadUploadItemByID(int id, Callback<UploadItemModel> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        map.put("eventId", id);
        map.put("eventLevel", EVENT_LEVEL);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<UploadItemModel> call = request.loadUploadItemByID(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //巡查首页统计
    public static <T> Call loadInspStatistics(Callback<InspStatisticsModel> callback) {

        // No body here: only the DemoCache auth key and session ID are passed to the interface
        // method.
        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Call<InspStatisticsModel> call = request.loadInspStatistics(DemoCache.getAuthkey(), DemoCache.getSessionID());

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //考核页面Top
    public static <T> Call loadAssessTopInfo(Callback<AssessScoreModel> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        // Like loadInspStatistics, this sends no body, only the DemoCache auth key and session ID.
        Call<AssessScoreModel> call = request.loadAssessTopInfo(DemoCache.getAuthkey(), DemoCache.getSessionID());

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //考核页面list
    public static <T> Call loadAssessInfoList(int page, int pageSize, Callback<AssessInfoListModel> callback) {

        // Same paging body shape as loadTaskList, with a different fixed adminUserId string.
        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        map.put("adminUserId", "1000000012");
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<AssessInfoListModel> call = request.loadAssessInfoList(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //统计一
    public static <T> Call loadStatisticsOneByDate(int page, int pageSize, long orderTime, Callback<StatisticsOneModel> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        // orderTime is a long, so Gson writes it as a plain JSON number under yearMonth; its unit
        // and format are whatever the caller passes.
        map.put("yearMonth", orderTime);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<StatisticsOneModel> call = request.loadStatisticsOneByDate(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //统计二
    public static <T> Call loadStatisticsTwoByDate(long orderTime, Callback<StatisticsTwoModel> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        // Only yearMonth is sent here, with no paging fields.
        map.put("yearMonth", orderTime);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<StatisticsTwoModel> call = request.loadStatisticsTwoByDate(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //统计三
    public static <T> Call loadStatisticsThreeByDate(int page, int pageSize, String keyWord, int townId, Callback<StatisticsThreeModel> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        // A townId of 0 leaves townCode out, so 0 means no town filter. Example: (1, 10, "", 0)
        // gives {"pageNo":1,"pageSize":10}, and (1, 10, "x", 5) adds "townCode":5 and
        // "searchContent":"x".
        if (townId != 0) {
            map.put("townCode", townId);
        }
        // keyWord must be non-null: isEmpty() on null throws NullPointerException before any
        // request is built.
        if (!keyWord.isEmpty()) {
            map.put("searchContent", keyWord);
        }
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<StatisticsThreeModel> call = request.loadStatisticsThreeByDate(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //统计领导三
    public static <T> Call loadStatisticsLeaderThreeByDate(int page, int pageSize, int towmid, String displayName, Callback<StatisticsLeaderThreeModel> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        // As in loadStatisticsThreeByDate, 0 leaves the id key out; any other value is sent under
        // the key towmid.
        if (towmid != 0) {
            map.put("towmid", towmid);
        }
        // displayName is put in even when empty. Gson's default settings skip map entries whose
        // value is null, so a null name sends no displayName key at all.
        map.put("displayName", displayName);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<StatisticsLeaderThreeModel> call = request.loadStatisticsLeaderThreeByDate(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //学习通告列表
    public static <T> Call loadStudyList(int page, int pageSize, Callback<StudyListModel> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        // Only paging is sent, e.g. (2, 20) gives {"pageNo":2,"pageSize":20}.
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<StudyListModel> call = request.loadStudyList(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //学习法律法规
    public static <T> Call loadLawsRegList(int page, int pageSize, Callback<LawsRegListModel> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        // Same paging-only body as loadStudyList; only the interface method and result model
        // differ.
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<LawsRegListModel> call = request.loadLawsRegList(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //学习考试列表
    public static <T> Call loadExamineList(int page, int pageSize, Callback<ExamineListModel> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        // Same paging-only body as loadStudyList and loadLawsRegList.
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<ExamineListModel> call = request.loadExamineList(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //上传考试结果
    public static <T> Call uploadExamineResult(int examLibId, int totalScore, int rightCount, int faultCount, StringBuffer rightIds, StringBuffer faultIds, Callback<ExamineSubmitResultModel> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        // Score and counts go in unchecked as JSON numbers; nothing here checks that rightCount
        // plus faultCount matches the id lists.
        map.put("examLibId", examLibId);
        map.put("totalScore", totalScore);
        map.put("rightCount", rightCount);
        map.put("faultCount", faultCount);
        // Gson writes each StringBuffer as a JSON string of its current contents, so the buffers'
        // text format, separators included, is exactly what the server receives.
        map.put("rightIds", rightIds);
        map.put("faultIds", faultIds);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<ExamineSubmitResultModel> call = request.uploadExamineResult(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //审核未通过数量
    public static <T> Call loadUploadRejectNumber(Callback<UploadRejectNumModel> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Call<UploadRejectNumModel> call = request.loadUploadRejectNumber(DemoCache.getAuthkey(), DemoCache.getSessionID());

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //上传手机id
    public static <T> Call uploadPhoneInfo(String mobileId, String mobileType, Callback<UploadPhoneInfo> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        // Both values are sent as given; a null one drops its key from the body, because Gson
        // skips null map values by default.
        map.put("mobileId", mobileId);
        map.put("mobileType", mobileType);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<UploadPhoneInfo> call = request.uploadPhoneInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //路段养护
    public static <T> Call loadRoadInfo(int page, int pageSize, String keyWord, Callback<RoadInfoModel> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        // keyWord is always sent here, even when empty, unlike loadStatisticsThreeByDate which
        // omits an empty keyword.
        map.put("keyWord", keyWord);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<RoadInfoModel> call = request.loadRoadInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //我的路段维护
    public static <T> Call loadMyRoadInfo(int page, int pageSize, String keyWord, Callback<MyRoadInfoModel> callback) {

        Retrofit retrofit = buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        // Same body as loadRoadInfo; only the interface method and the MyRoadInfoModel result
        // differ.
        map.put("keyWord", keyWord);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<MyRoadInfoModel> call = request.loadMyRoadInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //签到
    public static <T> Call toSign(Callback<SignModel> callback) {

        // The class-qualified name reaches the same shared instance as the unqualified calls
        // above.
        Retrofit retrofit = NetRequest.buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        // Signing in sends no body, only the DemoCache auth key and session ID.
        Call<SignModel> call = request.toSign(DemoCache.getAuthkey(), DemoCache.getSessionID());

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        return call;
    }

    //签到历史记录
    public static <T> Call loadSignHistory(long month, Callback<SignHistoryModel> callback) {

        Retrofit retrofit = NetRequest.buildRetrofit(HttpConfig.SERVER);
        NetRequestInterface request = retrofit.create(NetRequestInterface.class);
        Map<String, Object> map = new HashMap<>();
        // month is a long, written by Gson as a plain JSON number; its unit and format are
        // whatever the caller passes.
        map.put("month", month);
        Gson g = new Gson();
        String json = g.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<SignHistoryModel> call = request.loadSignHistory(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        //步骤：5.使用Call对象中的方法发起网络请求从而得到相应的数据
        // 此处使用异步retrofit即可
        call.enqueue(callback);
        // Like the other enqueued calls, the returned Call can be cancelled but must not be
        // executed again.
        return call;
    }
}
