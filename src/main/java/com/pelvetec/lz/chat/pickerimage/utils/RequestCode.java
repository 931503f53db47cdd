package com.pelvetec.lz.chat.pickerimage.utils;

/**
 * Description ：图片选择器和拍照的所有请求code的定义
 */
public class RequestCode {

    /** 拍摄照片 */
    public static final int TAKE_PHOTO = 99;
    /** 拍摄视频 */
    public static final int TAKE_VIDEO = 88;

    /** 拍摄视频-请求码 */
    public static final int CAPTURE_VIDEO = 1;
    /** 本地视频 */
    public static final int GET_LOCAL_VIDEO = 2;
    /** 本地文件 */
    public static final int GET_LOCAL_FILE = 3;

    /** 本地图片选择 */
    public static final int PICK_IMAGE = 4;
    /** 图片（支持多选） */
    public static final int PICKER_IMAGE_PREVIEW = 5;

    /** 调用相机拍照后预览 */
    public static final int PREVIEW_IMAGE_FROM_CAMERA = 6;

    /** 本地图片选择--单张 */
    public static final int GET_LOCAL_IMAGE = 7;

}
