/*
 * Binds each string, such as a device name and address joined by a newline, to one list row.
 */
package com.pelvetec.lz.srreader.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Bluetooth device rows ("name\naddress"). The row layout (idread_device_name) is a single
 * TextView, as DeviceListActivity's ArrayAdapter uses it.
 */
public class BlueToothSearchAdapter extends BaseRecycleViewAdapter_T<String> {

    public BlueToothSearchAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    /**
     * The row's root view itself is cast to TextView, so the layout passed to the constructor must
     * be a bare TextView or binding throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder holder, int position, String bean) {
        ((TextView) holder.itemView).setText(bean);
    }
}
