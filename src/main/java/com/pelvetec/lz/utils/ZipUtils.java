/*
 * Writes a single file or a whole directory tree into one zip archive. ZipFolder opens the output
 * stream, and zipFile walks the tree recursively, writing every entry into that stream. The try
 * block closes the stream at the end.
 */
package com.pelvetec.lz.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 把文件或文件夹压缩成 zip
 */
public class ZipUtils {

    public static void ZipFolder(String srcPath, String zipPath) throws Exception {
        File src = new File(srcPath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            // Entry names start at the source's own name: zipping "/sdcard/logs" that holds a.txt
            // gives the entries "logs/" and "logs/a.txt".
            zipFile(src, src.getName(), out);
        }
    }

    private static void zipFile(File file, String entryName, ZipOutputStream out) throws Exception {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // The trailing "/" marks a directory entry, so empty folders still appear in the
            // archive.
            out.putNextEntry(new ZipEntry(entryName + "/"));
            out.closeEntry();
            // listFiles returns null when the directory cannot be read, and its children are then
            // skipped.
            if (children != null) {
                for (File child : children) {
                    zipFile(child, entryName + "/" + child.getName(), out);
                }
            }
            return;
        }
        // Anything that is not a directory is opened as a file, including a path that does not
        // exist, so a missing source throws at this point.
        out.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        out.closeEntry();
    }
}
