/*
 * Lets the user add a new security-fund ledger record, or edit the one passed in the "fundInfo"
 * extra, through a form and send it to the server. init reads the extra first, then fills the form
 * from it and sets up the area picker; whether the extra is present decides which record fields
 * prefill the form, which area the picker starts on, and whether an id is sent. Submit runs
 * isComplete, asks for confirmation, then submit builds a field map, converting units, and calls
 * LedgerServiceManage.addLedgerSecurity. On success the activity returns resultCode to its caller
 * and finishes.
 */
package com.pelvetec.lz.main.activity.ledger.security;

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
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.ledger.SecurityInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.ledger.LedgerServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 公路管理-台账管理-安防资金台账新增
 */
public class LedgerSecurityAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Request code that start() passes to startActivityForResult.
     */
    public static final int requestCode = 204;
    /**
     * Set as the result only after a successful submit, when the success dialog closes; leaving
     * through Cancel sets no result here.
     */
    public static final int resultCode = 205;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormSelectView fsvArea;
    private FormSelectView fsvYear;
    private FormEditextView fevProjectName;
    private FormEditextView fevLineCode;
    private FormPileView fpvStartPile;
    private FormPileView fpvEndPile;
    private FormEditextView fevGcl;
    private FormSelectView fsvUpDown;
    private FormEditextView fevJsnr;
    private FormEditextView fevFunds;
    private FormEditextView fevRemark;
    private Button btnSubmit;
    private Button btnCancel;
    /**
     * Record being edited; null means a new record. When present it prefills the form, seeds the
     * area picker and adds "id" to the submitted map.
     */
    private SecurityInfo fundInfo;

    /**
     * Area picker helper; submit reads the chosen area from it, so it must be set up in init
     * before any submit.
     */
    private AreaSelectPopUtil areaPop;

    /**
     * Launches for a result so the caller learns of a successful save; pass null as fundInfo to
     * add a new record.
     */
    public static void start(Activity context,SecurityInfo fundInfo) {
        Intent starter = new Intent(context, LedgerSecurityAddActivity.class);
        starter.putExtra("fundInfo",fundInfo);
        context.startActivityForResult(starter,requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_security_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fevProjectName = findView(R.id.fev_project_name);
        fevLineCode = findView(R.id.fev_line_code);
        fpvStartPile = findView(R.id.fpv_start_pile);
        fpvEndPile = findView(R.id.fpv_end_pile);
        fevGcl = findView(R.id.fev_gcl);
        fsvUpDown = findView(R.id.fsv_up_down);
        fevJsnr = findView(R.id.fev_jsnr);
        fevFunds = findView(R.id.fev_funds);
        fevRemark = findView(R.id.fev_remark);
        fsvArea = findView(R.id.fsv_area);
        fsvYear = findView(R.id.fsv_year);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Read before initView and initProvinceArea, because both of them check whether fundInfo
        // is null.
        fundInfo = getIntent().getParcelableExtra("fundInfo");
        initView();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle,
                CommonUtils.getResString(R.string.add)+CommonUtils.getResString(R.string.function_tzgl_child_afxm));
        fsvUpDown.setDataList(new String[]{CommonUtils.getResString(R.string.up_walk),CommonUtils.getResString(R.string.down_walk)});
        editUi();

        // The area field only opens the picker when the cached level is below 2; otherwise it
        // keeps whatever initProvinceArea fills in.
        if (DemoCache.getLevel() < 2) {
            fsvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        fsvYear.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void editUi() {
        if (fundInfo == null) {
            return;
        }
        // Year is numeric in the record, so it is turned into text for the select view; submit
        // parses it back with Integer.valueOf.
        fsvYear.setValue(fundInfo.getYear()+"");
        fevProjectName.setValue(fundInfo.getName());
        fevLineCode.setValue(fundInfo.getRdPathCode());
        // Piles are optional and may be null, in which case the pile view is left empty.
        if (fundInfo.getStartPile()!=null) {
            fpvStartPile.setPile(MapUtils.pileFloatToFStringJia(fundInfo.getStartPile()),true);
        }
        if (fundInfo.getEndPile()!=null) {
            fpvEndPile.setPile(MapUtils.pileFloatToFStringJia(fundInfo.getEndPile()),true);
        }
        fevGcl.setValue(StringUtil.mToKM(fundInfo.getDistance())+"");
        fevJsnr.setValue(fundInfo.getContent());
        fsvUpDown.setValue(fundInfo.getUpDown());
        // Fund is held in yuan but shown in ten-thousands with four decimals, e.g. 125000 becomes
        // "12.5000". Locale.US keeps the dot separator so Double.valueOf in submit can parse it
        // back, to 125000.0.
        fevFunds.setValue(String.format(Locale.US, "%.4f",fundInfo.getFund()/10000d));
        fevRemark.setValue(fundInfo.getRemark());
    }

    private void initProvinceArea() {
        areaPop = new AreaSelectPopUtil(instance);
        areaPop.setSelectMinLevel(2);
        // Tab limits come from the helper's own defaults.
        areaPop.setMaxOrMinLevel(areaPop.getDefaultTabMax(), areaPop.getDefaultTabClickEnablePositon());

        long areaid = DemoCache.getAreaid();
        int level = DemoCache.getLevel();
        // When editing, the picker starts from the record's area and passes level -1 instead of
        // the logged-in user's cached area and level.
        if (fundInfo != null) {
            areaid = fundInfo.getAreaid();
            level = -1;
        }
        areaPop.initProvinceArea(areaid, level, new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo defaultSelectArea) {
                // The field is only prefilled when the default area is at level 2 or deeper,
                // matching setSelectMinLevel(2); otherwise it stays empty and isComplete asks the
                // user to pick one.
                if (defaultSelectArea.getLevel() >= 2) {
                    fsvArea.setValue(defaultSelectArea.getName());
                }
            }

            @Override
            public void onLoading() {
                // The loading dialog shown here is closed again by onShowBefore.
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
        switch (view.getId()) {
            case R.id.btn_cancle:
                // Confirms before leaving; OK closes the screen without saving and without setting
                // a result.
                new PatrolDialog.Builder(instance).setType(PatrolDialog.DOUBLE)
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
            case R.id.btn_submit:
                // Validation runs before the confirmation dialog, so an incomplete form never gets
                // as far as asking to submit.
                if (isComplete()) {
                    new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View v) {
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View v) {

                                }
                            }).show();
                }
                break;
            case R.id.fsv_area:
                // The chosen area reaches the form through recordAreaSelectListner, and submit
                // later reads it from areaPop.
                areaPop.show(recordAreaSelectListner);
                break;
            case R.id.fsv_year:
                // Year-only picker; it writes a four-digit "yyyy" string, which is the form submit
                // expects.
                selectDateTimeShow(true, true, false, null, "YYYY", "YYYY", new TimeSelectPopupwindow.Builder.OnClickListener() {

                    @Override
                    public void onDateSet(long time) {
                        fsvYear.setValue(DateTimeUtil.longToString(time, "yyyy"));
                    }
                });
                break;
        }
    }

    /**
     * Checks fields in order and stops at the first failure. Only area, year, project name and
     * line code are required; piles, amount, content, direction, fund and remark are optional.
     */
    private boolean isComplete() {
        if (!fsvArea.isFillIn(CommonUtils.getResString(R.string.please_select_a_region))) {
            return false;
        }
        if (!fsvYear.isFillIn(CommonUtils.getResString(R.string.please_select_year))) {
            return false;
        }
        if (!fevProjectName.isFillIn(CommonUtils.getResString(R.string.please_enter_project_name))) {
            return false;
        }
        if (!fevLineCode.isFillIn(CommonUtils.getResString(R.string.please_enter_line_code))) {
            return false;
        }
        // Piles are compared only when both are entered. The end must be strictly greater, so
        // start 1200 with end 1200 is rejected.
        if (fpvEndPile.isFillInNoHint() && fpvStartPile.isFillInNoHint()) {
            if (fpvEndPile.getPileM() <= fpvStartPile.getPileM()) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.end_pile_no_Less_than_start_pile));
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // Every exit path below dismisses this loading dialog: the number-format return, the
        // success callback and the error callback.
        showLoadingDialog();

        Map<String, Object> map = new HashMap<>();
        // The id is present only when editing; the boolean passed to addLedgerSecurity reflects
        // the same condition.
        if (fundInfo != null) {
            map.put("id", fundInfo.getId());
        }
        map.put("areaid", areaPop.getSelectArea().getAreaid());
        // isComplete has already required a year, and the picker writes it in "yyyy" form.
        map.put("year", Integer.valueOf(fsvYear.getValue()));
        map.put("name", fevProjectName.getValue());
        map.put("rdPathCode", fevLineCode.getValue());
        // Each pile is only sent when it was entered, so the key is absent rather than empty.
        if (fpvStartPile.isFillInNoHint()) {
            map.put("startPile", MapUtils.pileFStringToFloat(fpvStartPile.getPile()));
        }
        if (fpvEndPile.isFillInNoHint()) {
            map.put("endPile", MapUtils.pileFStringToFloat(fpvEndPile.getPile()));
        }
        // Numeric text is parsed here. A bad number closes the loading dialog, shows a toast and
        // returns before any request is sent.
        try {
        // The amount is entered in kilometres and sent in metres: "1.5" becomes 1500.0, and an
        // empty field sends 0.
        map.put("distance", TextUtils.isEmpty(fevGcl.getValue()) ? 0 : Double.valueOf(fevGcl.getValue()) * 1000);
        map.put("content", fevJsnr.getValue());
        map.put("upDown", fsvUpDown.getValue());
        // Fund is entered in ten-thousands and sent in yuan: "12.5" becomes 125000.0, and an empty
        // field sends 0.
        map.put("fund", !TextUtils.isEmpty(fevFunds.getValue())?Double.valueOf(fevFunds.getValue())*10000:0);
        } catch (NumberFormatException e) {
            dismissDialog();
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }
        map.put("remark", fevRemark.getValue());

        // The class simple name and the edit flag go along with the map; the flag is true only
        // when fundInfo was supplied.
        LedgerServiceManage.addLedgerSecurity(getClass().getSimpleName(), this.fundInfo!=null, map, new HttpResultSubscriber<UploadHttpResult<SecurityInfo>>() {
            @Override
            public void onSucceed(UploadHttpResult<SecurityInfo> uploadHttpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                            @Override
                            public void onCenterClick(View v) {

                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Result and finish are tied to the dialog's dismissal, so however the
                        // success dialog closes, the caller gets resultCode with the original
                        // intent.
                        setResult(resultCode, getIntent());
                        baseFinish();
                    }
                }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The base handling runs first, then the loading dialog is closed and the failure
                // dialog shows the server message.
                super.error(throwable);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(throwable.message)
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                // Resubmit calls submit again, which rebuilds the map from the
                                // current form contents and shows a new loading dialog.
                                submit();
                            }

                            @Override
                            public void onCancleClick(View v) {

                            }
                        }).show();
            }
        });
    }

    /**
     * Called both while the user is still choosing and when the choice is finished, so the field
     * always shows the joined name of the current selection.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> areaData, List<TownInfo> selectData) {
            //选择结束或者选择过程中
            fsvArea.setValue(areaPop.getSpliceAreaName());
        }
    };
}
