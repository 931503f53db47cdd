/*
 * Builds a two-button dialog from a fixed layout, sized as a share of the screen, and forwards its
 * clicks to a SetOnclickListener. The nested Builder does all the setup in its constructor: it
 * creates the dialog, inflates the layout, finds the views and wires the listeners. The left and
 * right buttons notify the listener and then dismiss the dialog. The offset text reports the
 * checkbox state and leaves the dialog open.
 */
package com.pelvetec.lz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class PatrolEndDialog extends Dialog {

    public PatrolEndDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener, OnNoDoubleClickLisetener {

        /**
         * Read only in the constructor, so it sets the initial height; changing it afterwards does
         * not resize the dialog.
         */
        private float heightRatio = 0.25f;
        private PatrolEndDialog dialog;
        private View contentView;
        private Context context;
        private Button leftButton, rightButton;
        private SetOnclickListener listener;
        private ImageView line1Image, line2Image;
        private TextView offsetText;
        private CheckBox checkBox;

        public Builder(Context context) {
            this.context = context;
            dialog = new PatrolEndDialog(context, R.style.Dialog);
            contentView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.road_dialog_patrol_end, null);
            // Width is 90% of the screen width and height is heightRatio times the screen height:
            // on a 1080x1920 screen that gives 972x480 pixels.
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    CommonUtils.getScreenSize().x * 90 / 100, (int) (CommonUtils.getScreenSize().y * heightRatio)));
            offsetText = (TextView) contentView.findViewById(R.id.tv_select_offset);
            checkBox = (CheckBox) contentView.findViewById(R.id.checkBox);
            line1Image = (ImageView) contentView.findViewById(R.id.line1);
            line2Image = (ImageView) contentView.findViewById(R.id.line2);
            // Runs after offsetText is found, because bindButtons attaches a listener to it.
            bindButtons();
        }

        public interface SetSingleOnclickListener {

        }

        private void bindButtons() {
            leftButton = (Button) contentView.findViewById(R.id.btn_left);
            rightButton = (Button) contentView.findViewById(R.id.btn_right);
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);

            // Only the offset text goes through a NoDoubleClickLisetener that wraps this builder;
            // both buttons are handled by onClick directly.
            offsetText.setOnClickListener(new NoDoubleClickLisetener(this));

            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The listener is notified first, then the dialog is dismissed even when no
                // listener is set.
                case R.id.btn_left:
                    if (listener != null)
                        listener.onLeftClick(v);
                    dialog.dismiss();
                    break;
                case R.id.btn_right:
                    if (listener != null)
                        listener.onRightClick(v);
                    dialog.dismiss();
                    break;
                case R.id.tv_select_offset:
                    if (listener != null)
                        listener.onOffsetClick(v, checkBox.isChecked());
                    break;
                default:
                    break;
            }
        }

        /**
         * Callbacks for the two buttons and the offset text; each button callback runs before the
         * dialog is dismissed.
         */
        public interface SetOnclickListener {
            void onLeftClick(View v);

            void onRightClick(View v);

            void onOffsetClick(View v, boolean isSelectAll);
        }
    }

    public static int defaultStyle = 1;
    public static int styleIndex;

    public PatrolEndDialog(Context context) {
        super(context);
    }
}
