/*
 * Shows a dialog with two rates and a list of deductions for one user. The Builder constructor
 * inflates the layout and sizes the window at once: 80% of the display width and 0.77 of its
 * height. It also makes the dialog cancelable and hooks up the close icon. setData fills the views
 * from a DeductByToUserInfo, so it should run before show(). show() displays the dialog only when
 * the hosting AppCompatActivity is not finishing.
 */
package com.pelvetec.lz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.assessment.AssessScorePenaltiesDialogAdapter;
import com.pelvetec.lz.model.assessment.penalties.DeductByToUserInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class AssessmentScorePenaltiesDialog extends Dialog {

    public AssessmentScorePenaltiesDialog(@NonNull Context context) {
        super(context);
    }

    public AssessmentScorePenaltiesDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder implements OnNoDoubleClickLisetener {
        private DeductByToUserInfo deduct;
        private Context context;
        /**
         * Fixed at 0.77 of the screen height. Nothing changes it before the window is sized in the
         * constructor.
         */
        private float heightScale = 0.77f;
        private AssessmentScorePenaltiesDialog dialog;
        private AssessScorePenaltiesDialogAdapter adapter;
        private View layout;
        private TextView tvPatrolRate;
        private TextView tvEventRate;
        private RecyclerView rvList;
        private TextView tvEmpt;
        private ImageView ivCancle;

        public Builder(Context context) {
            this.context = context;
            dialog = new AssessmentScorePenaltiesDialog(context,
                    R.style.Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.road_dialog_assessment_score_penalties, null);
            dialog.addContentView(
                    layout,
                    new ViewGroup.LayoutParams(
                            CommonUtils.getScreenMetrics().x * 90 / 100,
                            (int) (CommonUtils.getScreenMetrics().y * heightScale)));

            // The window is sized here in the constructor rather than at show time.
            Window window = dialog.getWindow();
            // 设置窗口的宽度与高度
            WindowManager.LayoutParams lp = window.getAttributes();

            DisplayMetrics d = context.getResources().getDisplayMetrics();
            lp.width = (int) (d.widthPixels * 0.8);
            lp.height = (int) (d.heightPixels * heightScale);
            // 将属性应用到窗口
            window.setAttributes(lp);
            window.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            init();
        }

        private void init() {
            tvPatrolRate = layout.findViewById(R.id.tv_patrol_rate);
            tvEventRate = layout.findViewById(R.id.tv_event_rate);
            tvEmpt = layout.findViewById(R.id.tv_empt);
            rvList = layout.findViewById(R.id.rv_list);
            ivCancle = layout.findViewById(R.id.ic_cancle);
            // Clicks on the close icon go through NoDoubleClickLisetener, which forwards them to
            // this Builder's onClick.
            ivCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        }


        public Builder setOnDismissListener(
                DialogInterface.OnDismissListener dismissListener) {
            dialog.setOnDismissListener(dismissListener);
            return this;
        }

        /**
         * deduct must be non-null with a non-null deduction list, because updateUI reads both
         * immediately.
         */
        public Builder setData(DeductByToUserInfo deduct) {
            this.deduct = deduct;
            updateUI();
            return this;
        }

        private void updateUI() {
            // Each rate gets a percent sign appended, so 85 shows as "85%".
            tvPatrolRate.setText(deduct.getInspectRate() + "%");
            tvEventRate.setText(deduct.getEventFinishRate() + "%");
            // An empty list shows the empty-state text and leaves the RecyclerView without an
            // adapter.
            if (deduct.getDeductList().isEmpty()) {
                tvEmpt.setVisibility(View.VISIBLE);
            } else {
                // A fresh adapter and layout manager are created on each call that has deductions.
                adapter = new AssessScorePenaltiesDialogAdapter(context, R.layout.road_recycle_item_assessment_score_penalties, deduct.getDeductList());
                rvList.setLayoutManager(new LinearLayoutManager(context));
                rvList.setAdapter(adapter);
            }
        }


        /**
         * context must be an AppCompatActivity, or this cast throws.
         */
        public AssessmentScorePenaltiesDialog show() {
            if (!((AppCompatActivity) context).isFinishing())
                dialog.show();
            return dialog;
        }

        @Override
        public void onClick(View view) {
            // Only the close icon is handled, and it just dismisses the dialog.
            switch (view.getId()) {
                case R.id.ic_cancle:
                    dialog.dismiss();
                    break;
            }
        }
    }


}
