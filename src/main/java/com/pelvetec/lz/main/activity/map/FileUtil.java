/*
 * Copies one file from the app's assets to a file on disk in 1 KB chunks. The three methods differ
 * in how the destination path is built and whether an existing file is kept. Each creates the
 * destination directory, streams the asset across, and then prints and swallows any exception, so
 * callers get no sign of failure. The streams are closed in nested `finally` blocks, so the output
 * stream is still closed when closing the input throws.
 */
package com.pelvetec.lz.main.activity.map;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    /**
     * 将assets目录下的文件，拷贝到存储卡指定目录
     *
     * @param path_in_asset
     * @param path_in_file
     */
    public static void copyAssetsFile(Context context, String path_in_asset,
                                      String path_in_file) {
        // 输入流来保存assets中的文件内容
        InputStream is = null;
        // 输出流来保存需要输出文件的内容
        FileOutputStream fos = null;

        // The destination is plain string concatenation, so `path_in_file` needs its own trailing
        // separator: "/sdcard/maps/" + "a.dat" gives "/sdcard/maps/a.dat". This method overwrites
        // any file already there.
        try {
            // 存储完整路径名的文件对象
            File wjm = new File(path_in_file + path_in_asset);
            // 创建存储目录
            File file_file = new File(path_in_file);
            // `mkdirs` creates missing parent directories too. Its boolean result is ignored, so
            // an existing directory is fine.
            file_file.mkdirs();

            // 得到Asset的输入流
            is = context.getAssets().open(path_in_asset);
            // 将Asset中的文件，读入File中
            fos = new FileOutputStream(new File(path_in_file + path_in_asset));
            // 用于保存从文件中读出来的数据
            byte[] temp = new byte[1024];
            int i = 0;
            // 从输入流读取数据，然后存入到文件中
            while ((i = is.read(temp)) != -1) {
                // Only `i` bytes are written because the last read can fill less than the
                // 1024-byte buffer.
                fos.write(temp, 0, i);
            }
            // 将输出流中多余的数据存入文件中
            fos.flush();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The inner `finally` closes `fos` even when `is.close()` throws.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将assets目录下的文件，拷贝到手机内部存储空间
     *
     * @param path_in_asset
     * @param path_in_file
     */
    public static void copyAssetsFileToPrivatePath(Context context, String path_in_asset,
                                                   String path_in_file) {
        // 输入流来保存assets中的文件内容
        InputStream is = null;
        // 输出流来保存需要输出文件的内容
        FileOutputStream fos = null;

        try {
            // 存储完整路径名的文件对象
            File wjm = new File(path_in_file + path_in_asset);
            // Unlike `copyAssetsFile`, an existing destination file ends the method at once, so
            // the asset is copied only on the first call.
            if (wjm.exists()) {
                return;
            }
            // 创建存储目录
            File file_file = new File(path_in_file);
            file_file.mkdirs();

            // 得到Asset的输入流
            is = context.getAssets().open(path_in_asset);
            // 将Asset中的文件，读入File中
            fos = new FileOutputStream(wjm);
            // 用于保存从文件中读出来的数据
            byte[] temp = new byte[1024];
            int i = 0;
            // 从输入流读取数据，然后存入到文件中
            while ((i = is.read(temp)) != -1) {
                fos.write(temp, 0, i);
            }
            // 将输出流中多余的数据存入文件中
            fos.flush();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // 关闭两个流
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 拷贝assets目录下的文件到：/data/data/包名/path_in_file
     * path_in_file 内部存储路径
     * fileName 文件名
     */
    public static void copyAssetsFileToData(Context context, String path_in_file, String fileName) {
        AssetManager am = null;
        InputStream is = null;
        FileOutputStream fos = null;
        // The destination is built by hand under the package's data directory. `path_in_file` is
        // joined directly, so it needs leading and trailing separators; for example, "/db/" gives
        // "/data/data/<package>/db/".
        String destPath = "/data/data/" + context.getPackageName() + path_in_file;
        File file = new File(destPath + fileName);
        try {
            File destDirFile = new File(destPath);
            if (!destDirFile.exists()) {
                destDirFile.mkdirs();
            }
            // An existing file is not skipped: the stream opened below truncates and rewrites it
            // on every call.
            if (!file.exists()) {
                file.createNewFile();
            }
            // The asset is opened by the same `fileName` used for the destination, looked up from
            // the assets root.
            am = context.getAssets();
            is = am.open(fileName);
            fos = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int size = 0;
            while ((size = is.read(buf)) != -1) {
                fos.write(buf, 0, size);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (null != fos) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
