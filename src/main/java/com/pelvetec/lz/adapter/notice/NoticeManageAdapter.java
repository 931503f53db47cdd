/*
 * Binds NoticeManageInfo rows into a swipe-capable list and routes taps to one OnClickListener. It
 * fills the text fields, a status label coloured by its own text, and a set of optional action
 * buttons. The fields keyWord, isRelease, isImStatus and baseInfo are shared by every bind.
 * baseInfo switches a row between its own values and values taken from that single record, and the
 * two flags pick which state key the status text is read from. A button is shown only when the
 * row's mobileBtn list yields an entry for its constant, and its label comes from that entry.
 * Setters should run before the list is refreshed, because convert reads these fields at bind time
 * and rows already drawn keep the old values until they are bound again.
 */
package com.pelvetec.lz.adapter.notice;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.main.activity.notice.manage.NoticeManageConstant;
import com.pelvetec.lz.model.noticeManage.NoticeManageBtn;
import com.pelvetec.lz.model.noticeManage.NoticeManageInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 通知管理
 */
public class NoticeManageAdapter extends BaseSwipeRecycleViewAdapter<NoticeManageInfo> {
    /**
     * Receives every tap; while it is null, taps on the row and on its buttons do nothing.
     */
    private OnClickListener onClickListener;
    /**
     * Consulted only when isImStatus is false: true reads the "state" key and false reads
     * "receiveState".
     */
    private boolean isRelease = false;
    private boolean isImStatus = false;
    /**
     * Search text highlighted in the name field; convert passes the field as stored, while
     * getKeyWord turns null into an empty string.
     */
    private String keyWord = "";
    /**
     * When non-null, rows take their document number and origin from this one record instead of
     * from each row, and show area and feedback time in place of title and end time.
     */
    private NoticeManageInfo baseInfo;//公告

    public NoticeManageAdapter(Context context, int layoutId, List<NoticeManageInfo> data) {
        super(context, layoutId, data);
    }

