/*
 * Builds a modal dialog that lists the details of one recorded error as label/value rows, with
 * delete and cancel buttons. The Builder's constructor does all the work: it inflates the layout,
 * sizes the window to 80% of the display width, then calls init, which fills a RecyclerView
 * adapter from the bean. Later setters only attach listeners, so they can be chained in any order
 * before show. Delete opens a second confirmation dialog, and only its confirm button passes the
 * bean to the OnDeleteListener and closes this dialog. Cancel just dismisses.
 */
package com.pelvetec.lz.main.activity.lightPatrol.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.lightPatrol.LightErrorHistoryDialogAdapter;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.lightPatrol.ErrorHistoryBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：路灯路线-详情
 */

public class LightErrorHistoryInfoDialog extends Dialog {

    /**
     * Plain constructor using the default dialog theme; the Builder uses the themed constructor
     * below instead.
     */
    public LightErrorHistoryInfoDialog(Context context) {
        super(context);
    }

    public LightErrorHistoryInfoDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Receives the same bean that was given to the Builder. It is called only after the user
     * confirms in the second dialog.
     */
    public interface OnDeleteListener {
        void onDelete(ErrorHistoryBean bean);
    }

    /**
     * The Builder acts as its own click handler, but each button wraps it in
     * NoDoubleClickLisetener, so onClick runs through that wrapper.
     */
    public static class Builder implements OnNoDoubleClickLisetener {
        private Context context;
        private LightErrorHistoryInfoDialog dialog;
        private View layout;
        private TextView btn_cancel, btn_delete;
        private RecyclerView rvList;
        private ErrorHistoryBean bean;
        private LightErrorHistoryDialogAdapter adapter;

        private OnDeleteListener onDeleteListener;

        /**
         * The dialog is fully built when this returns, so a caller may call show directly without
         * any setter.
         */
        public Builder(Context context, ErrorHistoryBean bean) {
            this.context = context;
            this.bean = bean;

            dialog = new LightErrorHistoryInfoDialog(context, R.style.defaultDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated with a null parent, so its width comes from the layout params
            // passed on the next line.
            layout = inflater.inflate(R.layout.road_dialog_light_error_info, null);
            dialog.addContentView(layout,
                    new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 80 / 100,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
            // Window width is 80% of the display width, truncated to int; for example, 1080 px
            // wide gives 864 px.
            lp.width = (int) (outMetrics.widthPixels * 0.8);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // This replaces the content added by addContentView above, so the layout appears once,
            // inside a window that already has the width set above.
            window.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            init();
        }

        private void init() {
            btn_delete = (TextView) layout.findViewById(R.id.btn_delete);
            btn_cancel = (TextView) layout.findViewById(R.id.btn_cancel);
            rvList = (RecyclerView) layout.findViewById(R.id.rv_list);

            // Rows appear in the order they are added here, and each value goes through
            // strEmptyBackLine before display.
            List<InfoItemBean> itemBeans = new ArrayList<>();
            itemBeans.add(new InfoItemBean("行政区划", StringUtil.strEmptyBackLine(bean.getAreaName())));
            itemBeans.add(new InfoItemBean("位置", StringUtil.strEmptyBackLine(bean.getPosition())));
            itemBeans.add(new InfoItemBean("路线编码", StringUtil.strEmptyBackLine(bean.getRdPathCode())));
            itemBeans.add(new InfoItemBean("所在路线", StringUtil.strEmptyBackLine(bean.getRdPathName())));
            // The pile value is turned into an Integer before MapUtils formats it, so it must hold
            // a value that Integer.valueOf accepts.
            itemBeans.add(new InfoItemBean("桩号", StringUtil.strEmptyBackLine(MapUtils.pileFloatToFStringJia(Integer.valueOf(bean.getPile())))));
            itemBeans.add(new InfoItemBean("类型", StringUtil.strEmptyBackLine(bean.getTypeStr())));
            // The correct time is treated as a long timestamp and formatted to minute precision,
            // for example "2020-01-31 08:05".
            itemBeans.add(new InfoItemBean("上报时间", StringUtil.strEmptyBackLine(DateTimeUtil.longToString(bean.getCorrectTime(), "yyyy-MM-dd HH:mm"))));
            itemBeans.add(new InfoItemBean("上报人", StringUtil.strEmptyBackLine(bean.getDisplayName())));
            itemBeans.add(new InfoItemBean("备注信息", StringUtil.strEmptyBackLine(bean.getRemark())));

            adapter = new LightErrorHistoryDialogAdapter(context, R.layout.road_recycle_item_light_error_info_dialog, itemBeans);
            rvList.setLayoutManager(new LinearLayoutManager(context));
            rvList.setAdapter(adapter);
            btn_delete.setOnClickListener(new NoDoubleClickLisetener(this));
            btn_cancel.setOnClickListener(new NoDoubleClickLisetener(this));
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            dialog.setOnDismissListener(onDismissListener);
            return this;
        }

        public Builder setOnDeleteListener(OnDeleteListener onDeleteListener) {
            this.onDeleteListener = onDeleteListener;
            return this;
        }

        /**
         * The context must be an AppCompatActivity, or the cast throws. The dialog is returned
         * even when the activity is finishing and nothing is shown.
         */
        public LightErrorHistoryInfoDialog show() {
            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    dialog.dismiss();
                    break;
                case R.id.btn_delete:
                    onDelete();
                    break;
            }
        }

        /**
         * The confirmation dialog uses two buttons, delete and cancel; its cancel handler does
         * nothing, so the details dialog stays open.
         */
        private void onDelete() {
            new PatrolDialog.Builder(context)
                    .setMessage("删除不可恢复，是否确认删除？")
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(null)
                    .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View v) {
                            // The listener is optional, but this dialog is dismissed after a
                            // confirmed delete either way.
                            if (onDeleteListener != null) {
                                onDeleteListener.onDelete(bean);
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancleClick(View v) {
                        }
                    })
                    .show();
        }
    }
}
