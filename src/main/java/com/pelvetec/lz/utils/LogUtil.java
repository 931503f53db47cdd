/*
 * Writes timestamped lines to per-account patrol and error log files under Constant.savePath plus
 * "patrol/", echoing each line to Logcat, and uploads a chosen log file on a background thread.
 * The file names are built from DemoCache.getAccount() once, when the class is first loaded. The
 * mode constants LOG_PATROL and LOG_ERROR select the file in getLogFilePath, which deleteLogFile
 * and uploadLogSyn use. A successful upload deletes the local file and its zip counterpart, and a
 * failed one appends the failure to the same log.
 */
package com.pelvetec.lz.utils;

import android.util.Log;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LogUtil {

    /**
     * Has source retention only: it documents that an int parameter is one of the LOG_ constants
     * but does not check the value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogMode {
    }

    public static final int LOG_PATROL = 1;
    public static final int LOG_ERROR = 2;

    private static String SavePatrolPath = Constant.savePath + "patrol/";
    /**
     * Static initialisers run once, so the account in these names is whatever DemoCache held when
     * LogUtil was first used; later account changes do not move the files.
     */
    private static String patrolFileName = DemoCache.getAccount() + ".txt";
    private static String errorFileName = DemoCache.getAccount() + "error.txt";

    public static void patrolLog(String string) {
        try {
            Log.d("patrol", string);
            // Each line is prefixed with the current time in yy-MM-dd HH:mm:ss form and a dash
            // before being appended.
            FileUtil.writeFileToSDCard(DateTimeUtil.getCurrentDateToString("yy-MM-dd HH:mm:ss") + "-" + string, SavePatrolPath, patrolFileName, true, true);
        } catch (Throwable throwable) {
            // If writing the message throws, one more attempt writes the exception's message to
            // the same file instead; a failure here is not caught.
            FileUtil.writeFileToSDCard(DateTimeUtil.getCurrentDateToString("yy-MM-dd HH:mm:ss") + "-" + throwable.getMessage(), SavePatrolPath, patrolFileName, true, true);
        }
    }

    public static void patrolLogSync(String string) {
        try {
            Log.d("patrol", string);
            FileUtil.writeFileToSDCardSync(DateTimeUtil.getCurrentDateToString("yy-MM-dd HH:mm:ss") + "-" + string, SavePatrolPath, patrolFileName, true, true);
        } catch (Throwable throwable) {
            FileUtil.writeFileToSDCardSync(DateTimeUtil.getCurrentDateToString("yy-MM-dd HH:mm:ss") + "-" + throwable.getMessage(), SavePatrolPath, patrolFileName, true, true);
        }
    }

    public static void errorLog(String string) {

        try {
            Log.d("error", string);
            FileUtil.writeFileToSDCard(DateTimeUtil.getCurrentDateToString("yy-MM-dd HH:mm:ss") + "-" + string, SavePatrolPath, errorFileName, true, true);
        } catch (Throwable throwable) {
            FileUtil.writeFileToSDCard(DateTimeUtil.getCurrentDateToString("yy-MM-dd HH:mm:ss") + "-" + throwable.getMessage(), SavePatrolPath, errorFileName, true, true);
        }
    }

    public static void errorLogUpload(String string) {
        try {
            Log.d("error", string);
            FileUtil.writeFileToSDCardUploading(DateTimeUtil.getCurrentDateToString("yy-MM-dd HH:mm:ss") + "-" + string, SavePatrolPath, errorFileName, true, true, 2);
        } catch (Throwable throwable) {
            // Unlike errorLog, a failure here is only printed and no fallback line is written.
            throwable.printStackTrace();
        }
    }

    public static String getLogFilePath(@LogMode int logMode) {
        // Unknown modes fall through to default and return the empty string.
        String logFilePath = "";
        switch (logMode) {
            case LOG_PATROL:
                logFilePath = SavePatrolPath + patrolFileName;
                break;
            case LOG_ERROR:
                logFilePath = SavePatrolPath + errorFileName;
                break;
            default:
                break;
        }
        return logFilePath;
    }

    public static void deleteLogFile(@LogMode int logMode) {
        switch (logMode) {
            case LOG_PATROL:
                FileUtil.deleteFile(new File(getLogFilePath(logMode)));
                // Also removes the path that StringUtil.updateFilePathSuffix derives with "zip",
                // so a zip of the log is cleared along with the text file.
                FileUtil.deleteFile(new File(StringUtil.updateFilePathSuffix(getLogFilePath(logMode), "zip")));
                break;
            case LOG_ERROR:
                FileUtil.deleteFile(new File(getLogFilePath(logMode)));
                FileUtil.deleteFile(new File(StringUtil.updateFilePathSuffix(getLogFilePath(logMode), "zip")));
                break;
            default:
                break;
        }
    }

    public static void uploadFail(@LogMode int logMode, String message) {
        switch (logMode) {
            case LOG_PATROL:
                patrolLog("上报日志文件失败 ：" + message);
                break;
            case LOG_ERROR:
                errorLog("上报日志文件失败 ：" + message);
                break;
            default:
                break;
        }
    }

    public static void uploadLogSyn(@LogMode int logMode) {
        // The upload call runs on a new thread so the caller is not blocked; logMode is captured
        // by the anonymous class.
        new Thread() {
            @Override
            public void run() {
                HttpResult<HttpResult> httpResult = OtherServiceManage.addLogFileSyn(getLogFilePath(logMode), logMode);
                // Only a non-null result with code 200 counts as success and deletes the local
                // files. A null result is reported with the request_failed string, and any other
                // result with the server's description, through uploadFail.
                if (httpResult != null && httpResult.getCode() == 200) {
                    Log.d("uploadLogSyn", "上报日志文件成功 httpResult.getData() = " + httpResult.getData());
                    deleteLogFile(logMode);
                } else {
                    uploadFail(logMode, httpResult == null ? CommonUtils.getResString(R.string.request_failed) : httpResult.getDesc());
                    Log.d("uploadLogSyn", "报日志文件失败");
                }
            }
        }.start();
    }

}
