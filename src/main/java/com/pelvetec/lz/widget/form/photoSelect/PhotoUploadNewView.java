/*
 * A form field that shows a grid of photos or videos and lets the user add, preview and delete
 * them, with optional watermarking of picked images. Three lists run in step: sitePhotoList holds
 * the LocalMedia items the adapter shows, pohotoPathList holds one path string per item at the
 * same index, and oldSitePhotoList holds a JSON-copied snapshot of the last selection, which is
 * handed back to the image picker. Construction inflates the layout, reads styled attributes and
 * builds the adapter. Taps are routed by type to the image or video handlers, whose results flow
 * through sortImg/updatePhoto or onActivityResult. Those paths rebuild the path list, set isModify
 * and notify OnChangeListener, while isComplete validates and drives the red hint.
 */
package com.pelvetec.lz.widget.form.photoSelect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.bitmap.WaterMarkUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.dialog.HintDialog;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormUtils;
import com.pelvetec.lz.widget.form.HintBean;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.video.CustomRecordActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements the adapter's click and long-click callbacks and the no-double-click callback, so
 * grid taps and the hint icon are handled here rather than by the host.
 */
public class PhotoUploadNewView extends ConstraintLayout implements BaseRecycleViewAdapter_T.OnItemClickListner,
        BaseRecycleViewAdapter_T.OnItemLongClickListner, OnNoDoubleClickLisetener {

    /**
     * Request code passed to the video selector and matched in onActivityResult; override it with
     * setRequestCode when two of these views share one Activity.
     */
    public int requestCode = 301;

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    protected View view;
    protected RecyclerView rvSizePhones;
    protected TextView tvTitle, tvHint;
    protected ImageView ivHint;
    protected View titleLineView, hintBottomLine;
    /**
     * Number of grid columns; it also goes to the adapter so item sizing matches the
     * GridLayoutManager.
     */
    protected int spanCount = 8;
    /**
     * The adapter is built over this list. updatePhoto and the image branch of onActivityResult
     * replace the reference, so each change is followed by updateAll.
     */
    protected List<LocalMedia> sitePhotoList = new ArrayList<>();
    /**
     * Parallel to sitePhotoList index for index; every delete removes the same position from both,
     * so their order must never diverge.
     */
    protected List<String> pohotoPathList = new ArrayList<>();
    /**
     * Selection cap, given to the adapter and to both pickers.
     */
    protected int max = 8;
    /**
     * 0 means images and 1 means video; it picks the mime type in setData, the click handler, and
     * the wording of the delete dialog.
     */
    protected int type;
    /**
     * Initial state of the adapter's add cell; isEdit later overwrites it through setAdd.
     */
    protected boolean isAdd = true;
    protected SitePhotoAdapter sitePhotoAdapter;
    protected String title, titleHint;
    protected boolean showHint;
    protected List<HintBean> hintList = new ArrayList<>();
    protected HintDialog hintDialog;
    protected String requiredHint;
    protected boolean showEmptyLine;
    protected TextView tvEmptyLine;
    protected boolean isRequired;
    private boolean isShowUnderscore;    //是否显示下划线 true显示 false不显示 默认false
    protected boolean isEdit = true;
    private OnChangeListener onChangeListener;

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    private boolean isWaterMark = false;//是否添加水印，默认false
    /**
     * Becomes true only on user actions: picks, deletes or recordings. setData leaves it
     * untouched, so loading saved data does not count as a change.
     */
    private boolean isModify = false;
    protected TextView tvRedHint;
    private boolean isRedHint = true;   //是否显示红色提示控件
    private boolean nowRedHint = false;   //当前是否显示红色提示控件   默认false没显示
    /**
     * Captured on the first isComplete call. hintUiByFill returns early while this is null, so no
     * red hint can appear before validation has run once.
     */
    private Drawable underlineColor = null;  //划线的背景颜色
    protected ImageView line;
    /**
     * Looked up lazily by FormUtils and cached after the first successful search.
     */
    private NestedScrollView scrollView = null;
    /**
     * Subscriptions from the latest watermark run; the next sortImg cancels any still running
     * before starting over.
     */
    private List<Subscription> sortResultSubs = new ArrayList<>();
    /**
     * Snapshot of the last selection, passed to the image picker as the already-selected set.
     * Deletes trim it at the same index so the picker sees the current items.
     */
    private List<LocalMedia> oldSitePhotoList = new ArrayList<>();
    private OnWaterMarkListener onWaterMarkListener;

    public PhotoUploadNewView(Context context) {
        this(context, null);
    }

    public PhotoUploadNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so init runs exactly once per instance.
     */
    public PhotoUploadNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Subclasses may supply another layout, but it must contain every id looked up in
     * initFindView.
     */
    protected int getLayout() {
        return R.layout.road_view_photo_new_update;
    }

    /**
     * Order matters here. Inflating first lets initFindView find the children. Attributes are read
     * next because several of them configure those views. initView runs last because it needs
     * title, spanCount, max and type from the attributes.
     */
    protected void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(getLayout(), this);
        initFindView();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PhotoUploadView, defStyleAttr, 0);
        // Values are read by index into R.styleable.PhotoUploadView, so each number refers to a
        // position in that generated array rather than to a named attribute.
        title = typedArray.getString(19);
        spanCount = typedArray.getInteger(18, 8);
        max = typedArray.getInteger(10, 8);
        requiredHint = typedArray.getString(11);
        isRequired = typedArray.getBoolean(6, false);
        isShowUnderscore = typedArray.getBoolean(8, false);   //设置是否显示下划线
        tvTitle.setVisibility(typedArray.getBoolean(7, true) ?
                VISIBLE : GONE);
        tvHint.setVisibility(typedArray.getBoolean(14, true) ?
                VISIBLE : GONE);
        isAdd = typedArray.getBoolean(5, true);
        titleLineView.setVisibility(typedArray.getBoolean(15, true)
                ? VISIBLE : GONE);
        hintBottomLine.setVisibility(typedArray.getBoolean(17, true)
                ? VISIBLE : GONE);
        showEmptyLine = typedArray.getBoolean(16, true);
        // A resource id of 0 means the attribute was not set, so the grid keeps its layout
        // background.
        int bgRes = typedArray.getResourceId(9, 0);
        if (bgRes != 0) {
            rvSizePhones.setBackgroundResource(bgRes);
        }

        // The default is a color resource id, which getResColor turns into the actual color.
        int textColor = typedArray.getResourceId(20,
                R.color.textcolor_404040);
        tvTitle.setTextColor(CommonUtils.getResColor(textColor));
        //父容器背景色
        setBackgroundResource(typedArray.getResourceId(0,
                R.color.transparent));
        titleHint = typedArray.getString(21);
        showHint = typedArray.getBoolean(13, false);
        int titleMarge = typedArray.getDimensionPixelOffset(22,
                0);
        int imgMargeStart = typedArray
                .getDimensionPixelOffset(3, 0);
        int imgMargeEnd = typedArray
                .getDimensionPixelOffset(2, 0);
        int imgMargeTop = typedArray
                .getDimensionPixelOffset(4,
                        (int) CommonUtils.getResDimen(R.dimen.qb_px_8));
        int imgMargeBottom = typedArray
                .getDimensionPixelOffset(1,
                        (int) CommonUtils.getResDimen(R.dimen.qb_px_4));
        settingTitleMargerStart(titleMarge, imgMargeStart, imgMargeEnd, imgMargeTop, imgMargeBottom);
        type = typedArray.getInteger(23, 0);
        // Subclass hook that receives the array before it is recycled; it must not keep the array
        // past this call.
        attrSetting(typedArray);
        // The TypedArray is unusable after recycle, so all reads, including the subclass hook,
        // happen above.
        typedArray.recycle();
        initView();
    }

    protected void attrSetting(TypedArray array) {
    }

    /**
     * 设置标题距离起始位置的距离
     *
     * @param titleMarge      标题的水平边距
     * @param imgMargeStart   图片区域的起始位置边距
     * @param imgMargeEnd     图片区域的结束位置边距
     * @param imgMargeTop     图片区域的Top
     * @param imgMargeBottom  图片区域的Bottom
     **/
    public void settingTitleMargerStart(int titleMarge, int imgMargeStart, int imgMargeEnd, int imgMargeTop,
                                        int imgMargeBottom) {
        // The cast relies on tvTitle having been inflated directly into this ConstraintLayout.
        ConstraintLayout.LayoutParams params = (LayoutParams) tvTitle.getLayoutParams();
        params.setMarginStart(titleMarge);
        tvTitle.setLayoutParams(params);
        // The empty-state text gets the same horizontal padding as the grid, so it lines up with
        // the photos.
        rvSizePhones.setPadding(imgMargeStart, imgMargeTop, imgMargeEnd, imgMargeBottom);
        // 底部的空白View
        tvEmptyLine.setPadding(imgMargeStart, tvEmptyLine.getPaddingTop(), imgMargeEnd,
                tvEmptyLine.getPaddingBottom());
    }

    protected void initFindView() {
        rvSizePhones = view.findViewById(R.id.rv_sitephotos);
        tvTitle = view.findViewById(R.id.tv_title);
        tvHint = view.findViewById(R.id.tv_hint);
        ivHint = view.findViewById(R.id.iv_hint);
        titleLineView = view.findViewById(R.id.v8);
        hintBottomLine = view.findViewById(R.id.hint_line);
        tvEmptyLine = view.findViewById(R.id.tv_empty_line);
        tvRedHint = view.findViewById(R.id.tv_red_hint);
        line = view.findViewById(R.id.line);
    }

    /**
     * Text views keep their layout text when the title or hint attribute is empty.
     */
    protected void initView() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        requiredEdit(isRequired);
        if (!TextUtils.isEmpty(titleHint)) {
            tvHint.setText(titleHint);
        }
        ivHint.setVisibility(showHint ? VISIBLE : GONE);
        ivHint.setOnClickListener(new NoDoubleClickLisetener(this));
        line.setVisibility(isShowUnderscore ? VISIBLE : GONE); //是否显示下划线
        // The adapter receives the same list object that this view mutates, and updateAll pushes
        // each change to it.
        sitePhotoAdapter = new SitePhotoAdapter(getContext(), R.layout.road_recycle_item_sitephoto2, sitePhotoList);
        sitePhotoAdapter.setAdd(isAdd);
        sitePhotoAdapter.setType(type);
        sitePhotoAdapter.setMaxSize(max);
        sitePhotoAdapter.setSpanCount(spanCount);
        rvSizePhones.setLayoutManager(getRvLayoutManager());
        rvSizePhones.setAdapter(sitePhotoAdapter);
        // Turning off nested scrolling lets the grid move with an enclosing scroll view instead of
        // scrolling on its own.
        rvSizePhones.setNestedScrollingEnabled(false);
        sitePhotoAdapter.setOnItemClickListner(this);
        sitePhotoAdapter.setOnItemLongClickListner(this);
    }

    protected RecyclerView.LayoutManager getRvLayoutManager() {
        return new GridLayoutManager(getContext(), spanCount);
    }

    /**
     * 是否设置必填项
     *
     * @param isEdit 必填项
     **/
    public void requiredEdit(boolean isEdit) {
        // Slot 2 of the compound drawables is the right-hand one. The icon is added only when that
        // slot is empty, so repeated calls do not rebuild it; passing false clears all four slots.
        if (isEdit) {
            if (tvTitle.getCompoundDrawables()[2] == null) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5),
                        (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
                tvTitle.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            if (tvTitle.getCompoundDrawables()[2] != null) {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    public void showEmptyLine(boolean show) {
        tvEmptyLine.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Keeps the caller's list object, so later deletes and clears in this view change the caller's
     * list too. Type 0 forces image/jpeg, type 1 forces video/mp4, and any other type keeps what
     * getLocalMedia set.
     */
    public void setData(List<String> pohotoPathList) {
        this.pohotoPathList = pohotoPathList;
        sitePhotoList.clear();
        for (int i = 0; i < this.pohotoPathList.size(); i++) {
            LocalMedia localMadia = PictureSelectUtil.getLocalMedia(pohotoPathList.get(i));
            if (type == 0) {
                localMadia.setMimeType("image/jpeg");
            } else if (type == 1) {
                localMadia.setMimeType("video/mp4");
            }
            sitePhotoList.add(localMadia);
        }
        // The copy gives the picker its own objects describing the current items as the prior
        // selection.
        oldSitePhotoList = GsonUtil.jsonToList(GsonUtil.GsonString(sitePhotoList), LocalMedia.class);//深拷贝
        sitePhotoAdapter.updateAll(sitePhotoList);
        // Fires the listener even for loaded data, while isModify stays unchanged.
        changeListener();
    }

    public void setTitleHint(String title) {
        titleHint = title;
        if (title != null) {
            tvHint.setText(title);
        }
    }

    private void changeListener() {
        if (onChangeListener != null) {
            onChangeListener.onChange(this, sitePhotoList, pohotoPathList);
        }
    }

    /**
     * A null list yields a fresh empty list, which is not stored back into the field.
     */
    public List<String> getPohotoPathList() {
        if (pohotoPathList == null) {
            return new ArrayList<>();
        }
        return pohotoPathList;
    }

    public List<AnnexUpdateInfo> getImgAnnexs() {
        return StringUtil.getRequestImgs(pohotoPathList);
    }

    /**
     * Keeps only paths that StringUtil.isNetAdress rejects, meaning files picked on the device.
     * For example, a list holding one server path and one local file returns just the local file.
     */
    public List<String> getUpPathList() {
        List<String> list = new ArrayList<>();
        if (pohotoPathList == null) {
            return list;
        }
        for (String url : pohotoPathList) {
            if (!StringUtil.isNetAdress(url)) {
                list.add(url);
            }
        }
        return list;
    }

    /**
     * Stops at the first path that isNetAdress rejects; an empty list returns false.
     */
    public boolean isNewAdd() {
        for (String url : pohotoPathList) {
            if (!StringUtil.isNetAdress(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null title is ignored. When the field is required and the title is non-empty, the text,
     * the marker "*" and a qb_px_5 sized required icon are passed to
     * SpannableStringUtils.setImageSpan.
     */
    public void setTitle(String title) {
        if (title == null) {
            return;
        }
        this.title = title;
        tvTitle.setText(title);
        if (!tvTitle.getText().toString().isEmpty() && isRequired) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5),
                    (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
            SpannableStringUtils.setImageSpan(tvTitle.getText().toString(), "*",
                    drawable, tvTitle);
        }

    }

    /**
     * 设置标题并在后面添加一个必填项
     **/
    public void setTitle(String title, int bgId, float left, float top, float right, float bottom) {
        // Same as the one-argument form, but it also sets a background and padding, with the float
        // padding truncated to int, and uses a larger qb_px_8 icon.
        if (title == null) {
            return;
        }
        this.title = title;
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(bgId);
        tvTitle.setPadding((int) left, (int) top, (int) right, (int) bottom);

        if (!tvTitle.getText().toString().isEmpty() && isRequired) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_8),
                    (int) CommonUtils.getResDimen(R.dimen.qb_px_8));
            SpannableStringUtils.setImageSpan(tvTitle.getText().toString(), "*",
                    drawable, tvTitle);
        }
    }

    /**
     * 设置标题和提示
     **/
    public void setTitle(String title, String titleHint, int bgId) {
        // Unlike the other overloads, this one has no null check and adds no required marker; the
        // title and the hint share one background.
        this.title = title;
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(bgId);
        tvHint.setText(titleHint);
        tvHint.setBackgroundResource(bgId);
    }

    /**
     * The field is updated even when the title text is empty, but the text changes only when it is
     * non-empty.
     */
    public void isRequired(boolean isRequired) {
        this.isRequired = isRequired;
        if (!tvTitle.getText().toString().isEmpty()) {
            if (isRequired) {
                // Inserts "*" before every "(" in the title, so "Photos (max 8)" becomes "Photos
                // *(max 8)". A title without "(" gets no "*" for the image span to use.
                title = tvTitle.getText().toString().replace("(", "*(");
                tvTitle.setText(title);
                Drawable drawable = ContextCompat.getDrawable(getContext(),
                        R.mipmap.road_from_required);
                drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_8),
                        (int) CommonUtils.getResDimen(R.dimen.qb_px_8));
                SpannableStringUtils.setImageSpan(tvTitle.getText().toString(), "*", drawable, tvTitle);
            } else {
                // Resets the text to the stored title before stripping, so every "*" is removed
                // from the title field rather than from the spanned text.
                tvTitle.setText(title);
                title = tvTitle.getText().toString().replace("*", "");
                tvTitle.setText(title);
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    /**
     * Falls back to the built-in "please upload" string when no requiredHint attribute was set.
     */
    public boolean isComplete() {
        String hint = TextUtils.isEmpty(requiredHint) ? CommonUtils.getResString(R.string.please_upload_picture) :
                requiredHint;
        return isComplete(hint);
    }

    /**
     * Checks only that at least one path exists. On failure it shows a toast and the red hint,
     * then scrolls the nearest NestedScrollView ancestor to this view.
     */
    public boolean isComplete(String hint) {
        //首次记录线的默认背景
        if (underlineColor == null) {
            underlineColor = line.getBackground();
        }

        if (pohotoPathList == null || pohotoPathList.isEmpty()) {
            ToastUtil.showInfo(getContext(), hint);
            hintUiByFill(false, hint);  //显示后会展示红色下划线和提示语
            if (scrollView == null) {
                scrollView = FormUtils.getPrantNScrollView(this);
            }
            if (scrollView != null) {
                scrollView(scrollView);
            }
            return false;
        }
        return true;
    }

    private void scrollView(NestedScrollView scrollView) {
        // getTop() is measured in this view's parent's coordinates.
        scrollView.smoothScrollTo(0, getTop());
    }


    //按照是否填写 自动展示提示信息
    public void hintUiByFill(boolean isAllFill, String hint) {
        // nowRedHint makes this a two-state switch, so repeating a call with the same isAllFill
        // value changes nothing.
        if (!isRedHint || underlineColor == null) {
            return;
        }
        if (isAllFill && nowRedHint) {    //如果已经填写了，并且页面上现在有红色下划线提示，需要隐藏
            nowRedHint = false;
            // Restores the underline to the user's isShowUnderscore choice rather than leaving it
            // visible.
            line.setVisibility(isShowUnderscore ? VISIBLE : GONE);
            line.setBackground(underlineColor);     //还原之前的颜色
            tvRedHint.setVisibility(GONE);
        } else if (!isAllFill && !nowRedHint) {  //如果没填，并且页面没显示下划线，提示，则需要显示
            nowRedHint = true;
            // Forces the line visible even when the underscore is turned off, so the red line
            // still shows.
            line.setVisibility(VISIBLE);
            line.setBackgroundResource(R.color.color_E54857);   //显示红色下划线
            tvRedHint.setText(hint);
            tvRedHint.setVisibility(VISIBLE);
        }
    }

    //设置是否显示下划线
    public void setIsShowUnderscore(boolean isShowUnderscore) {
        this.isShowUnderscore = isShowUnderscore;
        line.setVisibility(isShowUnderscore ? VISIBLE : GONE);
    }

    @Override
    public void onItemClickListner(View view, int position, Object o) {
        // Clicks do nothing for any type other than 0 or 1.
        switch (type) {
            case 0:
                pictureSelectorItemClick(position);
                break;
            case 1:
                vedioSelectorItemClick(position);
                break;
        }
    }

    /**
     * 把与旧地址相同的图片地址替换为对应的新地址
     *
     * @param oldPath 原本的网络地址
     * @param newPath 对应修改后的地址集合
     **/
    public void replaceOldPath(List<String> oldPath, List<String> newPath) {
        for (int i = 0; i < sitePhotoList.size(); i++) {
            LocalMedia localMedia = sitePhotoList.get(i);
            String path = StringUtil.urlAddDomain(localMedia.getPath());
            String comPath = StringUtil.urlAddDomain(localMedia.getCompressPath());
            path = TextUtils.isEmpty(path) ? "" : path;
            comPath = TextUtils.isEmpty(comPath) ? "" : comPath;
            for (int j = 0; j < oldPath.size(); j++) {
                String replacePath = StringUtil.urlAddDomain(oldPath.get(j));
                replacePath = TextUtils.isEmpty(replacePath) ? "" : replacePath;
                if (path.equals(replacePath) || comPath.equals(replacePath)) {
                    String addrPath = newPath.get(j);
                    localMedia.setPath(addrPath);
                    localMedia.setCompressPath(addrPath);
                    localMedia.setRealPath(addrPath);
                    pohotoPathList.set(i, addrPath);
                    // Only the first matching old path is applied to each item.
                    break;
                }
            }
        }
        sitePhotoAdapter.updateAll(sitePhotoList);
    }

    /**
     * Clones the current constraints, pins the empty-state text's end to the parent's end, and
     * reapplies them. A null margin keeps the existing right margin; otherwise it is truncated to
     * int.
     */
    public void setEmptyLineToEnd(Float margerEnd) {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.connect(R.id.tv_empty_line, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        if (margerEnd != null) {
            set.setMargin(R.id.tv_empty_line, ConstraintSet.RIGHT, margerEnd.intValue());
        }
        set.applyTo(this);
    }

    /**
     * Read-only mode hides the add cell. The empty-state text shows only when the field is
     * read-only, showEmptyLine is on and there are no items.
     */
    public void isEdit(boolean isEdit) {
        this.isEdit = isEdit;
        sitePhotoAdapter.setAdd(isEdit);
        sitePhotoAdapter.updateAll(sitePhotoList);
        tvEmptyLine.setVisibility(!isEdit && showEmptyLine && sitePhotoList.isEmpty() ? VISIBLE : GONE);
    }

    public void isEdit(boolean isEdit, boolean required) {
        isEdit(isEdit);
        requiredEdit(required);
    }

    /**
     * A position past the last item is the add cell. Its result replaces the whole selection
     * through sortImg rather than appending, because the picker starts from oldSitePhotoList.
     */
    protected void pictureSelectorItemClick(int position) {//图片点击方法
        if (position >= sitePhotoList.size()) {
            PictureSelectUtil.imageMoreSelectResult((Activity) getContext(), oldSitePhotoList, max,
                    new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // The red hint is cleared as soon as the picker returns, even when the
                            // user picked nothing.
                            hintUiByFill(true, "");
                            if (result.size() == 0) {
                                return;
                            }
                            sortImg(result, true);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            // A tap on an existing item opens a preview starting at that item. isEdit is passed
            // through, and a delete removes the same index from all three lists.
            PictureSelectUtil.previewImages((Activity) getContext(), position, sitePhotoList, isEdit,
                    new PictureSelectUtil.OnPreviewDeleteListener() {
                        @Override
                        public void onDelete(int postion) {
                            pohotoPathList.remove(postion);
                            sitePhotoList.remove(postion);
                            // The snapshot is trimmed only when it has items.
                            if (oldSitePhotoList != null && !oldSitePhotoList.isEmpty()) {
                                oldSitePhotoList.remove(postion);
                            }
                            sitePhotoAdapter.updateAll(sitePhotoList);
                            isModify = true;
                            changeListener();
                        }
                    });
        }

    }

    /**
     * Reruns the watermark pipeline on the last snapshot with isAddWater false. The loading start
     * is not signalled, but onLoading(false) is still sent on completion.
     */
    public void updateWater() {
        sortImg(oldSitePhotoList, false);
    }

    /**
     * Cancels any run still in progress first, so results from an older selection cannot land
     * after a newer one.
     */
    private void sortImg(List<LocalMedia> result, boolean isAddWater) {
        for (Subscription sub : sortResultSubs) {
            if (sub != null && !sub.isUnsubscribed()) {
                sub.unsubscribe();
            }
        }
        sortResultSubs.clear();
        // The snapshot is taken from the incoming list before any watermark work.
        oldSitePhotoList = GsonUtil.jsonToList(GsonUtil.GsonString(result), LocalMedia.class);//深拷贝
        if (isWaterMark) {
            // An empty selection clears the snapshot and empties the grid without starting any
            // work.
            if (result == null || result.isEmpty()) {
                oldSitePhotoList = new ArrayList<>();
                updatePhoto(result);
                return;
            }
            if (onWaterMarkListener != null && isAddWater) {
                onWaterMarkListener.onLoading(true);
            }
            final List<LocalMedia> photoWaterMarkList = new ArrayList<>();
            for (LocalMedia localMedia : result) {
                // The watermark layout is fetched on the calling thread, once per item. A null
                // view makes the mapping step return the item unchanged. This call uses the
                // listener, so watermark mode needs one.
                View waterView = onWaterMarkListener.getWaterView(localMedia);//水印布局
                Subscription subscribe = Observable.just(localMedia)
                        .map(new Func1<LocalMedia, LocalMedia>() {
                            @Override
                            public LocalMedia call(LocalMedia localMedia) {
                                if (waterView == null) {
                                    return localMedia;
                                }
                                Bitmap defBmp = WaterMarkUtil.getDefaultWaterMarkBitmap(getContext(),
                                        waterView);
                                return WaterMarkUtil.addWaterMark(getContext(), defBmp, localMedia);//添加水印
                            }
                        })
                        .compose(TransformUtils.io_main())
                        .subscribe(new Action1<LocalMedia>() {
                            @Override
                            public void call(LocalMedia localMedia) {
                                photoWaterMarkList.add(localMedia);//加入图片水印集合中
                                // photoWaterMarkList works as a completion counter. The grid is
                                // updated once as many items have finished as the snapshot holds,
                                // and it is updated from result.
                                if (photoWaterMarkList.size() == oldSitePhotoList.size()) {
                                    updatePhoto(result);
                                    if (onWaterMarkListener != null) {
                                        // 影藏加载中
                                        onWaterMarkListener.onLoading(false);
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed watermark still counts the item, so the grid updates
                                // and loading ends even when some items fail.
                                photoWaterMarkList.add(localMedia);
                                if (photoWaterMarkList.size() == oldSitePhotoList.size()) {
                                    updatePhoto(result);
                                    if (onWaterMarkListener != null) {
                                        onWaterMarkListener.onLoading(false);
                                    }
                                }
                            }
                        });
                // Stored so the next sortImg call can cancel it.
                sortResultSubs.add(subscribe);
            }
        } else {
            updatePhoto(result);
        }

    }


    /**
     * Replaces the shown list with result. Each path is the compressed path when isCompressed is
     * true, otherwise the plain path; for example, a compressed item with compressPath "c" and
     * path "p" contributes "c".
     */
    private void updatePhoto(List<LocalMedia> result) {
        sitePhotoList = result;
        sitePhotoAdapter.updateAll(sitePhotoList);
        pohotoPathList.clear();
        for (LocalMedia localMedia : sitePhotoList) {
            pohotoPathList.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
        }
        isModify = true;
        changeListener();
    }

    /**
     * The add cell opens the video selector with requestCode and the current items, and its result
     * arrives in onActivityResult. Preview deletes here leave oldSitePhotoList unchanged.
     */
    protected void vedioSelectorItemClick(int position) {//视频点击方法
        if (position >= sitePhotoList.size()) {
            //选择视频的方法
            PictureSelectUtil.vedioMoreSelect((Activity) getContext(), max, requestCode, sitePhotoList);
        } else {
            PictureSelectUtil.previewImages((Activity) getContext(), position, sitePhotoList, isEdit,
                    new PictureSelectUtil.OnPreviewDeleteListener() {
                        @Override
                        public void onDelete(int position) {
                            pohotoPathList.remove(position);
                            sitePhotoList.remove(position);
                            sitePhotoAdapter.updateAll(sitePhotoList);
                            isModify = true;
                            changeListener();
                        }
                    });
        }
    }

    public boolean isModify() {
        return isModify;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        if (reqCode == requestCode) {
            // An empty selection returns before the red hint is cleared.
            if (PictureSelector.obtainSelectorList(data).size() == 0) {
                return;
            }
            hintUiByFill(true, "");

            if (PictureSelector.obtainSelectorList(data).get(0).getMimeType().contains("image")) {
                // Same rebuild as updatePhoto, but without watermarking and without refreshing
                // oldSitePhotoList.
                sitePhotoList = PictureSelector.obtainSelectorList(data);
                sitePhotoAdapter.updateAll(sitePhotoList);
                pohotoPathList.clear();
                for (LocalMedia localMedia : sitePhotoList) {
                    pohotoPathList.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
                }
                isModify = true;
                changeListener();
            } else if (PictureSelector.obtainSelectorList(data).get(0).getMimeType().contains("video")) {
                // sitePhotoList is replaced at once. The map step rewrites each item's path in
                // that same list to a copy made by FileUtil.androidQfileSavaAPPCache, so the grid
                // and paths refresh only after the copies are made.
                sitePhotoList = PictureSelector.obtainSelectorList(data);
                isModify = true;
                Observable.just(sitePhotoList)
                        .map(new Func1<List<LocalMedia>, List<LocalMedia>>() {
                            @Override
                            public List<LocalMedia> call(List<LocalMedia> localMedias) {
                                for (LocalMedia localMedia : localMedias) {
                                    localMedia.setPath(FileUtil.androidQfileSavaAPPCache(getContext(), localMedia.getPath()));
                                }
                                return localMedias;
                            }
                        })
                        .compose(TransformUtils.io_main())
                        .subscribe(new Action1<List<LocalMedia>>() {
                            @Override
                            public void call(List<LocalMedia> localMedias) {
                                sitePhotoAdapter.updateAll(localMedias);
                                pohotoPathList.clear();
                                for (LocalMedia localMedia : localMedias) {
                                    pohotoPathList.add(localMedia.getPath());
                                }
                                changeListener();
                            }
                        });

            }
        }
        //小视频回调
        if (reqCode == 1007
                && resultCode == CustomRecordActivity.RESULT_RECORDED) {
            hintUiByFill(true, "");   //隐藏红色提示标记
            String videoPath = data.getStringExtra(CustomRecordActivity.videoPath);
            LocalMedia video = PictureSelectUtil.getLocalMedia(videoPath);
            video.setMimeType("video/mp4");

            pohotoPathList.add(videoPath);
            sitePhotoList.add(video);
            sitePhotoAdapter.updateAll(sitePhotoList);
            isModify = true;
            changeListener();//通知外部监听器，图片改变了
        }
    }

    @Override
    public void onItemLongClickListner(View view, int position) {
        if (!isEdit) {
            return;
        }
        if (sitePhotoList.isEmpty() || position == sitePhotoList.size() || !isEdit) {
            return;
        }
        new PatrolDialog.Builder(getContext())
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete),
                        CommonUtils.getResString(R.string.cancel))
                .setMessage("删除" + (type == 0 ? "图片" : "视频") + "不可恢复，是否确认删除？")
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        pohotoPathList.remove(position);
                        sitePhotoList.remove(position);
                        // The snapshot may be shorter than the shown list, so it is trimmed only
                        // when the index exists.
                        if (oldSitePhotoList != null && !oldSitePhotoList.isEmpty()
                                && oldSitePhotoList.size() > position) {//防止下标越界

                            oldSitePhotoList.remove(position);
                        }
                        sitePhotoAdapter.updateAll(sitePhotoList);
                        isModify = true;
                        changeListener();
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                })
                .show();
    }

    /**
     * Clears the picture selector library's cache directory; the host calls this when the screen
     * is finished.
     */
    public void onDestory() {
        PictureFileUtils.deleteAllCacheDirFile(getContext());//清空
    }

    /**
     * Items already above the new cap are kept; only the adapter's limit changes.
     */
    public void setMax(int max) {
        this.max = max;
        sitePhotoAdapter.setMaxSize(max);
    }

    public int getMax() {
        return max;
    }

    /**
     * Clears the three lists in place without firing the listener or setting isModify.
     */
    public void removeAll() {
        pohotoPathList.clear();
        sitePhotoList.clear();
        oldSitePhotoList.clear();
        sitePhotoAdapter.updateAll(sitePhotoList);
    }

    /**
     * Receives this view and the live lists themselves, which later edits here will keep changing.
     */
    public interface OnChangeListener {
        void onChange(View waitview, List<LocalMedia> photos, List<String> photoPaths);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_hint:
                hintDialog = new HintDialog.Builder(getContext(), hintList, heightScale).show();
                break;
        }
    }

    /**
     * Stays 0 until setHintList is called.
     */
    float heightScale = 0F;

    public void setHintList(List<HintBean> hintList, float heightScale) {
        this.hintList = hintList;
        this.heightScale = heightScale;
    }


    /**
     * In watermark mode sortImg calls getWaterView on the listener for every item, so passing true
     * requires a listener.
     */
    public void setWaterMark(boolean isWaterMark, OnWaterMarkListener onWaterMarkListener) {
        this.isWaterMark = isWaterMark;
        this.onWaterMarkListener = onWaterMarkListener;
    }

    /**
     * getWaterView supplies the layout drawn onto each picked image, and onLoading brackets the
     * background watermark work.
     */
    public interface OnWaterMarkListener {
        View getWaterView(LocalMedia localMedia);

        boolean isAddByWaterParam();

        void onLoading(boolean isShow);
    }
}
