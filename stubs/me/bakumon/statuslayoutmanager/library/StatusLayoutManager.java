// Stand-in for StatusLayoutManager 1.x (not served): swaps the content view, in its parent and at
// its place with its layout params, for a plain empty or error view (image, text and a click text
// built in code) and back. Only the members the app calls on this library class are here; the app's
// own com.pelvetec.lz.widget.StatusLayoutManager covers the rest.
package me.bakumon.statuslayoutmanager.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StatusLayoutManager {

    private final Builder builder;
    private final Context context;
    private View currentLayout;
    private View emptyLayout;
    private View errorLayout;

    private StatusLayoutManager(Builder builder) {
        this.builder = builder;
        this.context = builder.contentLayout.getContext();
        this.currentLayout = builder.contentLayout;
    }

    public void showSuccessLayout() {
        replaceWith(builder.contentLayout);
    }

    public void showEmptyLayout() {
        if (emptyLayout == null) {
            // The empty view stays without a picture until setDefaultEmptyImg is called, while the
            // library shows its own default empty image.
            emptyLayout = statusLayout(builder.emptyImgId, builder.emptyText, builder.emptyClickText, true);
        }
        replaceWith(emptyLayout);
    }

    public void showErrorLayout() {
        if (errorLayout == null) {
            // The error view never has a picture here, unlike the library's, which shows a default
            // error image.
            errorLayout = statusLayout(0, builder.errorText, builder.errorClickText, false);
        }
        replaceWith(errorLayout);
    }

    /** Image (if any), text and click text stacked and centred; a tap on the click text goes to the listener. */
    private View statusLayout(int imgId, String text, String clickText, final boolean empty) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (imgId != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(imgId);
            layout.addView(image);
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        TextView clickView = new TextView(context);
        clickView.setText(clickText);
        clickView.setGravity(Gravity.CENTER);
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnStatusChildClickListener listener = builder.listener;
                if (listener == null) {
                    return;
                }
                if (empty) {
                    listener.onEmptyChildClick(v);
                } else {
                    listener.onErrorChildClick(v);
                }
            }
        });
        layout.addView(clickView);
        return layout;
    }

    private void replaceWith(View target) {
        if (target == currentLayout) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(currentLayout);
        ViewGroup.LayoutParams params = currentLayout.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(target, index, params);
        currentLayout = target;
    }

    public static final class Builder {
        private final View contentLayout;
        private int emptyImgId;
        private String emptyText = "暂无数据";
        private String emptyClickText = "重试";
        private final String errorText = "出错啦~";
        private String errorClickText = "重试";
        private OnStatusChildClickListener listener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setDefaultEmptyImg(int imgId) {
            emptyImgId = imgId;
            return this;
        }

        public Builder setDefaultEmptyText(int textId) {
            emptyText = contentLayout.getContext().getString(textId);
            return this;
        }

        public Builder setDefaultEmptyClickViewText(int textId) {
            emptyClickText = contentLayout.getContext().getString(textId);
            return this;
        }

        public Builder setDefaultErrorClickViewText(int textId) {
            errorClickText = contentLayout.getContext().getString(textId);
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
