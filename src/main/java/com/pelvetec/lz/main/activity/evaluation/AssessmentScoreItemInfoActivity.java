/*
 * Shows the read-only score breakdown of one assessment index at a time, from a list and a start
 * position passed through startIntent. init reads both extras and picks the starting item. The
 * previous and next buttons change selectPosition; update then sets both buttons' visibility and
 * reloads the text fields from the list. Nothing is edited or returned to the caller.
 */
package com.pelvetec.lz.main.activity.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

    private int selectPosition;

    private List<AssessmentInfo> assessmentInfoList = new ArrayList<>();
    private AssessmentInfo assessmentInfo;

    /**
     * The list is cast to ArrayList for the Parcelable list extra, so callers must pass an
     * ArrayList of Parcelable items. The screen is started without a request code.
     */
    public static void startIntent(Activity context, List<AssessmentInfo> infoList, int position) {
        Intent intent = new Intent(context, AssessmentScoreItemInfoActivity.class);
        intent.putParcelableArrayListExtra("assessmentInfoList", (ArrayList) infoList);
        intent.putExtra("selectPosition", position);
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
        // The default of 0 shows the first item; the position must lie inside the list, since get
        // is called with it directly.
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
        assessmentInfo = assessmentInfoList.get(selectPosition);
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(this, R.string.score_breakdown));
        updateInfo();
        tvNext.setOnClickListener(new NoDoubleClickLisetener(this));
        tvUp.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * The real score and the full score go to separate views, the second prefixed with a slash.
     * The visibility checks here only hide buttons; update() shows them again. With a one-item
     * list both buttons are hidden from the start.
     */
    private void updateInfo() {
        tvIndexValue.setText(assessmentInfo.getIndexName());
        tvIndexRemerk.setText(assessmentInfo.getIndexDesc());
        tvScore.setText(assessmentInfo.getRealScore() + "");
        tvScoreMax.setText("/" + assessmentInfo.getIndexScore());
        tvScoreRemerk.setText(assessmentInfo.getRemark());
        if (selectPosition == 0) {
            tvUp.setVisibility(View.INVISIBLE);
        }
        if (selectPosition == assessmentInfoList.size() - 1) {
            tvNext.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                selectPosition++;
                update();
                break;
            case R.id.tv_up:
                selectPosition--;
                update();
                break;
        }
    }

    private void update() {
        // The checks use the new position, so moving to the last index hides next and moving away
        // from it shows next again.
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
