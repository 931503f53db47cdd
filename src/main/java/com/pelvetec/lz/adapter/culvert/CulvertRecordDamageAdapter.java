/*
 * Binds each culvert record into one table row. Fixed attributes are shown read-only, and five
 * fields can be edited when edit mode is on: evaluation, scheme, maintenance way, part and date
 * are picked from shared popups, and issue and remark are typed in. Each editable view is tagged
 * with its adapter position, and text fields are tagged with "position;viewId". Click and
 * text-change callbacks read that tag back to find which CulvertInfoBean in getData() to write.
 * Most picker results are written to the bean and the row is rebound with notifyItemChanged; the
 * scheme picker instead sets its text through yhfaMaps. In view mode, evaluation and scheme are
 * drawn as a row of icons where only the matching option is checked.
 */
package com.pelvetec.lz.adapter.culvert;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.culvert.CulvertInfoBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.LintenerEdiText;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CulvertRecordDamageAdapter extends BaseRecycleViewAdapter_T<CulvertInfoBean> {
    /**
     * Read both at bind time and inside every click handler. After setEdit, a row shows the new
     * mode only once it is rebound.
     */
    private boolean isEdit;
    /**
     * Picker labels. The view-mode branch of convert compares the bean's evaluation and scheme
     * against these same literals, so renaming an entry here without changing those comparisons
     * leaves no icon checked.
     */
    private String[] jszkpdWay = new String[]{"好", "较好", "较差", "差", "危险"};
    private String[] yhfaWay = new String[]{"日常养护", "维修", "加固", "改建"};
    private String[] mainWay = new String[]{"清理", "加强观测", "维修", "加固", "改建"};
    private String[] mainPart = new String[]{"进水口", "出水口", "涵身两侧", "涵身顶部", "涵底铺砌", "涵附近填土", "涵洞检查通道", "涵帽"};
    /**
     * Maps an adapter position to the scheme TextView most recently bound for it. Each bind of
     * that position overwrites the entry, which lets the scheme picker update the visible text
     * without rebinding the row.
     */
    private Map<Integer, TextView> yhfaMaps = new HashMap<>();
    /**
     * One builder per picker is shared by all rows. Each click replaces the OK listener before
     * show(), so a result is written to the row that was clicked last.
     */
    private SelectPickPopupwindow.Builder selectJszkpdPop;
    private SelectPickPopupwindow.Builder selectYhfaPop;
    private SelectPickPopupwindow.Builder selectMainWayPop;
    private SelectPickPopupwindow.Builder selectMainPartPop;
    protected TimeSelectPopupwindow.Builder timePickerPopupwindow;

    public CulvertRecordDamageAdapter(Context context, int layoutId, List<CulvertInfoBean> datas) {
        super(context, layoutId, datas);
        // Every picker opens with index 0 preselected. That matches the defaults convert writes
        // for an empty evaluation or scheme.
        selectJszkpdPop = new SelectPickPopupwindow.Builder(context).init(setDataList(jszkpdWay))
                .setSeletePosition(0);
        selectYhfaPop = new SelectPickPopupwindow.Builder(context).init(setDataList(yhfaWay))
                .setSeletePosition(0);
        selectMainWayPop = new SelectPickPopupwindow.Builder(context).init(setDataList(mainWay))
                .setSeletePosition(0);
        selectMainPartPop = new SelectPickPopupwindow.Builder(context).init(setDataList(mainPart))
                .setSeletePosition(0);
        // Date-only picker; its result is formatted as yyyy-MM-dd in the click handler.
        timePickerPopupwindow = new TimeSelectPopupwindow.Builder(context).init()
                .isShowTime(false)
                .isShowDate(true);

    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Wraps each label in a PickerDataBean built from its array index and the label passed twice.
     * For example, {"好", "较好"} becomes beans for indexes 0 and 1. An empty array gives an empty
     * list.
     */
    public List<PickerDataBean> setDataList(String[] data) {
        List<PickerDataBean> datas = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            datas.add(new PickerDataBean(i, data[i], data[i]));
        }
        return datas;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, int position, CulvertInfoBean object) {
        // Even positions are white and odd positions grey; for example, position 3 gives 3 % 2 ==
        // 1, so grey. The colour resource id in bg is also reused as the image for unchecked icons
        // in view mode.
        int bg = position == 0 || (position % 2) == 0 ? R.color.white : R.color.color_f4f4f4;
        viewHolder.itemView.setBackgroundResource(bg);
        // Row numbers start at 1, so position 2 shows "3".
        viewHolder.setText(R.id.tv_no, position + 1 + "");
        viewHolder.setText(R.id.tv_line_name, StringUtil.strEmptyBackLine(object.getRdPathName()));
        viewHolder.setText(R.id.tv_line_code, StringUtil.strEmptyBackLine(object.getRdPathCode()));
        // An empty pile is passed as "" instead of being formatted, so strEmptyBackLine decides
        // what is shown.
        viewHolder.setText(R.id.tv_center_pile, StringUtil.strEmptyBackLine(TextUtils.isEmpty(object.getPile()) ? "" : MapUtils.pileFormat(object.getPile())));

        viewHolder.setText(R.id.tv_type, StringUtil.strEmptyBackLine(object.getType()));
        viewHolder.setText(R.id.tv_length, StringUtil.getStrByDouble(object.getLength(), true));
        viewHolder.setText(R.id.tv_width, StringUtil.getStrByDouble(object.getWidth(), true));
        viewHolder.setText(R.id.tv_heigth, StringUtil.getStrByDouble(object.getHigth(), true));
        viewHolder.setText(R.id.tv_in, StringUtil.strEmptyBackLine(object.getIntoType()));
        viewHolder.setText(R.id.tv_out, StringUtil.strEmptyBackLine(object.getOutType()));

        LintenerEdiText et_issue = (LintenerEdiText) viewHolder.setViewBind(R.id.et_issue);
        // The combined tag, such as "4;<view id>", is split in setLintener to find both the record
        // and the field to update.
        et_issue.setTag((position + ";" + et_issue.getId()));
        TextView tv_jszkpd = (TextView) viewHolder.setViewBind(R.id.tv_jszkpd);
        // The Integer tag is cast back to int by the click handler to pick the bean.
        tv_jszkpd.setTag(position);
        if (isEdit) {
            // In edit mode an empty evaluation is defaulted to "好" and also written into the bean,
            // so the record holds the first option even if the picker is never opened.
            if (TextUtils.isEmpty(object.getEvaluate())) {
                tv_jszkpd.setText("好");
                object.setEvaluate("好");
            } else {
                tv_jszkpd.setText(StringUtil.strEmptyBackLine(object.getEvaluate(), isEdit));
            }
        } else {
            tv_jszkpd.setText(StringUtil.strEmptyBackLine(object.getEvaluate(), isEdit));
        }

        TextView tv_yhfa = (TextView) viewHolder.setViewBind(R.id.tv_yhfa);
        tv_yhfa.setTag(position);
        if (isEdit) {
            // Same defaulting for the scheme: an empty value becomes "日常养护" in both the view and
            // the bean.
            if (TextUtils.isEmpty(object.getConserveScheme())) {
                tv_yhfa.setText("日常养护");
                object.setConserveScheme("日常养护");
            } else {
                tv_yhfa.setText(StringUtil.strEmptyBackLine(object.getConserveScheme(), isEdit));
            }
        } else {
            tv_yhfa.setText(StringUtil.strEmptyBackLine(object.getConserveScheme(), isEdit));
        }
        // Registers this row's scheme view so the scheme picker callback can reach it by position.
        yhfaMaps.put(position, tv_yhfa);
        TextView tv_yhjy_fs = (TextView) viewHolder.setViewBind(R.id.tv_yhjy_fs);
        tv_yhjy_fs.setTag(position);
        tv_yhjy_fs.setText(StringUtil.strEmptyBackLine(object.getMaintainWay(), isEdit));
        TextView tv_yhjy_bj = (TextView) viewHolder.setViewBind(R.id.tv_yhjy_bj);
        tv_yhjy_bj.setTag(position);
        tv_yhjy_bj.setText(StringUtil.strEmptyBackLine(object.getMaintainPart(), isEdit));
        TextView tv_repair_time = (TextView) viewHolder.setViewBind(R.id.tv_repair_time);
        tv_repair_time.setTag(position);
        tv_repair_time.setText(StringUtil.strEmptyBackLine(object.getMaintainTime(), isEdit));
        // Edit mode hides the per-option icons and divider lines and shows the picker TextViews
        // with a right arrow instead.
        if (isEdit) {
            tv_jszkpd.setVisibility(View.VISIBLE);
            viewHolder.setViewVisibility(R.id.iv_jszkpd_h, View.GONE);
            viewHolder.setViewVisibility(R.id.line_jszkpd_h, View.GONE);
            viewHolder.setViewVisibility(R.id.iv_jszkpd_jh, View.GONE);
            viewHolder.setViewVisibility(R.id.line_jszkpd_jh, View.GONE);
            viewHolder.setViewVisibility(R.id.iv_jszkpd_jc, View.GONE);
            viewHolder.setViewVisibility(R.id.line_jszkpd_jc, View.GONE);
            viewHolder.setViewVisibility(R.id.iv_jszkpd_c, View.GONE);
            viewHolder.setViewVisibility(R.id.line_jszkpd_c, View.GONE);
            viewHolder.setViewVisibility(R.id.iv_jszkpd_wx, View.GONE);
            tv_yhfa.setVisibility(View.VISIBLE);
            viewHolder.setViewVisibility(R.id.tv_yhfa_rc, View.GONE);
            viewHolder.setViewVisibility(R.id.line_yhfa_rc, View.GONE);
            viewHolder.setViewVisibility(R.id.tv_yhfa_wx, View.GONE);
            viewHolder.setViewVisibility(R.id.line_yhfa_wx, View.GONE);
            viewHolder.setViewVisibility(R.id.tv_yhfa_jg, View.GONE);
            viewHolder.setViewVisibility(R.id.line_yhfa_jg, View.GONE);
            viewHolder.setViewVisibility(R.id.tv_yhfa_gj, View.GONE);

            //右箭头
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.arrow_r);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
            // set first or the arrow is not sized. A single drawable instance is shared by all
            // five views.
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_6),
                    (int) CommonUtils.getResDimen(R.dimen.qb_px_12));
            tv_yhjy_fs.setCompoundDrawables(null, null, drawable, null);
            tv_yhjy_bj.setCompoundDrawables(null, null, drawable, null);
            tv_repair_time.setCompoundDrawables(null, null, drawable, null);
            tv_yhfa.setCompoundDrawables(null, null, drawable, null);
            tv_jszkpd.setCompoundDrawables(null, null, drawable, null);
        } else {//查看
            // View mode hides the scheme and evaluation TextViews and shows one icon per option.
            // The matching option gets icon_g; the others get the row's background colour so they
            // blend into the stripe.
            tv_yhfa.setVisibility(View.GONE);
            ImageView tv_yhfa_rc = (ImageView) viewHolder.setViewVisibility(R.id.tv_yhfa_rc, View.VISIBLE);
            tv_yhfa_rc.setImageResource("日常养护".equals(object.getConserveScheme()) ? R.mipmap.icon_g : bg);
            viewHolder.setViewVisibility(R.id.line_yhfa_rc, View.VISIBLE);
            ImageView tv_yhfa_wx = (ImageView) viewHolder.setViewVisibility(R.id.tv_yhfa_wx, View.VISIBLE);
            tv_yhfa_wx.setImageResource("维修".equals(object.getConserveScheme()) ? R.mipmap.icon_g : bg);
            viewHolder.setViewVisibility(R.id.line_yhfa_wx, View.VISIBLE);
            ImageView tv_yhfa_jg = (ImageView) viewHolder.setViewVisibility(R.id.tv_yhfa_jg, View.VISIBLE);
            tv_yhfa_jg.setImageResource("加固".equals(object.getConserveScheme()) ? R.mipmap.icon_g : bg);
            viewHolder.setViewVisibility(R.id.line_yhfa_jg, View.VISIBLE);
            ImageView tv_yhfa_gj = (ImageView) viewHolder.setViewVisibility(R.id.tv_yhfa_gj, View.VISIBLE);
            tv_yhfa_gj.setImageResource("改建".equals(object.getConserveScheme()) ? R.mipmap.icon_g : bg);
            tv_jszkpd.setVisibility(View.GONE);
            ImageView iv_jszkpd_h = (ImageView) viewHolder.setViewVisibility(R.id.iv_jszkpd_h, View.VISIBLE);
            iv_jszkpd_h.setImageResource("好".equals(object.getEvaluate()) ? R.mipmap.icon_g : bg);
            viewHolder.setViewVisibility(R.id.line_jszkpd_h, View.VISIBLE);
            ImageView iv_jszkpd_jh = (ImageView) viewHolder.setViewVisibility(R.id.iv_jszkpd_jh, View.VISIBLE);
            iv_jszkpd_jh.setImageResource("较好".equals(object.getEvaluate()) ? R.mipmap.icon_g : bg);
            viewHolder.setViewVisibility(R.id.line_jszkpd_jh, View.VISIBLE);
            ImageView iv_jszkpd_jc = (ImageView) viewHolder.setViewVisibility(R.id.iv_jszkpd_jc, View.VISIBLE);
            iv_jszkpd_jc.setImageResource("较差".equals(object.getEvaluate()) ? R.mipmap.icon_g : bg);
            viewHolder.setViewVisibility(R.id.line_jszkpd_jc, View.VISIBLE);
            ImageView iv_jszkpd_c = (ImageView) viewHolder.setViewVisibility(R.id.iv_jszkpd_c, View.VISIBLE);
            iv_jszkpd_c.setImageResource("差".equals(object.getEvaluate()) ? R.mipmap.icon_g : bg);
            viewHolder.setViewVisibility(R.id.line_jszkpd_c, View.VISIBLE);
            ImageView iv_jszkpd_wx = (ImageView) viewHolder.setViewVisibility(R.id.iv_jszkpd_wx, View.VISIBLE);
            iv_jszkpd_wx.setImageResource("危险".equals(object.getEvaluate()) ? R.mipmap.icon_g : bg);
            // Only these three keep their text in view mode and need their arrows removed; tv_yhfa
            // and tv_jszkpd are already hidden.
            tv_yhjy_fs.setCompoundDrawables(null, null, null, null);
            tv_yhjy_bj.setCompoundDrawables(null, null, null, null);
            tv_repair_time.setCompoundDrawables(null, null, null, null);
        }

        LintenerEdiText et_remark = (LintenerEdiText) viewHolder.setViewBind(R.id.et_remark);
        et_remark.setTag((position + ";" + et_remark.getId()));

        // setEtEnable detaches the change listener before setText, and setLintener reattaches it
        // afterwards. This order stops the bind-time setText from firing onEditChange and writing
        // display text back into a bean.
        setEtEnable(et_issue, StringUtil.strEmptyBackLine(object.getProblemDescription(), isEdit));
        setEtEnable(et_remark, StringUtil.strEmptyBackLine(object.getRemark(), isEdit));
        setLintener(et_issue);
        setLintener(et_remark);

        //技术状况评定
        tv_jszkpd.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                // In view mode the click is ignored, so no popup opens.
                if (!isEdit) {
                    return;
                }
                // The position comes from the tag at click time rather than the bind-time
                // variable, so the row that owns the view when clicked is updated.
                int p = (int) view.getTag();
                selectJszkpdPop.setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onOkClick(View view, PickerDataBean value, int seletePostion) {
                        // Writes the picked option's name into that row's bean, then rebinds the
                        // row so the new evaluation is displayed.
                        getData().get(p).setEvaluate(value.getCategoryName());
                        notifyItemChanged(p);
                    }
                }).show();
            }
        }));
        //养护方案
        tv_yhfa.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (!isEdit) {
                    return;
                }
                int p = (int) view.getTag();
                selectYhfaPop.setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onOkClick(View view, PickerDataBean value, int seletePostion) {
                        getData().get(p).setConserveScheme(value.getCategoryName());
                        // Updates the text through the stored view instead of calling
                        // notifyItemChanged, so the row is not rebound.
                        yhfaMaps.get(p).setText(value.getCategoryName());
                    }
                }).show();
            }
        }));
        //养护建议 养护方式
        tv_yhjy_fs.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (!isEdit) {
                    return;
                }
                int p = (int) view.getTag();
                selectMainWayPop.setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onOkClick(View view, PickerDataBean value, int seletePostion) {
                        getData().get(p).setMaintainWay(value.getCategoryName());
                        notifyItemChanged(p);
                    }
                }).show();
            }
        }));
        //养护部件
        tv_yhjy_bj.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (!isEdit) {
                    return;
                }
                int p = (int) view.getTag();
                selectMainPartPop.setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onOkClick(View view, PickerDataBean value, int seletePostion) {
                        getData().get(p).setMaintainPart(value.getCategoryName());
                        notifyItemChanged(p);
                    }
                }).show();
            }
        }));

        //日期选择
        tv_repair_time.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (!isEdit) {
                    return;
                }
                int p = (int) view.getTag();
                timePickerPopupwindow.setOnClickListener(new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long time) {
                        // Converts the picked time in milliseconds to a date string such as
                        // "2020-05-01" before storing it.
                        getData().get(p).setMaintainTime(DateTimeUtil.longToString(time, "yyyy-MM-dd"));
                        notifyItemChanged(p);
                    }
                }).show();
            }
        }));

    }

    /**
     * Installs one listener per text field that routes each edit to the matching bean field by
     * parsing the view's tag.
     */
    private void setLintener(LintenerEdiText et) {
        et.setEditChangeListener(new LintenerEdiText.EditChangeListener() {
            @Override
            public void onEditChange(View view, String value) {
                // A tag of "5;<et_remark id>" yields position 5 and the remark field.
                String[] data = ((String) view.getTag()).split(";");
                int position = Integer.valueOf(data[0]);
                int id = Integer.valueOf(data[1]);
                // Any other view id is ignored, so only the issue and remark fields are written.
                switch (id) {
                    case R.id.et_issue:
                        getData().get(position).setProblemDescription(value);
                        break;
                    case R.id.et_remark:
                        getData().get(position).setRemark(value);
                        break;
                }
            }
        });
    }

    /**
     * Fills a text field for binding. Both listeners are cleared first so that setText causes no
     * change or focus callbacks. The field can be typed into only in edit mode.
     */
    private void setEtEnable(LintenerEdiText et, String value) {
        et.setEditChangeListener(null);
        et.setOnFocusLintener(null);
        et.setText(value);
        et.setEnabled(isEdit);
    }
}
