/*
 * Binds each step of an approval flow to a list row: a numbered header with the approver, the
 * status and the target user, the time, optional special-case fields, the remark and a horizontal
 * strip of photos. Each row builds its own FlowPhotoAdapter with the add-photo tile turned off. A
 * tap on a photo opens a preview of that row's whole photo list, then passes the tap to the
 * optional listener.
 */
package com.pelvetec.lz.adapter.approve;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.approve.FlowEventDetailVOS;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ApproveFlowAdapter extends BaseRecycleViewAdapter_T<FlowEventDetailVOS> {
    /**
     * Optional callback. Only onPhotoClick is reached from the binding code here, and it is
     * skipped while this field is null.
     */
    public ApproveFlowAdapter.onItemClickListener onItemClickListener;

    public ApproveFlowAdapter.onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(ApproveFlowAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ApproveFlowAdapter(Context context, int mLayoutId, List<FlowEventDetailVOS> datas) {
        super(context, mLayoutId, datas);

    }

    @Override
    protected void convert(BaseViewHolder holder, int position, FlowEventDetailVOS bean) {
        String userName = bean.getApprovalUserName();
        String toUserName = bean.getToUserName();
        String status = StringUtil.strEmptyBackLine(bean.getOpinionLevelStr());
        // The span starts right after the user name and ends after the status plus its leading
        // space, so it colours the status apart from both names. With a two-letter name and a
        // four-letter status it gets start 2 and end 7.
        SpannableStringUtils.setTextSpanColor(userName + " " + status + " " + toUserName,
                userName.length(), userName.length() + status.length() + 1, R.color.textcolor_404040, (TextView) holder.setViewBind(R.id.tv_username));
        // Rows are numbered from 1, so position 0 shows "1".
        holder.setText(R.id.tv_number, "" + (position + 1));
        holder.setText(R.id.tv_date_time, DateTimeUtil.longToString(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        // Level 3 first shows both extra groups, then hides each one whose text is empty, so only
        // filled fields appear. Any other level hides both, which also clears what a recycled row
        // showed before.
        if (bean.getOpinionLevel() == 3) {// 如果为特殊
            holder.setViewVisibility(R.id.group_other_content, View.VISIBLE);//应急措施
            holder.setViewVisibility(R.id.group_other_content2, View.VISIBLE);//审批建议
            if (!TextUtils.isEmpty(bean.getEmergencyMeasure())) {
                holder.setText(R.id.group_t1_value, bean.getEmergencyMeasure());
                holder.setViewVisibility(R.id.group_other_content, View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.group_other_content, View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getOrSuggestions())) {
                holder.setText(R.id.group_t2_value, bean.getOrSuggestions());
                holder.setViewVisibility(R.id.group_other_content2, View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.group_other_content2, View.GONE);
            }
        } else {
            holder.setViewVisibility(R.id.group_other_content, View.GONE);//应急措施
            holder.setViewVisibility(R.id.group_other_content2, View.GONE);//审批建议
        }


        // The remark view is hidden for an empty opinion instead of showing a blank line.
        if (bean.getOpinion().isEmpty()) {
            holder.setViewVisibility(R.id.tv_remark, View.GONE);
        } else {
            holder.setViewVisibility(R.id.tv_remark, View.VISIBLE);
            holder.setText(R.id.tv_remark, bean.getOpinion());
        }


        // A new photo adapter is made on every bind. setAdd(false) drops the trailing add-photo
        // tile so only existing pictures are listed and every position maps to a real photo.
        FlowPhotoAdapter siteFlowPhotoAdapter = new FlowPhotoAdapter(context, R.layout.road_recycle_item_sitephoto, getPicture(bean));
        siteFlowPhotoAdapter.setAdd(false);
        LinearLayoutManager mgr = new LinearLayoutManager(context);
        mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.setRecycleView(R.id.rv_sitephotos, mgr, siteFlowPhotoAdapter);
        siteFlowPhotoAdapter.setOnItemClickListner(new OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // Here position is the tapped photo's index, not the row's. The preview gets the
                // same list the strip shows, so it opens on the tapped picture.
                PictureSelectUtil.previewImages((Activity) context, position, StringUtil.LocaMediaToPath(getPicture(bean)));
                if (onItemClickListener != null) {
                    onItemClickListener.onPhotoClick(v, position, (String) t);
                }
            }
        });

    }

    /**
     * Prefers the completion photos and falls back to the non-completion photos when that list is
     * empty. The strip and the preview both call this, so they always agree on which list is used.
     */
    private List<String> getPicture(FlowEventDetailVOS bean) {
        List<String> result = new ArrayList<>();

        if (!bean.getFileComplatePicture().isEmpty()) { //如果完工照片有数据，就显示完工照片
            result = bean.getFileComplatePicture();
        }else {
            result = bean.getFileNoComplatePicture();
        }

        return result;
    }

    /**
     * Row callbacks; onPhotoClick receives the tapped photo's index and its path string.
     */
    public interface onItemClickListener {
        void onItemClick(View v, int position, FlowEventDetailVOS bean);

        void onPhotoClick(View v, int position, String bean);
    }
}
