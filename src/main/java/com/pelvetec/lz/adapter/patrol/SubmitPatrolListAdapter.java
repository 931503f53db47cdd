/*
 * Binds each SubmitPatrolTotalRequest to a swipeable list row that shows its save time, a title,
 * its duration and distance, and a timeout marker once more than 48 hours have passed since
 * saving. The title has two forms. In no-track mode it is a rounded badge followed by the path
 * name. Otherwise it is the road line names of all inspection entries, flattened from the child
 * line requests. Taps on the row body, the upload button and the slide-out delete area each go
 * through a no-double-click wrapper to the single OnClickListener set by setOnClickListener, and
 * taps are ignored while that listener is null.
 */
package com.pelvetec.lz.adapter.patrol;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.patrol.SubmitPatrolLineRequest;
import com.pelvetec.lz.model.patrol.SubmitPatrolRequest;
import com.pelvetec.lz.model.patrol.SubmitPatrolTotalRequest;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.custom.RoundBackgroundColorSpan;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class SubmitPatrolListAdapter extends BaseSwipeRecycleViewAdapter<SubmitPatrolTotalRequest> {

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public SubmitPatrolListAdapter(Context context, int layoutId, List<SubmitPatrolTotalRequest> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final SubmitPatrolTotalRequest bean) {
        // Resets the horizontal offset so a reused row that was left shifted starts back in its
        // resting place.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        // Collects inspection entries from every child line in order; only the track-mode title
        // reads this list.
        List<SubmitPatrolRequest> patrolList = new ArrayList<>();

        for (SubmitPatrolLineRequest line : bean.getChildInspectParam()) {

            patrolList.addAll(line.getInspectVO());

        }

        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getSaveTime(), "yyyy-MM-dd HH:mm:ss"));

        String title = "";

        SpannableStringBuilder titleValue = new SpannableStringBuilder();

        // No-track mode replaces the line-name title with a styled badge plus the path name
        // string.
        if (bean.inspectModeIsNoTrack()) {

            titleValue.append(CommonUtils.getResString(R.string.no_track_inspection));
            RoundBackgroundColorSpan roundBackgroundColorSpan = new RoundBackgroundColorSpan(Color.parseColor("#ffffffff"), CommonUtils.getResColor(context, R.color.colorPrimary), CommonUtils.getResColor(context, R.color.colorPrimary), CommonUtils.getResDimen(context, R.dimen.qb_px_1));
            // The span covers only the badge text appended so far, and SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps the title appended later from picking up the badge style.
            titleValue.setSpan(roundBackgroundColorSpan, 0, titleValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            title = bean.getRdPathNameStr();

        } else {

            String lineName = "";

            // Join road line names, skipping consecutive duplicates
            for (SubmitPatrolRequest patrolRequest : patrolList) {
                // Only consecutive repeats are dropped, so names A, A, B, A give "A，B，A"; lineName
                // starts empty, so the first entry always starts the title.
                if (!patrolRequest.getRoadLineName().equals(lineName)) {
                    lineName = patrolRequest.getRoadLineName();
                    title = title.isEmpty() ? patrolRequest.getRoadLineName() : title + "，" + patrolRequest.getRoadLineName();
                }
            }

        }

        // The space separates badge and title; in track mode the text therefore begins with a
        // space.
        titleValue.append(" " + title);

        holder.setText(R.id.tv_title, titleValue);
        holder.setText(R.id.tv_texttime, CommonUtils.getResString(R.string.save_time_maohao));
        // Integer.valueOf throws NumberFormatException unless getDistance returns an integer
        // string.
        holder.setText(R.id.tv_value, DateTimeUtil.getTimeToLongHHMMSS(bean.getDuration(), true) + "，" + StringUtil.mToKMUnit(Integer.valueOf(bean.getDistance())));

        //上传
        Button btnUpload = (Button) holder.setViewBind(R.id.btn_upload);
        // Set on every bind because rows are recycled and visibility would otherwise carry over.
        btnUpload.setVisibility(View.VISIBLE);

        // 巡检超时（48小时）。
        final long currentTime = DateTimeUtil.currentDateParserLong();
        // 172800000 ms is 48 × 3600 × 1000; the check is strict, so a record exactly 48 hours old
        // is not marked. Both branches set visibility so a reused row does not keep the marker.
        if ((currentTime - bean.getSaveTime()) > 172800000L) {
            holder.setViewVisibility(R.id.tv_timeout, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.tv_timeout, View.GONE);
        }

        View item_content = holder.setViewBind(R.id.item_content);
        // Each handler captures the position and bean of this bind; the listener field is read at
        // click time, so a listener set after binding still receives the click.
        item_content.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));

        //上传
        btnUpload.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onUpload(v, position, bean);
                }
            }
        }));

        //item删除
        holder.setViewBind(R.id.item_slide).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete(v, position, bean);
                }
            }
        }));

    }

    /**
     * onItem and onUpload receive the bean typed as Object, so callers must cast it; onDelete
     * receives it as SubmitPatrolTotalRequest.
     */
    public interface OnClickListener {
        public void onItem(View v, int pos, Object data);

        public void onUpload(View v, int pos, Object data);

        public void onDelete(View v, int pos, SubmitPatrolTotalRequest bean);
    }

    private String searchValue = "";

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
