/*
 * Builds and runs a full-screen side popup of map filter options: toggle boxes for several
 * categories, two scrollable lists of selectable types, and a start and end date chosen through
 * inline date pickers. A caller creates a Builder and must call init first, because that inflates
 * the layout, finds every view and creates both adapters. Only then can it set visibility, preset
 * states and the listener, and call show. Every box and button sends taps to this Builder's
 * onClick, and the two all-boxes also report through onCheckChange; two flags let item taps and
 * the all-boxes update each other without undoing each other. Pressing OK copies the adapters'
 * selections back into the type lists, closes the popup and passes every filter value to the
 * OnSelectListener.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.POIFiltrateTypeSideSelectAdapter;
import com.pelvetec.lz.main.activity.infocollect.block.util.BlockTypeUtil;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DatePickUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.PoiTypeSPHelper;
import com.pelvetec.lz.widget.CustomCheckBoxTextViewImageView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the result callback interface and the Builder that does all the work.
 */
public class AreaMapFilterPopupwindow {


    public interface OnSelectListener {

        /**
         * Called once per OK press, after the popup is dismissed; the two lists are whatever the
         * adapters' getSelectPoiType return, and the two time strings are year-month-day with
         * unpadded numbers, or empty when that end of the range was never set or was cleared.
         */
        void onAllFilterStatus(boolean isCheckZGY, boolean isComplectEvent, boolean isNoComplectEvent, List<POIType> pioList, List<POIType> blockList,
                               boolean isRoad, String isStartTime, String isEndTime, boolean isCheckMonitor, boolean isCheckBridge, boolean isCheckTunnel);
    }


    /**
     * 内部类，设置参数和显示dialog
     */
    public static class Builder implements CustomCheckBoxTextViewImageView.OnCheckTextImgListener, OnNoDoubleClickLisetener {

        private Context context;

        /**
         * Starts empty so that initView loads defaults from PoiTypeSPHelper only when setPoiTypes
         * was not called before init; the item-check listener reads isSelect on these same
         * objects, so it relies on the adapter changing their flags.
         */
        private List<POIType> poiTypeList = new ArrayList<>();

        /**
         * Same rule as poiTypeList, with BlockTypeUtil as the source of defaults.
         */
        private List<POIType> blockTypeList = new ArrayList<>();

        private CustomCheckBoxTextViewImageView checkZgy;


        private CustomCheckBoxTextViewImageView checkEventCompleted;


        private CustomCheckBoxTextViewImageView checkEventNoCompleted;


        private CustomCheckBoxTextViewImageView checkPoiAll;


        private CustomCheckBoxTextViewImageView checkBlockAll;


        private CustomCheckBoxTextViewImageView checkRoad;
        private CustomCheckBoxTextViewImageView checkMonitor;

        private CustomCheckBoxTextViewImageView checkBridge;


        private CustomCheckBoxTextViewImageView checkTunnel;

        private Button btnOk;

        /**
         * The popup itself, created in init; show, dismiss and updatePois all fail with a null
         * reference if init has not run.
         */
        private PopupWindow pop_headimg;

        private POIFiltrateTypeSideSelectAdapter poiTypeAdapter;

        private POIFiltrateTypeSideSelectAdapter blockTypeAdapter;

        private OnSelectListener onSelectListener;

        private View view;

        private RecyclerView rvPoi;

        private RecyclerView rvBlock;

        /**
         * Set just before an unchecked item clears the poi all-box; onCheckChange reads and clears
         * it so that clearing the box does not also clear every item.
         */
        private boolean isPoiAllUpdateByItem = false;

        /**
         * Same role as isPoiAllUpdateByItem for the block all-box and the block list.
         */
        private boolean isBlockAllUpdateByItem = false;

        private ConstraintLayout clTime;

        private DatePicker dateStart;

        private DatePicker dateEnd;
        private ImageView ivEndClean;
        private ImageView ivStartClean;
        private TextView tvStartTime;
        private TextView tvEndTime;

        /**
         * START and END are the two values clickDatePicker can hold; because an int field defaults
         * to 0, clickDatePicker equals START until the end label is tapped.
         */
        private final int START = 0 ;
        private final int END = 1 ;
        private int clickDatePicker ;


