/*
 * Lets a user step through a list of assessment indexes, enter a score and remark for each, and
 * send every changed entry in one batch request. The intent extras fill scoreList, evaOrgInfo,
 * assessmentInfo and status, and data() then fetches the deduction records shown behind a badge
 * button. initUI() opens the first unrated index as selectInfo. Up, next and drawer-item taps all
 * go through isHaveScore(), which writes the form back into the outgoing selectInfo before loading
 * the index at selectPosition. Entries flagged scoreNotSubmit are what submit() sends and what
 * onBackPressed() checks before leaving, and a successful submit stores the updated evaOrgInfo
 * that result() hands back to the caller.
 */
package com.pelvetec.lz.main.activity.assessment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.assessment.AssessScoreAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.model.assessment.EvaDataParam;
import com.pelvetec.lz.model.assessment.EvaDataParamList;
import com.pelvetec.lz.model.assessment.EvaIndexConditions;
import com.pelvetec.lz.model.assessment.EvaOrgInfo;
import com.pelvetec.lz.model.assessment.penalties.DeductByToUserInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.AssessmentScorePenaltiesDialog;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.progress.HProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click handler for the form buttons and as the item listener for the drawer list of
 * indexes.
 */
public class AssessmentScoreActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {


    private Toolbar toolbar;
    private TextView toolbatTitle;
    private ImageView toolbarMore;

    private TextView tvTitle;
    private TextView tvRemerk;
    private TextView tvProgress;
    private TextView tvScoreTitle;
    private TextView tvUp;
    private TextView tvNext;
    private HProgressBar pbCompleted;
    private CustomEditext etScore;
    private CustomEditext etRemerk;
    private TextView tvDetailMaxnum;
    private TextView tvSave;
    private RecyclerView rvScore;
    private DrawerLayout drawerLayout;
    private Button btnCheckPoints;
    private TextView tvPointsBadge;

    /**
     * Replaced in data() by the list from the intent and edited in place; the adapter receives
     * this same list, so edits appear in the drawer once it is refreshed.
     */
    private List<AssessmentInfo> scoreList = new ArrayList<>();
    /**
     * Index currently shown in the form; nowIndexIsScore() and isHaveScore() write the typed score
     * and remark into it.
     */
    private AssessmentInfo selectInfo;
    private EvaOrgInfo evaOrgInfo;
    /**
     * Stays null until a batch submit succeeds, so a caller receives a null evaOrgInfo if nothing
     * was submitted on this screen.
     */
    private EvaOrgInfo recentlySavedEvaOrgInfo;
    private AssessmentInfo assessmentInfo;

    /**
     * Position of selectInfo in scoreList; updateUi() hides Up at the start and Next at the end so
     * that a single step keeps it in range.
     */
    private int selectPosition = 0;
    /**
     * Holds one of the AssessmentStatus codes; the ended, complete and not-started codes make the
     * form read-only.
     */
    private int status;


    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList of Parcelable items; the
     * screen starts for a result with requestCode and answers with resultCode.
     */
    public static void startIntent(Activity context, List<AssessmentInfo> scoreList, EvaOrgInfo evaOrgInfo, int status, AssessmentInfo assessmentInfo) {

        Intent intent = new Intent(context, AssessmentScoreActivity.class);
        intent.putParcelableArrayListExtra("scoreList", (ArrayList<? extends Parcelable>) scoreList);
        intent.putExtra("evaOrgInfo", evaOrgInfo);
        intent.putExtra("status", status);
        intent.putExtra("assessmentInfo", assessmentInfo);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assessment_score;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        toolbarMore = (ImageView) findView(R.id.toolbar_iv_more);
        tvTitle = (TextView) findView(R.id.tv_title);
        tvRemerk = (TextView) findView(R.id.tv_remark);
        tvProgress = (TextView) findView(R.id.tv_progress);
        tvScoreTitle = (TextView) findView(R.id.tv_score_title);
        tvUp = (TextView) findView(R.id.tv_up);
        tvNext = (TextView) findView(R.id.tv_next);
        pbCompleted = (HProgressBar) findView(R.id.progressbar);
        etScore = (CustomEditext) findView(R.id.et_score);
        etRemerk = (CustomEditext) findView(R.id.et_remerk);
        tvDetailMaxnum = (TextView) findView(R.id.tv_detail_maxnum);
        tvSave = (TextView) findView(R.id.tv_save);
        rvScore = (RecyclerView) findView(R.id.rv_list);
        drawerLayout = (DrawerLayout) findView(R.id.drawerLayout);
        btnCheckPoints = (Button) findView(R.id.btn_check_points);
        tvPointsBadge = (TextView) findView(R.id.tv_points_badge);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // data() must run first, because initUI() reads evaOrgInfo and scoreList and initRecycle()
        // hands scoreList to the adapter.
        data();
        initUI();
        initRecycle();
    }

