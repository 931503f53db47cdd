/*
 * Shows AMap input tips as the user types and returns the tapped tip to EventUploadLocateActivity.
 * Each text change from RoadSearchView sends an asynchronous Inputtips request. onGetInputtips
 * hands the returned list to the adapter, and empty input clears it. Tapping an item sends the Tip
 * back under RESULT_CODE_INPUTTIPS and finishes.
 */
package com.pelvetec.lz.main.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.EventUploadLocateInputTipsAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;

import java.util.ArrayList;
import java.util.List;

//简单的点击搜索
public class EventUploadLocateSearchInputTipsActivity extends BaseActivity implements Inputtips.InputtipsListener, View.OnClickListener, RoadSearchView.EditTextChangeListener {
    private Toolbar toolbar;
    private RecyclerView rvResult;

    private SearchView mSearchView;
    /**
     * Given to the adapter at construction, then replaced by each successful result and passed to
     * updateAll; clearing it on empty input acts on the latest list.
     */
    private List<Tip> mCurrentTipList = new ArrayList<>();
    private EventUploadLocateInputTipsAdapter mIntipAdapter;

    /**
     * City passed in by the caller.
     */
    private String city;//搜索的条件之一
    private RoadSearchView searchView;
    private TextView toolbatTitle;

    @Override
    public void initFindView() {
        toolbar = findViewById(R.id.toolbar_activity);
        rvResult = findViewById(R.id.rv_result);
        searchView = findViewById(R.id.searchView);
        toolbatTitle = findView(R.id.toolbar_title);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_eventupload_locate_searchresult;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
    }




    private void initView() {
        initToolbar(toolbar,toolbatTitle,"");
        city = getIntent().getStringExtra("city");
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);

    }

    private void initRecycle() {
        mIntipAdapter = new EventUploadLocateInputTipsAdapter(instance, R.layout.road_recycle_item_locate_info,mCurrentTipList);
        rvResult.setLayoutManager(new LinearLayoutManager(instance));
        rvResult.setItemAnimator(new DefaultItemAnimator());
        rvResult.setAdapter(mIntipAdapter);
        mIntipAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // The clicked item is a Tip, which is Parcelable and so can travel in the result
                // intent.
                Tip tip = (Tip) t;
                final Intent intent = new Intent();
                intent.putExtra("tip", tip);
                setResult(EventUploadLocateActivity.RESULT_CODE_INPUTTIPS, intent);
                baseFinish();
            }
        });
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Only a success code replaces the list; any other code shows a failure toast and keeps
        // the old list.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            mCurrentTipList = tipList;
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            mIntipAdapter.updateAll(mCurrentTipList);
        } else {
            ToastUtil.showError(this, CommonUtils.getResString(R.string.search_failed));
        }
    }

    @Override
    public void onClick(View v) {

    }

    public static boolean IsEmptyOrNullString(String s) {
        return (s == null) || (s.replace("\u00A0", "").length() == 0);
    }

    @Override
    public void editTextEmpty() {
    }

    @Override
    public void ediTextChange(String value) {
        if (!IsEmptyOrNullString(value)) {
            // The query is sent with an empty city argument.
            InputtipsQuery inputquery = new InputtipsQuery(value, "");
            Inputtips inputTips = new Inputtips(instance.getApplicationContext(), inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        } else {
            // Empty input clears the current tips and refreshes the list.
            if(mIntipAdapter != null && mCurrentTipList != null){
                mCurrentTipList.clear();
                mIntipAdapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    public void filtrate() {

    }


}
