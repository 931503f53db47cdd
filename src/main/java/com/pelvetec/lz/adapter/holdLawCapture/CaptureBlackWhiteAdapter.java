/*
 * Binds captured-vehicle entries in a swipe list that highlights black-listed cars and offers one
 * side button to take a car off the white or black list. convert fills each row and highlights the
 * current keyWord inside the plate number. It also sets the button's label and visibility from the
 * bean's permission and list flags. Row taps go to onItem. Button taps read the row index from the
 * view tag and choose blackOut or whiteOut from the bean at that index. No callback fires while no
 * listener is set.
 */
package com.pelvetec.lz.adapter.holdLawCapture;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.holdLawCapture.CaptureCarBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class CaptureBlackWhiteAdapter extends BaseSwipeRecycleViewAdapter<CaptureCarBean> {

    /**
     * Search term highlighted in the plate number; getKeyWord turns null into an empty string,
     * while convert passes the field as it stands.
     */
    private String keyWord = "";
    private OnClickListener onClickListener;

    public CaptureBlackWhiteAdapter(Context context, int item, List<CaptureCarBean> datas) {
        super(context, item, datas);
    }

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(final BaseSwipeViewHolder holder, final int position, final CaptureCarBean bean) {
        // Resets the content view's horizontal offset, so a reused row that was swiped aside is
        // drawn back at its resting place.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        // Black-listed cars get the bordered tinted background, all others the plain white one;
        // setting it on every bind keeps reused rows from keeping an old background.
        holder.setViewBind(R.id.item_content).setBackgroundResource(bean.isBlack() ? R.drawable.bg_round4_ffe4e4_border_e54857 : R.drawable.bg_round4_white);
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getCarNumber()), keyWord, (TextView) holder.setViewBind(R.id.tv_car_number));
        holder.updateText(R.id.tv_status, bean.getStatusBg(), bean.getStatusColor(), bean.getStatusStr());
        holder.setText(R.id.tv_car_color, bean.getCarColour());
        holder.setText(R.id.tv_time, bean.getCarTime());
        holder.setText(R.id.tv_count, bean.getCarTotal() + "");
        TextView tvR = (TextView) holder.setViewBind(R.id.tv_delete);
        // The row index is stored on the button so the click handler can look the bean up through
        // getData when the tap happens.
        tvR.setTag(position);
        // The button shows only with update permission and only for a car on a list; white is
        // tested first, and its label reads as removal from the white list.
        if (bean.isUpdatePermission()) {
            if (bean.isWhite()) {
                tvR.setText("移出\n白名单");
                tvR.setVisibility(View.VISIBLE);
            } else if (bean.isBlack()) {
                tvR.setText("移出\n黑名单");
                tvR.setVisibility(View.VISIBLE);
            } else {
                tvR.setVisibility(View.GONE);
            }
        } else {
            tvR.setVisibility(View.GONE);
        }
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener == null) {
                    return;
                }
                onClickListener.onItem(view, position, bean);
            }
        }));
        tvR.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener == null) {
                    return;
                }
                // This local index shadows the bound position and comes from the tag set during
                // the latest bind; a missing tag ends the click.
                Integer position = (Integer) view.getTag();
                if (position == null) {
                    return;
                }
                CaptureCarBean carBean = getData().get(position);
                // The callback follows the bean's flags at click time; a bean on neither list
                // triggers nothing.
                if (carBean.isBlack()) {
                    onClickListener.blackOut(view, position, carBean);
                } else if (carBean.isWhite()) {
                    onClickListener.whiteOut(view, position, carBean);
                }
            }
        }));

    }

    public interface OnClickListener {
        void onItem(View view, int position, CaptureCarBean bean);

        void blackOut(View view, int position, CaptureCarBean bean);

        void whiteOut(View view, int position, CaptureCarBean bean);
    }
}
