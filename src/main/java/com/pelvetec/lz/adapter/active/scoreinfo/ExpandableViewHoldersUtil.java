/*
 * Animates the expanding and collapsing of RecyclerView rows and the rotation of their arrow
 * icons. openHolder and closeHolder switch a row's expand view between shown at full alpha and
 * GONE at zero alpha, either at once or through an animator from ViewHolderAnimator. KeepOneHolder
 * builds on them to keep one position open per instance. Adapters call its bind from every bind so
 * that recycled holders match the stored position, and call toggle from a click to move the open
 * row.
 */
package com.pelvetec.lz.adapter.active.scoreinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ExpandableViewHoldersUtil {
    /**
     * Runs a 500 ms decelerating animation of the image's rotation from one angle in degrees to
     * the other. Below API 11 the icon is left unchanged.
     */
    public static void rotateExpandIcon(ImageView mImage, float from, float to){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);

            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new DecelerateInterpolator());

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    mImage.setRotation((float) valueAnimator.getAnimatedValue());
                }
            });
            valueAnimator.start();
        }
    }

    public static void openHolder(final RecyclerView.ViewHolder holder, final View expandView, final boolean withAnimation) {
        if (withAnimation) {
            // The view is made visible before the animator is built, and the fade to alpha 1
            // starts only after that animator ends. After a close the alpha is 0, so this is a
            // full fade-in.
            expandView.setVisibility(View.VISIBLE);
            final Animator animator = ViewHolderAnimator.ofItemViewHeight(holder);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(expandView, View.ALPHA, 1.0f);
                    alphaAnimator.addListener(new ViewHolderAnimator.ViewHolderAnimatorListener(holder));
                    alphaAnimator.start();
                }
            });
            animator.start();
        } else {
            expandView.setVisibility(View.VISIBLE);
            expandView.setAlpha(1.0f);
        }
    }

    public static void closeHolder(final RecyclerView.ViewHolder holder, final View expandedView, final boolean withAnimation) {
        if (withAnimation) {
            // ofItemViewHeight is called while the view is GONE. The view is then shown again so
            // its content stays on screen until the animator ends or is cancelled.
            expandedView.setVisibility(View.GONE);
            final Animator animator = ViewHolderAnimator.ofItemViewHeight(holder);
            expandedView.setVisibility(View.VISIBLE);
            animator.addListener(new AnimatorListenerAdapter() {

                // Ending and cancelling both leave the view GONE at alpha 0, which is the state
                // openHolder fades in from.
                @Override
                public void onAnimationEnd(Animator animation) {
                    expandedView.setVisibility(View.GONE);
                    expandedView.setAlpha(0.0f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    expandedView.setVisibility(View.GONE);
                    expandedView.setAlpha(0.0f);
                }
            });
            animator.start();
        } else {
            expandedView.setVisibility(View.GONE);
            expandedView.setAlpha(0.0f);
        }
    }

    public interface Expandable {
        View getExpandView();
    }

    public static class KeepOneHolder<VH extends RecyclerView.ViewHolder & Expandable> {
        /**
         * Adapter position of the expanded row, or -1 when no row is open.
         */
        private int opened = -1;
        /**
         * Arrow of the row last opened through toggle. It is turned back when another row opens.
         */
        private ImageView oldImageView = null;

        public void bind(VH holder, int pos) {
            // No animation here, because this runs during binding.
            if (pos == opened) {
                ExpandableViewHoldersUtil.openHolder(holder, holder.getExpandView(), false);
            } else {
                ExpandableViewHoldersUtil.closeHolder(holder, holder.getExpandView(), false);
            }
        }

        public void toggle(VH holder, ImageView imageView) {
            // Clicking the open row closes it and clears the state. Any other row becomes the open
            // one, and the previous row is closed.
            if (opened == holder.getPosition()) {
                opened = -1;
                oldImageView = null;
                rotateExpandIcon(imageView, 180, 0);
                ExpandableViewHoldersUtil.closeHolder(holder, holder.getExpandView(), true);
            } else {
                final int previous = opened;
                opened = holder.getPosition();
                rotateExpandIcon(imageView, 0, 180);
                ExpandableViewHoldersUtil.openHolder(holder, holder.getExpandView(), true);
                // The item view's direct parent must be a RecyclerView for this cast to hold.
                final RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
                // A previous row that is off screen has no holder, so only its index is replaced.
                // It is bound closed later because it no longer matches opened.
                final VH oldHolder = (VH) recyclerView.findViewHolderForPosition(previous);
                if (oldHolder != null) {
                    if (oldImageView != null) {
                        rotateExpandIcon(oldImageView, 180, 0);
                    }
                    ExpandableViewHoldersUtil.closeHolder(oldHolder, oldHolder.getExpandView(), true);
                }
                oldImageView = imageView;
            }
        }

        /**
         * Same as toggle, but with an angle chosen by the caller. With 90, the arrow turns 0→90 on
         * open and 90→0 on close.
         */
        public void toggle(VH holder, ImageView imageView, int rotation) {
            if (opened == holder.getPosition()) {
                opened = -1;
                oldImageView = null;
                rotateExpandIcon(imageView, rotation, 0);
                ExpandableViewHoldersUtil.closeHolder(holder, holder.getExpandView(), true);
            } else {
                final int previous = opened;
                opened = holder.getPosition();
                rotateExpandIcon(imageView, 0, rotation);
                ExpandableViewHoldersUtil.openHolder(holder, holder.getExpandView(), true);
                final RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
                final VH oldHolder = (VH) recyclerView.findViewHolderForPosition(previous);
                if (oldHolder != null) {
                    if (oldImageView != null) {
                        rotateExpandIcon(oldImageView, rotation, 0);
                    }
                    ExpandableViewHoldersUtil.closeHolder(oldHolder, oldHolder.getExpandView(), true);
                }
                oldImageView = imageView;
            }
        }
    }
}
