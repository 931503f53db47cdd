/*
 * Shows a culvert damage table that can be edited or read only, with three person fields above it:
 * class master, examiner and recorder. Rows come from setDataList, or from requestData's network
 * call, and go into rvList through the adapter. On the first horizontal scroll after data arrives,
 * hScrollChange measures the rows on screen and builds a second list that pins the first column,
 * then shows or hides it by scroll distance. getRequestMap reads everything back and needs
 * selectRecord to be set, either by setPeopleData or by onSelect. Each horizontal offset is passed
 * on to an optional HScorllChangeListener.
 */
package com.pelvetec.lz.main.activity.culvert.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.culvert.CulvertRecordDamageAdapter;
import com.pelvetec.lz.adapter.culvert.CulvertRecordDamageHFixedAdapter;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.model.culvert.CulvertInfoBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.curingPeopleSelect.CuringPeopleSelectPopupwindow;
import com.pelvetec.lz.widget.scrollView.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * desc   : 涵洞记录病害视图
 */

public class CulvertRecordDamageView extends ConstraintLayout implements OnNoDoubleClickLisetener, CuringPeopleSelectPopupwindow.SelectListener {

    private View view;

    private FormEditextView fevBzz;
    private FormEditextView fevJCR;
    private FormSelectView fsvJlr;

    private CulvertRecordDamageTitleView formTitleView;
    private RecyclerView rvList;
    private CulvertRecordDamageAdapter adapter;
    private MyHorizontalScrollView scrollViewH;

    //固定横向滚动
    private LinearLayout llFixedHTitle;
    private RecyclerView rvHFixed;
    private CulvertRecordDamageHFixedAdapter fixedHAdapter;
    /**
     * Shared by both adapters and the scroll listener, and replaced as a whole by setDataList;
     * while it is empty, hScrollChange does nothing.
     */
    private List<CulvertInfoBean> formList = new ArrayList<>();
    /**
     * Holds the recorder picked in the popup or passed to setPeopleData; getRequestMap reads its
     * user id.
     */
    private CuringSelectBean selectRecord;
    /**
     * Built on the first recorder tap and reused after that, so the same popup and listener serve
     * every later tap.
     */
    private CuringPeopleSelectPopupwindow.Builder recordPop;
    private boolean edit;

    public CulvertRecordDamageView(Context context) {
        this(context, null);
    }