        /**
         * Parts of the last confirmed start date, with the month already 1-based; they are 0 after
         * cleanStartTime, and the END branch of tv_time_ok rebuilds a date string from them to
         * compare against.
         */
        private int startYear,startDay,startMouth ;
        private int endYear ,endDay,endMouth ;

        /**
         * Empty means no bound; the tv_time_ok checks treat an empty string as no limit, and the
         * callback receives it unchanged.
         */
        private String startTime = "";
        private String endTime = "";

        /**
         * The context is cast to Activity in init, show and the dismiss listener, so it must be an
         * Activity.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Must be the first call after construction; it builds the views, fills and wires the
         * lists, then creates a popup that fills the screen.
         */
        public Builder init() {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_areamap_filter,
                    null);
            initView(view);
            pop_headimg = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Gives the popup a background, which PopupWindow pairs with setOutsideTouchable to
            // close when the user touches outside it.
            pop_headimg.setBackgroundDrawable(new BitmapDrawable());
            pop_headimg.setOutsideTouchable(true);
            // 使其聚集
            pop_headimg.setFocusable(true);
            pop_headimg.setAnimationStyle(R.style.popupwindow_side);
            // Undoes the dimming that show applies, so the activity window returns to full opacity
            // however the popup was closed.
            pop_headimg.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                            .getAttributes();
                    // 设置popWindow关闭监听，当PopWindow关闭，恢复透明度
                    lp.alpha = 1f;
                    ((Activity) context).getWindow().setAttributes(lp);
                }
            });
            return this;
        }

        /**
         * Works as a toggle: it opens the popup when hidden and closes it when already showing.
         */
        public Builder show() {
            //点击隐藏键盘
            CommonUtils.hiddenKeyboard(context);
            if (!pop_headimg.isShowing()) {
                // The literal is an octal zero, so the colour is fully transparent and the dimmed
                // activity shows through around the panel.
                ColorDrawable cd = new ColorDrawable(0000);
                pop_headimg.setBackgroundDrawable(cd);
                WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                        .getAttributes();
                // Dims the whole activity window to 40 percent opacity while the popup is open;
                // onDismiss sets it back to 1.
                lp.alpha = 0.4f;
                ((Activity) context).getWindow().setAttributes(lp);
                pop_headimg.update();
                // Gravity.RIGHT with zero offsets places the popup against the right edge,
                // matching the side animation style set in init.
                pop_headimg.showAtLocation(view,
                        Gravity.RIGHT, 0, 0);
            } else {
                pop_headimg.dismiss();
            }
            return this;
        }

        /**
         * Finds every view, attaches the listeners, loads the type lists when they are still empty
         * and builds both adapters; it runs once, from init.
         */
        private void initView(View view) {
            rvPoi = (RecyclerView) view.findViewById(R.id.rv_poi);
            rvBlock = (RecyclerView) view.findViewById(R.id.rv_block);

            btnOk = (Button) view.findViewById(R.id.btn_ok);

            dateStart = (DatePicker) view.findViewById(R.id.datePicker_start);
            dateEnd = (DatePicker) view.findViewById(R.id.datePicker_end);
            tvStartTime =  (TextView) view.findViewById(R.id.tv_starttime);
            tvEndTime =  (TextView) view.findViewById(R.id.tv_endtime);
            ivEndClean =  (ImageView) view.findViewById(R.id.iv_end_clean);
            ivStartClean =(ImageView) view.findViewById(R.id.iv_start_clean);
            clTime = (ConstraintLayout)view.findViewById(R.id.cl_time) ;

            checkZgy = (CustomCheckBoxTextViewImageView) view.findViewById(R.id.check_zgy);
            checkEventCompleted = (CustomCheckBoxTextViewImageView) view.findViewById(R.id.check_completed_event);
            checkEventNoCompleted = (CustomCheckBoxTextViewImageView) view.findViewById(R.id.check_no_completed_event);

            checkPoiAll = (CustomCheckBoxTextViewImageView) view.findViewById(R.id.check_poi);
            checkBlockAll = (CustomCheckBoxTextViewImageView) view.findViewById(R.id.check_block);

            checkRoad = (CustomCheckBoxTextViewImageView) view.findViewById(R.id.check_road);
            checkMonitor = (CustomCheckBoxTextViewImageView) view.findViewById(R.id.check_monitor);
            checkBridge = (CustomCheckBoxTextViewImageView) view.findViewById(R.id.check_bridge);
            checkTunnel = (CustomCheckBoxTextViewImageView) view.findViewById(R.id.check_tunnel);
            checkZgy.setText(Constant.getZGYStr());
            DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
            DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
            // Hands every box's state changes to onCheckChange, which acts only for the two
            // all-boxes.
            checkZgy.setOnCheckTextImgListener(this);
            checkEventCompleted.setOnCheckTextImgListener(this);
            checkEventNoCompleted.setOnCheckTextImgListener(this);
            checkPoiAll.setOnCheckTextImgListener(this);
            checkBlockAll.setOnCheckTextImgListener(this);
            checkRoad.setOnCheckTextImgListener(this);
            checkMonitor.setOnCheckTextImgListener(this);
            checkBridge.setOnCheckTextImgListener(this);
            checkTunnel.setOnCheckTextImgListener(this);

            // Every tap below goes to this Builder's onClick through the NoDoubleClickLisetener
            // wrapper, so onClick tells the views apart by id.
            checkZgy.setOnClickListener(new NoDoubleClickLisetener(this));
            checkEventCompleted.setOnClickListener(new NoDoubleClickLisetener(this));
            checkEventNoCompleted.setOnClickListener(new NoDoubleClickLisetener(this));
            checkPoiAll.setOnClickListener(new NoDoubleClickLisetener(this));
            checkBlockAll.setOnClickListener(new NoDoubleClickLisetener(this));
            checkRoad.setOnClickListener(new NoDoubleClickLisetener(this));
            checkMonitor.setOnClickListener(new NoDoubleClickLisetener(this));
            checkBridge.setOnClickListener(new NoDoubleClickLisetener(this));
            checkTunnel.setOnClickListener(new NoDoubleClickLisetener(this));
            btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
            tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
            tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
            ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
            ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
            // The area outside the panel is its own view, and tapping it closes the popup through
            // onClick.
            view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));

            view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
            view.findViewById(R.id.tv_time_cancle).setOnClickListener(new NoDoubleClickLisetener(this));

            // Loads defaults only when the list is empty, so a list given to setPoiTypes before
            // init is kept.
            if (poiTypeList.isEmpty()) {
                poiTypeList = PoiTypeSPHelper.getInstance().getPoiTypeAllToLocate();
            }

            if (blockTypeList.isEmpty()) {
                blockTypeList = BlockTypeUtil.getLocatePoiTypes();
            }


            poiTypeAdapter = new POIFiltrateTypeSideSelectAdapter(context, R.layout.road_recycle_item_area_filter_poilist, poiTypeList, false);
            rvPoi.setLayoutManager(new LinearLayoutManager(context));
            rvPoi.setItemAnimator(new DefaultItemAnimator());
            rvPoi.setAdapter(poiTypeAdapter);
            // Keeps the poi all-box in step with single items: checking an item scans the whole
            // list and checks the all-box only when every item is selected; unchecking any item
            // clears it.
            poiTypeAdapter.setOnCheckListener(new POIFiltrateTypeSideSelectAdapter.OnCheckListener() {
                @Override
                public void onCheck(View view, int position, boolean isChecked) {

                    if (isChecked) {
                        // With three items all selected after this tap, isAll stays true and the
                        // all-box is checked; with one still unselected, the loop stops early and
                        // the all-box is left as it was.
                        boolean isAll = true;
                        for (POIType poiType : poiTypeList) {
                            if (!poiType.isSelect()) {
                                isAll = false;
                                break;
                            }
                        }
                        if (isAll) {
                            // No flag is set here, so if onCheckChange runs it sets every item to
                            // selected, which each item already is.
                            checkPoiAll.setSelect(true);
                        }
                        return;
                    }

                    // Sets the flag before clearing the box so that onCheckChange skips its bulk
                    // loop; without it, unchecking one item would uncheck them all.
                    isPoiAllUpdateByItem = true;
                    checkPoiAll.setSelect(false);


                }
            });

            blockTypeAdapter = new POIFiltrateTypeSideSelectAdapter(context, R.layout.road_recycle_item_area_filter_poilist, blockTypeList, true);
            rvBlock.setLayoutManager(new LinearLayoutManager(context));
            rvBlock.setItemAnimator(new DefaultItemAnimator());
            rvBlock.setAdapter(blockTypeAdapter);
            // Mirror of the poi item listener, acting on blockTypeList and the block all-box.
            blockTypeAdapter.setOnCheckListener(new POIFiltrateTypeSideSelectAdapter.OnCheckListener() {
                @Override
                public void onCheck(View view, int position, boolean isChecked) {

                    if (isChecked) {
                        boolean isAll = true;
                        for (POIType poiType : blockTypeList) {
                            if (!poiType.isSelect()) {
                                isAll = false;
                                break;
                            }
                        }

                        if (isAll) {
                            checkBlockAll.setSelect(true);
                        }

                        return;
                    }

                    isBlockAllUpdateByItem = true;
                    checkBlockAll.setSelect(false);


                }
            });

        }

        /**
         * Replaces the poi list and the adapter's data together; the adapter only exists after
         * init, so this needs init first, and it leaves the all-box unchanged.
         */
        public Builder updatePois(List<POIType> poiTypes){

            poiTypeList = poiTypes;

            poiTypeAdapter.updateAll(poiTypes);

            return this;
        }

        /**
         * Closing triggers the dismiss listener from init, which restores the window opacity.
         */
        public Builder dismiss() {
            if (pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            }
            return this;
        }


        public Builder setOnSelectListener(OnSelectListener onSelectListener) {
            this.onSelectListener = onSelectListener;
            return this;
        }

        /**
         * Reflects the visibility set by setCheckShowOrHide, not whether the road box is checked.
         */
        public boolean getRoadIsShow() {
            return checkRoad.getVisibility() == View.VISIBLE;
        }

        public boolean getZgyIsShow() {
            return checkZgy.getVisibility() == View.VISIBLE;
        }

        /**
         * Restores a saved filter into the popup: simple boxes take the flags directly, and each
         * type list is marked by matching names against the given selections.
         */
        public Builder setCheckStatus(boolean isCheckZGY, boolean isCheckEventCompleted,
                                      boolean isCheckEventNoCompleted, List<POIType> poiTypes,
                                      List<POIType> blockTypes, boolean isRoad, boolean isCheckMonitor, boolean isCheckBridge, boolean isCheckTunnel) {

            checkZgy.setSelect(isCheckZGY);
            checkEventCompleted.setSelect(isCheckEventCompleted);
            checkEventNoCompleted.setSelect(isCheckEventNoCompleted);
            // The all-box follows only the counts: passing five selections for a five-item list
            // checks it, whatever the names are.
            if (poiTypes.size() == poiTypeList.size()) {
                checkPoiAll.setSelect(true);
            } else {
                checkPoiAll.setSelect(false);
            }
            // Sets every item's flag itself, so the final item states come from poiTypes even if
            // changing the all-box above had already changed items in bulk. An item named in
            // poiTypes is selected, and any other item is cleared.
            for (POIType poiType : poiTypeList) {
                boolean isHas = false;
                for (POIType poistatus : poiTypes) {
                    if (poistatus.getName().equals(poiType.getName())) {
                        poiType.setSelect(true);
                        isHas = true;
                        break;
                    }
                }
                if (!isHas) {
                    poiType.setSelect(false);
                }
            }
            poiTypeAdapter.updateAll(poiTypeList);

            if (blockTypes.size() == blockTypeList.size()) {
                checkBlockAll.setSelect(true);
            } else {
                checkBlockAll.setSelect(false);
            }

            for (POIType blockType : blockTypeList) {
                boolean isHas = false;
                for (POIType blockstatus : blockTypes) {
                    if (blockstatus.getName().equals(blockType.getName())) {
                        blockType.setSelect(true);
                        isHas = true;
                        break;
                    }
                }
                if (!isHas) {
                    blockType.setSelect(false);
                }
            }
            blockTypeAdapter.updateAll(blockTypeList);

            checkMonitor.setSelect(isCheckMonitor);
            checkRoad.setSelect(isRoad);
            checkBridge.setSelect(isCheckBridge);
            checkTunnel.setSelect(isCheckTunnel);

            // Closes any open date panel; the stored start and end times are left as they are.
            clTime.setVisibility(View.GONE);

            return this;
        }


        /**
         * 右栏各项显示设置
         */
        public Builder setCheckShowOrHide(boolean visiableA, boolean visiableB, boolean visiableC, boolean visiableD, boolean visiableE, boolean visiableF, boolean visiableMonit, boolean isCheckBridge, boolean isCheckTunnel) {
            // The flags map in order to the first box, completed events, uncompleted events, the
            // poi all-box with its list, and the block all-box with its list; visiableF drives
            // road, while visiableMonit, isCheckBridge and isCheckTunnel drive monitor, bridge and
            // tunnel visibility. GONE is used so hidden rows take no space.
            if (visiableA) {
                checkZgy.setVisibility(View.VISIBLE);
            } else {
                checkZgy.setVisibility(View.GONE);
            }
            if (visiableB) {
                checkEventCompleted.setVisibility(View.VISIBLE);
            } else {
                checkEventCompleted.setVisibility(View.GONE);
            }
            if (visiableC) {
                checkEventNoCompleted.setVisibility(View.VISIBLE);
            } else {
                checkEventNoCompleted.setVisibility(View.GONE);
            }
            if (visiableD) {
                checkPoiAll.setVisibility(View.VISIBLE);
                rvPoi.setVisibility(View.VISIBLE);
            } else {
                checkPoiAll.setVisibility(View.GONE);
                rvPoi.setVisibility(View.GONE);
            }
            if (visiableE) {
                checkBlockAll.setVisibility(View.VISIBLE);
                rvBlock.setVisibility(View.VISIBLE);
            } else {
                checkBlockAll.setVisibility(View.GONE);
                rvBlock.setVisibility(View.GONE);
            }
            if (visiableMonit) {
                checkMonitor.setVisibility(View.VISIBLE);
            } else {
                checkMonitor.setVisibility(View.GONE);
            }
            if (visiableF) {
                checkRoad.setVisibility(View.VISIBLE);
            } else {
                checkRoad.setVisibility(View.GONE);
            }
            if(isCheckBridge){
                checkBridge.setVisibility(View.VISIBLE);
            }else {
                checkBridge.setVisibility(View.GONE);
            }

            if(isCheckTunnel){
                checkTunnel.setVisibility(View.VISIBLE);
            }else {
                checkTunnel.setVisibility(View.GONE);
            }


            return this;
        }

        /**
         * Runs when a box changes state; only the two all-boxes have behaviour here, and they copy
         * their new state to every item in their list.
         */
        @Override
        public void onCheckChange(View view, boolean isCheck) {
            switch (view.getId()) {
                case R.id.check_block:
                    // A change that an item caused only clears the flag, so the other items keep
                    // their own states.
                    if (isBlockAllUpdateByItem) {
                        isBlockAllUpdateByItem = false;
                        break;
                    }

                    // Sets every block item to the all-box's state and redraws the list; for
                    // example, checking the box selects all items.
                    for (POIType poiType : blockTypeList) {
                        poiType.setSelect(isCheck);
                    }
                    blockTypeAdapter.updateAll(blockTypeList);

                    break;

                case R.id.check_poi:
                    if (isPoiAllUpdateByItem) {
                        isPoiAllUpdateByItem = false;
                        break;
                    }

                    for (POIType poiType : poiTypeList) {
                        poiType.setSelect(isCheck);
                    }

                    poiTypeAdapter.updateAll(poiTypeList);
                    break;
            }
        }

        @Override
        public void onRefresh(View view) {
        }

        /**
         * Single tap handler for the whole popup, split by view id.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Each box flips its own selection here; for the two all-boxes, that change then
                // reaches onCheckChange through the box's listener.
                case R.id.check_zgy:
                    checkZgy.setSelect(!checkZgy.isSelect());
                    break;
                case R.id.check_completed_event:
                    checkEventCompleted.setSelect(!checkEventCompleted.isSelect());
                    break;
                case R.id.check_no_completed_event:
                    checkEventNoCompleted.setSelect(!checkEventNoCompleted.isSelect());
                    break;
                case R.id.check_poi:
                    checkPoiAll.setSelect(!checkPoiAll.isSelect());
                    break;
                case R.id.check_block:
                    checkBlockAll.setSelect(!checkBlockAll.isSelect());
                    break;
                case R.id.check_road:
                    checkRoad.setSelect(!checkRoad.isSelect());
                    break;
                case R.id.check_monitor:
                    checkMonitor.setSelect(!checkMonitor.isSelect());
                    break;
                case R.id.check_bridge:
                    checkBridge.setSelect(!checkBridge.isSelect());
                    break;
                case R.id.check_tunnel:
                    checkTunnel.setSelect(!checkTunnel.isSelect());
                    break;
                case R.id.btn_ok:

                    // Copies the adapter's current selection back onto poiTypeList by name, so the
                    // list objects match what is sent to the listener and what later calls such as
                    // setCheckStatus compare.
                    for (POIType poiType : poiTypeList) {
                        boolean isHas = false;
                        for (POIType poistatus : poiTypeAdapter.getSelectPoiType()) {
                            if (poistatus.getName().equals(poiType.getName())) {
                                poiType.setSelect(true);
                                isHas = true;
                                break;
                            }
                        }
                        if (!isHas) {
                            poiType.setSelect(false);
                        }
                    }

                    for (POIType blockType : blockTypeList) {
                        boolean isHas = false;
                        for (POIType blockstatus : blockTypeAdapter.getSelectPoiType()) {
                            if (blockstatus.getName().equals(blockType.getName())) {
                                blockType.setSelect(true);
                                isHas = true;
                                break;
                            }
                        }
                        if (!isHas) {
                            blockType.setSelect(false);
                        }
                    }

                    // The popup is closed before the callback runs, so the listener sees the
                    // activity window at full opacity.
                    dismiss();
                    if (onSelectListener != null) {
                        // The time strings are the last confirmed values; a date turned on a
                        // picker but not confirmed with tv_time_ok is not included.
                        onSelectListener.onAllFilterStatus(checkZgy.isSelect(), checkEventCompleted.isSelect(),
                                checkEventNoCompleted.isSelect(), poiTypeAdapter.getSelectPoiType(),
                                blockTypeAdapter.getSelectPoiType(), checkRoad.isSelect()
                                ,startTime,endTime,checkMonitor.isSelect() ,checkBridge.isSelect(),checkTunnel.isSelect());
                    }

                    break;

                case R.id.ll_outside:
                    dismiss();
                    break;

                //以下是时间选择
                case R.id.tv_starttime :
                    // Opens the date panel with only the start picker, records START so tv_time_ok
                    // knows which value to save, and highlights the start label.
                    clTime.setVisibility(View.VISIBLE);
                    dateStart.setVisibility(View.VISIBLE);
                    dateEnd.setVisibility(View.GONE);
                    clickDatePicker = START ;
                    tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                    tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.color.color_00B4FF));
                    // The end label is greyed when it still shows its placeholder string, meaning
                    // no end date is set, and uses the normal colour otherwise.
                    if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                    }else {
                        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                    }

                    break;
                case R.id.tv_endtime :
                    // Mirror of the start case for the end picker, recording END and highlighting
                    // the end label.
                    clTime.setVisibility(View.VISIBLE);
                    dateStart.setVisibility(View.GONE);
                    dateEnd.setVisibility(View.VISIBLE);
                    clickDatePicker =END ;
                    tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                    tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                    if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                    }else {
                        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                    }
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.color.color_00B4FF));
                    break;
                case R.id.iv_end_clean :
                    cleanEndTime();
                    break;
                case R.id.iv_start_clean :
                    cleanStartTime();
                    break;
                case R.id.tv_time_ok :

                    // Saves the date from whichever picker was opened, but refuses a start after
                    // the saved end date or an end before the saved start date.
                    if(clickDatePicker == START ){
                        // DatePicker months start at 0, so the picker's month index 2 becomes
                        // month 3 in the string; the saved end parts are already 1-based and are
                        // used unchanged. The check is skipped when endTime is empty.
                        if(endTime != null && !endTime.isEmpty() &&(DateTimeUtil.getLongTime(dateStart.getYear() +"-"+(dateStart.getMonth()+1)+"-"+dateStart.getDayOfMonth(),"yyyy-MM-dd") > DateTimeUtil.getLongTime(endYear +"-"+endMouth +"-"+endDay,"yyyy-MM-dd"))){
                            ToastUtil.showInfo(context,context.getString(R.string.filtrateview_starttime_nobig_endtime));
                            // Leaving the switch here skips the shared reset below, so the panel
                            // stays open for another choice after the toast.
                            break;
                        }else {
                            // Saves the start date as a string for the label and the callback, and
                            // as separate parts for the check in the END branch.
                            startTime = dateStart.getYear() +"-"+(dateStart.getMonth()+1)+"-"+dateStart.getDayOfMonth() ;
                            startYear = dateStart.getYear();
                            startMouth = (dateStart.getMonth()+1) ;
                            startDay = dateStart.getDayOfMonth() ;
                            tvStartTime.setText(startTime);
                            ivStartClean.setVisibility(View.VISIBLE);
                        }
                    }else if(END == clickDatePicker){

                        // Same check the other way round, compared against the saved start parts;
                        // it is skipped when no start date is set.
                        if(startTime != null && !startTime.isEmpty() && DateTimeUtil.getLongTime(dateEnd.getYear() +"-"+(dateEnd.getMonth()+1)+"-"+dateEnd.getDayOfMonth(),"yyyy-MM-dd") <DateTimeUtil.getLongTime(startYear +"-"+startMouth +"-"+startDay,"yyyy-MM-dd")){
                            ToastUtil.showInfo(context,context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                            break;
                        }else {
                            endTime = dateEnd.getYear() +"-"+(dateEnd.getMonth()+1)+"-"+dateEnd.getDayOfMonth();
                            endYear =  dateEnd.getYear()  ;
                            endMouth = (dateEnd.getMonth()+1) ;
                            endDay = dateEnd.getDayOfMonth();
                            tvEndTime.setText(endTime);
                            ivEndClean.setVisibility(View.VISIBLE);
                        }

                    }
                    // Shared close step after a successful save: both labels go back to the plain
                    // background, the panel hides, and each label's colour shows whether it still
                    // holds its placeholder.
                    tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                    tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);

                    clTime.setVisibility(View.GONE);
                    if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                    }else {
                        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                    }
                    if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                    }else {
                        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                    }


                    break;

                // Closes the panel without saving, so the pickers' current values are dropped and
                // the stored times stay as they were.
                case R.id.tv_time_cancle :
                    tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                    tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                    clTime.setVisibility(View.GONE);
                    if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                    }else {
                        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                    }
                    if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                    }else {
                        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                    }
                    break;
            }

        }


        /**
         * Only replaces the field; the adapter built in init keeps its own data, so after init use
         * updatePois instead.
         */
        public Builder setPoiTypes(List<POIType> poiTypes) {
            this.poiTypeList = poiTypes;
            return this;
        }

        public Builder setBlockTypes(List<POIType> blockTypes) {
            this.blockTypeList = blockTypes;
            return this;
        }

        /**
         * Clears the start date to its unset state: zeroed parts, empty string, placeholder label
         * in the grey colour, hidden clear icon and closed panel; with startTime empty, the END
         * check in tv_time_ok no longer applies.
         */
        public  void cleanStartTime (){
            startYear = 0 ;
            startDay  = 0 ;
            startMouth = 0 ;
            startTime = "";
            tvStartTime.setText(CommonUtils.getResString(R.string.start_time));
            tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
            tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
            ivStartClean.setVisibility(View.GONE);
            clTime.setVisibility(View.GONE);
        }
        /**
         * Mirror of cleanStartTime for the end date; with endTime empty, the START check in
         * tv_time_ok no longer applies.
         */
        public  void cleanEndTime (){
            endYear = 0 ;
            endDay  = 0 ;
            endMouth  = 0 ;
            endTime = "";
            tvEndTime.setText(CommonUtils.getResString(R.string.end_time));
            tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
            tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
            ivEndClean.setVisibility(View.GONE);
            clTime.setVisibility(View.GONE);
        }

        public interface OnClickListener {
        }
    }
}