    private void data() {
        scoreList = getIntent().getParcelableArrayListExtra("scoreList");

        evaOrgInfo = getIntent().getParcelableExtra("evaOrgInfo");
        assessmentInfo = getIntent().getParcelableExtra("assessmentInfo");
        // A missing extra falls back to RUN_NO_RATION, a running status, which leaves the form
        // editable.
        status = getIntent().getIntExtra("status", AssessmentStatus.RUN_NO_RATION);

        // The request goes out before the UI is built; its response fills deductInfo and the badge
        // later, on its own.
        requestPoints();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, getString(R.string.function_assess));

        toolbarMore.setImageResource(R.mipmap.hanbao);
        toolbarMore.setVisibility(View.VISIBLE);

        etRemerk.setShowMaxNumView(tvDetailMaxnum);
        // The starting progress comes from the counts in evaOrgInfo, e.g. 3 scored and 2 unscored
        // show 3/5; updateUi() replaces it with counts from scoreList, except when the list is
        // empty and the method returns early.
        tvProgress.setText(evaOrgInfo.getScoreCount() + "/" + (evaOrgInfo.getScoreCount() + evaOrgInfo.getNoScoreCount()));
        pbCompleted.update(evaOrgInfo.getScoreCount() + evaOrgInfo.getNoScoreCount(), evaOrgInfo.getScoreCount(), "", "");
        // With no indexes, selectInfo stays null and none of the click listeners below are
        // attached.
        if (scoreList.isEmpty()) {
            ToastUtil.showError(instance, "无指标");
            return;
        }

        // Opens the first index that is not yet rated, e.g. with indexes 0 and 1 rated, position 2
        // is shown; if every index is rated, the fallback below shows the first one.
        for (int i = 0; i < scoreList.size(); i++) {
            if (!scoreList.get(i).scoreInfoIsRated() && selectInfo == null) {

                selectPosition = i;
                selectInfo = scoreList.get(i);
                break;
            }
        }
        if (selectInfo == null) {
            selectInfo = scoreList.get(0);
        }

        updateUi();
        // These four statuses hide Save and disable both fields; Up, Next and the drawer still
        // work, so indexes can be browsed but not changed.
        if (AssessmentStatus.END_HAVE_RATING == status ||
                AssessmentStatus.END_NO_RATING == status ||
                AssessmentStatus.COMPLETE == status ||
                AssessmentStatus.NOSTART == status) {

            tvSave.setVisibility(View.INVISIBLE);
            etScore.setEnabled(false);
            etRemerk.setEnabled(false);
        }

