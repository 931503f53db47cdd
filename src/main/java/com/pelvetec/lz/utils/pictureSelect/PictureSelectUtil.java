/*
 * Wraps the PictureSelector library for picking and previewing images and videos.
 * getPictureSelectorStyle builds a fresh UI style on every call, which both the gallery builder
 * moreConfig and the two preview methods attach. The public select methods call moreConfig, add a
 * mime filter where needed, choose single or multiple mode from the cap, and finish with
 * forResult. That call hands the result to the activity through a request code or to an
 * OnResultCallbackListener. getLocalMedia turns a bare uri string into a LocalMedia that can be
 * passed back in as pre-selected data or for preview.
 */
package com.pelvetec.lz.utils.pictureSelect;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.blankj.utilcode.util.Utils;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.pictureSelect.engine.GlideEngine;
import com.pelvetec.lz.utils.pictureSelect.engine.IjkPlayerEngine;
import com.pelvetec.lz.utils.pictureSelect.engine.ImageFileCompressEngine;
import com.pelvetec.lz.utils.pictureSelect.engine.MeSandboxFileEngine;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择
 */
public class PictureSelectUtil {
    /**
     * 选择器界面风格
     */
    public static PictureSelectorStyle getPictureSelectorStyle() {
        // The three sub-styles are configured separately and only attached to selectorStyle at the
        // end, so every setter on them must run before the return.
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        SelectMainStyle numberSelectMainStyle = new SelectMainStyle();
        numberSelectMainStyle.setSelectNumberStyle(true);
        numberSelectMainStyle.setPreviewSelectNumberStyle(false);
        numberSelectMainStyle.setPreviewDisplaySelectGallery(true);
        numberSelectMainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        numberSelectMainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        numberSelectMainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        numberSelectMainStyle.setSelectNormalTextColor(CommonUtils.getResColor(R.color.ps_color_53575e));

        numberSelectMainStyle.setSelectNormalText(CommonUtils.getResString(R.string.ps_send));

        numberSelectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        // Gallery thumbnail size is given in dp and converted to pixels through the application
        // context, so on a screen with density 3.0 the 52 dp item is about 156 px.
        numberSelectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(Utils.getApp(), 52));
        numberSelectMainStyle.setPreviewSelectText(CommonUtils.getResString(R.string.ps_select));
        numberSelectMainStyle.setPreviewSelectTextSize(14);
        numberSelectMainStyle.setPreviewSelectTextColor(CommonUtils.getResColor(R.color.ps_color_white));
        // The 6 dp right margin uses the same dp-to-pixel conversion as the thumbnail size above.
        numberSelectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(Utils.getApp(), 6));
        numberSelectMainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        numberSelectMainStyle.setSelectText(CommonUtils.getResString(R.string.ps_send_num));
        numberSelectMainStyle.setSelectTextColor(CommonUtils.getResColor(R.color.ps_color_white));
        numberSelectMainStyle.setMainListBackgroundColor(CommonUtils.getResColor(R.color.ps_color_black));
        numberSelectMainStyle.setCompleteSelectRelativeTop(true);
        numberSelectMainStyle.setPreviewSelectRelativeBottom(true);
        numberSelectMainStyle.setAdapterItemIncludeEdge(false);

        // 头部TitleBar 风格
        TitleBarStyle numberTitleBarStyle = new TitleBarStyle();
        numberTitleBarStyle.setHideCancelButton(true);
        numberTitleBarStyle.setAlbumTitleRelativeLeft(true);
        numberTitleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        numberTitleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        numberTitleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);

        // 底部导航栏 风格
        BottomNavBarStyle numberBottomNavBarStyle = new BottomNavBarStyle();
        numberBottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(CommonUtils.getResColor(R.color.ps_color_half_grey));
        numberBottomNavBarStyle.setBottomPreviewNormalText(CommonUtils.getResString(R.string.ps_preview));
        numberBottomNavBarStyle.setBottomPreviewNormalTextColor(CommonUtils.getResColor(R.color.ps_color_9b));
        numberBottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        numberBottomNavBarStyle.setCompleteCountTips(false);
        numberBottomNavBarStyle.setBottomPreviewSelectText(CommonUtils.getResString(R.string.ps_preview_num));
        numberBottomNavBarStyle.setBottomPreviewSelectTextColor(CommonUtils.getResColor(R.color.ps_color_white));
        selectorStyle.setTitleBarStyle(numberTitleBarStyle);
        selectorStyle.setBottomBarStyle(numberBottomNavBarStyle);
        selectorStyle.setSelectMainStyle(numberSelectMainStyle);
        return selectorStyle;
    }

    /**
     * 多选图片  max 为可选张数
     *
     * @param activity
     * @param RequestCode
     * @param u
     * @param max
     */
    public static void imageMoreSelect(Activity activity, int RequestCode, List<?> u, int max) {
        // The List<?> is cast unchecked to List<LocalMedia>, so callers must pass LocalMedia
        // elements; a wrong element type fails only when the library reads it. The mode follows
        // the cap: max 1 gives SINGLE, max 8 gives MULTIPLE, and any max of 1 or less also gives
        // SINGLE.
        moreConfig(activity, SelectMimeType.ofImage(), (List<LocalMedia>) u, max)
                .setQueryOnlyMimeType("image/jpeg", "image/png", "image/jpg").setSelectionMode(max > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .forResult(RequestCode);
    }

    /**
     * Same query and mode rule as the request-code variant, but the picked media are delivered to
     * the listener instead of through the activity result.
     */
    public static void imageMoreSelectResult(Activity activity, List<?> u, int max, OnResultCallbackListener listener) {
        moreConfig(activity, SelectMimeType.ofImage(), (List<LocalMedia>) u, max)
                .setQueryOnlyMimeType("image/jpeg", "image/png", "image/jpg").setSelectionMode(max > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .forResult(listener);
    }

    /**
     * No mime filter is added, so every video type the library lists is offered; max also feeds
     * setMaxVideoSelectNum inside moreConfig, which is what lets videos be multi-selected.
     */
    public static void videoMoreSelectResult(Activity activity, int RequestCode, List<?> u, int max) {
        moreConfig(activity, SelectMimeType.ofVideo(), (List<LocalMedia>) u, max)
                .setSelectionMode(max > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .forResult(RequestCode);
    }

    /**
     * Returns an unfinished builder: callers still add a selection mode and call forResult, or the
     * gallery is never opened. setSelectedData(u) marks the caller's earlier picks as already
     * chosen. The minimum is 1, while isEmptyResultReturn still allows confirming with nothing
     * chosen. Recording is capped at 600 seconds, which is ten minutes, and each call creates new
     * Glide, sandbox and compress engine instances.
     */
    private static PictureSelectionModel moreConfig(Activity activity, int type, List<LocalMedia> u, int max) {
        return PictureSelector.create(activity)
                .openGallery(type)
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setSelectorUIStyle(getPictureSelectorStyle())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .isPageStrategy(true)//是否开启分页模式
                .setMaxSelectNum(max)//最大
                .setMinSelectNum(1)//最小
                .setImageSpanCount(4)//GridRecyclerView列表每行显示个数
                .isEmptyResultReturn(true)// 未选择数据时也按确定退出
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isDirectReturnSingle(true)//单选模式下是否直接返回
                .isPreviewImage(true)//是否可预览图片 true or false
                .isDisplayCamera(true)//是否显示拍照按钮 true or false
                .isSelectZoomAnim(true)//图片列表点击 缩放效果
                .setCompressEngine(new ImageFileCompressEngine())
                .isGif(false)//是否显示gif图片 true or false
                .isOpenClickSound(false)
                .isCameraRotateImage(false)//拍摄的图片是否纠正旋转角度
                .isAutomaticTitleRecyclerTop(true)//连续点击标题栏RecyclerView是否自动回到顶部
                .isMaxSelectEnabledMask(true)//达到最大选择数量时，未选中视图是否启用蒙层效果
                .setSelectedData(u)
                .isWebp(false)
                .isBmp(false)
                .setMaxVideoSelectNum(max)//需要和setSelectionMode配合使用 才能实现视频多选效果
                .setMinVideoSelectNum(1)//视频最少选择数
                .setRecordVideoMaxSecond(600)//录视频时最大秒数
                .setVideoQuality(7)
                .isVideoPauseResumePlay(true)
                .isPreviewVideo(true)//是否可预览视频 true or false
                .isAutoVideoPlay(false)//是否自动播放视频,在预览界面
                .isLoopAutoVideoPlay(false);//循环播放视频
    }

    /**
     * Convenience overload with a fixed cap of 8 images, which resolves to MULTIPLE mode.
     */
    public static void imageMoreSelect(Activity activity, int RequestCode, List<?> u) {
        imageMoreSelect(activity, RequestCode, u, 8);
    }

    /**
     * Passes the same cap of 8 as the overload above, so the selection mode resolves to MULTIPLE,
     * not SINGLE.
     */
    public static void imageMoreSelectSingle(Activity activity, int RequestCode, List<LocalMedia> u) {
        imageMoreSelect(activity, RequestCode, u, 8);
    }

    /**
     * Opens the preview without the delete icon and with no delete listener.
     */
    public static void previewImages(Activity activity, int clickPosition, List<LocalMedia> u) {
        previewImages(activity, clickPosition, u, false, null);
    }

    /**
     * 图片预览
     *
     * @param activity
     * @param clickPosition
     * @param u
     */
    public static void previewImages(Activity activity, int clickPosition, List<LocalMedia> u, boolean isDelete, OnPreviewDeleteListener deleteListener) {
        // Preview pages load images through Glide and play videos through the Ijk engine, and
        // videos start playing automatically. The list is cast to ArrayList, so passing any other
        // List implementation throws ClassCastException at this call.
        PictureSelector.create(activity)
                .openPreview()
                .setSelectorUIStyle(getPictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setVideoPlayerEngine(new IjkPlayerEngine())
                .isAutoVideoPlay(true)//是否自动播放视频,在预览界面
                .isLoopAutoVideoPlay(false)//循环播放视频
                .isPreviewFullScreenMode(true)
                .isVideoPauseResumePlay(true)
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {
                        // deleteListener may be null, as in the three-argument overload; deletions
                        // are then handled only inside the preview screen.
                        if (deleteListener != null) {
                            // position is the index of the removed item in the list given to
                            // startActivityPreview, so callers can remove the same index from
                            // their own data.
                            deleteListener.onDelete(position);
                        }
                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        // Returns false and does no download of its own on a long press.
                        return false;
                    }
                })
                .startActivityPreview(clickPosition, isDelete, (ArrayList<LocalMedia>) u);
    }

    /**
     * 图片预览
     *
     * @param activity
     * @param clickPosition
     * @param u
     * @param isDelete      是否显示删除图标
     */
    public static void previewImagesShowName(Activity activity, int clickPosition, List<?> u, boolean isDelete) {
        // Same preview setup as previewImages but with no external event listener, so even when
        // isDelete shows the icon, deletions are not reported back to the caller.
        PictureSelector.create(activity)
                .openPreview()
                .setSelectorUIStyle(getPictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setVideoPlayerEngine(new IjkPlayerEngine())
                .isAutoVideoPlay(true)//是否自动播放视频,在预览界面
                .isLoopAutoVideoPlay(false)//循环播放视频
                .isPreviewFullScreenMode(true)
                .isVideoPauseResumePlay(true)
                .startActivityPreview(clickPosition, isDelete, (ArrayList<LocalMedia>) u);
    }

    /**
     * Video picking with a default cap of 8, so MULTIPLE mode applies.
     */
    public static void vedioMoreSelect(Activity activity, int RequestCode, List<?> u) {
        videoMoreSelectResult(activity, RequestCode, u, 8);

    }

    /**
     * Takes max before RequestCode, the reverse of the argument order in videoMoreSelectResult;
     * swapping two ints here compiles silently.
     */
    public static void vedioMoreSelect(Activity activity, int max, int RequestCode, List<?> u) {
        videoMoreSelectResult(activity, RequestCode, u, max);
    }


    public static LocalMedia getLocalMedia(String uri) {
        // Every path field is set to the same uri, so whichever path the library reads, including
        // the compressed, sandbox or watermark path, resolves to the same file. Other fields such
        // as mime type and size are left at their defaults.
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(uri);
        localMedia.setCompressPath(uri);
        localMedia.setRealPath(uri);
        localMedia.setOriginalPath(uri);
        localMedia.setSandboxPath(uri);
        localMedia.setWatermarkPath(uri);
        return localMedia;
    }


    /**
     * Callback used by previewImages to report the index of an item deleted in the preview screen.
     */
    public interface OnPreviewDeleteListener {
        void onDelete(int position);
    }
}
