/*
 * Binds each NcgEventStatusForm row of a recycler list to a block of input fields and two time
 * pickers, and writes user edits straight back into the adapter's data list. The isEdit flag,
 * checked on every bind, decides whether fields are enabled, whether the more icon and the km/m
 * pile inputs are shown, and which input types apply. Each listener reads its row from the view's
 * tag rather than trusting the view's past row. Pile inputs are kept in four position-keyed maps
 * so that editing either the km or the m box can rebuild the whole pile through getPile. Both time
 * fields share one popup builder, whose result callback selectTime replaces on every open.
 */
package com.pelvetec.lz.adapter.ncg.em.eventStatus;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.ncg.em.eventStatus.NcgEventStatusForm;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NcgEventStatusFormAdapter extends BaseRecycleViewAdapter_T<NcgEventStatusForm> {
    /**
     * Set by the constructor and by setEdit; convert reads it on every bind to choose visibility,
     * enabled state and input types.
     */
    private boolean isEdit;
    /**
     * One builder is created in the constructor and reused by every row and by both time fields,
     * so only one picker result target exists at a time.
     */
    private TimeSelectPopupwindow.Builder timePop;//时间选择器
    /**
     * May be null, in which case taps on the more icon do nothing.
     */
    private NcgEventStatusFormAdapter.OnMoreListener onMoreListener;

    /**
     * Only stores the flag; rows already on screen keep their old state until they are bound
     * again.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setOnMoreListener(NcgEventStatusFormAdapter.OnMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    /**
     * The picker is configured once here to show date, month, day and time, matching the
     * "yyyy-MM-dd HH:mm" format used in selectTime.
     */
    public NcgEventStatusFormAdapter(Context context, int layoutId, List<NcgEventStatusForm> data, boolean isEdit) {
        super(context, layoutId, data);
        this.isEdit = isEdit;
        timePop = new TimeSelectPopupwindow.Builder(context).init()
                .isShowDate(true)                       //是显示日期
                .isHideDay(false)                       //是否隐藏天数
                .isHideMonth(false)                     //是否隐藏月份
                .isShowTime(true);// 是否显示时间
    }

    /**
     * Each of these four maps is keyed by adapter position and filled only when binding in edit
     * mode, so a pile listener can find both the km and the m box of its row. A rebind of the same
     * position overwrites the entry, and entries are never removed.
     */
    private Map<Integer, CustomEditext> startPileKmMap = new HashMap<>();
    private Map<Integer, CustomEditext> startPileMMap = new HashMap<>();
    private Map<Integer, CustomEditext> endPileKmMap = new HashMap<>();
    private Map<Integer, CustomEditext> endPileMMap = new HashMap<>();

    @Override
    protected void convert(BaseViewHolder holder, int position, NcgEventStatusForm bean) {
        // The more icon shows only in edit mode; its click listener is attached in both modes and
        // passes the position and bean of this bind.
        holder.setViewVisibility(R.id.iv_more, isEdit ? View.VISIBLE : View.GONE)
                .setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onMoreListener != null) onMoreListener.onMoreClick(v, position, bean);
                    }
                }));

        CustomEditext etRoadCode = holder.setViewBind(R.id.et_road_code);
        // Detaching the listener before setText means text put in while binding is not reported
        // back to the list as a user edit.
        etRoadCode.setEditChangeListener(null);
        // The tag carries the current row, so the listener below writes to whichever row this
        // recycled view is bound to now.
        etRoadCode.setTag(position);
        // The isEdit argument lets StringUtil choose how an empty value is shown in edit versus
        // read-only mode.
        etRoadCode.setText(StringUtil.strEmptyBackLine(bean.getRdPathCode(), isEdit));
        etRoadCode.setEnabled(isEdit);
        etRoadCode.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String s) {
                Integer p = (Integer) v.getTag();
                if (p == null) return;
                getData().get(p).setRdPathCode(s);
            }
        });

        // Edit mode shows the km/m input pair, read mode shows a single text view; the two are
        // always opposite.
        holder.setViewVisibility(R.id.cl_start_pile, isEdit ? View.VISIBLE : View.GONE);
        holder.setViewVisibility(R.id.tv_start_pile, isEdit ? View.GONE : View.VISIBLE);
        // The stored pile string is parsed to a whole number of metres; it is null when the string
        // cannot be parsed, which drives the branches below.
        Integer startPile = StringUtil.getIntegerByStr(bean.getStartPile());
        // The read-only text is filled in both modes, formatted by MapUtils from the parsed
        // metres.
        holder.setText(R.id.tv_start_pile, StringUtil.strEmptyBackLine(MapUtils.pileFloatToFStringJia(startPile)));
        if (isEdit) {
            CustomEditext etStartPileKm = holder.setViewBind(R.id.et_pile_start_km);
            etStartPileKm.setEditChangeListener(null);
            // A null pile clears the fields while no listener is attached, so the row's pile stays
            // as it is.
            if (startPile == null) etStartPileKm.setText("");
            // Registering this box under its position lets the m box's listener read it too.
            startPileKmMap.put(position, etStartPileKm);
            etStartPileKm.setTag(position);
            etStartPileKm.setEnabled(isEdit);
            etStartPileKm.setEditChangeListener(new CustomEditext.editChangeListener() {
                @Override
                public void onEditChange(View v, String s) {
                    Integer p = (Integer) v.getTag();
                    if (p == null) return;
                    // Either box changing rebuilds the pile from both boxes of the same row, so km
                    // and m are never saved apart.
                    getData().get(p).setStartPile(getPile(startPileKmMap.get(p), startPileMMap.get(p)));
                }
            });
            // The m box follows the same steps as the km box: detach, clear on null, register,
            // tag, reattach.
            CustomEditext etStartPileM = holder.setViewBind(R.id.et_pile_start_m);
            etStartPileM.setEditChangeListener(null);
            if (startPile == null) etStartPileM.setText("");
            startPileMMap.put(position, etStartPileM);
            etStartPileM.setTag(position);
            etStartPileM.setEnabled(isEdit);
            etStartPileM.setEditChangeListener(new CustomEditext.editChangeListener() {
                @Override
                public void onEditChange(View v, String s) {
                    Integer p = (Integer) v.getTag();
                    if (p == null) return;
                    getData().get(p).setStartPile(getPile(startPileKmMap.get(p), startPileMMap.get(p)));
                }
            });
            // A null pile has cleared the fields above. Otherwise the metres are split into km
            // and m, e.g. 12345 gives km 12 and m 345, and 0 gives 0 and 0.
            if (startPile != null) {
                int km = 0, m = 0;
                if (startPile != 0) {
                    km = startPile / 1000;
                    m = startPile % 1000;
                }
                etStartPileKm.setText(km + "");
                etStartPileM.setText(m + "");
            }
        }


        // The end pile repeats the start pile handling with its own pair of maps and the row's end
        // pile value.
        holder.setViewVisibility(R.id.cl_end_pile, isEdit ? View.VISIBLE : View.GONE);
        holder.setViewVisibility(R.id.tv_end_pile, isEdit ? View.GONE : View.VISIBLE);
        Integer endPile = StringUtil.getIntegerByStr(bean.getEndPile());
        holder.setText(R.id.tv_end_pile, StringUtil.strEmptyBackLine(MapUtils.pileFloatToFStringJia(endPile)));
        if (isEdit) {
            CustomEditext etEndPileKm = holder.setViewBind(R.id.et_pile_end_km);
            etEndPileKm.setEditChangeListener(null);
            if (endPile == null) etEndPileKm.setText("");
            endPileKmMap.put(position, etEndPileKm);
            etEndPileKm.setTag(position);
            etEndPileKm.setEnabled(isEdit);
            etEndPileKm.setEditChangeListener(new CustomEditext.editChangeListener() {
                @Override
                public void onEditChange(View v, String s) {
                    Integer p = (Integer) v.getTag();
                    if (p == null) return;
                    // Rebuilds the end pile from the row's end km and m boxes, looked up by the
                    // tagged position.
                    getData().get(p).setEndPile(getPile(endPileKmMap.get(p), endPileMMap.get(p)));
                }
            });
            CustomEditext etEndPileM = holder.setViewBind(R.id.et_pile_end_m);
            etEndPileM.setEditChangeListener(null);
            if (endPile == null) etEndPileM.setText("");
            endPileMMap.put(position, etEndPileM);
            etEndPileM.setTag(position);
            etEndPileM.setEnabled(isEdit);
            etEndPileM.setEditChangeListener(new CustomEditext.editChangeListener() {
                @Override
                public void onEditChange(View v, String s) {
                    Integer p = (Integer) v.getTag();
                    if (p == null) return;
                    getData().get(p).setEndPile(getPile(endPileKmMap.get(p), endPileMMap.get(p)));
                }
            });
            // Same split as for the start pile: 999 gives km 0 and m 999.
            if (endPile != null) {
                int km = 0, m = 0;
                if (endPile != 0) {
                    km = endPile / 1000;
                    m = endPile % 1000;
                }
                etEndPileKm.setText(km + "");
                etEndPileM.setText(m + "");
            }
        }

        TextView tvStartTime = holder.setViewBind(R.id.tv_start_time);
        // The old click listener is cleared before the tag and text change, and a new one is
        // attached at the end.
        tvStartTime.setOnClickListener(null);
        tvStartTime.setTag(position);
        // Disabled in read mode, so a tap does not reach the click listener and no picker opens.
        tvStartTime.setEnabled(isEdit);
        // Shows the row's start time, or StringUtil's placeholder for an empty value in the
        // current mode.
        tvStartTime.setText(StringUtil.strEmptyBackLine(bean.getStartTime(), isEdit));
        if (isEdit) {
            // The right arrow marks the field as tappable in edit mode; bounds must be set by hand
            // because setCompoundDrawables draws with the drawable's own bounds.
            Drawable drawable = CommonUtils.getResDrawable(R.mipmap.arrow_r);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_4), (int) CommonUtils.getResDimen(R.dimen.qb_px_8));
            tvStartTime.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvStartTime.setCompoundDrawables(null, null, null, null);
        }
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                Integer p = (Integer) v.getTag();
                if (p == null) return;
                // Mode 1 tells selectTime to store the chosen value as the row's start time.
                selectTime((TextView) v, p, 1);
            }
        }));

        // Reason, measures and remark are free text; they differ from road code only in the setter
        // they call.
        CustomEditext etReason = holder.setViewBind(R.id.et_yy);
        etReason.setEditChangeListener(null);
        etReason.setTag(position);
        String strReason = bean.getReason();
        etReason.setText(StringUtil.strEmptyBackLine(strReason, isEdit));
        etReason.setEnabled(isEdit);
        etReason.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String s) {
                Integer p = (Integer) v.getTag();
                if (p == null) return;
                getData().get(p).setReason(s);
            }
        });
        // 车流长度
        CustomEditext etCarLenght = holder.setViewBind(R.id.et_cldscd);
        etCarLenght.setEditChangeListener(null);
        etCarLenght.setTag(position);
        etCarLenght.setEnabled(isEdit);
        // Edit mode accepts decimal numbers; read mode switches to multi-line text so the shown
        // value or placeholder is not limited to digits.
        etCarLenght.setInputType(isEdit ? InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType
                .TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etCarLenght.setText(StringUtil.strEmptyBackLine(bean.getBlockingLong(), isEdit));
        etCarLenght.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String s) {
                Integer p = (Integer) v.getTag();
                if (p == null) return;
                getData().get(p).setBlockingLong(s);
            }
        });

        CustomEditext etCarNum = holder.setViewBind(R.id.et_zlclsl);
        etCarNum.setEditChangeListener(null);
        etCarNum.setTag(position);
        etCarNum.setEnabled(isEdit);
        // Retained car count takes whole numbers only in edit mode, unlike the decimal queue
        // length above.
        etCarNum.setInputType(isEdit ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT | InputType
                .TYPE_TEXT_FLAG_MULTI_LINE);
        etCarNum.setText(StringUtil.strEmptyBackLine(bean.getRetentionCar(), isEdit));
        etCarNum.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String s) {
                Integer p = (Integer) v.getTag();
                if (p == null) return;
                getData().get(p).setRetentionCar(s);
            }
        });
        CustomEditext etPersonNum = holder.setViewBind(R.id.et_zlrs);
        etPersonNum.setEditChangeListener(null);
        etPersonNum.setTag(position);
        etPersonNum.setEnabled(isEdit);
        // Retained person count uses the same whole-number input rule as the car count.
        etPersonNum.setInputType(isEdit ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT | InputType
                .TYPE_TEXT_FLAG_MULTI_LINE);
        etPersonNum.setText(StringUtil.strEmptyBackLine(bean.getRetentionNum(), isEdit));
        etPersonNum.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String s) {
                Integer p = (Integer) v.getTag();
                if (p == null) return;
                getData().get(p).setRetentionNum(s);
            }
        });
        CustomEditext etMeasures = holder.setViewBind(R.id.et_cqcs);
        etMeasures.setEditChangeListener(null);
        etMeasures.setTag(position);
        etMeasures.setEnabled(isEdit);
        etMeasures.setText(StringUtil.strEmptyBackLine(bean.getMeasures(), isEdit));
        etMeasures.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String s) {
                Integer p = (Integer) v.getTag();
                if (p == null) return;
                getData().get(p).setMeasures(s);
            }
        });

        // The estimated open time field is wired the same way as the start time field, with its
        // own arrow and picker mode.
        TextView tvOpenTime = holder.setViewBind(R.id.tv_yjqtsj);
        tvOpenTime.setOnClickListener(null);
        tvOpenTime.setTag(position);
        tvOpenTime.setEnabled(isEdit);
        tvOpenTime.setText(StringUtil.strEmptyBackLine(bean.getOpenTime(), isEdit));
        if (isEdit) {
            Drawable drawable = CommonUtils.getResDrawable(R.mipmap.arrow_r);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_4), (int) CommonUtils.getResDimen(R.dimen.qb_px_8));
            tvOpenTime.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvOpenTime.setCompoundDrawables(null, null, null, null);
        }
        tvOpenTime.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                Integer p = (Integer) v.getTag();
                if (p == null) return;
                // Mode 2 tells selectTime to store the chosen value as the row's open time.
                selectTime((TextView) v, p, 2);
            }
        }));
        // 预交清障款
        CustomEditext etOpenMoney = holder.setViewBind(R.id.et_money);
        etOpenMoney.setEditChangeListener(null);
        etOpenMoney.setTag(position);
        etOpenMoney.setEnabled(isEdit);
        // The prepaid clearance money accepts decimals in edit mode, like the queue length.
        etOpenMoney.setInputType(isEdit ? InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType
                .TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etOpenMoney.setText(StringUtil.strEmptyBackLine(bean.getOpenMoney(), isEdit));
        etOpenMoney.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String s) {
                Integer p = (Integer) v.getTag();
                if (p == null) return;
                getData().get(p).setOpenMoney(s);
            }
        });
        // Remark is the last field and follows the same detach, tag, set text, reattach order as
        // the others.
        CustomEditext etRemark = holder.setViewBind(R.id.et_remark);
        etRemark.setEditChangeListener(null);
        etRemark.setTag(position);
        etRemark.setEnabled(isEdit);
        etRemark.setText(StringUtil.strEmptyBackLine(bean.getRemark(), isEdit));
        etRemark.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String s) {
                Integer p = (Integer) v.getTag();
                if (p == null) return;
                getData().get(p).setRemark(s);
            }
        });
    }

    /**
     * Builds a "K<km>+<m>" string from the two boxes and converts it to a metre value through
     * MapUtils, returned as a string. Example: km "12" and m "345" give "K12+345"; km empty and m
     * "50" give "K0+50"; km "3" and m empty give "K3" with no plus part.
     */
    private String getPile(CustomEditext etPileKm, CustomEditext etPileM) {
        // Both boxes empty means no pile, saved as an empty string rather than as zero.
        if (etPileKm.getText().toString().isEmpty() && etPileM.getText().toString().isEmpty())
            return "";
        String str = "K" +
                (etPileKm.getText().toString().isEmpty() ? "0" : etPileKm.getText().toString()) +
                (etPileM.getText().toString().isEmpty() ? "" : "+" + etPileM.getText().toString());
        if (TextUtils.isEmpty(str))
            return null;
        return MapUtils.pileFStringToFloat(str) + "";
    }


    /**
     * 时间选择器
     */
    public void selectTime(TextView tv, int position, int timeMode) {
        // An existing text in "yyyy-MM-dd HH:mm" is parsed so the picker opens on that time;
        // empty, unparsable or zero values leave setSelectTime uncalled.
        if (!TextUtils.isEmpty(tv.getText().toString())) {
            Long time = DateTimeUtil.stringParserLong(tv.getText().toString(), "yyyy-MM-dd HH:mm");
            if (time != null && time != 0) timePop.setSelectTime(time);
        }
        // The listener is replaced on each open, capturing this call's view, position and mode, so
        // a result is written only to the field that opened the shared picker.
        timePop.setOnClickListener(new TimeSelectPopupwindow.Builder.OnClickListener() {
                                       @Override
                                       public void onDateSet(long longTime) {
                                           // The text is set first and then read back, so the
                                           // stored value has exactly the displayed format.
                                           tv.setText(DateTimeUtil.longToString(longTime, "yyyy-MM-dd HH:mm"));
                                           if (timeMode == 1) {// 开始时间
                                               getData().get(position).setStartTime(tv.getText().toString());
                                           } else if (timeMode == 2) {// 预计启通时间
                                               getData().get(position).setOpenTime(tv.getText().toString());
                                           }
                                       }
                                   }
        );
        timePop.show();
    }

    /**
     * Callback for the more icon, handed the tapped view together with the row's position and
     * bean.
     */
    public interface OnMoreListener {
        void onMoreClick(View v, int position, NcgEventStatusForm bean);
    }
}
