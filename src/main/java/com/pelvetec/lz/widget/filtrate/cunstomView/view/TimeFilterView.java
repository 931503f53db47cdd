/*
 * Lets the user pick a start time and an end time through one reused time-picker popup and keeps
 * both values on a TimeFilterBean. setFilterBean must run before any click, because every handler
 * and getFliter read the bean. Tapping a time field highlights it, records in isStartOrEndClick
 * which field is active, and opens the picker. The picker's date callback writes the picked
 * timestamp to that field unless it would put the start after the end, and its dismiss callback
 * removes the highlight. getFliter copies the working start and end times into the bean's filter
 * times.
 */
package com.pelvetec.lz.widget.filtrate.cunstomView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.filtrate.cunstomView.BaseFilterView;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.tag.TimeFilterBean;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

public class TimeFilterView extends ConstraintLayout implements BaseFilterView<TimeFilterBean>, OnNoDoubleClickLisetener {

    private TextView tvTitle;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvLine;
    private ImageView ivStartClean;
    private ImageView ivEndClean;
    private TimeFilterBean filterBean;

    private View view;

    /**
     * Created on the first picker request and reused afterwards, so its listeners and min/max
     * dates are set only once.
     */
    private TimeSelectPopupwindow.Builder timePickerPopupwindow;

    public TimeFilterView(Context context) {
        this(context, null);
    }

