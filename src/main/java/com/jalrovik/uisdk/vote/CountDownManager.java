/*
 * Wraps an Android CountDownTimer that ticks once a second, and can be used in one of two ways.
 * The first constructor reports every tick and the finish to a CallBack. The second formats the
 * remaining time into a TextView with the time highlighted in color. Neither constructor starts
 * counting: timerStart must be called, and timerCancel stops the timer at any point.
 */
package com.jalrovik.uisdk.vote;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jalrovik.uisdk.utils.DateUtils;

public class CountDownManager {

    private CountDownTimer timer;
    private String text;

    public interface CallBack {

        void countDownFinish();

        void countDownTime(long millisUntilFinished);
    }

    /**
     * The duration is passed as the timer's total time in milliseconds; a 5000 value gives about
     * five one-second ticks before the finish.
     */
    public CountDownManager(int mircoSecond, final CallBack callBack) {

        timer = new CountDownTimer(mircoSecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (callBack != null)
                    callBack.countDownTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cancelling before the callback means no further tick arrives after
                // countDownFinish runs.
                timerCancel();
                if (callBack != null)
                    callBack.countDownFinish();
            }
        };
    }

    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void timerStart() {
        if (timer != null) {
            timer.start();
        }
    }


    public CountDownManager(TextView time_left, String timeLeftContent, long mircoSecond) {
        timer = new CountDownTimer(mircoSecond, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // timeLeftContent must hold one format specifier for the formatted time. The color
                // span covers the first place that time string appears in the result.
                String timeStr = DateUtils.formatTime(millisUntilFinished);
                text = timeLeftContent;
                text = String.format(text, timeStr);
                SpannableString showTime = new SpannableString(text);
                showTime.setSpan(new ForegroundColorSpan(Color.parseColor("#3876FF")), text.indexOf(timeStr), text.indexOf(timeStr) + timeStr.length(), 0);
                time_left.setText(showTime);
            }

            @Override
            public void onFinish() {

            }
        };
    }
}
