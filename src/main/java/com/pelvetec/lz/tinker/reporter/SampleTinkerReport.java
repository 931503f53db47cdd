/*
 * Static hooks for patch loading and patching events, each writing one line to the Tinker log
 * under a single tag. Successes and progress go out at info level and failures at error level.
 * Events that carry a Throwable use printErrStackTrace, so the stack trace is kept. Numeric codes
 * and file types are logged exactly as passed in, without being mapped to names.
 */
package com.pelvetec.lz.tinker.reporter;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Where the load and patch reporters send what happened to a patch: each event is written to the
 * Tinker log with its code.
 */
public class SampleTinkerReport {
    /**
     * One shared tag, so every report line can be filtered together.
     */
    private static final String TAG = "Tinker.SampleTinkerReport";

    public static void onLoaded(long cost) {
        TinkerLog.i(TAG, "patch loaded, cost %d ms", cost);
    }

    public static void onLoadPatchListenerReceiveFail(int errorCode) {
        TinkerLog.e(TAG, "patch listener refused the patch, code %d", errorCode);
    }

    public static void onReportRetryPatch() {
        TinkerLog.i(TAG, "patch retried");
    }

    /**
     * The stack-trace form keeps both the exception and the code in one log entry.
     */
    public static void onLoadException(Throwable throwable, int errorCode) {
        TinkerLog.printErrStackTrace(TAG, throwable, "load exception, code %d", errorCode);
    }

    public static void onLoadFileMd5Mismatch(int fileType) {
        TinkerLog.e(TAG, "load file md5 mismatch, type %d", fileType);
    }

    public static void onLoadFileNotFound(int fileType) {
        TinkerLog.e(TAG, "load file not found, type %d", fileType);
    }

    public static void onLoadPackageCheckFail(int errorCode) {
        TinkerLog.e(TAG, "load package check fail, code %d", errorCode);
    }

    public static void onLoadPatchInfoCorrupted() {
        TinkerLog.e(TAG, "load patch info corrupted");
    }

    /**
     * Same form as onLoadException, but the number logged is a type rather than an error code.
     */
    public static void onLoadInterpret(int type, Throwable throwable) {
        TinkerLog.printErrStackTrace(TAG, throwable, "load interpret, type %d", type);
    }

    public static void onPatchServiceStart() {
        TinkerLog.i(TAG, "patch service start");
    }

    public static void onPatchDexOptFail(Throwable throwable) {
        TinkerLog.printErrStackTrace(TAG, throwable, "patch dexopt fail");
    }

    public static void onPatchException(Throwable throwable) {
        TinkerLog.printErrStackTrace(TAG, throwable, "patch exception");
    }

    public static void onPatchInfoCorrupted() {
        TinkerLog.e(TAG, "patch info corrupted");
    }

    public static void onPatchPackageCheckFail(int errorCode) {
        TinkerLog.e(TAG, "patch package check fail, code %d", errorCode);
    }

    /**
     * The format puts success before cost, so the arguments are passed in that order, not in
     * parameter order.
     */
    public static void onPatchResult(long cost, boolean success) {
        TinkerLog.i(TAG, "patch result %b, cost %d ms", success, cost);
    }

    public static void onPatchTypeExtractFail(int errorCode) {
        TinkerLog.e(TAG, "patch extract fail, code %d", errorCode);
    }

    public static void onPatchVersionCheckFail() {
        TinkerLog.e(TAG, "patch version check fail");
    }
}
