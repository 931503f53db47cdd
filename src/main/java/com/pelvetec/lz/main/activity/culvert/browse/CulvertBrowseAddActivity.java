/*
 * Form screen that creates a culvert record, or edits one when a CulvertInfoBean arrives through
 * start. init reads that extra, and initView asks AreaSelectPopUtil to load the user's area. Its
 * completion callback, editUi, either starts location (create) or copies the record into the
 * fields (edit). Road-line and location pickers report back through onActivityResult, which also
 * fills pileScore for range-checking the pile on focus loss and on submit. Submit runs isComplete,
 * then requestEdit posts the field map and photos through BTCServiceManage and returns resultCode
 * to the caller on success.
 */
package com.pelvetec.lz.main.activity.culvert.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageActivity;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.activity.notebook.NotebookActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.culvert.CulvertInfoBean;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CulvertBrowseAddActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {

    /**
     * start launches with requestCode. A successful submit sets resultCode, so the caller can
     * match both values.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;
    private Toolbar toolbar;
    private TextView toolbarTitle, toolbarBook;
    private FormSelectView fsv_area, fsv_line_code, fsv_line, fsv_locate;
    private FormEditextView fev_main_unit, fev_type, fev_lenght, fev_width, fev_height, fev_jkxs, fev_ckxs;
    private FormPileView fpv_pile;
    private FormDepictView fdv_remark;
    private PhotoUploadNewView puv_img;
    private Button btnSubmit, btnCancel;
    /**
     * Built eagerly but only started by startLocation, which runs in create mode only.
     */
    private AMapLocation aMapLocationClient = AMapLocation.Builder();
    /**
     * Sent as mapAxis. It is set by a location fix, by the location picker, or from the edited
     * record, and it stays null if none of these happen.
     */
    private String latLng;
    /**
     * Set from the road picker result; the line supplies the name, the code and the pile range.
     */
    private PatrolRoadLine nearRoadLine;
    private PatrolRoad nearRoad;

    private AreaSelectPopUtil townPopUtil;
    /**
     * Sent as areaid and stays 0 until the area init callback, the area popup or the edited record
     * sets it.
     */
    private int areaid;
    /**
     * A null value means create mode; non-null means edit mode, and its id is sent with the
     * request.
     */
    private CulvertInfoBean info;

    public static void start(Activity context, CulvertInfoBean info) {
        Intent intent = new Intent(context, CulvertBrowseAddActivity.class);
        intent.putExtra("info", info);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_culvert_browse_add;
    }

    @Override
    public void initFindView() {

        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarBook = findView(R.id.toolbar_more);

        fev_main_unit = findView(R.id.fev_main_unit);
        fsv_line_code = findView(R.id.fsv_line_code);
        fsv_line = findView(R.id.fsv_line);
        fpv_pile = findView(R.id.fpv_pile);
        fsv_area = findView(R.id.fsv_area);
        fsv_locate = findView(R.id.fsv_locate);
        fev_type = findView(R.id.fev_type);
        fev_lenght = findView(R.id.fev_lenght);
        fev_width = findView(R.id.fev_width);
        fev_height = findView(R.id.fev_height);
        fev_jkxs = findView(R.id.fev_jkxs);
        fev_ckxs = findView(R.id.fev_ckxs);

        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
        fdv_remark = findView(R.id.fdv_remark);
        puv_img = findView(R.id.puv_img);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Absent when launched for a new record, which keeps the screen in create mode.
        info = getIntent().getParcelableExtra("info");
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "添加涵洞一览表");
        toolbarBook.setText("记事本");
        // The notebook entry is hidden, although its click listener is still attached below.
        toolbarBook.setVisibility(View.GONE);
        // The line name is not picked on its own; onActivityResult fills it together with the line
        // code.
        fsv_line.isSelect(false);
        // Area loading runs asynchronously, and its completion callback fills the form, so field
        // values appear only after it finishes.
        initProvinceArea();
        fpv_pile.setOnFoucsChangeListener(focusListener);
        toolbarBook.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_line_code.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_locate.setOnClickListener(new NoDoubleClickLisetener(this));
        // For these user kinds the area cannot be chosen; editUi fixes it to the loaded area
        // instead.
        if (DemoCache.isZGY() || DemoCache.isXiangLuZhang()) {
            fsv_area.isSelect(false);
        } else {
            fsv_area.setOnClickListener(new NoDoubleClickLisetener(this));
        }
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.setSelectMinLevel(3);
        // Loads from the cached areaid and level. The loading dialog shows during the load and is
        // dismissed before the popup shows.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo info) {
                editUi(info);
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                // Cancel asks for confirmation; only the ok button finishes the screen, discarding
                // the entered values.
                new PatrolDialog.Builder(instance).setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage("是否返回，已填写信息将不会保存")
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        })
                        .show();
                break;
            case R.id.btn_submit:
                // Nothing is sent unless every required field passes and the pile lies within the
                // line range.
                if (isComplete())
                    requestEdit();
                break;
            case R.id.fsv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.fsv_line:
            case R.id.fsv_line_code:
                // The picker answers with roadRequestCode and roadResultCode, which
                // onActivityResult handles.
                SelectLineRoadPageActivity.start(instance, false, false, true);
                break;
            case R.id.fsv_locate:
                // Passes the current latLng and location text so the picker can start from them;
                // it answers with locateRequestCode.
                LocateSelectActivity.startIntent(instance, false, "", latLng, "", fsv_locate.getValue());
                break;
            case R.id.toolbar_more:
                baseStartActivity(instance, NotebookActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in form order and stop at the first failure. Each isFillIn receives the prompt
     * for its field. If no line was chosen in this session, pileScore is null and the range check
     * passes.
     */
    private boolean isComplete() {
        if (!fsv_area.isFillIn("请选择行政区划")) return false;
        if (!fsv_line_code.isFillIn("请选择路线编码")) return false;
        if (!fsv_line.isFillIn("请选择路线名称")) return false;
        if (!fpv_pile.isFillIn("请输入中心桩号")) return false;
        if (!pileBeyondLine(pileScore, fpv_pile.getPileM())) {
            return false;
        }
        return true;
    }

    /**
     * Builds an untyped map of the form values. Optional text fields go through getStrEmptyBack,
     * and the three dimensions go through getStrRemoveEndsWith with a dot, aimed at entries left
     * ending in a decimal point.
     */
    private void requestEdit() {
        showLoadingDialog();
        Map map = new HashMap();
        // The id is added only in edit mode; the same info != null flag is passed to
        // updateCulvertBrowse below.
        if (info != null)
            map.put("id", info.getId());
        map.put("areaid", areaid);
        map.put("townName", fsv_area.getValue());
        map.put("mapAxis", latLng);
        map.put("address", StringUtil.getStrEmptyBack(fsv_locate.getValue()));
        map.put("managementUnit", StringUtil.getStrEmptyBack(fev_main_unit.getValue()));
        map.put("rdPathCode", StringUtil.getStrEmptyBack(fsv_line_code.getValue()));
        map.put("rdPathName", StringUtil.getStrEmptyBack(fsv_line.getValue()));
        // The form's pile string is converted to the km form the request expects.
        map.put("pile", MapUtils.pileStrToKmStr(fpv_pile.getPile()));
        map.put("type", StringUtil.getStrEmptyBack(fev_type.getValue()));
        map.put("length", StringUtil.getStrRemoveEndsWith(fev_lenght.getValue(), "."));
        map.put("width", StringUtil.getStrRemoveEndsWith(fev_width.getValue(), "."));
        map.put("higth", StringUtil.getStrRemoveEndsWith(fev_height.getValue(), "."));
        map.put("intoType", StringUtil.getStrEmptyBack(fev_jkxs.getValue()));
        map.put("outType", StringUtil.getStrEmptyBack(fev_ckxs.getValue()));
        map.put("remark", fdv_remark.getValue());
        // One photo list feeds two outputs: cleaned paths go into imageUrls here, and
        // getRequestImgs supplies the upload argument below.
        map.put("imageUrls", StringUtil.getDefaultCleanHttpPaths(puv_img.getPohotoPathList()));

        // Upload progress text from the service is relayed into the loading dialog.
        BTCServiceManage.updateCulvertBrowse(this.getClass().getSimpleName(), map, info != null, StringUtil.getRequestImgs(puv_img.getPohotoPathList()), new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                updateLoadingDialogText(text);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                Intent intent = new Intent();
                // An empty result intent carries only resultCode back to the caller.
                setResult(resultCode, intent);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                // Base error handling runs first, then the dialog closes and the error message is
                // shown.
                super.error(ex);
                dismissDialog();
                ToastUtil.showError(instance, ex.message);
            }
        });
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String result) {
                        fsv_locate.setValue(result);
                    }
                });
            } else {
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.road_location_loser));
                dismissDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo view sees every result first, so its own picker results reach it whatever the
        // request code.
        puv_img.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SelectLineRoadPageActivity.roadRequestCode && resultCode == SelectLineRoadPageActivity.roadResultCode) {
            // The line supplies the name, the code and the pile range. The range is shown as a
            // hint and checked at once, so a pile typed before the line was chosen is flagged
            // immediately.
            PatrolRoadLine patrolRoadLine = (PatrolRoadLine) data.getSerializableExtra("LINE");
            PatrolRoad patrolRoad = (PatrolRoad) data.getSerializableExtra("ROAD");
            if (patrolRoadLine != null) {
                this.nearRoadLine = patrolRoadLine;
                this.nearRoad = patrolRoad;
                fsv_line.setValue(patrolRoadLine.getName());
                fsv_line_code.setValue(nearRoadLine.getCode());
                pileScore = MapUtils.getStartAndEndPileToLine(nearRoadLine);
                fpv_pile.setPileScopeHint(pileScore);
                pileBeyondLine(pileScore, fpv_pile.getPileM());
            }
        } else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            // The picker returns coordinates plus a name and address, which getAdress combines. If
            // the result is empty or the no-description placeholder, a generic located label is
            // shown instead.
            String latlng = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            latLng = latlng;
            String locaten = aMapLocationClient.getAdress(name, adress);
            if (!locaten.equals("暂无位置描述") && !locaten.isEmpty()) {
                fsv_locate.setValue(locaten);
            } else {
                fsv_locate.setValue("已获取定位");
            }
        }
    }

    /**
     * Called when area loading completes; the parameter shadows the field, and this.info is the
     * record. Create mode starts location, and for the two user kinds takes the loaded area. Edit
     * mode switches the title and button label, restores the record's area, then fills the rest.
     */
    private void editUi(TownInfo info) {
        if (this.info == null) {
            startLocation();
            if (DemoCache.isXiangLuZhang() || DemoCache.isZGY()) {
                fsv_area.setValue(info.getName());
                areaid = info.getAreaid();
            }
            return;
        }
        initToolbar(toolbar, toolbarTitle, "编辑涵洞一览表");
        btnSubmit.setText(CommonUtils.getResString(R.string.save));
        fsv_area.setValue(this.info.getTownName());
        areaid = this.info.getAreaid();
        editBaseUi();
    }

    /**
     * Copies every record field into the form. pileScore is not set here, so in edit mode the pile
     * is range-checked only after a line is picked again.
     */
    private void editBaseUi() {
        if (info == null) return;
        fsv_locate.setValue(info.getAddress());
        latLng = info.getMapAxis();
        fev_main_unit.setValue(info.getManagementUnit());
        fsv_line_code.setValue(info.getRdPathCode());
        fsv_line.setValue(info.getRdPathName());
        fpv_pile.setPile(MapUtils.pileFormat(info.getPile()), true);
        fev_type.setValue(info.getType());
        fev_lenght.setValue(StringUtil.getStrByDouble(info.getLength(), false));
        fev_width.setValue(StringUtil.getStrByDouble(info.getWidth(), false));
        fev_height.setValue(StringUtil.getStrByDouble(info.getHigth(), false));
        fev_jkxs.setValue(info.getIntoType());
        fev_ckxs.setValue(info.getOutType());
        fdv_remark.setValue(info.getRemark());
        puv_img.setData(StringUtil.getImgsByStr(info.getImageUrls()));
    }

    private void startLocation() {
        // Passing this as the listener routes each fix to onLocationChanged.
        aMapLocationClient.init(instance, this).start(0).build();
    }

    /**
     * Takes the name and id from townPopUtil's current selection rather than from the callback
     * arguments.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            fsv_area.setValue(townPopUtil.getSelectArea().getName());
            areaid = townPopUtil.getSelectArea().getAreaid();
        }
    };

    /**
     * Holds {start, end} from the selected line, compared against fpv_pile.getPileM(); it stays
     * null until a line is picked.
     */
    private int[] pileScore;

    /**
     * Checks only when focus leaves the whole pile view; focus moving between its km and m parts
     * is ignored.
     */
    FormPileView.OnFoucsChangeListener focusListener = new FormPileView.OnFoucsChangeListener() {
        @Override
        public void onFoucsChange(View view, boolean kmFoucs, boolean mFoucs, boolean foucs) {
            if (!foucs) {
                pileBeyondLine(pileScore, fpv_pile.getPileM());
            }
        }
    };

    /**
     * 检查桩号是否在路线范围内，超出时提示并返回false
     */
    private boolean pileBeyondLine(int[] lins, Integer pile) {
        // Passes when the range is unknown, shorter than two, or the pile is null. Bounds are
        // inclusive: with {1000, 5000}, a pile of 5000 passes, while 5200 shows both formatted
        // ends in a toast and returns false.
        if (lins != null && lins.length >= 2 && pile != null) {
            if (pile < lins[0] || pile > lins[1]) {
                String str = MapUtils.pileFloatToFStringJia(lins[0]) + " 至 " + MapUtils.pileFloatToFStringJia(lins[1]);
                ToastUtil.showError(instance, "桩号超出路线范围" + str);
                return false;
            }
        }
        return true;
    }
}
