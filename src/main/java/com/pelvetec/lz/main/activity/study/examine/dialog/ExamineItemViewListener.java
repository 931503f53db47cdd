/*
 * Callbacks for a tap or a long press on a question-grid cell, with its position.
 */
package com.pelvetec.lz.main.activity.study.examine.dialog;

import androidx.recyclerview.widget.RecyclerView;

public interface ExamineItemViewListener {
    void onClickListener(RecyclerView.ViewHolder holder, int position);
    void onLongClickListener(RecyclerView.ViewHolder holder, int position);
}
