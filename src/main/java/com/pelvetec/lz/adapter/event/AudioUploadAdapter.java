/*
 * Binds AudioInfo recordings to rows by filling only the time text, using the same playback state
 * as a sibling adapter. playTime holds either the elapsed time or one of the loding/error codes,
 * playAudio marks the file being played, and audioIsNull clears it and redraws. Row size, name and
 * icons come from the layout alone. Clicks go to the item listener with the view tagged
 * "AudioAdapter".
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.incident.AudioInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.List;

public class AudioUploadAdapter extends BaseRecycleViewAdapter_T<AudioInfo> {
    /**
     * convert compares playTime with -100 and -101 literally, so these values must not change.
     */
    public static final int loding = -100;
    public static final int error = -101;

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    private int playTime = 0;
    private ContentOnLongListener contentOnLongListener;
    private AudioInfo playAudio;
    private int playPosition = -1;
    /**
     * It is static, so all instances share it; within this class only remove reads it.
     */
    public static int maxSize = 8;

    public AudioUploadAdapter(Context context, int layoutId, List data) {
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
        TextView textView = (TextView) holder.setViewBind(R.id.tv_time);
        // A status code in playTime overrides the time text of every row.
        if (playTime == -100) {
            textView.setText(CommonUtils.getResString(R.string.now_loading));
        } else if (playTime == -101) {
            textView.setText(CommonUtils.getResString(R.string.loading_error));
        } else if (playAudio != null) {
            // The playing row is matched by file path and shows elapsed time over total time.
            if (bean.getFilePath().equals(playAudio.getFilePath())) {
                String time = DateTimeUtil.getTimeToLongHHMMSS(playTime, false) + "/" + DateTimeUtil.getTimeToLongHHMMSS((int) bean.getTime(), false);
                textView.setText(time);
            } else {
                // A length that is not positive leaves the text view as it was rather than
                // clearing it.
                if (bean.getTime() > 0)
                    textView.setText(DateTimeUtil.getTimeToLongHHMMSS((int) bean.getTime(), false));
            }
        } else {
            // A length of zero shows blank.
            textView.setText(bean.getTime() == 0 ? "" : DateTimeUtil.getTimeToLongHHMMSS((int) bean.getTime(), false));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListner != null) {
                    view.setTag("AudioAdapter");
                    onItemClickListner.onItemClickListner(view, position, bean);
                }
            }
        });
    }

    /**
     * At maxSize items, any position is removed. Below that, a position equal to the list size is
     * ignored; e.g. with three items, remove(3) does nothing.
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
     * Redraws all rows after clearing, so no row keeps the elapsed/total text.
     */
    public void audioIsNull() {
        playAudio = null;
        playPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Nothing is redrawn here, so the caller must notify the adapter afterwards.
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
