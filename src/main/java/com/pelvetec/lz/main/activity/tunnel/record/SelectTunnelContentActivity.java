/*
 * Shows the examine contents of a TunnelDamageForm passed in through start(), and when OK is
 * pressed returns that same form together with the caller's position. init() reads both extras and
 * then sets up the toolbar, the list and the status view. data() then chooses between the content
 * view and the empty view. The form sent back is the object read from the intent in init().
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
import com.pelvetec.lz.adapter.tunnel.SelectTunnelContentAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.tunnel.TunnelContentChild;
import com.pelvetec.lz.model.tunnel.TunnelDamageForm;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class SelectTunnelContentActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Result extra holding the TunnelDamageForm that was passed in.
     */
    public final static String SELECT = "SELECT";
    /**
     * Result extra echoing the position given to start(), so the caller can tell which entry the
     * returned form belongs to.
     */
    public final static String POSITION = "POSITION";
    public final static int requestCode = 10003;
    public final static int resultCode = 10004;
    private TextView toolbatTitle;
    private Toolbar toolbar;
    private RecyclerView rvList;
    private TextView tvFath;
    private Button btnOk;
    private SelectTunnelContentAdapter adapter;
    private List<TunnelContentChild> damageList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private TunnelDamageForm damageForm;
    private Integer position;

    /**
     * The extras are stored under "damageForm" and "position", the keys init() reads back.
     */
    public static void start(Activity context, Integer position, TunnelDamageForm damageForm) {
        Intent starter = new Intent(context, SelectTunnelContentActivity.class);
        starter.putExtra("damageForm", damageForm);
        starter.putExtra("position", position);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_select_bridge_damage;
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
        // A missing position extra gives -1, which is then returned unchanged on OK.
        position = getIntent().getIntExtra("position", -1);
        // The form extra must be present, because its examine contents become the list shown here.
        damageList = damageForm.getExamineContents();
        initUI();
        initRecycle();
        data();
    }

    private void data() {
        // A null list and an empty list both show the empty view, but the adapter is updated with
        // the list either way.
        if (null != damageList && !damageList.isEmpty()) {
            statusLayoutManager.showSuccessLayout();
        } else {
            statusLayoutManager.showEmptyLayout();
        }
        adapter.updateAll(damageList);
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, "检查内容");
        tvFath.setText(damageForm.getProjectName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // OK is wrapped in NoDoubleClickLisetener, which is given this activity and so reaches
        // onClick below.
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        // damageList already holds the form's list here, because init() reads it before calling
        // this method.
        adapter = new SelectTunnelContentAdapter(instance, R.layout.road_recycle_item_select_bridge_damage, damageList);
        rvList.setAdapter(adapter);
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelayout)).
                //绑定view
                        build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                Intent intent = new Intent();
                // The same form object read in init() is returned, paired with the position from
                // start().
                intent.putExtra(SELECT, damageForm);
                intent.putExtra(POSITION, position);
                setResult(resultCode, intent);
                baseFinish();
                break;
        }
    }
}
