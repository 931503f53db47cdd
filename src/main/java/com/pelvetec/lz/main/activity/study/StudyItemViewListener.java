package com.pelvetec.lz.main.activity.study;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 学习中心缺省子项子类回调监听
 */

public interface StudyItemViewListener {
    /**
     * 响应 学习中心RecyclerView 子项点击事件，并回调
     *
     * @param viewHolder RecyclerView 子项ViewHolder
     * @param listItem   回调当前列表中的位置对象
     * @param index      位置
     */
    void onClickListener(RecyclerView.ViewHolder viewHolder, StudyListItem listItem, int index);

    /**
     * 响应 学习中心RecyclerView 子项长按事件，并回调
     *
     * @param viewHolder RecyclerView 子项ViewHolder
     * @param listItem   回调当前列表中的位置对象
     * @param index      位置
     */
    void onLongClickListener(RecyclerView.ViewHolder viewHolder, StudyListItem listItem, int index);
}
