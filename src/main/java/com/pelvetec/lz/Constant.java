/*
 * The path fields stay null until init or initSavePath runs, so it must run before any of them or
 * the map-style getters are read. initSavePath roots every folder in the app's external files
 * folder, falls back to internal storage, and creates each subfolder as it goes. The remaining
 * members are fixed colours and small builders for a role label and a video-call web address.
 */
package com.pelvetec.lz;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;

import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.utils.CommonUtils;

import java.io.File;

/**
 * 全局常量：存储目录、调试开关、统计颜色
 */
public class Constant {

    public static String savePath;
    public static String annexsPath;
    public static String audioPath;
    public static String updatePath;
    public static String photoPath;
    public static String mapPath;
    public static String videoCachePath;
    public static String SMALL_VIDEO_PATH;
    public static String DOWNLOAD_DIR;
    public static String DOWNLOADS_PUBLIC_DIR;

    // 调试开关（调试面板里切换）
    public static boolean AutoPatrol = false;
    public static boolean OpenNewMenu = false;
    public static boolean SwivthControlVedio = false;

    // 表单只读时的最大字数
    public static final int MAX_NUM = 2000;

    // 统计图颜色，"其他"单独一色
    public static final int[] statisticalColors = {
            Color.rgb(64, 158, 255), Color.rgb(103, 194, 58), Color.rgb(230, 162, 60),
            Color.rgb(245, 108, 108), Color.rgb(144, 147, 153), Color.rgb(121, 82, 179),
            Color.rgb(0, 188, 212), Color.rgb(255, 193, 7)};
    /**
     * Not one of the eight array colours, so it stays distinct from every series colour.
     */
    public static final int statisticalOther = Color.rgb(192, 196, 204);

    /**
     * Only sets up the storage paths.
     */
    public static void init(Context context) {
        initSavePath(context);
    }

    /**
     * 各目录都以 "/" 结尾
     */
    public static void initSavePath(Context context) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, and then the
        // internal files folder is used; the trailing slash lets subfolders be appended directly,
        // e.g. ".../files/" + "annexs/".
        savePath = (root == null ? context.getFilesDir() : root).getAbsolutePath() + "/";
        annexsPath = mkdir(savePath + "annexs/");
        audioPath = mkdir(savePath + "audio/");
        updatePath = mkdir(savePath + "update/");
        photoPath = mkdir(savePath + "photo/");
        mapPath = mkdir(savePath + "map/");
        videoCachePath = mkdir(savePath + "videoCache/");
        SMALL_VIDEO_PATH = mkdir(savePath + "smallVideo/");
        DOWNLOAD_DIR = mkdir(savePath + "download/");
        File publicDownloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Only the path of the shared Downloads folder is recorded; it is not created here and,
        // unlike the fields above, has no trailing slash.
        DOWNLOADS_PUBLIC_DIR = publicDownloads.getAbsolutePath();
    }

    private static String mkdir(String path) {
        // mkdirs returns false both for a folder that already exists and for a failed create;
        // either way the path is returned unchanged.
        new File(path).mkdirs();
        return path;
    }

    /**
     * 专管员的称呼
     */
    public static String getZGYStr() {
        return CommonUtils.getResString(R.string.zgy);
    }

    /**
     * 按道路行政等级编码（G国道 S省道 X县道 Y乡道 C村道 Z专用公路）取画线颜色
     */
    public static int getRoadColor(String code) {
        // Null or empty codes are drawn grey; only the first letter counts, case ignored, e.g.
        // "g105" gives the G colour.
        if (code == null || code.isEmpty()) {
            return Color.GRAY;
        }
        switch (Character.toUpperCase(code.charAt(0))) {
            case 'G':
                return Color.rgb(230, 57, 70);
            case 'S':
                return Color.rgb(244, 162, 97);
            case 'X':
                return Color.rgb(42, 157, 143);
            case 'Y':
                return Color.rgb(38, 70, 83);
            case 'C':
                return Color.rgb(69, 123, 157);
            // Z and any other letter share this colour.
            default:
                return Color.rgb(131, 56, 236);
        }
    }

    public static String getCdMapStylePath() {
        // Depends on mapPath from initSavePath; before that runs, string concatenation gives
        // "nullmapStyle/...".
        return mapPath + "mapStyle/map_no_vill_style.data";
    }

    public static String getCdMapStyleExtraPath() {
        return mapPath + "mapStyle/map_no_vill_style_extra.data";
    }

    /**
     * 网页视频通话地址
     */
    public static String getWebVedioUrl(String roleId, String roomId) {
        // roleId and roomId are joined as given, with no encoding, e.g. roleId 3 and roomId 88
        // give SERVER + "video/index.html?roleId=3&roomId=88".
        return HttpConfig.SERVER + "video/index.html?roleId=" + roleId + "&roomId=" + roomId;
    }
}
