/*
 * Shows a form field for photos: a title, a red error hint and a grid of selected pictures, with
 * an optional watermark step before photos are accepted. Tapping the trailing add slot opens the
 * picture selector. Its result goes through sortResult, which may watermark each photo in the
 * background, and then through updatePhoto, which rebuilds the display list and the path list.
 * Tapping or long-pressing an existing photo deletes by index from three parallel lists:
 * sitePhotoList (shown items), oldSitePhotoList (last raw selection) and pohotoPathList (paths
 * returned to callers). Callers validate with isComplete, forward onActivityResult and call
 * onDestory when the host finishes.
 */
package com.pelvetec.lz.widget.form.photoSelect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.bitmap.WaterMarkUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 图片上传组件
 */
public class PhotoUploadView extends LinearLayout implements BaseRecycleViewAdapter_T.OnItemClickListner, BaseRecycleViewAdapter_T.OnItemLongClickListner {
    /**
     * Holds the value returned by inflate with this view as root, so lookups through it search
     * this view's own children.
     */
    private View view;
    private String title;
    private boolean isRequired;//是否必填
    private RecyclerView rvSizePhones;
    private SitePhotoAdapter sitePhotoAdapter;
    /**
     * Backs the adapter; updatePhoto replaces this reference with the list it is given rather than
     * copying into it.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    /**
     * Last raw selection, used as the selector's preselected items and as the source that is
     * watermarked again when location or pile change; sortResult stores a separate copy here.
     */
    private List<LocalMedia> oldSitePhotoList = new ArrayList<>();
    private TextView tvTitle;
    /**
     * One path per shown photo, index-aligned with sitePhotoList, so every delete removes the same
     * index from both; after setData it is the caller's own list object.
     */
    private List<String> pohotoPathList = new ArrayList<>();
    private int titleFontColor;
    private boolean isWaterMark = false;
    /**
     * Passed to the picture selector as the selection limit and to the adapter by setMax.
     */
    private int max = 8;//默认8张
    private boolean isAdd = true;//是否有添加图片

    private String waterMarkLatlng;//经纬度水印信息
    private String waterMarkPile;//水印桩号
    private String latlngHint;//定位信息未选择时显示内容
    private String pileHint;//桩号信息未选择时显示内容

    private TextView tvRedHint;//未选时显示红色提示语句
    private boolean isRedHint = true;//是否显示红色提示语句
    private ImageView line;//红色线条
    /**
     * Tracks whether the red hint is shown, so hintUiByFill changes visibility only when the state
     * actually flips.
     */
    private boolean nowRedHint = false;//当前是否显示红色提示语句
    /**
     * Parent scroll container, looked up lazily by isComplete and then cached.
     */
    private NestedScrollView scrollView = null;

    /**
     * 水印转换监听
     */
    private OnWaterMarkListener onWaterMarkListener;

    public void setOnWaterMarkListener(OnWaterMarkListener onWaterMarkListener) {
        this.onWaterMarkListener = onWaterMarkListener;
    }

    //调用选图界面时使用的请求码
    public int requestCode = 301;

    /**
     * Compared in onActivityResult to decide whether a returned result belongs to this view.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Subscriptions of the watermark run in progress; sortResult cancels them all first, so a
     * newer selection or location change drops results still pending from an older run.
     */
    private List<Subscription> sortResultSubs = new ArrayList<>();

    /**
     * The one- and two-argument constructors delegate here, so init runs exactly once per
     * instance.
     */
    public PhotoUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    public PhotoUploadView(Context context) {
        this(context, null);
    }

