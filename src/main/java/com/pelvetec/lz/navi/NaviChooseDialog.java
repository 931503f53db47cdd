/*
 * Shows a dialog that lists ways to navigate and sends the tapped row to a callback as a number.
 * The Builder inflates the layout. It shows the Amap and Baidu rows only when their flags are
 * true, always keeps the default row, and maps taps on the three rows to codes 1, 2 and 3. A tap
 * does not close the dialog, so the callback owner has to dismiss it; a touch outside the dialog
 * cancels it.
 */
package com.pelvetec.lz.navi;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvetec.lz.R;

public class NaviChooseDialog extends Dialog {

    public NaviChooseDialog(Context context) {
        super(context);
    }

    public NaviChooseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the two visibility flags and the callback; each create() call inflates a new layout
     * and overwrites the three row fields with that layout's views.
     */
    public static class Builder {

        private boolean isGaode;
        private boolean isBaidu;
        private Context context;
        private IClickCallBack iClickCallBack;
        private LinearLayout llGaode;
        private LinearLayout llBaidu;
        private LinearLayout llDefault;

        public Builder(Context context, boolean isGaode, boolean isBaidu, IClickCallBack iClickCallBack) {
            this.context = context;
            this.isGaode = isGaode;
            this.isBaidu = isBaidu;
            this.iClickCallBack = iClickCallBack;
        }

        public NaviChooseDialog create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            NaviChooseDialog dialog = new NaviChooseDialog(context, R.style.dialog_navi);

            View layout = inflater.inflate(R.layout.navi_dialog, null);
            llGaode = (LinearLayout) layout.findViewById(R.id.ll_gaode);
            llBaidu = (LinearLayout) layout.findViewById(R.id.ll_baidu);
            llDefault = (LinearLayout) layout.findViewById(R.id.ll_default);
            // A false flag sets GONE, so the hidden row takes no space and its listener can never
            // fire.
            llGaode.setVisibility(isGaode ? View.VISIBLE : View.GONE);
            llBaidu.setVisibility(isBaidu ? View.VISIBLE : View.GONE);

            llGaode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Amap row sends 1, the Baidu row 2 and the default row 3; the receiver's
                    // switch depends on exactly these values.
                    iClickCallBack.onIconClick(1);
                }
            });
            llBaidu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iClickCallBack.onIconClick(2);
                }
            });
            llDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iClickCallBack.onIconClick(3);
                }
            });

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

    }

    /**
     * Receives the row code from the chooser; an implementation must handle 1, 2 and 3 and decide
     * when to dismiss the dialog.
     */
    public interface IClickCallBack {
        void onIconClick(int type);
    }

}
