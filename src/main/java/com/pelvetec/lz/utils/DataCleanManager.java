/*
 * Measures and empties the app's cache areas by walking directory trees recursively. Sizing adds
 * the lengths of all files under a path and counts a missing path as 0. Cleaning deletes every
 * file at any depth but leaves every directory in place. getFormatSize turns a byte count into
 * short text with two decimals.
 */
package com.pelvetec.lz.utils;

import android.content.Context;

import com.pelvetec.lz.Constant;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清理。只删除文件，目录保留（应用各保存目录在启动时建好后直接使用）
 */
public class DataCleanManager {

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error or when access is denied, and such a directory
        // counts as 0.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.exists() || !directory.isDirectory()) {
            return;
        }
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                // Subdirectories are emptied but not removed, so the tree's structure survives.
                if (child.isDirectory()) {
                    deleteFilesByDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
    }

    /**
     * 内部缓存 + 外部缓存 + path 目录的总字节数
     */
    public static long getApplicationDataSize(Context context, String path) {
        // getExternalCacheDir may return null when external storage is unavailable; getFolderSize
        // counts null as 0.
        return getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir())
                + (path == null ? 0 : getFolderSize(new File(path)));
    }

    /**
     * 清理内部缓存、外部缓存和 Constant.savePath 下的文件
     */
    public static void cleanApplicationData(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
        deleteFilesByDirectory(context.getExternalCacheDir());
        // Skipped when no save path is set.
        if (Constant.savePath != null) {
            cleanCustomCache(Constant.savePath);
        }
    }

    public static void cleanCustomCache(String filePath) {
        deleteFilesByDirectory(new File(filePath));
    }

    /**
     * 字节数转 "0K"、"12.35KB"、"1.20MB" 这类文字
     */
    public static String getFormatSize(double size) {
        // Anything below 1024 bytes prints "0K". Otherwise setScale with HALF_UP gives exactly two
        // decimals, so 1536 bytes, which is 1.5 KB, prints "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
