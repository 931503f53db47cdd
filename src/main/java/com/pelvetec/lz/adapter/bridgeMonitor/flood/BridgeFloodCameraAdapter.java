/*
 * Binds one card per flood camera, with a numbered title, an online status coloured to match, name
 * and model, an offline overlay, and an embedded player given the camera's FLV stream URL. The
 * full-screen icon opens VedioControlActivity with that row's stream URL, the bridge name from
 * setBridgeName, the camera name and its device id. playUrl loads a poster and starts playback on
 * a JzvdStd through the IJK media class.
 */
package com.pelvetec.lz.adapter.bridgeMonitor.flood;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.main.activity.bridgeMonitor.flood.VedioControlActivity;
import com.pelvetec.lz.main.activity.unmannedplane.JZMediaIjk;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodCameraBean;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.gsyVideo.multis.VedioListView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 防汛摄像头的适配器
 */
public class BridgeFloodCameraAdapter extends BaseRecycleViewAdapter_T<BridgeFloodCameraBean> {

    private Map<Integer, JzvdStd> playCache = new HashMap<>();
    /**
     * Stays null until setBridgeName is called and is passed unchanged to the control screen.
     */
    private String bridgeName;

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public BridgeFloodCameraAdapter(Context context, int layoutId, List<BridgeFloodCameraBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, final BridgeFloodCameraBean bean) {
        // Numbering starts at 1, so position 0 gets the title suffix 1.
        holder.setText(R.id.tv_title, "摄像头" + (position + 1));
        // Both the status text and its colour follow isOnline: colorPrimary when online,
        // textcolor_757575 when offline.
        holder.setText(R.id.tv_status, bean.isOnline() ? "• 在线" : "• 离线", CommonUtils.getResColor(bean.isOnline() ? R.color.colorPrimary : R.color.textcolor_757575));
        holder.setText(R.id.tv_name, StringUtil.strEmptyBackLine(bean.getName()));
        holder.setText(R.id.tv_code, StringUtil.strEmptyBackLine(bean.getModel()));

        // The overlay and the offline label test the same condition, so they are always shown or
        // hidden together.
        holder.setViewVisibility(R.id.v_offline, bean.isOnline() ? View.GONE : View.VISIBLE);
        holder.setViewVisibility(R.id.tv_offline, !bean.isOnline() ? View.VISIBLE : View.GONE);

        VedioListView videoplayer = (VedioListView) holder.setViewBind(R.id.videoplayer);
        // The position is used both as a string tag and as an index, giving each row's player a
        // distinct tag such as "0", "1".
        videoplayer.setPlayTagAndPosition("" + position, position);
        videoplayer.setData(bean.getFlvUrl());
        // Only the video area is shown on the card; full control is in the screen opened from the
        // full-screen icon.
        videoplayer.showBottomLayout(false);

        videoplayer.setTag(position);
        ImageView iv_full = (ImageView) holder.setViewBind(R.id.iv_full);
        iv_full.setTag(position);
        iv_full.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                Integer tag = (Integer) v.getTag();
                // Ignore the tap if the view was never tagged.
                if (tag == null) {
                    return;
                }
                BridgeFloodCameraBean info = getData().get(tag);
                // The URL and name come from the data item at the tagged position, while the
                // device id comes from the bean captured at bind time.
                VedioControlActivity.start(context,
                        getData().get(tag).getFlvUrl(), bridgeName, info.getName(), bean.getDeviceId());
            }
        }));
    }

    private void playUrl(String url, JzvdStd mJzvdStd) {
        // Any failure while loading the poster or starting playback is printed and swallowed, so a
        // bad URL does not crash the list.
        try {
            ImageLoader.imgLoaderCenterCropNoPlace(context, mJzvdStd.posterImageView, url);
            // Sets up playback with an empty title, index 0 and JZMediaIjk as the media engine,
            // then starts it.
            mJzvdStd.setUp(
                    url, "", 0, JZMediaIjk.class
            );
            mJzvdStd.startVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void updateAll(List<BridgeFloodCameraBean> data) {
        super.updateAll(data);
    }

    public void onResume() {
    }


    public void onPause() {
    }

    public void onDestroy() {
    }
}
