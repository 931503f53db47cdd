/*
 * Jzvd media engine that keeps JZMediaSystem's playback and adds a mute switch.
 */
package com.pelvetec.lz.main.activity.unmannedplane;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 播放内核。IJK播放器(ijkplayer)没有提供，这里由系统MediaPlayer内核完成播放，
 * 另加静音开关。
 */
public class JZMediaIjk extends JZMediaSystem {

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    /**
     * 是否静音
     */
    public void setNeedMute(boolean needMute) {
        // Same gain on both channels: 0 silences, 1 is full volume.
        float volume = needMute ? 0f : 1f;
        setVolume(volume, volume);
    }
}
