/*
 * Extends Tinker's default patch reporter so each patch-process callback runs the superclass
 * handling first, then reports to SampleTinkerReport and writes a debug log line. At most a return
 * code, a throwable, or the cost with the success flag is passed on. File arguments, extracted
 * file lists, version info and MD5 strings stay with the superclass. Three callbacks report only
 * the event itself.
 */
package com.pelvetec.lz.tinker.reporter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

/**
 * 热修复后的 回调结果
 */
public class SamplePatchReporter extends DefaultPatchReporter {
    public SamplePatchReporter(Context context) {
        super(context);
    }



    @Override
    public void onPatchServiceStart(Intent intent) {
        super.onPatchServiceStart(intent);
        // Called when the patch service starts; only the event itself is reported.
        SampleTinkerReport.onPatchServiceStart();
        Log.d("myTinker", "SamplePatchReporter - onPatchServiceStart");
    }

    @Override
    public void onPatchDexOptFail(File patchFile, List<File> extractedFileList, Throwable throwable) {
        super.onPatchDexOptFail(patchFile, extractedFileList, throwable);
        // Only the throwable is forwarded; the extracted file list is left to the superclass.
        SampleTinkerReport.onPatchDexOptFail(throwable);
        Log.d("myTinker", "SamplePatchReporter - onPatchDexOptFail");

    }

    @Override
    public void onPatchException(File patchFile, Throwable e) {
        super.onPatchException(patchFile, e);
        // The exception is forwarded without the patch file it came from.
        SampleTinkerReport.onPatchException(e);
        Log.d("myTinker", "SamplePatchReporter - onPatchException");
    }

    @Override
    public void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion) {
        super.onPatchInfoCorrupted(patchFile, oldVersion, newVersion);
        // The old and new version strings are not forwarded.
        SampleTinkerReport.onPatchInfoCorrupted();
        Log.d("myTinker", "SamplePatchReporter - onPatchInfoCorrupted");
    }

    @Override
    public void onPatchPackageCheckFail(File patchFile, int returnCode) {
        super.onPatchPackageCheckFail(patchFile, returnCode);
        // The return code from the package check is forwarded unchanged.
        SampleTinkerReport.onPatchPackageCheckFail(returnCode);
        Log.d("myTinker", "SamplePatchReporter - onPatchPackageCheckFail");
    }

    @Override
    public void onPatchResult(File patchFile, boolean success, long cost) {
        super.onPatchResult(patchFile, success, cost);
        // The argument order flips here, with cost first and then success.
        SampleTinkerReport.onPatchResult(cost, success);
        Log.d("myTinker", "SamplePatchReporter - onPatchResult");

    }

    @Override
    public void onPatchTypeExtractFail(File patchFile, File extractTo, String destPatchMd5, int extractedRet) {
        super.onPatchTypeExtractFail(patchFile, extractTo, destPatchMd5, extractedRet);
        // Only the extraction return code is forwarded; target file and MD5 are dropped.
        SampleTinkerReport.onPatchTypeExtractFail(extractedRet);
        Log.d("myTinker", "SamplePatchReporter - onPatchTypeExtractFail");

    }

    @Override
    public void onPatchVersionCheckFail(File patchFile, SharePatchInfo oldInfo, String patchMd5) {
        super.onPatchVersionCheckFail(patchFile, oldInfo, patchMd5);
        // The old patch info and MD5 stay with the superclass.
        SampleTinkerReport.onPatchVersionCheckFail();
        Log.d("myTinker", "SamplePatchReporter - onPatchVersionCheckFail");
    }
}
