/*
 * Wraps a SeekBar with a text label that shows the current progress and follows the thumb. Every
 * progress change goes to the optional callback and repositions the label. A drag makes the label
 * visible, and releasing the thumb hides it again.
 */
package com.jalrovik.uisdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrovik.uisdk.R;

public class CustomTextSeekBar extends LinearLayout {

    private Context mContext;
    private TextView textView;
    private SeekBar mSeekBar;
    private float mSeekBarWidth;
    private float mFloatTextWidth;
    private ProgressChangeListener mCallback;

    public CustomTextSeekBar(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CustomTextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public CustomTextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // add view
        inflate(mContext, R.layout.layout_custom_seekbarview, this);
        textView = findViewById(R.id.seek_text);
        mSeekBar = findViewById(R.id.seekBar);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The callback runs for every change, including those made through setProgress.
                if (null != mCallback) {
                    mCallback.onProgressChanged(progress);
                }
                // Programmatic changes update and move the label without showing it.
                if (fromUser) {
                    textView.setVisibility(VISIBLE);
                }
                textView.setText(String.valueOf(progress));

                // The label is centred over the thumb. With a width of 600, padding of 20 on each
                // side and a max of 100, each step is 5.6px. Progress 50 with a 40px-wide label
                // gives x = 20 − 20 + 280 = 280.
                mSeekBarWidth = mSeekBar.getWidth() - mSeekBar.getPaddingStart() - mSeekBar.getPaddingEnd();
                mFloatTextWidth = textView.getWidth();

                float max = Math.abs(seekBar.getMax());
                float offset = mSeekBarWidth / max;
                float x = mSeekBar.getPaddingStart() - (mFloatTextWidth / 2) + (progress * offset);
                textView.setX(x);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // INVISIBLE keeps the label's layout space, so the bar does not shift when it
                // hides.
                textView.setVisibility(INVISIBLE);
            }
        });
    }

    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setCallback(ProgressChangeListener callback) {
        mCallback = callback;
    }

    public void setProgress(int progress) {
        // Triggers onProgressChanged with fromUser false, so the callback fires and the label
        // moves but stays hidden.
        mSeekBar.setProgress(progress);
    }

    public interface ProgressChangeListener {
        void onProgressChanged(int progress);
    }
}
