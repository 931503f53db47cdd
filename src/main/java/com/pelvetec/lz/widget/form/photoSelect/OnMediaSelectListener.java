package com.pelvetec.lz.widget.form.photoSelect;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;

import java.util.List;

/**
 * Receives a form widget's full attachment list together with its media type.
 */
public interface OnMediaSelectListener {
     /**
      * 多媒体选择器回调接口
      * @param paths 附件信息
      * @param type 多媒体类型
      */
     void onMediaSelect(List<AnnexUpdateInfo> paths, @MediaCommon.FormMediaType int type);
}
