/*
 * Lets the user pick an event type by walking down a type tree level by level, then returns the
 * final node and its full path to the caller through setResult. The tree is fetched once from
 * EventServiceManage, and only its first top-level node seeds the display. eventTypeTressList
 * holds one node per shown level, and eventTypeTressSelectList holds the node chosen at each
 * level. Each choice through typeChildSelect cuts both lists back to that level and opens the next
 * level if the choice has children. The confirm button returns a result only when the last choice
 * is a leaf.
 */
package com.pelvetec.lz.main.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.event.EventUploadTypeAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.incident.EventTypeTree;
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

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class EventUploadTypeActivity extends BaseActivity implements OnNoDoubleClickLisetener, EventUploadTypeAdapter.EventTypeSelectListener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    /**
     * Whole response from the type-tree request. Only its first element is used.
     */
    private List<EventTypeTree> eventTypeTrees = new ArrayList<>();
    /**
     * Nodes whose children are shown as list rows. Index i is the node for level i, and index 0 is
     * the tree's first top-level node.
     */
    private List<EventTypeTree> eventTypeTressList = new ArrayList<>();
    /**
     * Path picked so far, where index i is the choice made at level i. The last element is the
     * deepest pick.
     */
    private List<EventTypeTree> eventTypeTressSelectList = new ArrayList<>();
    private EventUploadTypeAdapter eveentUploadTypeAdapter;
    private RecyclerView rvType;
    private int typeLv = 1;
    private Button btnOk;
    private EventTypeTree eventTypeTreeSelect;
    public static final int typeRequestCode = 1001;
    /**
     * Passed to setResult when a complete type path is returned.
     */
    public static final int typeResultCode = 1002;
    private StatusLayoutManager statusLayoutManager;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eventupload_type_select;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        rvType = (RecyclerView) findView(R.id.rv_show);
        btnOk = (Button) findView(R.id.tv_paifa);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
        initRecycle();
        data();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, getString(R.string.eventType));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        eveentUploadTypeAdapter = new EventUploadTypeAdapter(instance, R.layout.road_recycle_item_upload_type_child, eventTypeTressList);
        rvType.setLayoutManager(new LinearLayoutManager(instance));
        rvType.setItemAnimator(new DefaultItemAnimator());
        rvType.setAdapter(eveentUploadTypeAdapter);
        rvType.setNestedScrollingEnabled(false);
        eveentUploadTypeAdapter.setEventTypeSelectListener(this);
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

    private void data() {
        getEventType();
    }

    private void getEventType() {
        // Both lists are reset so that a retry starts again from the root with no choices.
        eventTypeTressList.clear();
        eventTypeTressSelectList.clear();
        statusLayoutManager.showLoadingLayout();
        EventServiceManage.getTypeTree(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<EventTypeTree>>>() {

            @Override
            public void onSucceed(HttpResult<List<EventTypeTree>> listHttpResult) {
                if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    eventTypeTrees = listHttpResult.getData();
                    statusLayoutManager.showSuccessLayout();
                    // Only the first top-level node is shown. Its children form the first
                    // selectable level.
                    eventTypeTressList.add(eventTypeTrees.get(0));
                    eveentUploadTypeAdapter.updateAll(eventTypeTressList);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    private void resultType() {
        if (isComplete()) {
            // Joins the names of the chosen path with "-". For example, the picks "A", "B", "C"
            // give "A-B-C".
            String typeStr = "";
            for (EventTypeTree e : eventTypeTressSelectList) {
                typeStr = typeStr.isEmpty() ? e.getName() : typeStr + "-" + e.getName();
            }
            Intent intent = new Intent();
            // The deepest pick, which isComplete guarantees has no children, is returned as the
            // selected type.
            intent.putExtra("type", eventTypeTressSelectList.get(eventTypeTressSelectList.size() - 1));
            intent.putExtra("typeStr", typeStr);
            setResult(typeResultCode, intent);
            baseFinish();
        } else {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_event_type));
        }
    }

    private boolean isComplete() {
        // The path is complete when something is chosen and the last choice has an empty child
        // list.
        return !eventTypeTressSelectList.isEmpty() && eventTypeTressSelectList.get(eventTypeTressSelectList.size() - 1).getChild().isEmpty();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_paifa) {
            resultType();
        }
    }

    @Override
    public void typeSelect(View view, int position, Object t) {

    }

    @Override
    public void typeChildSelect(View view, int position, int childPosition, EventTypeTree t) {
        // position is the level that was tapped. When that level has no choice yet, the pick is
        // appended.
        if (position + 1 > eventTypeTressSelectList.size()) {
            eventTypeTressSelectList.add(t);
        } else {
            // Re-choosing at an earlier level replaces that pick and drops every deeper one. For
            // example, with [A,B,C], choosing D at position 1 leaves [A,D].
            eventTypeTressSelectList.set(position, t);
            if (eventTypeTressSelectList.size() > position) {
                for (int i = eventTypeTressSelectList.size() - 1; i > position; i--) {
                    eventTypeTressSelectList.remove(i);
                }
            }
        }

        // Gives the adapter the index of the level below the one just chosen.
        eveentUploadTypeAdapter.setOpenPosition(position + 1);
        // Keeps shown levels 0..position, then appends the chosen node as level position+1 only if
        // it has children. For example, with [root,A,B], picking X with children at position 0
        // gives [root,X].
        if (eventTypeTressList.size() > position) {
            for (int i = eventTypeTressList.size() - 1; i > position; i--) {
                eventTypeTressList.remove(i);
            }
        }
        if (!t.getChild().isEmpty()) {
            eventTypeTressList.add(t);
        }
        eveentUploadTypeAdapter.updateData(eventTypeTressList, eventTypeTressSelectList);
        // The button colour only reflects completeness. resultType checks isComplete again before
        // returning.
        if (isComplete()) {
            btnOk.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
        } else {
            btnOk.setBackgroundResource(R.drawable.road_newpatrol_btn_hui_bg);
        }
    }

}