        // Each view goes through the NoDoubleClickLisetener wrapper to reach onClick(View) on this
        // activity.
        tvSave.setOnClickListener(new NoDoubleClickLisetener(this));
        tvNext.setOnClickListener(new NoDoubleClickLisetener(this));
        tvUp.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarMore.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCheckPoints.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        // The adapter shares scoreList with the activity, so changes made through selectInfo show
        // once notifyDataSetChanged() runs.
        scoreAdapter = new AssessScoreAdapter(instance, R.layout.road_recycle_item_assessment_score, scoreList);
        rvScore.setLayoutManager(new LinearLayoutManager(instance));
        rvScore.setItemAnimator(new DefaultItemAnimator());
        rvScore.setAdapter(scoreAdapter);
        scoreAdapter.setOnItemClickListner(this);

    }

    /**
     * Redraws the form from selectInfo and recounts progress from scoreList; it does nothing when
     * no index is selected.
     */
    private void updateUi() {
        if (selectInfo == null) {
            return;
        }
        etScore.setMaximum(selectInfo.getIndexScore());
        tvTitle.setText(selectInfo.getIndexName());
        tvRemerk.setText(selectInfo.getIndexDesc());
        // Builds the score label with the index's full score and marks the trailing asterisk in
        // red.
        SpannableStringUtils.setTextSearchSpan("分数（" + CommonUtils.getResString(R.string.total_score) + selectInfo.getIndexScore() + ")*", "*", tvScoreTitle, R.color.red);

        // An untouched zero shows as an empty field, while a zero the user typed and has not yet
        // submitted (scoreNotSubmit) still shows as a number.
        if (selectInfo.getScoringValue() == 0 && !selectInfo.isScoreNotSubmit()) {
            etScore.setText("");

        } else {
            etScore.setText(selectInfo.getScoringValue() + "");
        }
        etRemerk.setText(selectInfo.getScoringRemark());
        // Up is GONE at the first index and Next is INVISIBLE at the last, which stops a tap from
        // moving selectPosition outside scoreList.
        if (selectPosition <= 0) {
            tvUp.setVisibility(View.GONE);
        } else {
            tvUp.setVisibility(View.VISIBLE);
        }
        if (selectPosition >= scoreList.size() - 1) {
            tvNext.setVisibility(View.INVISIBLE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
        }

        // An index counts as done if it is rated or holds an unsubmitted edit, e.g. 2 rated plus 1
        // edited out of 6 shows 3/6.
        int progress = 0;
        for (AssessmentInfo assessmentInfo : scoreList) {
            if (assessmentInfo.isScoreNotSubmit() || assessmentInfo.scoreInfoIsRated()) {
                progress += 1;
            }
        }
        tvProgress.setText(progress + "/" + scoreList.size());
        pbCompleted.update(scoreList.size(), progress, "", "");
    }


    /**
     * 查询考核期内被考核对象的扣分记录
     */
    private void requestPoints() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", evaOrgInfo.getEvaObject());
        // Both time bounds come from the assessmentInfo extra and are sent as formatted strings,
        // not epoch values.
        map.put("startTime", DateTimeUtil.longToString(assessmentInfo.getStartDate(), "yyyy-MM-dd HH:mm:ss"));
        map.put("endTime", DateTimeUtil.longToString(assessmentInfo.getEndDate(), "yyyy-MM-dd HH:mm:ss"));

        OtherServiceManage.getDeductByToUser(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<DeductByToUserInfo>>() {
            @Override
            public void onSucceed(HttpResult<DeductByToUserInfo> httpResult) {
                dismissDialog();
                // A null payload leaves deductInfo null, so the points button keeps its background
                // and ignores taps.
                if (httpResult.getData() == null) {
                    return;
                }

                deductInfo = httpResult.getData();

                // The blue background shows that records were loaded; the badge appears only when
                // at least one deduction exists and shows how many there are.
                btnCheckPoints.setBackgroundResource(R.drawable.bg_round_blue);
                if (deductInfo.getDeductList().size() > 0) {
                    tvPointsBadge.setVisibility(View.VISIBLE);
                    tvPointsBadge.setText(deductInfo.getDeductList().size() + "");
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // deductInfo stays null after a failure, so the points button stays inactive.
                ToastUtil.showError(instance, "获取扣分记录失败！" + e.message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_more:
                // Refreshes the list before opening so that the rated and edited states changed
                // since the last open are shown.
                scoreAdapter.notifyDataSetChanged();
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            // The position moves first, then isHaveScore() saves the form into the old selectInfo
            // before loading the new one; calling them in the other order would save into the
            // wrong index.
            case R.id.tv_up:
                selectPosition -= 1;
                isHaveScore();
                break;

            case R.id.tv_next:
                selectPosition += 1;
                isHaveScore();
                break;

            // Only the dialog's Save button calls submit(); cancel just closes the dialog.
            case R.id.tv_save:
                new PatrolDialog.Builder(instance).setMessage("是否提交当前评分进度")
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.save),
                                CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                submit();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        }).show();
                break;
            // Ignored until the deduction request has returned data; the dialog builder is created
            // on the first tap and reused after that.
            case R.id.btn_check_points:
                if (deductInfo == null) {
                    return;
                }

                if (penaltiesDialog == null) {
                    penaltiesDialog = new AssessmentScorePenaltiesDialog.Builder(instance)
                            .setData(deductInfo);
                }
                penaltiesDialog.show();
                break;
        }
    }

    /**
     * Saves the form first so an edit on the shown index is included, then sends only the indexes
     * flagged scoreNotSubmit; with none flagged, the success dialog appears without a request.
     */
    private void submit() {
        nowIndexIsScore();

        List<EvaDataParam> evaDataParam = new ArrayList<>();
        List<EvaIndexConditions> evaIndexConditions = new ArrayList<>();

        // Each flagged index adds one EvaDataParam and a matching EvaIndexConditions at the same
        // position in the two lists.
        for (AssessmentInfo assessmentInfo : scoreList) {
            if (assessmentInfo.isScoreNotSubmit()) {
                evaDataParam.add(new EvaDataParam(assessmentInfo.getId(), DemoCache.getUserid()
                        , assessmentInfo.getScoringValue(), assessmentInfo.getScoringRemark()));
                evaIndexConditions.add(new EvaIndexConditions(assessmentInfo.getIndexId(), assessmentInfo.getPlanId(),
                        assessmentInfo.getIndexCode(), assessmentInfo.getParentIndexCode(), assessmentInfo.getEvaObject()));
            }
        }
        if (evaDataParam.isEmpty()) {
            submitSucceed();
            return;
        }
        EvaDataParamList evaDataParamList = new EvaDataParamList(evaDataParam, evaIndexConditions);

        showLoadingDialog(CommonUtils.getResString(R.string.reporting));
        OtherServiceManage.updateBatchEvaData(this.getClass().getSimpleName(), evaDataParamList, new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult httpResult) {
                // An index is marked rated (scoringStatus 1) when its score is non-zero or it was
                // a submitted zero, and every pending flag is cleared; e.g. scores 5, submitted 0,
                // untouched 0 and 3 give count 3 and a no-score count of 1.
                int count = 0;
                for (AssessmentInfo assessmentInfo : scoreList) {
                    if (assessmentInfo.getScoringValue() != 0 || (assessmentInfo.getScoringValue() == 0 && assessmentInfo.isScoreNotSubmit())) {
                        count += 1;
                        assessmentInfo.setScoringStatus(1);
                    }
                    assessmentInfo.setScoreNotSubmit(false);
                }
                // evaOrgInfo takes the new counts and list and becomes recentlySavedEvaOrgInfo,
                // which result() returns.
                evaOrgInfo.setScoreCount(count);
                evaOrgInfo.setNoScoreCount(scoreList.size() - count);
                evaOrgInfo.setIndexList(scoreList);
                recentlySavedEvaOrgInfo = evaOrgInfo;
                updateUi();
                dismissDialog();
                // The screen stays open after success; a later back press finds no flagged entries
                // and closes with the saved result.
                submitSucceed();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The scoreNotSubmit flags stay set on failure, so a retry or a back press still
                // sees the edits.
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * A score that does not parse as a float is skipped like an empty one. The remark is copied
     * only when the score or the remark changed, or a zero is entered for an unrated index.
     */
    private void nowIndexIsScore() {
        // Unlike isHaveScore(), this leaves the position and screen as they are and copies the
        // remark only along with a counted edit; it runs before submit and before leaving.
        try {
        if (!etScore.getText().toString().isEmpty()) {
            float aFloat = Float.valueOf(etScore.getText().toString());
            float f = Math.abs(aFloat - selectInfo.getScoringValue());
            // Counts as an edit when the value differs, when zero is typed for an unrated index
            // (so an explicit zero still gets submitted), or when only the remark changed; e.g.
            // stored 5, typed 5 and the same remark leave the index untouched.
            if (f > 0 || (aFloat == 0 && !selectInfo.scoreInfoIsRated()) || remarkChanged()) {
                selectInfo.setScoreNotSubmit(true);
                selectInfo.setScoringValue(Float.valueOf(etScore.getText().toString()));
                selectInfo.setScoringRemark(etRemerk.getText().toString());
            }
        }
        } catch (NumberFormatException e) {
            // Text that is not a number leaves the stored score, as an empty field does.
        }
    }

    /**
     * A null stored remark compares as empty, so an empty field over a null remark does not count
     * as a change.
     */
    private boolean remarkChanged() {
        String old = selectInfo.getScoringRemark() == null ? "" : selectInfo.getScoringRemark();
        return !old.equals(etRemerk.getText().toString());
    }

    /**
     * Shows a confirmation only; it neither closes the screen nor changes any data.
     */
    private void submitSucceed() {

        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes)
                .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.ok))
                .show();
    }

    /**
     * Commits the form to the outgoing selectInfo, then loads scoreList.get(selectPosition);
     * callers must set selectPosition to the target before calling.
     */
    private void isHaveScore() {
        try {
        String score = etScore.getText().toString();
        if (!score.isEmpty()) {
            float aFloat = Float.valueOf(score);
            float f = Math.abs(aFloat - selectInfo.getScoringValue());
            // 分数有修改则标记为未提交
            if (f > 0 || (aFloat == 0 && !selectInfo.scoreInfoIsRated()) || remarkChanged()) {
                selectInfo.setScoreNotSubmit(true);
                selectInfo.setScoringValue(Float.valueOf(score));
            }
        }
        } catch (NumberFormatException e) {
            // Text that is not a number leaves the stored score, as an empty field does.
        }

        // The remark is always copied, even when the score field is empty, but without setting
        // scoreNotSubmit; a remark-only change is flagged for submit only when a score is also
        // present.
        selectInfo.setScoringRemark(etRemerk.getText().toString());
        selectInfo = scoreList.get(selectPosition);
        updateUi();
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Setting the position before isHaveScore() lets the current form be saved into the old
        // index first.
        selectPosition = position;
        drawerLayout.closeDrawer(Gravity.RIGHT);
        isHaveScore();
    }


    @Override
    public void onBackPressed() {

        // Saves the form first so an unsaved edit on the shown index counts as pending.
        nowIndexIsScore();

        boolean isShowAbandonEdit = false;
        for (AssessmentInfo assessmentInfo : scoreList) {
            if (assessmentInfo.isScoreNotSubmit()) {
                isShowAbandonEdit = true;
                break;
            }
        }
        // With pending edits the dialog decides what happens; otherwise the result is set at once,
        // with isAbandonEdit false, and the screen closes.
        if (isShowAbandonEdit) {
            isAbandonEditDialog(isShowAbandonEdit);
        } else {
            result(isShowAbandonEdit);
            super.onBackPressed();
        }

    }

    /**
     * isAbandonEdit is true only when leaving through the dialog's exit button while edits are
     * pending.
     */
    private void result(boolean isShowAbandonEdit) {
        Intent intent = new Intent();
        intent.putExtra("evaOrgInfo", recentlySavedEvaOrgInfo);
        intent.putExtra("isAbandonEdit", isShowAbandonEdit);
        setResult(resultCode, intent);
    }

    /**
     * Save submits and keeps the screen open; the exit button sets the result with isAbandonEdit
     * true and closes through baseFinish(), so the pending edits are never sent.
     */
    private void isAbandonEditDialog(final boolean isShowAbandonEdit) {
        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.there_are_unsaved_ratings_whether_to_save))
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.save),
                        CommonUtils.getResString(R.string.exit_directly))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        submit();
                    }

                    @Override
                    public void onCancleClick(View view) {
                        result(isShowAbandonEdit);
                        baseFinish();
                    }
                }).show();

    }

    private AssessScoreAdapter scoreAdapter;

    /**
     * Built on the first points-button tap that finds deductInfo, then reused.
     */
    private AssessmentScorePenaltiesDialog.Builder penaltiesDialog;
    /**
     * Null until requestPoints() succeeds with data; the points button checks it before opening
     * the dialog.
     */
    private DeductByToUserInfo deductInfo;
    private final String requestSubTag = "getDeductByToUser";
    /**
     * The caller matches these codes to recognise this screen's result.
     */
    public static int resultCode = 251;
    public static int requestCode = 252;
}
