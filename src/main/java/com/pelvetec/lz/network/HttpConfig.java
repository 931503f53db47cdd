/*
 * Holds the constants that the network layer reads to build its clients: server base URLs, cache
 * lifetimes and sizes, and timeouts. Only SERVER is mutable. ServiceFactory reads it once when it
 * is constructed, so a new value takes effect only for a factory built afterwards.
 */
package com.pelvetec.lz.network;

/**
 * 网络请求配置常量
 */
public class HttpConfig {

    public static final String SERVER_OLD_TEST = "http://test4.server.example:75/"; // 旧服务器测试地址
    public static final String SERVER_TEST = "http://test.server.example";  // 服务器测试地址

    public static final String SERVER_ONLINE = "http://online.server.example/"; // 正式服务器地址
    public static final String SERVER_YQ_LOCATE = "http://192.168.1.155:6001/";    //新仪器接口
    public static final String SERVER_YQ2_LOCATE = "http://192.168.1.229:6001/"; //新仪器2.0接口
    public static final String SERVER_DRIVING_RECORD = "http://203.0.113.10:88/808gps/"; //行车记录仪配置
    public static final String SERVER_ZX_LOCATEC = "http://192.168.1.185:7201/"; //本地后台
    public static final String SERVER_CL_LOCATE = "http://192.168.1.122:7201/"; //本地后台
    public static final String SERVER_HL_LOCATE = "http://192.168.1.182:7201/"; //本地后台
    public static final String SERVER_JW_LOCATE = "http://192.168.1.132:7201/"; //本地后台
    public static final String SERVER_ZHOUXIAN_LOCATE = "http://192.168.1.47:7201/"; //本地后台
    public static final String SERVER_DONGXUEHUI_LOCATE = "http://192.168.1.237:7201/";  //本地后台地址
    public static final String SERVER_YQ3_LOCATE = "http://172.20.10.3:6001/"; // 新仪器接口  本地调试用
    public static final String SERVER_INTRANET_TEST = "http://203.0.113.11:1880/"; // 内网地址调试（内网调试）

    public static final String SERVER_ONLINE_NX = "http://203.0.113.12:7822/"; // 上线轮询地址
    public static final String SERVER_ONLINE_HN = "http://203.0.113.13:7811/"; // 上线轮询地址
    public static final String SERVER_ONLINE_CJ = "http://203.0.113.14:7821/"; // 上线轮询地址
    public static final String SERVER_ONLINE_YHT = "http://203.0.113.15:7821/"; // 上线轮询地址
    /**
     * The base URL every default Retrofit uses. Reassigning it changes nothing for a
     * ServiceFactory that already exists.
     */
    public static String SERVER = SERVER_ONLINE; // 服务器地址

    /**
     * 60 s × 60 × 24 × 60 = 5,184,000 seconds, which is 60 days.
     */
    public static final int DEFAULT_COOKIE_NO_NETWORK_TIME = 60 * 60 * 24 * 60; // cookie 非网络下获取，缓存时间 60天

    /**
     * 60 × 3 = 180 seconds.
     */
    public static final int DEFAULT_COOKIE_NETWORK_TIME = 60 * 3;   // cookie 网络下获取
    /**
     * 1024 × 1024 × 150 = 157,286,400 bytes, the byte limit passed to each OkHttp Cache.
     */
    public static final int DEFAULT_CACHE_SIZE = 1024 * 1024 * 150;// OkHttp 缓存大小
    /**
     * Timeouts are read as seconds, because ServiceFactory pairs them with TimeUnit.SECONDS.
     */
    public static final int DEFAULT_READ_TIMEOUT = 30; // 读取超时
    public static final int DEFAULT_WRITE_TIMEOUT = 30; // 写入超时
    public static final int DEFAULT_CONNECT_TIMEOUT = 30; // 连接超时
    /**
     * The long variants (150 s) feed only the client behind createTimoutService.
     */
    public static final int DEFAULT_READ_LONG_TIMEOUT = 150; // 长连接读取超时
    public static final int DEFAULT_WRITE_LONG_TIMEOUT = 150; // 长连接网络写入超时
    public static final int DEFAULT_CONNECT_LONG_TIMEOUT = 150; // 长连接网络连接超时

    public HttpConfig() {
    }
}
