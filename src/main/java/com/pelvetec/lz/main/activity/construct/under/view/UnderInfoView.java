/*
 * Renders one UnderConstuctInfo project as a read-only form. It shows names, units, contacts,
 * location, mileage, level and monetary amounts with a unit suffix, plus four annex groups that
 * each pair a file list with a photo view. The constructor inflates the layout, binds the child
 * views and sets the annex titles; setData then stores the record and updateUi copies its fields
 * into the views. For each annex group, updateAnnexUI splits a semicolon-separated URL string,
 * sends image entries to the photo view and the rest to the file view, and prefixes each entry
 * with the record's domain path.
 */
package com.pelvetec.lz.main.activity.construct.under.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.constuct.under.UnderConstuctInfo;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.fileView.FileInfoView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoInfoView;

import java.util.ArrayList;
import java.util.List;

public class UnderInfoView extends LinearLayout {

    private View view;
    /**
     * Set by setData. updateUi and updateAnnexUI both read it, so it must be set before either
     * runs.
     */
    private UnderConstuctInfo underConstuctInfo;
    /**
     * The cast runs in the constructor, so this view can only be created inside a BaseActivity;
     * any other Context throws ClassCastException at construction.
     */
    private BaseActivity instance;
    private TextView tvConstructionUnit;
    private TextView tvConstructionPerson;
    private TextView tvConstructionTel;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvType;
    private TextView tvBuildUnit;
    private TextView tvSupervisionUnit;
    private TextView tvSupervisionPerson;
    private TextView tvSupervisionTel;
    private TextView tvlocate;
    private TextView tvArea;
    private TextView tvLine;
    private TextView tvMileage;
    private TextView tvLv;
    private TextView tvMoneyTotal;
    private TextView tvMoneyProgress;
    private TextView tvMoneySettel;
    private TextView tvMoneyUp;
    private TextView tvProjectTrack;
    private TextView tvProjectType;

    public UnderInfoView(Context context) {
        this(context, null);
    }

