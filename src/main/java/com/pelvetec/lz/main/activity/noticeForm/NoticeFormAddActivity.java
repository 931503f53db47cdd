/*
 * Adds or edits one notice form, a work order sent to a construction party, and reports the
 * outcome to the caller. The caller opens it through start, with or without an existing
 * NoticeFormInfo. init reads that record, and editUi fills the form and decides which sections are
 * shown or locked. Two things drive that decision: whether a record exists, and the DemoCache role
 * checks isSGF/isZGY. The builder and road pickers report back through onActivityResult, which
 * updates receiveInfo and selectLine. On submit, isFull validates the fields, requestMap builds
 * the payload from the views and those fields, and a successful upload returns resultCode to the
 * caller.
 */
package com.pelvetec.lz.main.activity.noticeForm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.noticeForm.ConstructionSideBean;
import com.pelvetec.lz.model.noticeForm.NoticeFormInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.noticeForm.NoticeFormServiceManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.FormStartEndPileView;
import com.pelvetec.lz.widget.form.check.FormCheckboxView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.HashMap;
import java.util.Map;

public class NoticeFormAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Passed to startActivityForResult by start, so the opening screen matches its
     * onActivityResult against 218.
     */
    public static final int requestCode = 218;
    /**
     * Set through setResult only after a successful upload; any other way of leaving returns
     * without it.
     */
    public static final int resultCode = 219;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormEditextView fev_work;
    private FormSelectView fsv_sgf;
    private FormSelectView fsv_road;
    private FormStartEndPileView fpv_pile;
    private FormSelectView fsv_wcsj;
    private FormEditextView fev_task_value;
    private PhotoUploadNewView puv_task_img;
    private FormDepictView fdv_remark;
    private FormEditextView fev_yjr;
    private FormSelectView fsv_task_date;
    private TextView tv_result;
    private FormCheckboxView fcv_result_state;
    private FormEditextView fev_result_value;
    private PhotoUploadNewView puv_result_img;
    private FormEditextView fev_jsr;
    private FormSelectView fsv_result_date;
    private Button btnSubmit;

    /**
     * Null means add mode. It picks the toolbar title and the branch taken in editUi, and in
     * requestMap it decides whether id, areaid, createTime and sendId are copied from the record.
     */
    private NoticeFormInfo info;
    /**
     * Supplies both "builder" and "receiveId" in requestMap. It is built from the record in edit
     * mode and replaced by the picker result in onActivityResult.
     */
    private ConstructionSideBean receiveInfo;
    /**
     * Supplies rdPathName and rdPathCode for the payload. Only its code and name are used.
     */
    private PatrolRoadLine selectLine;
    /**
     * Assigned from the road picker and read right after to fill the start and end piles.
     */
    private PatrolRoad selectRoad;

    public static void start(Activity context, NoticeFormInfo info) {
        Intent starter = new Intent(context, NoticeFormAddActivity.class);
        starter.putExtra("info", info);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_notice_form_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fev_work = (FormEditextView) findView(R.id.fev_work);
        fsv_sgf = (FormSelectView) findView(R.id.fsv_sgf);
        fsv_road = (FormSelectView) findView(R.id.fsv_road);
        fpv_pile = (FormStartEndPileView) findView(R.id.fpv_pile);
        fsv_wcsj = (FormSelectView) findView(R.id.fsv_wcsj);
        fev_task_value = (FormEditextView) findView(R.id.fev_task_value);
        puv_task_img = (PhotoUploadNewView) findView(R.id.puv_task_img);
        fdv_remark = (FormDepictView) findView(R.id.fdv_remark);
        fev_yjr = (FormEditextView) findView(R.id.fev_yjr);
        fsv_task_date = (FormSelectView) findView(R.id.fsv_task_date);
        tv_result = findView(R.id.tv_result);
        fcv_result_state = (FormCheckboxView) findView(R.id.fcv_result_state);
        fev_result_value = (FormEditextView) findView(R.id.fev_result_value);
        puv_result_img = (PhotoUploadNewView) findView(R.id.puv_result_img);
        fev_jsr = (FormEditextView) findView(R.id.fev_jsr);
        fsv_result_date = (FormSelectView) findView(R.id.fsv_result_date);
        btnSubmit = findView(R.id.btn_ok);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Absent in add mode; start passes null for a new form.
        info = getIntent().getParcelableExtra("info");

        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(info == null ? R.string.add : R.string.edit));

        // The pile, receiver and transferer fields get setEnter(false). Their values come from the
        // road picker, from the record, or from DemoCache.getDisplayName() in editUi.
        fpv_pile.setEnter(false);
        fdv_remark.setEtValueBg(R.color.bg_fff2f6f8, CommonUtils.getResDimen(R.dimen.qb_px_16), CommonUtils.getResDimen(R.dimen.qb_px_16));
        fev_jsr.setEnter(false);
        fev_yjr.setEnter(false);
        // 1234 must stay distinct from roadRequestCode and 403, which onActivityResult also handles.
        puv_task_img.setRequestCode(1234);

        // The five selectors and the submit button all route to onClick through
        // NoDoubleClickLisetener. editUi may detach some of them afterwards, so it must run after
        // this block.
        fsv_sgf.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_road.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_wcsj.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_task_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_result_date.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));

        editUi();
    }

    /**
     * Add mode stamps today's date and the user's name, hides the result section and stops there.
     * In edit mode, the SGF/ZGY roles get the task section locked with its pickers detached, so
     * only the result section can change. Other roles keep the task section editable, except the
     * builder, and do not see the result section.
     */
    private void editUi() {
        if (info == null) {
            fsv_task_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"));
            fev_yjr.setValue(DemoCache.getDisplayName());

            goneResult();

            return;
        }

        // The same role test appears again in isFull, which checks only the result fields for
        // these roles. The locked and validated fields must stay in step.
        if (DemoCache.isSGF() || DemoCache.isZGY()) {
            fev_work.setEnter(false);
            fsv_sgf.isSelect(false);
            fsv_road.isSelect(false);
            fsv_wcsj.isSelect(false);
            fev_task_value.setEnter(false);
            puv_task_img.isEdit(false, false);
            fdv_remark.setEnter(false);
            fsv_task_date.isSelect(false);

            fsv_sgf.setOnClickListener(null);
            fsv_road.setOnClickListener(null);
            fsv_wcsj.setOnClickListener(null);
            fsv_task_date.setOnClickListener(null);
        } else {
            fsv_sgf.isSelect(false);
            fsv_sgf.setOnClickListener(null);

            goneResult();
        }

        // The stored receive date and receiver are shown first. Today and the user's display name
        // fill in only when these come back empty and the user has an SGF/ZGY role.
        fev_jsr.setValue(info.getReceiveName());
        fsv_result_date.setValue(DateTimeUtil.longToString(info.getReceiveTime(), "yyyy-MM-dd"));
        if (fsv_result_date.getValue().isEmpty() && (DemoCache.isSGF() || DemoCache.isZGY())) {
            fsv_result_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"));
        }
        if (fev_jsr.getValue().isEmpty() && (DemoCache.isSGF() || DemoCache.isZGY())) {
            fev_jsr.setValue(DemoCache.getDisplayName());
        }

        fev_work.setValue(info.getProjectName());
        fsv_sgf.setValue(info.getBuilder());
        // Rebuilt from the record so that requestMap can resubmit the builder without the user
        // reopening the picker.
        receiveInfo = new ConstructionSideBean(info.getReceiveId(), info.getBuilder());
        fsv_road.setValue(info.getRdPathName());
        selectLine = new PatrolRoadLine(info.getRdPathCode(), info.getRdPathName());
        // The stored piles must be integer strings for Integer.valueOf, and they are formatted by
        // MapUtils.pileFloatToFStringJia before display.
        fpv_pile.setStartPile(MapUtils.pileFloatToFStringJia(Integer.valueOf(info.getStartPile())), false);
        fpv_pile.setEndPile(MapUtils.pileFloatToFStringJia(Integer.valueOf(info.getEndPile())), false);
        fsv_wcsj.setValue(DateTimeUtil.longToString(info.getFinishTime(), "yyyy-MM-dd"));
        fev_task_value.setValue(info.getWorkDetails());
        puv_task_img.setData(StringUtil.getImgsByStr(info.getWorkPicture()));
        fdv_remark.setValue(info.getWorkRemark());
        fev_yjr.setValue(info.getSendName());
        fsv_task_date.setValue(DateTimeUtil.longToString(info.getSentTime(), "yyyy-MM-dd"));
        // State 1 shows unchecked; any other stored value shows checked. requestMap writes checked
        // back as 2, so a stored 3 would be resent as 2.
        fcv_result_state.setCheck(info.getState() != 1);
        fev_result_value.setValue(info.getResultDetail());
        puv_result_img.setData(StringUtil.getImgsByStr(info.getResultPicture()));
    }

    /**
     * Hides the result heading and all five result inputs together. Their values are still read
     * and sent by requestMap.
     */
    private void goneResult() {
        tv_result.setVisibility(View.GONE);
        fcv_result_state.setVisibility(View.GONE);
        fev_result_value.setVisibility(View.GONE);
        puv_result_img.setVisibility(View.GONE);
        fev_jsr.setVisibility(View.GONE);
        fsv_result_date.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fsv_sgf:
                // The chosen construction party arrives in onActivityResult under
                // ConstructionSideSelectActivity.requestCode.
                ConstructionSideSelectActivity.start(instance, null);
                break;
            case R.id.fsv_road://选择路线
                // The chosen route and section arrive in onActivityResult, keyed by
                // SelectLineRoadPageActivity.roadRequestCode.
                SelectLineRoadPageActivity.start(instance, false, true, true);
                break;
            case R.id.fsv_wcsj:
                // Each date picker writes yyyy-MM-dd. requestMap parses the same pattern back into
                // a long, so the two formats must match.
                selectDateTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_wcsj.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_task_date:
                selectDateTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_task_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_result_date:
                selectDateTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_result_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.btn_ok:
                // Nothing is uploaded unless every required field for the current role is filled.
                if (isFull()) {
                    submit();
                }
                break;
        }
    }

    /**
     * Returns false at the first field whose isFillIn fails, passing that field's prompt, so later
     * fields are not checked. The road itself is not validated directly; a route is required only
     * through the pile check.
     */
    private boolean isFull() {
        if (DemoCache.isSGF() || DemoCache.isZGY()) {
            if (!fev_jsr.isFillIn("请输入接收人")) {
                return false;
            }
            if (!fsv_result_date.isFillIn("请选择结果反馈的日期")) {
                return false;
            }
        } else {
            if (!fev_work.isFillIn("请输入工程名称")) {
                return false;
            }
            if (!fsv_sgf.isFillIn("请选择施工方")) {
                return false;
            }
            if (!fpv_pile.isFillIn("请选择路段获取桩号")) {
                return false;
            }
            if (!fsv_wcsj.isFillIn("请选择完成时间")) {
                return false;
            }
            if (!fev_yjr.isFillIn("请输入交发中心移交人名字")) {
                return false;
            }
            if (!fsv_task_date.isFillIn("请选择作业任务的日期")) {
                return false;
            }
        }

        return true;
    }

    /**
     * Uploads the form map together with the task and result photo lists, and re-labels the
     * loading dialog with each progress text. On success it closes the dialog, reports resultCode
     * and finishes. On failure it stays open and shows e.message.
     */
    private void submit() {
        showLoadingDialog();
        NoticeFormServiceManager.addRecord(getClass().getSimpleName(), requestMap(), StringUtil.getRequestImgs(puv_task_img.getPohotoPathList()),
                StringUtil.getRequestImgs(puv_result_img.getPohotoPathList()), new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String text) {
                        showLoadingDialog(text);
                    }
                }, new HttpResultSubscriber<UploadHttpResult>() {
                    @Override
                    public void onSucceed(UploadHttpResult uploadHttpResult) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        // The caller can check for 219 to know that a record was saved.
                        setResult(resultCode);
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        ToastUtil.showError(instance, e.message);
                    }
                });
    }

    /**
     * Sends every field in both modes, including hidden ones. Piles are the meter values turned
     * into strings, dates become longs from yyyy-MM-dd, and photo lists go through
     * StringUtil.getDefaultCleanHttpPaths. It dereferences receiveInfo and selectLine, so a
     * builder and a route must already be set.
     */
    private Map requestMap() {
        Map map = new HashMap();
        if (info != null) {
            map.put("id", info.getId());
            map.put("areaid", info.getAreaid());
            map.put("createTime", info.getCreateTime());
            map.put("sendId", info.getSendId());
        } else {
            // A new form records the current user as sender. Edits keep the original sender,
            // creation time and area.
            map.put("sendId", DemoCache.getUserid());
        }

        map.put("projectName", fev_work.getValue());
        map.put("builder", receiveInfo.getDisplayName());
        map.put("startPile", fpv_pile.getStartPileM() + "");
        map.put("endPile", fpv_pile.getEndPileM() + "");
        map.put("rdPathName", selectLine.getName());
        map.put("rdPathCode", selectLine.getCode());
        map.put("finishTime", DateTimeUtil.stringParserLong(fsv_wcsj.getValue(), "yyyy-MM-dd"));
        map.put("workDetails", fev_task_value.getValue());
        map.put("workPicture", StringUtil.getDefaultCleanHttpPaths(puv_task_img.getPohotoPathList()));
        map.put("workRemark", fdv_remark.getValue());
        // Checked is sent as 2 and unchecked as 1, the inverse of the mapping read in editUi.
        map.put("state", fcv_result_state.getCheck() ? 2 : 1);
        map.put("resultDetail", fev_result_value.getValue());
        map.put("resultPicture", StringUtil.getDefaultCleanHttpPaths(puv_result_img.getPohotoPathList()));
        map.put("sendName", fev_yjr.getValue());
        map.put("sentTime", DateTimeUtil.stringParserLong(fsv_task_date.getValue(), "yyyy-MM-dd"));
        map.put("receiveName", fev_jsr.getValue());
        map.put("receiveId", receiveInfo.getId());
        map.put("receiveTime", DateTimeUtil.stringParserLong(fsv_result_date.getValue(), "yyyy-MM-dd"));

        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both photo views receive every result, whatever its request code.
        puv_task_img.onActivityResult(requestCode, resultCode, data);
        puv_result_img.onActivityResult(requestCode, resultCode, data);
        // roadRequestCode/roadResultCode carry the chosen route and road section. Both must be present, otherwise the
        // previous selection and piles are kept.
        if (requestCode == SelectLineRoadPageActivity.roadRequestCode && resultCode == SelectLineRoadPageActivity.roadResultCode) {
            //选完路段之后会返回选择的路线和路段信息
            PatrolRoadLine line = (PatrolRoadLine) data.getSerializableExtra("LINE");
            PatrolRoad road = (PatrolRoad) data.getSerializableExtra("ROAD");
            if (line == null || road == null) {
                return;
            }
            selectLine = line;
            selectRoad = road;

            fsv_road.setValue(line.getName());
            // The piles of the selected road section replace any previous piles, formatted with
            // MapUtils.pileFormat. fsv_road shows the route name, not the section.
            fpv_pile.setStartPile(MapUtils.pileFormat(selectRoad.getStartPile()), false);
            fpv_pile.setEndPile(MapUtils.pileFormat(selectRoad.getEndPile()), false);
        } else if (requestCode == ConstructionSideSelectActivity.requestCode && resultCode == ConstructionSideSelectActivity.resultCode) {
            // receiveInfo takes the returned bean as it is, but the displayed builder name changes
            // only when that bean is non-null.
            ConstructionSideBean bean = data.getParcelableExtra("SELECT");
            receiveInfo = bean;
            if (bean != null) {
                fsv_sgf.setValue(bean.getDisplayName());
            }
        }

    }
}
