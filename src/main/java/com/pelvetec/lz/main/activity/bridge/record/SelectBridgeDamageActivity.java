/*
 * Lets the user pick damage types for one part of a bridge damage form and returns the choice to
 * the caller. start passes the form and its position. The form's damage-type children become the
 * list shown, with the empty layout used when there are none. On confirm, onClick reads isSelect
 * from the same child objects the adapter was given, builds a semicolon-joined id string, and
 * returns the form, the unchanged position and that string with resultCode.
 */
package com.pelvetec.lz.main.activity.bridge.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.bridge.SelectBridgeDamageAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.bridge.BridgeDamageChild;
import com.pelvetec.lz.model.bridge.BridgeDamageForm;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class SelectBridgeDamageActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Result extra keys: SELECT carries the form, POSITION carries the echoed position, and
     * SELECT_SORT carries the joined ids.
     */
    public static final String SELECT = "SELECT";
    public static final String POSITION = "POSITION";
    public static final String SELECT_SORT = "SELECT_SORT";

    /**
     * requestCode goes to startActivityForResult in start, and resultCode is set when the user
     * confirms.
     */
    public static final int requestCode = 506;
    public static final int resultCode = 507;

    private Toolbar toolbar;
    private Button btnOk;
    private TextView tvFath;
    private TextView toolbatTitle;
    private RecyclerView rvList;

    private SelectBridgeDamageAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    private List<BridgeDamageChild> damageList = new ArrayList<>();

    private BridgeDamageForm damageForm;
    /**
     * The caller's position, read back as -1 when the extra is absent. It is returned unchanged
     * under POSITION.
     */
    private Integer position;

    public static void start(Activity activity, Integer position, BridgeDamageForm damageForm) {
        Intent intent = new Intent(activity, SelectBridgeDamageActivity.class);
        intent.putExtra("damageForm", damageForm);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_select_bridge_damage;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        tvFath = findView(R.id.tv_fath);
        rvList = findView(R.id.rv_list);
        toolbatTitle = findView(R.id.toolbar_title);
        btnOk = findView(R.id.btn_ok);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initUI();
        initRecycle();
    }

    /**
     * damageForm must be present, since this method and initUI dereference it without a check.
     */
    private void getIntentData() {
        damageForm = getIntent().getParcelableExtra("damageForm");
        position = getIntent().getIntExtra("position", -1);
        // The list shown and the form's own list are the same object, so selection flags set on
        // the shown children are visible through damageForm.
        damageList = damageForm.getDamageTypeList();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, "缺损类型");
        // The part name from the form labels which part the damage types belong to.
        tvFath.setText(damageForm.getPartName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        adapter = new SelectBridgeDamageAdapter(instance, R.layout.road_recycle_item_select_bridge_damage, damageList);
        rvList.setAdapter(adapter);
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelayout)).build();
        // A null or empty list shows the empty layout, and otherwise the list content is shown.
        if (damageList != null && !damageList.isEmpty()) {
            statusLayoutManager.showSuccessLayout();
        } else {
            statusLayoutManager.showEmptyLayout();
        }
        adapter.updateAll(damageList);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            // Joins the ids of the selected children with semicolons, as BridgeDamageForm reads
            // them back, for example ids 3 and 7 give "3;7". With nothing selected the result is "",
            // since the trailing semicolon is removed only when something was appended.
            StringBuffer sortStr = new StringBuffer();
            // Guards against a form with no damage-type list, which returns an empty selection
            // string.
            if (damageForm.getDamageTypeList() != null) {
                for (BridgeDamageChild damageChild : damageForm.getDamageTypeList()) {
                    if (damageChild.isSelect()) {
                        sortStr.append(damageChild.getId() + ";");
                    }
                }
            }
            if (sortStr.length() > 0) {
                sortStr.deleteCharAt(sortStr.length() - 1);
            }
            Intent intent = new Intent();
            // The form returned is the instance received in the intent, carrying the select flags
            // of its children.
            intent.putExtra(SELECT, damageForm);
            intent.putExtra(POSITION, position);
            intent.putExtra(SELECT_SORT, sortStr.toString());
            setResult(resultCode, intent);
            baseFinish();
        }
    }

}
