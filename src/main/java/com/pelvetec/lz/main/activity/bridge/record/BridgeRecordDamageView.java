/*
 * Compound view holding the bridge component damage rows in a RecyclerView, plus a
 * responsible-person text field and a recorder selector. The host activity pushes rows through
 * setDataList and people through setPeopleData, and forwards activity results to selectResult.
 * Tapping a row's type opens SelectBridgeDamageActivity, and that screen's result replaces the row
 * at the same position. getRequestMap writes the rows and people into the submission map.
 */
package com.pelvetec.lz.main.activity.bridge.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.bridge.BridgeRecordDamageAdapter;
import com.pelvetec.lz.model.bridge.BridgeDamageForm;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.curingPeopleSelect.CuringPeopleSelectPopupwindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BridgeRecordDamageView extends ConstraintLayout implements BridgeRecordDamageAdapter.OnFormLintener, OnNoDoubleClickLisetener, CuringPeopleSelectPopupwindow.SelectListener {

    private View view;
    private RecyclerView rvList;
    private FormEditextView fevFzr;
    private FormSelectView fsvJlr;
    private BridgeRecordDamageAdapter adapter;
    /**
     * Shares the object given to setDataList, so a row replaced in selectResult also changes the
     * host activity's damageForms list.
     */
    private List<BridgeDamageForm> formList = new ArrayList<>();
    /**
     * Recorder sent with the record; set by setPeopleData or by the popup through onSelect, and
     * read by getRequestMap.
     */
    private CuringSelectBean selectRecord;


    public BridgeRecordDamageView(Context context) {
        this(context, null, 0);
    }

    public BridgeRecordDamageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BridgeRecordDamageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Created on the first recorder tap and reused afterwards, so its listener is attached only
     * once.
     */
    private CuringPeopleSelectPopupwindow.Builder recordPop;

    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_bridge_record_damage, this);
        inifindView();
        initView();
    }

    private void inifindView() {
        rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        fevFzr = (FormEditextView) view.findViewById(R.id.fev_fzr);
        fsvJlr = (FormSelectView) view.findViewById(R.id.fsv_jrr);
    }

    /**
     * Only users for whom DemoCache.isZGY() is false can open the recorder popup. The host's add
     * mode gives the other users themselves as recorder instead.
     */
    private void initView() {
        fsvJlr.isSelectAndPop(!DemoCache.isZGY(), false);
        if (!DemoCache.isZGY()) {
            fsvJlr.setOnClickListener(new NoDoubleClickLisetener(this));
        }

        initRecycler();
    }

    /**
     * The adapter starts with the empty formList; rows appear only after setDataList.
     */
    private void initRecycler() {
        adapter = new BridgeRecordDamageAdapter(getContext(), R.layout.road_recycle_item_bridge_record_damage, formList);
        rvList.setAdapter(adapter);
        adapter.setOnFormLintener(this);
    }

    public void setDataList(List<BridgeDamageForm> list) {
        formList = list;
        adapter.updateAll(list);
    }

    public void setPeopleData(String fzr, CuringSelectBean selectBean) {
        fevFzr.setValue(fzr);
        selectRecord = selectBean;
        fsvJlr.setValue(selectBean == null ? "" : selectBean.getUsername());
    }

    public boolean isFull() {
        return fsvJlr.isFillIn("请选择记录人");
    }

    /**
     * Re-renders all rows so the adapter's new edit flag takes effect; the recorder selector is
     * not affected.
     */
    public void setEdit(boolean edit) {
        adapter.setEdit(edit);
        adapter.updateAll(formList);
        fevFzr.setEnter(edit);
    }

    public void isShowPeople(boolean show) {
        fsvJlr.setVisibility(show ? View.VISIBLE : View.GONE);
        fevFzr.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * selectRecord is dereferenced here, so setPeopleData or onSelect must have supplied a
     * non-null bean before a submit. The rows go in whole as diseasePart.
     */
    public Map getRequestMap(Map map) {
        map.put("diseasePart", formList);
        map.put("dutyPerson", StringUtil.getStrEmptyBack(fevFzr.getValue()));
        map.put("recordPerson", selectRecord.getUsername());
        map.put("recordPersonId", selectRecord.getUserId());
        return map;
    }

    @Override
    public void onTypeClick(View view, int position, BridgeDamageForm bean) {
        // The row position travels to the picker and back so selectResult can put the edited row
        // in its place; the view's context must be an Activity for the cast.
        SelectBridgeDamageActivity.start((Activity) getContext(), position, bean);
    }


    /**
     * The edited row comes from "SELECT" and its type string from "SELECT_SORT". The row is then
     * written back at "POSITION", which defaults to -1 and is ignored when negative. Only that row
     * is refreshed.
     */
    public void selectResult(int requestCodes, int resultCodes, Intent data) {
        if (requestCodes == SelectBridgeDamageActivity.requestCode && resultCodes == SelectBridgeDamageActivity.resultCode) {
            BridgeDamageForm form = data.getParcelableExtra("SELECT");
            String typeStr = data.getStringExtra("SELECT_SORT");
            form.setDamageType(typeStr);
            int position = data.getIntExtra("POSITION", -1);
            if (position < 0)
                return;
            formList.set(position, form);
            adapter.update(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fsv_jrr:
                if (recordPop == null) {
                    recordPop = new CuringPeopleSelectPopupwindow.Builder(getContext()).setSelectListener(this);
                }
                recordPop.show();
                break;
        }
    }

    @Override
    public void onSelect(CuringSelectBean curingSelectBean) {
        selectRecord = curingSelectBean;
        fsvJlr.setValue(selectRecord.getUsername());
    }
}
