/*
 * Lets the user pick one next handling node and one or more admin users under it, then hands both
 * back to the calling activity as a result. init reads the intent extras, and data() chooses one
 * of three EventServiceManage requests by type; each request fills the first list from the
 * response's node list. Tapping a node loads that node's users into the second list and sets
 * typeLv to 2, which shows the second panel. Tapping users toggles them in
 * selectNextAdminUserList, and the OK button checks both selections before finishing with
 * objectResultCode. A shared StatusLayoutManager switches between loading, empty, error and
 * content views, and reruns data() when the user retries.
 */
package com.pelvetec.lz.main.activity.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.event.EventUploadReportObjectAdapter;
import com.pelvetec.lz.adapter.event.EventUploadReportObjectNodeAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.incident.EventReportObjectList;
import com.pelvetec.lz.model.incident.NextAdminUserList;
import com.pelvetec.lz.model.incident.NextNodeList;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Listens for clicks on its own header rows and button, and for item taps from both adapters, so
 * every selection event is handled by this activity's fields.
 */
public class EventUploadReportObjectActivity extends BaseActivity implements OnNoDoubleClickLisetener, EventUploadReportObjectAdapter.OnItemListener, EventUploadReportObjectNodeAdapter.OnItemListener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private RecyclerView rvType;
    private RecyclerView rvType2;
    private TextView tvFirst;
    private TextView tvSecond;
    private Button btnOk;
    private ConstraintLayout clChild;
    private ConstraintLayout clType;
    private ConstraintLayout clType2;
    private ImageView ivIsSelect;
    private ImageView ivIsSelect2;
    //第一列数据，用的后台接口返回的
    private List<NextNodeList> firstObjectList = new ArrayList<>();
    //第二列数据；
    private List<NextAdminUserList> nodeObjectList = new ArrayList<>();

    /**
     * The first adapter shows nodes and calls onCheck; the second shows the chosen node's users
     * and calls onNodeCheck.
     */
    private EventUploadReportObjectAdapter objectAdapter;
    private EventUploadReportObjectNodeAdapter objectNodeAdapter;

    private EventReportObjectList eventReportObjectList;
    //选择的第一列
    private NextNodeList selectNextNode;
    //选择的第二列
    private List<NextAdminUserList> selectNextAdminUserList = new ArrayList<>();
    //当前选择到的列表
    private int typeLv;

    /**
     * These values are read from the launching intent in init; a missing int extra falls back to
     * 0.
     */
    private int eventId;
    private int eventLevel;
    /**
     * Only passed on to the approval request in getApproveEventObject.
     */
    private int nextUserCount;
    private String type;

    /**
     * Only updateNewInstent supplies this; getEventObject refuses to load without it.
     */
    private String rdSectionCode;
    private StatusLayoutManager statusLayoutManager;
    /**
     * The caller should match objectRequestCode when newInstent was used, and check for
     * objectResultCode, which resultType sets on success.
     */
    public static final int objectRequestCode = 2007;
    public static final int objectResultCode = 1008;

    /**
     * The context must be an AppCompatActivity, or the cast throws ClassCastException. This
     * launcher passes no rdSectionCode, so with a type that matches neither string in data() the
     * load ends on the error layout.
     */
    public static void newInstent(Context packageContext, int eventId, int eventLevel, int NextUserCount, String type) {
        Intent intent = new Intent(packageContext, EventUploadReportObjectActivity.class);
        intent.putExtra("eventId", eventId);
        intent.putExtra("eventLevel", eventLevel);
        intent.putExtra("NextUserCount", NextUserCount);
        intent.putExtra("type", type);
        ((AppCompatActivity) packageContext).startActivityForResult(intent, objectRequestCode);
    }
    /**
     * Passes no type, so data() always takes the getEventObject branch, which needs rdSectionCode.
     * The result still comes back with objectResultCode, under the request code the caller chose.
     */
    public static void updateNewInstent(Context packageContext, int  eventLevel, String rdSectionCode, int code) {
        Intent intent = new Intent(packageContext, EventUploadReportObjectActivity.class);
        intent.putExtra("rdSectionCode", rdSectionCode);
        intent.putExtra("eventLevel", eventLevel);
        ((AppCompatActivity) packageContext).startActivityForResult(intent, code);
    }
    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eventupload_object_select;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        rvType = findView(R.id.rv_child);
        rvType2 = findView(R.id.rv_child2);
        tvFirst = findView(R.id.tv_select_name);
        tvSecond = findView(R.id.tv_select_name2);
        btnOk = findView(R.id.tv_paifa);
        clChild = findView(R.id.cl_child);
        clType = findView(R.id.cl_type);
        clType2 = findView(R.id.cl_type2);
        ivIsSelect = findView(R.id.iv_is_select);
        ivIsSelect2 = findView(R.id.iv_is_select2);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A null type or rdSectionCode stays null here, and data() and getEventObject test for
        // that.
        eventId = getIntent().getIntExtra("eventId", 0);
        eventLevel = getIntent().getIntExtra("eventLevel", 0);
        rdSectionCode = getIntent().getStringExtra("rdSectionCode");
        nextUserCount = getIntent().getIntExtra("NextUserCount", 0);
        type = getIntent().getStringExtra("type");
        // initRecycle must run before data(), because it builds statusLayoutManager, which every
        // load path uses. initUI only touches views, so it can run first.
        initUI();
        initRecycle();
        data();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.select_event_handler));
        // Start at level 1, where only the node column is shown and the user panel is hidden.
        typeLv = 1;
        updateUiToType(typeLv);
        clType.setOnClickListener(new NoDoubleClickLisetener(this));
        clType2.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void data() {
        // Only the approval path shows the loading view here; getEventObject shows its own, and
        // the new-task path keeps whatever state is already showing. Retries from the status
        // layout always show loading before calling data().
        if (type != null && "审批派发".equals(type)) {
            statusLayoutManager.showLoadingLayout();
            getApproveEventObject();
        } else if (type != null && "总路长新派发".equals(type)) {

            getNewTaskEventObject();
        } else {
            getEventObject();
        }
    }

    private void initRecycle() {
        // Both adapters start on the activity's list instances. nodeObjectList is later refilled
        // in place, but firstObjectList is replaced by the response list before updateAll is
        // called.
        objectAdapter = new EventUploadReportObjectAdapter(instance, R.layout.road_recycle_item_upload_object, firstObjectList);
        rvType.setLayoutManager(new LinearLayoutManager(instance));
        rvType.setItemAnimator(new DefaultItemAnimator());
        rvType.setAdapter(objectAdapter);
        objectAdapter.setOnItemListener(this);
        objectNodeAdapter = new EventUploadReportObjectNodeAdapter(instance, R.layout.road_recycle_item_upload_object, nodeObjectList);
        rvType2.setLayoutManager(new LinearLayoutManager(instance));
        rvType2.setItemAnimator(new DefaultItemAnimator());
        rvType2.setAdapter(objectNodeAdapter);
        objectNodeAdapter.setOnItemListener(this);
        // All three retry buttons (empty, error, custom) do the same thing: show loading and run
        // the current type's request again.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.stateLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                data();
            }

            @Override
            public void onErrorChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                data();
            }

            @Override
            public void onCustomerChildClick(View view) {
                statusLayoutManager.showLoadingLayout();
                data();
            }
        }).build();
    }

    //上报上下级的接口
    private void getEventObject() {
        // A null or empty section code skips the request and goes straight to the error view.
        if (rdSectionCode == null ||rdSectionCode.isEmpty()) {
            statusLayoutManager.showErrorLayout();
            return;
        }
        statusLayoutManager.showLoadingLayout();
        EventServiceManage.upwardAndDownPoewr(getClass().getSimpleName(), eventLevel,rdSectionCode, new HttpResultSubscriber<HttpResult<EventReportObjectList>>() {
            @Override
            public void onSucceed(HttpResult<EventReportObjectList> listHttpResult) {
                // An empty node list is normally shown as the empty view. When the result's
                // isDatabase flag is set, it is instead sent to error with code 1002, which shows
                // the error view and a toast.
                if (listHttpResult.getData() == null || listHttpResult.getData().getNextNodeList().isEmpty()) {
                    if (listHttpResult.isDatabase() && listHttpResult.getData().getNextNodeList().isEmpty()) {
                        error(new ExceptionHandle.ResponeThrowable(new Throwable(), 1002));
                    } else {
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    // Keeps the whole response, then shows its node list in the first column.
                    eventReportObjectList = listHttpResult.getData();
                    firstObjectList = listHttpResult.getData().getNextNodeList();
                    statusLayoutManager.showSuccessLayout();
                    objectAdapter.updateAll(firstObjectList);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // Unlike the other two requests, this one also shows a toast with the error
                // message.
                super.error(throwable);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    private void getApproveEventObject() {
        EventServiceManage.isPaiFa(getClass().getSimpleName(), eventId, nextUserCount,eventLevel, new HttpResultSubscriber<HttpResult<EventReportObjectList>>() {
            @Override
            public void onSucceed(HttpResult<EventReportObjectList> eventReportObjectListHttpResult) {
                succeed(eventReportObjectListHttpResult);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    //获取总路长上报的管理端上下级列表
    private void getNewTaskEventObject() {
        EventServiceManage.getNewTaskReportObject(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<EventReportObjectList>>() {
            @Override
            public void onSucceed(HttpResult<EventReportObjectList> eventReportObjectListHttpResult) {
                succeed(eventReportObjectListHttpResult);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                statusLayoutManager.showErrorLayout();
            }
        });
    }


    /**
     * Shared by the approval and new-task requests. A null payload or an empty node list shows the
     * empty view; otherwise the node list goes into the first column.
     */
    private void succeed(HttpResult<EventReportObjectList> listHttpResult) {
        if (listHttpResult.getData() == null || listHttpResult.getData().getNextNodeList().isEmpty()) {
            statusLayoutManager.showEmptyLayout();
        } else {
            eventReportObjectList = listHttpResult.getData();
            firstObjectList = listHttpResult.getData().getNextNodeList();
            statusLayoutManager.showSuccessLayout();
            objectAdapter.updateAll(firstObjectList);
        }
    }

    //列表显隐
    private void updateUiToType(int type) {
        // Level 1 shows the chosen node name (or a prompt), resets the second label and hides
        // clChild. It does not clear the selected users. Level 2 shows clChild and lists the
        // chosen users.
        switch (type) {
            case 1:
                if (selectNextNode == null) {
                    tvFirst.setText(CommonUtils.getResString(R.string.please_select_single_choice));
                } else {
                    tvFirst.setText(selectNextNode.getNodeName());
                }
                tvSecond.setText("请选择");
                clChild.setVisibility(View.GONE);
                break;
            case 2:
                // Joins display names with commas: with "A" then "B" selected, the label reads
                // "A,B". With none selected it falls back to the prompt below.
                String node = "";
                for (NextAdminUserList nextAdminUserList : selectNextAdminUserList) {
                    if (node.isEmpty()) {
                        node = nextAdminUserList.getDisplayName();
                    } else {
                        node = node + "," + nextAdminUserList.getDisplayName();
                    }
                }
                if (node.isEmpty()) {
                    node = "请选择";
                }

                tvSecond.setText(node);
                clChild.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void resultType() {
        // Both a node and at least one user are required; otherwise only a toast is shown and the
        // activity stays open.
        if (selectNextNode == null || selectNextAdminUserList == null || selectNextAdminUserList.isEmpty()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_a_processor));
        } else {
            Intent intent = new Intent();
            intent.putExtra("object", selectNextNode);
            // The ArrayList is cast so putExtra takes the Serializable overload; the caller reads
            // it back under "objectNode".
            intent.putExtra("objectNode", (Serializable) selectNextAdminUserList);
            setResult(objectResultCode, intent);
            baseFinish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_type:
                // Each header row hides or shows its own list and swaps the add and jian icons to
                // match. This is separate from the typeLv level.
                if(rvType.getVisibility() == View.VISIBLE){
                    rvType.setVisibility(View.GONE);
                    ivIsSelect.setImageResource(R.mipmap.add);
                }else{
                    rvType.setVisibility(View.VISIBLE);
                    ivIsSelect.setImageResource(R.mipmap.jian);
                }
                break;
            case R.id.cl_type2:
                if(rvType2.getVisibility() == View.VISIBLE){
                    rvType2.setVisibility(View.GONE);
                    ivIsSelect2.setImageResource(R.mipmap.add);
                }else{
                    rvType2.setVisibility(View.VISIBLE);
                    ivIsSelect2.setImageResource(R.mipmap.jian);
                }
                break;
            case R.id.tv_paifa:
                resultType();
                break;
        }
    }

    @Override
    public void onCheck(View view, int position, NextNodeList bean, boolean isCheck) {
        // Choosing a node always clears the user selection and the second list first, so users
        // from an earlier node are never carried over.
        objectAdapter.setSelect(bean, firstObjectList);
        selectNextNode = bean;
        selectNextAdminUserList.clear();
        nodeObjectList.clear();
        objectNodeAdapter.cleanSelect();
        // A node with no admin users stays at level 1 with an empty second list. Otherwise its
        // users fill the second list and the UI moves to level 2.
        if (selectNextNode == null || selectNextNode.getNextAdminUserList().isEmpty()) {
            objectNodeAdapter.updateAll(nodeObjectList);
            typeLv = 1;
            updateUiToType(typeLv);
        } else {
            nodeObjectList.addAll(selectNextNode.getNextAdminUserList());
            objectNodeAdapter.updateAll(nodeObjectList);
            typeLv = 2;
            updateUiToType(typeLv);
        }
    }

    @Override
    public void onNodeCheck(View view, int position, NextAdminUserList bean, boolean isCheck) {
        // Checks whether an entry with the same id is already selected. If so, remove(bean) is
        // called; if not, bean is appended. Each tap flips that user's selection.
        boolean isSave = false;
        for (NextAdminUserList nextAdminUserList : selectNextAdminUserList) {
            if (nextAdminUserList.getId() == bean.getId()) {
                isSave = true;
                break;
            }
        }
        if (isSave) {
            selectNextAdminUserList.remove(bean);
        } else {
            selectNextAdminUserList.add(bean);
        }
        // Any user tap keeps the UI at level 2 and refreshes the joined names label.
        typeLv = 2;
        updateUiToType(typeLv);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen at any level. Returning true marks every menu
        // item as handled.
        if (item.getItemId() == android.R.id.home) {
            baseFinish();
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and handed to backHome, so the default handling
        // only runs for other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backHome() {
        // At level 1 the screen closes with no result set. At level 2 it goes back to level 1,
        // hiding the user panel but keeping the current selections.
        if (typeLv == 1) {
            baseFinish();
        } else if (typeLv == 2) {
            typeLv = 1;
            updateUiToType(typeLv);
        }
    }
}
