/*
 * Logging out here consists only of clearing DemoCache.
 */
package com.pelvetec.lz.login;

import com.pelvetec.lz.DemoCache;

/**
 * 注销帮助类
 */
public class LogoutHelper {
    public static void logout() {
        // 清理缓存
        DemoCache.clear();
    }
}
