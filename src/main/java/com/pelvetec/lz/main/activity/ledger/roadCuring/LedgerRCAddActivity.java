/*
 * Form screen that either creates a road-curing funds record or edits the one passed in as the
 * "fundInfo" extra, then sends it to the server. init reads the optional record, presets the
 * selectors and copies the record's values into the form through editUi, then loads the area
 * picker from either the cached user area or the record's own area. Pressing submit runs
 * isComplete, asks for confirmation, and then calls submit, which builds a parameter map. The map
 * multiplies the engineering amount by 1000 and the funds by 10000, reversing the scaling editUi
 * applies for display. After a successful save, closing the success dialog sets resultCode with
 * the submitted type and finishes; a failure offers to resubmit the same form.
 */
package com.pelvetec.lz.main.activity.ledger.roadCuring;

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
import com.pelvetec.lz.model.ledger.RCFundsInfo;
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

public class LedgerRCAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    /**
     * The request code is used by start, and the result code is set in the success dialog's
     * dismiss listener.
     */
    public static final int requestCode=204;
    public static final int resultCode=205;
    /**
     * Used as the extra key for the type, both in the starting intent and in the result intent.
     */
    public static final String type="type";

    private FormEditextView fevProjectName;
    private FormEditextView fevLineCode; //线路代码
    private FormEditextView fevRoadType; //路面类型
    private FormEditextView fevSscd; //实施车道
    private FormEditextView fevFunds; //资金
    private FormEditextView fevRemark; //备注
    private FormEditextView fevGcl; //工程量
    private FormPileView fpvStartPile;
    private FormPileView fpvEndPile;

    private FormSelectView fsvArea; //区域
    private FormSelectView fsvType; //类型
    private FormSelectView fsvYear; //年度
    private FormSelectView fsvUpDown; //上下行

    private Button btnSubmit;
    private Button btnCancel;
    /**
     * Null means a new record; submit then sends no id, and addLedgerRC receives false as its edit
     * flag.
     */
    private RCFundsInfo fundInfo;
    /**
     * Its selected area supplies the areaid in submit, and its spliced name fills fsvArea.
     */
    private AreaSelectPopUtil areaPop;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_road_curing_add;
    }

    @Override
    public void initFindView() {
        toolbar =  findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fevProjectName=findView(R.id.fev_project_name);
        fevLineCode=findView(R.id.fev_line_code);
        fpvStartPile=findView(R.id.fpv_start_pile);
        fpvEndPile=findView(R.id.fpv_end_pile);
        fevGcl=findView(R.id.fev_gcl);
        fevRoadType=findView(R.id.fev_road_type);
        fsvUpDown=findView(R.id.fsv_up_down);
        fevSscd=findView(R.id.fev_sscd);
        fevFunds=findView(R.id.fev_funds);
        fevRemark=findView(R.id.fev_remark);

        fsvType=findView(R.id.fsv_type);
        fsvArea=findView(R.id.fsv_area);
        fsvYear=findView(R.id.fsv_year);
        btnSubmit=findView(R.id.btn_submit);
        btnCancel=findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // This is absent when the screen is opened to add a record.
        fundInfo = getIntent().getParcelableExtra("fundInfo");
        initView();
        initProvinceArea();
    }

    private void initView() {

        initToolbar(toolbar, toolbarTitle,
                CommonUtils.getResString(R.string.add) + CommonUtils.getResString(R.string.function_tzgl_child_lmyh));

        fsvType.setDataList(new String[]{CommonUtils.getResString(R.string.repair_and_maintenance), CommonUtils.getResString(R.string.preventive_maintenance)});
        fsvUpDown.setDataList(new String[]{CommonUtils.getResString(R.string.up_walk), CommonUtils.getResString(R.string.down_walk)});

        // A missing type extra yields -1; the selector is preset only when getTypeStr returns a
        // non-empty label, and editUi below overrides it with the edited record's own type.
        String type=RCFundsInfo.getTypeStr(getIntent().getIntExtra(LedgerRCAddActivity.type,-1));
        if(!TextUtils.isEmpty(type)){
            fsvType.setValue(type);
        }

        editUi();

        // The area field is only clickable when the cached level is below 2; otherwise it keeps
        // whatever initProvinceArea writes into it.
        if(DemoCache.getLevel()<2) {
            fsvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        fsvYear.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void editUi() {
        if(fundInfo==null){
            return;
        }
        fsvYear.setValue(fundInfo.getYear()+"");
        fsvType.setValue(RCFundsInfo.getTypeStr(fundInfo.getType()));
        fevProjectName.setValue(fundInfo.getName());
        fevLineCode.setValue(fundInfo.getRdPathCode());
        // Piles are optional, so a null pile leaves its view empty.
        if(fundInfo.getStartPile()!=null) {
            fpvStartPile.setPile(MapUtils.pileFloatToFStringJia(fundInfo.getStartPile()), true);
        }
        if(fundInfo.getEndPile()!=null) {
            fpvEndPile.setPile(MapUtils.pileFloatToFStringJia(fundInfo.getEndPile()), true);
        }
        // The engineering amount is shown through mToKM; submit multiplies the entered value by
        // 1000 when saving.
        fevGcl.setValue(StringUtil.mToKM(fundInfo.getDistance())+"");
        fevRoadType.setValue(fundInfo.getSurfaceType());
        fsvUpDown.setValue(fundInfo.getUpDown());
        fevSscd.setValue(fundInfo.getLane());
        // The fund is shown in units of ten thousand with four decimals, e.g. 125000 gives
        // "12.5000"; Locale.US keeps the decimal point a period so Double.valueOf in submit can
        // parse it back.
        fevFunds.setValue(String.format(Locale.US,"%.4f",fundInfo.getFund()/10000.0));
        fevRemark.setValue(fundInfo.getRemark());
    }



    private void initProvinceArea(){

        areaPop = new AreaSelectPopUtil(instance);
        // A minimum level of 2 matches the level >= 2 check in onAreaInitComplete before a name is
        // shown.
        areaPop.setSelectMinLevel(2);
        areaPop.setMaxOrMinLevel(areaPop.getDefaultTabMax(),areaPop.getDefaultTabClickEnablePositon());

        long areaid=DemoCache.getAreaid();
        int level=DemoCache.getLevel();

        // When editing, the picker starts from the record's area and is given -1 instead of the
        // cached level.
        if(fundInfo!=null){
            areaid=fundInfo.getAreaid();
            level=-1;
        }

        areaPop.initProvinceArea(areaid,level, new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                // An area above level 2 leaves the field empty, so isComplete will ask for a
                // region.
                if(townInfo.getLevel() >=2) {
                    fsvArea.setValue(townInfo.getName());
                }
            }

            @Override
            public void onLoading() {
                // The loading dialog covers the area data load and is dismissed in onShowBefore.
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fsv_year:
                // The picked timestamp is stored as a four-digit year string, which submit parses
                // with Integer.valueOf.
                selectDateTimeShow(true, true, false, null, "YYYY", "YYYY", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long date) {
                        fsvYear.setValue(DateTimeUtil.longToString(date,"yyyy"));
                    }
                });
                break;
            case R.id.btn_submit:
                // Each failed check shows its own hint, so the confirmation dialog only appears
                // for a complete form.
                if(!isComplete()){
                    return;
                }

                PatrolDialog.Builder dialog = new PatrolDialog.Builder(instance)
                        .setMessage(CommonUtils.getResString(R.string.whether_submit))
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                               // Nothing is sent until the user confirms; cancelling leaves the
                               // form as it is.
                               submit();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        });
                dialog.show();

                break;
            case R.id.btn_cancle:
                PatrolDialog.Builder cancelDialog = new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                // The screen finishes without setResult, so the entered values are
                                // discarded.
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        });
                cancelDialog.show();

                break;
            case R.id.fsv_area:
                // recordAreaSelectListner writes the chosen area name back into fsvArea.
                areaPop.show(recordAreaSelectListner);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first missing field, whose isFillIn shows the given
     * message. Piles are optional; only when both are filled must the end be strictly greater than
     * the start, so equal piles are rejected.
     */
    private boolean isComplete(){
        if(!fsvArea.isFillIn(CommonUtils.getResString(R.string.please_select_a_region))){
            return false;
        }

        if(!fsvType.isFillIn(CommonUtils.getResString(R.string.please_choose_the_type))){
            return false;
        }

        if(!fsvYear.isFillIn(CommonUtils.getResString(R.string.please_select_year))){
            return false;
        }

        if(!fevProjectName.isFillIn(CommonUtils.getResString(R.string.please_enter_project_name))){
            return false;
        }

        if(!fevLineCode.isFillIn(CommonUtils.getResString(R.string.please_enter_line_code))){
            return false;
        }

        if(fpvEndPile.isFillInNoHint()&&fpvStartPile.isFillInNoHint()
                &&fpvEndPile.getPileM()<=fpvStartPile.getPileM()){
            ToastUtil.showInfo(instance,CommonUtils.getResString(R.string.end_pile_no_Less_than_start_pile));
            return false;
        }

        return true;
    }


