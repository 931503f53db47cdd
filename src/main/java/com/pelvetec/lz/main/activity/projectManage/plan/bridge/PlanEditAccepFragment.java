/*
 * Shows the acceptance-stage form for a bridge plan: five date fields filled from a popup picker
 * and one typed text field. Clicks on the date fields pass through a double-click guard into
 * onClick, which opens a time picker and writes the chosen day back into the clicked field. Unless
 * isEdit is true when initView runs, every field is locked. getRequestMap copies all six values
 * into a request map.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.Map;

public class PlanEditAccepFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    //监测报告出具时间
    protected FormSelectView fsv_jcbgcjsj;
    //第三方检测单位
    protected FormEditextView fev_dsfjcdw;
    //全面详文册验分
    protected FormSelectView fsv_qmxwcyf;
    //监工验收时间
    protected FormSelectView fsv_jgyssj;
    //监工验收报告出具时间
    protected FormSelectView fsv_jgysbgcjsj;
    //竣工验收时间
    protected FormSelectView fsv_jgyssjh;

    /**
     * Only editUi reads this flag. A subclass must set it to true, or it must be set before init
     * runs, for the fields to stay clickable; the false default locks the form.
     */
    protected boolean isEdit = false;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_bridge_plan_edit_accep;
    }

    @Override
    public void initFindView() {
        // Binds each widget from the layout given by setContentViewId. Every later method
        // dereferences these fields, so they stay null until this has run.
        fsv_jcbgcjsj = findView(R.id.fsv_jcbgcjsj);
        fev_dsfjcdw = findView(R.id.fev_dsfjcdw);
        fsv_qmxwcyf = findView(R.id.fsv_qmxwcyf);
        fsv_jgyssj = findView(R.id.fsv_jgyssj);
        fsv_jgysbgcjsj = findView(R.id.fsv_jgysbgcjsj);
        fsv_jgyssjh = findView(R.id.fsv_jgyssjh);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // Each date field gets its own guard wrapper that forwards to this fragment's onClick. The
        // text field is left out because it has no picker.
        fsv_jcbgcjsj.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_qmxwcyf.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_jgyssj.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_jgysbgcjsj.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_jgyssjh.setOnClickListener(new NoDoubleClickLisetener(this));
        // This must come after the listeners are attached. In read-only mode editUi clears them,
        // so calling it first would leave the pickers reachable.
        editUi();

    }

    protected void editUi() {
        // When isEdit is true nothing changes here, so the listeners attached in initView stay in
        // place.
        if (!isEdit) {
            fsv_jcbgcjsj.setOnClickListener(null);
            fsv_qmxwcyf.setOnClickListener(null);
            fsv_jgyssj.setOnClickListener(null);
            fsv_jgysbgcjsj.setOnClickListener(null);
            fsv_jgyssjh.setOnClickListener(null);
            // Besides losing its listener, each widget is passed false, false, through isSelect
            // or, for the text field, through setEnter.
            fsv_jcbgcjsj.isSelect(false, false);
            fev_dsfjcdw.setEnter(false, false);
            fsv_qmxwcyf.isSelect(false, false);
            fsv_jgyssj.isSelect(false, false);
            fsv_jgysbgcjsj.isSelect(false, false);
            fsv_jgyssjh.isSelect(false, false);

        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids not listed fall through without action.
        switch (view.getId()) {
            // Every case calls selectTimeShow with identical arguments, and only the field written
            // by the callback differs.
            case R.id.fsv_jcbgcjsj:
                //监测报告出具时间
                selectTimeShow(false, false, false, null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long millseconds) {
                                // The picked time in milliseconds is formatted with the yyyy-MM-dd
                                // pattern, so the time of day is dropped and only the date string
                                // is stored.
                                fsv_jcbgcjsj.setValue(DateTimeUtil.longToString(millseconds, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_qmxwcyf:
                //全面详文册验分
                selectTimeShow(false, false, false, null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long millseconds) {
                                fsv_qmxwcyf.setValue(DateTimeUtil.longToString(millseconds, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_jgyssj:
                //监工验收日期
                selectTimeShow(false, false, false, null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long millseconds) {
                                fsv_jgyssj.setValue(DateTimeUtil.longToString(millseconds, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_jgysbgcjsj:
                //监工验收报告出具时间
                selectTimeShow(false, false, false, null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long millseconds) {
                                fsv_jgysbgcjsj.setValue(DateTimeUtil.longToString(millseconds, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_jgyssjh:
                // Same flow for the completion acceptance date, which fills the last field.
                selectTimeShow(false, false, false, null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long millseconds) {
                                fsv_jgyssjh.setValue(DateTimeUtil.longToString(millseconds, "yyyy-MM-dd"));
                            }
                        });
                break;
        }
    }

    /**
     * Writes into the caller's map and returns that same map, overwriting any entries under these
     * six keys. Each value is whatever its widget currently holds, including fields left unfilled.
     */
    public Map getRequestMap(Map map) {
        map.put("detectionTime", fsv_jcbgcjsj.getValue());
        map.put("otherDetection", fev_dsfjcdw.getValue());
        map.put("verificationTime", fsv_qmxwcyf.getValue());
        //监工验收时间
        map.put("projectCheckTime", fsv_jgyssj.getValue());
        //监工验收报告的出具日期。
        map.put("examiningReportTime", fsv_jgysbgcjsj.getValue());
        //竣工验收时间
        map.put("acceptanceTime", fsv_jgyssjh.getValue());
        return map;
    }
}
