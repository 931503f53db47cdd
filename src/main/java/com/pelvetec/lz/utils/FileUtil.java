/*
 * Static file helpers: name and existence checks, size formatting, recursive delete, Uri-to-path
 * resolution, asset and Base64 import and export, and line-based log writing. Almost every writer
 * goes through copy and fileToInPutStream, which create missing parent folders, overwrite the
 * target and close the given stream. The only shared state is writeExecutor, a single background
 * thread that keeps queued log writes in call order. Two helpers use
 * ApplicationManage.getApplicationContext(), so that context must be available before they run.
 */
package com.pelvetec.lz.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;

import com.pelvetec.lz.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件工具：读写、Base64 编解码、Uri 与路径、assets 拷贝
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    /**
     * 日志按调用顺序在单线程里追加写入
     */
    private static final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    // ======================== 名称与判断 ========================

    /**
     * 路径或 url 最后一个 "/" 之后的部分
     */
    public static String getFileNameToUrl(String url) {
        // Null gives "". Without any "/", lastIndexOf returns -1 and the whole string comes back:
        // "a/b/c.txt" gives "c.txt", and "c.txt" stays "c.txt".
        if (url == null) {
            return "";
        }
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static boolean isUri(String path) {
        // Only the scheme prefix is checked; androidQfileSavaAPPCache treats every other string as
        // a file path.
        return path != null && (path.startsWith("content://") || path.startsWith("file://"));
    }

    /**
     * 按扩展名判断是否为图片
     */
    public static boolean isImage(String path) {
        if (path == null) {
            return false;
        }
        // Locale.ROOT makes the lowercasing independent of the device language, so ".JPG" matches
        // everywhere.
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExist(String path) {
        return fileIsExists(path);
    }

    public static String getFilesDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    // ======================== 大小 ========================

    private static long getSize(File file) {
        // A directory's size is the sum over all its descendants. listFiles returns null for an
        // unreadable folder, which then counts as 0.
        if (file.isDirectory()) {
            long size = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getSize(child);
                }
            }
            return size;
        }
        return file.length();
    }

    /**
     * 文件或文件夹大小，自动选择 B/KB/MB/GB
     */
    public static String getAutoFileOrFilesSize(String path) {
        long size = getSize(new File(path));
        // Thresholds are binary: 1536 bytes gives 1.5, shown as "1.50KB". Sizes below 1024 show
        // the raw count without decimals, and a missing path has length 0, giving "0B".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    /**
     * 文件不超过 maxMB 兆时返回 true
     */
    public static boolean fileOverSize(String path, int maxMB) {
        // The long literals keep the product from overflowing int; maxMB 5 gives 5,242,880 bytes.
        // The result is true when the length is at most that, and a missing file (length 0) also
        // gives true.
        return new File(path).length() <= maxMB * 1024L * 1024L;
    }

    // ======================== 创建、删除、拷贝 ========================

    public static File creatFile(String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        try {
            File parent = file.getParentFile();
            // Parents are created first because createNewFile fails without them.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // createNewFile leaves an existing file untouched. An IOException is only logged and
            // the File is returned anyway, so callers should check exists().
            file.createNewFile();
        } catch (IOException e) {
            Log.e(TAG, "creatFile: " + e.getMessage());
        }
        return file;
    }

    /**
     * 删除文件；文件夹连同内容一起删除
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because File.delete refuses a non-empty directory.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // The delete result is ignored, so entries that cannot be removed stay without any signal.
        file.delete();
    }

    /**
     * Neither stream is closed here; callers own both, usually through try-with-resources.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }

    /**
     * 把流写到 path/fileName，返回该文件
     */
    public static File fileToInPutStream(String path, String fileName, InputStream inputStream) {
        // fileName may contain "/" subfolders; their parents are created below.
        File file = new File(path, fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both streams are closed even when the copy fails, so the caller's stream is consumed. An
        // existing file is truncated and overwritten.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so callers that catch only IOException will
            // not see it.
            throw new RuntimeException(e);
        }
        return file;
    }

    /**
     * 把流保存到公共下载目录。10 及以上写入 MediaStore 的 Download，返回其 content Uri；
     * 更低版本直接写到 path/fileName，返回 file Uri
     */
    public static Uri uriToInPutStream(String path, String fileName, InputStream inputStream) {
        // From Android 10 (Q), path is ignored and the file goes to the shared Downloads
        // collection via MediaStore, using the application context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = ApplicationManage.getApplicationContext().getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            // insert returns null when no row could be created; nothing is written then.
            Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (InputStream in = inputStream; OutputStream out = resolver.openOutputStream(uri)) {
                copy(in, out);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return uri;
        }
        return Uri.fromFile(fileToInPutStream(path, fileName, inputStream));
    }

    /**
     * Uri 对应的文件名（显示名）
     */
    public static String getFileNameToUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        // Only content Uris are queried for OpenableColumns.DISPLAY_NAME; try-with-resources
        // accepts a null cursor.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
        }
        // Fallback for file Uris or an empty query result is the last path segment, which may be
        // null.
        return uri.getLastPathSegment();
    }

    /**
     * content Uri 的内容拷到应用缓存目录，返回拷贝后的路径；普通路径原样返回
     */
    public static String getPathFromUri(Context context, String path) {
        if (path == null || !path.startsWith("content://")) {
            return path != null && path.startsWith("file://") ? Uri.parse(path).getPath() : path;
        }
        return androidQfileSavaAPPCache(context, path);
    }

    /**
     * 把 Uri 或应用目录外的文件拷到应用缓存目录（10 起不能直接读其它目录），返回新路径；失败返回原值
     */
    public static String androidQfileSavaAPPCache(Context context, String path) {
        if (path == null) {
            return null;
        }
        // The external cache is preferred; the internal cache is used when getExternalCacheDir
        // returns null.
        File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        try {
            InputStream in;
            String name;
            if (isUri(path)) {
                Uri uri = Uri.parse(path);
                in = context.getContentResolver().openInputStream(uri);
                // The display name goes through getFileNameToUrl so that any "/" in it cannot
                // create subfolders.
                name = getFileNameToUrl(getFileNameToUri(context, uri));
            } else {
                in = new FileInputStream(path);
                name = getFileNameToUrl(path);
            }
            // openInputStream may return null; the original value is then returned.
            if (in == null) {
                return path;
            }
            // The millisecond prefix keeps copies of files with the same name apart, as in
            // "123_report.pdf". On any failure the original path is returned, so callers cannot
            // assume the result lies in the cache.
            return fileToInPutStream(cacheDir.getAbsolutePath(), System.currentTimeMillis() + "_" + name, in).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }

    /**
     * 拷贝到应用私有目录 Constant.savePath 下的 private/；已在该目录内的文件不处理
     */
    public static File saveToPrivateFile(File file) {
        File dir = new File(Constant.savePath, "private");
        // Plain prefix comparison of absolute paths.
        if (file.getAbsolutePath().startsWith(dir.getAbsolutePath())) {
            return file;
        }
        try {
            // A file with the same name in private/ is overwritten; on failure the original file
            // is returned.
            return fileToInPutStream(dir.getAbsolutePath(), file.getName(), new FileInputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
            return file;
        }
    }

    // ======================== assets ========================

    public static String loadAssetsFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            copy(in, out);
            // Decoded as UTF-8; a missing asset gives "".
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * assets 中的文件拷到 dirPath 下同名文件，成功返回 true
     */
    public static boolean moveAssetsToPri(String assetName, String dirPath) {
        try {
            InputStream in = ApplicationManage.getApplicationContext().getAssets().open(assetName);
            // assetName doubles as the relative target path: "db/a.db" lands in dirPath/db/a.db
            // because parents are created.
            fileToInPutStream(dirPath, assetName, in);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // ======================== Base64 ========================

    /**
     * 文件内容原样 Base64 编码（不换行）
     */
    public static String fileToBase64(String path) {
        try (InputStream in = new FileInputStream(path); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            copy(in, out);
            // The whole file is held in memory; NO_WRAP yields a single line without breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String encodeBase64File(String path) {
        return fileToBase64(path);
    }

    public static List<String> filesToBase64(List<String> paths) {
        List<String> list = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                list.add(fileToBase64(path));
            }
        }
        return list;
    }

    /**
     * Base64 内容写成 dirPath/fileName，失败返回 null
     */
    public static File decoderBase64File(String base64, String dirPath, String fileName) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        // DEFAULT decoding accepts line breaks. Invalid Base64 throws IllegalArgumentException,
        // which is caught and gives null.
        try (InputStream in = new java.io.ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT))) {
            return fileToInPutStream(dirPath, fileName, in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 逐条解码成 dirPath 下的录音文件（录音为 amr），返回成功写出的路径
     */
    public static List<String> decoderBase64PathList(List<String> base64List, String dirPath) {
        List<String> paths = new ArrayList<>();
        if (base64List == null) {
            return paths;
        }
        // One timestamp per call plus the index gives unique names: with time 1000 and two
        // entries, "1000_0.amr" and "1000_1.amr".
        long time = System.currentTimeMillis();
        for (int i = 0; i < base64List.size(); i++) {
            File file = decoderBase64File(base64List.get(i), dirPath, time + "_" + i + ".amr");
            // Failed entries are skipped, so positions in the result may not match positions in
            // the input.
            if (file != null) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    // ======================== 日志文本 ========================

    /**
     * 同步把一行文本写到 dirPath/fileName
     */
    public static void writeFileToSDCardSync(String content, String dirPath, String fileName, boolean append, boolean newLine) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // append false truncates the file; FileWriter uses the platform default charset.
        try (FileWriter writer = new FileWriter(new File(dir, fileName), append)) {
            writer.write(content);
            if (newLine) {
                writer.write("\n");
            }
        } catch (IOException e) {
            // Errors are only printed, never reported to the caller.
            e.printStackTrace();
        }
    }

    /**
     * 在后台线程写入，调用方不等待
     */
    public static void writeFileToSDCard(final String content, final String dirPath, final String fileName, final boolean append, final boolean newLine) {
        // The single worker thread runs writes one at a time in submission order, so appended
        // lines do not interleave. This call returns before the write happens.
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                writeFileToSDCardSync(content, dirPath, fileName, append, newLine);
            }
        });
    }

    /**
     * 上传过程中的日志：logMode 仅用于 logcat 标记，同步写入文件
     */
    public static void writeFileToSDCardUploading(String content, String dirPath, String fileName, boolean append, boolean newLine, int logMode) {
        Log.d(TAG, "upload log(" + logMode + "): " + content);
        // Written on the caller's thread, not through writeExecutor, so it can land before
        // asynchronous writes still queued for the same file.
        writeFileToSDCardSync(content, dirPath, fileName, append, newLine);
    }
}
