/*
 * Shows and edits a bridge monitor's facade and deck photos, the person and packing fields, and up
 * to three VR entries, then hands the edited values back to the host. State comes from a
 * BridgeMonitorInfo given to the constructor or, after the framework re-creates the fragment, read
 * from the arguments in onCreate. At that point the VR list is also snapshotted as JSON, so isBack
 * can tell whether anything changed. The host calls isFull before submitting, then picks among
 * getRequestMap, getRequestVr, getRequestLocateMap, getRequestInfo and the file-map methods. Most
 * of these read the views, so the view must already be built.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.bridgeMonitor.BridgeMonitorVrAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.bridgeMonitor.BridgeImageBean;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;
import com.pelvetec.lz.model.bridgeMonitor.BridgeVRInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgePhotoFragment extends BaseFragment implements OnNoDoubleClickLisetener, BridgeMonitorVrAdapter.OnItemListener {
    /**
     * True for the editable form. It decides whether the VR add button and the blank starter row
     * appear and whether the inputs accept changes.
     */
    private boolean isEdit;
    private PhotoUploadNewView puv_zmz;
    private PhotoUploadNewView puv_lmz;
    private FormEditextView fev_zgfzr;
    private FormEditextView fev_tkr;
    private FormEditextView fev_tkrq;
    private RecyclerView rvVr;
    private TextView tvVrAdd;
    /**
     * Taken from info's VR entities and handed to the adapter. Every add or delete here is
     * followed by updateAll with this list.
     */
    private List<BridgeVRInfo> vrInfos = new ArrayList<>();
    /**
     * JSON of the VR list as first loaded, with photo lists already filled in. isBack compares the
     * current JSON with it.
     */
    private String modifyDefaultVrInfos = "";
    private BridgeMonitorVrAdapter vrAdapter;
    private BridgeMonitorInfo info;

    public BridgePhotoFragment() {
    }

    /**
     * Each VR entry's image string is parsed into its photo list before the JSON snapshot is
     * taken, so the snapshot matches what the adapter shows. In edit mode an empty list gets one
     * blank entry bound to the monitor id. That entry is part of the snapshot, so it does not
     * count as a change. info and isEdit are also stored as arguments for re-creation.
     */
    public BridgePhotoFragment(BridgeMonitorInfo info, boolean isEdit) {
        this.info = info;
        vrInfos = info.getRoadBridgeImageVrEntity();
        if (isEdit && vrInfos.isEmpty()) {
            vrInfos.add(new BridgeVRInfo(info.getId()));
        }
        for (BridgeVRInfo vrInfo : vrInfos) {
            vrInfo.setPhotoList(StringUtil.getImgsByStr(vrInfo.getImageVr()));
        }
        modifyDefaultVrInfos = GsonUtil.GsonString(vrInfos);
        this.isEdit = isEdit;
        Bundle arguments = new Bundle();
        arguments.putParcelable("info", info);
        arguments.putBoolean("isEdit", isEdit);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments,
        // and builds its VR list from them as the constructor does.
        if (info == null && getArguments() != null) {
            info = getArguments().getParcelable("info");
            isEdit = getArguments().getBoolean("isEdit");
            vrInfos = info.getRoadBridgeImageVrEntity();
            if (isEdit && vrInfos.isEmpty()) {
                vrInfos.add(new BridgeVRInfo(info.getId()));
            }
            for (BridgeVRInfo vrInfo : vrInfos) {
                vrInfo.setPhotoList(StringUtil.getImgsByStr(vrInfo.getImageVr()));
            }
            modifyDefaultVrInfos = GsonUtil.GsonString(vrInfos);
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_bridge_monitor_photo;
    }

    @Override
    public void initFindView() {
        puv_lmz = findView(R.id.puv_lmz);
        puv_zmz = findView(R.id.puv_zmz);
        fev_zgfzr = findView(R.id.fev_zgfzr);
        fev_tkr = findView(R.id.fev_tkr);
        fev_tkrq = findView(R.id.fev_tkrq);
        rvVr = findView(R.id.rv_vr);
        tvVrAdd = findView(R.id.tv_vr_add);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        initRecycler();
    }

    /**
     * The packing person and date fields are prefilled with the cached display name and today's
     * date in yyyy-MM-dd form. Each photo picker holds at most 8 pictures.
     */
    private void initView() {
        showVrAdd();
        tvVrAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        fev_tkr.setEnter(false, isEdit);
        fev_tkrq.setEnter(false, isEdit);
        fev_tkr.setValue(DemoCache.getDisplayName(), false);
        fev_tkrq.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"), false);
        puv_lmz.setMax(8);
        puv_zmz.setMax(8);
        editUi();
    }

    private void initRecycler() {
        vrAdapter = new BridgeMonitorVrAdapter(instance, R.layout.road_recycle_item_bridge_monitor_vr, vrInfos);
        vrAdapter.setEdit(isEdit);
        rvVr.setAdapter(vrAdapter);
        vrAdapter.setOnItemListener(this);
    }

    /**
     * In read-only mode the two photo pickers and fev_zgfzr are locked. When info carries an image
     * entity and isLocate is true, the photos come from info's stored file lists, the ones
     * getRequestInfo fills. Otherwise they come from parsing the entity's picture strings.
     */
    protected void editUi() {
        if (!isEdit) {
            puv_lmz.isEdit(false, false);
            puv_zmz.isEdit(false, false);
            fev_zgfzr.setEnter(false, false);
        }
        if (info != null && info.getRoadBridgeImageEntity() != null) {
            if (info.isLocate()) {
                puv_lmz.setData(info.getFacadePictureFiles());
                puv_zmz.setData(info.getDeckPictureFiles());
            } else {
                puv_lmz.setData(StringUtil.getImgsByStr(info.getRoadBridgeImageEntity().getFacadePicture()));
                puv_zmz.setData(StringUtil.getImgsByStr(info.getRoadBridgeImageEntity().getDeckPicture()));
            }
            fev_zgfzr.setValue(StringUtil.strEmptyBackLine(info.getRoadBridgeImageEntity().getPrincipalPerson(), isEdit), false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_vr_add:
                // New VR entries go to the top of the list. Without info they carry no monitor id.
                vrInfos.add(0, info == null ? new BridgeVRInfo() : new BridgeVRInfo(info.getId()));
                vrAdapter.updateAll(vrInfos);
                showVrAdd();
                break;

        }
    }

    /**
     * Shown only in edit mode and while fewer than 3 VR entries exist. For example, at 2 entries
     * the button shows, and after the third add it hides.
     */
    private void showVrAdd() {
        if (isEdit && vrInfos.size() < 3) {
            tvVrAdd.setVisibility(View.VISIBLE);
        } else {
            tvVrAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new image bean instead of editing the stored one. An existing entity supplies its
     * monitor id and id; when there is none, only info's id is used as the monitor id. Paths from
     * puv_lmz become the facade picture and paths from puv_zmz the deck picture.
     */
    public Map getRequestMap(Map map) {
        BridgeImageBean imageBean = new BridgeImageBean();
        if (info.getRoadBridgeImageEntity() != null) {
            imageBean.setMonitorId(info.getRoadBridgeImageEntity().getMonitorId());
            imageBean.setId(info.getRoadBridgeImageEntity().getId());
        } else {
            imageBean.setMonitorId(info.getId());
        }
        imageBean.setFacadePicture(StringUtil.getDefaultImgs(puv_lmz.getPohotoPathList()));
        imageBean.setDeckPicture(StringUtil.getDefaultImgs(puv_zmz.getPohotoPathList()));
        imageBean.setPrincipalPerson(fev_zgfzr.getValue());
        imageBean.setPackingPerson(fev_tkr.getValue());
        imageBean.setPackingTime(fev_tkrq.getValue());
        map.put("roadBridgeImageEntity", imageBean);
        return map;
    }

    /**
     * Keeps only entries with a URL or at least one photo. For example, of [url only, photos only,
     * neither] the first two are returned. The kept entries are the same objects as in the
     * fragment's list.
     */
    public List<BridgeVRInfo> getRequestVr() {
        List<BridgeVRInfo> vrInfos = new ArrayList<>();
        for (BridgeVRInfo vrInfo : this.vrInfos) {
            if (!(TextUtils.isEmpty(vrInfo.getImageVrUrl()) && vrInfo.getPhotoList().isEmpty())) {
                vrInfos.add(vrInfo);
            }
        }
        return vrInfos;
    }

    /**
     * Reuses the image entity stored on info. Only the packing person and time are overwritten
     * from the views.
     */
    public Map getRequestLocateMap(Map map) {
        BridgeImageBean imageBean = info.getRoadBridgeImageEntity();
        imageBean.setPackingPerson(fev_tkr.getValue());
        imageBean.setPackingTime(fev_tkrq.getValue());
        map.put("roadBridgeImageEntity", imageBean);
        return map;
    }

    /**
     * Fills the passed info, not this.info, with the same bean getRequestMap builds plus the raw
     * photo path lists. Kept VR entries are changed in place: imageVr is rebuilt from the photo
     * list and the base64 field is cleared.
     */
    public void getRequestInfo(BridgeMonitorInfo info) {
        BridgeImageBean imageBean = new BridgeImageBean();
        if (this.info.getRoadBridgeImageEntity() != null) {
            imageBean.setMonitorId(this.info.getRoadBridgeImageEntity().getMonitorId());
            imageBean.setId(this.info.getRoadBridgeImageEntity().getId());
        } else {
            imageBean.setMonitorId(this.info.getId());
        }
        imageBean.setFacadePicture(StringUtil.getDefaultImgs(puv_lmz.getPohotoPathList()));
        imageBean.setDeckPicture(StringUtil.getDefaultImgs(puv_zmz.getPohotoPathList()));
        imageBean.setPrincipalPerson(fev_zgfzr.getValue());
        imageBean.setPackingPerson(fev_tkr.getValue());
        imageBean.setPackingTime(fev_tkrq.getValue());
        info.setRoadBridgeImageEntity(imageBean);
        info.setFacadePictureFiles(puv_lmz.getPohotoPathList());
        info.setDeckPictureFiles(puv_zmz.getPohotoPathList());
        List<BridgeVRInfo> vrInfos = new ArrayList<>();
        for (BridgeVRInfo vrInfo : this.vrInfos) {
            if (!(vrInfo.getPhotoList().isEmpty() && TextUtils.isEmpty(vrInfo.getImageVrUrl()))) {
                vrInfo.setImageVr(StringUtil.getAllImgs(vrInfo.getPhotoList()));
                vrInfo.setImageVrBaese64(null);
                vrInfos.add(vrInfo);
            }
        }
        info.setRoadBridgeImageVrEntity(vrInfos);
    }

    /**
     * Puts each picker's annex list under facadePictureFiles and deckPictureFiles.
     */
    public Map<String, List<AnnexUpdateInfo>> getRequestFileMap() {
        Map<String, List<AnnexUpdateInfo>> fileMap = new HashMap<>();
        fileMap.put("facadePictureFiles", puv_lmz.getImgAnnexs());
        fileMap.put("deckPictureFiles", puv_zmz.getImgAnnexs());
        return fileMap;
    }

    /**
     * Puts empty strings under the same two keys that getRequestFileMap fills with annex lists.
     */
    public Map getRequestEmptyMap(Map map) {
        map.put("facadePictureFiles", "");
        map.put("deckPictureFiles", "");
        return map;
    }

    /**
     * Fails with an error toast on the first VR entry that has a URL but neither photos nor an
     * imageVr string. Entries without a URL pass, so a blank row never blocks submission.
     */
    public boolean isFull() {
        for (BridgeVRInfo vrInfo : vrInfos) {
            if (!TextUtils.isEmpty(vrInfo.getImageVrUrl()) && vrInfo.getPhotoList().isEmpty()
                    && TextUtils.isEmpty(vrInfo.getImageVr())) {
                ToastUtil.showError(instance, "VR内容的图片未添加");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDelete(View v, int position, BridgeVRInfo bean) {
        vrInfos.remove(position);
        vrAdapter.updateAll(vrInfos);
        showVrAdd();
    }

    /**
     * True when any field or picker reports a change, or the VR list's JSON differs from the
     * snapshot. Adding and then deleting the same blank row restores the original JSON, so that
     * counts as unchanged.
     */
    public boolean isBack() {
        return fev_zgfzr.isModify() || fev_tkr.isModify() || fev_tkrq.isModify()
                || puv_lmz.isModify() || puv_zmz.isModify() || !GsonUtil.GsonString(vrInfos).equals(modifyDefaultVrInfos);
    }
}
