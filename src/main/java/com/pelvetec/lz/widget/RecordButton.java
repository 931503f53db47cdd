/*
 * Hold-to-record button. A press starts a one-second interval timer. When the held time reaches
 * 2000, about one second after the press, it creates a timestamped file, starts a MediaRecorder
 * writing AAC ADTS from the microphone, and shows a dialog. While recording, a background thread
 * polls every 200 ms and posts time, volume and overflow messages to a handler that updates the
 * dialog's clock and image level. On release the recording is finished or cancelled depending on
 * how far the finger slid up, and a finished recording's path and seconds go to the listener.
 */
package com.pelvetec.lz.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * 录音按钮，按住录音，录音文件存储在mFilePath中
 */
public class RecordButton extends AppCompatButton {

    /**
     * Compound drawables in left, top, right, bottom order, refreshed on every layout pass; onDraw
     * reads them, so drawing needs a layout first.
     */
    private Drawable[] drawables;
    //录音Dialog图片
    protected ImageView mImageView;
    //录音Dialog文字
    protected TextView mTitleTv;
    //录音Dialog时间
    protected TextView mTimeTv;
    //录音起始时间
    protected long mStartTime;
    //录音完成后的回调
    private OnFinishedRecordListener finishedListener;
    //录音文件保存路径
    private String mFilePath = null;
    //录音Dialog
    protected Dialog mDialog;
    //录音实体类
    protected MediaRecorder mRecorder;

    //录音时获取音量和时长的线程
    protected ObtainDecibelThread mthread;
    /**
     * Handler bound to the looper of the thread that builds the view; the polling thread posts to
     * it so the dialog views are touched only there.
     */
    protected Handler mVolumeHandler;

    /**
     * Used for the permission request, the handler and toasts; those code paths cast it to
     * Activity and AppCompatActivity, so the button must be created with an AppCompatActivity
     * context.
     */
    private Context context;

    public RecordButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * 按住说话最小时间
     */
    private int MIN_INTERVAL_TIME = 1000;// 1s
    /**
     * 按住说话最大时间
     */
    protected int MAX_INTERVAL_TIME = 60000;// 60s

    /**
     * 音量Message
     */
    protected static final int Volume_What_100 = 100;
    /**
     * 时间Message
     */
    protected static final int Time_What_101 = 101;
    /**
     * 录音达到最长时间后发送的Message
     */
    protected static final int CancelRecordWhat_102 = 102;

    /**
     * Milliseconds the hold timer has counted since the press, in steps of 1000, reset to 0 on
     * release or cancel; 2000 or more means the recording dialog has been set up.
     */
    protected long downTime = 0;
    /**
     * Vertical slide limit in pixels: a release whose y minus the press y is below this cancels.
     * initDialogAndStartRecord replaces the default with the negative measured height, so a 120 px
     * tall button cancels once the finger ends more than 120 px above where it pressed.
     */
    protected int CANCLE_LENGTH = -200;

    /**
     * 是否正在录音
     */
    protected boolean isPlay = false;
    /**
     * 录音权限
     */
    protected boolean isPermission;

    /**
     * 设置文件保存路径
     */
    public void setSavePath(String path) {
        // An empty or null path falls back to a new timestamped file.
        if (!TextUtils.isEmpty(path)) {
            mFilePath = path;
        } else {
            setDefaultFilePath();
        }
    }

    /**
     * 设置最长录音时间,有效范围15s~600s
     *
     * @param time 秒
     */
    public void setMaxIntervalTime(int time) {
        // Bounds are exclusive, so 15 and 600 are ignored while 30 becomes 30000 ms; any value out
        // of range leaves the previous limit in place.
        if (time > 15 && time < 600) {
            MAX_INTERVAL_TIME = time * 1000;
        }
    }


