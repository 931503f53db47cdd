/*
 * Selection-change callback that identifies the affected file by its path, numeric id and
 * FileType.
 */
package com.pelvetec.lz.chat.entity;

//这个回调是用于更新各个文件列表面板选中状态，以及总文件列表面板
public interface UpdateSelectedStateListener {

    void onSelected(String filePath, long id, FileType fileType);

    void onUnselected(String filePath, long id, FileType fileType);

}