    public TimeFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_filtrate_time, this);
        tvTitle = view.findViewById(R.id.tv_title);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        tvLine = view.findViewById(R.id.textView8);

        initView();
    }

    /**
     * Fills the title, hints and both times from the bean. When isHintEndTime is true, the end
     * field and the separator become INVISIBLE, so they keep their space in the layout.
     */
    public void setFilterBean(TimeFilterBean filterBean) {
        this.filterBean = filterBean;
        tvTitle.setText(filterBean.getTitle());
        tvStartTime.setHint(filterBean.getStartTimeHint());
        tvEndTime.setHint(filterBean.getEndTimeHint());
        tvStartTime.setText(filterBean.timeLongToStr(filterBean.getStartTime()));
        tvEndTime.setText(filterBean.timeLongToStr(filterBean.getEndTime()));
        timeCleanUi();
        tvEndTime.setVisibility(filterBean.isHintEndTime() ? View.INVISIBLE : View.VISIBLE);
        tvLine.setVisibility(filterBean.isHintEndTime() ? View.INVISIBLE : View.VISIBLE);
    }

    private void initView() {
        tvTitle.setText(filterBean != null ? filterBean.getTitle() : "");

        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public TimeFilterBean getFliter() {
        // Copies the edited start and end times into the filter times that callers read from the
        // returned bean.
        filterBean.setFilterStartTime(filterBean.getStartTime());
        filterBean.setFilterEndTime(filterBean.getEndTime());
        return filterBean;
    }

    @Override
    public String getFilterKey() {
        return filterBean.getFilterKey();
    }

    @Override
    public void deleteByName(String name) {
        // The name is not used: cleanFilter is applied to the whole bean, and both fields are
        // redrawn from it.
        filterBean.cleanFilter();
        tvStartTime.setText(filterBean.timeLongToStr(filterBean.getStartTime()));
        tvEndTime.setText(filterBean.timeLongToStr(filterBean.getEndTime()));
        timeCleanUi();
    }

    @Override
    public void reset() {
        filterBean.cleanFilter();
        // Runs after cleanFilter so that the filter times take the cleared start and end values.
        filterBean = getFliter();
        tvStartTime.setText(filterBean.timeLongToStr(filterBean.getStartTime()));
        tvEndTime.setText(filterBean.timeLongToStr(filterBean.getEndTime()));
        timeCleanUi();
    }


    /**
     * True while the open picker is editing the end field, false for the start field. onDateSet
     * reads it to decide which time to write.
     */
    private boolean isStartOrEndClick;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_endtime:
                // Highlights the end field, dims the start field, and opens the picker at the
                // current end time.
                isStartOrEndClick = true;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                tvStartTime.setTextColor(CommonUtils.getResColor(R.drawable.road_shaixuan_time_textcolor));
                selectDateTimeShow(filterBean.getEndTime());
                break;
            case R.id.tv_starttime:
                isStartOrEndClick = false;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                tvEndTime.setTextColor(CommonUtils.getResColor(R.drawable.road_shaixuan_time_textcolor));
                selectDateTimeShow(filterBean.getStartTime());
                break;
            case R.id.iv_end_clean:
                // Clearing sets only the bean's working time to null; the filter times change only
                // at the next getFliter call.
                filterBean.setEndTime(null);
                tvEndTime.setText("");
                timeCleanUi();
                break;
            case R.id.iv_start_clean:
                filterBean.setStartTime(null);
                tvStartTime.setText("");
                timeCleanUi();
                break;
        }
    }

    private void timeCleanUi() {
        // Each clear icon is shown only while its field has text and is GONE otherwise.
        ivStartClean.setVisibility(!tvStartTime.getText().toString().isEmpty() ? View.VISIBLE : View.GONE);
        ivEndClean.setVisibility(!tvEndTime.getText().toString().isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected void selectDateTimeShow(Long selectTime) {
        CommonUtils.hiddenKeyboard(getContext());
        String format = filterBean.getFormat();
        boolean isShowDate = false, isHideDay = false, isHideMonth = false, isShowTime = false;
        // The picker flags come from the format pattern. Example: "yyyy-MM" gives isShowDate true,
        // isHideDay true, isHideMonth false and isShowTime false. isShowDate is passed to
        // isHideDate as it stands.
        if (format.contains("yyyy") || format.contains("MM") || format.contains("dd")) {
            isShowDate = true;
        }
        if (!format.contains("dd")) {
            isHideDay = true;
        }
        if (!format.contains("MM")) {
            isHideMonth = true;
        }
        if (format.contains("HH") || format.contains("mm") || format.contains("ss")) {
            isShowTime = true;
        }

        if (timePickerPopupwindow == null) {
            timePickerPopupwindow = new TimeSelectPopupwindow.Builder(getContext())
                    .init()
                    .setOnDismissListener(timePopDismissListener)
                    .setBgShadow(false)
                    .isHideDate(isShowDate)
                    .isHideDay(isHideDay)
                    .isHideMonth(isHideMonth)
                    .isShowTime(isShowTime)
                    .setOnClickListener(onTimeSelectListener);
            // A null or zero time leaves the starting selection to the builder.
            if (selectTime != null && selectTime != 0) {
                timePickerPopupwindow.setSelectTime(selectTime);
            }
            // Min and max bounds are applied only here, when the builder is first created. Later
            // calls pass only the selected time and the format flags.
            if (filterBean.getMinTime() != null && filterBean.getMinTime() > 0) {
                timePickerPopupwindow.setMinDate(filterBean.getMinTime());
            }
            if (filterBean.getMaxTime() != null && filterBean.getMaxTime() > 0) {
                timePickerPopupwindow.setMaxDate(filterBean.getMaxTime());
            }
            timePickerPopupwindow.show();
        } else {
            if (selectTime != null && selectTime != 0) {
                timePickerPopupwindow.setSelectTime(selectTime);
            }
            timePickerPopupwindow.isHideDate(isShowDate)
                    .isHideDay(isHideDay)
                    .isHideMonth(isHideMonth)
                    .isShowTime(isShowTime)
                    .show();
        }
    }

    TimeSelectPopupwindow.Builder.OnClickListener onTimeSelectListener = new TimeSelectPopupwindow.Builder.OnClickListener() {
        @Override
        public void onDateSet(long timestamp) {
            // A picked time that would put the start after the end is dropped without feedback,
            // and the field text stays as it was. Equal times, or a missing other bound, are
            // accepted. Example: with start 1000, picking end 500 makes startLessThanEnd(1000,
            // 500) false, so the end is not set.
            if (isStartOrEndClick) {
                if (startLessThanEnd(filterBean.getStartTime(), timestamp)) {
                    filterBean.setEndTime(timestamp);
                } else {
                    return;
                }
                tvEndTime.setText(filterBean.timeLongToStr(filterBean.getEndTime()));
            } else {
                if (startLessThanEnd(timestamp, filterBean.getEndTime())) {
                    filterBean.setStartTime(timestamp);
                } else {
                    return;
                }
                tvStartTime.setText(filterBean.timeLongToStr(filterBean.getStartTime()));
            }
        }
    };

    private boolean startLessThanEnd(Long startTime, Long endTime) {
        if (startTime == null || endTime == null) {
            return true;
        }
        if (startTime > endTime) {
            return false;
        } else return true;
    }

    TimeSelectPopupwindow.Builder.OnDismissListener timePopDismissListener = new TimeSelectPopupwindow.Builder.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Returns both fields to the unselected style and refreshes the clear icons, which a
            // pick may have made necessary.
            tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
            tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
            tvStartTime.setTextColor(CommonUtils.getResColor(R.drawable.road_shaixuan_time_textcolor));
            tvEndTime.setTextColor(CommonUtils.getResColor(R.drawable.road_shaixuan_time_textcolor));
            timeCleanUi();
        }
    };


}
