/*
 * Five fixed categories, with OTHER covering any file outside the first four.
 */
package com.pelvetec.lz.chat.entity;

/**
 * 文件类型：the file list panel a selected file belongs to.
 */
public enum FileType {
    IMAGE, VIDEO, AUDIO, DOCUMENT, OTHER
}
