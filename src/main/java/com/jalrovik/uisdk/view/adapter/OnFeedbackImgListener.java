/*
 * Both callbacks receive the adapter position of the tapped cell.
 */
package com.jalrovik.uisdk.view.adapter;

/**
 * Taps in FeedBackImgAdapter: the delete mark of an image, or the add cell.
 */
public interface OnFeedbackImgListener {
    void onItemDelete(int pos);

    void onItemPlus(int pos);
}
