/*
 * Builds an animator that takes a RecyclerView row from the height it had at its last measure to
 * the height its content needs now. ofItemViewHeight measures the end height up front. Its update
 * listener writes each animated value into the row's layout params. The ViewHolderAnimatorListener
 * base class locks the holder against recycling between start and end, and the end handler then
 * returns the row to wrap content. The caller must start the returned animator itself.
 */
package com.pelvetec.lz.adapter.active.scoreinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行高度变化的动画：从当前高度过渡到按当前内容重新测量后的高度
 */
public class ViewHolderAnimator {

    /**
     * The end height is measured when this is called, so the row's content must already be in its
     * final visibility. The row is not recycled while the animation runs.
     */
    public static Animator ofItemViewHeight(RecyclerView.ViewHolder holder) {
        final View itemView = holder.itemView;
        View parent = (View) itemView.getParent();
        // Read before the measure call below overwrites it, so this is the row's height before the
        // content change.
        int startHeight = itemView.getMeasuredHeight();
        // Measuring at the parent's width keeps the row's width fixed, and the row's own last
        // width is used when it has no parent. The height spec is unspecified so the content
        // decides it; for example, a 120 px row that gains an 80 px line animates from 120 to 200.
        int width = parent != null ? parent.getMeasuredWidth() : itemView.getMeasuredWidth();
        itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int endHeight = itemView.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                if (params != null) {
                    params.height = (int) animation.getAnimatedValue();
                    itemView.setLayoutParams(params);
                }
            }
        });
        animator.addListener(new ViewHolderAnimatorListener(holder) {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Back to wrap content so later content changes size the row again.
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                if (params != null) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemView.setLayoutParams(params);
                }
            }
        });
        return animator;
    }

    /**
     * Keeps the holder from being recycled from the start to the end of an animation (a cancelled
     * animation also ends).
     */
    public static class ViewHolderAnimatorListener extends AnimatorListenerAdapter {
        private final RecyclerView.ViewHolder mHolder;

        public ViewHolderAnimatorListener(RecyclerView.ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // RecyclerView counts setIsRecyclable calls, so every false set here must be matched
            // by the true in onAnimationEnd, or the holder stays unrecyclable.
            mHolder.setIsRecyclable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            mHolder.setIsRecyclable(true);
        }
    }
}
