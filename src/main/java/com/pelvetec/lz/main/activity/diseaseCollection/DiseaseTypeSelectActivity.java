/*
 * Lets the user choose a disease type by walking down a tree of types fetched from the server, one
 * level per row. eventTypeTressList holds the nodes whose children are shown as levels, starting
 * with the server's first element, and eventTypeTressSelectList holds the node chosen at each
 * level. A choice at a level drops every deeper choice and shown level, and adds a new level when
 * the chosen node has children. Confirming succeeds only when the last choice has no children. The
 * chosen leaf is then returned under "type" and the joined names under "typeStr", with result code
 * typeResultCode.
 */
package com.pelvetec.lz.main.activity.diseaseCollection;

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
import com.pelvetec.lz.adapter.diseaseCollect.DiseaseTypeAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.diserseCollect.DiseaseType;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class DiseaseTypeSelectActivity extends BaseActivity implements OnNoDoubleClickLisetener, DiseaseTypeAdapter.EventTypeSelectListener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private RecyclerView rvType;
    private Button btnOk;
    private StatusLayoutManager statusLayoutManager;

    public static final int typeRequestCode = 1001;
    /**
     * Result code given to setResult when a complete type path is returned.
     */
    public static final int typeResultCode = 1002;

    private List<DiseaseType> eventTypeTrees = new ArrayList<>();
    private List<DiseaseType> eventTypeTressList = new ArrayList<>();
    private List<DiseaseType> eventTypeTressSelectList = new ArrayList<>();
    private DiseaseTypeAdapter eveentUploadTypeAdapter;
    private int typeLv = 1;

    private DiseaseType eventTypeTreeSelect;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eventupload_type_select;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        rvType = findView(R.id.rv_show);
        btnOk = findView(R.id.tv_paifa);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
        initRecycle();
        // data() must come after initRecycle because getEventType uses the status layout that
        // initRecycle builds.
        data();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, getString(R.string.type));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        eveentUploadTypeAdapter = new DiseaseTypeAdapter(instance, R.layout.road_recycle_item_upload_type_child, eventTypeTressList);
        rvType.setLayoutManager(new LinearLayoutManager(instance));
        rvType.setItemAnimator(new DefaultItemAnimator());
        rvType.setAdapter(eveentUploadTypeAdapter);
        rvType.setNestedScrollingEnabled(false);
        eveentUploadTypeAdapter.setEventTypeSelectListener(this);
        // The empty, error and custom retry views all do the same thing: show loading and request
        // the types again.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.stateLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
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

    /**
     * 获取事件选择数据
     */
    private void getEventType() {
        // Both lists are cleared so that a retry starts again from the root with no choices kept.
        eventTypeTressList.clear();
        eventTypeTressSelectList.clear();
        statusLayoutManager.showLoadingLayout();
        OtherServiceManage.getCollectionType(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<DiseaseType>>>() {
            @Override
            public void onSucceed(HttpResult<List<DiseaseType>> listHttpResult) {
                // A null or empty result shows the empty layout, whose retry child triggers a new
                // request.
                if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                eventTypeTrees = listHttpResult.getData();
                statusLayoutManager.showSuccessLayout();
                // Only the first element of the returned list becomes the root level; any further
                // elements are kept in eventTypeTrees but not shown.
                eventTypeTressList.add(eventTypeTrees.get(0));
                eveentUploadTypeAdapter.updateAll(eventTypeTressList);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    /**
     * 结果输出
     */
    private void resultType() {
        if (isComplete()) {
            String typeStr = "";
            for (DiseaseType tree : eventTypeTressSelectList) {
                // Names are joined with "-" from the top level down, e.g. choices A, B, C give
                // "A-B-C", and C itself is returned as "type".
                typeStr = typeStr.isEmpty() ? tree.getName() : typeStr + "-" + tree.getName();
            }
            Intent intent = new Intent();
            intent.putExtra("type", eventTypeTressSelectList.get(eventTypeTressSelectList.size() - 1));
            intent.putExtra("typeStr", typeStr);
            setResult(typeResultCode, intent);
            baseFinish();
        } else {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_event_type));
        }
    }

    private boolean isComplete() {
        // The path counts as complete only when at least one choice exists and the deepest one has
        // an empty sub list, i.e. it is a leaf.
        return !eventTypeTressSelectList.isEmpty() && eventTypeTressSelectList.get(eventTypeTressSelectList.size() - 1).getSub().isEmpty();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // tv_paifa is btnOk, whose listener is wrapped to ignore repeated taps.
            case R.id.tv_paifa:
                resultType();
                break;
            default:
                break;

        }
    }

    @Override
    public void typeSelect(View view, int position, Object bean) {

    }

    @Override
    public void typeChildSelect(View view, int position, int childPosition, DiseaseType bean) {
        // position is the level index. A choice one level past the current depth is appended;
        // otherwise it replaces that level's choice and every deeper choice is removed, e.g.
        // choices [A,B,C] and D picked at level 1 become [A,D].
        if (position + 1 > eventTypeTressSelectList.size()) {
            eventTypeTressSelectList.add(bean);
        } else {
            eventTypeTressSelectList.set(position, bean);
            if (eventTypeTressSelectList.size() > position) {
                for (int i = eventTypeTressSelectList.size() - 1; i > position; i--) {
                    eventTypeTressSelectList.remove(i);
                }
            }
        }
        // The adapter is told to open the level after the one just chosen.
        eveentUploadTypeAdapter.setOpenPosition(position + 1);
        if (eventTypeTressList.size() > position) {
            // Shown levels deeper than the chosen one are removed, e.g. [root,A,B] with a pick at
            // level 1 becomes [root,A].
            for (int i = eventTypeTressList.size() - 1; i > position; i--) {
                eventTypeTressList.remove(i);
            }
        }

        // The chosen node is added as a new level only when it has children; a leaf adds nothing,
        // so the path ends there.
        if (!bean.getSub().isEmpty()) {
            eventTypeTressList.add(bean);
        }
        eveentUploadTypeAdapter.updateData(eventTypeTressList, eventTypeTressSelectList);

        // The confirm button's background shows whether the current path ends at a leaf;
        // resultType checks the same condition again on click.
        if (isComplete()) {
            btnOk.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
        } else {
            btnOk.setBackgroundResource(R.drawable.road_newpatrol_btn_hui_bg);
        }

    }

}
