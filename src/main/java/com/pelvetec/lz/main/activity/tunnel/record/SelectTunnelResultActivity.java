/*
 * Shows the judgement results of one TunnelContentChild, and when OK is pressed returns that child
 * along with both indexes passed to start(). init() reads the extras and sets up the toolbar and
 * list. data() then makes sure the result list ends with exactly one "enter_code" entry before
 * showing it. Both position and childPosition default to -1 when their extras are missing, and
 * both are echoed back unchanged.
 */
package com.pelvetec.lz.main.activity.tunnel.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.tunnel.SelectTunnelResultAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.tunnel.TunnelContentChild;
import com.pelvetec.lz.model.tunnel.TunnelResultChild;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class SelectTunnelResultActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    public final static String SELECT = "SELECT";
    public final static String POSITION = "POSITION";
    /**
     * Result extra echoing the child index given to start(), while POSITION carries the parent
     * index.
     */
    public final static String CHILDPOSITION = "CHILDPOSITION";
    public final static int requestCode = 10005;
    public final static int resultCode = 10006;
    private TextView toolbatTitle;
    private Toolbar toolbar;
    private RecyclerView rvList;
    private TextView tvFath;
    private Button btnOk;
    private SelectTunnelResultAdapter adapter;
    /**
     * Replaced in data() by the child's own result list; the adapter is created with this initial
     * empty list.
     */
    private List<TunnelResultChild> damageList = new ArrayList<>();
    private StatusLayoutManager statusLayout;
    private TunnelContentChild damageForm;
    private Integer position;
    private Integer childPosition;

    /**
     * position and childPosition pass through unchanged and come back on OK under POSITION and
     * CHILDPOSITION.
     */
    public static void start(Activity context, Integer position, Integer childPosition, TunnelContentChild damageForm) {
        Intent starter = new Intent(context, SelectTunnelResultActivity.class);
        starter.putExtra("damageForm", damageForm);
        starter.putExtra("position", position);
        starter.putExtra("childPosition", childPosition);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_select_tunnel_result;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        tvFath = findView(R.id.tv_fath);
        rvList = findView(R.id.rv_list);
        toolbatTitle = findView(R.id.toolbar_title);
        btnOk = findView(R.id.btn_ok);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        damageForm = getIntent().getParcelableExtra("damageForm");
        position = getIntent().getIntExtra("position", -1);
        childPosition = getIntent().getIntExtra("childPosition", -1);

        // initUI reads damageForm, so the extras must be read first, and initRecycle must run
        // before data() because data() uses adapter and statusLayout.
        initUI();

        initRecycle();

        data();
    }

    private void data() {
        // The list is set back on the child (a child without results gives a new one), so the
        // appended entry below becomes part of the object returned on OK.
        damageList = damageForm.getExamine();
        // 末尾追加一项 "enter_code"，已存在则不重复添加
        if (damageList.isEmpty() || !damageList.get(damageList.size() - 1).getCriterion().equals("enter_code")) {
            // Example: results [A, B] become [A, B, enter_code], while reopening with [A, B,
            // enter_code] leaves the list as it is.
            damageList.add(new TunnelResultChild("enter_code"));
        }
        damageForm.setExamine(damageList);
        adapter.updateAll(damageList);
        // The success view is shown without a check, since the list now always holds at least the
        // appended entry.
        statusLayout.showSuccessLayout();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, "判定结论");
        tvFath.setText(damageForm.getExamineContent());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        // damageList is still the initial empty list at this point; data() later pushes the
        // child's list through updateAll.
        adapter = new SelectTunnelResultAdapter(instance, R.layout.road_recycle_item_select_tunnel_result, damageList);
        rvList.setAdapter(adapter);
        statusLayout = StatusLayoutManageUtils.customStatusLayout(findView(R.id.rv_list)).build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                Intent intent = new Intent();
                intent.putExtra(SELECT, damageForm);
                intent.putExtra(POSITION, position);
                // The child index is echoed back as read in init(), or -1 if that extra was
                // missing.
                intent.putExtra(CHILDPOSITION, childPosition);
                setResult(resultCode, intent);
                baseFinish();
                break;
        }
    }
}
