/*
 * Shows the details of an under-construction project passed in the launching intent, with element
 * 0 of its progress list and of its concealment list in two summary views. Only the project's
 * creator sees the buttons that open UnderAddProgerssActivity and UnderAddHiddenActivity for
 * result. The entries those screens return are added to the in-memory project and shown, and they
 * set isAdd so that a back press returns resultCode to the caller. The "more" links open full list
 * screens built from the project's current lists.
 */
package com.pelvetec.lz.main.activity.construct.under;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.construct.under.view.HiddenManageView;
import com.pelvetec.lz.main.activity.construct.under.view.ManageMoreListenerImp;
import com.pelvetec.lz.main.activity.construct.under.view.ProgressManageView;
import com.pelvetec.lz.main.activity.construct.under.view.UnderInfoView;
import com.pelvetec.lz.main.activity.event.locate.LocateInfoActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.constuct.under.ConstuctHiddenInfo;
import com.pelvetec.lz.model.constuct.under.ConstuctProgressInfo;
import com.pelvetec.lz.model.constuct.under.UnderConstuctInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 在建项目 -  详情
 */
public class UnderConstuctInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ProgressManageView pbView;
    private UnderInfoView underInfoView;
    private HiddenManageView hiddenView;
    private Button btnAddHidden;
    private Button btnAddPb;
    private ConstraintLayout clBottombtn;
    private RelativeLayout rlLocate;
    private UnderConstuctInfo underConstuctInfo;
    /**
     * Set when either add screen returns its success code; read only in onBackPressed.
     */
    private boolean isAdd;
    private List<ConstuctHiddenInfo> constuctHiddenInfos;
    private List<ConstuctProgressInfo> constuctProgressInfos;
    /**
     * Request 203 and result 204 are the codes this screen is launched with and reports on a back
     * press after an add.
     */
    public static final int requestCode = 203;
    public static final int resultCode = 204;

    public static void startIntent(Activity activity, UnderConstuctInfo underConstuctInfo) {
        Intent intent = new Intent(activity, UnderConstuctInfoActivity.class);
        intent.putExtra("underConstuctInfo", underConstuctInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_road_constuct_under_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);

        pbView = findView(R.id.newPgManageView);
        underInfoView = findView(R.id.UnderInfoView);
        hiddenView = findView(R.id.hiddenManageView);

        btnAddHidden = findView(R.id.btn_add_hidden);
        btnAddPb=findView(R.id.btn_add_pb);
        clBottombtn=findView(R.id.cl_bottombtn);
        rlLocate=findView(R.id.prl_locate);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        underConstuctInfo = getIntent().getParcelableExtra("underConstuctInfo");
        initUI();
    }

    /**
     * The click listeners are wired before the null check, so the toolbar and buttons respond even
     * when the extra is missing; the data views are filled only when a project is present.
     */
    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.construction_project_under));

        pbView.setMoreListener(pbMoreClick);
        hiddenView.setMoreListener(hiddenMoreClick);
        btnAddPb.setOnClickListener(new NoDoubleClickLisetener(this));
        btnAddHidden.setOnClickListener(new NoDoubleClickLisetener(this));
        rlLocate.setOnClickListener(new NoDoubleClickLisetener(this));

        if(underConstuctInfo==null){
            return;
        }
        //只有创建人可以新增进度和隐患
        if(underConstuctInfo.getCreateUserId().equals(DemoCache.getUserid()+"")){
            clBottombtn.setVisibility(View.VISIBLE);
        }else {
            clBottombtn.setVisibility(View.GONE);
        }



        underInfoView.setData(underConstuctInfo);
        constuctProgressInfos = underConstuctInfo.getProgressList();
        // Each summary view is hidden when its list is empty; otherwise it shows element 0 flagged
        // as new.
        if(constuctProgressInfos.isEmpty()){
            pbView.setVisibility(View.GONE);
        }else {
            pbView.setVisibility(View.VISIBLE);
            pbView.setData(constuctProgressInfos.get(0));
            pbView.setIsNew(true);
        }
        constuctHiddenInfos = underConstuctInfo.getConcealmentList();
        if(constuctHiddenInfos.isEmpty()){
            hiddenView.setVisibility(View.GONE);
        }else {
            hiddenView.setVisibility(View.VISIBLE);
            hiddenView.setData(constuctHiddenInfos.get(0));
            hiddenView.setIsNew(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_pb:
                UnderAddProgerssActivity.startIntent(instance, underConstuctInfo);
                break;
            case R.id.btn_add_hidden:
                UnderAddHiddenActivity.startIntent(instance, underConstuctInfo, UnderAddHiddenActivity.UnderInfo);
                break;
            case R.id.prl_locate:
                //位置坐标
                LocateInfoActivity.startIntent(instance, true, CommonUtils.getResString(R.string.location), underConstuctInfo.getMapAxis(), underConstuctInfo.getPosition(),"");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity; if nothing was added, the
        // caller gets no 204.
        if(isAdd){
            setResult(resultCode);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both add screens follow the same pattern: set isAdd, read the returned entry, append it
        // to the project and show it in the summary view. A matching result code that carries no
        // entry finishes this screen instead.
        if(requestCode==UnderAddProgerssActivity.requestCode && resultCode==UnderAddProgerssActivity.resultCode){
            isAdd=true;
          ConstuctProgressInfo progressInfo=(ConstuctProgressInfo)data.getParcelableExtra(UnderAddProgerssActivity.resultUnderProgressInfo);
          if(progressInfo!=null){
              underConstuctInfo.addProgerss(progressInfo);
              //显示新添加的进度
              pbView.setVisibility(View.VISIBLE);
              pbView.setData(progressInfo);
              pbView.setIsNew(true);
          }else {
              baseFinish();
          }
        }else if(requestCode==UnderAddHiddenActivity.requestCode && resultCode==UnderAddHiddenActivity.resultCode){
            isAdd=true;
            // The hidden-entry screen returns its entry under the literal key "HiddenInfo".
            ConstuctHiddenInfo info=(ConstuctHiddenInfo) data.getParcelableExtra("HiddenInfo");
            if(info!=null){
                underConstuctInfo.addConcealment(info);
                hiddenView.setVisibility(View.VISIBLE);
                hiddenView.setData(info);
                hiddenView.setIsNew(true);
            }else {
                baseFinish();
            }
      }
    }

    /**
     * These listeners read the project's lists at click time, so the list screens include entries
     * appended in onActivityResult.
     */
    ManageMoreListenerImp pbMoreClick = new ManageMoreListenerImp() {
        @Override
        public void onMoreClick(View v) {
            ProgressManageActivity.startIntent(instance, underConstuctInfo.getProgressList());
        }
    };

    ManageMoreListenerImp hiddenMoreClick = new ManageMoreListenerImp() {
        @Override
        public void onMoreClick(View v) {
            HiddenManageActivity.startIntent(instance, underConstuctInfo.getConcealmentList());
        }
    };


}
