/*
 * Shows a read-only detail of one received notice report. The notice info supplies the title,
 * level, content and return reason. The report info supplies status, reporter, feedback time,
 * area, remark and attachments. Both objects come in through the constructor and are also saved as
 * arguments, so init can restore them when the fragment is re-created with the no-argument
 * constructor. initFindView binds the views first, and init then fills them through updateInfoUi
 * only when both objects are present, with fdvSetting giving each description view its
 * non-editable look.
 */
package com.pelvetec.lz.main.activity.notice.manage;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.noticeManage.NoticeManageInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.custom.ArcBackgroundColorSpan;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormFileView;

/**
 * 描述：公示管理发布弹出页 已接收的  最简单详情页
 *
 */
public class NoticeManagerReportInfoFragment extends BaseFragment {

    /**
     * Notice whose title, level, content and back reason are shown; null until set by the
     * constructor or restored from the "info" argument.
     */
    private NoticeManageInfo info;
    /**
     * Report on that notice, the source of status, reporter, feedback time, area, remark and
     * attachments.
     */
    private NoticeManageInfo reprotInfo;

    private TextView tvTitle;
    private TextView tvStatus;
    private TextView tvNumberOrUser;
    private TextView tvCreateTime;
    private TextView tvContent;
    private TextView tvEndTime;
    private TextView tvEndTimeValue;
    private TextView tvSource;
    private TextView tvSourceValue;
    private FormDepictView fdv_remark;
    private FormDepictView fdv_return;
    private FormFileView ffv_file;

    /**
     * Used when the system re-creates the fragment; both fields then stay null until init reads
     * them from the arguments.
     */
    public NoticeManagerReportInfoFragment() {
    }

    public NoticeManagerReportInfoFragment(NoticeManageInfo info, NoticeManageInfo reprotInfo) {
        this.info = info;
        this.reprotInfo = reprotInfo;
        // Kept in the arguments too: a fragment the system re-creates (rotation) reads them back in init.
        Bundle args = new Bundle();
        args.putParcelable("info", info);
        args.putParcelable("reprotInfo", reprotInfo);
        setArguments(args);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_notice_manage_report_info;
    }

    @Override
    public void initFindView() {
        tvTitle = findView(R.id.tv_title);
        tvStatus = findView(R.id.tv_status);
        tvNumberOrUser = findView(R.id.tv_number_or_user);
        tvCreateTime = findView(R.id.tv_create_time);
        tvContent = findView(R.id.tv_content);
        tvEndTime = findView(R.id.tv_end_time);
        tvEndTimeValue = findView(R.id.tv_end_time_value);
        fdv_remark = findView(R.id.fdv_remark);
        fdv_return = findView(R.id.fdv_return);
        ffv_file = findView(R.id.ffv_file);

    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the arguments only when the field is empty, so objects handed straight to the
        // constructor are kept as they are.
        if (info == null && getArguments() != null) {
            info = getArguments().getParcelable("info");
            reprotInfo = getArguments().getParcelable("reprotInfo");
        }
        // With either object missing, every view keeps its layout default.
        if (info != null && reprotInfo != null) {
            updateInfoUi();
        }
    }

    private void updateInfoUi() {
        String level = info.getLevelStr();
        // Two spaces separate title and level, and the trailing spaces pad the line. Example: a
        // four-character title and level "L" put the level at index 6.
        String title = info.getTitle() + "  " + level + "                ";
        if (info.isLevelUrgent() || info.isLevelImportant()) {
            SpannableStringBuilder textStyle = new SpannableStringBuilder(title);
            // lastIndexOf finds the level at the end of the line even if the same text also
            // appears inside the title.
            int start = title.lastIndexOf(level);
            int end = start + 1;
            int levelColor = CommonUtils.getResColor(info.getLevelColor());
            // Bolds from 0 up to start - 1, which is the title plus the first separating space; in
            // the example, characters 0 to 4.
            textStyle.setSpan(new StyleSpan(Typeface.BOLD), 0, start - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The span covers one character, from start to start + 1 (6 to 7 in the example), and
            // gets the title size less 20, the level color and white.
            textStyle.setSpan(new ArcBackgroundColorSpan(tvTitle.getTextSize() - 20, levelColor, CommonUtils.getResColor(R.color.white), levelColor, 0), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(textStyle);
        } else {
            tvTitle.setText(title);
        }
        // Reads the status from the publish state when the report has one, otherwise from the
        // receive state; the same string then picks the text color.
        String status = NoticeManageConstant.getStatusStr(reprotInfo, reprotInfo.getPublishState() != null ? "publishState" : "receiveState");
        tvStatus.setText(StringUtil.strEmptyBackLine(status));
        tvStatus.setTextColor(Color.parseColor(NoticeManageConstant.getStatusColorByStr(status)));

        tvNumberOrUser.setText("报送人：" + StringUtil.strEmptyBackLine(NoticeManageConstant.getUserNameByReport(reprotInfo)));
        tvCreateTime.setText(StringUtil.strEmptyBackLine(reprotInfo.getFeedbackTime()));
        // The leading spaces indent the first line of the content.
        tvContent.setText(StringUtil.strEmptyBackLine("        " + info.getContent()));
        tvEndTimeValue.setText(StringUtil.strEmptyBackLine(NoticeManageConstant.getAreaNameByReport(reprotInfo)));
        // The remark row is hidden when the report has no illustration, but its value is still
        // set.
        fdv_remark.setVisibility(TextUtils.isEmpty(reprotInfo.getReportIllustrate()) ? View.GONE : View.VISIBLE);
        fdv_remark.setValue(StringUtil.strEmptyBackLine(reprotInfo.getReportIllustrate()));
        fdvSetting(fdv_remark,false);

        fdv_return.setTitleColor(CommonUtils.getResColor(R.color.color_E54857));
        // The return-reason row, titled in red, appears only when the notice carries a back
        // reason.
        fdv_return.setVisibility(!TextUtils.isEmpty(info.getBackReason()) ? View.VISIBLE : View.GONE);
        fdv_return.setValue(StringUtil.strEmptyBackLine(info.getBackReason()));
        fdvSetting(fdv_return,false);

        // Attachments come from the report's url field and are shown without edit controls.
        ffv_file.setAnnexlist(reprotInfo.getUrl());
        ffv_file.setEdit(false);

    }
    /**
     * With isEdit true, the view gets a fixed height from qb_px_133 and a grey background with 16
     * and 8 px dimensions. With false, it gets height -2.0F, the wrap-content value, and a white
     * background with zero dimensions. This fragment only passes false.
     */
    private void fdvSetting(FormDepictView fdv, boolean isEdit) {
        fdv.isEdit(isEdit);
        fdv.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : -2.0F);
        fdv.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.white,
                isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_16) : CommonUtils.getResDimen(R.dimen.qb_px_0),
                isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_8) : CommonUtils.getResDimen(R.dimen.qb_px_0),
                !isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_0) : CommonUtils.getResDimen(R.dimen.qb_px_16),
                isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_8) : CommonUtils.getResDimen(R.dimen.qb_px_0));
    }
}
