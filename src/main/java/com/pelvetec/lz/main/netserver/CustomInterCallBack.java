/*
 * A base Retrofit callback that sorts each result before handing it to subclasses. A 200 reply
 * whose BaseModel code is not 401 goes to onResp. A 401 code starts an asynchronous re-login, and
 * the original call is not repeated here. Failures become error toasts, except malformed JSON,
 * which also triggers re-login. Only failures that fall through every type check, and whose call
 * was not cancelled, reach onFail.
 */
package com.pelvetec.lz.main.netserver;

import android.util.Log;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.login.AutoLoginManager;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.netserver.model.BaseModel;
import com.pelvetec.lz.main.netserver.model.LoginModel;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.ToastUtil;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 自定义回调处理
 */
public abstract class CustomInterCallBack<T> implements Callback<T> {

    private int autoLogin = 0;

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            // The body is cast to BaseModel, so T must be a BaseModel type or this throws
            // ClassCastException.
            BaseModel baseModel = ((BaseModel) response.body());
            if (baseModel != null && baseModel.getCode() != 401) {
                onResp(call, response);
            } else if (baseModel == null) {
                // This RuntimeException is caught by onFailure's RuntimeException branch, so a
                // null body shows a toast and never reaches onFail.
                onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString()));
            } else {
                onAutoLogin(call);
            }
        } else {
            // A non-200 status such as 500 follows the same path and ends in the generic error
            // toast.
            onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString()));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        // The timeout and connection checks must come before the RuntimeException test. These
        // exceptions are IOExceptions, so they would otherwise fall through to onFail.
        if (t instanceof SocketTimeoutException) {//请求超时
            ToastUtil.showError(DemoCache.getContext(), "连接超时，无法连接到服务器！");
        } else if (t instanceof ConnectException
                || t instanceof NoRouteToHostException) {//网络异常
            ToastUtil.showError(DemoCache.getContext(), "连接异常，无法连接到服务器！");
        } else if (t instanceof MalformedJsonException) {
            // A MalformedJsonException is treated like an expired session and triggers re-login
            // instead of reporting an error.
            onAutoLogin(call);
        } else if (t instanceof RuntimeException) {
            ToastUtil.showError(DemoCache.getContext(), "发生错误，无法连接到服务器！");
        } else {
            // Only the remaining non-runtime failures get here, such as other IOExceptions.
            if (!call.isCanceled()) {
                onFail(call, t);
            }
        }
    }

    public abstract void onResp(Call<T> call, Response<T> response);

    public abstract void onFail(Call<T> call, Throwable t);

    /**
     * This uses the same login-type tests as the interceptor's re-login, but the request is
     * asynchronous and the method returns at once.
     */
    private void onAutoLogin(Call<T> call) {
        if (!AutoLoginManager.enableAutoLogin()) {
            Log.d("cs", "CustomInterCallBack--onAutoLogin");

            MainActivity.logout(DemoCache.getContext(), false);
        }
        autoLogin++;

        if ("accountType".equals(DemoCache.getLoginType()) && DemoCache.getAccount() != null
                && DemoCache.getToken() != null && !DemoCache.getAccount().isEmpty()
                && !DemoCache.getToken().isEmpty()) {

            accountLogin();
        } else if ("faceType".equals(DemoCache.getLoginType()) && DemoCache.getFaceToken() != null
                && !DemoCache.getFaceToken().isEmpty()) {

            faceLogin();
        }
    }


    private void faceLogin(){
        OtherServiceManage.faceCompLogin(getClass().getSimpleName(), DemoCache.getFaceToken(),new HttpResultSubscriber<HttpResult<LoginModel.DataBean>>() {
            @Override
            public void onSucceed(HttpResult<LoginModel.DataBean> loginModelHttpResult) {
                // A failed comparison, where isPass is false, leaves the stored session untouched.
                if (loginModelHttpResult.getData().isPass()) {
                    // The face path stores an empty string as the account token.
                    DemoCache.loginSuccees(loginModelHttpResult.getData(), "", DemoCache.getFaceToken(), "faceType");
                }
            }
            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
            }
        });
    }

    private void accountLogin(){
        NetRequest.login(DemoCache.getAccount(),
                DemoCache.getToken(), new Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        // Only a 200 reply with non-null data updates the session.
                        if (response.code()==200){
                            LoginModel body = response.body();
                            if (body!=null&&body.getData()!=null){
                                DemoCache.loginSuccees(body.getData(), DemoCache.getToken(), DemoCache.getFaceToken(), "accountType");
                            }
                        }
                    }

                    // Login failures are ignored, and the session stays as it was.
                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable throwable) {

                    }
                });
    }

}
