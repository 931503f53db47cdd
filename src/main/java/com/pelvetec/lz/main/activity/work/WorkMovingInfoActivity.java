/*
 * Shows a read-only detail screen for one WorkMovingInfo handed over in the launching Intent.
 * startIntent stores the object under the "workMovingInfo" key, init reads it back under the same
 * key, and initView fills the title, creator, time, area and HTML content before initRecycle lists
 * the record's image URLs. initView uses the views found in initFindView, so those lookups must
 * already have run when init is called.
 */
package com.pelvetec.lz.main.activity.work;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.work.WorkMovingInfoImgAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.work.WorkMovingInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.TextViewUtil;
import com.pelvetec.lz.widget.html.HtmlTagHandler;
import com.pelvetec.lz.widget.html.ImageGetter;

public class WorkMovingInfoActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private TextView tvTitle;
    private TextView tvContent;
    private ScrollView scrollView;

    private TextView tvTime;
    private TextView tvCreaterName;
    private TextView tvArea;
    private RecyclerView rvImg;

    private WorkMovingInfo workMovingInfo;
    private WorkMovingInfoImgAdapter imgAdapter;

    /**
     * The extra key must match the one read in init, and the object must be Parcelable because
     * init reads it with getParcelableExtra.
     */
    public static void startIntent(Context context, WorkMovingInfo workMovingInfo) {
        Intent intent = new Intent(context, WorkMovingInfoActivity.class);
        intent.putExtra("workMovingInfo", workMovingInfo);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_work_moving_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvContent = (TextView) findView(R.id.tv_content);
        tvTitle = (TextView) findView(R.id.tv_title);
        tvTime = (TextView) findView(R.id.tv_time);
        tvCreaterName = (TextView) findView(R.id.tv_creater_name);
        tvArea = (TextView) findView(R.id.tv_area);
        rvImg = (RecyclerView) findView(R.id.rv_image);
        scrollView = (ScrollView) findView(R.id.scrollView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        workMovingInfo = getIntent().getParcelableExtra("workMovingInfo");
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.details));

        toolbar.setFocusable(true);
        toolbar.setFocusableInTouchMode(true);
        toolbar.requestFocus();
        // With no extra, only the toolbar is set up: the text views keep their layout defaults and
        // initRecycle is skipped, so rvImg never gets an adapter.
        if (workMovingInfo == null) {
            return;
        }


        scrollView.scrollTo(0, 0);
        TextViewUtil.setTextViewGravity(tvTitle);
        tvTitle.setText(workMovingInfo.getTitle());
        // A line height of at most 1 pixel centres the title; any larger value aligns it left.
        if (tvTitle.getLineHeight() <= 1) {
            tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            tvTitle.setGravity(Gravity.LEFT);
        }

        tvCreaterName.setText(CommonUtils.getResString(R.string.creator_maoihao) + workMovingInfo.getScreateusername());
        tvTime.setText(DateTimeUtil.longToString(workMovingInfo.getCreateTime(), "yyyy-MM-dd HH:mm"));
        tvArea.setText(workMovingInfo.getAreaName());

        // Font tags are renamed so that HtmlTagHandler("myFont") handles them as a custom tag,
        // e.g. "<font color='red'>a</font>" becomes "<myFont color='red'>a</myFont>". getContent
        // must not be null here, and the renamed text is written back into the object.
        String str = workMovingInfo.getContent().replace("<font", "<myFont").replace("</font", "</myFont");
        workMovingInfo.setContent(str);
        // The overload taking FROM_HTML_MODE_COMPACT exists only from API 24 (N); older devices
        // use the overload without a mode flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent.setText(Html.fromHtml(workMovingInfo.getContent(), Html.FROM_HTML_MODE_COMPACT,
                    new ImageGetter(instance), new HtmlTagHandler("myFont")));
        } else {
            tvContent.setText(Html.fromHtml(workMovingInfo.getContent(), new ImageGetter(instance),
                    new HtmlTagHandler("myFont")));
        }

        initRecycle();
    }

    private void initRecycle() {
        // Each URL from getUrlList becomes one row built from the image item layout, stacked
        // vertically by the LinearLayoutManager.
        imgAdapter = new WorkMovingInfoImgAdapter(instance, R.layout.road_recycle_item_work_moving_info_image,
                workMovingInfo.getUrlList());
        rvImg.setLayoutManager(new LinearLayoutManager(instance));
        rvImg.setItemAnimator(new DefaultItemAnimator());
        rvImg.setAdapter(imgAdapter);
    }
}
