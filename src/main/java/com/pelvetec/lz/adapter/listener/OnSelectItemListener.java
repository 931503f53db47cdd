/*
 * Callbacks a list uses to report a tapped, edited, deleted or added item back to its owner.
 */
package com.pelvetec.lz.adapter.listener;

import android.view.View;

public interface OnSelectItemListener {
    //item点击事件
    void onItemClickListener(View view, int position, Object Ｔ);

    void onCompileItem(View view, int position, Object Ｔ);
    //删除item
    void onDeleteItem(View view, int position, Object Ｔ);
    //添加item
    void onAddItem(View view);
}
