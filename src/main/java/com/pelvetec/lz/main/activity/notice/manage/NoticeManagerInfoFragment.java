/*
 * Displays one notice read-only: the title with a colored priority badge, status, document number,
 * times, content, remark, description and attachments. The notice comes from the two-argument
 * constructor or, when the system re-creates the fragment, from its arguments; init restores it
 * and draws only if one is present. updateInfoUi fills the views, and fdvSetting gives each text
 * box its editable or read-only look.
 */
package com.pelvetec.lz.main.activity.notice.manage;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

public class NoticeManagerInfoFragment extends BaseFragment {
    private NoticeManageInfo info;
    private NoticeManageInfo easeInfo;
    private TextView tvTitle;
    private TextView tvStatus;
    private TextView tvNumberOrUser;
    private TextView tvCreateTime;
    private TextView tvContent;
    private TextView tvEndTime;
    private TextView tvEndTimeValue;
    private FormDepictView fdv_remark;
    private FormDepictView fdv_sm;
    private FormDepictView fdv_return;
    private FormFileView ffv_file;
    private TextView tvSourceValue;
    private TextView tvSource;

    /**
     * Android re-creates fragments through this no-argument constructor, leaving the fields null
     * until init reads the arguments.
     */
    public NoticeManagerInfoFragment() {
    }

    public NoticeManagerInfoFragment(NoticeManageInfo easeInfo, NoticeManageInfo info) {
        this.info = info;
        this.easeInfo = easeInfo;
        // Kept in the arguments too: a fragment the system re-creates (rotation) reads them back in init.
        Bundle args = new Bundle();
        args.putParcelable("info", info);
        args.putParcelable("easeInfo", easeInfo);
        setArguments(args);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_notice_manage_info;
    }

    @Override
    public void initFindView() {
        tvTitle = findView(R.id.tv_title);
        tvStatus = findView(R.id.tv_status);
        tvNumberOrUser = findView(R.id.tv_number_or_user);
        tvCreateTime = findView(R.id.tv_create_time);
        tvContent = findView(R.id.tv_content);
        tvSource = findView(R.id.tv_source);
        tvSourceValue = findView(R.id.tv_source_value);
        tvEndTime = findView(R.id.tv_end_time);
        tvEndTimeValue = findView(R.id.tv_end_time_value);
        fdv_remark = findView(R.id.fdv_remark);
        fdv_sm = findView(R.id.fdv_sm);
        fdv_return = findView(R.id.fdv_return);
        ffv_file = findView(R.id.ffv_file);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A notice set by the constructor is used directly; the arguments are read only when it is
        // still null.
        if (info == null && getArguments() != null) {
            info = getArguments().getParcelable("info");
            easeInfo = getArguments().getParcelable("easeInfo");
        }
        if (info != null) {
            updateInfoUi();
        }
    }


    private void updateInfoUi() {
        String level = info.getLevelStr();
        // Title, two spaces, the level label, then trailing spaces, e.g. title "Road" gives "Road
        // " with the label starting at index 6.
        String value = info.getTitle() + "  " + level + "                ";
        // Only urgent and important levels get the bold title and the badge; other levels are set
        // as plain text.
        if (info.isLevelUrgent() || info.isLevelImportant()) {
            SpannableStringBuilder builder = new SpannableStringBuilder(value);
            // lastIndexOf finds the label at the end even if the title contains the same text. The
            // badge covers the one character from start to start + 1; with the example above, the
            // bold span runs over indexes 0 to 4 and the badge over index 6.
            int start = value.lastIndexOf(level);
            int end = start + 1;
            int color = CommonUtils.getResColor(info.getLevelColor());
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, start - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The badge height is the title text size minus 20, its fill and border use the level
            // color, and its text is white.
            builder.setSpan(new ArcBackgroundColorSpan(tvTitle.getTextSize() - 20f, color, CommonUtils.getResColor(R.color.white), color, 0f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(builder);

        } else {
            tvTitle.setText(value);
        }

        // The receive state is used when the notice has one; otherwise the status comes from its
        // general state.
        String statusByStr = NoticeManageConstant.getStatusStr(info, info.getReceiveState() != null ? "receiveState" : "state");
        tvStatus.setText(StringUtil.strEmptyBackLine(statusByStr));
        // The color is looked up from the same status text, so the text and its color always
        // match.
        tvStatus.setTextColor(Color.parseColor(NoticeManageConstant.getStatusColorByStr(statusByStr)));
        tvNumberOrUser.setText(StringUtil.strEmptyBackLine(info.getDocumentNum()));
        tvCreateTime.setText(StringUtil.strEmptyBackLine(info.getStartTime()));
        // Eight leading spaces indent the first line of the content.
        tvContent.setText(StringUtil.strEmptyBackLine("        " + info.getContent()));
        tvSource.setText("来    源    ：");
        tvSourceValue.setText(StringUtil.strEmptyBackLine(info.getOrigin()));
        tvEndTime.setText("截止时间：");
        tvEndTimeValue.setText(StringUtil.strEmptyBackLine(info.getEndTime()));

        //备注
        fdv_remark.setVisibility(TextUtils.isEmpty(info.getRemark()) ? View.GONE : View.VISIBLE);
        fdv_remark.setValue(StringUtil.strEmptyBackLine(info.getRemark()));
        fdvSetting(fdv_remark, false);
        //说明
        fdv_sm.setVisibility(TextUtils.isEmpty(info.getDescription()) ? View.GONE : View.VISIBLE);
        fdv_sm.setValue(StringUtil.strEmptyBackLine(info.getDescription()));
        fdvSetting(fdv_sm, false);
        //退回原因
        fdv_return.setTitleColor(CommonUtils.getResColor(R.color.color_E54857));
        fdv_return.setVisibility(View.GONE);
        fdv_return.setValue(StringUtil.strEmptyBackLine(info.getBackReason()));
        fdvSetting(fdv_return, false);
        //文件
        ffv_file.setAnnexlist(info.getUrl());
        // Attachments are listed without editing.
        ffv_file.setEdit(false);
    }

    /**
     * isEdit true gives a fixed height (qb_px_133), a grey background and 16/8 spacing; false
     * gives -2f, Android's wrap-content value, a white background and zero spacing. Every call
     * here passes false.
     */
    private void fdvSetting(FormDepictView fdv, boolean isEdit) {
        fdv.isEdit(isEdit);
        fdv.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : -2f);
        fdv.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.white, CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(!isEdit ? R.dimen.qb_px_0 : R.dimen.qb_px_16),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0));
    }
}
