/*
 * Binds each uploaded patrol event to a numbered row showing its type, location, a summary line
 * and creation time. The row's info button opens the event's approval details. The bean is
 * converted to an EventApprove, sent under the "eventApprove" extra and started for a result with
 * request code 210, so the hosting screen is told when it returns.
 */
package com.pelvetec.lz.adapter.patrol;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.main.activity.approve.event.EventApproveInfoActivity;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.model.incident.MediaInfo;
import com.pelvetec.lz.model.patrol.PatrolEventInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * describe 路政巡查的事件上传
 */

public class PatrolEventUploadAdapter extends BaseRecycleViewAdapter_T<PatrolEventInfo> {

    private MediaClickListener mediaClickListener;
    private List<MediaInfo> mediaUrls = new ArrayList<>();

    public PatrolEventUploadAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }

    public void setMediaClickListener(MediaClickListener mediaClickListener) {
        this.mediaClickListener = mediaClickListener;
    }

    /**
     * Row numbers are one-based from the adapter position; the other fields come straight from the
     * event bean.
     */
    @Override
    protected void convert(BaseViewHolder holder, int position, final PatrolEventInfo bean) {
        //序号
        holder.setText(R.id.tv_number, (position + 1) + "");
        //事件类型
        holder.setText(R.id.tv_type, bean.getEventName());
        //地点
        holder.setText(R.id.tv_adress, bean.getPerstion());
        //简单信息
        holder.setText(R.id.tv_simple_info, bean.getRdSectionTown() +
                (bean.getRdSectionTown().isEmpty() ? "" : "      ") + bean.getRdPathName() + "      " + bean.getFaultFile());
        //时间
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getCreateTime()));
        //详情
        holder.setViewBind(R.id.tv_info).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                EventApprove eventApprove = EventApprove.getEventApproveToPatrolEventInfo(bean);
                // The adapter's context must be an AppCompatActivity, because the click casts it
                // to start the activity for a result; any other context throws ClassCastException.
                Intent intent = new Intent(context, EventApproveInfoActivity.class);
                intent.putExtra("eventApprove", eventApprove);
                ((AppCompatActivity) context).startActivityForResult(intent, 210);
            }
        }));
    }

    /**
     * Callback shape for media taps, receiving the tapped view, its position, the media item and
     * two LocalMedia lists.
     */
    public interface MediaClickListener {
        void onMediaClick(View view, int position, MediaInfo media, List<LocalMedia> mediaDatas, List<LocalMedia> mediaList);
    }
}
