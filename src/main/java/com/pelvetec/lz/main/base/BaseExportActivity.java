/*
 * Adds an export button to the toolbar of subclass screens and runs a file download through it. A
 * tap shows the loading dialog and asks the subclass for the request Observable and a file name.
 * Both go to OtherServiceManage.export, with the public downloads directory as the target. The
 * resulting Uri leads either to a success dialog that can open the file or to a failure dialog.
 */
package com.pelvetec.lz.main.base;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.OpenFileUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.io.File;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 基类
 */

public abstract class BaseExportActivity extends BaseActivity implements OnNoDoubleClickLisetener {


    protected TextView toolbarExport;


    /**
     * Name passed to the most recent export request, overwritten each time requeseExport runs.
     */
    protected String fileName;

    @Override
    public int setContentViewId() {
        return 0;
    }

    @Override
    public void initFindView() {
        toolbarExport = findView(R.id.toolbar_more);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The export button is set up only when the layout has a toolbar_more view; otherwise the
        // screen has no export action.
        if (null != toolbarExport) {
            toolbarExport.setVisibility(View.VISIBLE);
            toolbarExport.setText("导出");
            toolbarExport.setOnClickListener(new NoDoubleClickLisetener(this));
        }

    }


    /**
     * Only toolbar_more is handled; the loading dialog opened here is closed by either result
     * callback in requeseExport.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_more:
                showLoadingDialog();
                requeseExport(setRequeseExportOb(), setExportFileName());
                break;
        }
    }


    /**
     * 设置导出的请求
     */
    protected abstract Observable<ResponseBody> setRequeseExportOb();

    /**
     * 设置下载的文件名
     */
    protected abstract String setExportFileName();

    protected void requeseExport(Observable<ResponseBody> obRequest, String fileName) {
        this.fileName = fileName;
        // The class simple name goes in as the first argument, next to the directory path ending
        // in a separator, the chosen name and the subclass request.
        OtherServiceManage.export(getClass().getSimpleName(), Constant.DOWNLOADS_PUBLIC_DIR + File.separator, fileName, obRequest, new HttpResultSubscriber<Uri>() {
            @Override
            public void onSucceed(final Uri uri) {
                dismissDialog();
                // A null Uri counts as a failure and shows the failure dialog with no reason
                // attached.
                if (null != uri) {
                    downSucceed(uri);
                } else {
                    new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage("文件下载失败").setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                // The parent handling runs before the dialog is closed, and the exception message
                // is appended to the failure text.
                super.error(e);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage("文件下载失败" + e.message)
                        .setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });
    }


    /**
     * 文件下载成功
     */
    private void downSucceed(final Uri uri) {
        FileUtil.getFileNameToUri(instance, uri);
        // The message joins the public downloads directory with the name FileUtil derives from the
        // Uri.
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes)
                .setMessage("下载成功，文件保存位置：" + Constant.DOWNLOADS_PUBLIC_DIR + File.separator + FileUtil.getFileNameToUri(instance, uri)).setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.open), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        // Open hands the saved Uri to OpenFileUtil; the back button adds no action
                        // of its own.
                        OpenFileUtil.openFile(instance, uri);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

}
