/*
 * A form that adds a new knock-off record or edits an existing one. `start` decides the mode by
 * passing a record or null. `init` reads that extra; with no record, the date defaults to today
 * and every field starts empty. With a record, `editUi` fills every field and locks the date. The
 * submit button runs `isFull`, builds the body with `requestMap`, and sends it through `addRecord`
 * or `editRecord`. On success it sets `resultCode` and finishes, so the caller's
 * `onActivityResult` can refresh its list.
 */
package com.pelvetec.lz.main.activity.knockOffForm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.knockOffForm.KnockOffFormInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.knockOffForm.KnockOffFormServiceManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.FormStartEndPileView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.HashMap;
import java.util.Map;

public class KnockOffFormAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * `start` launches this screen with `requestCode`. Only a successful submit sets `resultCode`;
     * leaving any other way gives the caller no result code set here.
     */
    public static final int requestCode = 0x000da;
    public static final int resultCode = 0x000db;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormSelectView fsv_date;
    private FormEditextView fev_work;
    private FormStartEndPileView fpv_pile;
    private FormEditextView fev_length;
    private FormEditextView fev_width;
    private FormEditextView fev_height;
    private FormEditextView fev_com_num;
    private FormEditextView fev_work_day;
    private FormEditextView fev_plan_e;
    private FormEditextView fev_real_e;
    private FormEditextView fev_sz;
    private FormEditextView fev_hn;
    private FormEditextView fev_sx;
    private FormEditextView fev_hhl;
    private FormEditextView fev_lq;
    private FormEditextView fev_cy;
    private FormEditextView fev_sh;
    private FormEditextView fev_sn;
    private FormEditextView fev_lyl;

    private Button btnSubmit;

    /**
     * A null `info` means add mode and a non-null `info` means edit mode. `initView`, `editUi`,
     * `onClick` and `requestMap` all branch on this.
     */
    private KnockOffFormInfo info;

    /**
     * Passing null starts an empty form; passing a record opens it for editing. It uses
     * `startActivityForResult`, so the calling activity's `onActivityResult` receives the outcome.
     */
    public static void start(Activity activity, KnockOffFormInfo info){
        Intent intent = new Intent(activity,KnockOffFormAddActivity.class);
        intent.putExtra("info",info);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_knock_off_form_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fsv_date = findView(R.id.fsv_date);
        fev_work = findView(R.id.fev_work);
        fpv_pile = findView(R.id.fpv_pile);
        fev_length = findView(R.id.fev_length);
        fev_width = findView(R.id.fev_width);
        fev_height = findView(R.id.fev_height);
        fev_com_num = findView(R.id.fev_com_num);
        fev_work_day = findView(R.id.fev_work_day);
        fev_plan_e = findView(R.id.fev_plan_e);
        fev_real_e = findView(R.id.fev_real_e);
        fev_sz = findView(R.id.fev_sz);
        fev_hn = findView(R.id.fev_hn);
        fev_sx = findView(R.id.fev_sx);
        fev_hhl = findView(R.id.fev_hhl);
        fev_lq = findView(R.id.fev_lq);
        fev_cy = findView(R.id.fev_cy);
        fev_sh = findView(R.id.fev_sh);
        fev_sn = findView(R.id.fev_sn);
        fev_lyl = findView(R.id.fev_lyl);
        btnSubmit = findView(R.id.btn_ok);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // When `start` was given null, this returns null and the screen runs in add mode.
        info = getIntent().getParcelableExtra("info");
        initView();
    }

    private void initView(){
        // The toolbar title reads "add" or "edit" from resources, depending on the mode.
        initToolbar(toolbar,toolbarTitle,CommonUtils.getResString(info==null?R.string.add:R.string.edit));
        // Both listeners hand clicks back to this activity's `onClick`, which tells the two views
        // apart by id.
        fsv_date.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));

        editUi();
    }

    private void editUi(){
        // In add mode only the date gets a default, today's date as yyyy-MM-dd. Every other field
        // starts empty.
        if(info==null){
            fsv_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"));
            initPile();
            return;
        }
        // In edit mode the date is shown but not selectable, and its click listener is removed.
        // The `fsv_date` branch of `onClick` therefore never runs for an existing record.
        fsv_date.isSelect(false);
        fsv_date.setOnClickListener(null);

        fsv_date.setValue(DateTimeUtil.longToString(info.getCreateTime(),"yyyy-MM-dd"));
        fev_work.setValue(info.getWorkProject());

        fpv_pile.setStartPile(MapUtils.pileFloatToFStringJia(info.getStartPile()),true);
        fpv_pile.setEndPile(MapUtils.pileFloatToFStringJia(info.getEndPile()),true);

        fev_length.setValue(StringUtil.getStrByDouble(info.getLength(),false));
        fev_width.setValue(StringUtil.getStrByDouble(info.getWidth(),false));
        fev_height.setValue(StringUtil.getStrByDouble(info.getHeight(),false));
        fev_com_num.setValue(StringUtil.getStrByInt(info.getCompletedCount(),false));
        fev_work_day.setValue(StringUtil.getStrByInt(info.getWorkdays(),false));
        fev_plan_e.setValue(info.getPlanWork());
        fev_real_e.setValue(info.getActualWork());
        // The form fields map to the numbered codes out of order. `fev_sh` holds code11 and
        // `fev_sn` holds code07, and `requestMap` must keep the same pairing.
        fev_sz.setValue(StringUtil.getStrByDouble(info.getCode01(),false));
        fev_hn.setValue(StringUtil.getStrByDouble(info.getCode02(),false));
        fev_sx.setValue(StringUtil.getStrByDouble(info.getCode03(),false));
        fev_hhl.setValue(StringUtil.getStrByDouble(info.getCode04(),false));
        fev_lq.setValue(StringUtil.getStrByDouble(info.getCode05(),false));
        fev_cy.setValue(StringUtil.getStrByDouble(info.getCode06(),false));
        fev_sh.setValue(StringUtil.getStrByDouble(info.getCode11(),false));
        fev_sn.setValue(StringUtil.getStrByDouble(info.getCode07(),false));
        fev_lyl.setValue(info.getCode08());
        // The pile listener is attached only after the stored values are loaded. The loaded length
        // is therefore not overwritten by any pile callback fired while loading.
        initPile();
    }



    /**
     * The length field is kept in step with the pile range whenever the user edits the start or
     * end pile.
     */
    private void initPile(){
        fpv_pile.setOnPileChangeListener(new FormStartEndPileView.OnPileChangeListener() {
            @Override
            public void onPileChange(Integer startPile, Integer endPile, Integer length) {
                // An incomplete range clears the length. The length check in `isFull` then stops
                // submission until both piles are set.
                if(length==null){
                    fev_length.setValue("");
                    return;
                }
                // The sign is dropped, so a reported length of -120 shows as "120".
                fev_length.setValue(""+Math.abs(length));
            }
        });
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()){
            case R.id.fsv_date :
                selectDateTimeShow(false,false,false,null,"","",new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long time) {
                        // A picked time is stored only as its day, yyyy-MM-dd. `requestMap` later
                        // parses that text back into `createTime`.
                        fsv_date.setValue(DateTimeUtil.longToString(time,"yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.btn_ok:
                // Validation runs before the mode is chosen, so adding and editing share the same
                // required fields.
                if(!isFull())return;
                if(info==null){
                    submit();
                }else {
                    edit();
                }
                break;
            default:
                break;
        }
    }


    /**
     * The checks run in order: date, work item, both piles, start before end, then length. The
     * first one that fails ends the check. Each `isFillIn` gets the prompt for its own field.
     * Width, height, counts and the code fields are optional.
     */
    private boolean isFull() {
        if(!fsv_date.isFillIn("请选择日期")){
            return false;
        }
        if(!fev_work.isFillIn("请输入作业项目")){
            return false;
        }
        if(!fpv_pile.isFillIn("请输入起讫点桩号")){
            return false;
        }
        if(!fpv_pile.isStartLessThanEnd()){
            return false;
        }
        if(!fev_length.isFillIn("请输入长度")){
            return false;
        }

        return true;
    }

    private void submit(){
        // The loading dialog is dismissed in both the success and error callbacks, so it never
        // stays open after the request ends.
        showLoadingDialog();
        KnockOffFormServiceManager.addRecord(this.getClass().getSimpleName(), requestMap(), new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult uploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance,"提交成功");
                // `setResult` is called with the result code alone and no intent data. Callers
                // only learn that a record changed.
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                dismissDialog();
                ToastUtil.showError(instance,ex.message);
            }
        });
    }

    /**
     * Same flow as `submit`. `requestMap` adds the record's id and other stored fields in edit
     * mode.
     */
    private void edit(){
        showLoadingDialog();
        KnockOffFormServiceManager.editRecord(this.getClass().getSimpleName(), requestMap(), new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult uploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance,"提交成功");
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                dismissDialog();
                ToastUtil.showError(instance,ex.message);
            }
        });
    }

    /**
     * Builds the request body as field name to value.
     */
    private Map requestMap(){
        Map map = new HashMap();
        // These server-side values have no form field. Copying them from the loaded record in edit
        // mode means the edit request sends them back. Add mode omits them.
        if(info!=null){
            map.put("id",info.getId());
            map.put("areaid",info.getAreaid());
            map.put("townCode",info.getTownCode());
            map.put("townName",info.getTownName());
            map.put("workedTime",info.getWorkedTime());
            map.put("uniKey",info.getUniKey());
            map.put("code09",info.getCode09());
            map.put("code10",info.getCode10());
        }

        // The creation time is the start of the chosen day parsed from yyyy-MM-dd, whatever time
        // the loaded record held.
        map.put("createTime",DateTimeUtil.stringParserLong(fsv_date.getValue(),"yyyy-MM-dd"));
        map.put("workProject",fev_work.getValue());
        map.put("startPile",fpv_pile.getStartPileM());
        map.put("endPile",fpv_pile.getEndPileM());
        map.put("length",StringUtil.getDoubleByStr(fev_length.getValue()));
        map.put("width",StringUtil.getDoubleByStr(fev_width.getValue()));
        map.put("height",StringUtil.getDoubleByStr(fev_height.getValue()));
        map.put("completedCount",StringUtil.getIntByStr(fev_com_num.getValue()));
        map.put("workdays",StringUtil.getIntByStr(fev_work_day.getValue()));
        map.put("planWork",fev_plan_e.getValue());
        map.put("actualWork",fev_real_e.getValue());
        map.put("code01",StringUtil.getDoubleByStr(fev_sz.getValue()));
        map.put("code02",StringUtil.getDoubleByStr(fev_hn.getValue()));
        map.put("code03",StringUtil.getDoubleByStr(fev_sx.getValue()));
        map.put("code04",StringUtil.getDoubleByStr(fev_hhl.getValue()));
        map.put("code05",StringUtil.getDoubleByStr(fev_lq.getValue()));
        map.put("code06",StringUtil.getDoubleByStr(fev_cy.getValue()));
        // `code11` comes from `fev_sh` and `code07` from `fev_sn`, mirroring how `editUi` fills
        // those two fields.
        map.put("code11",StringUtil.getDoubleByStr(fev_sh.getValue()));
        map.put("code07",StringUtil.getDoubleByStr(fev_sn.getValue()));
        map.put("code08",fev_lyl.getValue());
        return map;
    }
}
