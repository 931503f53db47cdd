/*
 * Single-method callback interface that hands one Base64 string to its implementer.
 */
package com.pelvetec.lz.network.utils;

/**
 * @des 人脸识别Base64数据回调的Interface
 */

public interface FaceBase64CallBack {
    void getBase64(String base64);
}
