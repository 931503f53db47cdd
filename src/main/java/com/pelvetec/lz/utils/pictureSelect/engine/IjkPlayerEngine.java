package com.pelvetec.lz.utils.pictureSelect.engine;

import com.luck.picture.lib.engine.MediaPlayerEngine;

/**
 * 预览视频的播放引擎。ijkplayer 不可用，直接使用 PictureSelector 自带的、基于系统 MediaPlayer 的播放器
 */
public class IjkPlayerEngine extends MediaPlayerEngine {
}
