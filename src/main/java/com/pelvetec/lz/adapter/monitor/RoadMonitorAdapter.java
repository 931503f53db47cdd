/*
 * Shows one row per road monitor with its name, status and a JzvdStd video player. Each player
 * gets the monitor's app URL as its poster image and source, and it starts playing as soon as the
 * row is bound. Bound players are kept in a map by position. The onResume, onPause and onDestroy
 * methods go through that map and call a static JzvdStd method once for each entry.
 */
package com.pelvetec.lz.adapter.monitor;

import android.content.Context;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.main.activity.unmannedplane.JZMediaIjk;
import com.pelvetec.lz.main.activity.unmannedplane.VideoPlayActivity;
import com.pelvetec.lz.model.monitor.RoadMonitorInfo;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoadMonitorAdapter extends BaseRecycleViewAdapter_T<RoadMonitorInfo> {

    /**
     * Maps a row position to the last player bound there; a rebound position replaces its entry.
     */
    private Map<Integer, JzvdStd> playCache;
    public RoadMonitorAdapter(Context context, int layoutId, List<RoadMonitorInfo> mDatas) {
        super(context, layoutId, mDatas);
        playCache = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final RoadMonitorInfo bean) {
        holder
                .setText(R.id.tv_name, StringUtil.strEmptyBackLine(bean.getMonitorName()));
        //播放器和切换开关
        JzvdStd mJzvdStd=(JzvdStd) holder.setViewBind(R.id.videoplayer);
        // The position tag on the fullscreen button is compared in the click handler, so a
        // recycled button only opens the video of the row it now shows.
        mJzvdStd.fullscreenButton.setTag(position);

        playCache.put(position,mJzvdStd);

        playUrl(bean.getAppUrl(),mJzvdStd);
        mJzvdStd.fullscreenButton.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if(v.getTag()!=null&&( (int) v.getTag()==position)) {
                    // The URL is read from the current data at click time rather than from the
                    // bean captured at bind time.
                    VideoPlayActivity.startIntent(context, getData().get(position).getAppUrl(), false, true);
                }
            }
        }));
        holder.setText(R.id.tv_status, bean.getStatusStr(), bean.getStatusColor());
    }

    private void playUrl(String url, JzvdStd mJzvdStd){
        // Any exception from the poster load, setUp or startVideo is caught and printed, so a bad
        // URL leaves the row without video but does not stop binding.
        try {

            ImageLoader.imgLoaderCenterCrop(context, mJzvdStd.posterImageView, url);
            mJzvdStd.setUp(url, "", 0, JZMediaIjk.class);
            mJzvdStd.startVideo();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void onResume(){
        // goOnPlayOnResume is called once per cached entry, and not at all when no row has been
        // bound yet.
        for (Map.Entry<Integer, JzvdStd> entry:playCache.entrySet()
                ) {
            JzvdStd jzvdStd=entry.getValue();
            JzvdStd.goOnPlayOnResume();
        }
    }
    /**
     * releaseAllVideos is called once per cached entry, and the cache itself is not cleared.
     */
    public void onPause(){
        for (Map.Entry<Integer, JzvdStd> entry:playCache.entrySet()
                ) {
            JzvdStd jzvdStd=entry.getValue();
                JzvdStd.releaseAllVideos();

        }
    }
    /**
     * backPress is called once per cached entry.
     */
    public void onDestroy(){
        for (Map.Entry<Integer, JzvdStd> entry:playCache.entrySet()
                ) {
            JzvdStd jzvdStd=entry.getValue();
                JzvdStd.backPress();

        }
    }
}
