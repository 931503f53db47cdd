/*
 * A compound view for a single audio clip: the user records with a RecordButton, taps the played
 * text to start or stop playback, and long-presses it to delete after a confirmation dialog. The
 * fields audioInfo (the current clip, null when there is none), isGetTime (true while the duration
 * is computed in the background), edit and isModify carry the state. uiByisAudio switches between
 * the record button and the play text to match that state. setData loads an existing path and
 * works out its length asynchronously, while onFinishedRecord stores a new recording with its
 * known length. For saving, getAnnesx hands back a local clip to upload, getDefalutPath a network
 * clip's path without the domain, and isModify reports whether anything changed. The hosting
 * Context must be a FragmentActivity because of the cast in initView.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.incident.AudioInfo;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.audio.AudioPlayerUtil;
import com.pelvetec.lz.utils.audio.AudioUtils;
import com.pelvetec.lz.widget.RecordButton;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 自定义单个录音上传
 */
public class AudioSingleUploadView extends ConstraintLayout implements RecordButton.OnFinishedRecordListener, OnNoDoubleClickLisetener {

    private int iconLeft;
    private boolean isRequired;
    /**
     * Set by a new recording or a confirmed delete; isModify() also counts a changed path.
     */
    private boolean isModify;
    /**
     * While true, the play text shows a loading message and taps on it are ignored.
     */
    private boolean isGetTime;
    /**
     * Path given to setData, kept so isModify() can tell whether the clip was later replaced.
     */
    private String oldPath;

    /**
     * endHintColor 结束语颜色
     */
    private int endHintColor;
    /**
     * 结束语
     */
    private String endHint;
    /**
     * value 显示文字
     */
    private String value;
    /**
     * valueColor 显示文字颜色
     */
    private int valueColor;

    private boolean permission = false;
    /**
     * Null means no clip; uiByisAudio, isComplete, getAnnesx and getDefalutPath all branch on it.
     */
    private AudioInfo audioInfo = null;
    private AudioPlayerUtil audioPlayerUtil;
    private View view;
    private TextView tvPlay;
    private RecordButton btnRecordAudio;
    private TextView tvEndHint;

    private OnMediaSelectListener onMediaSelectListener;
    /**
     * Starts true; setEdit changes it, and deleteAudio and uiByisAudio check it.
     */
    private boolean edit = true;

    public void setOnMediaSelectListener(OnMediaSelectListener onMediaSelectListener) {
        this.onMediaSelectListener = onMediaSelectListener;
    }

    public AudioSingleUploadView(Context context) {
        this(context, null);
    }

