/*
 * Shows a read-only breakdown of one assessment index at a time, with the scored value against the
 * full score and the remarks, and up and next buttons to walk through the list passed in the
 * intent. init() reads the list and the start position, and every move goes through update(),
 * which sets the button visibility and then calls updateInfo() to redraw.
 */
package com.pelvetec.lz.main.activity.assessment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class AssessmentScoreItemInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;

    private TextView toolbarTitle;
    private TextView tvIndexValue;
    private TextView tvIndexRemerk;
    private TextView tvScore;
    private TextView tvScoreMax;
    private TextView tvScoreRemerk;
    private TextView tvUp;
    private TextView tvNext;


    private List<AssessmentInfo> assessmentInfoList = new ArrayList<>();

    private int selectPosition;
    private AssessmentInfo assessmentInfo;

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList of Parcelable items, and
     * selectPosition must index into it.
     */
    public static void startIntent(Activity context, List<AssessmentInfo> assessmentInfos, int selectPosition) {
        Intent intent = new Intent(context, AssessmentScoreItemInfoActivity.class);
        intent.putParcelableArrayListExtra("assessmentInfoList", (ArrayList<? extends Parcelable>) assessmentInfos);
        intent.putExtra("selectPosition", selectPosition);
        context.startActivity(intent);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_score_item_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);

        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvIndexValue = (TextView) findView(R.id.tv_index_value);
        tvIndexRemerk = (TextView) findView(R.id.tv_index_remerk);
        tvScore = (TextView) findView(R.id.tv_score);
        tvScoreMax = (TextView) findView(R.id.tv_score_max);
        tvScoreRemerk = (TextView) findView(R.id.tv_score_remerk);
        tvUp = (TextView) findView(R.id.tv_up);
        tvNext = (TextView) findView(R.id.tv_next);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        assessmentInfoList = getIntent().getParcelableArrayListExtra("assessmentInfoList");
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
        // The position extra defaults to 0 and must be a valid index of the list, since get() is
        // called on it directly.
        assessmentInfo = assessmentInfoList.get(selectPosition);
        initView();

    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(this, R.string.score_breakdown));
        updateInfo();
        tvNext.setOnClickListener(new NoDoubleClickLisetener(this));
        tvUp.setOnClickListener(new NoDoubleClickLisetener(this));


    }

    private void updateInfo() {
        tvIndexValue.setText(assessmentInfo.getIndexName());
        tvIndexRemerk.setText(assessmentInfo.getIndexDesc());
        tvScore.setText(assessmentInfo.getRealScore() + "");
        tvScoreMax.setText("/" + assessmentInfo.getIndexScore());
        tvScoreRemerk.setText(assessmentInfo.getRemark());
        // updateInfo() only hides the buttons at the ends; update() is what shows them again after
        // moving away from an end.
        if (selectPosition == 0) {
            tvUp.setVisibility(View.INVISIBLE);
        }
        if (selectPosition == assessmentInfoList.size() - 1) {
            tvNext.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Next is hidden at the last index and Up at the first, so a single step stays
                // inside the list.
                selectPosition += 1;
                update();
                break;
            case R.id.tv_up:
                selectPosition -= 1;
                update();
                break;
        }
    }

    private void update() {
        if (selectPosition == assessmentInfoList.size() - 1) {
            tvNext.setVisibility(View.INVISIBLE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
        }
        if (selectPosition == 0) {
            tvUp.setVisibility(View.INVISIBLE);
        } else {
            tvUp.setVisibility(View.VISIBLE);
        }
        assessmentInfo = assessmentInfoList.get(selectPosition);
        updateInfo();
    }
}
