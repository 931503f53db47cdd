/*
 * Shows a grid of mixed media items, with type 1 images, type 3 videos and type 2 audio clips,
 * each in its own layout as a square a fifth of the screen's shorter side. Tapping an image or
 * video opens a preview over allLocalMedio. That list is rebuilt from the data in the constructor
 * and in updateAll, and previewIndex maps a grid position into it. Audio rows share one
 * AudioPlayerUtil: a tap records playAudio and playPosition, and the player's callbacks write
 * playTime and refresh that row, which audioConvert reads to draw loading, error, progress or
 * duration. Call stop to release the player.
 */
package com.pelvetec.lz.adapter.event;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.incident.AudioInfo;
import com.pelvetec.lz.model.incident.MediaInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.audio.AudioPlayerUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片、视频和音频的adapter
 */

public class MediaAdapter extends BaseRecycleViewAdapter_T<MediaInfo> {

    //加载中
    public static final int loding = -100;
    //加载错误
    public static final int error = -101;
    /*** 最大数量*/
    public static int maxSize = 8;
    /*** 上次点击的时间*/
    private long lastClickTime = 0L;
    /*** 上次长按的时间*/
    private long lastLongTime = 0L;
    /**
     * 最小允许点击的时间
     */
    private static int MIN_CLICK_DELAY_TIME = 500;
    private BaseRecycleViewAdapter_T.OnItemClickListner onItemClickListner;
    /**
     * One player shared by every audio row, so starting a clip replaces whatever was playing.
     */
    private AudioPlayerUtil audioPlayerUtil;
    private AudioAdapter.ContentOnLongListener contentOnLongListener;
    /**
     * 播放状态（-100:正在加载；-101:加载错误；其他:播放进度）
     */
    private int playTime = 0;
    /**
     * Adapter index of the playing row, or -1 when nothing plays. It is set together with
     * playAudio and cleared by audioIsNull.
     */
    private int playPosition = -1;
    /**
     * 正在播放的信息
     */
    private AudioInfo playAudio;
    /**
     * Per-type preview lists are cleared and refilled by getLocalMedio.
     */
    private List<LocalMedia> imgLocalMedio = new ArrayList<>();
    private List<LocalMedia> vedioLocalMedio = new ArrayList<>();
    private List<LocalMedia> audioLocalMedio = new ArrayList<>();
    /**
     * Holds images and videos only, in data order, which is exactly what previewIndex counts.
     */
    private List<LocalMedia> allLocalMedio = new ArrayList<>();


    public MediaAdapter(Context context, int layoutId, List<MediaInfo> data) {
        super(context, layoutId, data);
        // Sorts the initial data into the preview lists so previews work before any updateAll. The
        // player is then created.
        getLocalMedio(data);
        initAudio();
    }


    /**
     * 初始化音频播放器
     */
    private void initAudio() {
        audioPlayerUtil = new AudioPlayerUtil(context);
        audioPlayerUtil.setCompletionListener(new AudioPlayerUtil.CompletionListener() {
            @Override
            public void onCompletion() {
                // On completion it resets progress, stores the duration plus one as the clip's
                // time, then clears the playing state. The time is stored both on playAudio and on
                // the data item at playPosition.
                setPlayTime(0);
                if (getPlayAudio() != null) {
                    getPlayAudio().setTime(audioPlayerUtil.getDuration() + 1);
                    // Runs only while playAudio is set, and playPosition is set together with
                    // playAudio, so the index points at the clip's row.
                    getData().get(playPosition).getAudioInfo().setTime(audioPlayerUtil.getDuration() + 1);
                }
                audioIsNull();
            }

            @Override
            public void onProgress(int time) {
                // Stores the elapsed value and the clip's duration, so the row can draw
                // "elapsed/total", then redraws only the playing row.
                setPlayTime(time);
                if (getPlayAudio() != null) {
                    getPlayAudio().setTime(audioPlayerUtil.getDuration());
                }
                update(getPlayPosition());
            }

            @Override
            public void onLoading() {
                // Loading and error reuse playTime as the status codes -100 and -101. Because
                // playTime is one value for the whole adapter, any audio row rebound while it
                // holds a status shows that status.
                setPlayTime(loding);
                update(getPlayPosition());
            }

            @Override
            public void onError() {
                setPlayTime(error);
                update(getPlayPosition());
            }
        });
    }


