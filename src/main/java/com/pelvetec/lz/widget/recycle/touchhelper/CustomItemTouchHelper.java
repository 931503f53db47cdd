/*
 * Wraps ItemTouchHelper so it can be built from any Callback, or from a listener that the second
 * constructor wraps in a CustomItemTouchHelperCallback.
 */
package com.pelvetec.lz.widget.recycle.touchhelper;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * 描述:封装ItemTouchHelper构造使用
 */

public class CustomItemTouchHelper extends ItemTouchHelper {

    public CustomItemTouchHelper(Callback callback) {
        super(callback);
    }

    public CustomItemTouchHelper(CustomItemTouchHelperCallback.OnItemTouchCallbackListener onItemTouchCallbackListener) {
        super(new CustomItemTouchHelperCallback(onItemTouchCallbackListener));

    }
}
