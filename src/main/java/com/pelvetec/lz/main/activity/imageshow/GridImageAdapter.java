/*
 * Binds three lists of media paths into one RecyclerView grid in the fixed order audio, then
 * video, then pictures. Each position is mapped to one list and an index within it, and the cell's
 * views are shown or hidden by kind. Glide loads pictures and videos into the same ImageView, and
 * clicks report the per-list index plus a kind code to OnItemClickListener. The count is capped by
 * selectMax, so pictures, which come last, are the first to be cut off. The caller sets the lists
 * and must notify the adapter after changing them.
 */
package com.pelvetec.lz.main.activity.imageshow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelvetec.lz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 按音频、视频、图片的顺序展示媒体列表
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    protected LayoutInflater mInflater;
    protected OnItemClickListener mItemClickListener;
    private List<String> audioList = new ArrayList<>();
    private List<String> videoList = new ArrayList<>();
    private List<String> picList = new ArrayList<>();
    /**
     * Upper bound on getItemCount; 64 unless setSelectMax changes it.
     */
    private int selectMax = 64;
    private Context context;

    public GridImageAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Stores the caller's list itself without notifying, as the audio and video setters do; no
     * list may be null, since their sizes are read without checks.
     */
    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setAudioList(List<String> audioList) {
        this.audioList = audioList;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }

    @Override
    public int getItemCount() {
        // The sum of the three lists capped at selectMax, e.g. 3 audio, 10 video and 60 pictures
        // with the default 64 give 64, leaving out the last 9 pictures.
        if ((audioList.size() + videoList.size() + picList.size()) > selectMax) {
            return selectMax;
        } else {
            return (audioList.size() + videoList.size() + picList.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View view;
        // viewType is ignored; every kind uses one layout and visibility decides what shows.
        view = mInflater.inflate(R.layout.road_picselector_gv_filter_image,
                viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        if (videoList.size() > 0 || picList.size() > 0 || audioList.size() > 0) {
            String temp;
            final int itemPos;
            final int type;
            // Position mapping, e.g. with 2 audio items and 3 videos: positions 0-1 are audio, 2-4
            // are videos (index = position - 2), and 5 onward are pictures (index = position - 5).
            if (position < audioList.size()) {
                temp = audioList.get(position);
                itemPos = position;
                type = 2;

                //先隐藏图片或视频控件
                viewHolder.rlPicOrVideo.setVisibility(View.GONE);
                // 再展示音频控件
                viewHolder.flAudio.setVisibility(View.VISIBLE);
            } else if ((position >= audioList.size()) && (position < audioList.size() + videoList.size())) {
                itemPos = position - audioList.size();
                temp = videoList.get(itemPos);
                type = 1;

                // Visibility is set in every branch because a recycled holder may still show the
                // previous kind's views.
                viewHolder.ivPlay.setVisibility(View.VISIBLE);
                viewHolder.rlPicOrVideo.setVisibility(View.VISIBLE);
                viewHolder.flAudio.setVisibility(View.GONE);
            } else {
                itemPos = position - audioList.size() - videoList.size();
                temp = picList.get(itemPos);
                type = 0;

                viewHolder.ivPlay.setVisibility(View.GONE);
                viewHolder.rlPicOrVideo.setVisibility(View.VISIBLE);
                viewHolder.flAudio.setVisibility(View.GONE);
            }
            // itemPos and type are final locals, so each listener reports the per-list index and
            // kind captured at bind time.
            viewHolder.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click type comes from the list the item came from: 0 for a picture and 1
                    // for a video.
                    if (type == 0) {
                        mItemClickListener.onItemClick(itemPos, v, viewHolder, 0);
                    } else {
                        if (type == 1) {
                            mItemClickListener.onItemClick(itemPos, v, viewHolder, 1);
                        }
                    }
                }
            });

            // Audio cells report type 2 through their container, and only when a listener is set.
            viewHolder.flAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClick(itemPos, v, viewHolder, 2);
                }
            });


            // The load also follows the list. Pictures and videos share one ImageView with full
            // disk caching, and videos use their own placeholder.
            if (type == 0) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.road_img_load)
                        .error(R.mipmap.road_img_error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(viewHolder.itemView.getContext())
                        .load(picList.get(itemPos))
                        .apply(options)
                        .into(viewHolder.ivPicture);
            } else {
                if (type == 1) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.video_placeholder)
                            .error(R.mipmap.road_img_error)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(viewHolder.itemView.getContext())
                            .load(videoList.get(itemPos))
                            .apply(options)
                            .into(viewHolder.ivPicture);
                } else {
                    if (temp.contains(".mp3") || temp.contains(".wav") || temp.contains(".wma")) {

                    }
                }
            }
        }
    }

    /**
     * One listener at a time; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * position is the index within the item's own list, not the adapter position, so the caller
     * looks it up in the list that type names.
     */
    public interface OnItemClickListener {
        /**
         * @param type 0照片 1视频 2音频
         */
        void onItemClick(int position, View v, ViewHolder holder, int type);
    }

    /**
     * Looks up the cell views once per inflated item; each layout used must have these ids, and
     * the holder is passed to the listener so it can reach them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPicture, ivPlay, ivAudioAnim;
        public TextView tvAudioDuration;
        public RelativeLayout rlPicOrVideo;
        public FrameLayout flAudio;

        ViewHolder(View view) {
            super(view);
            ivPicture = view.findViewById(R.id.iv_picture);
            ivPlay = view.findViewById(R.id.iv_play);
            ivAudioAnim = view.findViewById(R.id.audio_playing_animation);
            tvAudioDuration = view.findViewById(R.id.audio_duration);
            rlPicOrVideo = view.findViewById(R.id.pic_or_video_container);
            flAudio = view.findViewById(R.id.audio_container);
        }
    }
}