    /**
     * 加载选择的图片、视频和音频
     */
    private void getLocalMedio(List<MediaInfo> data) {
        // Clears all four lists first so repeated calls do not add duplicates.
        imgLocalMedio.clear();
        vedioLocalMedio.clear();
        audioLocalMedio.clear();
        allLocalMedio.clear();
        //按类型分类
        for (MediaInfo datum : data) {
            // Images and videos go into both their own list and allLocalMedio. Audio goes only
            // into audioLocalMedio, so previews never include audio. Each item gets a fixed MIME
            // type.
            if (1 == datum.getType()) {
                LocalMedia localMedia = PictureSelectUtil.getLocalMedia(datum.getImagePath());
                localMedia.setMimeType("image/jpeg");
                imgLocalMedio.add(localMedia);
                allLocalMedio.add(localMedia);
            } else if (3 == datum.getType()) {
                LocalMedia localMedia = PictureSelectUtil.getLocalMedia(datum.getVedioPath());
                localMedia.setMimeType("video/mp4");
                vedioLocalMedio.add(localMedia);
                allLocalMedio.add(localMedia);
            } else if (2 == datum.getType()) {
                LocalMedia localMedia = PictureSelectUtil.getLocalMedia(datum.getAudioInfo().getFilePath());
                localMedia.setMimeType("audio/mpeg");
                audioLocalMedio.add(localMedia);
            }
        }


    }


    /**
     * The delay is static, so the setter changes it for every MediaAdapter.
     */
    public static int getMinClickDelayTime() {
        return MIN_CLICK_DELAY_TIME;
    }

    public static void setMinClickDelayTime(int min) {
        MIN_CLICK_DELAY_TIME = min;
    }

    public List<LocalMedia> getImgLocalMedio() {
        return imgLocalMedio;
    }

    /**
     * The passed list replaces the field, so the next getLocalMedio clears and refills that same
     * list object.
     */
    public void setImgLocalMedio(List<LocalMedia> imgLocalMedio) {
        this.imgLocalMedio = imgLocalMedio;
    }

    public List<LocalMedia> getVedioLocalMedio() {
        return vedioLocalMedio;
    }

    public void setVedioLocalMedio(List<LocalMedia> vedioLocalMedio) {
        this.vedioLocalMedio = vedioLocalMedio;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the media type code for 1, 3 and 2, which onCreateViewHolder uses
        // to pick a layout.
        if (1 == getData().get(position).getType()) {
            return 1;
        } else if (3 == getData().get(position).getType()) {
            return 3;
        } else if (2 == getData().get(position).getType()) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;
        // Inflates the layout that matches the type code and tags the view with a string label.
        if (1 == viewType) {
            v = LayoutInflater.from(context).inflate(R.layout.road_recycle_item_sitephoto, parent, false);
            v.setTag("SitePhotoAdapter");
        } else if (3 == viewType) {
            v = LayoutInflater.from(context).inflate(R.layout.road_recycle_item_video, parent, false);
            v.setTag("vedioAdapter");
        } else if (2 == viewType) {
            v = LayoutInflater.from(context).inflate(R.layout.road_recycle_item_eventupload_audio, parent, false);
            v.setTag("AudioAdapter");
        }
        return new BaseViewHolder(v, context);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, MediaInfo bean) {
        if (1 == bean.getType()) {
            imgConvert(holder, position, bean);
        } else if (3 == bean.getType()) {
            vedioConvert(holder, position, bean);
        } else if (2 == bean.getType()) {
            audioConvert(holder, position, bean);
        }
    }