/**
 * The loading dialog is shown first, and every exit path below dismisses it, whether through the
 * number error or either network callback.
 */
private void submit(){
        showLoadingDialog();

    Map<String,Object> params = new HashMap<>();
        if(fundInfo!=null) {
            // The id is sent only for edits, the same condition as the boolean passed to
            // addLedgerRC.
            params.put("id", fundInfo.getId());
        }
            params.put("areaid", areaPop.getSelectArea().getAreaid());
            params.put("type", RCFundsInfo.getTypeStrToInt(fsvType.getValue()));
            params.put("year", Integer.valueOf(fsvYear.getValue()));

            params.put("name", fevProjectName.getValue());
            params.put("rdPathCode", fevLineCode.getValue());
            // Each pile is sent only when filled, so an empty pile is omitted from the map instead
            // of being sent as zero.
            if(fpvStartPile.isFillInNoHint()) {
                params.put("startPile", MapUtils.pileFStringToFloat(fpvStartPile.getPile()));
            }
            if(fpvEndPile.isFillInNoHint()) {
                params.put("endPile", MapUtils.pileFStringToFloat(fpvEndPile.getPile()));
            }
            // Both numeric parses share this try. Non-numeric input dismisses the loading dialog,
            // shows a toast, and sends nothing. Empty fields send 0; e.g. an amount of "1.5" sends
            // 1500.0 and funds of "12.5" send 125000.0.
            try {
            params.put("distance", TextUtils.isEmpty(fevGcl.getValue())?0:(Double.valueOf(fevGcl.getValue()))*1000);
            params.put("surfaceType", fevRoadType.getValue());
            params.put("upDown", fsvUpDown.getValue());
            params.put("lane", fevSscd.getValue());
            params.put("fund",TextUtils.isEmpty(fevFunds.getValue())?0.0:Double.valueOf(fevFunds.getValue())*10000.0);
            } catch (NumberFormatException e) {
                dismissDialog();
                ToastUtil.showError(instance, "请输入正确的数字");
                return;
            }
            params.put("remark", fevRemark.getValue());

            // The second argument tells addLedgerRC whether this is an edit.
            LedgerServiceManage.addLedgerRC(getClass().getSimpleName(), fundInfo != null, params, new HttpResultSubscriber<UploadHttpResult<RCFundsInfo>>() {

                @Override
                public void onSucceed(UploadHttpResult<RCFundsInfo> response) {
                    dismissDialog();
                    new PatrolDialog.Builder(instance)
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
                                // The result is set on dismiss, so it happens however the success
                                // dialog closes. The starting intent is reused, so it still
                                // carries fundInfo, with the type extra replaced by the submitted
                                // type.
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    Intent intent = getIntent();
                                    intent.putExtra(LedgerRCAddActivity.type, RCFundsInfo.getTypeStrToInt(fsvType.getValue()));
                                    setResult(resultCode, intent);
                                    baseFinish();
                                }
                            })
                            .show();
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable error) {
                    // Resubmit calls submit again, rebuilding the parameters from the current form
                    // values.
                    super.error(error);
                    dismissDialog();
                    new PatrolDialog.Builder(instance)
                            .setImageView(R.mipmap.road_dialog_loser)
                            .setMessage(error.message)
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

    /**
     * After a pick in the popup, the field shows the spliced area name from areaPop.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner=new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> data, List<TownInfo> selectAreas) {
            fsvArea.setValue(areaPop.getSpliceAreaName());
        }
    };

    /**
     * Pass a null record to add a new one; the result comes back to the caller under requestCode.
     */
    public static void start(Activity activity, RCFundsInfo fundId, Integer type){
        Intent starter = new Intent(activity, LedgerRCAddActivity.class);
        starter.putExtra("fundInfo", fundId);
        starter.putExtra(LedgerRCAddActivity.type,type);
        activity.startActivityForResult(starter, LedgerRCAddActivity.requestCode);
    }

}
