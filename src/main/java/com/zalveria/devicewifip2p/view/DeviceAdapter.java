/*
 * Binds DeviceData items to rows of the server_device_status_list_item layout. Each row shows the
 * item's name and a radio button checked from isChoose.
 */
package com.zalveria.devicewifip2p.view;

import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.zalveria.devicewifip2p.R;
import com.zalveria.devicewifip2p.view.devicedata.DeviceData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DeviceAdapter extends BaseQuickAdapter<DeviceData, BaseViewHolder> {
    private List<DeviceData> deviceLists = null;

    public DeviceAdapter(@Nullable List<DeviceData> deviceLists) {
        super(R.layout.server_device_status_list_item, deviceLists);
        this.deviceLists = deviceLists;
    }

    /**
     * Only replaces this field. The list is not handed to the base adapter and no redraw is
     * requested.
     */
    public void setDeviceLists(List<DeviceData> deviceLists) {
        this.deviceLists = deviceLists;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceData item) {
        helper.setText(R.id.tv_device_item, item.getDeviceName());
        RadioButton radioButton = helper.getView(R.id.rb_choose);
        // Checked state is read from the item on every bind, so a flag change shows only after
        // that row is notified, as notifyItemChanged does.
        radioButton.setChecked(item.isChoose());
    }
}
