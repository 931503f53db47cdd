/*
 * Form screen that adds a curing project's funding record, or edits one when a record is passed
 * in. start() opens it for a result. init() reads the optional record, fills the fields from it
 * and sets up the area picker from either the record or the cached user area. Text listeners keep
 * the outside-funds total equal to the sum of the five outside fields and keep the scale equal to
 * that total divided by the budget. Submit validates, asks for confirmation, sends the amounts
 * multiplied by 10000 through LedgerServiceManage and, on success, returns resultCode to the
 * caller.
 */
package com.pelvetec.lz.main.activity.ledger.curingProject;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.ledger.CuringFundsInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.ledger.LedgerServiceManage;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LedgerCPAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Passed to startActivityForResult in start(); the caller matches it in its result handler.
     */
    public static final int requestCode = 204;
    /**
     * Set only after a successful submit, once the success dialog is dismissed; cancelling
     * finishes without setting it.
     */
    public static final int resultCode = 205;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormEditextView fevProjectName;
    private FormEditextView fevGs;
    private FormEditextView fevYs;
    private FormEditextView fevCgszj;
    private FormEditextView fevRyszj;
    private FormEditextView fevSbzj;
    private FormEditextView fevSjzj;
    private FormEditextView fevXqjzj;
    private FormEditextView fevOutCgszj;
    private FormEditextView fevOutRyszj;
    private FormEditextView fevOutSbzj;
    private FormEditextView fevOutSjzj;
    private FormEditextView fevOutXqjzj;
    private FormEditextView fevOutTotal;
    private FormSelectView fsvOutScale;
    private FormEditextView fevSjdw;
    private FormEditextView fevSgdw;
    private FormEditextView fevJldw;
    private FormSelectView fsvXypjqk;
    private FormSelectView fsvArea;
    private Button btnSubmit;
    private Button btnCancel;
    private AreaSelectPopUtil areaPop;

    /**
     * Null means add mode. Non-null means edit mode: fields are prefilled, its id is sent, its
     * area seeds the picker, and addLedgerCP gets true as its edit flag.
     */
    private CuringFundsInfo fundsInfo;

    /**
     * The caller must be an Activity so the result reaches it; fundsInfo may be null for a new
     * record, and the "fundsInfo" key must match the one read in init().
     */
    public static void start(Activity context, CuringFundsInfo fundsInfo) {
        Intent starter = new Intent(context, LedgerCPAddActivity.class);
        starter.putExtra("fundsInfo", fundsInfo);
        context.startActivityForResult(starter, requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_curing_project_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        fevProjectName = (FormEditextView) findView(R.id.fev_project_name);
        fevGs = (FormEditextView) findView(R.id.fev_gs);
        fevYs = (FormEditextView) findView(R.id.fev_ys);
        fevCgszj = (FormEditextView) findView(R.id.fev_cgszj);
        fevRyszj = (FormEditextView) findView(R.id.fev_ryszj);
        fevSbzj = (FormEditextView) findView(R.id.fev_sbzj);
        fevSjzj = (FormEditextView) findView(R.id.fev_sjzj);
        fevXqjzj = (FormEditextView) findView(R.id.fev_xqjzj);
        fevOutCgszj = (FormEditextView) findView(R.id.fev_out_cgszj);
        fevOutRyszj = (FormEditextView) findView(R.id.fev_out_ryszj);
        fevOutSbzj = (FormEditextView) findView(R.id.fev_out_sbzj);
        fevOutSjzj = (FormEditextView) findView(R.id.fev_out_sjzj);
        fevOutXqjzj = (FormEditextView) findView(R.id.fev_out_xqjzj);
        fevOutTotal = (FormEditextView) findView(R.id.fev_out_total);
        fsvOutScale = (FormSelectView) findView(R.id.fev_out_scale);
        fevSjdw = (FormEditextView) findView(R.id.fev_sjdw);
        fevSgdw = (FormEditextView) findView(R.id.fev_sgdw);
        fevJldw = (FormEditextView) findView(R.id.fev_jldw);
        fsvXypjqk = (FormSelectView) findView(R.id.fsv_xypjqk);
        fsvArea = (FormSelectView) findView(R.id.fsv_area);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Must be read before initView() and initProvinceArea(), because both branch on whether a
        // record was passed.
        fundsInfo = getIntent().getParcelableExtra("fundsInfo");
        initView();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add_curing_project));
        // Default for a new record; editUi() overwrites it with the stored scale when editing.
        fsvOutScale.setValue("0%");
        fsvXypjqk.setDataList(new String[]{"AA", "A", "B", "C", "D"});
        // Runs before any text listener is attached, so the prefilled values do not fire
        // recalculation, and the stored total and scale are shown as saved.
        editUi();
        // A budget change updates the scale only when an outside total exists; with both present,
        // e.g. total 30 and budget 120, the scale becomes 25.00%.
        fevYs.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String text) {
                if (!TextUtils.isEmpty(fevOutTotal.getValue())) {
                    getScale();
                }
            }
        });
        // Also fires when getOutTotal() writes the total, so editing any outside field reaches
        // getScale() through this listener.
        fevOutTotal.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String text) {
                if (!TextUtils.isEmpty(fevYs.getValue())) {
                    getScale();
                }
            }
        });
        // Each of the five outside-fund fields triggers the same recomputation of the total on
        // every text change.
        fevOutCgszj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String text) {
                getOutTotal();
            }
        });
        fevOutRyszj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String text) {
                getOutTotal();
            }
        });
        fevOutSbzj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String text) {
                getOutTotal();
            }
        });
        fevOutSjzj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String text) {
                getOutTotal();
            }
        });
        fevOutXqjzj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String text) {
                getOutTotal();
            }
        });
        // All three clickable views route through the no-double-click wrapper to onClick(View)
        // below.
        fsvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void editUi() {
        // Add mode leaves every field empty, except the scale default set above.
        if (fundsInfo == null) return;
        fevProjectName.setValue(fundsInfo.getName());
        fevGs.setValue(fundsInfo.getInEstimateAmountStr());
        fevYs.setValue(fundsInfo.getInBudgetAmountStr());
        fevCgszj.setValue(fundsInfo.getInVehiclePurchaseTaxAmountStr());
        fevRyszj.setValue(fundsInfo.getInFuelOilTaxAmountStr());
        fevSbzj.setValue(fundsInfo.getInProvincialSubsidyAmountStr());
        fevSjzj.setValue(fundsInfo.getInMunicipalFundsStr());
        fevXqjzj.setValue(fundsInfo.getInCountyFundsStr());
        fevOutCgszj.setValue(fundsInfo.getOutVehiclePurchaseTaxAmountStr());
        fevOutRyszj.setValue(fundsInfo.getOutFuelOilTaxAmountStr());
        fevOutSbzj.setValue(fundsInfo.getOutProvincialSubsidyAmountStr());
        fevOutSjzj.setValue(fundsInfo.getOutMunicipalFundsStr());
        fevOutXqjzj.setValue(fundsInfo.getOutCountyFundsStr());
        fevOutTotal.setValue(fundsInfo.getOutTotalAmountStr());
        fevSgdw.setValue(fundsInfo.getContractor());
        fevSjdw.setValue(fundsInfo.getDesigner());
        fevJldw.setValue(fundsInfo.getSupervisor());
        // Expected to be one of the values given to setDataList above.
        fsvXypjqk.setValue(fundsInfo.getCreditSituation());
        fsvOutScale.setValue(fundsInfo.getOutBudgetScale());
    }

    /**
     * 计算以外资金合计
     */
    private void getOutTotal() {
        // Empty fields count as "0.00", so e.g. 1.5 and 2 with the other three empty give a total
        // of 3.5.
        String total;
        try {
            total = BigDecimalUtil.adds(
                    TextUtils.isEmpty(fevOutCgszj.getValue()) ? "0.00" : fevOutCgszj.getValue(),
                    TextUtils.isEmpty(fevOutRyszj.getValue()) ? "0.00" : fevOutRyszj.getValue(),
                    TextUtils.isEmpty(fevOutSbzj.getValue()) ? "0.00" : fevOutSbzj.getValue(),
                    TextUtils.isEmpty(fevOutSjzj.getValue()) ? "0.00" : fevOutSjzj.getValue(),
                    TextUtils.isEmpty(fevOutXqjzj.getValue()) ? "0.00" : fevOutXqjzj.getValue()).toString();
        } catch (NumberFormatException e) {
            // Partial input such as "." or "-" leaves the total as it was until it forms a number.
            return;
        }
        // Writing the total fires its own listener, which refreshes the scale when a budget is
        // entered.
        fevOutTotal.setValue(total);
    }

    // 记录位置的行政区域选择器监听
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // Only the displayed name is set here; submit() reads the chosen area id from areaPop
            // itself.
            fsvArea.setValue(areaPop.getSpliceAreaName());
        }
    };


    private void initProvinceArea() {
        areaPop = new AreaSelectPopUtil(instance);
        // Works together with the level check in onAreaInitComplete below, which also uses 2 as
        // its threshold.
        areaPop.setSelectMinLevel(2);
        areaPop.setMaxOrMinLevel(areaPop.getDefaultTabMax(), areaPop.getDefaultTabClickEnablePositon());
        // In add mode the picker starts from the area and level kept in DemoCache.
        long areaid = DemoCache.getAreaid();
        int level = DemoCache.getLevel();
        if (fundsInfo != null) {
            // In edit mode the record's area id is used, and -1 is passed instead of the cached
            // level.
            areaid = fundsInfo.getMinAreaId();
            level = -1;
        }
        // onLoading and onShowBefore bracket the area loading with the shared loading dialog.
        areaPop.initProvinceArea(areaid, level, new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo area) {
                // A starting area above level 2 leaves the field empty, so isComplete() makes the
                // user choose one.
                if (area.getLevel() >= 2) {
                    fsvArea.setValue(area.getName());
                }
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

    @Override
    public void onClick(View view) {
        // View ids come from the three views given the wrapper listener in initView().
        switch (view.getId()) {
            case R.id.fsv_area:
                areaPop.show(recordAreaSelectListner);
                break;
            case R.id.btn_submit:
                // Validation runs before the confirmation dialog, so an incomplete form shows a
                // prompt and no dialog.
                if (isComplete()) {
                    PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                            .setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    // The request is sent only after the user confirms.
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }
                            });
                    builder.show();
                }
                break;
            case R.id.btn_cancle:
                // Asks before discarding the input; confirming finishes without a result, so the
                // caller sees no resultCode.
                final PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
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
                        });
                builder.show();
                break;
            default:
                break;
        }
    }

    /**
     * 获取预算比
     */
    private void getScale() {
        // Both fields must be non-empty; a value that does not parse returns early and leaves the
        // previous scale on screen.
        if (!(TextUtils.isEmpty(fevOutTotal.getValue())) && !(TextUtils.isEmpty(fevYs.getValue()))) {
            double outTotal, total;
            try {
                outTotal = Double.valueOf(fevOutTotal.getValue());
                total = Double.valueOf(fevYs.getValue());
            } catch (NumberFormatException e) {
                return;
            }

            // The ratio becomes a percentage with two decimals, e.g. 45 over 180 gives "25.00%".
            fsvOutScale.setValue(String.format("%.2f", (outTotal / total) * 100) + "%");
        }
    }


    /**
     * 判断是否填写完整
     */
    private boolean isComplete() {
        //区域
        if (TextUtils.isEmpty(fsvArea.getValue()) || !fsvArea.isFillIn()) {
            // The area check requires both a shown name and the picker's filled-in state.
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_a_region));
            return false;
        }
        //项目名称
        if (!fevProjectName.isFillIn(CommonUtils.getResString(R.string.please_enter_project_name))) {
            return false;
        }
        //信用评价情况
        if (!fsvXypjqk.isFillIn(CommonUtils.getResString(R.string.please_select_credit_evaluation))) {
            return false;
        }
        return true;
    }

    /**
     * 提交
     */
    private void submit() {
        // The loading dialog opens first, and every exit below (parse failure, success, error)
        // dismisses it.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        if (fundsInfo != null) {
            // Sent only when editing, so a new record carries no id.
            map.put("id", fundsInfo.getId());
        }
        map.put("name", fevProjectName.getValue());
        // Takes the id of the area chosen in the picker, or of the one it started on.
        map.put("selectArea", areaPop.getSelectArea().getAreaid());
        try {
        // Each amount is 0 when empty, otherwise the parsed value times 10000, e.g. "1.5" becomes
        // 15000.0. The map then holds an Integer for empty fields and a Double for filled ones.
        map.put("inEstimateAmount", TextUtils.isEmpty(fevGs.getValue()) ? 0 : Double.valueOf(fevGs.getValue()) * 10000);
        map.put("inBudgetAmount", TextUtils.isEmpty(fevYs.getValue()) ? 0 : Double.valueOf(fevYs.getValue()) * 10000);
        map.put("inVehiclePurchaseTaxAmount", TextUtils.isEmpty(fevCgszj.getValue()) ? 0 : Double.valueOf(fevCgszj.getValue()) * 10000);
        map.put("inFuelOilTaxAmount", TextUtils.isEmpty(fevRyszj.getValue()) ? 0 : Double.valueOf(fevRyszj.getValue()) * 10000);
        map.put("inProvincialSubsidyAmount", TextUtils.isEmpty(fevSbzj.getValue()) ? 0 : Double.valueOf(fevSbzj.getValue()) * 10000);
        map.put("inMunicipalFunds", TextUtils.isEmpty(fevSjzj.getValue()) ? 0 : Double.valueOf(fevSjzj.getValue()) * 10000);
        map.put("inCountyFunds", TextUtils.isEmpty(fevXqjzj.getValue()) ? 0 : Double.valueOf(fevXqjzj.getValue()) * 10000);
        map.put("outVehiclePurchaseTaxAmount", TextUtils.isEmpty(fevOutCgszj.getValue()) ? 0 : Double.valueOf(fevOutCgszj.getValue()) * 10000);
        map.put("outFuelOilTaxAmount", TextUtils.isEmpty(fevOutRyszj.getValue()) ? 0 : Double.valueOf(fevOutRyszj.getValue()) * 10000);
        map.put("outProvincialSubsidyAmount", TextUtils.isEmpty(fevOutSbzj.getValue()) ? 0 : Double.valueOf(fevOutSbzj.getValue()) * 10000);
        map.put("outMunicipalFunds", TextUtils.isEmpty(fevOutSjzj.getValue()) ? 0 : Double.valueOf(fevOutSjzj.getValue()) * 10000);
        map.put("outCountyFunds", TextUtils.isEmpty(fevOutXqjzj.getValue()) ? 0 : Double.valueOf(fevOutXqjzj.getValue()) * 10000);
        // The total is sent as shown, whether it was computed by getOutTotal() or typed in by the
        // user.
        map.put("outTotalAmount", TextUtils.isEmpty(fevOutTotal.getValue()) ? 0 : Double.valueOf(fevOutTotal.getValue()) * 10000);
        } catch (NumberFormatException e) {
            // One unparsable amount stops the whole submit; nothing is sent and the user sees an
            // error toast.
            dismissDialog();
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }
        map.put("contractor", fevSgdw.getValue());
        map.put("designer", fevSjdw.getValue());
        map.put("supervisor", fevJldw.getValue());
        map.put("creditSituation", fsvXypjqk.getValue());

        // The class name is passed as the request tag; the boolean tells the service whether this
        // is an edit.
        LedgerServiceManage.addLedgerCP(getClass().getSimpleName(), fundsInfo != null, map,
                new HttpResultSubscriber<UploadHttpResult<CuringFundsInfo>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<CuringFundsInfo> result) {
                        // The loading dialog is closed before the result dialog opens.
                        dismissDialog();
                        PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                                .setImageView(R.mipmap.road_dialog_succes)
                                .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                                .setType(PatrolDialog.SINGLE)
                                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                                    @Override
                                    public void onCenterClick(View view) {

                                    }
                                })
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        // Done in onDismiss so the result is set and the screen
                                        // closes however the success dialog is closed; the
                                        // original intent is returned as the result data.
                                        setResult(resultCode, getIntent());
                                        LedgerCPAddActivity.this.baseFinish();
                                    }
                                });
                        builder.show();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable t) {
                        // The parent handler runs first; then the loading dialog closes and the
                        // server's message is shown.
                        super.error(t);
                        dismissDialog();
                        PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                                .setImageView(R.mipmap.road_dialog_loser)
                                .setMessage(t.message)
                                .setType(PatrolDialog.DOUBLE)
                                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
                                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                    @Override
                                    public void onOkClick(View view) {
                                        // Resubmitting rebuilds the map from the current field
                                        // values and shows the loading dialog again.
                                        submit();
                                    }

                                    @Override
                                    public void onCancleClick(View view) {

                                    }
                                });
                        builder.show();
                    }
                });
    }
}
