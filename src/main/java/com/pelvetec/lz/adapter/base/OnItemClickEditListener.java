/*
 * Row tap and edit callbacks receiving the view, position and typed item.
 */
package com.pelvetec.lz.adapter.base;

import android.view.View;

public interface OnItemClickEditListener<T> {
    void onItem(View v, int position, T bean);

    void onEdit(View v, int position, T bean);
}