    public CulvertRecordDamageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CulvertRecordDamageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as the root attaches the layout's children directly to this
        // ConstraintLayout.
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_culvert_record_damage, this);
        inifindView();
        initView();
    }

    private void inifindView() {
        rvList = view.findViewById(R.id.rv_list);

        fevJCR = view.findViewById(R.id.fev_jcr);

        fevBzz = view.findViewById(R.id.fev_bzz);
        fsvJlr = view.findViewById(R.id.fsv_jrr);

        scrollViewH = view.findViewById(R.id.scrollViewH);
        formTitleView = view.findViewById(R.id.cl_title);
        llFixedHTitle = view.findViewById(R.id.ll_fixed_h_title);
        rvHFixed = view.findViewById(R.id.rv_form_h_fixed);
    }


    private void initView() {
        // Recorder selection and its click handler are enabled only when DemoCache.isZGY() is
        // false; otherwise the field cannot be tapped.
        fsvJlr.isSelectAndPop(!DemoCache.isZGY(), false);
        if (!DemoCache.isZGY()) fsvJlr.setOnClickListener(new NoDoubleClickLisetener(this));

        initRecycler();
        scrollViewH.setScrollViewListener(hScrollChange);
    }


    private void initRecycler() {
        // The adapter starts with the empty formList; setDataList later pushes rows into it
        // through updateAll.
        adapter = new CulvertRecordDamageAdapter(getContext(), R.layout.road_recycle_item_culvert_record_damage, formList);
        rvList.setAdapter(adapter);

    }


    /**
     * A row with an id but no examineId gets its id copied across: id 15 with examineId null
     * becomes examineId 15. The pinned column built for the previous data is dropped.
     */
    public void setDataList(List<CulvertInfoBean> dataList) {
        for (CulvertInfoBean bean : dataList) {
            if (bean.getId() != null && bean.getExamineId() == null) bean.setExamineId(bean.getId());
        }
        this.formList = dataList;
        adapter.updateAll(dataList);
        fixedHAdapter = null;
        rvHFixed.setAdapter(null);
    }

    /**
     * A null recorder shows an empty value and leaves selectRecord null; the horizontal position
     * is reset to the start.
     */
    public void setPeopleData(String bzz, String jcr, CuringSelectBean jlr) {
        fevBzz.setValue(bzz);
        fevJCR.setValue(jcr);
        selectRecord = jlr;
        fsvJlr.setValue(jlr == null ? "" : jlr.getUsername());
        scrollViewH.scrollTo(0, 0);
    }


    /**
     * Validity depends only on the recorder field, not on the two text fields.
     */
    public boolean isFull() {
        return fsvJlr.isFillIn("请选择记录人");
    }


    /**
     * Toggles editing for the rows, both text fields and the title's edit-only parts. The recorder
     * field's selectability is set once in initView and is not changed here.
     */
    public void setEdit(boolean b) {
        this.edit = b;
        adapter.setEdit(b);
        fevBzz.setEnter(b);
        fevJCR.setEnter(b);
        adapter.setEdit(b);
        formTitleView.showHindByEdit(b);
    }

    public void isShowPeople(boolean b) {
        fsvJlr.setVisibility(b ? VISIBLE : GONE);
        fevJCR.setVisibility(b ? VISIBLE : GONE);
        fevBzz.setVisibility(b ? VISIBLE : GONE);
    }

    /**
     * Writes into the caller's map and returns that same map, with text fields passed through
     * StringUtil.getStrEmptyBack. detailEntities is formList itself as last set by setDataList.
     * selectRecord must be non-null here.
     */
    public Map getRequestMap(Map map) {
        map.put("classMaster", StringUtil.getStrEmptyBack(fevBzz.getValue()));
        map.put("examinePerson", StringUtil.getStrEmptyBack(fevJCR.getValue()));
        map.put("recordPerson", StringUtil.getStrEmptyBack(fsvJlr.getValue()));
        map.put("recordPersonId", selectRecord.getUserId());
        map.put("detailEntities", formList);
        return map;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Only the recorder field gets this handler, wrapped in NoDoubleClickLisetener in
        // initView.
        if (i == R.id.fsv_jrr) {
            if (recordPop == null)
                recordPop = new CuringPeopleSelectPopupwindow.Builder(getContext()).setSelectListener(this);

            recordPop.show();

        }
    }

    @Override
    public void onSelect(CuringSelectBean bean) {
        // The picked bean supplies both the shown name and the id that getRequestMap sends.
        selectRecord = bean;
        fsvJlr.setValue(bean.getUsername());
    }


    /**
     * This is set only when the fixed column is built. Listener calls never happen before
     * that, so they never see the initial 0.
     */
    int scrollLeft = 0;//第一列的距离

    /**
     * Builds the pinned first column lazily, because row sizes can be measured only after the rows
     * are laid out and scrolling shows that they are.
     */
    private MyHorizontalScrollView.ScrollViewListener hScrollChange = new MyHorizontalScrollView.ScrollViewListener() {
        @Override
        public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {

            if (formList.isEmpty()) {//未获取到数据不处理
                return;
            }
            // The fixed column is built on the first scroll after data exists. A later
            // setDataList clears it, so it is rebuilt and the rows are measured again.
            if (fixedHAdapter == null) {//第一次滑动时初始化固定列
                // Gives the pinned header the table title's height so both lines up.
                ConstraintLayout.LayoutParams layoutParams = (LayoutParams) llFixedHTitle.getLayoutParams();
                layoutParams.height = formTitleView.getHeight();
                llFixedHTitle.setLayoutParams(layoutParams);

                //编号列距条目左侧的距离
                scrollLeft = rvList.getChildAt(0).findViewById(R.id.tv_line_code).getLeft();
                //获取rv的条目高度
                List<Integer> itemHeights = new ArrayList<>();
                // Reads each laid-out child's height by index, one per data row, so a pinned row
                // matches its scrolling row even when their contents give them different heights.
                for (int i = 0; i < formList.size(); i++) {
                    itemHeights.add(rvList.getChildAt(i).getHeight());
                }

                // The pinned adapter shares formList and receives the measured heights.
                fixedHAdapter = new CulvertRecordDamageHFixedAdapter(getContext(), R.layout.road_recycle_item_culvert_record_damage_fixed_h, formList, itemHeights);
                rvHFixed.setAdapter(fixedHAdapter);

                ConstraintLayout.LayoutParams hRvLp = (LayoutParams) rvHFixed.getLayoutParams();
                // A top margin equal to rvList's top places pinned row 0 level with the table's
                // first row.
                hRvLp.setMargins(0, rvList.getTop(), 0, 0);
                rvHFixed.setLayoutParams(hRvLp);
            }

            //x向左滑动距离大于第一列右侧距离时显示View
            rvHFixed.setVisibility(x > scrollLeft ? VISIBLE : GONE);
            // Header and column are toggled together: with scrollLeft 40, x 41 shows both and x 40
            // hides both.
            llFixedHTitle.setVisibility(x > scrollLeft ? VISIBLE : GONE);
            // Passes scrollLeft on so the host can apply the same threshold to its own pinned
            // header.
            if (hScorllChangeListener != null)
                hScorllChangeListener.onHScrollChanged(scrollView, x, y, oldx, oldy, scrollLeft);

        }
    };


    public void requestData(Integer areaId, Integer examineRecordId) {
        // The simple class name is passed as the request's tag, and the area id may be null.
        BTCServiceManage.getCulvertRecordBrowse(this.getClass().getSimpleName(), areaId, examineRecordId, new HttpResultSubscriber<HttpResult<List<CulvertInfoBean>>>() {
            @Override
            public void onSucceed(HttpResult<List<CulvertInfoBean>> httpResult) {
                setDataList(httpResult.getData());
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // On failure the table is cleared to an empty list, which also keeps hScrollChange
                // idle, and the message is shown in a toast.
                setDataList(new ArrayList<>());
                ToastUtil.showError(getContext(), "获取记录失败" + responeThrowable.message);
            }
        });
    }


    private HScorllChangeListener hScorllChangeListener;

    public void sethScorllChangeListener(HScorllChangeListener hScorllChangeListener) {
        this.hScorllChangeListener = hScorllChangeListener;
    }


    /**
     * Lets a host react to horizontal table scrolling together with the current first-column
     * threshold.
     */
    public interface HScorllChangeListener {

        void onHScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy, int scrollLeft);

    }


}
