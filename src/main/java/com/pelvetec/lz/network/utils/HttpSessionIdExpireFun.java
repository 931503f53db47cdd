/*
 * Decides whether a failed network call should be retried, in the (attempt count, error) form
 * RxJava's retry predicate uses. When the error signals an expired session, it logs in again
 * synchronously with the stored credentials for the current login type, and then refreshes the
 * cached session through DemoCache. It returns true only when that re-login succeeds. A
 * password-error message instead logs the whole app out. Every other case returns false.
 */
package com.pelvetec.lz.network.utils;

import android.util.Log;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.LoginModel;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.ApplicationManage;

import java.io.IOException;

import rx.functions.Func2;

/**
 * @des 网络请求SessionId过期判断 并Fun内重新登录重新获取更新SessionId
 */

public class HttpSessionIdExpireFun implements Func2<Integer, Throwable, Boolean> {
    @Override
    public Boolean call(Integer integer, Throwable throwable) {
        // Only counts below 2 are handled, so at most one re-login and retry happens. Only a
        // NullPointerException carries the logout or password signal here. Any other error type
        // falls straight to false.
        if (integer < 2 && throwable instanceof NullPointerException) {
            if (throwable.getMessage().contains("logout")) {
                try {
                    LoginModel.DataBean userBean = null;
                    // Account login needs the stored type "accountType" and both a non-null,
                    // non-empty account and token. Otherwise the face branch is tried.
                    if ("accountType".equals(DemoCache.getLoginType()) && DemoCache.getAccount() != null && DemoCache.getToken() != null && !DemoCache.getAccount().isEmpty() && !DemoCache.getToken().isEmpty()) {
                        Log.d("HttpSessionIdExpireFun", "调用前重新登录");
                        // execute() runs the request on the calling thread and blocks it. A null
                        // body leaves userBean null, so the result is false.
                        LoginModel loginModel = (LoginModel) NetRequest.login(DemoCache.getAccount(), DemoCache.getToken()).execute().body();
                        userBean = loginModel != null ? loginModel.getData() : null;
                        if (userBean!=null){
                            //SessionID更新成功
                            DemoCache.loginSuccees(userBean, DemoCache.getToken(), DemoCache.getFaceToken(), "accountType");
                            Log.d("HttpSessionIdExpireFun", "调用后SessionID已更新");
                            return true;
                        }
                    } else if ("faceType".equals(DemoCache.getLoginType()) && DemoCache.getFaceToken() != null && !DemoCache.getFaceToken().isEmpty()) {
                        // Face login counts as successful only if the returned bean is non-null
                        // and isPass() is true. A bean that fails isPass() is not cached.
                        userBean = OtherServiceManage.faceCompLoginSync(DemoCache.getFaceToken());
                        if (userBean != null && userBean.isPass()) {
                            //SessionID更新成功
                            DemoCache.loginSuccees(userBean, DemoCache.getToken(), DemoCache.getFaceToken(), "faceType");
                            return true;
                        }
                    }
                } catch (IOException e) {
                    // A network failure during re-login is swallowed and ends in false, so no
                    // retry happens.
                    e.printStackTrace();
                }
            } else if (throwable.getMessage().contains("密码错误")) {
                //彻底退出Application的登录
                MainActivity.singleLogout(ApplicationManage.getApplicationContext(), false);
            }
        }
        // Reached whenever re-login was not attempted or did not succeed, including after the
        // password-error logout.
        return false;
    }
}
