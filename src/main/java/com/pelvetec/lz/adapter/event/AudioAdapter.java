/*
 * Binds a list of AudioInfo recordings to square grid cells and numbers each cell. Each row shows
 * a loading or error message, an elapsed/total time for the recording being played, or just its
 * length. The caller drives this through shared fields: setPlayTime holds either a playback
 * position or one of the loding/error codes, setPlayAudio marks the file that is playing, and
 * audioIsNull clears it and redraws. Clicks go to the item listener with the view tagged
 * "AudioAdapter".
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.incident.AudioInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.List;

public class AudioAdapter extends BaseRecycleViewAdapter_T<AudioInfo> {
    /**
     * These are sentinel values for playTime. convert compares playTime with -100 and -101
     * directly, so these constants must keep those values.
     */
    public static final int loding = -100;
    public static final int error = -101;

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    /**
     * Holds either the elapsed playback time that DateTimeUtil formats for the playing row, or
     * loding/error, which overrides the display of every row.
     */
    private int playTime = 0;
    private ContentOnLongListener contentOnLongListener;
    private AudioInfo playAudio;
    private int playPosition = -1;
    /**
     * It is static, so every instance shares it; remove treats a list of exactly this size
     * differently.
     */
    public static int maxSize = 8;

    public AudioAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }


    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setContentOnLongListener(ContentOnLongListener contentOnLongListener) {
        this.contentOnLongListener = contentOnLongListener;
    }

    @Override
    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    private OnItemClickListner onItemClickListner;

    @Override
    protected void convert(BaseViewHolder holder, final int position, final AudioInfo bean) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The width is a fifth of the screen width and the height equals it, so cells are square;
        // e.g. a screen 1080 pixels wide gives 216 by 216.
        layoutParams.width = CommonUtils.getScreenMetrics().x / 5;
        layoutParams.height = layoutParams.width;
        holder.itemView.setLayoutParams(layoutParams);
        // The display name is overwritten with the one-based position on each bind, so the label
        // follows list order rather than anything stored with the file.
        bean.setFileName((position + 1) + "");
        holder.setText(R.id.tv_name, bean.getFileName());
        holder.setImageResource(R.id.iv_photo, R.mipmap.luyintuxiang);
        TextView textView = (TextView) holder.setViewBind(R.id.tv_time);
        // While playTime holds a status code, every row shows the same message, whatever playAudio
        // is.
        if (playTime == -100) {
            textView.setText(CommonUtils.getResString(R.string.now_loading));
            holder.setImageResource(R.id.iv_playstate, R.mipmap.road_upload_audio_stop);
        } else if (playTime == -101) {
            textView.setText(CommonUtils.getResString(R.string.loading_error));
            holder.setImageResource(R.id.iv_playstate, R.mipmap.road_upload_audio_play);
        } else if (playAudio != null) {
            // The playing row is found by file path, not by playPosition, so the highlight follows
            // the file if rows shift.
            if (bean.getFilePath().equals(playAudio.getFilePath())) {
                holder.setImageResource(R.id.iv_playstate, R.mipmap.road_upload_audio_stop);
                String time = DateTimeUtil.getTimeToLongHHMMSS(playTime, false) + "/" + DateTimeUtil.getTimeToLongHHMMSS((int) bean.getTime(), false);
                textView.setText(time);
            } else {
                textView.setText(DateTimeUtil.getTimeToLongHHMMSS((int) bean.getTime(), false));
                holder.setImageResource(R.id.iv_playstate, R.mipmap.road_upload_audio_play);
            }
        } else {
            // A length of zero shows blank rather than a formatted zero.
            textView.setText(bean.getTime() == 0 ? "" : DateTimeUtil.getTimeToLongHHMMSS((int) bean.getTime(), false));
            holder.setImageResource(R.id.iv_playstate, R.mipmap.road_upload_audio_play);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListner != null) {
                    // The tag lets a listener shared with other sources tell clicks from this
                    // adapter apart.
                    view.setTag("AudioAdapter");
                    onItemClickListner.onItemClickListner(view, position, bean);
                }
            }
        });
    }

    /**
     * When the list holds maxSize items, any position is removed. Otherwise a position equal to
     * the list size is ignored; e.g. with maxSize 8 and five items, remove(5) does nothing while
     * remove(2) removes the third item.
     */
    @Override
    public void remove(int position) {
        if (getData().size() == maxSize) {
            super.remove(position);
        } else {
            if (position != getData().size()) {
                super.remove(position);
            }
        }
    }

    /**
     * Clears the playing file and position, then redraws all rows so none still shows a playback
     * time.
     */
    public void audioIsNull() {
        playAudio = null;
        playPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Sets state without redrawing, so the caller must notify the adapter before rows change.
     */
    public void setPlayAudio(AudioInfo bean, int playPosition) {
        playAudio = bean;
        this.playPosition = playPosition;
    }

    public AudioInfo getPlayAudio() {
        return playAudio;
    }

    public interface ContentOnLongListener {
        void onLongListener(View view, int position, Object bean);
    }

}
