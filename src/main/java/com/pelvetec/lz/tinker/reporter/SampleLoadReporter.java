/*
 * Extends Tinker's default load reporter so each load callback first runs the default handling and
 * then passes the relevant code, cost or exception on to SampleTinkerReport. Most callbacks also
 * write a debug log line. onLoadResult reports the load time only for code 0. It then queues a
 * one-shot idle task on the calling thread's message queue that asks UpgradePatchRetry whether a
 * retried patch load happened, reporting and logging it if so. onLoadPatchVersionChanged only logs
 * after the default handling.
 */
package com.pelvetec.lz.tinker.reporter;

import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

import java.io.File;

/**
 * 在tinker更新结果的回调函数
 */
public class SampleLoadReporter extends DefaultLoadReporter {
    public SampleLoadReporter(Context context) {
        super(context);
    }

    @Override
    public void onLoadPatchListenerReceiveFail(File patchFile, int loadCode) {
        // Only the load code is forwarded; the patch file stays with the superclass.
        super.onLoadPatchListenerReceiveFail(patchFile, loadCode);
        SampleTinkerReport.onLoadPatchListenerReceiveFail(loadCode);
        Log.d("myTinker", "SampleLoadReporter - onLoadPatchListenerReceiveFail");
    }

    @Override
    public void onLoadResult(File patchFile, int loadCode, long cost) {
        super.onLoadResult(patchFile, loadCode, cost);

        // Only code 0 records the cost; for other codes this method reports nothing beyond the
        // retry check below.
        if (loadCode == 0) {
            SampleTinkerReport.onLoaded(cost);
        }
        Looper.getMainLooper();
        // Looper.myQueue is the calling thread's queue, so the task runs on that thread once it
        // has no pending messages.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Uses the context inherited from DefaultLoadReporter; only a true result is
                // reported and logged.
                if (UpgradePatchRetry.getInstance(SampleLoadReporter.this.context).onPatchRetryLoad()) {
                    SampleTinkerReport.onReportRetryPatch();
                    Log.d("myTinker", "SampleLoadReporter - onLoadResult");
                }
                // Returning false removes the handler after a single run.
                return false;
            }
        });


    }

    @Override
    public void onLoadException(Throwable e, int loadCode) {
        super.onLoadException(e, loadCode);
        // Both the throwable and the load code are forwarded.
        SampleTinkerReport.onLoadException(e, loadCode);
        Log.d("myTinker", "SampleLoadReporter - onLoadException");

    }

    @Override
    public void onLoadFileMd5Mismatch(File patchFile, int loadCode) {
        super.onLoadFileMd5Mismatch(patchFile, loadCode);
        // Only the code is forwarded; the file that failed the check is not.
        SampleTinkerReport.onLoadFileMd5Mismatch(loadCode);

        Log.d("myTinker", "SampleLoadReporter - onLoadFileMd5Mismatch");

    }

    @Override
    public void onLoadFileNotFound(File patchFile, int fileType, boolean isDirectory) {
        super.onLoadFileNotFound(patchFile, fileType, isDirectory);
        //patchFile here is not used

        SampleTinkerReport.onLoadFileNotFound(fileType);
        Log.d("myTinker", "SampleLoadReporter - onLoadFileNotFound");

    }

    @Override
    public void onLoadPackageCheckFail(File patchFile, int loadCode) {
        super.onLoadPackageCheckFail(patchFile, loadCode);
        // The load code is passed on unchanged; the patch file is left to the superclass.
        SampleTinkerReport.onLoadPackageCheckFail(loadCode);

        Log.d("myTinker", "SampleLoadReporter - onLoadPackageCheckFail");

    }

    @Override
    public void onLoadPatchInfoCorrupted(String oldVersion, String newVersion, File patchFile) {
        super.onLoadPatchInfoCorrupted(oldVersion, newVersion, patchFile);
        // Nothing but the event is reported; the old and new version strings are not forwarded.
        SampleTinkerReport.onLoadPatchInfoCorrupted();

        Log.d("myTinker", "SampleLoadReporter - onLoadPatchInfoCorrupted");

    }

    @Override
    public void onLoadInterpret(int patchType, Throwable e) {
        super.onLoadInterpret(patchType, e);
        // The patch type and throwable are forwarded together.
        SampleTinkerReport.onLoadInterpret(patchType, e);

        Log.d("myTinker", "SampleLoadReporter - onLoadInterpret");

    }


    @Override
    public void onLoadPatchVersionChanged(String patchMd5, String patchName, File patchFile, String temp) {
        // Unlike the other callbacks, this one sends nothing to SampleTinkerReport.
        super.onLoadPatchVersionChanged(patchMd5, patchName, patchFile, temp);
        Log.d("myTinker", "SampleLoadReporter - onLoadPatchVersionChanged");

    }


}
