/*
 * Shows a cancelable dialog with a remark field and two buttons, and passes the remark to a
 * listener when the left button is pressed. The Builder inflates the layout and looks up its views
 * in the constructor. Optional setters attach the listener, a dismiss listener or an overlay
 * window type, and show() fixes the window size before displaying. The right button only closes
 * the dialog.
 */
package com.pelvetec.lz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

public class EventWithdrawDialog extends Dialog {
    public EventWithdrawDialog(Context context) {
        super(context);
    }

    public EventWithdrawDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder implements View.OnClickListener {
        private Context context;
        private EventWithdrawDialog dialog;
        private View layout;
        private TextView btnLeft, btnRight;
        private RecyclerView rvObj;
        private EditText etRemark;
        private SetOnclickListener setOnclickListener;

        /**
         * Fixed at 0.4 with no setter: on a 1920-pixel-tall display, create() sets the window
         * height to 768 pixels.
         */
        private float heightScale = 0.4f;

        public Builder(Context context) {
            this.context = context;
            dialog = new EventWithdrawDialog(context, R.style.defaultDialog);
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflator.inflate(R.layout.road_dialog_daily_inspect_event_withdraw, null);
            // The content starts at 90 percent of the screen-metrics x value, while create() later
            // sets the window width to 80 percent of the display width.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 90 / 100, (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            init();


        }


        private void init() {
            btnLeft = (TextView) layout.findViewById(R.id.btn_left);
            btnRight = (TextView) layout.findViewById(R.id.btn_right);
            etRemark = (EditText) layout.findViewById(R.id.et_remark);
            rvObj= (RecyclerView) layout.findViewById(R.id.rv_obj);
            // Both buttons go to this Builder's onClick, which tells them apart by view id.
            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);
            initRecycle();
        }

        private void initRecycle() {

        }

        public Builder setOnClickLestener(SetOnclickListener setOnclickListener) {
            this.setOnclickListener = setOnclickListener;
            return this;
        }

        public Builder isOverallSituation(boolean flag) {

            // With false, the window keeps its default type and nothing else changes.
            if (!flag) {
                return this;
            }

            // From Android 8.0 (API 26) the overlay type is used, and the system-alert type below
            // it. Showing such a window needs the overlay permission, or Android rejects it with a
            // BadTokenException.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            dialog.setOnDismissListener(onDismissListener);

            return this;
        }

        public EventWithdrawDialog show() {
            create();
            // The context must be an AppCompatActivity or the cast throws. create() always runs,
            // but the dialog is shown only if the activity is not finishing, and it is returned
            // either way.
            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }

        private void create() {
            Window window = dialog.getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // Width is 80 percent of the display width: 1080 pixels gives 864.
            lp.width = (int) (d.widthPixels * 0.8);
            lp.height = (int) (d.heightPixels * heightScale);

            window.setAttributes(lp);
            window.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.btn_left) {
                // The listener gets the remark first, possibly empty, then the view; the dialog
                // closes after the callback returns.
                if (setOnclickListener != null) setOnclickListener.onWithDraw(etRemark.getText().toString(), v);
                dialog.dismiss();
            } else if (i == R.id.btn_right) {
                dialog.dismiss();
            }
        }


        public interface SetOnclickListener {
            void onWithDraw(String remark, View v);
        }


    }

}
