/*
 * Builds the app's Retrofit instances on OkHttp clients. Each client adds CacheInterceptorCopy, a
 * 150 MB disk cache and Gson with a fixed date pattern, and Retrofit is set up to return RxJava
 * types. Callers get the shared instance from getInstance and then create API interfaces:
 * createService uses normal timeouts, and createTimoutService uses the 150-second client. Separate
 * Retrofits serve the driving-record base URL and arbitrary URLs. The base URL is read from
 * HttpConfig.SERVER only when the instance is constructed, so switching servers requires clean()
 * followed by getInstance().
 */
package com.pelvetec.lz.network;

import com.pelvetec.lz.main.netserver.CacheInterceptorCopy;
import com.pelvetec.lz.utils.ApplicationManage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 配置Retrofit 并生产各种Service 用于请求接口
 */
public class ServiceFactory {
    /**
     * Captured when the object is created. Later writes to HttpConfig.SERVER do not reach retrofit
     * or retrofitTimeOut.
     */
    public String BASE_URL = HttpConfig.SERVER;     // 公共参数地址
    OkHttpClient httpClient;
    OkHttpClient httpClientTimeOut;
    /**
     * volatile makes a fully built instance visible to other threads through the unlocked first
     * check in getInstance.
     */
    private static volatile ServiceFactory INSTANCE;
    /**
     * The same Gson instance is used for every Retrofit's request and response bodies, so all Date
     * fields follow this one pattern.
     */
    private final Gson mGsonDateFormat = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create();

    private Retrofit retrofit;
    private Retrofit retrofitTimeOut;
    private Retrofit retrofitSY;
    private Retrofit drivingRecordRetrofit;

    public ServiceFactory() {
        initRetrofit();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads from both constructing one.
     */
    public static ServiceFactory getInstance() {
        if (INSTANCE == null) {
            synchronized (ServiceFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ServiceFactory();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Drops the singleton so the next getInstance builds fresh clients. Instances already handed
     * out keep working with their old configuration.
     */
    public static void clean() {
        INSTANCE = null;
    }

    /**
     * Retrofit 初始配置
     */
    private void initRetrofit() {
        // The two Retrofits share the base URL, converter and call adapter. They differ only in
        // the client, which sets the 30-second or 150-second timeouts.
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(mGsonDateFormat))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        retrofitTimeOut = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(getOkHttpTimoutClient())
                .addConverterFactory(GsonConverterFactory.create(mGsonDateFormat))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Returns the same default Retrofit that createService uses, not a separate instance.
     */
    public Retrofit getSYRetrofit() {
        return retrofit;
    }

    /**
     * 构建 OkHttpClient
     *
     * @return OkHttpClient
     */
    private OkHttpClient getOkHttpClient() {
        // 指定缓存路径,缓存大小150M
        File httpCacheDirectory = new File(ApplicationManage.getApplicationContext().getCacheDir(),
                "OkHttpCache");
        //如果该目录或者父目录不存在，创建它们
        if (!httpCacheDirectory.exists()) {
            httpCacheDirectory.mkdirs();
        }
        // Each call builds a new client and a new Cache object over the same OkHttpCache
        // directory. Timeouts come from HttpConfig in seconds.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                //添加缓存拦截器
                .addInterceptor(new CacheInterceptorCopy())
                .connectTimeout(HttpConfig.DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(HttpConfig.DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(HttpConfig.DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);

        //构建缓存
        Cache cache = new Cache(httpCacheDirectory,
                HttpConfig.DEFAULT_CACHE_SIZE);


        httpClientBuilder.cache(cache);

        // Keeps only the most recently built client in the field. getDrivingRecordRetrofit and
        // getCustomRetrofit also call this method, so they overwrite it too.
        return httpClient = httpClientBuilder.build();
    }

    /**
     * 添加Service
     *
     * @param serviceClass 所配置的Service
     * @param <S>
     * @return
     */
    public <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }

    /**
     * Creates the interface on a caller-supplied Retrofit, such as one from
     * getDrivingRecordRetrofit or getCustomRetrofit. The parameter shadows the field of the same
     * name.
     */
    public <S> S createService(Class<S> serviceClass, Retrofit retrofit) {
        return retrofit.create(serviceClass);
    }

    public Retrofit getDrivingRecordRetrofit() {
        // Built on first use and reused afterwards. It gets its own normal-timeout client rather
        // than sharing retrofit's client.
        if (drivingRecordRetrofit == null) {
            drivingRecordRetrofit = new Retrofit.Builder()
                    .baseUrl(HttpConfig.SERVER_DRIVING_RECORD)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(mGsonDateFormat))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return drivingRecordRetrofit;
    }

    public Retrofit getCustomRetrofit(String url) {
        // Nothing is cached here: every call builds a new client and Retrofit. The url must be a
        // valid base URL for Retrofit.Builder to accept it.
        Retrofit customRetrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(mGsonDateFormat))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return customRetrofit;
    }


    public <S> S createTimoutService(Class<S> serviceClass) {
        return retrofitTimeOut.create(serviceClass);
    }

    /**
     * Mirrors getOkHttpClient, but uses the 150-second long timeouts and keeps the result in
     * httpClientTimeOut.
     */
    private OkHttpClient getOkHttpTimoutClient() {
        // 指定缓存路径,缓存大小150M
        File httpCacheDirectory = new File(ApplicationManage.getApplicationContext().getCacheDir(),
                "OkHttpCache");
        //如果该目录或者父目录不存在，创建它们
        if (!httpCacheDirectory.exists()) {
            httpCacheDirectory.mkdirs();
        }
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                //添加缓存拦截器
                .addInterceptor(new CacheInterceptorCopy())
                .connectTimeout(HttpConfig.DEFAULT_CONNECT_LONG_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(HttpConfig.DEFAULT_WRITE_LONG_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(HttpConfig.DEFAULT_READ_LONG_TIMEOUT, TimeUnit.SECONDS);

        //构建缓存
        Cache cache = new Cache(httpCacheDirectory,
                HttpConfig.DEFAULT_CACHE_SIZE);


        httpClientBuilder.cache(cache);

        return httpClientTimeOut = httpClientBuilder.build();
    }
}