    public String getKeyWord() {
        return null == keyWord ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setRelease(boolean release) {
        isRelease = release;
    }

    /**
     * Sets the status-key flag and the shared record together; passing null as baseInfo returns
     * rows to their own title, end time and level, whatever the flag is.
     */
    public void setImStatus(boolean imStatus, NoticeManageInfo baseInfo) {
        isImStatus = imStatus;
        this.baseInfo = baseInfo;
    }

    /**
     * Runs for each bound row and sets every view's text, visibility, tag and listener on each
     * call, because the holder may still carry values from the row it showed before.
     */
    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final NoticeManageInfo bean) {
        // Clears any horizontal shift left on the reused content view so the row is drawn at its
        // rest position.
        holder.setViewBind(R.id.item_content).setTranslationX(0f);
        // With baseInfo null the title is shown, otherwise the area; strEmptyBackLine is applied
        // before the keyword highlighter writes the result into tv_name.
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(null == baseInfo ? bean.getTitle() : bean.getArea()), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        holder.setText(R.id.tv_text_number, StringUtil.strEmptyBackLine(null == baseInfo ? bean.getDocumentNum() : baseInfo.getDocumentNum()));
        // The label and its value switch together: end time without baseInfo, feedback time with
        // it.
        holder.setText(R.id.tv_time, null == baseInfo ? "截止时间：" : "反馈时间：");
        holder.setText(R.id.tv_time_value, StringUtil.strEmptyBackLine(null == baseInfo ? bean.getEndTime() : bean.getFeedbackTime()));

        holder.setText(R.id.tv_source_value, StringUtil.strEmptyBackLine(null == baseInfo ? bean.getOrigin() : baseInfo.getOrigin()));
        // The level badge uses the row's background and level text in white; in the baseInfo mode
        // it is removed from the layout.
        if (null == baseInfo) {
            holder.updateText(R.id.tv_level, bean.getLevelbg(), R.color.white, StringUtil.strEmptyBackLine(bean.getLevelStr())).setVisibility(View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.tv_level, View.GONE);
        }
        // Key choice: isImStatus true gives "publishState"; otherwise isRelease true gives "state"
        // and false gives "receiveState". For example, isImStatus false with isRelease true reads
        // "state".
        String starusStr = NoticeManageConstant.getStatusStr(bean, isImStatus ? "publishState" : isRelease ? "state" : "receiveState");
        // Color.parseColor throws IllegalArgumentException for text it cannot read, so
        // getStatusColorByStr must return a colour string such as "#RRGGBB" for every status text.
        holder.setText(R.id.tv_status, starusStr, Color.parseColor(NoticeManageConstant.getStatusColorByStr(starusStr)));

        final ConstraintLayout clItemInfo = (ConstraintLayout) holder.setViewBind(R.id.item_content);
        // The position is stored on the view and read back in the handler, so after a reused view
        // is bound again a tap targets the latest bound position.
        clItemInfo.setTag(position);
        clItemInfo.setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                Integer index = (Integer) view.getTag();
                if (null != index) {

                    // A row tap reaches onItem only if the row's mobileBtn yields a button for
                    // BTN_INFO; otherwise the tap is ignored.
                    NoticeManageBtn btnItemInfo = NoticeManageConstant.getBtnByIndex(bean.getMobileBtn(), NoticeManageConstant.BTN_INFO);
                    if (null != btnItemInfo && null != onClickListener) {
                        onClickListener.onItem(view, index, getData().get(index));
                    }
                }
            }
        }));

        // Each action button below follows the same steps: look up its constant in mobileBtn, show
        // the entry's text or hide the view when none is found, store the position as a tag, and
        // forward taps with the list entry at that index. This one is set up whatever isImStatus
        // is.
        final TextView tvImStatus = (TextView) holder.setViewBind(R.id.tv_status_info);
        tvImStatus.setTag(position);
        NoticeManageBtn btnImStatus = NoticeManageConstant.getBtnByIndex(bean.getMobileBtn(), NoticeManageConstant.BTN_IM_STATUS);
        // The text is cleared as well as hidden, so a reused view never keeps a label from another
        // row.
        tvImStatus.setText(null == btnImStatus ? "" : btnImStatus.getText());
        tvImStatus.setVisibility(null == btnImStatus ? View.GONE : View.VISIBLE);
        tvImStatus.setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                Integer index = (Integer) view.getTag();
                if (null != index && null != onClickListener) {

                    onClickListener.onImStatus(view, index, getData().get(index));
                }
            }
        }));

        // tv_delete is driven by BTN_DELETE and reports through onDelete.
        final TextView tvDelete = (TextView) holder.setViewBind(R.id.tv_delete);
        tvDelete.setTag(position);
        NoticeManageBtn btnDelete = NoticeManageConstant.getBtnByIndex(bean.getMobileBtn(), NoticeManageConstant.BTN_DELETE);
        tvDelete.setText(null == btnDelete ? "" : btnDelete.getText());
        tvDelete.setVisibility(null == btnDelete ? View.GONE : View.VISIBLE);
        tvDelete.setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                Integer index = (Integer) view.getTag();
                if (null != index && null != onClickListener) {

                    onClickListener.onDelete(view, index, getData().get(index));
                }
            }
        }));

        // tv_edit is driven by BTN_UPDATE and reports through onEdit.
        final TextView tvUpdate = (TextView) holder.setViewBind(R.id.tv_edit);
        tvUpdate.setTag(position);
        NoticeManageBtn btnUpdate = NoticeManageConstant.getBtnByIndex(bean.getMobileBtn(), NoticeManageConstant.BTN_UPDATE);
        tvUpdate.setText(null == btnUpdate ? "" : btnUpdate.getText());
        tvUpdate.setVisibility(null == btnUpdate ? View.GONE : View.VISIBLE);
        tvUpdate.setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                Integer index = (Integer) view.getTag();
                if (null != index && null != onClickListener) {

                    onClickListener.onEdit(view, index, getData().get(index));
                }
            }
        }));
        // tv_ch is driven by BTN_WITHDRAW and reports through onWithdraw.
        final TextView tvWithDraw = (TextView) holder.setViewBind(R.id.tv_ch);
        tvWithDraw.setTag(position);
        NoticeManageBtn btnWithDraw = NoticeManageConstant.getBtnByIndex(bean.getMobileBtn(), NoticeManageConstant.BTN_WITHDRAW);
        tvWithDraw.setText(null == btnWithDraw ? "" : btnWithDraw.getText());
        tvWithDraw.setVisibility(null == btnWithDraw ? View.GONE : View.VISIBLE);
        tvWithDraw.setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                Integer index = (Integer) view.getTag();
                if (null != index && null != onClickListener) {

                    onClickListener.onWithdraw(view, index, getData().get(index));
                }
            }
        }));
        // tv_release is driven by BTN_RELEASE and reports through onRelease.
        final TextView tvRelease = (TextView) holder.setViewBind(R.id.tv_release);
        tvRelease.setTag(position);
        NoticeManageBtn btnRelease = NoticeManageConstant.getBtnByIndex(bean.getMobileBtn(), NoticeManageConstant.BTN_RELEASE);
        tvRelease.setText(null == btnRelease ? "" : btnRelease.getText());
        tvRelease.setVisibility(null == btnRelease ? View.GONE : View.VISIBLE);
        tvRelease.setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                Integer index = (Integer) view.getTag();
                if (null != index && null != onClickListener) {

                    onClickListener.onRelease(view, index, getData().get(index));
                }
            }
        }));
        // tv_report is driven by BTN_REPORT and reports through onReport.
        final TextView tvReport = (TextView) holder.setViewBind(R.id.tv_report);
        tvReport.setTag(position);
        NoticeManageBtn btnReport = NoticeManageConstant.getBtnByIndex(bean.getMobileBtn(), NoticeManageConstant.BTN_REPORT);
        tvReport.setText(null == btnReport ? "" : btnReport.getText());
        tvReport.setVisibility(null == btnReport ? View.GONE : View.VISIBLE);
        tvReport.setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                Integer index = (Integer) view.getTag();
                if (null != index && null != onClickListener) {

                    onClickListener.onReport(view, index, getData().get(index));
                }
            }
        }));
        // tv_jb is driven by BTN_ASSIGNED and reports through onAssigned.
        final TextView tvJb = (TextView) holder.setViewBind(R.id.tv_jb);
        tvJb.setTag(position);
        NoticeManageBtn btnJb = NoticeManageConstant.getBtnByIndex(bean.getMobileBtn(), NoticeManageConstant.BTN_ASSIGNED);
        tvJb.setText(null == btnJb ? "" : btnJb.getText());
        tvJb.setVisibility(null == btnJb ? View.GONE : View.VISIBLE);
        tvJb.setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                Integer index = (Integer) view.getTag();
                if (null != index && null != onClickListener) {

                    onClickListener.onAssigned(view, index, getData().get(index));
                }
            }
        }));
        // tv_sh is driven by BTN_APPROVE and reports through onExamine.
        final TextView tvApprove = (TextView) holder.setViewBind(R.id.tv_sh);
        tvApprove.setTag(position);
        NoticeManageBtn btnApprove = NoticeManageConstant.getBtnByIndex(bean.getMobileBtn(), NoticeManageConstant.BTN_APPROVE);
        tvApprove.setText(null == btnApprove ? "" : btnApprove.getText());
        tvApprove.setVisibility(null == btnApprove ? View.GONE : View.VISIBLE);
        tvApprove.setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                Integer index = (Integer) view.getTag();
                if (null != index && null != onClickListener) {

                    onClickListener.onExamine(view, index, getData().get(index));
                }
            }
        }));
        // tv_xgsh is driven by BTN_UPDATE_APPROVE and reports through onUpdateExamine.
        final TextView tvUpdateApprove = (TextView) holder.setViewBind(R.id.tv_xgsh);
        tvUpdateApprove.setTag(position);
        NoticeManageBtn btnUpdateApprove = NoticeManageConstant.getBtnByIndex(bean.getMobileBtn(), NoticeManageConstant.BTN_UPDATE_APPROVE);
        tvUpdateApprove.setText(null == btnUpdateApprove ? "" : btnUpdateApprove.getText());
        tvUpdateApprove.setVisibility(null == btnUpdateApprove ? View.GONE : View.VISIBLE);
        tvUpdateApprove.setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                Integer index = (Integer) view.getTag();
                if (null != index && null != onClickListener) {

                    onClickListener.onUpdateExamine(view, index, getData().get(index));
                }
            }
        }));
        // tv_qwsh is driven by BTN_IN_APPROVE and reports through onInExamine.
        final TextView tvInApprove = (TextView) holder.setViewBind(R.id.tv_qwsh);
        tvInApprove.setTag(position);
        NoticeManageBtn btnInApprove = NoticeManageConstant.getBtnByIndex(bean.getMobileBtn(), NoticeManageConstant.BTN_IN_APPROVE);
        tvInApprove.setText(null == btnInApprove ? "" : btnInApprove.getText());
        tvInApprove.setVisibility(null == btnInApprove ? View.GONE : View.VISIBLE);
        tvInApprove.setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                Integer index = (Integer) view.getTag();
                if (null != index && null != onClickListener) {

                    onClickListener.onInExamine(view, index, getData().get(index));
                }
            }
        }));
        // tv_forward is driven by BTN_FORWARD and reports through onForward.
        final TextView tvForward = (TextView) holder.setViewBind(R.id.tv_forward);
        tvForward.setTag(position);
        NoticeManageBtn btnForward = NoticeManageConstant.getBtnByIndex(bean.getMobileBtn(), NoticeManageConstant.BTN_FORWARD);
        tvForward.setText(null == btnForward ? "" : btnForward.getText());
        tvForward.setVisibility(null == btnForward ? View.GONE : View.VISIBLE);
        tvForward.setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                Integer index = (Integer) view.getTag();
                if (null != index && null != onClickListener) {

                    onClickListener.onForward(view, index, getData().get(index));
                }
            }
        }));
        // tv_end is driven by BTN_END and reports through onEnd; it is the last button bound for
        // the row.
        final TextView tvEnd = (TextView) holder.setViewBind(R.id.tv_end);
        tvEnd.setTag(position);
        NoticeManageBtn btnEnd = NoticeManageConstant.getBtnByIndex(bean.getMobileBtn(), NoticeManageConstant.BTN_END);
        tvEnd.setText(null == btnEnd ? "" : btnEnd.getText());
        tvEnd.setVisibility(null == btnEnd ? View.GONE : View.VISIBLE);
        tvEnd.setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                Integer index = (Integer) view.getTag();
                if (null != index && null != onClickListener) {

                    onClickListener.onEnd(view, index, getData().get(index));
                }
            }
        }));
    }


    /**
     * Callbacks for the row and for each action button. Every call gets the tapped view, the index
     * read from its tag, and the current list entry at that index.
     */
    public interface OnClickListener {

        void onItem(View view, int position, NoticeManageInfo data);

        void onDelete(View view, int position, NoticeManageInfo data);

        void onEdit(View view, int position, NoticeManageInfo data);

        void onRelease(View view, int position, NoticeManageInfo data);

        void onReport(View view, int position, NoticeManageInfo data);

        void onWithdraw(View view, int position, NoticeManageInfo data);

        void onAssigned(View view, int position, NoticeManageInfo data);

        void onExamine(View view, int position, NoticeManageInfo data);

        void onInExamine(View view, int position, NoticeManageInfo data);

        void onUpdateExamine(View view, int position, NoticeManageInfo data);

        void onForward(View view, int position, NoticeManageInfo data);

        void onEnd(View view, int position, NoticeManageInfo data);

        void onImStatus(View view, int position, NoticeManageInfo data);


    }
}
