/*
 * A form for adding one road route to an assessment plan: the user picks a route line and some of
 * its sections in a picker screen, may type an area, and submits. planId, planType and evaObject
 * arrive as int extras that default to -1 and are sent unchanged with the form. The picker's
 * answer comes back through onActivityResult, which stores roadLine and calls updateUI; updateUI
 * rebuilds the piles string from the checked sections, and submit sends the current roadLine and
 * piles. After a successful submit a dialog is shown, and closing it finishes the screen.
 */
package com.pelvetec.lz.main.activity.evaluation.road;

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
    private Button btnSubmit;
    private Button btnCancel;
    private TextView tvLineName;
    private TextView tvLineCode;
    private TextView tvPile;
    /**
     * Null until the picker returns a line; isStandard stops submit while it is null.
     */
    private PatrolRoadLine roadLine;
    private RelativeLayout prlLine;
    private RelativeLayout prlPile;
    private EditText etArea;
    private int planId;
    private int planType;
    private int evaObject;
    /**
     * Within a range a comma joins start and end, and a semicolon separates ranges; the string
     * stays empty when no section is checked or no line has been picked.
     */
    String piles = "";

    public static void startIntent(Activity activity, int planId, int planType, int evaObject) {
        Intent intent = new Intent(activity, AssessmentRoadAddActivity.class);
        intent.putExtra("planId", planId);
        intent.putExtra("planType", planType);
        intent.putExtra("evaObject", evaObject);
        activity.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_road_assment_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);

        prlLine = (RelativeLayout) findView(R.id.prl_line);
        tvLineName = (TextView) findView(R.id.tv_line);
        tvLineCode = (TextView) findView(R.id.tv_line_code);
        prlPile = (RelativeLayout) findView(R.id.prl_pile);
        tvPile = (TextView) findView(R.id.tv_pile);
        etArea = (EditText) findView(R.id.et_area);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancel);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    private void getIntentData() {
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                baseFinish();
                break;
            case R.id.btn_submit:
                if (isStandard()) {
                    submit();
                }
                break;
            case R.id.prl_line:
                //线路选择界面
                RoadLinePageSelectRoadActivity.startIntent(instance, roadLine, false);
                break;
            case R.id.prl_pile:
                //线路选择界面
                RoadLinePageSelectRoadActivity.startIntent(instance, roadLine, true);
                break;
        }
    }

    /**
     * 校验
     */
    private boolean isStandard() {
        // Only the line is required; piles and the area text may be empty.
        if (roadLine == null) {
            ToastUtil.showInfo(instance, "请先选择路线");
            return false;
        }
        return true;
    }

    /**
     * 提交
     */
    private void submit() {
        // piles and the area text are sent as they stand, so an empty piles string or empty area
        // is submitted as "".
        Map<String, Object> map = new HashMap<>();
        map.put("planId", planId);
        map.put("planType", planType);
        map.put("rdPathName", roadLine.getName());
        map.put("rdPathCode", roadLine.getCode());
        map.put("pile", piles);
        map.put("townInformation", etArea.getText().toString());
        map.put("evaObjectId", evaObject);
        OtherServiceManage.addPathPlan(getClass().getSimpleName(), map, new HttpResultSubscriber<UploadHttpResult>() {

            @Override
            public void onSucceed(UploadHttpResult httpResult) {
                // The screen closes only when this dialog is dismissed, not straight after the
                // request succeeds.
                new PatrolDialog.Builder(instance)
                        .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                        .setType(PatrolDialog.SINGLE)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                baseFinish();
                            }
                        })
                        .show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.submission_failed) + "，" + responeThrowable.getMessage());
            }
        });

    }

    /**
     * Only the picker's requestCode paired with its resultCode is read. roadLine is assigned
     * before the check, so a null selection still replaces it, but the labels and piles are left
     * unchanged. A section-less selection shows its name and code with no piles.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RoadLinePageSelectRoadActivity.requestCode && resultCode == RoadLinePageSelectRoadActivity.resultCode) {
            PatrolRoadLine line = (PatrolRoadLine) data.getSerializableExtra("selectLine");
            roadLine = line;
            if (roadLine == null) {
                return;
            }
            updateUI();
        }
    }

    /**
     * The name and code labels are refreshed on every pick, even when no section is checked.
     */
    private void updateUI() {
        tvLineName.setText(roadLine.getName());
        tvLineCode.setText(roadLine.getCode());
        List<PatrolRoad> roads = new ArrayList<>();
        for (PatrolRoad road : roadLine.getChildSection()) {
            if (road.isCheckbox()) {
                roads.add(road);
                Log.d("assementpile", road.getStartPile() + "--" + road.getEndPile());
            }
        }
        // Sections are ordered by PatrolRoad's own comparator; the range logic below assumes that
        // neighbours in this order can be compared end to start.
        Collections.sort(roads, new PatrolRoad());

        // With no section checked there are no piles. If all sections are checked or just one is,
        // the result is a single range from the first start to the last end, and continuity is not
        // checked.
        if (roads.isEmpty()) {
            piles = "";
        } else if (roads.size() == roadLine.getChildSection().size() || roads.size() == 1) {
            // Each pile goes through getDisToPile and then getPileToDis(..., true) before it is
            // joined, the same as in the loop below.
            piles = StringUtil.getPileToDis(StringUtil.getDisToPile(roads.get(0).getStartPile()), true) + ","
                    + StringUtil.getPileToDis(StringUtil.getDisToPile(roads.get(roads.size() - 1).getEndPile()), true);
        } else {
            // Sections are merged into runs in which each start equals the previous end. For
            // example, with A 0–1, B 1–2 and D 3–4 checked, i=1 extends the run to B, i=2 breaks
            // it and writes ";A.start,B.end" and then ";D.start,D.end". With A 0–1, C 2–3 and D
            // 3–4 checked, the result is "A.start,A.end;C.start,D.end".
            StringBuffer pilesBuffer = new StringBuffer();
            int sIndex = 0, eIndex = 0;
            for (int i = 1; i < roads.size(); i++) {
                PatrolRoad curr = roads.get(i);
                PatrolRoad lastRange = roads.get(i - 1);
                // The raw pile strings are compared before any conversion, so two values that look
                // alike but are spelled differently break the run.
                boolean continuous = curr.getStartPile().equals(lastRange.getEndPile());
                //不连续区间
                if (!continuous || i == roads.size() - 1) {
                    // On the last index with no break, the run is stretched to include the current
                    // section before it is written.
                    if (i == roads.size() - 1 && continuous) {//最后里程区间
                        eIndex = i;
                    }
                    pilesBuffer.append(";"+StringUtil.getPileToDis(StringUtil.getDisToPile(roads.get(sIndex).getStartPile()), true) + "," +
                            StringUtil.getPileToDis(StringUtil.getDisToPile(roads.get(eIndex).getEndPile()), true));
                    // A new run starts at the current section once the previous one is written.
                    sIndex = i;
                    eIndex = i;
                    // a separate last section forms its own range
                    if (i == roads.size() - 1 && !continuous) {
                        pilesBuffer.append(";" + StringUtil.getPileToDis(StringUtil.getDisToPile(curr.getStartPile()), true) + ","
                                + StringUtil.getPileToDis(StringUtil.getDisToPile(curr.getEndPile()), true));
                    }
                } else {//连续区间
                    eIndex = i;
                }
            }
            // This branch always has at least two sections, and the last loop pass always appends,
            // so the buffer starts with ";" and is never empty here.
            pilesBuffer.deleteCharAt(0);
            piles = pilesBuffer.toString();
        }

        Log.d("assementpile", "piles = " + piles);
        // Commas become the localized "to" word only in the label; piles keeps its commas for
        // submit.
        tvPile.setText(piles.replace(",", CommonUtils.getResString(R.string.to)));
    }
}
