/*
 * Lets the user record voice clips, shows them in a list, plays a clip when it is tapped and
 * deletes one after a confirm dialog on long press. Each finished RecordButton recording is
 * appended to audioInfoList, which is the same list the adapter was built with. After each change
 * the adapter is refreshed with updateAll, and the record button is hidden once the count reaches
 * max or editing is off. AudioPlayerUtil callbacks push the play time and state into the adapter's
 * current item. Callers read paths back with getPathList or getUpPathList, swap local paths for
 * new ones with the replace methods, and check for at least one clip with isComplete.
 */
package com.pelvetec.lz.widget.form.photoSelect;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.AudioUploadAdapter;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.incident.AudioInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.audio.AudioPlayerUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.RecordButton;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class AudioUploadView extends ConstraintLayout implements BaseRecycleViewAdapter_T.OnItemClickListner,
        BaseRecycleViewAdapter_T.OnItemLongClickListner, RecordButton.OnFinishedRecordListener {

    /**
     * 录音权限
     */
    private boolean permission = false;

    /**
     * 语音信息集合
     */
    List<AudioInfo> audioInfoList = new ArrayList<>();

    /**
     * 音频播放
     */
    private AudioPlayerUtil audioPlayerUtil;

    /**
     * 最大录音条数
     */
    private int max = 8;

    /**
     * Starts from the title attribute and is changed by setTitle; isRequired(true) rewrites it
     * with an asterisk inserted before "(".
     */
    private String title;

    /**
     * When true and the title text is non-empty, the "*" in the title is rendered with the
     * required-marker image span.
     */
    private boolean isRequired;


    /**
     * Read from the styled attributes, falling back to textcolor_757575; applied only in initView.
     */
    @ColorInt
    private int titleFontColor;

    private AudioUploadAdapter audioInfoAdapter;

    private View view;

    private RecordButton btnRecordAudio;

    private RecyclerView rvAudio;

    private TextView tvTitle;

    /**
     * Defaults to 3003; within this class it is only stored and returned by its two accessors.
     */
    private int requestCode = 3003;

    /**
     * Called after each finished recording with the full path list; when null, no callback is
     * made.
     */
    private OnMediaSelectListener onMediaSelectListener;

    //可编辑 默认可编辑
    private boolean edit = true;

    public void setOnMediaSelectListener(OnMediaSelectListener onMediaSelectListener) {
        this.onMediaSelectListener = onMediaSelectListener;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public AudioUploadView(Context context) {
        this(context, null);
    }

    public AudioUploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {


        // Inflating with this view as the root attaches the layout's children directly to it, so
        // the findViewById calls in initFindView search this widget.
        view = LayoutInflater.from(getContext())
                .inflate(R.layout.road_view_audio_update, this);
        // Values are read by index from the AudioUploadView styleable array: 1 is the title, 0 is
        // the required flag (default false) and 2 is the title color.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable
                .AudioUploadView, defStyleAttr, 0);


        title = ta.getString(1);
        isRequired = ta.getBoolean(0, false);
        titleFontColor = ta.getColor(2, CommonUtils
                .getResColor(R.color.textcolor_757575));

        // Must run before initView, which dereferences tvTitle, btnRecordAudio and rvAudio.
        initFindView();

        initView();


    }

    private void initFindView() {
        rvAudio = view.findViewById(R.id.rv_audio);

        tvTitle = view.findViewById(R.id.tv_title);

        btnRecordAudio = view.findViewById(R.id.btn_audio);

    }

    private void initView() {


        // Without a title attribute, the text from the layout file stays in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        tvTitle.setTextColor(titleFontColor);


        // The marker is drawn only when the title text is non-empty and the required attribute is
        // set; the drawable is bounded to a qb_px_5 square and handed to setImageSpan together
        // with the "*" target.
        if (!tvTitle.getText().toString().isEmpty() && isRequired) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
            String text = tvTitle.getText().toString();
            SpannableStringUtils.setImageSpan(text, "*", drawable, tvTitle);
        }


        // The player callbacks below reference audioInfoAdapter only when they fire, and
        // initRecycler assigns it immediately afterward.
        initRecord();

        initRecycler();

        // The context must be a FragmentActivity, or this cast throws ClassCastException; the
        // grant result arrives asynchronously and is stored in permission.
        RxPermissions rxPermission = new RxPermissions(((FragmentActivity) getContext()));
        rxPermission.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        permission = true;
                    } else {
                        permission = false;
                    }
                });

    }


    private void initRecord() {

        btnRecordAudio.setOnFinishedRecordListener(this);

        audioPlayerUtil = new AudioPlayerUtil(getContext());

        audioPlayerUtil.setCompletionListener(new AudioPlayerUtil.CompletionListener() {
            @Override
            public void onCompletion() {
                // When playback ends, the play time is reset to 0, the player's duration is copied
                // into the playing item, and audioIsNull then clears the adapter's current item.
                audioInfoAdapter.setPlayTime(0);
                if (audioInfoAdapter.getPlayAudio() != null) {
                    audioInfoAdapter.getPlayAudio().setTime(audioPlayerUtil.getDuration());
                }
                audioInfoAdapter.audioIsNull();
            }

            @Override
            public void onProgress(int currTime) {
                // Each progress tick stores the current time and duration and refreshes only the
                // playing row, not the whole list.
                audioInfoAdapter.setPlayTime(currTime);
                if (audioInfoAdapter.getPlayAudio() != null) {
                    audioInfoAdapter.getPlayAudio().setTime(audioPlayerUtil.getDuration());
                }
                audioInfoAdapter.update(audioInfoAdapter.getPlayPosition());
            }

            @Override
            public void onLoading() {
                // -100 is the play time the adapter receives while loading.
                audioInfoAdapter.setPlayTime(-100);
                audioInfoAdapter.update(audioInfoAdapter.getPlayPosition());
            }

            @Override
            public void onError() {
                // -101 is the play time the adapter receives on a playback error.
                audioInfoAdapter.setPlayTime(-101);
                audioInfoAdapter.update(audioInfoAdapter.getPlayPosition());
            }
        });
    }

    /**
     * 上传列表
     */
    private void initRecycler() {

        audioInfoAdapter = new AudioUploadAdapter(getContext(), R.layout.road_recycle_item_form_audio, audioInfoList);
        rvAudio.setAdapter(audioInfoAdapter);
        rvAudio.setNestedScrollingEnabled(true);

        audioInfoAdapter.setOnItemClickListner(this);
        audioInfoAdapter.setOnItemLongClickListner(this);


        rvAudio.setNestedScrollingEnabled(false);


    }

    /**
     * 设置录音路径列表
     *
     * @param pthList 录音路径
     */
    public void setData(List<String> pthList) {
        // Replaces the contents of the shared list in place rather than swapping the instance; a
        // null pthList throws at size().
        audioInfoList.clear();
        for (int i = 0; i < pthList.size(); i++) {
            audioInfoList.add(new AudioInfo(pthList.get(i)));
        }

        audioInfoAdapter.updateAll(audioInfoList);

        // With max 8, eight paths hide the record button and seven show it, provided edit is true.
        if (edit && (audioInfoList == null || audioInfoList.size() < max)) {
            btnRecordAudio.setVisibility(VISIBLE);
        } else {
            btnRecordAudio.setVisibility(GONE);
        }
    }

    /**
     * Returns the paths in list order, whether network or local; the result is a fresh list each
     * call.
     */
    public List<String> getPathList() {

        List<String> realList = new ArrayList<>();
        if (audioInfoList == null) {
            return realList;
        }
        for (AudioInfo simpleInfo : audioInfoList) {
            realList.add(simpleInfo.getFilePath());
        }
        return realList;
    }

    /**
     * 判断是否有新增项
     *
     * @return false:没有新增录音 true:有新增录音
     */
    public boolean isNewAdd(){

        // Returns true at the first path that StringUtil.isNetAdress does not classify as a
        // network address; an empty list gives false.
        for (AudioInfo simpleInfo : audioInfoList) {
            //过滤掉网络地址
            if (!StringUtil.isNetAdress(simpleInfo.getFilePath())) {
                return true;
            }
        }
        return false;

    }


    /**
     * 获取上传列表地址
     */
    public List<String> getUpPathList() {
        // Keeps only the paths that isNetAdress rejects, in their original order.
        List<String> realList = new ArrayList<>();
        if (audioInfoList == null) {
            return realList;
        }
        for (AudioInfo simpleInfo : audioInfoList) {
            //过滤掉网络地址
            if (!StringUtil.isNetAdress(simpleInfo.getFilePath())) {
                realList.add(simpleInfo.getFilePath());
            }
        }

        return realList;
    }

    /**
     * 替换旧的附件信息
     */
    public void replaceOldAnnex(List<AnnexUpdateInfo> old, List<String> newpath) {

        // Each item is matched against old by path, and the first match takes the newpath entry at
        // the same index, so newpath must line up with old. For example, with old [a, b] and
        // newpath [u1, u2], an item at b becomes u2, and items with no match are left unchanged.
        for (AudioInfo simpleInfo : audioInfoList) {
            for (int i = 0; i < old.size(); i++) {
                if (simpleInfo.getFilePath().equals(old.get(i).getFilePath())) {
                    simpleInfo.setFilePath(newpath.get(i));
                    break;
                }
            }
        }

        audioInfoAdapter.updateAll(audioInfoList);

    }

    /**
     * 替换旧的附件信息
     */
    public void replaceOldPath(List<String> old, List<String> newpath) {
        // Same index-aligned replacement as replaceOldAnnex, but old holds plain path strings.
        for (AudioInfo simpleInfo : audioInfoList) {
            for (int i = 0; i < old.size(); i++) {
                if (simpleInfo.getFilePath().equals(old.get(i))) {
                    simpleInfo.setFilePath(newpath.get(i));
                    break;
                }
            }
        }
        audioInfoAdapter.updateAll(audioInfoList);
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        // Only the edit flag is applied here; the count is compared with max again on the next
        // setData, recording or delete.
        btnRecordAudio.setVisibility(edit?VISIBLE:GONE);
    }

    /**
     * 设置文字
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        // A null title is ignored, while an empty string clears the text and skips the marker.
        if (title == null) {
            return;
        }


        this.title = title;
        tvTitle.setText(title);


        if (!tvTitle.getText().toString().isEmpty() && isRequired) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
            String text = tvTitle.getText().toString();
            SpannableStringUtils.setImageSpan(text, "*", drawable, tvTitle);
        }

    }


    /**
     * Also sets a background resource and padding, with float padding truncated to int; this
     * variant bounds the marker drawable to qb_px_8.
     */
    public void setTitle(String title, int backgroud, float left, float top, float right, float bottom) {
        if (title == null) {
            return;
        }


        this.title = title;
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(backgroud);
        tvTitle.setPadding((int) left,(int)  top, (int) right, (int) bottom);


        if (!tvTitle.getText().toString().isEmpty() && isRequired) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_8), (int) CommonUtils.getResDimen(R.dimen.qb_px_8));
            String text = tvTitle.getText().toString();
            SpannableStringUtils.setImageSpan(text, "*", drawable, tvTitle);
        }

    }

    /**
     * 必填
     *
     * @param required 是否必填
     */
    public void isRequired(boolean required) {

        this.isRequired = required;
        if (!tvTitle.getText().toString().isEmpty()) {
            if (isRequired) {
                // Inserts "*" before every "(", so "Voice(opt)" becomes "Voice*(opt)"; a title
                // without "(" gets no asterisk for setImageSpan to mark.
                title = tvTitle.getText().toString().replace("(", "*(");

                tvTitle.setText(title);


                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_8), (int) CommonUtils.getResDimen(R.dimen.qb_px_8));
                String text = tvTitle.getText().toString();
                SpannableStringUtils.setImageSpan(text, "*", drawable, tvTitle);
            } else {
                // The stored title is written back first, and then every "*" is stripped, so
                // "Voice*(opt)" becomes "Voice(opt)".
                tvTitle.setText(title);

                title = tvTitle.getText().toString().replace("*","");

                tvTitle.setText(title);
            }
        }

    }

    /**
     * 获取title view
     */
    public TextView getTitleView() {

        return tvTitle;
    }

    /**
     * Fails whenever the list is empty and shows a toast, regardless of the isRequired flag.
     */
    public boolean isComplete() {
        if (audioInfoList == null || audioInfoList.isEmpty()) {
            ToastUtil.showInfo(getContext(), "请上传录音文件");
            return false;
        }

        return true;
    }

    @Override
    public void onItemClickListner(View view, int position, Object t) {
        final AudioInfo audioInfo = (AudioInfo) t;


        // A tap on the item already playing, compared by file path, pauses playback and clears the
        // adapter's current item, so a second tap acts as a stop.
        if (audioInfoAdapter.getPlayAudio() != null && audioInfoAdapter.getPlayAudio().getFilePath().equals(audioInfo.getFilePath())) {
            audioPlayerUtil.pause();
            audioInfoAdapter.audioIsNull();
        } else {
            // The new item is registered before playback starts so that the progress callbacks
            // update its row; its stored long time is passed to the player as an int.
            audioInfoAdapter.setPlayAudio(audioInfo, position);
            audioPlayerUtil.pause();
            audioPlayerUtil.playUrl(audioInfo.getFilePath(), (int) audioInfo.getTime());
            audioInfoAdapter.update(position);
        }

    }

    @Override
    public void onFinishedRecord(String audioPath, long time) {
        // The list is made visible again here because deleting the last clip hides it.
        AudioInfo audioInfo = new AudioInfo(audioPath, time);
        audioInfoList.add(audioInfo);
        rvAudio.setVisibility(VISIBLE);
        audioInfoAdapter.updateAll(audioInfoList);

        // With max 8, the eighth recording hides the record button.
        if (audioInfoList == null || audioInfoList.size() >= max) {

            btnRecordAudio.setVisibility(GONE);
        }else {
            btnRecordAudio.setVisibility(VISIBLE);
        }

        if (onMediaSelectListener != null) {
            // The listener gets every current path, not just the new one, converted by
            // StringUtil.getRequestImgs and tagged with the audio media type.
            onMediaSelectListener.onMediaSelect(StringUtil.getRequestImgs(getPathList()), MediaCommon.formMediaAudio);
        }
    }

    @Override
    public void onItemLongClickListner(View view, final int position) {
        // Long presses are ignored when the list is empty, when position equals the list size, or
        // when editing is off.
        if (audioInfoList.isEmpty() || position == audioInfoList.size() || !edit) {
            return;
        }

            // Playback is stopped and the current item cleared before the dialog opens, so no row
            // stays marked as playing.
            audioPlayerUtil.pause();
            audioInfoAdapter.audioIsNull();

            new PatrolDialog.Builder(getContext())
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setType(PatrolDialog.DOUBLE)
                    .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                    .setMessage(CommonUtils.getResString(R.string.are_you_sure_you_want_to_delete_this_voice))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View mView) {
                            // Removes the index captured when the long press happened.
                            audioInfoList.remove(position);
                            audioInfoAdapter.updateAll(audioInfoList);

                            if (audioInfoList.isEmpty()) {
                                rvAudio.setVisibility(GONE);
                            }

                            // Edit is known to be true here because of the guard at the top, so
                            // only the count decides whether the button shows.
                            btnRecordAudio.setVisibility(audioInfoList.size()<max?VISIBLE:GONE);

                        }

                        @Override
                        public void onCancleClick(View mView) {

                        }
                    })
                    .show();

    }

    public void onDestory() {
        // Deletes the files in PictureFileUtils' cache directories for this context; the list and
        // adapter are left untouched.
        PictureFileUtils.deleteAllCacheDirFile(getContext());
    }

    public void setMax(int max) {
        this.max = max;

        // Visibility here depends only on the count compared with the new max.
        if (audioInfoList != null && audioInfoList.size() >= max) {

            btnRecordAudio.setVisibility(GONE);
        }else {
            btnRecordAudio.setVisibility(VISIBLE);
        }
    }

    public int getMax() {
        return max;
    }

    /**
     * 移除所有附件
     */
    public void removeAll() {
        // Clears the shared list and refreshes the adapter; the visibility of the record button
        // and the list is left as it was.
        audioInfoList.clear();
        audioInfoAdapter.updateAll(audioInfoList);
    }

    /**
     *
     * @param columnCount 设置列数
     */
    public void updateLayout(@Nullable Integer columnCount){
        ConstraintSet constraintSet = new ConstraintSet();
        // The set is cloned from the current constraints, then the list is attached below the
        // title and aligned to its start edge, and the result is applied back.
        constraintSet.clone(this);
        constraintSet.connect(rvAudio.getId(),ConstraintSet.TOP,tvTitle.getId(),ConstraintSet.BOTTOM);
        constraintSet.connect(rvAudio.getId(),ConstraintSet.START,tvTitle.getId(),ConstraintSet.START);
        constraintSet.applyTo(this);

        // A null column count leaves the current layout manager in place.
        if (columnCount != null) {
            rvAudio.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        }
    }

}