    public PhotoUploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化
     *
     * @param attrs
     * @param defStyleAttr
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_photo_update, this);
        // Views must be found before the attributes are applied, because the next lines already
        // use tvTitle and rvSizePhones.
        initFindView();
        // Attributes are read by numeric index into the PhotoUploadView styleable array, so each
        // index must match the declared attribute order.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PhotoUploadView, defStyleAttr, 0);
        title = typedArray.getString(19);
        // Overrides the field default of 4; initView reads this value for both the grid and the
        // adapter.
        spanCount = typedArray.getInteger(18, 4);
        isRequired = typedArray.getBoolean(6, false);
        titleFontColor = typedArray.getColor(20, CommonUtils.getResColor(R.color.textcolor_757575));
        tvTitle.setVisibility(typedArray.getBoolean(7, true) ? VISIBLE : GONE);
        isAdd = typedArray.getBoolean(5, true);
        // Only left and right padding come from attributes, each defaulting to qb_px_10; top and
        // bottom are forced to 0.
        rvSizePhones.setPadding(typedArray.getDimensionPixelOffset(3, (int) CommonUtils.getResDimen(R.dimen.qb_px_10)), 0, typedArray.getDimensionPixelOffset(2, (int) CommonUtils.getResDimen(R.dimen.qb_px_10)), 0);
        // Runs last so that title, color, spanCount and isAdd already hold their attribute values.
        initView();
    }

    /**
     * 初始化控件
     */
    private void initFindView() {
        rvSizePhones = (RecyclerView) view.findViewById(R.id.rv_sitephotos);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvRedHint = (TextView) view.findViewById(R.id.tv_red_hint);
        line = view.findViewById(R.id.line);
    }

    /**
     * Field initializers run before the constructor body, so the value assigned in init is not
     * reset to 4 afterwards.
     */
    private int spanCount = 4;

    /**
     * 设置相关属性
     */
    private void initView() {
        // With no title attribute, the text already in the inflated layout is kept.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        tvTitle.setTextColor(titleFontColor);
        // The marker is applied only when the title is non-empty and the field is required, using
        // a drawable sized qb_px_5 square.
        if (!tvTitle.getText().toString().isEmpty() && isRequired) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
            SpannableStringUtils.setImageSpan(tvTitle.getText().toString(), "*", drawable, tvTitle);
        }
        //初始化未填写时的提示
        line.setBackgroundResource(R.color.color_E54857);
        // The adapter gets the current sitePhotoList object; later changes reach it through
        // updateAll.
        sitePhotoAdapter = new SitePhotoAdapter(getContext(), R.layout.road_recycle_item_sitephoto, sitePhotoList);
        sitePhotoAdapter.setAdd(isAdd);
        sitePhotoAdapter.setSpanCount(spanCount);
        GridLayoutManager sitePhotoGridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        rvSizePhones.setLayoutManager(sitePhotoGridLayoutManager);
        rvSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvSizePhones.setAdapter(sitePhotoAdapter);
        // With nested scrolling off, the grid does not scroll by itself and moves with an
        // enclosing scroll container.
        rvSizePhones.setNestedScrollingEnabled(false);
        sitePhotoAdapter.setOnItemClickListner(this);
        sitePhotoAdapter.setOnItemLongClickListner(this);
    }

    /**
     * 初始化数据 可在页面初始化时触发
     */
    public void setData(List<String> picturePathList) {
        // Photos are appended to sitePhotoList without clearing it first, so a second call adds to
        // the photos already shown.
        this.pohotoPathList = picturePathList;
        for (int i = 0; i < pohotoPathList.size(); i++) {
            sitePhotoList.add(PictureSelectUtil.getLocalMedia(picturePathList.get(i)));
        }
        // Separate snapshot, so the selector's preselection and a later watermark run start from
        // exactly these items.
        oldSitePhotoList = new ArrayList<>(sitePhotoList);
        sitePhotoAdapter.updateAll(sitePhotoList);
    }

    /**
     * 获取图片路径
     *
     * @return
     */
    public List<String> getPohotoPathList() {
        // Callers always receive a list; null becomes a new empty one.
        if (pohotoPathList == null) {
            return new ArrayList<>();
        }
        return pohotoPathList;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // A null title is ignored; an empty one is applied, but no required marker is added for
        // it.
        if (title == null) {
            return;
        }
        this.title = title;
        tvTitle.setText(title);
        if (!tvTitle.getText().toString().isEmpty() && isRequired) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
            SpannableStringUtils.setImageSpan(tvTitle.getText().toString(), "*", drawable, tvTitle);
        }
    }

    /**
     * 设置文字、背景与内边距
     *
     * @param title
     * @param backgroundColor
     * @param paddingLeft
     * @param paddingTop
     * @param paddingRight
     * @param paddingBottom
     */
    public void setTitle(String title, int backgroundColor, float paddingLeft, float paddingTop, float paddingRight, float paddingBottom) {
        // backgroundColor goes to setBackgroundResource, so it must be a resource id; the marker
        // here is sized qb_px_8.
        if (title == null) {
            return;
        }
        this.title = title;
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(backgroundColor);
        tvTitle.setPadding((int) paddingLeft, (int) paddingTop, (int) paddingRight, (int) paddingBottom);
        if (!tvTitle.getText().toString().isEmpty() && isRequired) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_8), (int) CommonUtils.getResDimen(R.dimen.qb_px_8));
            SpannableStringUtils.setImageSpan(tvTitle.getText().toString(), "*", drawable, tvTitle);
        }
    }

    /**
     * 是否必填
     *
     * @param isRequired
     */
    public void isRequired(boolean isRequired) {
        // The flag is stored even when the title is empty, so a later setTitle still honors it.
        this.isRequired = isRequired;
        if (tvTitle.getText().toString().isEmpty()) {
            return;
        }
        if (isRequired) {
            // Every "(" gets a "*" before it, for example "Photo(max 8)" becomes "Photo*(max 8)";
            // a title with no "(" is left unchanged.
            title = tvTitle.getText().toString().replace("(", "*(");
            tvTitle.setText(title);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_8), (int) CommonUtils.getResDimen(R.dimen.qb_px_8));
            SpannableStringUtils.setImageSpan(tvTitle.getText().toString(), "*", drawable, tvTitle);
        } else {
            // Restores the stored title, then strips every "*", so "Photo*(max 8)" returns to
            // "Photo(max 8)".
            tvTitle.setText(title);
            title = tvTitle.getText().toString().replace("*", "");
            tvTitle.setText(title);
        }
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    /**
     * 是否完成图片添加
     *
     * @return
     */
    public boolean isComplete() {
        // Uses the default please_upload_picture message.
        return isComplete(CommonUtils.getResString(R.string.please_upload_picture));

    }

    /**
     * 是否完成图片添加
     *
     * @param errorMessage
     * @return
     */
    public boolean isComplete(String errorMessage) {
        // Completeness depends only on the path list; a null or empty list fails.
        if (pohotoPathList == null || pohotoPathList.isEmpty()) {
            ToastUtil.showInfo(getContext(), errorMessage);
            // Shows the red hint with the same message that was toasted.
            hintUiByFill(false, errorMessage);
            if (scrollView == null) {
                // The parent NestedScrollView is searched for once and cached; if none is found,
                // no scrolling happens.
                scrollView = FormUtils.getPrantNScrollView((View) this);
            }
            if (scrollView != null) {
                scrollView(scrollView);
            }
            return false;
        }
        return true;
    }

    /**
     * 显示滚动控件
     *
     * @param scrollView
     */
    private void scrollView(NestedScrollView scrollView) {
        // getTop is measured inside this view's direct parent, and the container scrolls to that
        // offset.
        scrollView.smoothScrollTo(0, this.getTop());
    }

    /**
     * 根据填写情况更改界面
     *
     * @param isEffective
     * @param content
     */
    public void hintUiByFill(boolean isEffective, String content) {
        // isRedHint starts true and no setter for it is shown; while false, the hint never
        // changes.
        if (!isRedHint) {
            return;
        }
        // Only state changes act; the text is set only when switching to shown, so a new message
        // while the hint is already visible is not applied.
        if (isEffective && nowRedHint) {
            nowRedHint = false;
            line.setVisibility(GONE);
            tvRedHint.setVisibility(GONE);
        } else if (!isEffective && !nowRedHint) {
            nowRedHint = true;
            line.setVisibility(VISIBLE);
            tvRedHint.setText(content);
            tvRedHint.setVisibility(VISIBLE);
        }
    }

    /**
     * 点击位置在已选图片之外时选择图片，否则预览图片
     *
     * @param view
     * @param position
     * @param object
     */
    @Override
    public void onItemClickListner(View view, int position, Object object) {
        // Every grid click is routed by position in pictureSelectorItemClick.
        pictureSelectorItemClick(position);
    }

    /**
     * 设置是否可添加
     *
     * @param b
     */
    public void isAdd(boolean b) {
        // Only the adapter's flag changes; the isAdd field keeps its attribute value.
        sitePhotoAdapter.setAdd(b);
        sitePhotoAdapter.updateAll(sitePhotoList);
    }

    /**
     * 设置经纬度水印与桩号水印
     *
     * @param waterMarkLatlng
     * @param waterMarkPile
     */
    public void setLocationAndPile(String waterMarkLatlng, String waterMarkPile) {
        // Re-runs sortResult on the last raw selection with isNotHandle false, so existing photos
        // get new watermarks without onLoading(true), while onLoading(false) still fires on
        // completion.
        this.waterMarkLatlng = waterMarkLatlng;
        this.waterMarkPile = waterMarkPile;
        sortResult(oldSitePhotoList, false);
    }

    /**
     * 设置经纬度水印与桩号水印
     *
     * @param waterMarkLatlng
     * @param waterMarkPile
     * @param hintLatlng
     * @param hintPile
     */
    public void setLocationAndPile(String waterMarkLatlng, String waterMarkPile
            , String hintLatlng, String hintPile) {
        this.waterMarkLatlng = waterMarkLatlng;
        this.waterMarkPile = waterMarkPile;
        this.latlngHint = hintLatlng;
        this.pileHint = hintPile;
        sortResult(oldSitePhotoList, false);
    }

    /**
     * 设置进行水印选择前定位与桩号未选择时的提示
     *
     * @param latlngHint
     * @param pileHint
     */
    public void setHintLocationAndPile(String latlngHint, String pileHint) {
        // Only the hint texts are stored; no photos are processed again.
        this.latlngHint = latlngHint;
        this.pileHint = pileHint;
    }

    /**
     * 是否可进行图片选择
     *
     * @return
     */
    private boolean isSelectPhoto() {
        // Both location and pile must be non-empty; without a custom hint, built-in Chinese
        // messages are shown.
        if (TextUtils.isEmpty(waterMarkLatlng)) {
            ToastUtil.showInfo(getContext(), TextUtils.isEmpty(latlngHint) ? "请先选择当前位置" : latlngHint);
            return false;
        }
        if (TextUtils.isEmpty(waterMarkPile)) {
            ToastUtil.showInfo(getContext(), TextUtils.isEmpty(pileHint) ? "请先填写桩号" : pileHint);
            return false;
        }
        return true;
    }

    /**
     * 设置是否进行水印转换
     *
     * @param isWaterMark
     * @param onWaterMarkListener 水印转换结束监听
     */
    public void setWaterMark(boolean isWaterMark, OnWaterMarkListener onWaterMarkListener) {
        // The listener set here replaces any one given to setOnWaterMarkListener.
        this.isWaterMark = isWaterMark;
        this.onWaterMarkListener = onWaterMarkListener;
    }

    /**
     * 图片选择器对于条目点击事件
     *
     * @param position
     */
    private void pictureSelectorItemClick(int position) {
        // Positions at or past the photo count are the add slot; with 3 photos, position 3 opens
        // the selector.
        if (position >= sitePhotoList.size()) {
            // When watermarking is on, location and pile are checked before the selector opens,
            // because the watermark text needs both.
            if (isWaterMark) {
                if (!isSelectPhoto()) {
                    return;
                }
            }
            // The raw last selection is passed as preselected, so the returned result is the whole
            // new selection, not just additions.
            PictureSelectUtil.imageMoreSelectResult((Activity) getContext(), oldSitePhotoList, max, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    // The red hint is cleared even when the result turns out to be empty.
                    hintUiByFill(true, "");
                    if (result.size() == 0) {
                        return;
                    }
                    // Only the first item's MIME type is checked; if it does not contain "image",
                    // the whole result is ignored.
                    if (result.get(0).getMimeType().contains("image")) {
                        //处理图片加载本地水印保存到本地操作
                        sortResult(result, true);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            PictureSelectUtil.previewImages((Activity) getContext(), position, sitePhotoList, true, new PictureSelectUtil.OnPreviewDeleteListener() {
                @Override
                public void onDelete(int position) {
                    // The same index is removed from the path list, the adapter and the raw
                    // selection to keep all three aligned; the raw list is skipped when it is
                    // empty.
                    pohotoPathList.remove(position);
                    sitePhotoAdapter.remove(position);
                    if (oldSitePhotoList != null && !oldSitePhotoList.isEmpty()) {
                        oldSitePhotoList.remove(position);
                    }
                }
            });
        }
    }

    /**
     * isNotHandle is true for a fresh selector result, which also triggers onLoading(true);
     * location changes pass false.
     */
    private void sortResult(List<LocalMedia> result, boolean isNotHandle) {
        for (Subscription sub : sortResultSubs) {
            if (sub != null && !sub.isUnsubscribed()) {
                sub.unsubscribe();
            }
        }
        sortResultSubs.clear();
        // Gson serialization and parsing give oldSitePhotoList its own LocalMedia objects,
        // separate from result.
        oldSitePhotoList = GsonUtil.jsonToList(GsonUtil.GsonString(result), LocalMedia.class);
        if (isWaterMark) {
            // An empty or null result clears the raw selection and shows nothing.
            if (result == null || result.isEmpty()) {
                oldSitePhotoList = new ArrayList<>();
                updatePhoto(result);
            } else {
                if (onWaterMarkListener != null && isNotHandle) {
                    onWaterMarkListener.onLoading(true);
                }
                // Only its size is read: once it equals the raw selection's size, which matches
                // result's size, result is displayed.
                final List<LocalMedia> waterMarkLocalMediaList = new ArrayList<>();
                for (LocalMedia media : result) {
                    // Each photo gets its own Observable, so photos finish independently and in
                    // any order.
                    Subscription subscription = Observable.just(media).map(new Func1<LocalMedia, LocalMedia>() {
                        @Override
                        public LocalMedia call(LocalMedia localMedia) {
                            // The watermark bitmap is built for each photo at the moment it is
                            // processed, from the current time, display name, pile and location.
                            return WaterMarkUtil.addWaterMark(getContext(), WaterMarkUtil.getDefaultWaterMarkBitmap(getContext(), DateTimeUtil.getCurrentDateToString("yyyy-MM-dd HH:mm:ss"), DemoCache.getDisplayName(), waterMarkPile, waterMarkLatlng), media);
                        }
                    }).compose(TransformUtils.io_main()).subscribe(new Action1<LocalMedia>() {
                        @Override
                        public void call(LocalMedia localMedia) {
                            waterMarkLocalMediaList.add(localMedia);
                            // With 3 photos, the third completion shows the list and ends loading;
                            // earlier ones only add to the count.
                            if (waterMarkLocalMediaList.size() == oldSitePhotoList.size()) {
                                updatePhoto(result);
                                if (onWaterMarkListener != null) {
                                    onWaterMarkListener.onLoading(false);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed photo adds the unmodified item, so the count still reaches
                            // the total and the list is still shown.
                            waterMarkLocalMediaList.add(media);
                            if (waterMarkLocalMediaList.size() == oldSitePhotoList.size()) {
                                updatePhoto(result);
                                if (onWaterMarkListener != null) {
                                    onWaterMarkListener.onLoading(false);
                                }
                            }
                        }
                    });
                    // Kept so the next sortResult call can cancel this run.
                    sortResultSubs.add(subscription);
                }
            }
        } else {
            // Without watermarking, the result is shown directly.
            updatePhoto(result);
        }

    }

    /**
     * 更新图片
     *
     * @param result
     */
    private void updatePhoto(List<LocalMedia> result) {
        // The display list becomes the given list object, and the adapter is refreshed from it.
        sitePhotoList = result;
        sitePhotoAdapter.updateAll(result);
        // Paths are rebuilt from scratch: a compressed item contributes its compressed path, any
        // other item its original path.
        pohotoPathList.clear();
        for (LocalMedia localMedia : sitePhotoList) {
            pohotoPathList.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
        }
    }

    /**
     * The host Activity must forward its results here; only results with this view's request code
     * are handled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            if (PictureSelector.obtainSelectorList(data).size() == 0) {
                return;
            }
            // This path skips watermarking and leaves oldSitePhotoList unchanged.
            if (PictureSelector.obtainSelectorList(data).get(0).getMimeType().contains("image")) {
                hintUiByFill(true, "");
                updatePhoto(PictureSelector.obtainSelectorList(data));
            }
        }
    }

    @Override
    public void onItemLongClickListner(View view, int position) {
        // Position equal to the photo count is the add slot and gets no delete dialog.
        if (!sitePhotoList.isEmpty() && position != sitePhotoList.size()) {
            new PatrolDialog.Builder(getContext())
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setType(PatrolDialog.DOUBLE)
                    .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                    .setMessage(CommonUtils.getResString(R.string.is_delete_picture))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            // Removes the same index from the three lists, as the preview delete
                            // does, using the position of the long press.
                            pohotoPathList.remove(position);
                            sitePhotoAdapter.remove(position);
                            if (oldSitePhotoList != null && !oldSitePhotoList.isEmpty()) {
                                oldSitePhotoList.remove(position);
                            }
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    }).show();
        }
    }

    /**
     * 保存图片到本地
     */
    public void saveWaterMarkPicture() {
        // Runs through the composed transformer and loops over the field list, not the emitted
        // value; network addresses, URIs and paths rejected by isLocateDirFile are skipped, and
        // existing files are saved with saveToPrivateFile.
        Observable.just(pohotoPathList).compose(TransformUtils.io_all()).subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> strings) {
                for (String str : pohotoPathList) {
                    try {
                        if (StringUtil.isNetAdress(str) || FileUtil.isUri(str) || !StringUtil.isLocateDirFile(str)) {
                            continue;
                        } else {
                            File file = new File(str);
                            if (file.exists()) {
                                FileUtil.saveToPrivateFile(new File(str));
                            }
                        }
                    } catch (Throwable throwable) {

                    }
                }
            }
        });
    }

    /**
     * 在activity结束时调用删除所产生的图片压缩缓存
     */
    public void onDestory() {
        // Deletes the picture library's cache directories for this context.
        PictureFileUtils.deleteAllCacheDirFile(getContext());
    }

    /**
     * 设置可选取最大的图片数量
     *
     * @param max
     */
    public void setMax(int max) {
        // The adapter receives the same limit that is later passed to the selector.
        this.max = max;
        sitePhotoAdapter.setMaxSize(max);
    }

    public int getMax() {
        return max;
    }

    /**
     * 移除所有
     */
    public void removeAll() {
        // After setData, the path list is the caller's own list, so clearing it here also empties
        // that list.
        pohotoPathList.clear();
        sitePhotoList.clear();
        oldSitePhotoList.clear();
        sitePhotoAdapter.updateAll(sitePhotoList);
    }

    /**
     * Called with true when a fresh selection starts watermarking, and with false once every photo
     * in the run has finished or failed.
     */
    public interface OnWaterMarkListener {
        void onLoading(boolean isLoading);
    }
}
