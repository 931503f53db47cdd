/*
 * Runs a timed quiz screen. On creation it fetches the question list from the server and turns
 * each record into a SubjectItem with lettered options and correct letters, then shows one
 * question at a time through AnswerItemAdapter. The adapter's selection callback saves the chosen
 * indices on the current item and grades it at once by setting its pass flag, so submitting only
 * has to total scores by that flag. The buttons and ExamineDialog move curExamine, which
 * changeExamine reads to redraw the screen. A one-second Runnable posted on MyHandler counts
 * elapsed time while startExamine is true.
 */
package com.pelvetec.lz.main.activity.study.examine;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.study.examine.dialog.ExamineDialog;
import com.pelvetec.lz.main.base.UI;
import com.pelvetec.lz.main.netserver.CustomInterCallBack;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.ExamineListModel;
import com.pelvetec.lz.main.netserver.model.ExamineSubmitResultModel;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.main.activity.uploadlist.FullyGridLayoutManager;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Owns the question list, the current position and the timer state that all the handlers below
 * share.
 */
public class ExamineActivity extends UI implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView tvType;
    private TextView tvNumber;
    private TextView tvQuestion;
    private ImageView ivPicture;
    private TextView tvAnswerDetial;
    private PercentLinearLayout preLinearLayout;
    private PercentLinearLayout submitLinearLayout;
    private PercentLinearLayout situationLinearLayout;
    private PercentLinearLayout nextLinearLayout;
    private TextView tvProgress;
    private ProgressBar progressBar;
    private TextView tvTime;
    private LinearLayout llBox;

    RecyclerView recyclerView;
    AnswerItemAdapter answerItemAdapter;

    /**
     * Holds every question shown in this screen. loadData appends to it without clearing it, and
     * both navigation and submission index into it.
     */
    private List<SubjectItem> subjectItemList = new ArrayList<>();
    /**
     * Zero-based index of the question on screen. Text and the progress bar show it as curExamine
     * + 1. preExamine and nextExamine keep it within 0 to size - 1.
     */
    private int curExamine = 0;
    // 考试开始标志
    boolean startExamine = false;
    // 计时
    int times = 0;

    /**
     * Opens the exam screen without extras.
     */
    public static void start(Context context) {
        start(context, null);
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing instance of this activity already on top of the
     * task is reused rather than stacked again. The extras are added only when a bundle-carrying
     * Intent is passed.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, ExamineActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * The order matters. statusLayoutManager and the adapter must exist before loadData runs,
     * because its response callback uses both of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("考试");
        setSupportActionBar(findView(R.id.toolbar));
        ((Toolbar) findView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startExamine) {
                    showDialog("提示", "确定要退出考试吗？");
                } else {
                    finish();
                }
            }
        });
        tvType = findView(R.id.tv_adress);
        tvNumber = findView(R.id.tv_number);
        tvQuestion = findView(R.id.tv_question);
        ivPicture = findView(R.id.iv_picture);
        tvAnswerDetial = findView(R.id.tv_anwser_detial);
        preLinearLayout = findView(R.id.pll_pre);
        submitLinearLayout = findView(R.id.pll_submit);
        situationLinearLayout = findView(R.id.pll_situation);
        nextLinearLayout = findView(R.id.pll_next);
        preLinearLayout.setOnClickListener(this);
        submitLinearLayout.setOnClickListener(this);
        situationLinearLayout.setOnClickListener(this);
        nextLinearLayout.setOnClickListener(this);
        tvProgress = findView(R.id.tv_progress);
        progressBar = findView(R.id.progressBar);
        tvTime = findView(R.id.tv_time);
        llBox = findView(R.id.ll_box);

        // StatusLayoutManager
        statusLayoutManager = new StatusLayoutManager.Builder(llBox)
                .setDefaultEmptyText("暂时没有考试试题")
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    // Tapping the empty view retries the load, but the loading view is not shown
                    // first.
                    @Override
                    public void onEmptyChildClick(View view) {
                        loadData();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // Tapping the error view retries the load and switches to the loading view
                        // while the request is pending.
                        loadData();
                        statusLayoutManager.showLoadingLayout();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
        // Creates the adapter before loadData, because changeExamine in the load callback calls
        // answerItemAdapter.setQuestionItem.
        initRecyclerView();
        statusLayoutManager.showLoadingLayout();
        loadData();
    }

    private void initRecyclerView() {
        recyclerView = findView(R.id.recyclerView);
        // The adapter starts with a blank placeholder item. changeExamine replaces it with the
        // real question through setQuestionItem.
        SubjectItem subjectItem = new SubjectItem();
        answerItemAdapter = new AnswerItemAdapter(this, subjectItem, new AnswerItemAdapter.IAnswerItemListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder holder, SubjectItem item, List<Integer> answerList) {
                // Stores a copy of the selected indices on the current question. The submit check
                // reads this list's size to find unanswered questions.
                subjectItemList.get(curExamine).setSelectList(new ArrayList<>(answerList));

                // Clearing every selection marks the question as not passed.
                if (answerList.size() <= 0) {
                    item.setbPass(false);
                    tvAnswerDetial.setVisibility(View.GONE);
                } else {
                    // For true/false (3) and single-choice (1) items, only the first selected
                    // index counts. Its option text begins with the letter prefix added in
                    // loadData, and that letter is compared with the first correct letter.
                    // Example: index 2 gives "C.…", so the item passes when answers[0] is "C".
                    if (item.getType() == 3 || item.getType() == 1) {// 判断题 或则 单选题
                        String strAnswer = item.getItems().get(answerList.get(0));
                        if (strAnswer.substring(0, 1).equals(item.getAnswers().get(0))) {
                            item.setbPass(true);
                            tvAnswerDetial.setVisibility(View.GONE);
                        } else {
                            item.setbPass(false);
                            tvAnswerDetial.setVisibility(View.GONE);
                        }
                    } else if (item.getType() == 2) {// 多选题
                        // For multi-choice items, choosing more options than there are correct
                        // letters fails at once. Otherwise every selected letter must appear in
                        // the answers, and the outer loop stops at the first miss. The item passes
                        // only when the counts are also equal. Example: answers [A, C] with
                        // selection [0, 2] passes; selection [0] finds A but fails because 2 > 1.
                        if (item.getAnswers().size() >= answerList.size()) {
                            boolean bPass = true;
                            for (int i = 0; i < answerList.size() && bPass; i++) {
                                String strAnswer = item.getItems().get(answerList.get(i));
                                for (int j = 0; j < item.getAnswers().size(); j++) {
                                    if (strAnswer.substring(0, 1).equals(item.getAnswers().get(j))) {
                                        bPass = true;
                                        break;
                                    } else {
                                        bPass = false;
                                    }
                                }
                            }

                            if (bPass) {
                                if (item.getAnswers().size() > answerList.size()) {
                                    item.setbPass(false);
                                    tvAnswerDetial.setVisibility(View.GONE);
                                } else if (item.getAnswers().size() == answerList.size()) {
                                    item.setbPass(true);
                                    tvAnswerDetial.setVisibility(View.GONE);
                                }
                            } else {
                                item.setbPass(false);
                                tvAnswerDetial.setVisibility(View.GONE);
                            }
                        } else {
                            item.setbPass(false);
                            tvAnswerDetial.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getBaseContext(), 1, 1, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(answerItemAdapter);
    }

    // Call 请求句柄
    Call call;
    /**
     * Handle of the pending upload request. It is cancelled before a new upload replaces it.
     */
    Call callUpload;

    /**
     * Clearing startExamine stops the timer: sRunnable reposts itself only while the flag is true.
     * The totals come from the pass flags set when answers were chosen. Example: scores 2, 3 and 5
     * with pass true, false, true give sum 10, compute 7 and error 3. If indexNo is 1, 2 and 3,
     * the lists are "1,3" and "2".
     */
    private void submitExamineToServer() {
        // This progress dialog cannot be cancelled, so the user cannot act until the upload
        // callback dismisses it.
        final ProgressDialog dialog = new ProgressDialog(ExamineActivity.this);

        dialog.setTitle("提示");
        dialog.setMessage("正在处理答卷...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        startExamine = false;
        int sum = 0;
        int compute = 0;
        int error = 0;
        StringBuffer trueBuffer = new StringBuffer();
        StringBuffer errorBuffer = new StringBuffer();

        for (SubjectItem subjectItem : subjectItemList) {
            sum += subjectItem.getScore();
            if (subjectItem.isbPass()) {
                compute += subjectItem.getScore();
                // Each list gets a comma before every entry after the first, so a single passed
                // question yields just its indexNo with no separator.
                if (trueBuffer.length() <= 0) {
                    trueBuffer = new StringBuffer();
                    trueBuffer.append(subjectItem.getIndexNo());
                } else {
                    trueBuffer.append(",");
                    trueBuffer.append(subjectItem.getIndexNo());
                }
            } else {
                error += subjectItem.getScore();
                if (errorBuffer.length() <= 0) {
                    errorBuffer = new StringBuffer();
                    errorBuffer.append(subjectItem.getIndexNo());
                } else {
                    errorBuffer.append(",");
                    errorBuffer.append(subjectItem.getIndexNo());
                }
            }
        }
        if (callUpload != null) {
            callUpload.cancel();
            callUpload = null;
        }
        // Reads the exam id from the first item, so the list must not be empty. onClick returns
        // before submitting when it is.
        int examLibId = subjectItemList.get(0).getExamLibId();
        callUpload = NetRequest.uploadExamineResult(examLibId, sum, compute, error, trueBuffer, errorBuffer,
                new CustomInterCallBack<ExamineSubmitResultModel>() {
                    @Override
                    public void onResp(Call<ExamineSubmitResultModel> call, Response<ExamineSubmitResultModel> response) {
                        // The progress dialog is dismissed on every outcome before the result
                        // dialog opens.
                        dialog.dismiss();
                        // Counts as success only when both the HTTP status and the body's own code
                        // are 200. A null body falls into the failure dialog.
                        if (response.code() == 200) {
                            ExamineSubmitResultModel resultModel = response.body();
                            if (resultModel != null && resultModel.getCode() == 200) {
                                submitDialog("提示", "提交成功，点击“确定”退出考试！", true);
                            } else {
                                submitDialog("提示", "提交失败，点击“重新提交”再试一试！", false);
                            }
                        } else {
                            submitDialog("提示", "提交失败，点击“重新提交”再试一试！", false);
                        }
                    }

                    @Override
                    public void onFail(Call<ExamineSubmitResultModel> call, Throwable t) {
                        dialog.dismiss();
                        submitDialog("提示", "提交失败，点击“重新提交”再试一试！", false);
                    }
                });
    }

    /**
     * On success the only button closes the screen. On failure, "resubmit" runs
     * submitExamineToServer again, which recomputes the totals from the current items. "Cancel"
     * resumes the exam.
     */
    private void submitDialog(String title, String message, boolean bSuccess) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setIcon(R.drawable.ic_prompt_alert_warn)
                .setMessage(message)
                .setCancelable(false);
        if (bSuccess) {
            builder.setPositiveButton(CommonUtils.getResString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else {
            builder.setPositiveButton(CommonUtils.getResString(R.string.resubmit), new DialogInterface.OnClickListener() {// 重新提交
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    submitExamineToServer();
                }
            });
            builder.setNegativeButton(CommonUtils.getResString(R.string.cancle), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // 继续计时
                    startExamine = true;
                    // Sets the flag before posting, so the restarted timer keeps rescheduling
                    // itself. times was never reset, so counting continues from where it stopped.
                    mHandler.postDelayed(sRunnable, 1000);
                }
            });
        }

        builder.create().show();
    }

    /**
     * Confirmation before uploading. Cancel only closes the dialog, leaving the exam and timer
     * running.
     */
    private void submitExamine(String title, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setIcon(R.drawable.ic_prompt_alert_warn)
                .setMessage(message)
                .setPositiveButton(CommonUtils.getResString(R.string.submit), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        submitExamineToServer();
                    }
                })
                .setNegativeButton(CommonUtils.getResString(R.string.cancle), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.create().show();
    }

    /**
     * Jumps straight to a position chosen in ExamineDialog. pos must be a valid index, because
     * only the list access guards it.
     */
    private void toExamine(int pos) {
        curExamine = pos;
        progressBar.setProgress(pos + 1);
        changeExamine(subjectItemList.get(curExamine));
    }

    /**
     * Moves back one question. On the first question the index is restored to 0 and nothing is
     * redrawn. Example: at 0 it becomes -1, is reset to 0, and the method returns.
     */
    private void preExamine() {
        curExamine--;
        if (curExamine < 0) {
            curExamine = 0;
            return;
        }
        progressBar.setProgress(curExamine + 1);
        changeExamine(subjectItemList.get(curExamine));
    }

    /**
     * Moves forward one question. On the last question the index is put back to size - 1 and the
     * screen stays as it is.
     */
    private void nextExamine() {
        curExamine++;
        if (curExamine >= subjectItemList.size()) {
            curExamine = subjectItemList.size() - 1;
            return;
        }
        progressBar.setProgress(curExamine + 1);
        changeExamine(subjectItemList.get(curExamine));
    }

    /**
     * Reads curExamine for the number and progress text, so callers set curExamine before calling
     * this. Example: index 4 of 20 shows "5/20".
     */
    private void changeExamine(SubjectItem item) {
        tvNumber.setText((curExamine + 1) + ". ");
        tvNumber.setVisibility(View.GONE);
        tvProgress.setText(String.format("%d", curExamine + 1)
                + "/" + String.format("%d", subjectItemList.size()));
        tvQuestion.setText(item.getQuestion());
        // Loads the picture through Glide only when there is a URL; otherwise the image view is
        // removed from the layout.
        if (item.getPictureUrl() != null) {
            // 加载图片
            RequestOptions options = new RequestOptions()
                    .centerInside()
                    .placeholder(R.mipmap.road_imageload_error)
                    .error(R.mipmap.road_imageload_placeholder);
            Glide.with(getBaseContext())
                    .load(item.getPictureUrl())
                    .apply(options)
                    .into(ivPicture);
            ivPicture.setVisibility(View.VISIBLE);
        } else {
            ivPicture.setVisibility(View.GONE);
        }
        StringBuffer anwser = new StringBuffer();
        // Joins the correct letters with no separator, so answers [A, C] read as "AC" in the
        // reference text.
        for (String answer : item.getAnswers()) {
            anwser = anwser.append(answer);
        }
        tvAnswerDetial.setText("参考答案：" + anwser + "\r\n" + item.getDetial());
        tvAnswerDetial.setVisibility(item.isbPass() ? View.GONE : View.GONE);
        // Only types 1, 2 and 3 set the label. Any other type leaves the previous question's label
        // in place.
        if (item.getType() == 3) {
            tvType.setText("判");
        } else if (item.getType() == 1) {
            tvType.setText("单");
        } else if (item.getType() == 2) {
            tvType.setText("多");
        }
        // Hands the item to the adapter, which redraws the options and reports new selections
        // through the listener set in initRecyclerView.
        answerItemAdapter.setQuestionItem(item);
    }

    /**
     * Intercepts the back key only while the exam is running. Otherwise normal back handling
     * closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && startExamine) {
            showDialog("提示", "确定要退出考试吗？");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Exit confirmation. OK finishes the activity without submitting, and cancel leaves everything
     * unchanged.
     */
    private void showDialog(String title, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setIcon(R.drawable.ic_prompt_alert_warn)
                .setMessage(message)
                .setPositiveButton(CommonUtils.getResString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(CommonUtils.getResString(R.string.cancle), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.create().show();
    }

    StatusLayoutManager statusLayoutManager;

    /**
     * Cancels any request still in flight, so only the latest response fills the list.
     */
    private void loadData() {
        if (call != null) {
            call.cancel();
            call = null;
        }

        // Sends the fixed arguments 1 and 100 to NetRequest.loadExamineList.
        call = NetRequest.loadExamineList(
                1, 100,
                new CustomInterCallBack<ExamineListModel>() {
                    @Override
                    public void onResp(Call<ExamineListModel> call, Response<ExamineListModel> response) {
                        // A status other than 200, or a network failure, shows the error view. A
                        // 200 with a null body or no data reaches the empty view instead.
                        if (response.code() == 200) {
                            ExamineListModel resultModel = response.body();
                            List<ExamineListModel.DataBean> dataBeans;
                            if (resultModel != null) {
                                dataBeans = resultModel.getData();
                                if (dataBeans != null) {
                                    for (ExamineListModel.DataBean dataBean : dataBeans) {
                                        SubjectItem subjectItem = new SubjectItem();
                                        subjectItem.setId(dataBean.getId());
                                        subjectItem.setExamLibId(dataBean.getExamLibId());
                                        subjectItem.setScore(dataBean.getScore());
                                        subjectItem.setIndexNo(dataBean.getIndexNo());
                                        subjectItem.setQuestion(dataBean.getTitle());
                                        // 1：单选 2：多选 3：判断
                                        subjectItem.setType(dataBean.getType());
                                        List<String> itemList = new ArrayList<>();
                                        List<String> answerList = new ArrayList<>();
                                        int i = 1;
                                        // Letters the options in server order and strips
                                        // non-breaking spaces (U+00A0) from their text. Options
                                        // whose result is 1 become correct letters. Example: three
                                        // options with results 0, 1, 1 give items "A.…", "B.…",
                                        // "C.…" and answers [B, C].
                                        for (ExamineListModel.DataBean.ExamAnswersBean answersBean : dataBean.getExamAnswers()) {
                                            itemList.add(getPrefixByPosition(i) + "." + answersBean.getContent().replace("\u00A0", ""));
                                            if (answersBean.getResult() == 1) {
                                                answerList.add(getPrefixByPosition(i));
                                            }
                                            i++;
                                        }
                                        subjectItem.setItems(itemList);
                                        subjectItem.setAnswers(answerList);
                                        subjectItemList.add(subjectItem);
                                    }
                                }
                            }
                            // Only a non-empty list shows the first question, sizes the progress
                            // bar to the question count and starts the one-second timer. An empty
                            // list shows the empty view instead.
                            if (subjectItemList.size() > 0) {
                                changeExamine(subjectItemList.get(0));
                                progressBar.setMax(subjectItemList.size());
                                progressBar.setProgress(curExamine + 1);
                                statusLayoutManager.showSuccessLayout();
                                // 开始考试，并计时
                                startExamine = true;
                                mHandler.postDelayed(sRunnable, 1000);
                            } else {
                                statusLayoutManager.showEmptyLayout();
                            }
                        } else {
                            startExamine = false;
                            statusLayoutManager.showErrorLayout();
                        }
                    }

                    @Override
                    public void onFail(Call<ExamineListModel> call, Throwable t) {
                        startExamine = false;
                        statusLayoutManager.showErrorLayout();
                    }
                });
    }

    /**
     * Maps a 1-based position to a letter by char arithmetic: 1 gives "A" and 3 gives "C".
     * Positions past 26 produce the characters that follow 'Z'.
     */
    private String getPrefixByPosition(int pos) {
        char prex = 'A';
        prex += pos - 1;
        return prex + "";
    }

    /**
     * Fills the list with five fixed items and shows the first one. Unlike loadData, it leaves the
     * status view and timer untouched.
     */
    private void loadData2() {
        List<String> itemList_1 = new ArrayList<>();
        itemList_1.add("A.T型交叉路口");
        itemList_1.add("B.Y型交叉路口");
        itemList_1.add("C.十字交叉路口");
        itemList_1.add("D.环行交叉路口");
        List<String> answerList_1 = new ArrayList<>();
        answerList_1.add("C");
        SubjectItem subjectItem_1 = new SubjectItem();
        subjectItem_1.setId(1);
        subjectItem_1.setType(1);
        subjectItem_1.setQuestion("这个标志是何含义？");
        subjectItem_1.setItems(itemList_1);
        subjectItem_1.setAnswers(answerList_1);
        subjectItem_1.setDetial("十字交叉路口：除了基本形十字路口外，还有部分变异的十字路口，如：五路交叉路口、变形十字路口、变形五路交叉路口等。五路以上的路口均按十字路口对待。");
        subjectItem_1.setPictureUrl("http://ww1.sinaimg.cn/mw600/5eb4d75agw1e290j92dnvj.jpg");
        subjectItemList.add(subjectItem_1);

        List<String> itemList_2 = new ArrayList<>();
        itemList_2.add("A.30公里/小时");
        itemList_2.add("B.40公里/小时");
        itemList_2.add("C.50公里/小时");
        itemList_2.add("D.70公里/小时");
        List<String> answerList_2 = new ArrayList<>();
        answerList_2.add("D");
        SubjectItem subjectItem_2 = new SubjectItem();
        subjectItem_2.setId(2);
        subjectItem_2.setType(1);
        subjectItem_2.setQuestion("在这条公路上行驶的最高速度不能超过多少？");
        subjectItem_2.setItems(itemList_2);
        subjectItem_2.setAnswers(answerList_2);
        subjectItem_2.setDetial("《道路交通安全法实施条例》第四十五条：机动车在道路上行驶不得超过限速标志、标线标明的速度。在没有限速标志、标线的道路上，机动车不得超过下列最高行驶速度：(一)没有道路中心线的道路，城市道路为每小时30公里，公路为每小时40公里；(二)同方向只有1条机动车道的道路，城市道路为每小时50公里，公路为每小时70公里。");
        subjectItem_2.setPictureUrl("http://ww2.sinaimg.cn/mw600/5eb4d75agw1e28you73djj.jpg");
        subjectItemList.add(subjectItem_2);

        List<String> itemList_3 = new ArrayList<>();
        itemList_3.add("A.正确");
        itemList_3.add("B.错误");
        List<String> answerList_3 = new ArrayList<>();
        answerList_3.add("A");
        SubjectItem subjectItem_3 = new SubjectItem();
        subjectItem_3.setId(3);
        subjectItem_3.setType(0);
        subjectItem_3.setQuestion("路中心黄色虚线的含义是分隔对向交通流，在保证安全的前提下，可越线超车或转弯。");
        subjectItem_3.setItems(itemList_3);
        subjectItem_3.setAnswers(answerList_3);
        subjectItem_3.setDetial("黄色虚线是中心线，可以跨越转弯、超车；黄色单实线就已经不能跨越了；黄色双实线是严格禁止压线或者跨越。");
        subjectItem_3.setPictureUrl("http://ww3.sinaimg.cn/mw600/5eb4d75agw1e2917lbk04j.jpg");
        subjectItemList.add(subjectItem_3);

        List<String> itemList_4 = new ArrayList<>();
        itemList_4.add("A.接打手持电话");
        itemList_4.add("B.无证驾驶");
        itemList_4.add("C.酒后驾驶");
        itemList_4.add("D.未系安全带");
        List<String> answerList_4 = new ArrayList<>();
        answerList_4.add("A");
        answerList_4.add("B");
        answerList_4.add("C");
        answerList_4.add("D");

        SubjectItem subjectItem_4 = new SubjectItem();
        subjectItem_4.setId(4);
        subjectItem_4.setType(2);
        subjectItem_4.setQuestion("这个小型客车驾驶人有哪些违法行为？");
        subjectItem_4.setItems(itemList_4);
        subjectItem_4.setAnswers(answerList_4);
        subjectItem_4.setDetial("这位驾驶人的违法行为有：\n1、从通话中得知“刚喝完酒”属于酒后驾驶\n2、“没驾驶本”属于无证驾驶\n3、从图片中可知“没系安全带”属于未系安全带\n4、“打电话”也属于违法行为");
        subjectItem_4.setPictureUrl("https://ww1.sinaimg.cn/large/c05f42f9jw1e4h3vo9c24j20p00f0q71.jpg");
        subjectItemList.add(subjectItem_4);

        List<String> itemList_5 = new ArrayList<>();
        itemList_5.add("A.正确");
        itemList_5.add("B.错误");
        List<String> answerList_5 = new ArrayList<>();
        answerList_5.add("B");
        SubjectItem subjectItem_5 = new SubjectItem();
        subjectItem_5.setId(5);
        subjectItem_5.setType(0);
        subjectItem_5.setQuestion("变更车道时只需开启转向灯，并迅速转向驶入相应的车道，以不妨碍同道机动车正常行驶。");
        subjectItem_5.setItems(itemList_5);
        subjectItem_5.setAnswers(answerList_5);
        subjectItem_5.setDetial("变更车道需提前开启转向灯，观察周围环境确认安全后再驶入相应的车道，不得妨碍其他车辆正常行驶。");
        subjectItem_5.setPictureUrl(null);
        subjectItemList.add(subjectItem_5);

        if (subjectItemList.size() > 0) {
            changeExamine(subjectItemList.get(0));
            progressBar.setMax(subjectItemList.size());
            progressBar.setProgress(curExamine + 1);
        }
    }

    // 考试计时
    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Each run adds one second and shows minutes and seconds. Example: 125 gives "02:05", and
     * minutes are not capped, so 3600 gives "60:00". It reschedules itself only while startExamine
     * is true, so clearing the flag ends the chain after the next run.
     */
    private final Runnable sRunnable = new Runnable() {
        public void run() {
            times++;
            tvTime.setText(String.format("%02d", times / 60) + ":" + String.format("%02d", times % 60));
            if (startExamine) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Used to post sRunnable. It refers to the activity through a WeakReference.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ExamineActivity> mActivity;

        MyHandler(ExamineActivity activity) {
            mActivity = new WeakReference<ExamineActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ExamineActivity activity = mActivity.get();
        }
    }

    /**
     * Dispatches the four footer buttons by view id. The buttons were registered in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pll_pre: {
                preExamine();
                break;
            }
            case R.id.pll_next: {
                nextExamine();
                break;
            }
            // Does nothing when no questions are loaded. Otherwise it picks the confirmation text
            // based on whether every question has at least one saved selection.
            case R.id.pll_submit: {
                if (subjectItemList.isEmpty()) {
                    break;
                }
                boolean bAll = true;
                for (SubjectItem subjectItem : subjectItemList) {
                    if (subjectItem.getSelectList().size() <= 0) {
                        bAll = false;
                        break;
                    }
                }
                if (bAll)
                    submitExamine("提示", "确定要提交答卷吗？");
                else
                    submitExamine("提示", "还有题目未作答，确定要提交答卷吗？");
                break;
            }
            // Opens the question overview with the full list and the current index. Choosing an
            // entry jumps there through toExamine and closes the dialog.
            case R.id.pll_situation: {
                final ExamineDialog examineDialog = new ExamineDialog(this, subjectItemList, curExamine);
                examineDialog.setOnItemOnclickListener(new ExamineDialog.onItemOnclickListener() {
                    @Override
                    public void onItemClick(int postion) {
                        toExamine(postion);
                        examineDialog.dismiss();
                    }
                });
                examineDialog.setCanceledOnTouchOutside(true);
                examineDialog.show();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Removes any pending timer tick, so sRunnable cannot update tvTime after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null && sRunnable != null) {
            mHandler.removeCallbacks(sRunnable);
        }
    }
}