    /**
     * 语音的循环赋值
     *
     * @param holder   ViewHolder
     * @param position 位置
     * @param b        item
     */
    private void audioConvert(BaseViewHolder holder, int position, MediaInfo b) {
        // Makes the tile a square a fifth of the shorter screen side. For example, a 1080×1920
        // screen gives 216×216 px.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int width;
        if (CommonUtils.getScreenMetrics().x > CommonUtils.getScreenMetrics().y) {
            width = CommonUtils.getScreenMetrics().y;
        } else {
            width = CommonUtils.getScreenMetrics().x;
        }
        params.width = width / 5;
        params.height = params.width;
        holder.itemView.setLayoutParams(params);


        // The clip's file name is overwritten with its 1-based grid position, which counts every
        // earlier media item. For example, the third item overall is named "3".
        AudioInfo bean = b.getAudioInfo();
        //如果是语音类型设置一个序号
        bean.setFileName((position + 1) + "");
        //显示名称
        holder.setText(R.id.tv_name, bean.getFileName());
        //设置照片
        holder.setImageResource(R.id.iv_photo, R.mipmap.luyintuxiang);


        //设置播放状态和时间
        holder.setViewBind(R.id.tv_time);
        // The status codes are checked before the row is compared with the playing clip.
        if (playTime == loding) {//----------------加载中=-100
            holder.setText(R.id.tv_time, CommonUtils.getResString(R.string.now_loading));
            holder.setImageResource(R.id.iv_playstate, R.mipmap.road_upload_audio_stop);
        } else if (playTime == error) {//加载出错=-101
            //加载出错，显示暂停
            holder.setText(R.id.tv_time, CommonUtils.getResString(R.string.loading_error));
            holder.setImageResource(R.id.iv_playstate, R.mipmap.road_upload_audio_play);
        } else {//非加载状态
            // With nothing playing, the row shows its stored duration, or an empty string while
            // that duration is 0.
            if (playAudio != null) {//当前有音频播放
                // Rows are matched to the playing clip by file path, so rows sharing a path all
                // draw as playing.
                if (bean.getFilePath().equals(playAudio.getFilePath())) {//当前播放的音频是当前加载项
                    holder.setImageResource(R.id.iv_playstate, R.mipmap.road_upload_audio_stop);
                    // While the duration is still 0, the row shows only the elapsed time;
                    // otherwise it shows "elapsed/total".
                    holder.setText(R.id.tv_time, 0 == bean.getTime() ? DateTimeUtil.getTimeToLongHHMMSS(playTime, false) : DateTimeUtil.getTimeToLongHHMMSS(playTime, false) + "/" + DateTimeUtil.getTimeToLongHHMMSS((int) bean.getTime(), false));
                } else {//当前播放的音频和当前加载项不相等
                    //可能有时长
                    holder.setText(R.id.tv_time, DateTimeUtil.getTimeToLongHHMMSS((int) bean.getTime(), false));
                    holder.setImageResource(R.id.iv_playstate, R.mipmap.road_upload_audio_play);
                }
            } else {//无音频播放
                //可能有时长
                holder.setText(R.id.tv_time, 0 != bean.getTime() ? DateTimeUtil.getTimeToLongHHMMSS((int) bean.getTime(), false) : "");
                holder.setImageResource(R.id.iv_playstate, R.mipmap.road_upload_audio_play);
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioInfo audioInfo = b.getAudioInfo();
                // Tapping the playing clip pauses it and clears the playing state. Tapping any
                // other clip switches playback to it.
                if (getPlayAudio() != null && getPlayAudio().getFilePath().equals(audioInfo.getFilePath())) {//当前播放的音频是当前加载项
                    audioPlayerUtil.pause();
                    audioIsNull();
                } else {//当前播放的音频和当前加载项不相等
                    // The new clip and position are recorded before playUrl, so callbacks fired
                    // once playback starts refresh the new row.
                    setPlayAudio(audioInfo, position);
                    audioPlayerUtil.pause();
                    audioPlayerUtil.playUrl(audioInfo.getFilePath(), (int) audioInfo.getTime());
                    notifyItemChanged(position);
                }
            }
        });

    }


    /**
     * 视频的循环赋值
     *
     * @param holder   ViewHolder
     * @param position 位置
     * @param b        item
     */
    private void vedioConvert(BaseViewHolder holder, final int position, MediaInfo b) {
        // Uses the same square sizing as the audio tiles: a fifth of the shorter screen side.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int width;
        if (CommonUtils.getScreenMetrics().x > CommonUtils.getScreenMetrics().y) {
            width = CommonUtils.getScreenMetrics().y;
        } else {
            width = CommonUtils.getScreenMetrics().x;
        }
        params.width = width / 5;
        params.height = params.width;
        holder.itemView.setLayoutParams(params);

        if (position == getData().size()) {
            holder.setImageResource(R.id.iv_photo, R.mipmap.tianjiazhaopian);
        } else {
            holder.setImageLoaderCenterCrop(R.id.iv_photo, b.getVedioPath());
        }
        holder.setViewVisibility(R.id.bg, View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // previewIndex turns the grid position into this video's index among the images
                // and videos in allLocalMedio.
                PictureSelectUtil.previewImages((Activity) context, previewIndex(position), allLocalMedio);
            }
        });
    }


    /**
     * 图片的循环赋值
     *
     * @param holder   ViewHolder
     * @param position 位置
     * @param b        item
     */
    private void imgConvert(BaseViewHolder holder, final int position, MediaInfo b) {
        // Uses the same square sizing as the other tiles: a fifth of the shorter screen side.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int width;
        if (CommonUtils.getScreenMetrics().x > CommonUtils.getScreenMetrics().y) {
            width = CommonUtils.getScreenMetrics().y;
        } else {
            width = CommonUtils.getScreenMetrics().x;
        }
        params.width = width / 5;
        params.height = params.width;
        holder.itemView.setLayoutParams(params);
        holder.setImageLoaderCenterCrop(R.id.iv_photo, b.getImagePath());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview opens the whole image-and-video list at this image's index, skipping
                // any audio items before it.
                PictureSelectUtil.previewImages((Activity) context, previewIndex(position), allLocalMedio);
            }
        });
    }


    /**
     * 将列表位置换算为allLocalMedio中的位置
     */
    private int previewIndex(int position) {
        // Counts images and videos before the position. For example, data [image, audio, video,
        // image] at position 3 gives 2, the second image in allLocalMedio [image, video, image].
        int index = 0;
        for (int i = 0; i < position; i++) {
            int type = getData().get(i).getType();
            if (1 == type || 3 == type) {
                index++;
            }
        }
        return index;
    }

    /**
     * 设置setPlayAudio
     */
    public void setPlayAudio(AudioInfo playAudio, int position) {
        // Both fields are set together; audioIsNull clears them together.
        this.playAudio = playAudio;
        this.playPosition = position;
    }

    /**
     * 获取playAudio
     */
    public AudioInfo getPlayAudio() {
        return playAudio;
    }

    /**
     * 获取playTime
     *
     * @return int类型
     */
    public int getPlayTime() {
        return playTime;
    }

    /**
     * 设置playTime
     */
    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    /**
     * 获取PlayPosition
     *
     * @return int类型
     */
    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * 设置PlayPosition
     */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * 清空播放对象
     */
    public void audioIsNull() {
        playAudio = null;
        // The old index is saved before the reset so the row that was playing is redrawn with its
        // idle state.
        int oldPosition = playPosition;
        playPosition = -1;
        notifyItemChanged(oldPosition);
    }

    /**
     * 暂停音频
     */
    public void pause() {
        // Pauses without clearing playAudio, so rows still draw the clip as the current one.
        if (audioPlayerUtil != null) {
            audioPlayerUtil.pause();
        }
    }

    /**
     * 释放音频播放器
     */
    public void stop() {
        if (audioPlayerUtil != null) {
            // Releases the player through AudioPlayerUtil's destory.
            audioPlayerUtil.destory();
        }
    }


    @Override
    public void updateAll(List<MediaInfo> updateData) {
        // Rebuilds the preview lists from the new data before the base class replaces the data, so
        // previews and grid positions stay aligned.
        getLocalMedio(updateData);
        super.updateAll(updateData);
    }
}
