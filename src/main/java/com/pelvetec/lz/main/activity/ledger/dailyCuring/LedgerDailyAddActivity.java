/*
 * Provides an Android form for adding or editing one daily maintenance funds record. It edits when
 * a DailyCountFundsInfo arrives in the launch intent and adds otherwise. Money fields are shown
 * and typed in units of 10,000, and distance in kilometres. Each input field's listener recomputes
 * its group subtotal, and the three subtotal fields' listeners recompute the grand total. Submit
 * validates the selectors, asks for confirmation, rescales the numeric fields to base units and
 * posts them through LedgerServiceManage.editLedgerDaily. A successful post returns resultCode to
 * the launcher.
 */
package com.pelvetec.lz.main.activity.ledger.dailyCuring;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ledger.DailyCountFundsInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.ledger.LedgerServiceManage;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the click interface itself so both buttons can share one handler, onClick, which
 * tells them apart by view id.
 */
public class LedgerDailyAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Passed to startActivityForResult by start(), so a launcher can match the returning result
     * against this value.
     */
    public static final int requestCode = 204;
    /**
     * Set only after a successful submit, when the success dialog is dismissed. Leaving through
     * the Cancel button finishes without setting any result, so a launcher can tell a saved record
     * from an abandoned form.
     */
    public static final int resultCode = 205;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * fevDis holds distance in kilometres and fevRs a count sent as raw text; neither takes part
     * in any total. The fields from fevSbzj to fevSxjl sum into fevYsHj, fevFy to fevSyOther sum
     * into fevSyHj, fevJxsbgr to fevQtOther sum into fevQtHj, and those three subtotals sum into
     * fevZchj.
     */
    private FormEditextView fevDis;
    private FormEditextView fevSbzj;
    private FormEditextView fevSjzj;
    private FormEditextView fevXqjzj;
    private FormEditextView fevSjjl;
    private FormEditextView fevSxjl;
    private FormEditextView fevYsHj;
    private FormEditextView fevRs;
    private FormEditextView fevFy;
    private FormEditextView fevRcfy;
    private FormEditextView fevQljcwh;
    private FormEditextView fevXwfy;
    private FormEditextView fevLhfy;
    private FormEditextView fevSyOther;
    private FormEditextView fevSyHj;
    private FormEditextView fevJxsbgr;
    private FormEditextView fevJszkpd;
    private FormEditextView fevXxh;
    private FormEditextView fevSh;
    private FormEditextView fevLyhj;
    private FormEditextView fevBzbp;
    private FormEditextView fevQtOther;
    private FormEditextView fevQtHj;
    private FormEditextView fevZchj;
    private FormEditextView fevRemark;
    /**
     * fsvType must always be chosen before submitting; fsvLv is shown and required only when the
     * record being edited has a non-empty title2.
     */
    private FormSelectView fsvType;
    private FormSelectView fsvLv;
    private Button btnSubmit;
    private Button btnCancel;


    /**
     * Null in add mode, otherwise the record being edited. It decides the toolbar title, whether
     * fields are prefilled, whether fsvLv is validated, and whether an id is sent.
     */
    private DailyCountFundsInfo fundsInfo;

    /**
     * Pass null fundsInfo to open an empty add form, or an existing record to edit it. The extra
     * key "fundsInfo" must match the key init reads.
     */
    public static void start(Activity context, DailyCountFundsInfo fundsInfo) {
        Intent starter = new Intent(context, LedgerDailyAddActivity.class);
        starter.putExtra("fundsInfo", fundsInfo);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_daily_add;
    }

    @Override
    public void initFindView() {
        // init and initView dereference every one of these references, so they must all be bound
        // before init runs.
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fevDis = findView(R.id.fev_dis);
        fevSbzj = findView(R.id.fev_sbzj);
        fevSjzj = findView(R.id.fev_sjzj);
        fevXqjzj = findView(R.id.fev_xqjzj);
        fevSjjl = findView(R.id.fev_sjjl);
        fevSxjl = findView(R.id.fev_sxjl);
        fevYsHj = findView(R.id.fev_ys_hj);
        fevRs = findView(R.id.fev_rs);
        fevFy = findView(R.id.fev_fy);
        fevRcfy = findView(R.id.fev_rcfy);
        fevQljcwh = findView(R.id.fev_qljcwh);
        fevXwfy = findView(R.id.fev_xwfy);
        fevLhfy = findView(R.id.fev_lhfy);
        fevSyOther = findView(R.id.fev_sy_other);
        fevSyHj = findView(R.id.fev_sy_hj);
        fevJxsbgr = findView(R.id.fev_jxsbgr);
        fevJszkpd = findView(R.id.fev_jszkpd);
        fevXxh = findView(R.id.fev_xxh);
        fevSh = findView(R.id.fev_sh);
        fevLyhj = findView(R.id.fev_lyhj);
        fevBzbp = findView(R.id.fev_bzbp);
        fevQtOther = findView(R.id.fev_qt_other);
        fevQtHj = findView(R.id.fev_qt_hj);
        fevZchj = findView(R.id.fev_zchj);
        fevRemark = findView(R.id.fev_remark);
        fsvType = findView(R.id.fsv_type);
        fsvLv = findView(R.id.fsv_lv);
        btnSubmit = findView(R.id.btn_submit);
        // The cancel button uses the id btn_cancle, which is also the id onClick matches on.
        btnCancel = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Null when the launcher supplied no record, which puts the whole screen in add mode.
        fundsInfo = getIntent().getParcelableExtra("fundsInfo");
        initView();
    }

    private void initView() {
        // The title is the add or edit label followed by the same section name, chosen only by
        // whether a record was passed in.
        if (null == fundsInfo) {
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add)
                    + CommonUtils.getResString(R.string.function_tzgl_child_rcyh));
        } else {
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.edit)
                    + CommonUtils.getResString(R.string.function_tzgl_child_rcyh));
        }

        // Option strings are fixed resources in this order; editUi selects one by the record's
        // title1 text, and fsvLv by its title2 text.
        fsvType.setDataList(new String[]{CommonUtils.getResString(R.string.city_and_county_planning_costs),
                CommonUtils.getResString(R.string.county_road),
                CommonUtils.getResString(R.string.town)});

        fsvLv.setDataList(new String[]{CommonUtils.getResString(R.string.town_road),
                CommonUtils.getResString(R.string.vill_road)});

        // Prefill runs before any change listener is attached. As a result, the stored subtotals
        // and total are shown exactly as loaded instead of being recomputed from their parts.
        editUi();

        //区间养护资金投入编辑框监听
        fevSbzj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                // An edit to any of the five income fields resums all five into fevYsHj, so the
                // subtotal tracks the latest text of each.
                getYSTotal();
            }
        });

        fevSjzj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getYSTotal();
            }
        });

        fevXqjzj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getYSTotal();
            }
        });

        fevSjjl.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getYSTotal();
            }
        });

        fevSxjl.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getYSTotal();
            }
        });


        //区间养护费用编辑框监听
        fevFy.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                // Each of the six expense fields triggers the same full resum into fevSyHj.
                getSYTotal();
            }
        });

        fevRcfy.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getSYTotal();
            }
        });

        fevQljcwh.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getSYTotal();
            }
        });

        fevXwfy.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getSYTotal();
            }
        });

        fevLhfy.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getSYTotal();
            }
        });

        fevSyOther.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getSYTotal();
            }
        });

        //其它资金性支出编辑框监听
        fevJxsbgr.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                // Each of the seven other-spending fields triggers a full resum of all seven into
                // fevQtHj.
                getOtherTotal();
            }
        });

        fevJszkpd.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getOtherTotal();
            }
        });

        fevXxh.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getOtherTotal();
            }
        });

        fevSh.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getOtherTotal();
            }
        });

        fevLyhj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getOtherTotal();
            }
        });

        fevBzbp.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getOtherTotal();
            }
        });

        fevQtOther.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getOtherTotal();
            }
        });

        //总合计编辑框监听
        fevYsHj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                // The three subtotal fields carry their own listeners, so the grand total is
                // derived from the subtotals as displayed, not from the individual inputs.
                getAllTotal();
            }
        });

        fevSyHj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getAllTotal();
            }
        });

        fevQtHj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                getAllTotal();
            }
        });
        // Both buttons are wrapped in NoDoubleClickLisetener with this activity as the target, so
        // their clicks arrive in onClick.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }


    private void editUi() {
        // Nothing is prefilled in add mode, leaving every field empty.
        if (null == fundsInfo) {
            return;
        }

        fsvType.setValue(fundsInfo.getTitle1());
        fsvLv.setValue(fundsInfo.getTitle2());
        // The level selector is hidden when the record has no title2. isComplete also skips
        // checking it in that case.
        fsvLv.setVisibility(TextUtils.isEmpty(fundsInfo.getTitle2()) ? View.GONE : View.VISIBLE);
        // The stored distance goes through StringUtil.mToKM for display; submit multiplies the
        // field by 1000 on the way back.
        fevDis.setValue(StringUtil.mToKM(fundsInfo.getDistance()) + "");
        // amounts are shown in units of 10,000
        fevSbzj.setValue(String.format(Locale.US, "%.4f", fundsInfo.getInProvincialSubsidyAmount() / 10000) + "");
        fevSjzj.setValue(String.format(Locale.US, "%.4f", fundsInfo.getInMunicipalFunds() / 10000) + "");
        fevXqjzj.setValue(String.format(Locale.US, "%.4f", fundsInfo.getInCountyFunds() / 10000) + "");
        fevSjjl.setValue(String.format(Locale.US, "%.4f", fundsInfo.getInProvincialAwards() / 10000) + "");
        fevSxjl.setValue(String.format(Locale.US, "%.4f", fundsInfo.getInMunicipalAwards() / 10000) + "");
        // The stored subtotal is shown as loaded; it is recomputed only after one of its input
        // fields changes.
        fevYsHj.setValue(String.format(Locale.US, "%.4f", fundsInfo.getInTotalAmount() / 10000) + "");
        // The count is shown as its plain string form, with no scaling or formatting.
        fevRs.setValue(fundsInfo.getPops() + "");
        fevFy.setValue(String.format(Locale.US, "%.4f", fundsInfo.getCost() / 10000) + "");
        fevRcfy.setValue(String.format(Locale.US, "%.4f", fundsInfo.getDailyTariff() / 10000) + "");
        fevQljcwh.setValue(String.format(Locale.US, "%.4f", fundsInfo.getBridgeMaintCost() / 10000) + "");
        fevXwfy.setValue(String.format(Locale.US, "%.4f", fundsInfo.getRepairCost() / 10000) + "");
        fevLhfy.setValue(String.format(Locale.US, "%.4f", fundsInfo.getGreeningCost() / 10000) + "");
        fevSyOther.setValue(String.format(Locale.US, "%.4f", fundsInfo.getDailyOtherCost() / 10000) + "");
        fevSyHj.setValue(String.format(Locale.US, "%.4f", fundsInfo.getDailyTotalAmount() / 10000) + "");
        fevJxsbgr.setValue(String.format(Locale.US, "%.4f", fundsInfo.getOutEquipmentCost() / 10000) + "");
        fevJszkpd.setValue(String.format(Locale.US, "%.4f", fundsInfo.getOutTechEvaluateCost() / 10000) + "");
        fevXxh.setValue(String.format(Locale.US, "%.4f", fundsInfo.getOutInfoMaintCost() / 10000) + "");
        fevSh.setValue(String.format(Locale.US, "%.4f", fundsInfo.getOutWaterDamageCost() / 10000) + "");
        fevLyhj.setValue(String.format(Locale.US, "%.4f", fundsInfo.getOutRoadEnvCost() / 10000) + "");
        fevBzbp.setValue(String.format(Locale.US, "%.4f", fundsInfo.getOutRignsCost() / 10000) + "");
        fevQtOther.setValue(String.format(Locale.US, "%.4f", fundsInfo.getOutOtherCost() / 10000) + "");
        fevQtHj.setValue(String.format(Locale.US, "%.4f", fundsInfo.getOutOtherTotalAmount() / 10000) + "");
        fevZchj.setValue(String.format(Locale.US, "%.4f", fundsInfo.getOutTotalAmount() / 10000) + "");
        fevRemark.setValue(fundsInfo.getRemark() + "");
    }


    /**
     * Sums the five income fields into fevYsHj through BigDecimalUtil.adds, with an empty field
     * counting as "0.00". For example, with only fevSbzj = 1.5 and fevSjzj = 2.25 filled, the call
     * is adds("1.5", "2.25", "0.00", "0.00", "0.00").
     */
    private void getYSTotal() {
        String sbzj = TextUtils.isEmpty(fevSbzj.getValue()) ? "0.00" : fevSbzj.getValue();
        String sjzj = TextUtils.isEmpty(fevSjzj.getValue()) ? "0.00" : fevSjzj.getValue();
        String xqzj = TextUtils.isEmpty(fevXqjzj.getValue()) ? "0.00" : fevXqjzj.getValue();
        String sjjl = TextUtils.isEmpty(fevSjjl.getValue()) ? "0.00" : fevSjjl.getValue();
        String sxjl = TextUtils.isEmpty(fevSxjl.getValue()) ? "0.00" : fevSxjl.getValue();
        fevYsHj.setValue(BigDecimalUtil.adds(sbzj, sjzj, xqzj, sjjl, sxjl).toString());
    }

    /**
     * Sums the six expense fields into fevSyHj the same way, with empty fields standing in as
     * "0.00"; a field holding only spaces is not empty and goes to adds as is.
     */
    private void getSYTotal() {
        String fy = TextUtils.isEmpty(fevFy.getValue()) ? "0.00" : fevFy.getValue();
        String rcfy = TextUtils.isEmpty(fevRcfy.getValue()) ? "0.00" : fevRcfy.getValue();
        String qlwf = TextUtils.isEmpty(fevQljcwh.getValue()) ? "0.00" : fevQljcwh.getValue();
        String xwfy = TextUtils.isEmpty(fevXwfy.getValue()) ? "0.00" : fevXwfy.getValue();
        String lhfy = TextUtils.isEmpty(fevLhfy.getValue()) ? "0.00" : fevLhfy.getValue();
        String sy = TextUtils.isEmpty(fevSyOther.getValue()) ? "0.00" : fevSyOther.getValue();
        fevSyHj.setValue(BigDecimalUtil.adds(fy, rcfy, qlwf, xwfy, lhfy, sy).toString());
    }

    /**
     * Sums the seven other-spending fields into fevQtHj, again replacing each empty field with
     * "0.00" before the call to adds.
     */
    private void getOtherTotal() {
        String jxsbgr = TextUtils.isEmpty(fevJxsbgr.getValue()) ? "0.00" : fevJxsbgr.getValue();
        String jszkpd = TextUtils.isEmpty(fevJszkpd.getValue()) ? "0.00" : fevJszkpd.getValue();
        String xxh = TextUtils.isEmpty(fevXxh.getValue()) ? "0.00" : fevXxh.getValue();
        String sh = TextUtils.isEmpty(fevSh.getValue()) ? "0.00" : fevSh.getValue();
        String lyhj = TextUtils.isEmpty(fevLyhj.getValue()) ? "0.00" : fevLyhj.getValue();
        String bzbp = TextUtils.isEmpty(fevBzbp.getValue()) ? "0.00" : fevBzbp.getValue();
        String qt = TextUtils.isEmpty(fevQtOther.getValue()) ? "0.00" : fevQtOther.getValue();
        fevQtHj.setValue(BigDecimalUtil.adds(jxsbgr, jszkpd, xxh, sh, lyhj, bzbp, qt).toString());
    }

    /**
     * Computes the grand total fevZchj from the three subtotal fields only. An empty subtotal
     * counts as "0.00", so a form with just expense entries gets a total equal to fevSyHj.
     */
    private void getAllTotal() {
        String ys = TextUtils.isEmpty(fevYsHj.getValue()) ? "0.00" : fevYsHj.getValue();
        String sy = TextUtils.isEmpty(fevSyHj.getValue()) ? "0.00" : fevSyHj.getValue();
        String qt = TextUtils.isEmpty(fevQtHj.getValue()) ? "0.00" : fevQtHj.getValue();
        fevZchj.setValue(BigDecimalUtil.adds(ys, sy, qt).toString());
    }


    @Override
    public void onClick(View v) {
        // Any other view id falls through the switch and is ignored.
        switch (v.getId()) {
            case R.id.btn_submit:
                // Validation comes first, and the confirmation dialog opens only when isComplete
                // passes; submit then runs only from that dialog's submit button.
                if (isComplete()) {
                    new PatrolDialog.Builder(instance)
                            .setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View v) {
                                    submit();
                                }

                                // Declining leaves the form exactly as filled, with nothing sent.
                                @Override
                                public void onCancleClick(View v) {

                                }
                            }).show();
                }
                break;
            case R.id.btn_cancle:
                // Asks before discarding. Confirming calls baseFinish without setResult, so the
                // launcher gets no resultCode. Choosing back keeps the form open with its
                // contents.
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View v) {

                            }
                        }).show();
                break;
        }
    }


    /**
     * Returns false at the first selector left unchosen, handing isFillIn the prompt text for that
     * selector. Only selections are checked here; number format is checked later in submit.
     */
    private boolean isComplete() {
        if (!fsvType.isFillIn(CommonUtils.getResString(R.string.please_choose_the_type)))
            return false;
        // The level is checked only when editing a record whose title2 is non-empty, which matches
        // editUi hiding fsvLv otherwise; in add mode it is never checked.
        if (null == fundsInfo || fundsInfo.getTitle2().isEmpty()) {
        } else {
            if (!fsvLv.isFillIn(CommonUtils.getResString(R.string.please_select_admin_lv)))
                return false;
        }
        return true;
    }

    private void submit() {
        // The loading dialog opens before any parsing, so the number-format exit below and both
        // network callbacks each dismiss it.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();

        // Only an edit carries the record id; in add mode the map has no id key at all.
        if (null != fundsInfo) {
            params.put("id", fundsInfo.getId());
        }


        // An empty field goes up as 0.00. Any other text must parse as a number, or nothing is
        // sent. Values are scaled back to base units as doubles: 2.5 km
        // becomes 2500, and 1.2345 below becomes 12345.
        try {
        params.put("distance", TextUtils.isEmpty(fevDis.getValue()) ? 0.00 : Double.valueOf(fevDis.getValue()) * 1000);
        params.put("inProvincialSubsidyAmount", TextUtils.isEmpty(fevSbzj.getValue()) ? 0.00 : Double.valueOf(fevSbzj.getValue()) * 10000);
        params.put("inMunicipalFunds", TextUtils.isEmpty(fevSjzj.getValue()) ? 0.00 : Double.valueOf(fevSjzj.getValue()) * 10000);
        params.put("inCountyFunds", TextUtils.isEmpty(fevXqjzj.getValue()) ? 0.00 : Double.valueOf(fevXqjzj.getValue()) * 10000);
        params.put("inProvincialAwards", TextUtils.isEmpty(fevSjjl.getValue()) ? 0.00 : Double.valueOf(fevSjjl.getValue()) * 10000);
        params.put("inMunicipalAwards", TextUtils.isEmpty(fevSxjl.getValue()) ? 0.00 : Double.valueOf(fevSxjl.getValue()) * 10000);
        // Subtotals and the grand total are sent as they stand in their fields, not recomputed
        // here from the inputs.
        params.put("inTotalAmount", TextUtils.isEmpty(fevYsHj.getValue()) ? 0.00 : Double.valueOf(fevYsHj.getValue()) * 10000);
        // The count is sent as the raw field text, unparsed and unscaled, so it never triggers the
        // number-format exit.
        params.put("pops", fevRs.getValue());
        params.put("cost", TextUtils.isEmpty(fevFy.getValue()) ? 0.00 : Double.valueOf(fevFy.getValue()) * 10000);
        params.put("dailyTariff", TextUtils.isEmpty(fevRcfy.getValue()) ? 0.00 : Double.valueOf(fevRcfy.getValue()) * 10000);
        params.put("bridgeMaintCost", TextUtils.isEmpty(fevQljcwh.getValue()) ? 0.00 : Double.valueOf(fevQljcwh.getValue()) * 10000);
        params.put("repairCost", TextUtils.isEmpty(fevXwfy.getValue()) ? 0.00 : Double.valueOf(fevXwfy.getValue()) * 10000);
        params.put("greeningCost", TextUtils.isEmpty(fevLhfy.getValue()) ? 0.00 : Double.valueOf(fevLhfy.getValue()) * 10000);
        params.put("dailyOtherCost", TextUtils.isEmpty(fevSyOther.getValue()) ? 0.00 : Double.valueOf(fevSyOther.getValue()) * 10000);
        params.put("dailyTotalAmount", TextUtils.isEmpty(fevSyHj.getValue()) ? 0.00 : Double.valueOf(fevSyHj.getValue()) * 10000);
        params.put("outEquipmentCost", TextUtils.isEmpty(fevJxsbgr.getValue()) ? 0.00 : Double.valueOf(fevJxsbgr.getValue()) * 10000);
        params.put("outTechEvaluateCost", TextUtils.isEmpty(fevJszkpd.getValue()) ? 0.00 : Double.valueOf(fevJszkpd.getValue()) * 10000);
        params.put("outInfoMaintCost", TextUtils.isEmpty(fevXxh.getValue()) ? 0.00 : Double.valueOf(fevXxh.getValue()) * 10000);
        params.put("outWaterDamageCost", TextUtils.isEmpty(fevSh.getValue()) ? 0.00 : Double.valueOf(fevSh.getValue()) * 10000);
        params.put("outRoadEnvCost", TextUtils.isEmpty(fevLyhj.getValue()) ? 0.00 : Double.valueOf(fevLyhj.getValue()) * 10000);
        params.put("outRignsCost", TextUtils.isEmpty(fevBzbp.getValue()) ? 0.00 : Double.valueOf(fevBzbp.getValue()) * 10000);
        params.put("outOtherCost", TextUtils.isEmpty(fevQtOther.getValue()) ? 0.00 : Double.valueOf(fevQtOther.getValue()) * 10000);
        params.put("outOtherTotalAmount", TextUtils.isEmpty(fevQtHj.getValue()) ? 0.00 : Double.valueOf(fevQtHj.getValue()) * 10000);
        params.put("outTotalAmount", TextUtils.isEmpty(fevZchj.getValue()) ? 0.00 : Double.valueOf(fevZchj.getValue()) * 10000);
        } catch (NumberFormatException e) {
            // A single unparsable field aborts the whole submit: the loading dialog is closed, an
            // error toast is shown and the method returns before any request, discarding the
            // partly filled map.
            dismissDialog();
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }
        // The remark is added after the numeric block, so it is only reached when every number
        // parsed.
        params.put("remark", fevRemark.getValue());

        LedgerServiceManage.editLedgerDaily(getClass().getSimpleName(), params, new HttpResultSubscriber<UploadHttpResult<DailyCountFundsInfo>>() {
            @Override
            public void onSucceed(UploadHttpResult<DailyCountFundsInfo> result) {
                // Closes the loading dialog opened at the start of submit before showing the
                // success dialog.
                LedgerDailyAddActivity.this.dismissDialog();
                new PatrolDialog.Builder(LedgerDailyAddActivity.this.instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                            // The button handler does nothing itself; finishing is left to the
                            // dismiss listener below, so the result is set however the dialog
                            // closes.
                            @Override
                            public void onCenterClick(View v) {

                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // getIntent() becomes the result data, so the launcher receives the same
                        // fundsInfo extra it sent rather than the record in the server response.
                        setResult(resultCode, getIntent());
                        baseFinish();
                    }
                }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                // The superclass handling runs first, then the loading dialog is closed and the
                // failure dialog shows the error's message text.
                super.error(responeThrowable);
                LedgerDailyAddActivity.this.dismissDialog();
                new PatrolDialog.Builder(LedgerDailyAddActivity.this.instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message)
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.resubmit),CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                // Resubmitting rebuilds the parameters from the current field
                                // values and shows the loading dialog again; choosing back leaves
                                // the form open for changes.
                                LedgerDailyAddActivity.this.submit();
                            }

                            @Override
                            public void onCancleClick(View v) {

                            }
                        }).show();
            }
        });
    }
}
