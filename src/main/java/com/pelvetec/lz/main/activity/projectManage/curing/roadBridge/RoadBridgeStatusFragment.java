/*
 * Shows and edits the current-state values of a road-bridge record: a year (nowRebuildYear),
 * nowLength, nowWidth, nowRating, and a yes/no nowFlood. init gives the yes/no picker its options
 * and runs editUi. editUi either locks every widget or, when editing, makes the year field open a
 * time picker, then loads the bean. nowFlood is an Integer in the bean and in the request,
 * translated to and from 是/否 here, while the other four pass through as strings.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.roadBridge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.curing.roadBridge.RoadBridgeBean;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.Map;

/**
 * 路桥现状
 */

public class RoadBridgeStatusFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    protected FormSelectView fsv_xjnd;
    protected FormSelectView fsv_sfms;
    protected FormEditextView fev_cd;
    protected FormEditextView fev_kd;
    protected FormEditextView fev_pddj;
    protected boolean isEdit;
    /**
     * May be null; then editUi returns after the lock step and every widget, including fsv_sfms,
     * stays empty.
     */
    protected RoadBridgeBean info;

    public RoadBridgeStatusFragment() {
    }

    public RoadBridgeStatusFragment(boolean isEdit, RoadBridgeBean info) {
        this.isEdit = isEdit;
        this.info = info;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_road_bridge_edit_status;
    }

    @Override
    public void initFindView() {

        fsv_xjnd = findView(R.id.fsv_xjnd);
        fsv_sfms = findView(R.id.fsv_sfms);
        fev_cd = findView(R.id.fev_cd);
        fev_kd = findView(R.id.fev_kd);
        fev_pddj = findView(R.id.fev_pddj);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // Only fsv_sfms gets an option list; fsv_xjnd is filled from the time picker in onClick
        // instead.
        fsv_sfms.setDataList(new String[]{"是", "否"});
        editUi();
    }

    protected void editUi() {
        if (!isEdit) {
            fsv_xjnd.isSelect(false,false);
            fev_cd.setEnter(false,false);
            fev_kd.setEnter(false,false);
            fev_pddj.setEnter(false,false);
            fsv_sfms.isSelect(false,false);
        } else {
            // The listener is attached only in edit mode, so in read mode the year field never
            // opens the picker. Clicks are routed to this fragment's onClick.
            fsv_xjnd.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        if (info == null) {
            return;
        }
        fsv_xjnd.setValue(StringUtil.strEmptyBackLine(info.getNowRebuildYear(), isEdit));
        fev_cd.setValue(StringUtil.strEmptyBackLine(info.getNowLength(), isEdit));
        fev_kd.setValue(StringUtil.strEmptyBackLine(info.getNowWidth(), isEdit));
        fev_pddj.setValue(StringUtil.strEmptyBackLine(info.getNowRating(), isEdit));
        String value = "";
        // Example: nowFlood 1 shows 是, and any other non-null value, such as 2 or 0, shows 否. null
        // shows an empty string when editing or "-" when read-only.
        if(info.getNowFlood()==null){
          value = isEdit ? "" : "-";
        }else{
            value = info.getNowFlood() == 1 ? "是" : "否";
        }
        // Set directly rather than through strEmptyBackLine, because the null case is already
        // handled above.
        fsv_sfms.setValue(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fsv_xjnd:
                selectTimeShow(true, true, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long selectTime) {
                        // The picked time is formatted with "yyyy", so the field holds only the
                        // year digits.
                        fsv_xjnd.setValue(DateTimeUtil.longToString(selectTime ,"yyyy"));
                    }
                });
        }
    }

    /**
     * Writes all five keys into the caller's map and returns that same map.
     */
    public Map getRequestMap(Map map) {
        map.put("nowRebuildYear", StringUtil.getStrEmptyBack(fsv_xjnd.getValue()));
        map.put("nowLength", StringUtil.getStrEmptyBack(fev_cd.getValue()));
        map.put("nowWidth", StringUtil.getStrEmptyBack(fev_kd.getValue()));
        map.put("nowRating", StringUtil.getStrEmptyBack(fev_pddj.getValue()));
        // Inverse of the editUi mapping: 是 becomes 1, any other non-empty text becomes 2, and
        // empty becomes null, which is still put under nowFlood. So a stored 0 displays as 否 and
        // is saved back as 2.
        Integer nowFlood = !fsv_sfms.getValue().isEmpty() ? (fsv_sfms.getValue().equals("是") ? 1 : 2) : null;
        map.put("nowFlood", nowFlood);
        return map;
    }
}
