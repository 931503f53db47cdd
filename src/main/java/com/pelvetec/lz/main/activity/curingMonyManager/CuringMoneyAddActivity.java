/*
 * Lets the user record one fund entry, either an expenditure or an income depending on the boolean
 * passed to start, and submit it to the server. init reads that flag first. initView then retitles
 * the form and, for expenditures only, shows and prepares the subordinate-unit picker, before
 * requestTypes loads the selectable types. The submit path in onClick runs isFull, then a
 * confirmation dialog, then uploadRequest, and a successful upload reports resultCode back to the
 * launching activity. The chosen type, subordinate unit and time live in selectType, townInfo and
 * selectTime; the pickers' listeners set them and isFull and uploadRequest read them.
 */
package com.pelvetec.lz.main.activity.curingMonyManager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.curingMoney.CuringMoneyTypeBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 新增-收入、支出
 */
public class CuringMoneyAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Request code used by start, so the caller can match this screen in its result callback;
     * resultCode is what a successful submission sets before finishing.
     */
    public static int requestCode = 201;
    public static int resultCode = 202;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormEditextView dealerView;// 经手人

    private FormSelectView typeView;// 类型
    private FormSelectView childUnitView;// 下属单位
    private FormEditextView unitView;// 支付单位名称

    private FormEditextView fundView;// 资金
    private FormSelectView timeView;// 交易时间
    private FormEditextView projectView;// 交易项目
    private FormDepictView detailView;// 备注

    private Button btnOk;// 提交
    private Button btnCancle;// 返回

    /**
     * True for an expenditure, false for income. It picks the titles, decides whether the
     * subordinate unit is shown and required, and maps to type 2 or 1 when filtering types and
     * uploading.
     */
    private boolean isOutOrEnter;// 是否是支出
    /**
     * Holds server types of the current kind only, in the same order as the picker entries, so the
     * picker position indexes this list.
     */
    private List<CuringMoneyTypeBean> typeList = new ArrayList<>();
    private List<PickerDataBean> typePopList;

    /**
     * Null until the user picks a type; isFull rejects submission while it is null.
     */
    private CuringMoneyTypeBean selectType;

    /**
     * Created only in expenditure mode by initArea; the subordinate-unit view that opens it is
     * hidden for income.
     */
    private AreaSelectPopUtil townPopUtil;// 下属单位
    private TownInfo townInfo;// 下属单位信息

    /**
     * Boxed so that null means no time chosen yet, which isFull checks.
     */
    private Long selectTime;// 交易时间

    /**
     * Starts the form for result; true opens the expenditure variant, false the income one.
     */
    public static void start(Activity context, boolean isOutOrEnter) {
        Intent intent = new Intent(context, CuringMoneyAddActivity.class);
        intent.putExtra("isOutOrEnter", isOutOrEnter);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_curing_money_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        dealerView = (FormEditextView) findView(R.id.dealerView);

        unitView = (FormEditextView) findView(R.id.unitView);

        fundView = (FormEditextView) findView(R.id.fundView);
        projectView = (FormEditextView) findView(R.id.projectView);
        typeView = (FormSelectView) findView(R.id.typeView);
        childUnitView = (FormSelectView) findView(R.id.childUnitView);
        timeView = (FormSelectView) findView(R.id.timeView);
        detailView = (FormDepictView) findView(R.id.detailView);

        btnOk = (Button) findView(R.id.btn_ok);
        btnCancle = (Button) findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Must be read before initView and data, since both branch on it; a missing extra defaults
        // to income.
        isOutOrEnter = getIntent().getBooleanExtra("isOutOrEnter", false);
        initView();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(isOutOrEnter ?
                R.string.add_capital_expenditure
                : R.string.add_funds_income));

        typeView.setSelectListener(typeSelectListener);
        childUnitView.setOnClickListener(new NoDoubleClickLisetener(this));
        timeView.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        // Restricts the amount field to numeric input with a decimal point, such as 12.5.
        fundView.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        if (isOutOrEnter) {//支出
            childUnitView.setVisibility(View.VISIBLE);
            // This is the only place townPopUtil is built, which the childUnitView click case
            // relies on.
            initArea();
            typeView.setTitle(CommonUtils.getResString(R.string.expenditure_type));
            timeView.setTitle(CommonUtils.getResString(R.string.expenditure_time));
            projectView.setTitle(CommonUtils.getResString(R.string.expenditure_project));
        } else {//收入
            childUnitView.setVisibility(View.GONE);
            typeView.setTitle(CommonUtils.getResString(R.string.income_type));
            timeView.setTitle(CommonUtils.getResString(R.string.income_time));
            projectView.setTitle(CommonUtils.getResString(R.string.income_project));
        }
    }

    private void initArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault3TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Loads areas from the cached area id and level; the loading dialog shown by onLoading is
        // dismissed by onShowBefore, and the completion callback does nothing.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(),
                new AreaSelectPopUtil.InitListener() {
                    @Override
                    public void onAreaInitComplete(TownInfo selectArea) {
                    }

                    @Override
                    public void onLoading() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onShowBefore() {
                        dismissDialog();
                    }
                });
    }

    private void data() {
        requestTypes();
    }

    /**
     * Marks the type field as loading and unclickable until the request ends, so the picker can't
     * open on stale data; every callback path makes it clickable again.
     */
    private void requestTypes() {
        typeView.setClickable(false);
        typeView.setValue(CommonUtils.getResString(R.string.loading));
        Log.d("RxApiManager", "requestTypes");
        StatisticalServiceManage.getFundTypeList(getClass().getSimpleName(),
                new HttpResultSubscriber<HttpResult<List<CuringMoneyTypeBean>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<CuringMoneyTypeBean>> curingMoneyHttpResult) {
                        typeList.clear();
                        for (CuringMoneyTypeBean datum : curingMoneyHttpResult.getData()) {
                            // Keeps only entries whose type matches the mode, 2 for expenditure
                            // and 1 for income, the same codes uploadRequest sends. For example,
                            // server types [1, 2, 2] in expenditure mode keep the last two.
                            if (datum.getType() == (isOutOrEnter ? 2 : 1))
                                typeList.add(datum);
                        }
                        // With nothing to offer, no data list is set, so a tap on the field falls
                        // through to onDataNullClick, which requests again.
                        if (typeList.isEmpty()) {
                            typeView.setValue(CommonUtils.getResString(R.string.no_type_available));
                            typeView.setClickable(true);
                            return;
                        }
                        if (typePopList == null) {
                            typePopList = new ArrayList<>();
                        }
                        for (CuringMoneyTypeBean bean : typeList) {
                            // Each picker entry carries the type's id, name and code and is added
                            // in typeList order.
                            typePopList.add(new PickerDataBean(bean.getId(), bean.getName(), bean.getCode()));
                        }
                        // Clears the loading text so the field shows empty until a type is chosen.
                        typeView.setValue("");
                        typeView.setDataList(typePopList);
                        typeView.setClickable(true);

                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        // The error message is appended to the type-error toast and the field
                        // shows a load-error text; it is made clickable again so the user can tap
                        // it once more.
                        ToastUtil.showError(instance, CommonUtils.getResString(R.string.get_type_error) + e.getMessage());
                        typeView.setClickable(true);
                        typeView.setValue(CommonUtils.getResString(R.string.loading_error));
                    }
                });
    }

    /**
     * Maps the picker's position back to the typeList entry and shows its name; when the field has
     * no data, a tap reloads the types.
     */
    FormSelectView.OnSelectListener typeSelectListener = new FormSelectView.OnSelectListener() {
        @Override
        public void onSelect(int postion, PickerDataBean selectedData) {
            selectType = typeList.get(postion);
            typeView.setValue(selectType.getName());
        }

        @Override
        public void onDataNullClick() {
            super.onDataNullClick();
            requestTypes();
        }
    };

    /**
     * Dispatches by view id: cancel asks before discarding the form, submit validates and then
     * confirms, and the two picker fields open their popups.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                // Confirming leaves without calling setResult, so the caller gets no resultCode;
                // the dialog's back button only closes the dialog.
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {
                            }
                        })
                        .show();
                break;
            case R.id.btn_ok:
                // Nothing is shown here when validation fails, because isFull has already
                // displayed the reason.
                if (isFull()) {
                    new PatrolDialog.Builder(instance)
                            .setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    uploadRequest();
                                }

                                @Override
                                public void onCancleClick(View view) {
                                }
                            }).show();

                }
                break;
            case R.id.childUnitView:
                // Only reachable in expenditure mode, since the view is hidden otherwise, and that
                // is the only mode in which townPopUtil exists.
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.timeView:
                // Passes selectTime, which is null until a time is chosen, together with the full
                // date-time pattern; the pick comes back through timeSelectListener.
                selectDateTimeShow(false, false, true, selectTime, "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd HH:mm:ss", timeSelectListener);
                break;
        }
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> selectDatas, List<TownInfo> selectTowns) {
            // Reads the selection from townPopUtil rather than from the callback arguments and
            // shows its name; isFull needs townInfo to be non-null in expenditure mode.
            townInfo = townPopUtil.getSelectArea();
            childUnitView.setValue(townInfo.getName());
        }
    };

    TimeSelectPopupwindow.Builder.OnClickListener timeSelectListener = new TimeSelectPopupwindow.Builder.OnClickListener() {
        @Override
        public void onDateSet(long millSeconds) {
            // Stores the raw milliseconds for upload; only the displayed value is formatted.
            selectTime = millSeconds;
            timeView.setValue(DateTimeUtil.longToString(selectTime, requestFormDate));
        }
    };

    /**
     * Checks required fields in form order and stops at the first gap, showing one message for it:
     * dealer, type, subordinate unit (expenditure only), payer unit name, amount, then time.
     * Project and remark are not checked, and each isFillIn call is given the prompt for its own
     * field.
     */
    private boolean isFull() {
        if (!dealerView.isFillIn(CommonUtils.getResString(R.string.please_enter_dealer))) return false;
        if (selectType == null) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_choose)
                    + CommonUtils.getResString(isOutOrEnter ? R.string.expenditure_type : R.string.income_type));
            return false;
        }
        if (isOutOrEnter && townInfo == null) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_child_unit));
            return false;
        }
        if (!unitView.isFillIn(CommonUtils.getResString(R.string.please_enter_unit_name))) return false;
        if (!fundView.isFillIn(CommonUtils.getResString(R.string.please_enter_funds))) return false;
        if (selectTime == null) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_choose)
                    + CommonUtils.getResString(isOutOrEnter ? R.string.expenditure_time : R.string.income_time));
            return false;
        }
        return true;
    }

    /**
     * Builds the request body from the current field values on every call, so a resubmit from
     * uploadError sends whatever the form holds at that moment. selectType and selectTime are
     * non-null because isFull passed before the first call.
     */
    private void uploadRequest() {
        // The loading dialog is dismissed in both the success and error callbacks.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("handler", dealerView.getValue());
        // Same codes as the type filter: 2 for expenditure, 1 for income.
        map.put("type", isOutOrEnter ? 2 : 1);
        map.put("typeCode", selectType.getCode());
        map.put("paymentUnit", unitView.getValue());
        map.put("fund", fundView.getValue());
        // Income records send a null subordinate unit; townInfo is only required in expenditure
        // mode.
        map.put("childUnit", isOutOrEnter ? townInfo.getName() : null);
        map.put("tradingTime", selectTime);
        map.put("tradingProject", projectView.getValue());
        map.put("remark", detailView.getValue());

        StatisticalServiceManage.addCuringFund(getClass().getSimpleName(), map,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> formUploadHttpResult) {
                        dismissDialog();
                        uploadSucceedDialog(CommonUtils.getResString(R.string.submitted_successfully));
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        // Appends the server message after a comma, giving for example "<failure
                        // text>,timeout", and the dialog offers a resubmit.
                        uploadError(CommonUtils.getResString(R.string.submission_failed)
                                + "," + (e.getMessage().isEmpty() ? "" : e.getMessage()));
                    }
                });
    }

    /**
     * The result is set in the dismiss listener, so however the success dialog closes, the caller
     * receives resultCode and the form finishes.
     */
    private void uploadSucceedDialog(String message) {

        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setResult(resultCode);
                        baseFinish();
                    }
                }).show();
    }

    /**
     * Resubmit calls uploadRequest directly without rerunning isFull; the back button only closes
     * the dialog and leaves the form as filled.
     */
    private void uploadError(String message) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(message)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        uploadRequest();
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }


}
