/*
 * Binds village contact rows (contact person, phone, village name and neighbourhood committee) and
 * highlights the search keyword inside the contact person's name. A row tap goes to
 * onItemClickListener, and the edit and delete views go to onCompileItem and onDeleteItem of one
 * OnSelectItemListener, each with the position and item from the latest bind. searchValue and
 * beingUsed are plain fields read during convert, so a change shows only once rows are bound
 * again.
 */
package com.pelvetec.lz.adapter.insurance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.adapter.listener.OnSelectItemListener;
import com.pelvetec.lz.model.insurance.village.VillageInfo;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class VillageSelectAdapter extends BaseRecycleViewAdapter_T<VillageInfo> {
    private OnSelectItemListener onSelectItemListener;

    /**
     * A null or empty value disables highlighting.
     */
    private String searchValue = "";

    private boolean beingUsed = false;

    public VillageSelectAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String value) {
        this.searchValue = value;
    }

    public void setBeingUsed(boolean beingUsed) {
        this.beingUsed = beingUsed;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final VillageInfo bean) {
        // The returned TextView is kept so the highlight can later replace its text.
        TextView tvPeople = holder.setText(R.id.tv_people, CommonUtils.getResString(R.string.docking_people_maohao) + bean.getButtPerson());
        holder.setText(R.id.tv_tel, CommonUtils.getResString(R.string.contact_number_maohao) + bean.getButtTel());
        holder.setText(R.id.tv_road, CommonUtils.getResString(R.string.vill_name_maohao) + bean.getFromVillage());
        holder.setText(R.id.tv_nc, CommonUtils.getResString(R.string.neighborhood_committee_maohoa) + bean.getFromNC());
        TextView tvUpdate = (TextView) holder.setViewBind(R.id.tv_update);
        TextView tvDelete = (TextView) holder.setViewBind(R.id.tv_delete);
        TextView tvBeingUsed = (TextView) holder.setViewBind(R.id.tv_bing_used);

        // Only the first row's in-use tag can show, and beingUsed decides whether it shows. Rows
        // at other positions hide the tag.
        if (position == 0 && beingUsed) {
            tvBeingUsed.setVisibility(View.VISIBLE);
        } else {
            tvBeingUsed.setVisibility(View.GONE);
        }


        /*关键字高亮处理*/
        if (searchValue != null && !searchValue.isEmpty()) {
            SpannableStringBuilder textStyle = new SpannableStringBuilder(bean.getButtPerson());

            // Matching uses String.contains, so it is case-sensitive and only the first occurrence
            // is styled. For a name "xyzxy" and keyword "xy", indexStart is 0 and indexEnd 2, and
            // the later "xy" is left plain.
            if (bean.getButtPerson().contains(searchValue)) {
                int indexStart = bean.getButtPerson().indexOf(searchValue);
                int indexEnd = indexStart + searchValue.length();
                // The colour is read through the application context on every bind, not through
                // the adapter's own context.
                textStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor
                        (R.color.color_search_highlighted)), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textStyle.setSpan(new StyleSpan(Typeface.BOLD), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The highlight size is the view's text size in pixels plus 2, cast to int: 39.0
                // px becomes 41 px.
                textStyle.setSpan(new AbsoluteSizeSpan((int) (tvPeople
                                .getTextSize() + 2)),
                        indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Only a match replaces the text. With no match, the plain text set at the top
                // stays, and that same reset is what clears a highlight left on a reused view.
                tvPeople.setText(textStyle);
            }
        }

        // Unlike edit and delete, the row tap is not wrapped in NoDoubleClickLisetener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectItemListener != null) {
                    onSelectItemListener.onItemClickListener(v, position, bean);
                }
            }
        });
        // position and bean are final copies from this bind, so the callback reports them even if
        // the list has since changed without a rebind.
        tvUpdate.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onSelectItemListener != null) {
                    onSelectItemListener.onCompileItem(v, position, bean);
                }
            }
        }));
        tvDelete.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onSelectItemListener != null) {
                    onSelectItemListener.onDeleteItem(v, position, bean);
                }
            }
        }));

    }
}
