/*
 * Shows a two-level list of road items in a RecyclerView, where each item's type picks a parent or
 * a sub row layout. Data arrives through setListData, which also sets the colour string passed to
 * every row, and updateListData, which appends more items. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all cast items to RoadInfoItem, so T must be that type. Sub rows also show a
 * collected state.
 */
package com.pelvetec.lz.main.activity.roadinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.roadinfo.viewholder.ParentRoadViewHolder;
import com.pelvetec.lz.main.activity.roadinfo.viewholder.SubRoadViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RoadInfoItemAdapter<T ,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>{

    private final int PARENT=0;

    private final int SUB=1;

    /**
     * Holds the caller's list itself, not a copy, so outside changes show up after the next
     * notify.
     */
    protected List<T> allDatas=new ArrayList<>();

    Context context;

    String colorString;


    public RoadInfoItemAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<T> s,String colorS){

        allDatas=s;

        colorString=colorS;

        notifyDataSetChanged();
    }


    /**
     * Appends to whatever list setListData last stored, so that list must accept additions.
     */
    public void updateListData(List<T> list){

        allDatas.addAll(list);

        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Type 0 gives a parent row and any other value gives a sub row.
        if (allDatas!=null&&((RoadInfoItem)allDatas.get(position)).getType()==0){
            return PARENT;
        }else {
            return SUB;
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {


        VH viewHolder =null;


        // Only the two values from getItemViewType reach here, and each gets its own layout and
        // holder.
        if (viewType==PARENT){
            View vParent = LayoutInflater.from(parent.getContext()).inflate(R.layout.road_info_parent_rv_item, parent, false);
            viewHolder= (VH) new ParentRoadViewHolder(context,vParent);

        }else if (viewType==SUB){

            View vSub= LayoutInflater.from(parent.getContext()).inflate(R.layout.road_info_sub_rv_item, parent, false);
            viewHolder=(VH)new SubRoadViewHolder(context,vSub);

        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ParentRoadViewHolder){
            ((ParentRoadViewHolder) holder).setupDate(((RoadInfoItem)allDatas.get(position)).getName(),colorString);
            ((ParentRoadViewHolder) holder).setOnClickListerner((RoadInfoItem)allDatas.get(position),position);
        }else if (holder instanceof SubRoadViewHolder){
            ((SubRoadViewHolder) holder).setupDate(((RoadInfoItem)allDatas.get(position)).getName(),colorString);
            ((SubRoadViewHolder) holder).isColled(((RoadInfoItem)allDatas.get(position)).isColleted());
            ((SubRoadViewHolder) holder).setOnClickListerner((RoadInfoItem)allDatas.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        if (allDatas==null)
            return 0;
        return allDatas.size();
    }

    /**
     * Counts parent rows only: for item types [0,1,1,0,1] it returns 2, and it returns 0 for a
     * null list.
     */
    public int getRoadLineSize(){
        int mApninte=0;
        if(allDatas==null)
            return mApninte;
        for (T t : allDatas) {
            if(((RoadInfoItem)t).getType()==0){
                mApninte++;
            }
        }
        return mApninte;
    }
}
