/*
 * Lists the people travelling with a vehicle registration, with one row per person showing name
 * and ID number plus remove and update buttons. Taps on either button pass through the
 * no-double-click wrapper and go to one optional listener set by the owning screen. The adapter
 * never edits its own list, so acting on a remove or update is left to that listener.
 */
package com.pelvetec.lz.adapter.carRegister;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.carRegister.CarRegisterInfo;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * @description: 车辆登记信息 出行安排 item
 */
public class CarPersonnelOtherItemAdapter extends BaseRecycleViewAdapter_T<CarRegisterInfo> {

    /**
     * One listener shared by every row; while it is null, button taps do nothing.
     */
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CarPersonnelOtherItemAdapter(Context context, int layoutResId, List<CarRegisterInfo> items) {
        super(context, layoutResId, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final CarRegisterInfo bean) {
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_id_number, bean.getIdNumber());//身份证号码
        // The handler captures position and bean as they were when the row was bound, which is why
        // both parameters are final.
        holder.setViewBind(R.id.tv_remove).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {

            @Override
            public void onClick(View v) {
                if (CarPersonnelOtherItemAdapter.this.onItemClickListener != null) {
                    CarPersonnelOtherItemAdapter.this.onItemClickListener.onRemoveClick(v, position);
                }
            }
        }));
        // Unlike remove, the update callback also receives the bound item, so the listener gets it
        // without indexing the list.
        holder.setViewBind(R.id.tv_update).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {

            @Override
            public void onClick(View v) {
                if (CarPersonnelOtherItemAdapter.this.onItemClickListener != null) {
                    CarPersonnelOtherItemAdapter.this.onItemClickListener.onUpdateClick(v, position, bean);
                }
            }
        }));
    }


    /**
     * Row-action callback: remove reports only the position, while update reports the position and
     * the item.
     */
    public interface onItemClickListener {
        void onRemoveClick(View view, int position);

        void onUpdateClick(View view, int position, CarRegisterInfo bean);
    }
}