    /**
     * 设置默认录音存放路径
     */
    private void setDefaultFilePath() {
        // The name is the current epoch milliseconds plus .amr inside Constant.audioPath, so each
        // call yields a new file name.
        File file = FileUtil.creatFile(Constant.audioPath, System.currentTimeMillis() + ".amr");
        if (!file.exists()) {
            try {
                // A failed create is only printed; the path is still assigned below.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mFilePath = file.getAbsolutePath();
    }

    /**
     * 设置录音完成监听
     */
    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        finishedListener = listener;
    }

    /**
     * 完成录音后的回调
     */
    public interface OnFinishedRecordListener {
        public void onFinishedRecord(String audioPath, long time);
    }

    private void init() {
        // The handler must exist before any polling thread posts to it.
        mVolumeHandler = new ShowVolumeHandler((Activity) context, this);
        // Requests microphone access at construction so isPermission can be filled in before the
        // first touch.
        permission();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        drawables = this.getCompoundDrawables();
        // Gravity pulls the text toward the side holding the drawable, START for a left one;
        // onDraw then shifts the whole block back to the centre.
        if (drawables[0] != null || drawables[2] != null) {
            this.setGravity(Gravity.CENTER_VERTICAL
                    | (drawables[0] != null ? Gravity.START : Gravity.END));
        } else if (drawables[1] != null || drawables[3] != null) {
            this.setGravity(Gravity.CENTER_HORIZONTAL
                    | (drawables[1] != null ? Gravity.TOP : Gravity.BOTTOM));
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textWidth;
        float textHeight;
        int drawableWith;
        int drawableHeight;
        float bodyWidth;
        float bodyHeight;
        // Padding between drawable and text counts only when some compound drawable exists; with
        // none, distance is 0 and no branch below translates.
        int distance = drawables[0] != null || drawables[2] != null ? getCompoundDrawablePadding()
                : (drawables[1] != null || drawables[3] != null ? getCompoundDrawablePadding()
                : 0);

        // 没有文字时只按图片大小居中，不计算图片间距
        if (drawables[0] != null) {
            // Example: width 300, drawable 40, text 100, padding 10 gives body 150, and the canvas
            // moves (300 - 150) / 2 = 75 px right to centre the START-aligned block.
            drawableWith = drawables[0].getIntrinsicWidth();
            textWidth = TextUtils.isEmpty(getText()) ? 0 : getPaint()
                    .measureText(getText().toString());
            bodyWidth = TextUtils.isEmpty(getText()) ? drawableWith : (drawableWith + textWidth + distance);
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        } else if (drawables[2] != null) {
            drawableWith = drawables[2].getIntrinsicWidth();
            textWidth = TextUtils.isEmpty(getText()) ? 0 : getPaint()
                    .measureText(getText().toString());
            bodyWidth = TextUtils.isEmpty(getText()) ? drawableWith : (drawableWith + textWidth + distance);
            // The block is END-aligned here, so the shift is negative: with the same numbers it
            // moves 75 px left.
            canvas.translate((bodyWidth - getWidth()) / 2, 0);
        } else if (drawables[1] != null) {
            drawableHeight = drawables[1].getIntrinsicHeight();
            Paint.FontMetrics fm = getPaint().getFontMetrics();
            // Text height is descent minus ascent, ascent being negative, rounded up to whole
            // pixels for one line.
            textHeight = TextUtils.isEmpty(getText()) ? 0 : (float) Math
                    .ceil(fm.descent - fm.ascent);
            bodyHeight = TextUtils.isEmpty(getText()) ? drawableHeight : drawableHeight + textHeight + distance;
            canvas.translate(0, ((getHeight() - bodyHeight) / 2));
        } else if (drawables[3] != null) {
            drawableHeight = drawables[3].getIntrinsicHeight();
            Paint.FontMetrics fm = getPaint().getFontMetrics();
            textHeight = TextUtils.isEmpty(getText()) ? 0 : (float) Math
                    .ceil(fm.descent - fm.ascent);
            bodyHeight = TextUtils.isEmpty(getText()) ? drawableHeight : drawableHeight + textHeight + distance;
            // Bottom-aligned block, so the shift is negative, moving the content up by half the
            // free height.
            canvas.translate(0, (bodyHeight - getHeight()) / 2);
        }
        super.onDraw(canvas);
    }

    /**
     * Press y relative to this view, compared with later move and release y to detect an upward
     * slide.
     */
    int startY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Re-requested on every touch; isPermission is written in the callback, so each touch acts
        // on the most recently delivered result.
        permission();
        if (isPermission) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    setBackgroundResource(R.drawable.road_btn_round_white_pressed);
                    Log.d("record", "ACTION_DOWN");
                    // Starts the hold timer; recording itself begins on its second tick.
                    startTime();

                    startY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    setBackgroundResource(R.drawable.road_btn_round_white_focused);
                    Log.d("record", "ACTION_UP");
                    downTime = 0;
                    // Stopping the timer here means a release before the second tick never starts
                    // a recording.
                    if (!scTime.isUnsubscribed()) {
                        scTime.unsubscribe();
                    }
                    // Only an active recording is ended; for example startY 300 and endY 150 give
                    // -150, below a -120 limit, so the file is discarded, while any smaller upward
                    // slide keeps it.
                    if (isPlay) {
                        int endY = (int) event.getY();
                        if (startY < 0) {
                            return true;
                        }
                        if ((endY - startY) < CANCLE_LENGTH) {
                            cancelRecord();
                        } else {
                            finishRecord();

                        }
                    }
                    break;
                // Treated exactly like ACTION_UP, with the same slide rule deciding between cancel
                // and finish.
                case MotionEvent.ACTION_CANCEL:
                    Log.d("record", "ACTION_CANCEL");
                    setBackgroundResource(R.drawable.road_btn_round_white_focused);
                    downTime = 0;
                    if (!scTime.isUnsubscribed()) {
                        scTime.unsubscribe();
                    }
                    if (isPlay) {
                        int endY = (int) event.getY();
                        if (startY < 0) {
                            return true;
                        }
                        if ((endY - startY) < CANCLE_LENGTH) {
                            cancelRecord();
                        } else {
                            finishRecord();

                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.d("record", "ACTION_MOVE");
                    // Once the dialog exists, its title switches between two prompts depending on
                    // whether the finger is past the cancel limit.
                    if (downTime >= 2000) {
                        int tempNowY = (int) event.getY();
                        if (startY < 0) {
                            return true;
                        }
                        if ((tempNowY - startY) < CANCLE_LENGTH) {
                            mTitleTv.setText(getContext().getString(R.string.zeffect_recordbutton_releasing_finger_to_cancal_send));
                        } else {
                            mTitleTv.setText(getContext().getString(R.string.zeffect_recordbutton_finger_up_to_cancal_send));
                        }
                    }
                    break;
            }
        } else {
            // The event is still consumed, so no timer or recording starts without permission.
            ToastUtil.showInfo(context, "请开启录音权限");
        }
        return true;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        super.setOnLongClickListener(l);
    }

    /**
     * Hold-timer subscriber, replaced on each press and unsubscribed on release or cancel.
     */
    protected Subscriber scTime;

    private void permission() {
        RxPermissions rxPermission = new RxPermissions((AppCompatActivity) context);
        rxPermission.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        isPermission = aBoolean.booleanValue();
                    }
                });
    }

    private void startTime() {
        scTime = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

                // With an initial delay of 0 the first tick arrives at press time (1000) and the
                // next one second later (2000), so the recording starts once per press.
                downTime += 1000;
                if (downTime == 2000) {
                    initDialogAndStartRecord();
                }
                Log.d("record", "" + downTime);
            }
        };
        Observable.interval(0, 1, TimeUnit.SECONDS).compose(TransformUtils.io_main()).subscribe(scTime);
    }

    /**
     * 初始化录音对话框 长按后显示
     */
    private void initDialogAndStartRecord() {
        Log.d("record", "initDialogAndStartRecord");
        // The button's own measured height becomes the cancel distance.
        CANCLE_LENGTH = -this.getMeasuredHeight();
        // A fresh file for every recording; mFilePath now names it for finish, cancel and delete.
        setDefaultFilePath();
        // Start timestamp that finishRecord, cancelRecord, the polling thread and the time handler
        // subtract from their current time.
        mStartTime = DateTimeUtil.currentDateParserLong();
        mDialog = new Dialog(getContext(), R.style.recordbutton_alert_dialog);
        /* LayoutInflater来创建一个View */
        final View dv_View = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_recordbutton_alert_dialog, null);
        // 获取View中的控件
        mImageView = (ImageView) dv_View.findViewById(R.id.zeffect_recordbutton_dialog_imageview);
        mTimeTv = (TextView) dv_View.findViewById(R.id.zeffect_recordbutton_dialog_time_tv);
        mTitleTv = (TextView) dv_View.findViewById(R.id.zeffect_recordbutton_dialog_title_tv);

        mDialog.setContentView(dv_View, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Back and outside touches cannot close it; only finishRecord and cancelRecord dismiss it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        // 开始录音
        startRecording();
        // startRecording nulls mRecorder when prepare fails, so the dialog shows only for a
        // started recorder.
        if (mRecorder != null) {
            mDialog.show();
        }
    }

    /**
     * 完成录音
     */
    protected void finishRecord() {
        Log.d("record", "finishRecord");
        // Guarded so the call still proceeds when no dialog is showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();//关闭录音窗口
        }
        long intervalTime = DateTimeUtil.currentDateParserLong() - mStartTime;
        // Under 1000 ms the user gets a toast, the recorder keeps running until stopAndDeleteFile
        // fires 1200 ms later, and the listener is not called.
        if (intervalTime < MIN_INTERVAL_TIME) {
            ToastUtil.showInfo(context, getContext().getResources().getString(R.string.zeffect_recordbutton_time_too_short));
            Handler mStopHandler = new Handler();
            mStopHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopAndDeleteFile();
                }
            }, MIN_INTERVAL_TIME + 200);
            return;
        }
        stopRecording();
        if (finishedListener != null) {
            // The division is integer before ceil, so 2500 ms reports 2 seconds.
            finishedListener.onFinishedRecord(mFilePath, (long) Math.ceil(intervalTime / 1000));
        }
    }

    /**
     * 取消录音
     */
    private void cancelRecord() {

        Log.d("record", "cancelRecord");
        // Cancel always ends in deletion: immediately for a long enough recording, or 1200 ms
        // later for a too-short one.
        mDialog.dismiss();
        long intervalTime = DateTimeUtil.currentDateParserLong() - mStartTime;
        if (intervalTime < MIN_INTERVAL_TIME) {
            ToastUtil.showInfo(context, getContext().getResources().getString(R.string.zeffect_recordbutton_time_too_short));
            Handler mStopHandler = new Handler();
            mStopHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopAndDeleteFile();
                }
            }, MIN_INTERVAL_TIME + 200);
            return;
        }
        stopAndDeleteFile();
    }

    /**
     * 停止录音并删除文件
     */
    private void stopAndDeleteFile() {
        // The recorder is stopped and released before its output file is removed.
        stopRecording();
        File file = new File(mFilePath);
        if(file.exists()){
            file.delete();
        }
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        Log.d("record", "startRecording");
        // Source, output format, encoder and output file are set in the order MediaRecorder
        // requires before prepare.
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(this.mFilePath);
        try {
            // If prepare fails the recorder is released and nulled, isPlay stays false and no
            // polling thread starts.
            mRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            return;
        }
        if (mRecorder != null) {
            mRecorder.start();
        }
        mthread = new ObtainDecibelThread();
        mthread.start();
        isPlay = true;
    }

    /**
     * 停止录音
     */
    private void stopRecording() {
        Log.d("record", "stopRecording");
        // The first stop clears isPlay, so later calls, such as a delayed stopAndDeleteFile, do
        // nothing.
        if (isPlay) {
            if (mthread != null) {
                // exit only clears the flag; the thread notices it after its current 200 ms sleep.
                mthread.exit();
                mthread = null;
            }
            if (mRecorder != null) {
                try {
                    // stop can throw a RuntimeException, for example when no data was captured;
                    // catching it lets release still run.
                    mRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mRecorder.release();
                mRecorder = null;
                isPlay = false;
            }
        }
    }

    /**
     * 录音Dialog图片闪动
     *
     * @param i 等级
     */
    protected void setLevel(int i) {
        if (mImageView != null) {
            // Integer math maps decibels to level 3000 + 90 per dB: 60 dB gives 3000 + 9000 * 60 /
            // 100 = 8400.
            mImageView.getDrawable().setLevel(3000 + 9000 * i / 100);
        }
    }

    /**
     * 录音时显示音量大小的线程
     */
    private class ObtainDecibelThread extends Thread {

        /**
         * volatile so a call to exit from the UI thread is seen by the loop without locking.
         */
        private volatile boolean running = true;

        public void exit() {
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (mRecorder == null || !running) {
                    break;
                }

                // Past MAX_INTERVAL_TIME the overflow message is sent on every 200 ms pass until
                // the thread stops.
                if (System.currentTimeMillis() - mStartTime >= MAX_INTERVAL_TIME) {
                    mVolumeHandler.sendEmptyMessage(CancelRecordWhat_102);
                }

                mVolumeHandler.sendEmptyMessage(Time_What_101);
                // A zero reading is skipped because log(0) is negative infinity.
                int x = mRecorder.getMaxAmplitude();
                if (x != 0) {
                    // Twenty times log10 of the amplitude, so a reading of 1000 gives 60.
                    int f = (int) (20 * Math.log(x) / Math.log(10));
                    Message msg = new Message();
                    msg.obj = f;
                    msg.what = Volume_What_100;
                    mVolumeHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Applies the polling thread's messages to the dialog views on the looper it was built on.
     */
    private static class ShowVolumeHandler extends Handler {
        private final WeakReference<Activity> secondActivityWeakReference;

        private RecordButton recordButton;

        private ShowVolumeHandler(Activity secondActivity, RecordButton button) {
            this.secondActivityWeakReference = new WeakReference<Activity>(secondActivity);
            this.recordButton = button;
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case Volume_What_100:
                    int tempVolumeMax = (int) msg.obj;
                    recordButton.setLevel(tempVolumeMax);
                    break;
                case Time_What_101:
                    long nowTime = System.currentTimeMillis();
                    // Elapsed whole seconds split into minutes and seconds: 125 s gives 02:05 and
                    // 754 s gives 12:34; from 60 minutes on the text is not updated.
                    int time = (int) (nowTime - recordButton.mStartTime) / 1000;
                    int second = time % 60;
                    int mil = time / 60;
                    if (mil < 10) {
                        if (second < 10) {
                            recordButton.mTimeTv.setText("0" + mil + ":0" + second);
                        } else {
                            recordButton.mTimeTv.setText("0" + mil + ":" + second);
                        }
                    } else if (mil >= 10 && mil < 60) {
                        if (second < 10) {
                            recordButton.mTimeTv.setText(mil + ":0" + second);
                        } else {
                            recordButton.mTimeTv.setText(mil + ":" + second);
                        }
                    }
                    break;
                case CancelRecordWhat_102:
                    // Reaching the maximum time finishes and reports the recording rather than
                    // discarding it.
                    recordButton.finishRecord();
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks every parent not to intercept on each event, so an enclosing scroll container does
        // not take the move, up or cancel events that end a recording.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

}
