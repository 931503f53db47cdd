/*
 * Callbacks a LawsRegAdapter row invokes on tap and long press, passing its holder, item and
 * position.
 */
package com.pelvetec.lz.main.activity.lawsreg;

import androidx.recyclerview.widget.RecyclerView;

public interface LawsRegItemViewListener {
    void onClickListener(RecyclerView.ViewHolder viewHolder, LawsRegListItem studyListItem, int position);

    void onLongClickListener(RecyclerView.ViewHolder viewHolder, LawsRegListItem studyListItem, int position);
}
