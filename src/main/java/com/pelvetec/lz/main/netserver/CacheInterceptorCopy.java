/*
 * An OkHttp interceptor that reads cached responses when the device is offline and rewrites each
 * response's Cache-Control header. Before returning, it peeks at the body. If the whole body is
 * the literal text "logout", it runs a blocking re-login with the account or face token held in
 * DemoCache. The rewritten header allows 3 minutes of freshness when online and up to 60 days of
 * staleness when offline.
 */
package com.pelvetec.lz.main.netserver;

import android.util.Log;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.login.AutoLoginManager;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.netserver.model.LoginModel;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CacheInterceptorCopy implements Interceptor {

    private int autoLogin = 0;

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        if (!CommonUtils.isNetworkConnected()) {
            // FORCE_CACHE makes OkHttp answer from its cache only, so nothing is attempted over
            // the network while offline.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response originalResponse = chain.proceed(request);
        // peekBody copies up to 1 MiB and leaves the real body unread, so the caller can still
        // consume it. A longer body is cut short in the copy and cannot equal "logout".
        ResponseBody body = originalResponse.peekBody(1024 * 1024);
        String liveJson = body.string();
        if ("logout".equals(liveJson)) {
            try {
                // Re-login errors are only printed. The response is returned in every
                // case.
                onAutoLogin();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Connectivity is checked again after the call, so this branch can differ from the one
        // taken before the request.
        if (CommonUtils.isNetworkConnected()) {
            // 3 * 60 = 180 seconds.
            int maxAge = 3 * 60;
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // 60 * 60 * 24 * 60 = 5,184,000 seconds, which is 60 days.
            int maxStale = 60 * 60 * 24 * 60;
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("Pragma")
                    .build();
        }

        return originalResponse;
    }


    private void onAutoLogin() {
        // When auto-login is disabled, the user is logged out, but the method does not return; it
        // still attempts the re-login below.
        if (!AutoLoginManager.enableAutoLogin()) {
            Log.d("cs", "CacheInterceptorCopy--onAutoLogin");
            MainActivity.logout(DemoCache.getContext(), false);
        }
        autoLogin++;
        try {
            LoginModel.DataBean data;
            if ("accountType".equals(DemoCache.getLoginType()) && DemoCache.getAccount() != null
                    && DemoCache.getToken() != null && !DemoCache.getAccount().isEmpty()
                    && !DemoCache.getToken().isEmpty()) {
                // execute() runs the login synchronously on the interceptor's thread. A null body
                // makes this line throw, and the catch in intercept absorbs the exception.
                data = ((LoginModel) NetRequest.login(DemoCache.getAccount(),
                        DemoCache.getToken()).execute().body()).getData();
                if (data != null) {
                    DemoCache.loginSuccees(data, DemoCache.getToken(), DemoCache.getFaceToken(), "accountType");
                }

            } else if ("faceType".equals(DemoCache.getLoginType()) && DemoCache.getFaceToken() != null
                    && !DemoCache.getFaceToken().isEmpty()) {
                // A null result or a result with isPass false leaves the stored session unchanged.
                data = OtherServiceManage.faceCompLoginSync(DemoCache.getFaceToken());
                if (data != null && data.isPass())
                    DemoCache.loginSuccees(data, DemoCache.getToken(), DemoCache.getFaceToken(), "faceType");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