    public UnderInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so the cast and init run exactly once.
     */
    public UnderInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        instance = (BaseActivity) getContext();
        init();
    }

    public void init() {
        // A non-null root makes inflate attach the layout to this view and return it, so view
        // refers to this LinearLayout.
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_constuct_under_info, this);
        findViewById();
        initView();

    }

    /**
     * 找到组件
     */
    private void findViewById() {
        // This method takes no arguments, so it overloads View.findViewById(int) rather than
        // overriding it. The annex views are assigned here even though their fields are declared
        // further down, which Java permits.
        tvConstructionUnit = view.findViewById(R.id.tv_construction_unit);
        tvConstructionPerson = view.findViewById(R.id.tv_construction_person);
        tvConstructionTel = view.findViewById(R.id.tv_construction_tel);

        tvTitle = view.findViewById(R.id.tv_title);

        tvName = view.findViewById(R.id.tv_name);
        tvType = view.findViewById(R.id.tv_type);
        tvBuildUnit = view.findViewById(R.id.tv_build_unit);
        tvSupervisionUnit = view.findViewById(R.id.tv_supervision_unit);
        tvSupervisionPerson = view.findViewById(R.id.tv_supervision_person);
        tvSupervisionTel = view.findViewById(R.id.tv_supervision_tel);

        tvMileage = view.findViewById(R.id.tv_mileage);
        tvLv = view.findViewById(R.id.tv_lv);
        tvMoneyTotal = view.findViewById(R.id.tv_money_total);
        tvMoneyProgress = view.findViewById(R.id.tv_money_progress);
        tvMoneySettel = view.findViewById(R.id.tv_money_settel);

        tvlocate = view.findViewById(R.id.tv_locate);
        tvArea = view.findViewById(R.id.tv_area);
        tvLine = view.findViewById(R.id.tv_line);

        fileTender = view.findViewById(R.id.file_tender);
        fileWinning = view.findViewById(R.id.file_winning);
        fileDesign = view.findViewById(R.id.file_design);
        fileStudy = view.findViewById(R.id.file_study);
        photoTender = view.findViewById(R.id.photo_tender);
        photoWinning = view.findViewById(R.id.photo_winning);
        photoDesign = view.findViewById(R.id.photo_design);
        photoStudy = view.findViewById(R.id.photo_study);

        tvMoneyUp = view.findViewById(R.id.tv_money_up);

        tvProjectTrack = view.findViewById(R.id.tv_project_track);
        tvProjectType = view.findViewById(R.id.tv_project_type);
    }

    private PhotoInfoView photoTender;
    private PhotoInfoView photoWinning;
    private PhotoInfoView photoDesign;
    private PhotoInfoView photoStudy;
    private FileInfoView fileTender;
    private FileInfoView fileWinning;
    private FileInfoView fileDesign;
    private FileInfoView fileStudy;

    private void initView() {
        // Each file group gets its own label with the same color resource, which tells the four
        // annex categories apart.
        fileTender.setTitle(CommonUtils.getResString(R.string.bidding_documents), R.color.color_40B3FD);
        fileWinning.setTitle(CommonUtils.getResString(R.string.winning_document), R.color.color_40B3FD);
        fileDesign.setTitle(CommonUtils.getResString(R.string.designing_documents), R.color.color_40B3FD);
        fileStudy.setTitle(CommonUtils.getResString(R.string.feasibility_study_report), R.color.color_40B3FD);

        // The photo views show no heading of their own; the matching file view above carries the
        // category label.
        photoTender.isShowTitle(false);
        photoWinning.isShowTitle(false);
        photoDesign.isShowTitle(false);
        photoStudy.isShowTitle(false);
    }

    /**
     * Each call replaces the stored record and redraws every field, so one view can be reused for
     * another project.
     */
    public void setData(UnderConstuctInfo underConstuctInfo) {
        this.underConstuctInfo = underConstuctInfo;

        updateUi();
    }

    private void updateUi() {

        // Every text field passes through strEmptyBackLine, so all text fields handle missing
        // values the same way.
        tvName.setText(StringUtil.strEmptyBackLine(underConstuctInfo.getName()));
        tvType.setText(StringUtil.strEmptyBackLine(underConstuctInfo.getTypeName()));
        tvBuildUnit.setText(StringUtil.strEmptyBackLine(underConstuctInfo.getEmployer()));

        tvConstructionUnit.setText(StringUtil.strEmptyBackLine(underConstuctInfo.getContractor())); //施工单位
        tvConstructionPerson.setText(StringUtil.strEmptyBackLine(underConstuctInfo.getConChargeName())); // 施工负责人
        tvConstructionTel.setText(StringUtil.strEmptyBackLine(underConstuctInfo.getConChargePhone())); //施工电话

        tvSupervisionUnit.setText(StringUtil.strEmptyBackLine(underConstuctInfo.getSupervisor())); // 监理单位
        tvSupervisionPerson.setText(StringUtil.strEmptyBackLine(underConstuctInfo.getSuChargeName())); //监理负责人
        tvSupervisionTel.setText(StringUtil.strEmptyBackLine(underConstuctInfo.getSuChargePhone())); // 监理电话


        tvlocate.setText(StringUtil.strEmptyBackLine(underConstuctInfo.getPosition()));
        tvArea.setText(StringUtil.strEmptyBackLine(underConstuctInfo.getAreaName()));
        tvLine.setText(StringUtil.strEmptyBackLine(underConstuctInfo.getRdPathName()));


        // Numeric fields are formatted by getStrByDouble with the same true flag as the money
        // fields below.
        tvMileage.setText(StringUtil.getStrByDouble(underConstuctInfo.getDistance(), true));
        tvLv.setText(StringUtil.strEmptyBackLine(underConstuctInfo.getLevel()));

        // Each amount has the ten_thousand_yuan resource string appended, so the figures are read
        // in that unit.
        tvMoneyTotal.setText(StringUtil.getStrByDouble(underConstuctInfo.getTotalAmount(), true) + CommonUtils.getResString(R.string.ten_thousand_yuan));
        tvMoneyProgress.setText(StringUtil.getStrByDouble(underConstuctInfo.getProgressAmount(), true) + CommonUtils.getResString(R.string.ten_thousand_yuan));
        tvMoneySettel.setText(StringUtil.getStrByDouble(underConstuctInfo.getSettleAmount(), true) + CommonUtils.getResString(R.string.ten_thousand_yuan));

        tvMoneyUp.setText(StringUtil.getStrByDouble(underConstuctInfo.getUpMoney(), true) + CommonUtils.getResString(R.string.ten_thousand_yuan));

        tvProjectTrack.setText(StringUtil.strEmptyBackLine(underConstuctInfo.getPathAxis()));
        tvProjectType.setText(StringUtil.strEmptyBackLine(underConstuctInfo.getOneMapTypeStr()));

        // The four categories use the same helper, each pairing a file view with its photo view
        // and its own URL string from the record.
        updateAnnexUI(fileTender, photoTender, underConstuctInfo.getTenderUrls());
        updateAnnexUI(fileWinning, photoWinning, underConstuctInfo.getWinningUrls());
        updateAnnexUI(fileDesign, photoDesign, underConstuctInfo.getDesignUrls());
        updateAnnexUI(fileStudy, photoStudy, underConstuctInfo.getFeasibilityUrls());

    }

    /**
     * Public, but it reads underConstuctInfo for the domain prefix, so setData must have run
     * before it gets a non-empty string.
     */
    public void updateAnnexUI(FileInfoView fileInfoView, PhotoInfoView photoInfoView, String urls) {
        // A null or empty string returns early and leaves both views as they were, so entries
        // shown for an earlier record are not cleared.
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        // String.split drops trailing empty strings, so "a.pdf;b.jpg;" gives two entries, while
        // "a.pdf;;b.jpg" keeps an empty middle entry that still goes through the loop.
        String[] split = urls.split(";");
        List<Annexs> annexsList = new ArrayList<>();
        List<String> imgList = new ArrayList<>();
        // Each entry goes to one of two lists, decided by FileUtil.isImage on the name that
        // getFileNameToUrl takes from the entry.
        for (String s : split) {
            String name = FileUtil.getFileNameToUrl(s);
            if (FileUtil.isImage(name)) {
                // The domain path is joined by plain concatenation, so any separator between host
                // and path must already be at the end of the prefix or the start of the entry.
                imgList.add(underConstuctInfo.getSystemDomainPath() + s);
            } else {
                // Non-image entries keep their extracted name for display along with the full
                // prefixed URL.
                Annexs annexs = new Annexs();
                annexs.setEnclosureUrl(underConstuctInfo.getSystemDomainPath() + s);
                annexs.setEnclosureName(name);
                annexsList.add(annexs);
            }
        }
        // Both views get fresh lists on each call, even when one of them is empty.
        fileInfoView.setAnnexList(annexsList);
        photoInfoView.setData(imgList);
    }


    /**
     * True removes the heading with GONE so the rest of the form moves up; false shows it again.
     */
    public void hiddenTitle(boolean b) {
        tvTitle.setVisibility(b ? GONE : VISIBLE);
    }

}
