/*
 * Builds a new route entry for an assessment plan. The user picks a road line and its sections in
 * RoadLinePageSelectRoadActivity, and the picked line comes back through onActivityResult.
 * updateUI then shows the line's name and code and turns the checked sections into the pile string
 * held in piles. Submit posts the line, piles, town text and the three plan keys, and closes the
 * screen once the success dialog is dismissed. roadLine has to be set by the picker before
 * isStandard lets a submit through.
 */
package com.pelvetec.lz.main.activity.assessment.road;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssessmentRoadAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RelativeLayout prlLine;
    private TextView tvLineName;
    private TextView tvLineCode;
    private RelativeLayout prlPile;
    private TextView tvPile;
    private EditText etArea;
    private Button btnSubmit;
    private Button btnCancel;

    /**
     * Stays null until the picker returns a line, and it is sent back to the picker on every
     * reopen.
     */
    private PatrolRoadLine roadLine;

    private int planId;
    private int planType;
    private int evaObject;
    /**
     * Holds comma-separated start and end pairs joined by semicolons, and stays empty when no
     * section is checked.
     */
    String piles = "";

    public static void startIntent(Activity instance, int planId, int planType, int evaObject) {
        Intent intent = new Intent(instance, AssessmentRoadAddActivity.class);
        intent.putExtra("planId", planId);
        intent.putExtra("planType", planType);
        intent.putExtra("evaObject", evaObject);
        instance.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_road_assment_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        prlLine = findView(R.id.prl_line);
        tvLineName = findView(R.id.tv_line);
        tvLineCode = findView(R.id.tv_line_code);
        prlPile = findView(R.id.prl_pile);
        tvPile = findView(R.id.tv_pile);
        etArea = findView(R.id.et_area);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancel);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    private void getIntentData() {
        // Missing extras become -1 and are sent to the server as they are, since nothing here
        // checks them.
        planId = getIntent().getIntExtra("planId", -1);
        planType = getIntent().getIntExtra("planType", -1);
        evaObject = getIntent().getIntExtra("evaObject", -1);
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "添加路线");
        prlLine.setOnClickListener(new NoDoubleClickLisetener(this));
        prlPile.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prl_line:
                jump2SelectRoad();
                break;
            case R.id.prl_pile:
                jump2SelectRoadWithPile();
                break;
            case R.id.btn_submit:
                if (isStandard()) {
                    submit();
                }
                break;
            case R.id.btn_cancel:
                baseFinish();
                break;
        }
    }

    /**
     * Only the line choice is required, so an empty pile string or an empty town field can still
     * be submitted.
     */
    private boolean isStandard() {
        if (roadLine == null) {
            ToastUtil.showInfo(instance, "请先选择路线");
            return false;
        }
        return true;
    }

    private void submit() {
        Map map = new HashMap();
        map.put("planId", planId);
        map.put("planType", planType);
        map.put("rdPathName", roadLine.getName());
        map.put("rdPathCode", roadLine.getCode());
        map.put("pile", piles);
        map.put("townInformation", etArea.getText().toString());
        map.put("evaObjectId", evaObject);
        OtherServiceManage
                .addPathPlan(getClass().getSimpleName(), map, new HttpResultSubscriber<UploadHttpResult>() {
                    // The screen closes only when the success dialog is dismissed, not when it is
                    // shown.
                    @Override
                    public void onSucceed(UploadHttpResult httpResult) {
                        new PatrolDialog.Builder(instance)
                                .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                                .setType(PatrolDialog.SINGLE)
                                .setImageView(R.mipmap.road_dialog_succes)
                                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        baseFinish();
                                    }
                                }).show();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // On failure the form keeps its values, so the user can submit again.
                        ToastUtil.showError(instance, CommonUtils.getResString(R.string.submission_failed) + "，" + throwable.getMessage());
                    }
                });

    }

    private void jump2SelectRoad() {
        // The false flag and the true flag in the next method are the only difference between
        // opening the picker from the line row and from the pile row.
        RoadLinePageSelectRoadActivity.startIntent(instance, roadLine, false);
    }

    private void jump2SelectRoadWithPile() {
        RoadLinePageSelectRoadActivity.startIntent(instance, roadLine, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's requestCode with its resultCode is read. A cancelled picker leaves the
        // previous line in place.
        if (requestCode == RoadLinePageSelectRoadActivity.requestCode && resultCode == RoadLinePageSelectRoadActivity.resultCode) {
            // The previously selected line is replaced by whatever comes back, including null.
            roadLine = (PatrolRoadLine) data.getSerializableExtra("selectLine");
            // The labels and piles refresh for any returned line.
            if (roadLine != null) {
                updateUI();
            }
        }
    }

    /**
     * Fills the line labels, then recomputes piles from the sections whose checkbox is set.
     */
    private void updateUI() {
        tvLineName.setText(roadLine.getName());
        tvLineCode.setText(roadLine.getCode());
        List<PatrolRoad> selectRoads = new ArrayList<>();
        for (PatrolRoad r : roadLine.getChildSection()) {
            if (r.isCheckbox()) {
                selectRoads.add(r);
                Log.d("assementpile", r.getStartPile() + "--" +r.getEndPile());
            }
        }
        // The PatrolRoad instance serves as the comparator, so the run merging below depends on
        // its ordering of the sections.
        Collections.sort(selectRoads, new PatrolRoad());
        int mStart = 0;
        int mEnd = 0;
        if (selectRoads.isEmpty()) {
            piles = "";
        } else if(selectRoads.size() == roadLine.getChildSection().size() || selectRoads.size() == 1) {
            piles = StringUtil.getPileToDis(StringUtil.getDisToPile(selectRoads.get(0).getStartPile()), true)
                    + "," + StringUtil.getPileToDis(StringUtil.getDisToPile(selectRoads.get(selectRoads.size() - 1).getEndPile()), true);
        } else {
            // Merges sections into runs where a section starts at the previous one's end. For
            // example, with A from a0 to a1, B from a1 to b1 and D from d0 to d1, where d0 is not
            // b1: at i=1 mEnd becomes 1; at i=2 the run breaks, so ";a0,b1" is appended, then the
            // last section adds ";d0,d1", giving "a0,b1;d0,d1".
            StringBuffer s = new StringBuffer();
            for (int i = 1; i<selectRoads.size(); i++) {
                PatrolRoad currentRoad = selectRoads.get(i);
                PatrolRoad pastRoad = selectRoads.get(i - 1);
                // The last index is excluded here so that a final contiguous section still reaches
                // the else branch, where its run is written out.
                if (currentRoad.getStartPile().equals(pastRoad.getEndPile()) && i != selectRoads.size()-1) {
                    mEnd = i;
                } else {
                    if (i == selectRoads.size()-1 && currentRoad.getStartPile().equals(pastRoad.getEndPile())) {
                        mEnd = i;
                    }
                    s.append(";" + StringUtil.getPileToDis(StringUtil.getDisToPile(selectRoads.get(mStart).getStartPile()), true) + "," + StringUtil.getPileToDis(StringUtil.getDisToPile(selectRoads.get(mEnd).getEndPile()), true));
                    // A last section that did not join the run before it is written out as its own
                    // pair.
                    if (i == selectRoads.size()-1 && mEnd != i) {
                        s.append(";" + StringUtil.getPileToDis(StringUtil.getDisToPile(currentRoad.getStartPile()), true) + "," + StringUtil.getPileToDis(StringUtil.getDisToPile(currentRoad.getEndPile()), true));
                    }
                    mStart = i;
                    mEnd = i;
                }
            }
            // Removes the leading semicolon; this branch needs at least two selected sections, so
            // s is never empty here.
            s.deleteCharAt(0);
            piles = s.toString();
        }
        Log.d("assementpile", "piles = " + piles);
        // Only the displayed text swaps the comma for the localized "to" string, while the
        // submitted value keeps the commas.
        tvPile.setText(piles.replace(",", CommonUtils.getResString(R.string.to)));
    }
}
