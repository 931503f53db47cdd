package com.pelvetec.lz.chat.jmrtc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.didichuxing.doraemonkit.aop.WebViewHook;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.WebInfoActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

public class VedioWebViewActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;

    private WebView webView;

    private ProgressBar progressBar;

    private TextView toolbarTitle;

    private String url;

    private String roomid;

    /**
     * The extra keys "url" and "roomid" must match the ones data() reads.
     */
    public static void startIntentUrl(Activity context, String url, String roomid) {
        Intent intent = new Intent(context, VedioWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("roomid", roomid);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_vedio_phone_webview;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        webView = (WebView) findView(R.id.webView);
        progressBar = (ProgressBar) findView(R.id.progressBar);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // data() must run before initWebView, because the page load and the permission check both
        // read url. A missing url extra makes addHeader fail on startsWith.
        data();
        initUi();
        initWebView();
    }

    private void initUi() {
        toolbarTitle.setText("视频聊天");
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.fanhui);
        setSupportActionBar(toolbar);
        progressBar.setMax(100);
    }

    private void data() {
        url = getIntent().getStringExtra("url");
        roomid = getIntent().getStringExtra("roomid");
    }


    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setGeolocationEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only 100 hides the bar. Any lower value shows it again, so a reload that reports
                // 40 puts the bar back at 40 of the maximum 100 set in initUi.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The WebInfoActivity helper handles the prompt first, and then the default
                // handling runs with the same callback.
                WebInfoActivity.askGeolocation(VedioWebViewActivity.this, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // The video-chat page this screen opened gets the camera and microphone it asks for; other pages keep the default denial.
                if (Uri.parse(url).getHost().equals(request.getOrigin().getHost())) {
                    request.grant(request.getResources());
                } else {
                    super.onPermissionRequest(request);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("webvedio", "onPageFinished" + url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are hooked and loaded in this same view. Every other scheme
                // goes to the system as an ACTION_VIEW intent.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    WebViewHook.inject(view);
                    view.loadUrl(url);
                    return false;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        // Both branches return true, so the WebView never tries to load a non-web
                        // scheme itself. A failure to start an app is only printed.
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                }
            }

            @Override
            public void onLoadResource(WebView view, final String url) {
                super.onLoadResource(view, url);
                Log.d("webvedio", "onLoadResource" + url);
            }

        });
        url = addHeader(url);
        WebViewHook.inject(webView);
        webView.loadUrl(url);
    }

    private String addHeader(String url) {
        if (url.startsWith("http://")
                || url.startsWith("https://")) {
            return url;
        }
        return "http://" + url;
    }

    private void close() {
        // Reports state 2 for this room id to the server. The screen finishes whether the call
        // succeeds or fails. On failure it first dismisses the dialog and shows the error message.
        OtherServiceManage.changChat(roomid, 2, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult result) {
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
                baseFinish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        baseFinish();
    }

    /**
     * Steps back through the WebView history while it has one and returns true. Otherwise it
     * finishes the screen and returns false.
     */
    private boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        baseFinish();
        return false;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * RxBus calls this on the main thread for events tagged "up_chat". The string payload is
     * ignored, and any such event ends the screen.
     */
    @Subscribe(
            tags = {
                    @Tag("up_chat")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void hangUp(String data) {
        baseFinish();
    }

}
