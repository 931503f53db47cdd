/*
 * Adapter for a row of selectable tag strings, each shown through TagTpyeViewHolder.
 * selectedPosition holds the chosen index. Binding gives that row the selected background and
 * white text, and gives every other row the unselected look. A click records the row's position as
 * selected and reports it through ISelectCallBack.
 */
package com.pelvetec.lz.main.activity.uploadlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.uploadlist.viewholder.TagTpyeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TagTypeAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final int ITEM_TYPE_DATE = 0;

    Context context;
    /**
     * Index of the highlighted tag, starting from the constructor argument. It is not
     * range-checked; a value outside the list matches no row, so nothing is highlighted.
     */
    private int selectedPosition = 0;
    protected List<String> items = new ArrayList<>();
    ISelectCallBack selectCallBack;

    public TagTypeAdapter(Context context, int selectpostion,ISelectCallBack selectCallBack) {
        this.context = context;
        this.selectedPosition = selectpostion;
        this.selectCallBack = selectCallBack;
    }

    /**
     * Replaces the list reference and redraws every row. A null list is allowed, because
     * getItemCount treats it as empty.
     */
    public void setItems(List<String> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so all rows share one view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_type_recycleview_item, parent, false);
        // Every row gets a TagTpyeViewHolder whatever viewType is, and the cast to VH is
        // unchecked.
        return (VH) new TagTpyeViewHolder(context, view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TagTpyeViewHolder) {
            if(position == selectedPosition){
                ((TagTpyeViewHolder) holder).getAddressView().setBackgroundResource(R.drawable.road_uploadbtn_round_select);
                ((TagTpyeViewHolder) holder).getAddressView().setTextColor(context.getResources().getColor(R.color.white));
            }else {
                ((TagTpyeViewHolder) holder).getAddressView().setTextColor(context.getResources().getColor(R.color.textcolor_404040));
                ((TagTpyeViewHolder) holder).getAddressView().setBackgroundResource(R.drawable.road_uploadbtn_round_noselect);
            }
            ((TagTpyeViewHolder) holder).setAddress(items.get(position));
            ((TagTpyeViewHolder) holder).setAddressClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This restyling compares against the selection as it was before this click.
                    // Then selectedPosition is set to the position the row had when it was last
                    // bound, and that index goes to the callback.
                    if(position == selectedPosition){
                        ((TagTpyeViewHolder) holder).getAddressView().setBackgroundResource(R.drawable.road_uploadbtn_round_select);
                        ((TagTpyeViewHolder) holder).getAddressView().setTextColor(context.getResources().getColor(R.color.white));
                    }else {
                        ((TagTpyeViewHolder) holder).getAddressView().setTextColor(context.getResources().getColor(R.color.textcolor_404040));
                        ((TagTpyeViewHolder) holder).getAddressView().setBackgroundResource(R.drawable.road_uploadbtn_round_noselect);
                    }

                    selectedPosition = position;
                    if(selectCallBack != null){
                        selectCallBack.onItemSelected(selectedPosition);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface ISelectCallBack{
        /**
         * 当选中某个tag
         */
        void onItemSelected(int position);
    }

}
