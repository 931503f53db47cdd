/*
 * Shows a dialog with a 3-column grid of items that can be withdrawn and a remark field. The left
 * button asks the adapter for its selected values. If nothing is selected, it shows an error toast
 * and the dialog stays open. Otherwise it passes the selection, the remark text and the clicked
 * view to the optional listener, then dismisses. The right button only dismisses. The setters
 * return the builder, and they must be called before show(), because show() sizes and displays the
 * same window.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.approve.WithdrawAdapter;
import com.pelvetec.lz.model.approve.WithDrawObjInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 撤回对话框
 */
public class WithdrawDialog extends Dialog {


    public WithdrawDialog(Context context) {
        super(context);
    }

    public WithdrawDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener {
        private Context context;
        private WithdrawDialog dialog;
        private View layout;

        //高度百分比：默认0.4
        private float heightScale = 0.4f;
        private TextView btnLeft, btnRight;
        private EditText etRemark;
        private RecyclerView rvObj;
        /**
         * Replaced by the list passed to the constructor, which the adapter then uses as its data.
         */
        private List<WithDrawObjInfo> withDrawObjInfos = new ArrayList<>();
        private WithdrawAdapter adapter;
        private SetOnclickListener setOnclickListener;


        public Builder(Context context, List<WithDrawObjInfo> withDrawObjInfos) {
            this.withDrawObjInfos = withDrawObjInfos;
            this.context = context;
            dialog = new WithdrawDialog(context, R.style.defaultDialog);
            layout = ((LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.road_dialog_event_withdraw, null);

            // The content is first sized to 90% of the screen width by heightScale of its height;
            // create() later sets the window to 80% of the width.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    (CommonUtils.getScreenMetrics().x * 90) / 100,
                    (int) (CommonUtils.getScreenMetrics().y * heightScale)));

            init();
        }


        private void init() {
            btnLeft = layout.findViewById(R.id.btn_left);
            btnRight = layout.findViewById(R.id.btn_right);
            etRemark = layout.findViewById(R.id.et_remark);
            rvObj = layout.findViewById(R.id.rv_obj);

            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);
            initRecycle();

        }

        private void initRecycle() {
            adapter = new WithdrawAdapter(context, R.layout.road_recycle_item_approve_withdraw_obj, withDrawObjInfos);
            // Lays the items out three per row.
            rvObj.setLayoutManager(new GridLayoutManager(context, 3));
            rvObj.setItemAnimator(new DefaultItemAnimator());
            rvObj.setAdapter(adapter);

        }


        /**
         * The listener is optional: with none set, the left button still checks the selection and
         * dismisses, but reports nothing.
         */
        public Builder setOnClickLestener(SetOnclickListener setOnClickLestener) {
            this.setOnclickListener = setOnClickLestener;

            return this;
        }

        //防止被APP遮挡
        public Builder isOverallSituation(boolean isSet) {
            // false leaves the window type unchanged. true uses the overlay window type on API 26
            // and later and the system alert type on earlier versions; showing either type needs
            // the overlay permission.
            if (!isSet) return this;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            return this;
        }


        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            // Forwards directly to the dialog, so the listener runs on every dismissal, including
            // after a withdrawal or a cancel.
            dialog.setOnDismissListener(onDismissListener);
            return this;
        }


        public WithdrawDialog show() {

            create();
            // The context must be an AppCompatActivity for this cast. A finishing activity skips
            // show() but still gets the dialog back.
            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }

        private void create() {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();

            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕分辨率
            // For example, a 1080 × 2400 px screen gives an 864 px wide window that is 0.4 × 2400
            // = 960 px tall.
            lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕80%
            lp.height = (int) (d.heightPixels * heightScale);
            window.setAttributes(lp);
            window.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        /**
         * Receives the adapter's selected values, the remark text, which may be an empty string,
         * and the clicked button.
         */
        public interface SetOnclickListener {
            void onWithDraw(List<Integer> list, String remake, View v);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_left:

                    //需要撤回的本体
                    List<Integer> shouldWithdrawes = adapter.getSelect();
                    // Returning here leaves the dialog open so the user can select an item and try
                    // again.
                    if (shouldWithdrawes.isEmpty()) {
                        ToastUtil.showError(context, CommonUtils.getResString(R.string.please_select_the_withdrawal_first));
                        return;
                    }
                    if (setOnclickListener != null) {
                        setOnclickListener.onWithDraw(shouldWithdrawes, etRemark.getText().toString(), v);
                    }
                    dialog.dismiss();
                    break;
                case R.id.btn_right:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }

        }
    }
}
