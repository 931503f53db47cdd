/*
 * Callbacks for a list row's tap, edit and delete actions, each receiving the view, position and
 * typed item.
 */
package com.pelvetec.lz.adapter.base;

import android.view.View;

public interface OnItemClickEditDeleteListener<T> {
    void onItem(View v, int position, T bean);

    void onEdit(View v, int position, T bean);

    void onDelete(View v, int position, T bean);
}