    public AudioSingleUploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioSingleUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as the root attaches the layout's children to this view, and
        // initFindView must run next because tvPlay is used at the background step below.
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_audio_single_update, this);
        initFindView();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AudioSingleUploadView, defStyleAttr, 0);
        value = typedArray.getString(R.styleable.AudioSingleUploadView_btn_value);
        isRequired = typedArray.getBoolean(R.styleable.AudioSingleUploadView_is_required, false);
        valueColor = typedArray.getColor(R.styleable.AudioSingleUploadView_btn_value_color, CommonUtils.getResColor(R.color.textcolor_404040));
        endHint = typedArray.getString(R.styleable.AudioSingleUploadView_end_hint);
        endHintColor = typedArray.getColor(R.styleable.AudioSingleUploadView_end_hint_color, CommonUtils.getResColor(R.color.textcolor_757575));
        // The same background resource, white by default, is applied to the whole view and to the
        // play text.
        int bg = typedArray.getResourceId(R.styleable.AudioSingleUploadView_view_bg, R.color.white);
        setBackgroundResource(bg);
        tvPlay.setBackgroundResource(bg);
        iconLeft = typedArray.getResourceId(R.styleable.AudioSingleUploadView_icon_left, R.mipmap.icon_ly);
        initView();
    }

    private void initFindView() {
        tvPlay = view.findViewById(R.id.tv_play);
        tvEndHint = view.findViewById(R.id.tv_end_hint);
        btnRecordAudio = view.findViewById(R.id.btn_audio);
    }

    private void initView() {
        if (!TextUtils.isEmpty(value)) {
            btnRecordAudio.setText(value);
            btnRecordAudio.setTextColor(valueColor);
        }
        if (!TextUtils.isEmpty(endHint)) {
            tvEndHint.setText(endHint);
            tvEndHint.setTextColor(endHintColor);
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), iconLeft);
        // setCompoundDrawables draws only within the bounds already set, so the icon is sized here
        // to a qb_px_26 square; the same Drawable object is shared by the button and the play
        // text.
        drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_26), (int) CommonUtils.getResDimen(R.dimen.qb_px_26));
        btnRecordAudio.setCompoundDrawables(drawable, null, null, null);
        tvPlay.setCompoundDrawables(drawable, null, null, null);
        initRecord();
        // Throws ClassCastException if the view is inflated with a non-FragmentActivity Context;
        // the RECORD_AUDIO request is made each time the view is built.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) getContext());
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        permission = true;
                    } else {
                        permission = false;
                    }
                });
        // Wraps this view so that taps on the play text arrive in onClick.
        tvPlay.setOnClickListener(new NoDoubleClickLisetener(this));
        tvPlay.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                deleteAudio();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    private void initRecord() {
        btnRecordAudio.setOnFinishedRecordListener(this);
        audioPlayerUtil = new AudioPlayerUtil(getContext());
        audioPlayerUtil.setCompletionListener(new AudioPlayerUtil.CompletionListener() {
            @Override
            public void onCompletion() {
                // When playback ends, the play text is reset to show the total duration.
                uiByisAudio(true);
            }

            @Override
            public void onProgress(int progress) {
                // Shows elapsed progress, then "/", then the clip length in seconds, each
                // formatted by DateTimeUtil.
                tvPlay.setText(DateTimeUtil.getTimeToLongHHMMSS(progress, false) + "/"
                        + DateTimeUtil.getTimeToLongHHMMSS((int) audioInfo.getTime(), false));

            }

            @Override
            public void onLoading() {
                tvPlay.setText(CommonUtils.getResString(R.string.now_loading));
            }

            @Override
            public void onError() {
                tvPlay.setText(CommonUtils.getResString(R.string.loading_error));
            }
        });
    }

    public void setData(String filePath) {
        // A null or empty path is ignored and the current clip stays as it is.
        if (TextUtils.isEmpty(filePath)) {

            return;
        }


        oldPath = filePath;
        audioInfo = new AudioInfo(filePath);
        // Starts the background duration lookup; the play text gets the result when it finishes.
        audioInfoTime();
        uiByisAudio(true);
    }

    /**
     * 根据UI 更改显示
     *
     * @param isaudio true 表示显示录音文件
     */
    public void uiByisAudio(boolean isaudio) {
        // true shows the play text with either the loading message or the duration, shows the end
        // hint only in edit mode, and hides the record button.
        if (isaudio) {
            tvPlay.setVisibility(VISIBLE);
            if (isGetTime) {
                tvPlay.setText("加载中...");

            } else {
                tvPlay.setText(DateTimeUtil.getTimeToLongHHMMSS((int) audioInfo.getTime(), false));
            }
            if (edit) {
                tvEndHint.setVisibility(VISIBLE);
            }
            btnRecordAudio.setVisibility(GONE);
        } else {
            // false with no clip brings back the record button; with a clip, only the end hint is
            // made visible.
            if (audioInfo == null) {//表示没有录音文件
                btnRecordAudio.setVisibility(VISIBLE);
                tvPlay.setVisibility(GONE);
                tvEndHint.setVisibility(GONE);
            } else {
                tvEndHint.setVisibility(VISIBLE);
            }
        }
    }


    public void audioInfoTime() {
        // Nothing to measure without a clip or path.
        if (audioInfo == null || TextUtils.isEmpty(audioInfo.getFilePath())) {
            return;
        }
        Observable.just(audioInfo.getFilePath()).map(new Func1<String, Long>() {
            @Override
            public Long call(String s) {
                // The flag is raised when the background work starts and lowered in the
                // subscriber, and clicks are blocked while it is raised.
                isGetTime = true;
                // Milliseconds are rounded up to whole seconds; for example 2500 ms gives 2500 /
                // 1000.0f = 2.5, so 3.
                return (long) Math.ceil(AudioUtils.getAudioFileVoiceTime(audioInfo.getFilePath()) / 1000.0f);
            }
        })
                .compose(TransformUtils.<Long>io_main())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        isGetTime = false;
                        // If the clip was deleted while the lookup ran, the result is dropped.
                        if (audioInfo == null) {
                            return;
                        }
                        audioInfo.setTime(aLong);
                        tvPlay.setText(DateTimeUtil.getTimeToLongHHMMSS((int) (audioInfo.getTime()), false));
                    }
                });
    }

    public AudioInfo getPath() {
        return audioInfo;
    }


    public void replaceOldAnnex(AnnexUpdateInfo oldInfo, String newPath) {
        // AudioInfo is assigned to an AnnexUpdateInfo reference, so the clip is itself an annex,
        // and its path is switched to newPath only when it equals oldInfo.
        AnnexUpdateInfo newInfo = this.audioInfo;
        if (audioInfo.equals(oldInfo)) {
            newInfo.setFilePath(newPath);
        }
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        // With a clip, edit mode calls uiByisAudio(false), which only shows the end hint, while
        // read-only mode calls uiByisAudio(true) to show the play text.
        if (audioInfo != null) {
            uiByisAudio(!edit);
        }

        if (!edit) {
            tvEndHint.setVisibility(GONE);
            // A read-only view with no clip loses its long press, so nothing offers deletion.
            if (audioInfo == null) {//非编辑状态  且无数据清除长按删除功能
                tvPlay.setOnLongClickListener(null);
            }

        }
    }

    public boolean isComplete() {
        // Shows a toast and returns false when there is no clip or its path is empty.
        if (audioInfo == null || audioInfo.getFilePath().isEmpty()) {
            ToastUtil.showInfo(getContext(), "请上传录音文件");
            return false;
        }
        return true;
    }

    public void onDestory() {


    }

    /**
     * 是否修改过
     */
    public boolean isModify() {
        // True after any record or delete. Otherwise true only when setData gave a path and the
        // current clip has a different non-empty one; for example, oldPath "a" with current "b"
        // gives true.
        if (isModify) {
            return true;
        }
        if (!TextUtils.isEmpty(oldPath)) {
            if (audioInfo != null && !TextUtils.isEmpty(audioInfo.getFilePath())&&!oldPath.equals(audioInfo.getFilePath())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onFinishedRecord(String audioPath, long time) {
        // The recorder supplies the duration, so no background lookup is needed and isGetTime
        // stays false.
        audioInfo = new AudioInfo(audioPath, time);
        uiByisAudio(true);
        isModify = true;
        // The listener receives the new path, converted by StringUtil.getRequestImgs, together
        // with the code 3.
        if (onMediaSelectListener != null) {
            List<String> list = new ArrayList<>();
            list.add(audioPath);
            onMediaSelectListener.onMediaSelect(StringUtil.getRequestImgs(list), 3);
        }
    }

    public void deleteAudio() {
        // Deletion works only in edit mode; playback is paused before the dialog, and the clip is
        // cleared only on confirm, while cancel changes nothing.
        if (edit) {
            audioPlayerUtil.pause();
            new PatrolDialog.Builder(getContext())
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setType(PatrolDialog.DOUBLE)
                    .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                    .setMessage(CommonUtils.getResString(R.string.are_you_sure_you_want_to_delete_this_voice))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            audioInfo = null;
                            uiByisAudio(false);
                            isModify = true;
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    }).show();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_play:
                // Taps during the duration lookup are ignored so playback never starts with an
                // unknown length.
                if (isGetTime) {
                    return;
                }

                // Acts as a toggle: stopping resets the text to the total length, otherwise
                // playback starts with the path and the length in seconds.
                if (audioPlayerUtil.isPlay()) {
                    audioPlayerUtil.stop();
                    uiByisAudio(true);
                } else {
                    audioPlayerUtil.playUrl(audioInfo.getFilePath(), (int) audioInfo.getTime());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取录音资源 如果为非网络资源
     * 返回一个fileUPdate 对象
     */
    public AnnexUpdateInfo getAnnesx() {
        if (audioInfo == null) {
            return null;
        }
        // Only a path that StringUtil does not treat as a network address becomes an upload item,
        // built from the path and its file name; network clips are reported by getDefalutPath
        // instead.
        if (!StringUtil.isNetAdress(audioInfo.getFilePath())) {
            return new AnnexUpdateInfo(audioInfo.getFilePath(), FileUtil.getFileNameToUrl(audioInfo.getFilePath()));
        }
        return null;
    }

    /**
     * 获取网络地址
     */
    public String getDefalutPath() {
        if (audioInfo == null) {
            return null;
        }
        if (StringUtil.isNetAdress(audioInfo.getFilePath())) {
            // Removes the system domain string from the path, so "<domain>/a/b.amr" becomes
            // "/a/b.amr".
            return audioInfo.getFilePath().replace(DemoCache.getSystemDomain(), "");
        }
        return null;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the player created in initRecord when the view leaves the window.
        audioPlayerUtil.destory();
    }
}
