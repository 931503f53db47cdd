/*
 * Extends the status record with an image held as Base64 text, a list of rectangles and a single
 * rectangle. All three are null until set. The getters return the stored references, so changes
 * made through a returned list or RectF change this object.
 */
package com.zalveria.devicewifip2p.socket;

import android.graphics.RectF;

import java.util.List;

public class WifiP2pData extends UploadData {

    //图片内容
    public String bitmapBase64;
    //矩形区域列表
    public List<RectF> rectFList;
    //矩形区域
    public RectF rectF;

    public String getBitmapBase64() {
        return bitmapBase64;
    }

    public void setBitmapBase64(String bitmapBase64) {
        this.bitmapBase64 = bitmapBase64;
    }

    public List<RectF> getRectFList() {
        return rectFList;
    }

    public void setRectFList(List<RectF> rectFList) {
        this.rectFList = rectFList;
    }

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }
}
