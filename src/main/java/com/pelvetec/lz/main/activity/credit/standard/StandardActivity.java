/*
 * Lets the user pick a firm, find the assessment type whose business type matches that firm, load
 * that type's standard items and submit one score per item for the firm. On startup, one request
 * fetches both the firm list and the assessment types. Choosing a firm in the picker sets
 * selectFirm and standarType, and then getStandard loads the items into dataList, which the
 * adapter shows. Tapping an item opens StandardScoringActivity with the whole list, and its result
 * replaces dataList, so the scores entered there are what submit later sends.
 */
package com.pelvetec.lz.main.activity.credit.standard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.credit.StandardAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.credit.FirmInfo;
import com.pelvetec.lz.model.credit.FirmStandarBean;
import com.pelvetec.lz.model.credit.StandUpload;
import com.pelvetec.lz.model.credit.StandarType;
import com.pelvetec.lz.model.credit.StandardInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.credit.CreditServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private FormSelectView fsvFirm;
    private RecyclerView rvList;
    private TextView tvStandardType;
    private Button btnSubmit;
    private StandardAdapter adapter;

    /**
     * Replaced by the server's firm list in getFirm; picker selections are mapped back to entries
     * of this list by id.
     */
    private List<FirmInfo> firmList = new ArrayList<>();
    /**
     * Stays null until the picker reports a selection; getStandard and isComplete both check it
     * before use.
     */
    private FirmInfo selectFirm;
    /**
     * Holds both the firms and the assessment types from one response. onSelect reads its types,
     * which is why the picker stays unclickable until this is set.
     */
    private FirmStandarBean firmStandarBean;
    private StandarType standarType;

    /**
     * This field is reassigned rather than mutated, so each new assignment must be followed by
     * adapter.updateAll, or the adapter would show a list other than the one submit and item
     * clicks read.
     */
    private List<StandardInfo> dataList = new ArrayList<>();

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_credit_standard;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        toolbatTitle = findView(R.id.toolbar_title);
        fsvFirm = findView(R.id.fsv_firm_name);
        rvList = findView(R.id.rv_list);
        tvStandardType = findView(R.id.tv_standard_type);
        btnSubmit = findView(R.id.btn_submit);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The adapter must exist before any firm selection, because onSelect calls
        // adapter.updateAll; data() only starts the firm request.
        initView();
        initRecycle();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.function_xypj_child_pdbz));
        fsvFirm.setSelectListener(new FormSelectView.SelectListener() {
            @Override
            public void onSelect(int position, PickerDataBean bean) {
                // If no firm id matches, selectFirm keeps its previous value.
                for (FirmInfo firmInfo : firmList) {
                    if (firmInfo.getId() == bean.getId()) {
                        selectFirm = firmInfo;
                        break;
                    }
                }
                // Reset first so that a firm with no matching type does not keep the type found
                // for the previous firm.
                standarType = null;
                for (StandarType standardMain : firmStandarBean.getStandardMains()) {
                    if (standardMain.getBusinessType() == selectFirm.getBusinessType()) {
                        standarType = standardMain;
                        tvStandardType.setText(standarType.getName());
                        break;
                    }
                }
                // With no matching type, the label and item list are cleared so the previous
                // firm's items are neither shown nor submitted; getStandard then only shows a
                // notice and returns.
                if (standarType == null) {
                    tvStandardType.setText("");
                    dataList = new ArrayList<>();
                    adapter.updateAll(dataList);
                }
                getStandard();
            }

            @Override
            public void onDataNullClick() {
                ToastUtil.showInfo(instance, "暂无企业可选");
            }
        });
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        adapter = new StandardAdapter(instance, R.layout.road_recycle_item_credit_standard, dataList, false);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
    }

    private void data() {
        getFirm();
    }

    private void getFirm() {
        // Disabled while loading so onSelect cannot run before firmStandarBean is set; only
        // onSucceed turns clicking back on, so after a failure the picker stays unclickable.
        fsvFirm.setClickable(false);
        fsvFirm.setHint(CommonUtils.getResString(R.string.loading));
        CreditServiceManage.getFirmList(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<FirmStandarBean>>() {
            @Override
            public void onSucceed(HttpResult<FirmStandarBean> listHttpResult) {
                fsvFirm.setHint(CommonUtils.getResString(R.string.please_choose));
                firmStandarBean = listHttpResult.getData();
                firmList = firmStandarBean.getEnterprises();
                List<PickerDataBean> datas = new ArrayList<>();
                for (FirmInfo firmInfo : firmList) {
                    datas.add(new PickerDataBean(firmInfo.getId(), firmInfo.getName(), ""));
                }
                fsvFirm.setDataList(datas);
                fsvFirm.setClickable(true);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                ToastUtil.showError(instance, throwable.message);
                fsvFirm.setHint(CommonUtils.getResString(R.string.loading_error));
            }
        });
    }

    /**
     * Needs both a firm and a matching type; it sends the type's id as mainId and replaces the
     * list with the returned items.
     */
    private void getStandard() {
        //获取标准
        if (selectFirm == null) {
            ToastUtil.showInfo(instance, "请先选择企业");
            return;
        } else {
            if (standarType == null) {
                ToastUtil.showInfo(instance, "该企业无对应评定类型");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", standarType.getId());
        // Both callbacks dismiss this dialog, so it does not stay open after a failure.
        showLoadingDialog();
        CreditServiceManage.getStandardList(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<List<StandardInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<StandardInfo>> listHttpResult) {
                dismissDialog();
                // Any scores entered for earlier items are dropped here, since the fresh server
                // list replaces dataList.
                dataList = listHttpResult.getData();
                adapter.updateAll(dataList);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                dismissDialog();
                super.error(throwable);
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // isComplete checks only the firm, so a firm without a matching type reaches the
                // confirmation dialog with an empty dataList and submits an empty upload list.
                if (isComplete()) {
                    //提交
                    new PatrolDialog.Builder(instance)
                            .setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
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
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false and shows a notice when no firm is chosen; otherwise returns true.
     */
    private boolean isComplete() {
        if (selectFirm == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_firm));
            return false;
        }

        return true;
    }

    /**
     * Builds one upload per item in the current dataList, pairing item id, selected firm id and
     * the entered score, which is null for any item the user never scored.
     */
    private void submit() {
        showLoadingDialog();
        List<StandUpload> uploads = new ArrayList<>();
        for (StandardInfo standardInfo : dataList) {
            uploads.add(new StandUpload(standardInfo.getId(), selectFirm.getId(), standardInfo.getStandardScore()));
        }
        CreditServiceManage.grade(getClass().getSimpleName(), uploads, new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> stringHttpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // Resubmit calls submit again, which rebuilds the uploads from whatever dataList
                // holds at that moment.
                super.error(throwable);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(CommonUtils.getResString(R.string.submission_failed))
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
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
            }
        });
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The scoring screen receives a parcelled copy of the list, so its edits come back only
        // through onActivityResult.
        StandardScoringActivity.startIntent(instance, dataList, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only back navigation in the scoring screen sets result code 251, and it always attaches
        // the list, so data carries the list whenever both codes match.
        if (StandardScoringActivity.requestCode == requestCode && StandardScoringActivity.resultCode == resultCode) {
            // The returned list, with its edited scores, replaces dataList and is what a later
            // submit sends.
            dataList = data.getParcelableArrayListExtra(StandardScoringActivity.SCORE_LIST);
            adapter.updateAll(dataList);
        }
    }
}
