/*
 * Binds captured-vehicle entries in a swipe list with left and right side buttons that add a car
 * to, or remove it from, the white or black list. convert fills the row and the plate highlight,
 * then picks the buttons from the permission and list flags. A listed car gets only a red remove
 * button on the right. An unlisted car gets a green add-to-white button on the left and a green
 * add-to-black button on the right. Button taps read the row index from the view tag and call
 * whiteInOrOut or blackInOrOut, with in true for adding and false for removing.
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

public class CaptureStatisticAdapter extends BaseSwipeRecycleViewAdapter<CaptureCarBean> {

    /**
     * Search term highlighted in the plate number; getKeyWord maps null to an empty string, but
     * convert uses the raw field.
     */
    private String keyWord = "";
    private OnClickListener onClickListener;

    public CaptureStatisticAdapter(Context context, int item, List<CaptureCarBean> datas) {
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
        // Resets the horizontal offset so a reused row that was swiped aside shows its content at
        // rest.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        holder.setViewBind(R.id.item_content).setBackgroundResource(bean.isBlack() ? R.drawable.bg_round4_ffe4e4_border_e54857 : R.drawable.bg_round4_white);

        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getCarNumber()), keyWord, (TextView) holder.setViewBind(R.id.tv_car_number));
        holder.updateText(R.id.tv_status, bean.getStatusBg(), bean.getStatusColor(), bean.getStatusStr());
        holder.setText(R.id.tv_car_color, bean.getCarColour());
        holder.setText(R.id.tv_time, bean.getCarTime());
        holder.setText(R.id.tv_count, bean.getCarTotal() + "");


        TextView tvR = (TextView) holder.setViewBind(R.id.tv_delete);
        TextView tvL = (TextView) holder.setViewBind(R.id.tv_edit);
        // Both buttons carry the index, so their handlers fetch the current bean from getData at
        // click time rather than keeping the bound one.
        tvR.setTag(position);
        tvL.setTag(position);
        // Every branch sets visibility, text and background for each button it shows, since a
        // reused row may still carry another state's settings.
        if (bean.isUpdatePermission()) {
            if (bean.isWhite()) {
                tvL.setVisibility(View.GONE);
                tvR.setText("移出\n白名单");
                tvR.setVisibility(View.VISIBLE);
                tvR.setBackgroundResource(R.drawable.bg_round4_ff3434);
            } else if (bean.isBlack()) {
                tvL.setVisibility(View.GONE);
                tvR.setText("移出\n黑名单");
                tvR.setVisibility(View.VISIBLE);
                tvR.setBackgroundResource(R.drawable.bg_round4_ff3434);
            } else {
                // Unlisted car: the left button adds it to the white list and the right button
                // adds it to the black list, both with the green background.
                tvL.setVisibility(View.VISIBLE);
                tvR.setVisibility(View.VISIBLE);
                tvL.setText("加入\n白名单");
                tvR.setText("加入\n黑名单");
                tvL.setBackgroundResource(R.drawable.bg_round4_91bd3a);
                tvR.setBackgroundResource(R.drawable.bg_round4_91bd3a);
            }
        } else {
            tvL.setVisibility(View.GONE);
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
                Integer position = (Integer) view.getTag();
                if (position == null) {
                    return;
                }
                CaptureCarBean carBean = getData().get(position);
                // The right button's meaning follows the bean's flags at click time: black gives
                // blackInOrOut with in false, white gives whiteInOrOut with in false, and neither
                // gives blackInOrOut with in true.
                if (carBean.isBlack()) {
                    onClickListener.blackInOrOut(view, position, false, carBean);
                } else if (carBean.isWhite()) {
                    onClickListener.whiteInOrOut(view, position, false, carBean);
                } else {
                    onClickListener.blackInOrOut(view, position, true, carBean);
                }

            }
        }));
        tvL.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener == null) {
                    return;
                }
                Integer position = (Integer) view.getTag();
                if (position == null) {
                    return;
                }
                CaptureCarBean carBean = getData().get(position);
                // The left button is made visible only for cars on neither list, so its tap always
                // asks to add the car to the white list.
                onClickListener.whiteInOrOut(view, position, true, carBean);
            }
        }));
    }

    public interface OnClickListener {
        //点击整个条目
        void onItem(View view, int position, CaptureCarBean bean);

        //右侧黑名单编辑按钮
        void blackInOrOut(View view, int position, boolean in, CaptureCarBean bean);

        //白名单编辑：左侧按钮加入，右侧按钮移出
        void whiteInOrOut(View view, int position, boolean in, CaptureCarBean bean);
    }

}
