/*
 * Shows one notice form read-only. The form arrives through the launching Intent as a Parcelable
 * extra. Its plain fields go into text views, its work and result fields into two label/value
 * lists, and its picture strings into two photo views with editing turned off. init reads the
 * Intent and fills the views and row lists, and only then attaches the list adapters. Those
 * adapters are built on the same, already filled lists.
 */
package com.pelvetec.lz.main.activity.noticeForm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.noticeForm.NoticeFormInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class NoticeFormInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {


    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tv_name;
    private TextView tv_sgf;
    private RecyclerView rvWork;
    private PhotoUploadNewView puv_work;
    private TextView tv_remark;
    private TextView tv_yjr;
    private TextView tv_work_date;
    private RecyclerView rvResult;
    private PhotoUploadNewView puv_result;
    private TextView tv_jsr;
    private TextView tv_result_date;
    private NoticeFormInfo info;

    /**
     * Passed to startActivityForResult, so the caller can recognise this screen in
     * onActivityResult.
     */
    public static int requestCode = 206;
    public static int resultCode = 207;

    private InfoListItemAdapter workAdapter;
    private InfoListItemAdapter resultAdapter;
    /**
     * Rows for the two lists. editUi fills them before initRecycle builds the adapters on them.
     */
    private List<InfoItemBean> workItems = new ArrayList<>();
    private List<InfoItemBean> resultItems = new ArrayList<>();


    public static void start(Activity context, NoticeFormInfo info) {
        Intent starter = new Intent(context, NoticeFormInfoActivity.class);
        // The form travels as a Parcelable extra under "info"; getIntentData reads it back under
        // the same key.
        starter.putExtra("info", info);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_notice_form_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tv_name = findView(R.id.tv_name);
        tv_sgf = findView(R.id.tv_sgf);
        rvWork = findView(R.id.rv_work);
        puv_work = findView(R.id.puv_work);
        tv_remark = findView(R.id.tv_remark);
        tv_yjr = findView(R.id.tv_yjr);
        tv_work_date = findView(R.id.tv_work_date);
        rvResult = findView(R.id.rv_result);
        puv_result = findView(R.id.puv_result);
        tv_jsr = findView(R.id.tv_jsr);
        tv_result_date = findView(R.id.tv_result_date);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initRecycle();
    }

    private void getIntentData() {
        // May be null, for example when no form was passed; editUi checks for that.
        info = getIntent().getParcelableExtra("info");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "工程任务通知单详情");
        // Both photo views are made non-editable before any images are set.
        puv_work.isEdit(false, false);
        puv_result.isEdit(false, false);
        editUi();
    }

    private void editUi() {
        // Without a form, the views keep their layout contents and both lists stay empty.
        if (info == null) {
            return;
        }
        // Cleared first, so a second call does not repeat rows.
        workItems.clear();
        resultItems.clear();

        tv_name.setText(StringUtil.strEmptyBackLine(info.getProjectName()));
        tv_sgf.setText(StringUtil.strEmptyBackLine(info.getBuilder()));


        workItems.add(new InfoItemBean("路段", StringUtil.strEmptyBackLine(info.getRdPathName())));
        // The start and end piles are each formatted by MapUtils and passed through
        // strEmptyBackLine, then joined with a connecting word.
        workItems.add(new InfoItemBean("桩号", (StringUtil.strEmptyBackLine(MapUtils.pileFloatToFStringJia(info.getStartPile())) + "至" + StringUtil.strEmptyBackLine(MapUtils.pileFloatToFStringJia(info.getEndPile())))));
        workItems.add(new InfoItemBean("完成时间", StringUtil.strEmptyBackLine(DateTimeUtil.longToString(info.getFinishTime(), "yyyy-MM-dd"))));
        workItems.add(new InfoItemBean("内容", (StringUtil.strEmptyBackLine(info.getWorkDetails()))));
        // The picture string is turned into an image list by StringUtil.getImgsByStr.
        puv_work.setData(StringUtil.getImgsByStr(info.getWorkPicture()));
        tv_remark.setText(StringUtil.strEmptyBackLine(info.getWorkRemark()));
        tv_yjr.setText(StringUtil.strEmptyBackLine(info.getSendName()));
        tv_work_date.setText(StringUtil.strEmptyBackLine(DateTimeUtil.longToString(info.getSentTime(), "yyyy-MM-dd")));


        // State 1 gives the completed label; any other value gives the not-completed label.
        resultItems.add(new InfoItemBean("任务完成情况", info.getState() == 1 ? "已完成" : "未完成"));
        resultItems.add(new InfoItemBean("内容", StringUtil.strEmptyBackLine(info.getResultDetail())));
        puv_result.setData(StringUtil.getImgsByStr(info.getResultPicture()));
        tv_jsr.setText(StringUtil.strEmptyBackLine(info.getReceiveName()));
        tv_result_date.setText(StringUtil.strEmptyBackLine(DateTimeUtil.longToString(info.getReceiveTime(), "yyyy-MM-dd")));

    }

    private void initRecycle() {
        // Both lists use the same row layout and adapter type, each over its own filled list.
        workAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, workItems);
        rvWork.setAdapter(workAdapter);

        resultAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, resultItems);
        rvResult.setAdapter(resultAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
