/*
 * Shows one curing project's progress figures and takes new values from the user, either as
 * read-only text or as editable form fields depending on isEdit. info and isEdit come from the
 * constructor or, after the framework rebuilds the fragment, from its arguments. initFindView must
 * bind the views before init runs initView, which fills the pickers and wires the two date fields,
 * and then editUi, which locks fields and writes the stored values. getRequestMap reads the same
 * fields back into request keys, reversing the unit and percent conversions that editUi applied
 * for display.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.curing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.progress.CuringPgInfo;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CuringPgEditFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    private TextView tvProjectName;
    private FormEditextView fev_project_code;
    private FormEditextView fev_wcdjc;
    private FormEditextView fev_wcjc;
    private FormEditextView fev_wclm;
    private FormEditextView fev_mczsjlcbl;
    private FormEditextView fev_ndwclc;
    private FormEditextView fev_ndwclczb;
    private FormEditextView fev_ljwczlc;
    private FormEditextView fev_ljwclczb;
    private FormEditextView fev_ndtzwcje;
    private FormEditextView fev_ndtzwcbl;
    private FormEditextView fev_ljtzwcje;
    private FormEditextView fev_ljtzwcbl;
    private FormSelectView fsv_kgrq;
    private FormSelectView fsv_sjwgrq;
    private FormSelectView fsv_wgyf;
    private FormSelectView fsv_jgyf;
    private CuringPgInfo info;
    /**
     * True lets the user change the fields; false turns the whole form into a read-only view.
     * Package-private, so classes in this package can read it.
     */
    boolean isEdit;

    /**
     * Same numbers as CuringPgInfoActivity.requestCode and resultCode.
     */
    public final static int requestCode = 201;
    public final static int resultCode = 202;

    /**
     * The framework needs this constructor to rebuild the fragment; info and isEdit then start
     * empty until onCreate reads them from the arguments.
     */
    public CuringPgEditFragment() {

    }


    /**
     * info and isEdit also go in the arguments Bundle, so a fragment the framework rebuilds gets
     * them back in onCreate.
     */
    public CuringPgEditFragment(CuringPgInfo info, boolean isEdit) {
        this.info = info;
        this.isEdit = isEdit;
        Bundle arguments = new Bundle();
        arguments.putParcelable("info", info);
        arguments.putBoolean("isEdit", isEdit);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            info = getArguments().getParcelable("info");
            isEdit = getArguments().getBoolean("isEdit");
        }
    }

    /**
     * 获取页面布局 Id
     */
    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_curing_pg_edit;
    }

    @Override
    public void initFindView() {
        tvProjectName = (TextView) findView(R.id.tv_project_name);
        fev_project_code = (FormEditextView) findView(R.id.fev_project_code);
        fev_wcdjc = (FormEditextView) findView(R.id.fev_wcdjc);
        fev_wcjc = (FormEditextView) findView(R.id.fev_wcjc);
        fev_wclm = (FormEditextView) findView(R.id.fev_wclm);
        fev_mczsjlcbl = (FormEditextView) findView(R.id.fev_mczsjlcbl);
        fev_ndwclc = (FormEditextView) findView(R.id.fev_ndwclc);
        fev_ndwclczb = (FormEditextView) findView(R.id.fev_ndwclczb);
        fev_ljwczlc = (FormEditextView) findView(R.id.fev_ljwczlc);
        fev_ljwclczb = (FormEditextView) findView(R.id.fev_ljwclczb);
        fev_ndtzwcje = (FormEditextView) findView(R.id.fev_ndtzwcje);
        fev_ndtzwcbl = (FormEditextView) findView(R.id.fev_ndtzwcbl);
        fev_ljtzwcje = (FormEditextView) findView(R.id.fev_ljtzwcje);
        fev_ljtzwcbl = (FormEditextView) findView(R.id.fev_ljtzwcbl);
        fsv_kgrq = (FormSelectView) findView(R.id.fsv_kgrq);
        fsv_sjwgrq = (FormSelectView) findView(R.id.fsv_sjwgrq);
        fsv_wgyf = (FormSelectView) findView(R.id.fsv_wgyf);
        fsv_jgyf = (FormSelectView) findView(R.id.fsv_jgyf);
    }


    /**
     * 数据初始化
     */
    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on the views bound in initFindView; calling it before they are bound would fail
        // on the first field.
        initView();
    }

    /**
     * 初始化试图
     */
    private void initView() {
        // Checks info for null here, so the title line still shows a placeholder from
        // strEmptyBackLine when no project was passed.
        tvProjectName.setText(StringUtil.strEmptyBackLine(info == null ? null : info.getProjectName()));
        // The two options get ids 1 and 2 and an empty third value, while fsv_wgyf below gets a
        // plain two-string list.
        List<PickerDataBean> dataBeans = new ArrayList<>();
        dataBeans.add(new PickerDataBean(1, "是", ""));
        dataBeans.add(new PickerDataBean(2, "否", ""));
        fsv_wgyf.setDataList(new String[]{"在建", "完工"});
        fsv_jgyf.setDataList(dataBeans);
        // Only the two date fields get listeners; both go through NoDoubleClickLisetener to this
        // fragment's onClick.
        fsv_kgrq.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_sjwgrq.setOnClickListener(new NoDoubleClickLisetener(this));
        // Must come after the listeners above, because read-only mode removes exactly those
        // listeners.
        editUi();
    }

    /**
     * 查看模式
     */
    private void editUi() {
        // With no info the method stops before locking anything, so the fields stay editable and
        // empty even when isEdit is false.
        if (info == null) return;
        // Read-only mode removes the date listeners and locks every select and edit field before
        // values are written.
        if (!isEdit) {
            fsv_kgrq.setOnClickListener(null);
            fsv_sjwgrq.setOnClickListener(null);
            fsv_kgrq.isSelect(false, false);
            fsv_sjwgrq.isSelect(false, false);
            fev_wcdjc.setEnter(false, false);
            fev_wcjc.setEnter(false, false);
            fev_wclm.setEnter(false, false);
            fev_mczsjlcbl.setEnter(false, false);
            fev_ndwclc.setEnter(false, false);
            fev_ndwclczb.setEnter(false, false);
            fev_ljwczlc.setEnter(false, false);
            fev_ljwclczb.setEnter(false, false);
            fev_ndtzwcje.setEnter(false, false);
            fev_ndtzwcbl.setEnter(false, false);
            fev_ljtzwcje.setEnter(false, false);
            fev_ljtzwcbl.setEnter(false, false);
            fsv_wgyf.isSelect(false, false);
            fsv_jgyf.isSelect(false, false);
        }
        fev_project_code.setValue(StringUtil.strEmptyBackLine(info.getProjectNumber(), false));
        fsv_kgrq.setValue(StringUtil.strEmptyBackLine(info.getStartWorkTime(), isEdit));
        fsv_sjwgrq.setValue(StringUtil.strEmptyBackLine(info.getActualCompletionTime(), isEdit));
        // Lengths pass through mToKmStr here and kmTomStr in getRequestMap, so an unchanged field
        // only round-trips if the two stay inverse.
        fev_wcdjc.setValue(StringUtil.mToKmStr(info.getFinishBaseTier(), isEdit));
        fev_wcjc.setValue(StringUtil.mToKmStr(info.getFinishBase(), isEdit));
        fev_wclm.setValue(StringUtil.mToKmStr(info.getFinishPavement(), isEdit));
        // Ratios use strEmptyBackPercent here and percentEmptyBackStr in getRequestMap, the
        // matching pair for the percent fields.
        fev_mczsjlcbl.setValue(StringUtil.strEmptyBackPercent(info.getPavementRatio(), isEdit));
        fev_ndwclc.setValue(StringUtil.mToKmStr(info.getYearAchieve(), isEdit));
        fev_ndwclczb.setValue(StringUtil.strEmptyBackPercent(info.getYearAchieveRatio(), isEdit));
        fev_ljwczlc.setValue(StringUtil.mToKmStr(info.getTotalDistance(), isEdit));
        fev_ljwclczb.setValue(StringUtil.strEmptyBackPercent(info.getTotalDistanceRatio(), isEdit));
        // Money is shown through yToWStr and sent back multiplied by 10000.0 in getRequestMap, so
        // the displayed number is in units of ten thousand.
        fev_ndtzwcje.setValue(StringUtil.yToWStr(info.getYearMoney(), isEdit));
        fev_ndtzwcbl.setValue(StringUtil.strEmptyBackPercent(info.getYearMoneyRatio(), isEdit));
        fev_ljtzwcje.setValue(StringUtil.yToWStr(info.getTotalMoney(), isEdit));
        fev_ljtzwcbl.setValue(StringUtil.strEmptyBackPercent(info.getTotalRatio(), isEdit));
        fsv_wgyf.setValue(StringUtil.strEmptyBackLine(info.getCompleteCondition(), isEdit));
        fsv_jgyf.setValue(StringUtil.strEmptyBackLine(info.getDealCondition(), isEdit));
        fev_project_code.setEnter(false, isEdit);
    }


    @Override
    public void onClick(View view) {
        // Only the two date fields reach this method, because initView attaches no other listeners
        // to this fragment.
        switch (view.getId()) {
            case R.id.fsv_kgrq: //开工日期选择
                // The picked time is written back as yyyy-MM-dd text, and getRequestMap sends that
                // text unchanged as startWorkTime.
                selectTimeShow(false, false, false, null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_kgrq.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_sjwgrq://实际完工日期选择
                selectTimeShow(false, false, false, null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                // Uses the same yyyy-MM-dd format as the start date, so both dates
                                // reach the request in one format.
                                fsv_sjwgrq.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        });
                break;
        }
    }

    /**
     * This fills the caller's map and returns that same map. Keys are the request field names. An
     * empty amount is sent as null. Text that does not parse as a number makes Double.valueOf
     * throw NumberFormatException, which the edit screen's submit catches.
     */
    public Map getRequestMap(Map map) {
        // Dates and the two select fields go out as the text the views hold, with no conversion.
        map.put("startWorkTime", fsv_kgrq.getValue());
        map.put("actualCompletionTime", fsv_sjwgrq.getValue());
        map.put("finishBaseTier", StringUtil.kmTomStr(fev_wcdjc.getValue()));
        map.put("finishBase", StringUtil.kmTomStr(fev_wcjc.getValue()));
        map.put("finishPavement", StringUtil.kmTomStr(fev_wclm.getValue()));
        map.put("pavementRatio", StringUtil.percentEmptyBackStr(fev_mczsjlcbl.getValue()));
        map.put("yearAchieve", StringUtil.kmTomStr(fev_ndwclc.getValue()));
        map.put("yearAchieveRatio", StringUtil.percentEmptyBackStr(fev_ndwclczb.getValue()));
        map.put("totalDistance", StringUtil.kmTomStr(fev_ljwczlc.getValue()));
        map.put("totalDistanceRatio", StringUtil.percentEmptyBackStr(fev_ljwclczb.getValue()));
        // Example: a field holding 12.5 gives 12.5 × 10000 = 125000, turned into text by string
        // concatenation. Empty text skips the multiply and sends null.
        map.put("yearMoney", TextUtils.isEmpty(fev_ndtzwcje.getValue()) ? null : BigDecimalUtil.mul(Double.valueOf(fev_ndtzwcje.getValue()), 10000.0) + "");
        map.put("yearMoneyRatio", StringUtil.percentEmptyBackStr(fev_ndtzwcbl.getValue()));
        map.put("totalMoney", TextUtils.isEmpty(fev_ljtzwcje.getValue()) ? null : BigDecimalUtil.mul(Double.valueOf(fev_ljtzwcje.getValue()), 10000.0) + "");
        map.put("totalRatio", StringUtil.percentEmptyBackStr(fev_ljtzwcbl.getValue()));
        // Sends the chosen option's text from the two-item lists set in initView.
        map.put("completeCondition", fsv_wgyf.getValue());
        map.put("dealCondition", fsv_jgyf.getValue());
        return map;
    }

}
