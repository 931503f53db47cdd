/*
 * Shows the details of one hidden record handed over as a Parcelable extra under the key
 * "hiddenInfo". startIntent packs the record, and init reads it back before building the views.
 * hiddenManageView is filled from the record itself and underInfoView from its nested construct
 * message. If the nested message is null, an error toast is shown instead. A header row switches
 * underInfoView between shown and gone and changes the row's label to match.
 */
package com.pelvetec.lz.main.activity.construct.hidden;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.construct.under.view.HiddenManageView;
import com.pelvetec.lz.main.activity.construct.under.view.UnderInfoView;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.constuct.under.ConstuctHiddenInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 隐蔽详情
 */
public class ConstuctHiddenInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private HiddenManageView hiddenManageView;
    private UnderInfoView underInfoView;
    private RelativeLayout rlShowUnderInfo;
    private TextView tvShowUnderInfo;

    private ConstuctHiddenInfo hiddenInfo;

    /**
     * The "hiddenInfo" key must match the one read in getIntentData, or the screen opens with a
     * null record.
     */
    public static void startIntent(Context context, ConstuctHiddenInfo hiddenInfo) {
        Intent intent = new Intent(context, ConstuctHiddenInfoActivity.class);
        intent.putExtra("hiddenInfo", hiddenInfo);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_construct_hidden_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        hiddenManageView = (HiddenManageView) findView(R.id.hiddenManageView);
        underInfoView = (UnderInfoView) findView(R.id.UnderInfoView);
        rlShowUnderInfo = (RelativeLayout) findView(R.id.rl_under_info_open);
        tvShowUnderInfo = (TextView) findView(R.id.tv_select);
    }

    /**
     * getIntentData must run before initView, because initView reads hiddenInfo.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        hiddenInfo = intent.getParcelableExtra("hiddenInfo");
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.construction_project_hidden) + CommonUtils.getResString(R.string.details));
        // With no extra, the method returns before the toggle row gets its listener, so only the
        // toolbar is set up and tapping the row does nothing.
        if (hiddenInfo == null) return;
        hiddenManageView.setData(hiddenInfo);
        // hiddenManageView is still filled when the nested message is missing; underInfoView then
        // keeps whatever content the layout gives it.
        if (hiddenInfo.getConstructMesg() == null) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_obtain_information));
        } else {
            underInfoView.setData(hiddenInfo.getConstructMesg());
            underInfoView.hiddenTitle(true);
        }
        // Clicks on the row reach this activity's onClick through the NoDoubleClickLisetener
        // wrapper.
        rlShowUnderInfo.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rl_under_info_open) {
            // Only GONE counts as hidden: from GONE the view is shown and labelled "collapse", and
            // any other visibility is switched to GONE with the "show more" label.
            if (underInfoView.getVisibility() == View.GONE) {
                underInfoView.setVisibility(View.VISIBLE);
                tvShowUnderInfo.setText(CommonUtils.getResString(R.string.click_to_collapse));
            } else {
                underInfoView.setVisibility(View.GONE);
                tvShowUnderInfo.setText(CommonUtils.getResString(R.string.click_to_show_more));
            }
        }
    }

}
