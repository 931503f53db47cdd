/*
 * Callback for a history file, by type and number, becoming selected or unselected.
 */
package com.pelvetec.lz.chat.entity;

/**
 * 文件选中改变回调
 */
public interface SelectedHistoryFileListener {

    void onSelected(int type, int number);

    void onUnselected(int type, int number);

}
