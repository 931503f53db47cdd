package com.pelvetec.lz.main.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.didichuxing.doraemonkit.aop.WebViewHook;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.activity.notice.AnnexListActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.homefragment.NewsInfo;
import com.pelvetec.lz.model.homefragment.NoticeInfo;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.BrowserUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.language.LanguageUtil;
import com.pelvetec.lz.utils.preferencesUtil.StringUtil;
import com.pelvetec.lz.utils.preferencesUtil.UserSPHelper;
import com.pelvetec.lz.widget.CustomWebView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.MorePopupwindow;

public class WebInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private ProgressBar progressBar;
    private CustomWebView webView;
    private ImageView ivMore;

    private Toolbar toolbar;
    private NewsInfo newsInfo;
    private NoticeInfo noticeInfo;
    /**
     * Raw "url" extra, used only when neither newsInfo nor noticeInfo was passed; initWebView
     * declares a local of the same name, so this field is reached through this.url there.
     */
    private String url;
    /**
     * Defaults to true when the extra is absent, so callers that only pass a url still get a
     * visible toolbar.
     */
    private boolean isShowTitle;
    private TextView toolbarTitle;
    private String title;
    private TextView tvAnnex;
    /**
     * Kept as a field so the item listener built inside it can dismiss the popup after handling a
     * choice.
     */
    private MorePopupwindow.Builder morePopupwindow;

    public static void startIntentUrl(Activity context, String url) {
        Intent intent = new Intent(context, WebInfoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startIntentUrl(Activity context, boolean isShowTitle, String title, String url) {
        Intent intent = new Intent(context, WebInfoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isShowTitle", isShowTitle);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_newsinfo;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        webView = (CustomWebView) findView(R.id.webView);
        progressBar = (ProgressBar) findView(R.id.progressBar);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        ivMore = (ImageView) findView(R.id.iv_more);
        tvAnnex = (TextView) findView(R.id.tv_annex);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        data();
        initUi();
        initWebView();
    }

    private void initUi() {
        //给WebView里面的标题设置
        if (newsInfo != null) {
            toolbarTitle.setText(newsInfo.getTitle());
        } else if (noticeInfo != null) {
            toolbarTitle.setText(noticeInfo.getTitle());
        }

        // The title extra replaces any news or notice title whenever isShowTitle is true; if that
        // extra is empty, onReceivedTitle may fill the title once the page loads.
        if (isShowTitle) {
            toolbarTitle.setText(title);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        // An empty, non-null title leaves the on-screen title to toolbarTitle rather than the
        // action bar's own title.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.fanhui);
        setSupportActionBar(toolbar);

        // Matches the 0–100 range that WebChromeClient reports in onProgressChanged.
        progressBar.setMax(100);

        if (!getIntent().getBooleanExtra("isShowTitle", true)) {
            toolbar.setVisibility(View.GONE);
        }
        // The attachment link appears only for a notice with at least one attachment; for a count
        // of 3 it reads "3" followed by the annex_number string.
        if (noticeInfo != null && noticeInfo.getEnclosurCount() > 0) {
            tvAnnex.setVisibility(View.VISIBLE);
            tvAnnex.setText(noticeInfo.getEnclosurCount() + CommonUtils.getResString(R.string.annex_number));
            Drawable drawable = ContextCompat.getDrawable(instance, R.mipmap.icon_fujian);
            // setCompoundDrawables draws nothing without bounds, so the icon is given a square box
            // of qb_px_14 on each side.
            drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.qb_px_14), (int) getResources().getDimension(R.dimen.qb_px_14));
            tvAnnex.setCompoundDrawables(drawable, null, null, null);
        }
        // Both clicks go through NoDoubleClickLisetener, which passes them to onClick(View) below.
        ivMore.setOnClickListener(new NoDoubleClickLisetener(this));
        tvAnnex.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void data() {
        // Missing extras give null here, and every later step checks these fields for null before
        // using them.
        newsInfo = (NewsInfo) getIntent().
                getSerializableExtra("newsInfo");
        noticeInfo = (NoticeInfo) getIntent().
                getSerializableExtra("noticeInfo");
        url = getIntent().getStringExtra("url");
        isShowTitle = getIntent().getBooleanExtra("isShowTitle", true);
        title = getIntent().getStringExtra("title");

    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage and file access are on; wide viewport with overview mode fits
        // the page to the screen width; pinch zoom works while the on-screen zoom buttons stay
        // hidden.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setGeolocationEnabled(true);//允许使用定位
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value below 100 shows the bar again, so a reload or a new page brings it
                // back until loading completes.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String atitle) {
                super.onReceivedTitle(view, atitle);
                // The page's own title is used only when the toolbar is shown and no title extra
                // was given; a news item uses it only if its title is empty, a notice writes back
                // its own title when it has one, and a bare URL always takes the page title.
                if (isShowTitle && TextUtils.isEmpty(title)) {
                    if (newsInfo != null) {
                        if (newsInfo.getTitle().isEmpty()) {
                            toolbarTitle.setText(atitle);
                        }
                    } else if (noticeInfo != null) {
                        if (noticeInfo.getTitle().isEmpty()) {
                            toolbarTitle.setText(atitle);
                        } else {
                            toolbarTitle.setText(noticeInfo.getTitle());
                        }
                    } else {
                        toolbarTitle.setText(atitle);
                    }

                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Shows a dialog, and the callback is answered later from the dialog's buttons.
                askGeolocation(WebInfoActivity.this, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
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
                // Web links load in this same view after WebViewHook.inject runs on it; any other
                // scheme, such as tel: or an app scheme, is passed to the system as ACTION_VIEW.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    WebViewHook.inject(view);
                    view.loadUrl(url);
                    return false;
                } else {
                    // If no app can handle the scheme, the exception is caught and the link is
                    // still reported as handled, so the WebView never tries to load it itself.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                }
            }
        });

        String url = "";
        if (newsInfo != null) {
            //地址中含有http：//时 不需要添加
            url = newsInfo.getUrl();
        } else if (noticeInfo != null) {
            url = noticeInfo.getUrl();
        } else {
            if (this.url != null)
                url = this.url;
        }
        url = addHeader(url);
        webView.loadUrl(url);
    }

    private String addHeader(String url) {
        if (!url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }
        return url;
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen straight away rather than stepping back through the WebView's
        // page history.
        baseFinish();
    }

    /**
     * 处理WebView中的返回键
     */
    private boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            baseFinish();
            return false;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_more:
                morePopupwindow = new MorePopupwindow.Builder(instance)
                        .setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
                            @Override
                            public void onItemClickListner(View view, int position, Object o) {
                                String option = (String) o;
                                // Options are matched against localized strings, so the labels in
                                // the popup must come from these same resources; an option that
                                // matches none leaves the popup open.
                                if (instance.getString(R.string.more_refresh).equals(option)) {
                                    webView.reload();
                                    morePopupwindow.dismiss();
                                } else if (instance.getString(R.string.more_copy_url).equals(option)) {
                                    StringUtil.copy(instance, webView.getUrl());
                                    morePopupwindow.dismiss();
                                } else if (instance.getString(R.string.more_open_bowser).equals(option)) {
                                    BrowserUtil.openBrowser(instance, webView.getUrl());
                                    morePopupwindow.dismiss();
                                }
                            }
                        })
                        .show();
                break;
            case R.id.tv_annex:
                // tv_annex is only made visible when noticeInfo is non-null with at least one
                // attachment, so noticeInfo is set whenever this click can happen.
                AnnexListActivity.startIntent(instance, noticeInfo.getId());
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed only after super.onDestroy().
        if (webView != null)
            webView.destroy();
        // The language saved in UserSPHelper is written back into the application's resources
        // after the WebView is gone.
        LanguageUtil.updateApplicationResources(ApplicationManage.getApplicationContext(), UserSPHelper.getInstance().getNowLanguage());
    }

    /**
     * Asks the user before a page gets the location; used by this screen and VedioWebViewActivity.
     */
    public static void askGeolocation(Activity activity, final String origin, final GeolocationPermissions.Callback callback) {
        // The dialog cannot be cancelled, so the user must choose; both buttons pass retain=false,
        // so the choice is not remembered and the page's next location request asks again.
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置信息")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
