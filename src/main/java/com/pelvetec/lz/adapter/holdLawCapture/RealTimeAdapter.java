/*
 * Binds live capture entries. Black-listed cars get the bordered background and plate text in the
 * bean's status color. Other cars get the white background and the default dark text. The current
 * keyWord is highlighted inside the plate number, and status, color and time fill the remaining
 * fields.
 */
package com.pelvetec.lz.adapter.holdLawCapture;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.holdLawCapture.CaptureCarBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class RealTimeAdapter extends BaseRecycleViewAdapter_T<CaptureCarBean> {
    /**
     * Search term for the plate highlight; getKeyWord maps null to an empty string, while convert
     * passes the field directly.
     */
    private String keyWord = "";

    public RealTimeAdapter(Context context, int item, List<CaptureCarBean> datas) {
        super(context, item, datas);
    }

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CaptureCarBean bean) {
        holder.setViewBind(R.id.cl_content).setBackgroundResource(bean.isBlack() ? R.drawable.bg_round4_ffe4e4_border_e54857 : R.drawable.bg_round4_white);
        TextView tvCarNumber = (TextView) holder.setViewBind(R.id.tv_car_number);
        // getStatusColor is passed to getResColor as a color resource id; non-black rows fall back
        // to the fixed dark color, which also resets a reused row that was black before.
        tvCarNumber.setTextColor(CommonUtils.getResColor(bean.isBlack() ? bean.getStatusColor() : R.color.textcolor_131313));
        // Applied after the color change, so the highlight is laid over text already in the row's
        // base color.
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getCarNumber()), keyWord, tvCarNumber);
        holder.updateText(R.id.tv_status, bean.getStatusBg(), bean.getStatusColor(), bean.getStatusStr());
        holder.setText(R.id.tv_car_color, bean.getCarColour());
        holder.setText(R.id.tv_time, bean.getCarTime());
    }
}
