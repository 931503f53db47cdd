/*
 * Callback pair reporting edit-button and whole-row clicks with position and item.
 */
package com.pelvetec.lz.adapter.interfaceListener;

import android.view.View;

public interface OnClickEditItemListener<T> {

    void onEditClick(View view, int position,T t);

    void onItemClick(View view, int position, T t);
}
