/*
 * Binds LawEiDevices to list rows, showing id, name, type and status text, with id and name
 * highlighted against the adapter's search text. Video-button and whole-row clicks go through
 * NoDoubleClickLisetener to one optional OnItemClickListener, along with the bound position and
 * bean.
 */
package com.pelvetec.lz.adapter.iot.lawEI;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.iot.lawEI.LawEiDevices;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * File: LawEIListAdapter.java
 */
public class LawEIListAdapter extends BaseRecycleViewAdapter_T<LawEiDevices> {

    /**
     * Used as-is in convert; the null-safe form is applied only by getSearchValue.
     */
    private String searchValue = "";//查询关键字 用于处理查询关键字

    public LawEIListAdapter(Context context, int layoutId, List<LawEiDevices> list) {
        super(context, layoutId, list);
    }

    private OnItemClickListener onClickListener;

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final LawEiDevices bean) {

        // Appending an empty string turns the id into text before it is highlighted.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getDevice_id() + "", searchValue, (TextView) holder.setViewBind(R.id.tv_sno));//设备编号
        SpannableStringUtils.setTextSearchSpanDefault( bean.getDevice_name(), searchValue, (TextView) holder.setViewBind(R.id.tv_device_name));//设备名称
        holder.setText(R.id.tv_device_type, bean.getDeviceCatalogStr()); //设备类型
        holder.setText(R.id.tv_status, bean.getDeviceStatusStr()); //设备状态
        TextView tv_vedio = (TextView) holder.setViewBind(R.id.tv_vedio);
        // The button shows only when status equals 1, independent of the text from
        // getDeviceStatusStr; setting both states keeps recycled rows correct.
        tv_vedio.setVisibility(bean.getStatus() == 1 ? View.VISIBLE : View.GONE); //是否显示视频
        // Handlers are rebuilt on each bind so they capture this row's position and bean; with no
        // listener set, the click does nothing.
        tv_vedio.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onVedioClick(v, position, bean);
                }
            }
        }));

        // 整体点击效果
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(v, position, bean);
                }
            }
        }));
    }

    /**
     * The same two callbacks as the vehicle list adapter, typed to LawEiDevices.
     */
    public interface OnItemClickListener {
        void onVedioClick(View v, int position, LawEiDevices bean);

        void onItemClick(View v, int position, LawEiDevices bean);
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }
}
