// Stand-in for TagFlowLayout (com.zhy, not served): a FlowLayout whose children are the adapter's
// tag views, each wrapped in a frame that reports clicks to the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setLayout(this);
        changeAdapter();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = tagView(adapter, i);
            FrameLayout frame = new FrameLayout(getContext());
            ViewGroup.LayoutParams tagParams = tagView.getLayoutParams();
            if (tagParams instanceof MarginLayoutParams) {
                frame.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) tagParams));
                // The library instead stretches the tag to fill its frame.
                tagView.setLayoutParams(new FrameLayout.LayoutParams(tagParams.width, tagParams.height));
            } else if (tagParams != null) {
                frame.setLayoutParams(new MarginLayoutParams(tagParams));
                tagView.setLayoutParams(new FrameLayout.LayoutParams(tagParams.width, tagParams.height));
            } else {
                // The library gives such a frame wrap-content params with 5dp margins; this stub
                // takes FlowLayout's defaults.
                frame.setLayoutParams(generateDefaultLayoutParams());
            }
            frame.addView(tagView);
            tagView.setDuplicateParentStateEnabled(true);
            final int position = i;
            // This only reports the tap; the library also toggles the tag's checked state first.
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(frame);
        }
    }

    private <T> View tagView(TagAdapter<T> typed, int position) {
        return typed.getView(this, position, typed.getItem(position));
    }
}
