/*
 * Loads the information point types from the server into a three-column grid and returns the
 * tapped type to the calling screen. init builds the status layout and the grid, shows the loading
 * state, then requests the types. The response switches to the success, empty or error layout.
 * Tapping a child of the empty, error or custom layout shows loading again and repeats the same
 * request. Tapping a type puts it into the launching Intent under "type", sets result code
 * typeResultCode and finishes.
 */
package com.pelvetec.lz.main.activity.infocollect.poi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.infocollect.poi.POITypeSelectAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 信息点类别
 */
public class POITypeSelectActivity extends BaseActivity {

    private StatusLayoutManager statusLayoutManager;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private List<POIType> poiTypeList = new ArrayList<>();
    private RecyclerView rvTypeList;
    private POITypeSelectAdapter poiTypeSelectAdapter;
    /**
     * Public codes; inside this class only typeResultCode is used, as the code passed to
     * setResult.
     */
    public final static int typeRequestCode = 1001;
    public final static int typeResultCode = 1002;

    @Override
    public int setContentViewId() {
        return R.layout.road_acticity_poitypeselect;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        rvTypeList = (RecyclerView) findView(R.id.rv_show);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
        initRecycle();
        // statusLayoutManager exists only after initUI, so initUI must run before this call.
        statusLayoutManager.showLoadingLayout();
        data();
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.type_select));
        // All three child-click handlers behave the same way: show loading, then call data() to
        // request again.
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
                })
                .build();
    }

    private void initRecycle() {

        poiTypeSelectAdapter = new POITypeSelectAdapter(instance, R.layout.road_recycle_item_filtrate_poi, poiTypeList);
        // Three types per row.
        GridLayoutManager lm = new GridLayoutManager(instance, 3);
        rvTypeList.setLayoutManager(lm);
        rvTypeList.setItemAnimator(new DefaultItemAnimator());
        rvTypeList.setAdapter(poiTypeSelectAdapter);
        poiTypeSelectAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // The cast relies on the adapter's items being the POIType objects from
                // poiTypeList.
                POIType pt = (POIType) t;
                resultType(pt);
            }
        });

    }

    private void resultType(POIType t) {
        // The incoming Intent is reused, so any extras the caller put in come back together with
        // "type".
        Intent intent = getIntent();
        intent.putExtra("type", t);
        // The result code is typeResultCode (1002), not RESULT_OK, so callers must compare against
        // this constant.
        setResult(POITypeSelectActivity.typeResultCode, intent);
        baseFinish();
    }


    private void data() {
        requestType();
    }

    private void requestType() {
        POIServiceManage.getPointTypes(this.getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<POIType>>>() {
            @Override
            public void onSucceed(HttpResult<List<POIType>> listHttpResult) {
                // On success with data, the field is pointed at the response's own list and passed
                // to the adapter through updateAll. A null result, null data or an empty list
                // shows the empty layout instead, and tapping it retries.
                poiTypeList.clear();
                if (listHttpResult != null && listHttpResult.getData() != null && !listHttpResult.getData().isEmpty()) {
                    poiTypeList = listHttpResult.getData();
                    poiTypeSelectAdapter.updateAll(poiTypeList);
                    statusLayoutManager.showSuccessLayout();
                } else {
                    statusLayoutManager.showEmptyLayout();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                // Runs the base subscriber's error handling first, then shows the error layout,
                // whose click repeats the request.
                super.error(e);
                statusLayoutManager.showErrorLayout();
            }
        });
    }
}
