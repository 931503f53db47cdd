/*
 * Lets an evaluator score a list of assessment indexes for one evaluated object, one index at a
 * time, and send changed scores to the server in one batch. The list, object, status and plan
 * arrive through the Intent built by startIntent; data() reads them and fetches the object's
 * deduction records, then initUI picks the starting index and initRecycle fills the drawer list.
 * Moving between indexes first copies the entry field into the current AssessmentInfo and marks it
 * pending. submit sends only pending items and, on success, marks them rated. On leaving, pending
 * items trigger a save prompt, and the last saved object goes back as the activity result.
 */
package com.pelvetec.lz.main.activity.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class AssessmentScoreActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {

    /**
     * Replaced in data() by the list from the Intent; the adapter is created from it afterwards,
     * and every index edit is written into its elements.
     */
    private List<AssessmentInfo> scoreList = new ArrayList<>();
    /**
     * The index shown in the form. During navigation it still points at the index being left until
     * isHaveScore has saved the field into it.
     */
    private AssessmentInfo selectInfo;
    private AssessmentInfo assessmentInfo;
    private EvaOrgInfo evaOrgInfo;
    /**
     * Set only after a successful batch upload and returned by result(); it stays null when
     * nothing was saved, so the caller then receives a null evaOrgInfo extra.
     */
    private EvaOrgInfo recentlySavedEvaOrgInfo;

    /**
     * Index of selectInfo in scoreList; the navigation handlers change it before isHaveScore reads
     * it.
     */
    private int selectPosition = 0;
    private TextView tvTitle, tvRemerk, tvProgress, tvScoreTitle, tvUp, tvNext, tvDetailMaxnum, tvSave, tvPointsBadge;
    private CustomEditext etScore, etRemerk;
    private HProgressBar pbCompleted;
    private RecyclerView rvScore;
    private AssessScoreAdapter scoreAdapter;
    private Button btnCheckPoints;

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ImageView toolbarMore;
    private TextView toolbatTitle;
    private DeductByToUserInfo deductInfo;
    /**
     * Built on the first tap of the deductions button and reused afterwards, so it keeps the
     * deduction data it was first given.
     */
    private AssessmentScorePenaltiesDialog.Builder penaltiesDialog;

    private final String requestSubTag = "getDeductByToUser";

    /**
     * Decides whether the form is editable; see the check in initUI.
     */
    private int status;

    /**
     * requestCode is passed to startActivityForResult and resultCode to setResult, so the calling
     * screen can match both.
     */
    public static int resultCode = 251, requestCode = 252;

    /**
     * @param scoreList  评分项
     * @param evaOrgInfo 评估对象
     */

    public static void startIntent(Activity context,
                                   List<AssessmentInfo> scoreList,
                                   EvaOrgInfo evaOrgInfo, int status, AssessmentInfo assessmentInfo) {
        // The list is cast to ArrayList for the Parcelable list extra, so the caller must pass an
        // ArrayList whose items are Parcelable, as data() reads them back.
        Intent intent = new Intent(context, AssessmentScoreActivity.class);
        intent.putParcelableArrayListExtra("scoreList", (ArrayList) scoreList);
        intent.putExtra("evaOrgInfo", evaOrgInfo);
        intent.putExtra("status", status);
        intent.putExtra("assessmentInfo", assessmentInfo);
        context.startActivityForResult(intent, requestCode);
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
        // Order matters: data() fills the fields that initUI and initRecycle read.
        data();
        initUI();
        initRecycle();
    }

    private void data() {
        scoreList = getIntent().getParcelableArrayListExtra("scoreList");
        evaOrgInfo = getIntent().getParcelableExtra("evaOrgInfo");
        assessmentInfo = getIntent().getParcelableExtra("assessmentInfo");
        status = getIntent().getIntExtra("status", AssessmentStatus.RUN_NO_RATION);
        // Started here because it needs evaOrgInfo and assessmentInfo, read just above. Its reply
        // arrives later and only changes the deductions button and badge.
        requestPoints();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, getString(R.string.eva));
        toolbarMore.setImageResource(R.mipmap.hanbao);
        toolbarMore.setVisibility(View.VISIBLE);
        etRemerk.setShowMaxNumView(tvDetailMaxnum);
        //当前评估对象评分进度
        tvProgress.setText(evaOrgInfo.getScoreCount() + "/" + (evaOrgInfo.getScoreCount() + evaOrgInfo.getNoScoreCount()));
        // This first count comes from the object's server counts; updateUi below replaces both the
        // text and the bar with a count over the local list.
        pbCompleted.update(evaOrgInfo.getScoreCount() + evaOrgInfo.getNoScoreCount(), evaOrgInfo.getScoreCount(), "", "");
        // With no indexes the method stops here, so no index is shown and the save, navigation,
        // drawer and deductions buttons get no listeners.
        if (scoreList.isEmpty()) {
            ToastUtil.showError(instance, "无指标");
            return;
        }
        for (int i = 0; i < scoreList.size(); i++) {
//      获取第一条未评分数据,以及位置
            if (!scoreList.get(i).scoreInfoIsRated() && selectInfo == null) {
                selectPosition = i;
                selectInfo = scoreList.get(i);
                break;
            }
        }
//        不存在未评分项，始终定位到 第一条
        if (selectInfo == null) {
            selectInfo = scoreList.get(0);
        }
        updateUi();
        // Only the running states keep the form editable: RUN_NO_RATION, which is also the default
        // when the extra is missing, and RUN_HAVE_RATION. Every other status hides save and locks
        // both fields, while navigation still works.
        if (AssessmentStatus.COMPLETE == status
                || AssessmentStatus.END_HAVE_RATING == status
                || AssessmentStatus.END_NO_RATING == status
                || AssessmentStatus.NOSTART == status) {
            tvSave.setVisibility(View.INVISIBLE);
            etScore.setEnabled(false);
            etRemerk.setEnabled(false);
        }
        tvSave.setOnClickListener(new NoDoubleClickLisetener(this));
        tvNext.setOnClickListener(new NoDoubleClickLisetener(this));
        tvUp.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarMore.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCheckPoints.setOnClickListener(new NoDoubleClickLisetener(this));
    }


    private void initRecycle() {
        // The adapter is handed scoreList itself. The drawer button calls notifyDataSetChanged
        // before opening, so the rows are redrawn after edits.
        scoreAdapter = new AssessScoreAdapter(instance, R.layout.road_recycle_item_assessment_score, scoreList);
        rvScore.setLayoutManager(new LinearLayoutManager(instance));
        rvScore.setItemAnimator(new DefaultItemAnimator());
        rvScore.setAdapter(scoreAdapter);
        scoreAdapter.setOnItemClickListner(this);
    }

    private void updateUi() {
        if (selectInfo == null) return;
        // The entry field's maximum is the index's full score.
        etScore.setMaximum(selectInfo.getIndexScore());
        tvTitle.setText(selectInfo.getIndexName());
        tvRemerk.setText(selectInfo.getIndexDesc());
        SpannableStringUtils.setTextSearchSpan("分数（" + CommonUtils.getResString(R.string.total_score) + selectInfo.getIndexScore() + ")*",
                "*",
                tvScoreTitle, R.color.red);
        // A zero value shows as an empty field unless that zero was entered locally and is still
        // pending; any other value is written out as text.
        if (selectInfo.getScoringValue() == 0 && !selectInfo.isScoreNotSubmit()) {
            etScore.setText("");
        } else {
            etScore.setText(selectInfo.getScoringValue() + "");
        }
        etRemerk.setText(selectInfo.getScoringRemark());

        // The first index hides the previous button and the last hides next, so a one-item list
        // hides both.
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
        // Counts indexes that are rated or pending, so a locally entered score counts before it is
        // sent. For 8 indexes, 3 of them rated and 2 others pending, the text shows 5/8.
        int progress = 0;
        for (AssessmentInfo assessmentInfo : scoreList) {
            if (assessmentInfo.isScoreNotSubmit()
                    || assessmentInfo.scoreInfoIsRated()) {
                progress++;
            }
        }
        tvProgress.setText(progress + "/" + scoreList.size());
        pbCompleted.update(scoreList.size(), progress, "", "");
    }

    private void requestPoints() {
        //扣分查看
        showLoadingDialog();
        // Deductions are requested for the evaluated object over the plan's start and end dates,
        // both formatted as yyyy-MM-dd HH:mm:ss.
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", evaOrgInfo.getEvaObject());
        params.put("startTime", DateTimeUtil.longToString(assessmentInfo.getStartDate(), "yyyy-MM-dd HH:mm:ss"));
        params.put("endTime", DateTimeUtil.longToString(assessmentInfo.getEndDate(), "yyyy-MM-dd HH:mm:ss"));
        OtherServiceManage.getDeductByToUser(getClass().getSimpleName(), params, new HttpResultSubscriber<HttpResult<DeductByToUserInfo>>() {
            @Override
            public void onSucceed(HttpResult<DeductByToUserInfo> result) {
                dismissDialog();
                // An empty reply leaves deductInfo null, so the deductions button keeps doing
                // nothing.
                if (result.getData() == null)
                    return;
                deductInfo = result.getData();
                // The blue background marks the button as usable. The badge appears only when the
                // deduction list has entries, and it shows their number.
                btnCheckPoints.setBackgroundResource(R.drawable.bg_round_blue);
                if (deductInfo.getDeductList().size() > 0) {
                    tvPointsBadge.setVisibility(View.VISIBLE);
                    tvPointsBadge.setText("" + deductInfo.getDeductList().size());
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, "获取扣分记录失败！" + e.message);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // For previous and next, the position moves first; isHaveScore then saves the field into
        // the old selectInfo before switching to the new index. updateUi hides these buttons at
        // the ends of the list.
        switch (v.getId()) {
            case R.id.tv_up:
                selectPosition--;
                isHaveScore();
                break;
            case R.id.tv_next:
                selectPosition++;
                isHaveScore();
                break;
            case R.id.tv_save:
                // Saving needs confirmation; only the OK button calls submit.
                new PatrolDialog.Builder(instance)
                        .setMessage("是否提交当前评分进度")
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.save), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                submit();

                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        })
                        .show();
                break;
            case R.id.toolbar_iv_more:
                //更新已评分以及待评分状态
                scoreAdapter.notifyDataSetChanged();
                // The drawer opens from the right, and the same button closes it again.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.btn_check_points:
                // Does nothing until requestPoints has received data.
                if (deductInfo == null) return;
                if (penaltiesDialog == null) {
                    penaltiesDialog = new AssessmentScorePenaltiesDialog.Builder(instance)
                            .setData(deductInfo);
                }
                penaltiesDialog.show();
                break;
            default:

                break;
        }
    }


    private void submit() {
        // The field of the shown index is stored first, so a score typed but not yet left behind
        // by navigation is included.
        nowIndexIsScore();
        List<EvaDataParam> evaDataParam = new ArrayList<>();
        List<EvaIndexConditions> evaIndexConditions = new ArrayList<>();

        // Only pending items are sent. Each one adds an entry to both lists in the same order: one
        // with its id, the current user id, value and remark, the other with its index ids
        // converted by Integer.valueOf.
        for (AssessmentInfo assessmentInfo : scoreList) {
            if (assessmentInfo.isScoreNotSubmit()) {

                evaDataParam.add(new EvaDataParam(
                        assessmentInfo.getId(),
                        DemoCache.getUserid(),
                        assessmentInfo.getScoringValue(),
                        assessmentInfo.getScoringRemark())
                );
                evaIndexConditions.add(new EvaIndexConditions(
                        Integer.valueOf(assessmentInfo.getIndexId()),
                        Integer.valueOf(assessmentInfo.getPlanId()),
                        Integer.valueOf(assessmentInfo.getIndexCode()),
                        Integer.valueOf(assessmentInfo.getParentIndexCode()),
                        Integer.valueOf(assessmentInfo.getEvaObject())));
            }
        }
        // With nothing pending no request is made, and the success dialog is shown directly.
        if (evaDataParam.isEmpty()) {
            submitSucceed();
            return;
        }
        EvaDataParamList evaDataParamList = new EvaDataParamList(evaDataParam, evaIndexConditions);
        showLoadingDialog(CommonUtils.getResString(R.string.reporting));
        OtherServiceManage.updateBatchEvaData(getClass().getSimpleName(), evaDataParamList, new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult httpResult) {
                // Every index with a nonzero value, or with a zero that was pending, is counted
                // and set to status 1, and every pending flag is cleared. For 4 indexes valued 3,
                // 0 pending, 0 not pending and 2, count is 3, so scoreCount becomes 3 and
                // noScoreCount 1.
                int count = 0;
                for (AssessmentInfo assessmentInfo : scoreList) {
                    if ((assessmentInfo.getScoringValue() != 0)
                            || (assessmentInfo.getScoringValue() == 0 && assessmentInfo.isScoreNotSubmit())
                            ) {
                        count += 1;
                        assessmentInfo.setScoringStatus(1);
                    }
                    assessmentInfo.setScoreNotSubmit(false);
                }
                evaOrgInfo.setScoreCount(count);
                evaOrgInfo.setNoScoreCount(scoreList.size() - count);
                evaOrgInfo.setIndexList(scoreList);
                // Kept for result(), so the caller gets the updated counts and list.
                recentlySavedEvaOrgInfo = evaOrgInfo;
                updateUi();
                dismissDialog();
                // The success dialog has a single button and this screen stays open, also when
                // submit came from the back prompt.
                submitSucceed();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * Stores the field into selectInfo only when the value differs or the item is not yet rated.
     * The remark is stored only together with a stored score. An empty field leaves the item untouched.
     */
    private void nowIndexIsScore() {
        if (etScore.getText().toString().isEmpty())
            return;
        try {
        float score = Float.valueOf(etScore.getText().toString());
        float abs = Math.abs(score - selectInfo.getScoringValue());
        if (abs > 0 || !selectInfo.scoreInfoIsRated()) {
            selectInfo.setScoreNotSubmit(true);
            selectInfo.setScoringValue(Float.valueOf(etScore.getText().toString()));
            selectInfo.setScoringRemark(etRemerk.getText().toString());
        }
        } catch (NumberFormatException e) {
            // Text that is not a number leaves the stored score, as an empty field does.
        }
    }

    /**
     * A one-button confirmation with no click listener passed, so nothing follows when it closes.
     */
    private void submitSucceed() {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.ok))
                .show();
    }

    /**
     * Saves the form into selectInfo, the index being left, then loads the index at
     * selectPosition, so callers must set selectPosition first. Unlike nowIndexIsScore, the remark
     * is stored every time, even when the score field is empty or unchanged.
     */
    private void isHaveScore() {
        String indexScore = etScore.getText().toString();
        try {
        if (!indexScore.isEmpty()) {
            float score = Float.valueOf(indexScore);
            float abs = Math.abs(score - selectInfo.getScoringValue());
            if (abs > 0 || !selectInfo.scoreInfoIsRated()) {
                // Any difference, however small, marks the item for sending. Re-entering the same
                // value on a rated item does not.
                selectInfo.setScoreNotSubmit(true);
                selectInfo.setScoringValue(Float.valueOf(etScore.getText().toString()));
            }
        }
        } catch (NumberFormatException e) {
            // Text that is not a number leaves the stored score, as an empty field does.
        }
        selectInfo.setScoringRemark(etRemerk.getText().toString());
        // Switches only after saving, because selectInfo still refers to the index the field
        // belonged to.
        selectInfo = scoreList.get(selectPosition);
        updateUi();
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
//        当前观察指标的状态
        selectPosition = position;
        // The chosen row becomes the new position. Tapping the index already shown saves the field
        // and reloads the same index.
        drawerLayout.closeDrawer(Gravity.RIGHT);
        isHaveScore();
    }

    @Override
    public void onBackPressed() {
        // Stores the shown field first, so an unsent edit on the current index counts as pending.
        nowIndexIsScore();
        boolean isShowAbandonEdit = false;
        for (AssessmentInfo assessmentInfo : scoreList) {
            if (assessmentInfo.isScoreNotSubmit()) {
                isShowAbandonEdit = true;
                break;
            }
        }
        // With pending edits the dialog decides what happens. Otherwise the result is set before
        // the activity finishes.
        if (isShowAbandonEdit) {
            isAbandonEditDialog(isShowAbandonEdit);
        } else {
            result(isShowAbandonEdit);
            super.onBackPressed();
        }
    }

    /**
     * isAbandonEdit is true when the user left through the exit button with pending edits, and
     * false on a back press with nothing pending.
     */
    private void result(boolean isShowAbandonEdit) {
        Intent intent = new Intent();
        // Null unless a batch upload succeeded during this visit.
        intent.putExtra("evaOrgInfo", recentlySavedEvaOrgInfo);
        intent.putExtra("isAbandonEdit", isShowAbandonEdit);
        setResult(resultCode, intent);
    }

    private void isAbandonEditDialog(boolean isShowAbandonEdit) {
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.there_are_unsaved_ratings_whether_to_save))
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.save), CommonUtils.getResString(R.string.exit_directly))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // Saving from this prompt keeps the screen open. The pending flags are
                        // cleared on success, so a later back press leaves without asking.
                        submit();
                    }

                    @Override
                    public void onCancleClick(View view) {
                        // Leaves without sending anything, and the caller sees isAbandonEdit as
                        // true.
                        result(isShowAbandonEdit);
                        baseFinish();
                    }
                })
                .show();
    }


}
