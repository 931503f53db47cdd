/*
 * Shows the bridge project-plan form and turns it into request data for the hosting activity. The
 * constructor stores both records and isEdit in the arguments, so onCreate can restore them after
 * re-creation. When a reserve record is present, editUi fills every field from it, and if isEdit
 * is false it locks the inputs first. The host reads the form only through getRequestImgs,
 * getDefaultImgs and getRequestMap, which depend on the views having been found. getRequestMap
 * maps empty fields to null, scales the two cost fields by 10000 and adds the record keys.
 */
package com.pelvetec.lz.main.activity.projectManage.bridgeBasis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeBasisInfo;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeReserveInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeBaisMoveFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    public static final int requestCode = 201;//需要返回的code
    public static final int resultCode = 202;//需要返回的code
    private FormEditextView fevSbjgxs;//桥梁上部结构类型	superstructureType
    private FormDepictView fdvContent;//病害内容	disease
    private PhotoUploadView puvImg;//图片	picture
    private FormEditextView fevXmsjfa;//项目设计方案	projectPlan
    private FormEditextView fevSgsjdw;//施工设计单位	buildDesignUnit
    private FormSelectView fsvFaspsj;//发审批时间	approverTime
    private FormEditextView fevSpwh;//审批文号	approverMark
    private FormSelectView fsvJsxz;//建设性质	buildNature
    private FormEditextView fevZzj;//总造价	totalCost
    private FormEditextView fevJaf;//经安费	takeFee
    private BridgeBasisInfo bridgeInfo;//基础信息进入填写项目计划
    private BridgeReserveInfo bridgeReserveInfo;//储备库编辑进入编辑项目计划
    /**
     * When false, a filled form becomes read-only; it has no effect when bridgeReserveInfo is
     * null, because editUi returns before checking it.
     */
    boolean isEdit;
    /**
     * Empty constructor for framework re-creation. onCreate then takes both info objects and
     * isEdit back from the arguments the other constructor set.
     */
    public BridgeBaisMoveFragment() {
    }

    /**
     * The fields are set directly and also copied into the arguments; setArguments runs here in
     * the constructor, before the fragment is attached.
     */
    public BridgeBaisMoveFragment(BridgeBasisInfo bridgeInfo, BridgeReserveInfo bridgeReserveInfo,boolean isEdit) {
        this.bridgeInfo = bridgeInfo;
        this.bridgeReserveInfo = bridgeReserveInfo;
        this.isEdit=isEdit;
        Bundle arguments = new Bundle();
        arguments.putParcelable("bridgeInfo", bridgeInfo);
        arguments.putParcelable("bridgeReserveInfo", bridgeReserveInfo);
        arguments.putBoolean("isEdit", isEdit);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            // Overwrites the constructor values with the parcelled ones; for a fresh fragment
            // these are the same records, and a missing key reads back as null or false.
            bridgeInfo = getArguments().getParcelable("bridgeInfo");
            bridgeReserveInfo = getArguments().getParcelable("bridgeReserveInfo");
            isEdit = getArguments().getBoolean("isEdit");
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_bridge_basis_move;
    }

    @Override
    public void initFindView() {
        fevSbjgxs = findView(R.id.fev_sbjgxs);
        fdvContent = findView(R.id.fdv_content);
        puvImg = findView(R.id.puv_img);
        fevXmsjfa = findView(R.id.fev_xmsjfa);
        fevSgsjdw = findView(R.id.fev_sgsjdw);
        fsvFaspsj = findView(R.id.fsv_faspsj);
        fevSpwh = findView(R.id.fev_spwh);
        fsvJsxz = findView(R.id.fsv_jsxz);
        fevZzj = findView(R.id.fev_zzj);
        fevJaf = findView(R.id.fev_jaf);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // These two labels are the only choices the buildNature selector offers, and the chosen
        // label is sent unchanged as buildNature.
        fsvJsxz.setDataList(new String[]{"拆除重建", "维修加固"});
        // The date picker is wired before editUi runs, so the read-only branch can remove it again
        // with setOnClickListener(null).
        fsvFaspsj.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    private void editUi() {
        if (bridgeReserveInfo==null){
            return;
        }
        // Inputs are locked before the values are set, and the photo view loses its add action, so
        // a read-only form shows the record without letting any field change.
        if (!isEdit){
            fsvFaspsj.setOnClickListener(null);
            fevSbjgxs.setEnter(false,false);
            fdvContent.setEnter(false);
            fevXmsjfa.setEnter(false,false);
            fevSgsjdw.setEnter(false,false);
            fsvFaspsj.isSelect(false,false);
            fevSpwh.setEnter(false,false);
            fsvJsxz.isSelect(false,false);
            fevZzj.setEnter(false,false);
            fevJaf.setEnter(false,false);
            puvImg.isAdd(false);
        }
        //桥梁上部结构类型	superstructureType
        fevSbjgxs.setValue(StringUtil.strEmptyBackLine(bridgeReserveInfo.getSuperstructureType(),isEdit));
        //病害内容	disease
        fdvContent.setValue(StringUtil.strEmptyBackLine(bridgeReserveInfo.getDisease(),isEdit));
        //项目设计方案	projectPlan
        fevXmsjfa.setValue(StringUtil.strEmptyBackLine(bridgeReserveInfo.getProjectPlan(),isEdit));
        //施工设计单位	buildDesignUnit
        fevSgsjdw.setValue(StringUtil.strEmptyBackLine(bridgeReserveInfo.getBuildDesignUnit(),isEdit));
        //发审批时间	approverTime
        fsvFaspsj.setValue(StringUtil.strEmptyBackLine(bridgeReserveInfo.getApproverTime(),isEdit));
        //审批文号	approverMark
        fevSpwh.setValue(StringUtil.strEmptyBackLine(bridgeReserveInfo.getApproverMark(),isEdit));
        //建设性质	buildNature
        fsvJsxz.setValue(StringUtil.strEmptyBackLine(bridgeReserveInfo.getBuildNature(),isEdit));
        //总造价	totalCost
        fevZzj.setValue(StringUtil.yToWStr(bridgeReserveInfo.getTotalCost(),isEdit));
        //经安费	takeFee
        fevJaf.setValue(StringUtil.yToWStr(bridgeReserveInfo.getTakeFee(),isEdit));

        // picture holds paths joined by ";". For "a.jpg;b.jpg" the view gets two entries, and a
        // trailing ";" adds no empty entry because String.split drops trailing empty strings. An
        // empty or null picture leaves the photo view untouched.
        if (!TextUtils.isEmpty(bridgeReserveInfo.getPicture())) {
            List<String> paths = new ArrayList<>();
            String[] files = bridgeReserveInfo.getPicture().split(";");
            for (String path :
                    files) {
                paths.add(path);
            }
            puvImg.setData(paths);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fsv_faspsj://发审批时间
                // The picked day is written back as yyyy-MM-dd text, which getRequestMap then
                // sends unchanged as approverTime.
                selectTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long timeInMillis) {
                        fsvFaspsj.setValue(DateTimeUtil.longToString(timeInMillis, "yyyy-MM-dd"));
                    }
                });
                break;
        }
    }

    /**
     * 获取上传图片
     */
    public List<AnnexUpdateInfo> getRequestImgs(){
        // Both getters read the same photo path list; StringUtil turns it into upload entries here
        // and into a default-image string below. The activity sends that string as urls only when
        // editing.
        return StringUtil.getRequestImgs(puvImg.getPohotoPathList());
    }

    /**
     * 获取默认图片
     */
    public String getDefaultImgs(){
        return StringUtil.getDefaultImgs(puvImg.getPohotoPathList());
    }

    /**
     * 获取接口请求的Map
     */
    public Map getRequestMap(){
        // Empty inputs are sent as null rather than "". totalCost and takeFee are multiplied by
        // 10000 and sent as plain decimal text; for example, "12.5" becomes "125000.0". Large
        // values are never sent in exponent form. Non-numeric text is sent as null.
        Map map=new HashMap();
//桥梁上部结构类型	superstructureType
        map.put("superstructureType",TextUtils.isEmpty(fevSbjgxs.getValue())?null:fevSbjgxs.getValue());
//病害内容	disease
        map.put("disease",TextUtils.isEmpty(fdvContent.getValue())?null:fdvContent.getValue());
//项目设计方案	projectPlan
        map.put("projectPlan",TextUtils.isEmpty(fevXmsjfa.getValue())?null:fevXmsjfa.getValue());
//施工设计单位	buildDesignUnit
        map.put("buildDesignUnit",TextUtils.isEmpty(fevSgsjdw.getValue())?null:fevSgsjdw.getValue());
//发审批时间	approverTime
        map.put("approverTime",TextUtils.isEmpty(fsvFaspsj.getValue())?null:fsvFaspsj.getValue());
//审批文号	approverMark
        map.put("approverMark",TextUtils.isEmpty(fevSpwh.getValue())?null:fevSpwh.getValue());
//建设性质	buildNature
        map.put("buildNature",TextUtils.isEmpty(fsvJsxz.getValue())?null:fsvJsxz.getValue());
//总造价	totalCost
        map.put("totalCost",toWanAmount(fevZzj.getValue()));
//经安费	takeFee
        map.put("takeFee",toWanAmount(fevJaf.getValue()));
        // Record keys come from the reserve record first, otherwise from the basis record; with
        // neither record, the map holds only the form fields.
        if (bridgeReserveInfo != null) {
            map.put("id", bridgeReserveInfo.getId());
            map.put("areaid",bridgeReserveInfo.getAreaid());
            map.put("roadType",bridgeReserveInfo.getRoadType());
        } else if (bridgeInfo != null) {
            map.put("bridgeId", bridgeInfo.getId());
            map.put("areaid",bridgeInfo.getAreaid());
            map.put("roadType",bridgeInfo.getRoadType());
        }
        // The returned map is raw and mutable, and the activity adds its own keys to this same
        // object before sending it.
        return map;
    }

    private static String toWanAmount(String value) {
        // Only null or "" return here; whitespace such as "  " passes this check, trims to "" and
        // fails parsing below, so it also ends as null.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // The input is trimmed first, so " 3 " yields "30000"; a minus sign is kept, so "-1"
            // yields "-10000".
            return new BigDecimal(value.trim()).multiply(BigDecimal.valueOf(10000)).toPlainString();
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
