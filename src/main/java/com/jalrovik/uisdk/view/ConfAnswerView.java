/*
 * Hosts an interactive in-meeting web page (vote, answer, roll call) inside a card with a title
 * bar, a loading spinner and a refresh layout for failed loads. setMeetingActivity wires it up: it
 * creates the keyboard listener and observes the activity-scoped ConfVoteViewModel, whose LiveData
 * shows, hides or notifies the page. Native-to-page calls are javascript: URLs calling changeView
 * and timeIsEnd, while the page reports back through intercepted URLs carrying marker words or by
 * calling closeWeb on the "jalrovik" object. setVisible is the switch for showing and hiding, and
 * its isFirst flag decides whether hiding also blanks the web view.
 */
package com.jalrovik.uisdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.log.L;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.didichuxing.doraemonkit.aop.WebViewHook;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.XyCallActivity;
import com.jalrovik.uisdk.utils.SizeConvert;
import com.jalrovik.uisdk.viewmodel.ConfVoteViewModel;
import com.jalrovik.uisdk.vote.VoteEntity;

public class ConfAnswerView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "ConfAnswerView";
    /**
     * Holds the last value passed to setVisible; isVisible reads this field, not the view's actual
     * visibility.
     */
    private boolean mVisible = false;
    private Context mContext;
    private WebView webView;
    private RelativeLayout titleBar;
    private TextView tvTitle;
    private View viewLine;
    private FrameLayout mCardView;
    private TextView tvClose;

    /**
     * Captured when the keyboard shows and reused when it hides, so the page receives the same
     * height in both changeView calls.
     */
    private int softKeyHeight;
    /**
     * Null until loadAnswerUrl runs; the refresh button reloads whatever is stored here.
     */
    private String webUrl; // 投票页面地址

    private ImageView imageProgress;
    private RotateAnimation animation;
    private RelativeLayout layoutProgress; // 加载页面和断网加载

    private LinearLayout layoutRefresh; // 断网页面
    private Button btRefresh; // 断网刷新操作
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Set only by setMeetingActivity; hideSoftInputMethod needs it non-null.
     */
    private XyCallActivity activity;
    private JalrovikEmojiKeyboard keyboard;

    private ConfVoteViewModel confVoteViewModel;
    /**
     * Latest entity from showVoteViewLiveData, possibly null; loadAnswerUrl reads its title and
     * the close paths read its process type.
     */
    private VoteEntity entity;

    public ConfAnswerView(Context context) {
        super(context);
        initView(context);
    }

    public ConfAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConfAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so the layout binding and web view settings apply whichever
     * constructor inflates the view.
     */
    private void initView(Context context) {
        this.mContext = context;
        // add view
        inflate(context, R.layout.layout_answer_item, this);
        webView = findViewById(R.id.web_answer);
        titleBar = findViewById(R.id.title_bar);
        tvTitle = findViewById(R.id.tv_center);
        viewLine = findViewById(R.id.view_line);
        mCardView = findViewById(R.id.card_view);
        tvClose = findViewById(R.id.tv_close);
        layoutProgress = findViewById(R.id.progress_dialog);
        imageProgress = findViewById(R.id.progress_image_iv);

        layoutRefresh = findViewById(R.id.layout_refresh);
        btRefresh = findViewById(R.id.reload_web_page);
        btRefresh.setOnClickListener(v -> reloadWebPageMeeting());
        tvClose.setOnClickListener(this::onClick);
        initWebView();
    }

    public void setMeetingActivity(XyCallActivity activity) {
        this.activity = activity;
        setSoftKeyBoardListener(activity);

        // Scoping the provider to the activity means other views under the same activity get this
        // same ConfVoteViewModel and share its flags and LiveData.
        confVoteViewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory())
                .get(ConfVoteViewModel.class);
        // 展示【参与投票】/【投票】/【点名】等互动事件
        confVoteViewModel.showVoteViewLiveData().observe(activity, voteEntity -> {
            // Assigned before loadAnswerUrl runs because that method reads the title from entity;
            // a null value is stored but shows nothing.
            entity = voteEntity;
            if (null != voteEntity) {
                confVoteViewModel.setVoteType(voteEntity.getVoteType());
                setVisible(true, true);
                confVoteViewModel.setIsEnterH5Page(true);
                loadAnswerUrl(voteEntity.getWebViewUrl()); // 加载互动事件网页
            }
        });

        // 非弹窗状态时隐藏并清理页面
        confVoteViewModel.showVoteStateFromLableLiveData().observe(activity, voteType -> {
            // Only closes the page when the view model is not in dialog mode; hiding with isFirst
            // true also blanks the page.
            if (!confVoteViewModel.isDialog()) {
                setVisible(false, true);
            }
        });

        // 答题结束，已进入H5页面但未提交答案时，隐藏并清理页面
        confVoteViewModel.endAnswerLiveData().observe(activity, aBoolean -> {
            // Hides only when the answer period ended after the page was entered and no answer was
            // submitted; a submitted answer keeps the page visible.
            if (aBoolean && confVoteViewModel.isEnterH5Page()
                    && !confVoteViewModel.isSubmitAnswer()) {
                setVisible(false, true);
            }
        });

        // 关闭弹窗时隐藏软键盘
        confVoteViewModel.closeVoteViewLiveData().observe(activity, value -> {
            this.hideSoftInputMethod();
        });

        // 设置webview答题显示与隐藏
        confVoteViewModel.viewVisibleLiveData().observe(activity, aBoolean -> {
            // isFirst is true here, so a false value hides the view and blanks the web view.
            setVisible(true, aBoolean);
        });

        // 嵌入页面答题事件结束通知
        confVoteViewModel.noticeH5OverEndAnswerLiveData().observe(activity, endUtcTime -> {
            noticeH5OverEndAnswer(endUtcTime);
        });

    }

    /**
     * Uses this view's window token, so the view must be attached, and activity must already be
     * set.
     */
    public void hideSoftInputMethod() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private void setSoftKeyBoardListener(XyCallActivity activity) {
        keyboard = new JalrovikEmojiKeyboard(activity);
        softKeyBoardListener = new SoftKeyBoardListener(activity);
        //软键盘的显示与隐藏的监听
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                // Reads the height from the keyboard helper rather than the callback's height
                // argument.
                softKeyHeight = keyboard.getSoftKeyboardHeight();

                // 加载JavaScript方式
                String url = "Javascript:changeView('" + softKeyHeight + "',true)";
                WebViewHook.inject(webView);
                webView.loadUrl(url);
            }

            @Override
            public void keyBoardHide(int height) {
                // Sends the height saved on show, since softKeyHeight is not refreshed on hide.
                String url = "Javascript:changeView('" + softKeyHeight + "',false)";
                WebViewHook.inject(webView);
                webView.loadUrl(url);
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        // These names are bridge objects some system WebViews expose; removing them leaves
        // "jalrovik" as the only object page script can call into.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("searchBoxJavaBridge");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示

        // Page script reaches this object as window.jalrovik.
        webView.addJavascriptInterface(new MyJavaScriptInterface(mContext), "jalrovik");
        // JavaScript and DOM storage are enabled for the page, while file-URL access is turned
        // off.
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the WebView never navigates by itself. Empty URLs are
                // ignored. Marker words are tested in order and the first match wins: a URL
                // containing both "submitVote" and "submitAnswer" only sets the vote flag. Any
                // other URL is loaded into the same view.
                L.i(TAG, "shouldOverrideUrlLoading url=" + url);
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("closePublishAnswer")) {
                        // Hiding with isFirst false keeps the current page loaded.
                        setVisible(false, false);
                        if (null != confVoteViewModel && null != entity) {
                            confVoteViewModel.setCloseVoteView(entity.getProcessType());
                        }
                    } else if (url.contains("submitEvaluation")) {
                        confVoteViewModel.setIsSubmitEvaluation(true);
                    } else if (url.contains("submitVote")) {
                        confVoteViewModel.setIsSubmitVote(true);
                    } else if (url.contains("submitAnswer")) {
                        confVoteViewModel.setIsSubmitAnswer(true);
                    } else {
                        WebViewHook.inject(webView);
                        webView.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner restarts on every page start, including loads the page triggers
                // itself.
                showWaitDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissWaitDialog();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dismissWaitDialog();
                // A failing sub-resource only stops the spinner; the page stays in place.
                if (!request.isForMainFrame()) {
                    return;
                }
                // On a main-frame load error the page is swapped for the refresh layout; the
                // refresh button reloads webUrl.
                webView.setVisibility(View.GONE);
                layoutRefresh.setVisibility(View.VISIBLE);
            }


            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // An HTTP error status stops the spinner but leaves the returned page showing,
                // unlike onReceivedError.
                dismissWaitDialog();
            }

        });

    }

    // 刷新页面
    private void reloadWebPageMeeting() {
        // Undoes the swap made in onReceivedError and loads webUrl again. If another error occurs,
        // the refresh layout returns.
        L.i(TAG, "reloadWebPage page : " + webUrl);
        layoutRefresh.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        WebViewHook.inject(webView);
        webView.loadUrl(webUrl);
    }

    /**
     * 嵌入页面答题事件结束通知
     */
    public void noticeH5OverEndAnswer(long time) {
        // The time is sent as a string: 12345 becomes "Javascript:timeIsEnd('12345')". Nothing is
        // sent while webView is null.
        if (webView != null) {
            String url = "Javascript:timeIsEnd('" + time + "')";
            WebViewHook.inject(webView);
            webView.loadUrl(url);
        }
    }

    public void endInteractiveEvent() {
        // isFirst true blanks the web view before the view model flags are reset. This method
        // needs setMeetingActivity to have run, since confVoteViewModel is otherwise null.
        setVisible(true, false); // 结束互动事件
        confVoteViewModel.setIsEnterH5Page(false);
        confVoteViewModel.setIsSubmitAnswer(false);
        confVoteViewModel.setIsEndAnswer(false);
        confVoteViewModel.setCloseVoteView(null);
        confVoteViewModel.setEndLocalTime(0L);
        confVoteViewModel.setIsSignSuccess(false);
        confVoteViewModel.setIsSubmitVote(false);
        confVoteViewModel.setIsSubmitEvaluation(false);
    }

    public void loadAnswerUrl(String webUrl) {
        // Requires entity to be non-null for the title. The spinner is shown here and again from
        // onPageStarted.
        L.i(TAG, "loadAnswerUrl: " + webUrl);
        this.webUrl = webUrl;
        tvTitle.setText(entity.getTitle());

        showWaitDialog();
        WebViewHook.inject(webView);
        webView.loadUrl(webUrl);
    }

    public void layoutByOrientation() {
        // Landscape gives the card a centred 345dp width with 10dp top and bottom margins and
        // hides the title bar. Portrait gives it full size with the title bar shown. Other
        // orientation values leave the layout unchanged.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCardView.getLayoutParams();
            layoutParams.width = SizeConvert.dp2px(getContext(), 345f);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(0, SizeConvert.dp2px(10f), 0, SizeConvert.dp2px(10f));
            mCardView.setLayoutParams(layoutParams);

            setLayoutVisible(false);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCardView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(0, 0, 0, 0);
            mCardView.setLayoutParams(layoutParams);
            setLayoutVisible(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches this view, so touches that children do not handle
        // never reach views behind the overlay.
        return true;
    }

    private void setLayoutVisible(boolean isPortrait) {
        if (isPortrait) {
            titleBar.setVisibility(VISIBLE);
            viewLine.setVisibility(VISIBLE);
        } else {
            titleBar.setVisibility(GONE);
            viewLine.setVisibility(GONE);
        }
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean isFirst, boolean value) {
        // isFirst only matters when hiding. When true, the web view stops loading, its cache and
        // history are cleared and it loads about:blank, so the next show starts fresh. Showing
        // always re-applies the orientation layout.
        mVisible = value;
        if (mVisible) {
            setVisibility(VISIBLE);
            layoutByOrientation();
        } else {
            setVisibility(GONE);
            if (isFirst) {
                webView.stopLoading();//停止加载
                webView.clearCache(true);
                webView.clearHistory();
                String url = "about:blank";
                WebViewHook.inject(webView);
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            // Hides without blanking the page, then reports the close with the entity's process
            // type.
            setVisible(false, false);
            if (null != confVoteViewModel && null != entity) {
                confVoteViewModel.setCloseVoteView(entity.getProcessType());
            }
        }
    }

    // 加载等待框
    private void showWaitDialog() {
        layoutProgress.setVisibility(View.VISIBLE);
        // Builds a new one-second linear rotation around the image centre that repeats until
        // dismissWaitDialog clears it.
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setDuration(1000);// 设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);  // 设置重复次数
        animation.setInterpolator(new LinearInterpolator());  // 匀速
        animation.setRepeatMode(Animation.RESTART); // 从头重复执行
        imageProgress.setAnimation(animation);
        imageProgress.startAnimation(animation);//开始动画
    }

    // loading消失
    public void dismissWaitDialog() {
        // Safe to call repeatedly; it hides the layout and stops the spinner.
        layoutProgress.setVisibility(View.GONE);
        imageProgress.clearAnimation();
    }

    /**
     * Js交互
     */
    class MyJavaScriptInterface {
        private Context ctx;

        MyJavaScriptInterface(Context ctx) {
            this.ctx = ctx;
        }

        @JavascriptInterface
        public void closeWeb() {
            L.i(TAG, "closeWeb");
            ((XyCallActivity) mContext).runOnUiThread(() -> {
                setVisible(false, false);
                if (null != confVoteViewModel && null != entity) {
                    confVoteViewModel.setCloseVoteView(entity.getProcessType());
                }
            });
        }
    }
}
