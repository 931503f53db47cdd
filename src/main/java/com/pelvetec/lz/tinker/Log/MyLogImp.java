/*
 * Implements Tinker's logging interface by sending each level to the matching android.util.Log
 * call, after expanding the printf-style format.
 */
package com.pelvetec.lz.tinker.Log;

import android.util.Log;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Sends Tinker's log messages to logcat.
 */
public class MyLogImp implements TinkerLog.TinkerLogImp {

    @Override
    public void v(String tag, String format, Object... params) {
        Log.v(tag, message(format, params));
    }

    @Override
    public void i(String tag, String format, Object... params) {
        Log.i(tag, message(format, params));
    }

    @Override
    public void w(String tag, String format, Object... params) {
        Log.w(tag, message(format, params));
    }

    @Override
    public void d(String tag, String format, Object... params) {
        Log.d(tag, message(format, params));
    }

    @Override
    public void e(String tag, String format, Object... params) {
        Log.e(tag, message(format, params));
    }

    @Override
    public void printErrStackTrace(String tag, Throwable tr, String format, Object... params) {
        // The throwable's full stack trace is appended after two spaces, all at error level.
        Log.e(tag, message(format, params) + "  " + Log.getStackTraceString(tr));
    }

    /**
     * Formatting is skipped when no arguments are given, so a plain message containing a literal %
     * is logged as is instead of making String.format throw.
     */
    private static String message(String format, Object... params) {
        return params == null || params.length == 0 ? format : String.format(format, params);
    }
}
