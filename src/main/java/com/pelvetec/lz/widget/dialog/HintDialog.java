/*
 * Shows a cancelable, read-only list of hint entries in a dialog. The Builder inflates the layout
 * and binds the given list to a RecyclerView through HintDialogAdapter. show() sets the window
 * width and then displays it, and setHintList can swap in a new list later.
 */
package com.pelvetec.lz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.form.HintBean;

import java.util.ArrayList;
import java.util.List;

public class HintDialog extends Dialog {
    public HintDialog(Context context) {
        super(context);
    }

    public HintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private List<HintBean> hintList = new ArrayList<>();
        private Context context;
        private HintDialog dialog;
        private View layout;
        private RecyclerView rvList;
        private HintDialogAdapter adapter;

        public Builder(Context context, List<HintBean> hintList,float hScale) {
            this.context = context;
            // The list passed in becomes the adapter's data, replacing the field's initial empty
            // ArrayList.
            this.hintList = hintList;
            dialog = new HintDialog(context, R.style.defaultDialog);
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflator.inflate(R.layout.road_dialog_hint, null);
            // Height is WRAP_CONTENT, so the number of entries decides how tall the content is.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT));
            initView();
        }


        private void initView() {
            rvList = (RecyclerView) layout.findViewById(R.id.rv_list);
            rvList.setHasFixedSize(true);
            adapter = new HintDialogAdapter(context, R.layout.road_recycle_item_dialog_hint, hintList);
            rvList.setAdapter(adapter);
        }

        /**
         * Replaces the list and refreshes the adapter. It returns the dialog rather than the
         * Builder, so it ends a chain.
         */
        public HintDialog setHintList(List<HintBean> hintList) {
            this.hintList = hintList;
            this.adapter.updateAll(hintList);
            return dialog;
        }

        public HintDialog show() {
            create();
            // The context must be an AppCompatActivity or this cast throws; when the activity is
            // finishing, the returned dialog is not shown.
            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }

        private void create() {
            Window window = dialog.getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // Only the width is set, to 80 percent of the display width; the height attribute
            // keeps the window's value.
            lp.width = (int) (d.widthPixels * 0.8);

            window.setAttributes(lp);
            window.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

        }

    }
}
