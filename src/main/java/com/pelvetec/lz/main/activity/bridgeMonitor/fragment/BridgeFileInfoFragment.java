/*
 * Shows and edits the document attachments and archive fields of one bridge-monitor record, then
 * hands their values back to the host screen. Nine file/photo views each hold one document
 * category; two text fields and a year-month picker hold the archive number, the storage number
 * and the archive month. editUi fills the views from the record, taking attachment data from
 * different getters depending on info.isLocate(). Picking files in a view uploads them at once
 * through uploadFile, and the server result is written back into that same view. The host later
 * reads the form through getRequestMap, getRequestLocateMap, getRequestInfo or getRequestFileMap,
 * and asks isBack whether anything changed.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.annex.FileBean;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormFilePhotoView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each category view is paired with one fixed upload type number from 1 to 9 in initView, and
 * uploadFile's switch must use the same pairing so upload results land in the view that started
 * them.
 */
public class BridgeFileInfoFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    private FormFilePhotoView ffv_sjtz;
    private FormFilePhotoView ffv_sjwj;
    private FormFilePhotoView ffv_sgwj;
    private FormFilePhotoView ffv_jgtz;
    private FormFilePhotoView ffv_yswj;
    private FormFilePhotoView ffv_xzwj;
    private FormFilePhotoView ffv_dqjcbg;
    private FormFilePhotoView ffv_tsjcbg;
    private FormFilePhotoView ffv_lcwxzl;
    private FormEditextView fev_dah;
    private FormEditextView fev_cda;
    private FormSelectView fsv_jdny;
    /**
     * The record the form shows; it is read by editUi, uploadFile (for its id) and
     * getRequestLocateMap, and is reassigned from the arguments in onCreate.
     */
    protected BridgeMonitorInfo info;
    /**
     * When false, editUi makes every view read-only, and empty text values are passed to
     * strEmptyBackLine with false instead of true.
     */
    protected boolean isEdit;

    public BridgeFileInfoFragment() {
    }

    /**
     * The record is kept by reference and read again in editUi and getRequestLocateMap. Without it
     * editUi leaves the files empty.
     */
    public BridgeFileInfoFragment(BridgeMonitorInfo relying, boolean isEdit) {
        // Both values go into the arguments bundle as well as the fields, because onCreate reads
        // them back from there and overwrites the fields.
        super();
        this.isEdit = isEdit;
        info = relying;
        Bundle arguments = new Bundle();
        arguments.putParcelable("info", relying);
        arguments.putBoolean("isEdit", isEdit);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            // The key names "info" and "isEdit" must match those used by the constructor, or the
            // fields are reset to null and false here.
            info = getArguments().getParcelable("info");
            isEdit = getArguments().getBoolean("isEdit");
        }
    }


    @Override
    public int setContentViewId() {
        // The view ids looked up in initFindView must all exist in this layout, since every later
        // method uses the found views without null checks.
        return R.layout.road_fragment_bridge_monitor_file_info;
    }

    @Override
    public void initFindView() {
        ffv_sjtz = (FormFilePhotoView) findView(R.id.ffv_sjtz);
        ffv_sjwj = (FormFilePhotoView) findView(R.id.ffv_sjwj);
        ffv_sgwj = (FormFilePhotoView) findView(R.id.ffv_sgwj);
        ffv_jgtz = (FormFilePhotoView) findView(R.id.ffv_jgtz);
        ffv_yswj = (FormFilePhotoView) findView(R.id.ffv_yswj);
        ffv_xzwj = (FormFilePhotoView) findView(R.id.ffv_xzwj);
        ffv_dqjcbg = (FormFilePhotoView) findView(R.id.ffv_dqjcbg);
        ffv_tsjcbg = (FormFilePhotoView) findView(R.id.ffv_tsjcbg);
        ffv_lcwxzl = (FormFilePhotoView) findView(R.id.ffv_lcwxzl);
        fev_dah = (FormEditextView) findView(R.id.fev_dah);
        fev_cda = (FormEditextView) findView(R.id.fev_cda);
        fsv_jdny = (FormSelectView) findView(R.id.fsv_jdny);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView uses every view field, so the lookups in initFindView must have run before this
        // call.
        initView();
    }


    private void initView() {
        // Each listener passes the files just picked in its view, plus the file-or-image flag the
        // view reports, to uploadFile with that view's type number; for example a pick in ffv_xzwj
        // calls uploadFile(6, ...), and the success switch sends case 6 back to ffv_xzwj.
        ffv_sjtz.setOnFileOrImgSelectListener(new FormFilePhotoView.OnFileOrImgSelectListener() {
            @Override
            public void onFileOrImgSelect(List<AnnexUpdateInfo> annexs, boolean fileOrImg) {
                uploadFile(1, annexs, fileOrImg);
            }
        });
        ffv_sjwj.setOnFileOrImgSelectListener(new FormFilePhotoView.OnFileOrImgSelectListener() {
            @Override
            public void onFileOrImgSelect(List<AnnexUpdateInfo> annexs, boolean fileOrImg) {
                uploadFile(2, annexs, fileOrImg);
            }
        });
        ffv_sgwj.setOnFileOrImgSelectListener(new FormFilePhotoView.OnFileOrImgSelectListener() {
            @Override
            public void onFileOrImgSelect(List<AnnexUpdateInfo> annexs, boolean fileOrImg) {
                uploadFile(3, annexs, fileOrImg);
            }
        });
        ffv_jgtz.setOnFileOrImgSelectListener(new FormFilePhotoView.OnFileOrImgSelectListener() {
            @Override
            public void onFileOrImgSelect(List<AnnexUpdateInfo> annexs, boolean fileOrImg) {
                uploadFile(4, annexs, fileOrImg);
            }
        });
        ffv_yswj.setOnFileOrImgSelectListener(new FormFilePhotoView.OnFileOrImgSelectListener() {
            @Override
            public void onFileOrImgSelect(List<AnnexUpdateInfo> annexs, boolean fileOrImg) {
                uploadFile(5, annexs, fileOrImg);
            }
        });
        ffv_xzwj.setOnFileOrImgSelectListener(new FormFilePhotoView.OnFileOrImgSelectListener() {
            @Override
            public void onFileOrImgSelect(List<AnnexUpdateInfo> annexs, boolean fileOrImg) {
                uploadFile(6, annexs, fileOrImg);
            }
        });
        ffv_dqjcbg.setOnFileOrImgSelectListener(new FormFilePhotoView.OnFileOrImgSelectListener() {
            @Override
            public void onFileOrImgSelect(List<AnnexUpdateInfo> annexs, boolean fileOrImg) {
                uploadFile(7, annexs, fileOrImg);
            }
        });
        ffv_tsjcbg.setOnFileOrImgSelectListener(new FormFilePhotoView.OnFileOrImgSelectListener() {
            @Override
            public void onFileOrImgSelect(List<AnnexUpdateInfo> annexs, boolean fileOrImg) {
                uploadFile(8, annexs, fileOrImg);
            }
        });
        ffv_lcwxzl.setOnFileOrImgSelectListener(new FormFilePhotoView.OnFileOrImgSelectListener() {
            @Override
            public void onFileOrImgSelect(List<AnnexUpdateInfo> annexs, boolean fileOrImg) {
                uploadFile(9, annexs, fileOrImg);
            }
        });

        // The click listener is set before editUi runs, so that in read-only mode editUi can
        // remove it again; moving this line after editUi would leave the month picker clickable
        // when not editing.
        fsv_jdny.setOnClickListener(new NoDoubleClickLisetener(this));


        // editUi runs last, after all listeners are set, because it may switch parts of them off.
        editUi();
    }

    /**
     * Protected, so a subclass can change how the form is filled; it is also called once from
     * initView.
     */
    protected void editUi() {
        if (!isEdit) {

            // Clearing the listener, rather than only restyling the view, stops the month picker
            // from opening in view-only mode.
            fsv_jdny.setOnClickListener(null);

            ffv_sjtz.setEdit(false);
            ffv_sjwj.setEdit(false);
            ffv_sgwj.setEdit(false);
            ffv_jgtz.setEdit(false);
            ffv_yswj.setEdit(false);
            ffv_xzwj.setEdit(false);
            ffv_dqjcbg.setEdit(false);
            ffv_tsjcbg.setEdit(false);
            ffv_lcwxzl.setEdit(false);

            ffv_sjtz.setTitleColor(CommonUtils.getResColor(R.color.colorPrimary));
            ffv_sjwj.setTitleColor(CommonUtils.getResColor(R.color.colorPrimary));
            ffv_sgwj.setTitleColor(CommonUtils.getResColor(R.color.colorPrimary));
            ffv_jgtz.setTitleColor(CommonUtils.getResColor(R.color.colorPrimary));
            ffv_yswj.setTitleColor(CommonUtils.getResColor(R.color.colorPrimary));
            ffv_xzwj.setTitleColor(CommonUtils.getResColor(R.color.colorPrimary));
            ffv_dqjcbg.setTitleColor(CommonUtils.getResColor(R.color.colorPrimary));
            ffv_tsjcbg.setTitleColor(CommonUtils.getResColor(R.color.colorPrimary));
            ffv_lcwxzl.setTitleColor(CommonUtils.getResColor(R.color.colorPrimary));

            fev_dah.setEnter(false, false);
            fev_cda.setEnter(false, false);

            fsv_jdny.isSelect(false, false);
        }

        // Each of the nine views gets a different request code, and onActivityResult passes every
        // result to all nine, so the codes must stay distinct from one another and from any other
        // code used on this screen.
        ffv_sjtz.setRequestCode(81231);
        ffv_sjwj.setRequestCode(81232);
        ffv_sgwj.setRequestCode(81233);
        ffv_jgtz.setRequestCode(81234);
        ffv_yswj.setRequestCode(81235);
        ffv_xzwj.setRequestCode(81236);
        ffv_dqjcbg.setRequestCode(81237);
        ffv_tsjcbg.setRequestCode(81238);
        ffv_lcwxzl.setRequestCode(81239);

        // Without a record the request codes and read-only state are still applied, but every view
        // is left empty.
        if (info == null) {
            return;
        }
        // Records for which isLocate() is true keep each category in one combined getter (for
        // example getDesignFiles), which is passed to getImgOrFileAnnix twice: false selects the
        // file entries for the attachment list, and true selects the image entries, which are then
        // turned into paths for the photo grid.
        if (info.isLocate()) {

            //设计图纸
            ffv_sjtz.setAnnexlist(StringUtil.getImgOrFileAnnix(info.getDesignDrawingFiles(), false));
            ffv_sjtz.setImgData(StringUtil.getPathsByAnnix(StringUtil.getImgOrFileAnnix(info.getDesignDrawingFiles(), true)));
            //设计文件
            ffv_sjwj.setAnnexlist(StringUtil.getImgOrFileAnnix(info.getDesignFiles(), false));
            ffv_sjwj.setImgData(StringUtil.getPathsByAnnix(StringUtil.getImgOrFileAnnix(info.getDesignFiles(), true)));
            //施工文件
            ffv_sgwj.setAnnexlist(StringUtil.getImgOrFileAnnix(info.getConstructionFiles(), false));
            ffv_sgwj.setImgData(StringUtil.getPathsByAnnix(StringUtil.getImgOrFileAnnix(info.getConstructionFiles(), true)));
            //竣工图纸
            ffv_jgtz.setAnnexlist(StringUtil.getImgOrFileAnnix(info.getCompletedFiles(), false));
            ffv_jgtz.setImgData(StringUtil.getPathsByAnnix(StringUtil.getImgOrFileAnnix(info.getCompletedFiles(), true)));
            //验收文件
            ffv_yswj.setAnnexlist(StringUtil.getImgOrFileAnnix(info.getCheckFiles(), false));
            ffv_yswj.setImgData(StringUtil.getPathsByAnnix(StringUtil.getImgOrFileAnnix(info.getCheckFiles(), true)));
            //行政文件
            ffv_xzwj.setAnnexlist(StringUtil.getImgOrFileAnnix(info.getAdministrativeFiles(), false));
            ffv_xzwj.setImgData(StringUtil.getPathsByAnnix(StringUtil.getImgOrFileAnnix(info.getAdministrativeFiles(), true)));
            //定期检查报告
            ffv_dqjcbg.setAnnexlist(StringUtil.getImgOrFileAnnix(info.getExamineFiles(), false));
            ffv_dqjcbg.setImgData(StringUtil.getPathsByAnnix(StringUtil.getImgOrFileAnnix(info.getExamineFiles(), true)));
            //特殊检查报告
            ffv_tsjcbg.setAnnexlist(StringUtil.getImgOrFileAnnix(info.getSpecialExamineFiles(), false));
            ffv_tsjcbg.setImgData(StringUtil.getPathsByAnnix(StringUtil.getImgOrFileAnnix(info.getSpecialExamineFiles(), true)));
            //历次维修资料
            ffv_lcwxzl.setAnnexlist(StringUtil.getImgOrFileAnnix(info.getMaintainFiles(), false));
            ffv_lcwxzl.setImgData(StringUtil.getPathsByAnnix(StringUtil.getImgOrFileAnnix(info.getMaintainFiles(), true)));
        } else {
            //设计图纸
            ffv_sjtz.setAnnexlist(StringUtil.getFileAnnixByFileBean(info.getDesignDrawingFileList()));
            ffv_sjtz.setImgData(StringUtil.getImgAnnix(info.getDesignDrawingFile()));
            //设计文件
            ffv_sjwj.setAnnexlist(StringUtil.getFileAnnixByFileBean(info.getDesignFileList()));
            ffv_sjwj.setImgData(StringUtil.getImgAnnix(info.getDesignFile()));
            //施工文件
            ffv_sgwj.setAnnexlist(StringUtil.getFileAnnixByFileBean(info.getConstructionFileList()));
            ffv_sgwj.setImgData(StringUtil.getImgAnnix(info.getConstructionFile()));
            //竣工图纸
            ffv_jgtz.setAnnexlist(StringUtil.getFileAnnixByFileBean(info.getCompletedFileList()));
            ffv_jgtz.setImgData(StringUtil.getImgAnnix(info.getCompletedFile()));
            //验收文件
            ffv_yswj.setAnnexlist(StringUtil.getFileAnnixByFileBean(info.getCheckFileList()));
            ffv_yswj.setImgData(StringUtil.getImgAnnix(info.getCheckFile()));
            //行政文件
            ffv_xzwj.setAnnexlist(StringUtil.getFileAnnixByFileBean(info.getAdministrativeFileList()));
            ffv_xzwj.setImgData(StringUtil.getImgAnnix(info.getAdministrativeFile()));
            //定期检查报告
            ffv_dqjcbg.setAnnexlist(StringUtil.getFileAnnixByFileBean(info.getExamineFileList()));
            ffv_dqjcbg.setImgData(StringUtil.getImgAnnix(info.getExamineFile()));
            //特殊检查报告
            ffv_tsjcbg.setAnnexlist(StringUtil.getFileAnnixByFileBean(info.getSpecialExamineFileList()));
            ffv_tsjcbg.setImgData(StringUtil.getImgAnnix(info.getSpecialExamineFile()));
            //历次维修资料
            ffv_lcwxzl.setAnnexlist(StringUtil.getFileAnnixByFileBean(info.getMaintainFileList()));
            ffv_lcwxzl.setImgData(StringUtil.getImgAnnix(info.getMaintainFile()));
        }
        //档案号
        fev_dah.setValue(StringUtil.strEmptyBackLine(info.getRecord(), isEdit), false);
        //存档号
        fev_cda.setValue(StringUtil.strEmptyBackLine(info.getSaveRecord(), isEdit), false);
        fsv_jdny.setValue(StringUtil.strEmptyBackLine(info.getRecordTime(), isEdit), false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fsv_jdny:
                // Only the month picker is routed here; other ids fall through the switch and do
                // nothing.
                selectTimeShow(true, false, false, null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                // The picked time is stored as a year-month string, so month 3 is
                                // shown as 03 and the day is dropped.
                                fsv_jdny.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM"));
                            }
                        });
                break;
        }
    }

    /**
     * Fills the caller's map from the live views and returns the same map. Each singular key gets
     * the view's getNoUploadAnnexs result, and each plural "Files" key is overwritten with an
     * empty string; the last three keys carry the text typed into the archive fields.
     */
    public Map getRequestMap(Map map) {
        map.put("designDrawingFile", ffv_sjtz.getNoUploadAnnexs());
        map.put("designDrawingFiles", "");
        map.put("designFile", ffv_sjwj.getNoUploadAnnexs());
        map.put("designFiles", "");
        map.put("constructionFile", ffv_sgwj.getNoUploadAnnexs());
        map.put("constructionFiles", "");
        map.put("completedFile", ffv_jgtz.getNoUploadAnnexs());
        map.put("completedFiles", "");
        map.put("checkFile", ffv_yswj.getNoUploadAnnexs());
        map.put("checkFiles", "");
        map.put("administrativeFile", ffv_xzwj.getNoUploadAnnexs());
        map.put("administrativeFiles", "");
        map.put("examineFile", ffv_dqjcbg.getNoUploadAnnexs());
        map.put("examineFiles", "");
        map.put("specialExamineFile", ffv_tsjcbg.getNoUploadAnnexs());
        map.put("specialExamineFiles", "");
        map.put("maintainFile", ffv_lcwxzl.getNoUploadAnnexs());
        map.put("maintainFiles", "");
        map.put("record", fev_dah.getValue());
        map.put("saveRecord", fev_cda.getValue());
        map.put("recordTime", fsv_jdny.getValue());
        return map;
    }

    /**
     * Uses the same keys as getRequestMap, but reads every value from the record held in info
     * rather than from the views, so anything changed in the form is not included; it needs info
     * to be set.
     */
    public Map getRequestLocateMap(Map map) {
        map.put("designDrawingFile", info.getDesignDrawingFile());
        map.put("designDrawingFiles", "");
        map.put("designFile", info.getDesignFile());
        map.put("designFiles", "");
        map.put("constructionFile", info.getConstructionFile());
        map.put("constructionFiles", "");
        map.put("completedFile", info.getCompletedFile());
        map.put("completedFiles", "");
        map.put("checkFile", info.getCheckFile());
        map.put("checkFiles", "");
        map.put("administrativeFile", info.getAdministrativeFile());
        map.put("administrativeFiles", "");
        map.put("examineFile", info.getExamineFile());
        map.put("examineFiles", "");
        map.put("specialExamineFile", info.getSpecialExamineFile());
        map.put("specialExamineFiles", "");
        map.put("maintainFile", info.getMaintainFile());
        map.put("maintainFiles", "");
        map.put("record", info.getRecord());
        map.put("saveRecord", info.getSaveRecord());
        map.put("recordTime", info.getRecordTime());
        return map;
    }

    /**
     * Writes into the given record instead of a map: each category gets both its getNoUploadAnnexs
     * and its getAllAnnexs result, so unlike getRequestMap the plural fields are not blanked.
     */
    public void getRequestInfo(BridgeMonitorInfo requestInfo) {
        requestInfo.setDesignDrawingFile(ffv_sjtz.getNoUploadAnnexs());
        requestInfo.setDesignDrawingFiles(ffv_sjtz.getAllAnnexs());
        requestInfo.setDesignFile(ffv_sjwj.getNoUploadAnnexs());
        requestInfo.setDesignFiles(ffv_sjwj.getAllAnnexs());
        requestInfo.setConstructionFile(ffv_sgwj.getNoUploadAnnexs());
        requestInfo.setConstructionFiles(ffv_sgwj.getAllAnnexs());
        requestInfo.setCompletedFile(ffv_jgtz.getNoUploadAnnexs());
        requestInfo.setCompletedFiles(ffv_jgtz.getAllAnnexs());
        requestInfo.setCheckFile(ffv_yswj.getNoUploadAnnexs());
        requestInfo.setCheckFiles(ffv_yswj.getAllAnnexs());
        requestInfo.setAdministrativeFile(ffv_xzwj.getNoUploadAnnexs());
        requestInfo.setAdministrativeFiles(ffv_xzwj.getAllAnnexs());
        requestInfo.setExamineFile(ffv_dqjcbg.getNoUploadAnnexs());
        requestInfo.setExamineFiles(ffv_dqjcbg.getAllAnnexs());
        requestInfo.setSpecialExamineFile(ffv_tsjcbg.getNoUploadAnnexs());
        requestInfo.setSpecialExamineFiles(ffv_tsjcbg.getAllAnnexs());
        requestInfo.setMaintainFile(ffv_lcwxzl.getNoUploadAnnexs());
        requestInfo.setMaintainFiles(ffv_lcwxzl.getAllAnnexs());
        requestInfo.setRecord(fev_dah.getValue());
        requestInfo.setSaveRecord(fev_cda.getValue());
        requestInfo.setRecordTime(fsv_jdny.getValue());
    }

    /**
     * Builds a new map on each call with only the nine plural keys, each mapped to that view's
     * getAnnexs list; the archive text fields are not part of it.
     */
    public Map<String, List<AnnexUpdateInfo>> getRequestFileMap() {
        Map<String, List<AnnexUpdateInfo>> map = new HashMap<>();
        //设计图纸
        map.put("designDrawingFiles", ffv_sjtz.getAnnexs());
        //设计文件
        map.put("designFiles", ffv_sjwj.getAnnexs());
        //施工文件
        map.put("constructionFiles", ffv_sgwj.getAnnexs());
        //竣工图纸
        map.put("completedFiles", ffv_jgtz.getAnnexs());
        //验收文件
        map.put("checkFiles", ffv_yswj.getAnnexs());
        //行政文件
        map.put("administrativeFiles", ffv_xzwj.getAnnexs());
        //定期检查报告
        map.put("examineFiles", ffv_dqjcbg.getAnnexs());
        //特殊检查报告
        map.put("specialExamineFiles", ffv_tsjcbg.getAnnexs());
        //历次维修资料
        map.put("maintainFiles", ffv_lcwxzl.getAnnexs());
        return map;
    }

    /**
     * Uploads the files picked in one category view and writes the server result back into that
     * view. type selects both the server-side category and, in the success switch, the view to
     * update; a type outside 1 to 9 is still sent but updates no view. The call uses info.getId(),
     * so info must be set before any upload.
     */
    private void uploadFile(final int type, final List<AnnexUpdateInfo> annexs, final boolean fileOrImg) {
        // The loading dialog is dismissed in both the success and the error callback, so neither
        // path leaves it showing.
        showLoadingDialog(CommonUtils.getResString(R.string.uploading_file) + "...");
        // The class's simple name is passed as the first argument to the request call, together
        // with the record id, the type number and the picked files.
        POIServiceManage.uploadingBridgeMonitorFile(getClass().getSimpleName(), info.getId(), type, annexs, new HttpResultSubscriber<HttpResult<List<FileBean>>>() {
            @Override
            public void onSucceed(HttpResult<List<FileBean>> response) {
                dismissDialog();

                switch (type) {
                    case 1:
                        // annexs is the same list the view reported at pick time, passed back
                        // together with the returned FileBean list so the view can match its local
                        // entries to the uploaded results.
                        ffv_sjtz.updateFileByUpRelsult(fileOrImg, annexs, response.getData());
                        break;
                    case 2:
                        ffv_sjwj.updateFileByUpRelsult(fileOrImg, annexs, response.getData());
                        break;
                    case 3:
                        ffv_sgwj.updateFileByUpRelsult(fileOrImg, annexs, response.getData());
                        break;
                    case 4:
                        ffv_jgtz.updateFileByUpRelsult(fileOrImg, annexs, response.getData());
                        break;
                    case 5:
                        ffv_yswj.updateFileByUpRelsult(fileOrImg, annexs, response.getData());
                        break;
                    case 6:
                        ffv_xzwj.updateFileByUpRelsult(fileOrImg, annexs, response.getData());
                        break;
                    case 7:
                        ffv_dqjcbg.updateFileByUpRelsult(fileOrImg, annexs, response.getData());
                        break;
                    case 8:
                        ffv_tsjcbg.updateFileByUpRelsult(fileOrImg, annexs, response.getData());
                        break;
                    case 9:
                        ffv_lcwxzl.updateFileByUpRelsult(fileOrImg, annexs, response.getData());
                        break;
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                // The base error handling runs first, then the dialog is closed and a toast shows
                // the failure message from the throwable.
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, "文件上传失败 " + responeThrowable.message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to all nine views, which makes the distinct request codes set in
        // editUi the only thing that tells the views apart.
        super.onActivityResult(requestCode, resultCode, data);
        ffv_sjtz.onActivityResult(requestCode, resultCode, data);
        ffv_sjwj.onActivityResult(requestCode, resultCode, data);
        ffv_sgwj.onActivityResult(requestCode, resultCode, data);
        ffv_jgtz.onActivityResult(requestCode, resultCode, data);
        ffv_yswj.onActivityResult(requestCode, resultCode, data);
        ffv_xzwj.onActivityResult(requestCode, resultCode, data);
        ffv_dqjcbg.onActivityResult(requestCode, resultCode, data);
        ffv_tsjcbg.onActivityResult(requestCode, resultCode, data);
        ffv_lcwxzl.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true as soon as any of the twelve views reports a change, checking the nine file
     * views first, then the two text fields and the month picker; the || chain stops at the first
     * true.
     */
    public boolean isBack() {
        return ffv_sjtz.isModify() || ffv_sjwj.isModify() || ffv_sgwj.isModify() ||
                ffv_jgtz.isModify() || ffv_yswj.isModify() || ffv_xzwj.isModify() ||
                ffv_dqjcbg.isModify() || ffv_tsjcbg.isModify() || ffv_lcwxzl.isModify() ||
                fev_dah.isModify() || fev_cda.isModify() || fsv_jdny.isModify();
    }
}
