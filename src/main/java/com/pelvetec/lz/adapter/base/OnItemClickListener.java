/*
 * Untyped row tap callback; the item arrives as Object for the receiver to cast.
 */
package com.pelvetec.lz.adapter.base;

import android.view.View;

public interface OnItemClickListener {
    void onItem(View v, int position, Object bean);
}
