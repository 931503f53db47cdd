/*
 * Binds road-line items into rows, each showing a name and a code with the current search text
 * highlighted by SpannableStringUtils.setTextSearchSpanDefault. A flag picks which pair of fields
 * supplies that name and code. An arrow icon in each row passes clicks, wrapped against double
 * taps, to an optional listener along with the row position and item. Changing the flag or the
 * search value does not redraw the rows, so the caller must trigger a rebind.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class UpdateSelectRoadLineAdapter extends BaseRecycleViewAdapter_T<PatrolRoadLine> {
    /**
     * When true, convert shows getRdPathName and getRdPathCode. Otherwise it shows getName and
     * getCode.
     */
    private boolean isDisease=false;//是否渲染巡查病害
    /**
     * Starts as an empty string rather than null, and is passed as the highlight term for both
     * text views.
     */
    private String searchValue="";//搜索值

    public UpdateSelectRoadLineAdapter(Context context, int layoutId, List<PatrolRoadLine> data) {
        super(context, layoutId, data);
    }

    public void setDisease(boolean disease) {
        isDisease = disease;
    }
    public String getSearchValue() {
        return searchValue;
    }
    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PatrolRoadLine bean) {
        // The same flag switches the name and the code together, so a row never mixes path fields
        // with plain fields.
        SpannableStringUtils.setTextSearchSpanDefault(isDisease?bean.getRdPathName():bean.getName(),searchValue,holder.<TextView>setViewBind(R.id.tv_road_name));
        SpannableStringUtils.setTextSearchSpanDefault(isDisease?bean.getRdPathCode():bean.getCode(),searchValue,holder.<TextView>setViewBind(R.id.tv_id));

        ImageView ivArrow=holder.setViewBind(R.id.iv_arrow);//显示路线详情
        if(ivArrow!=null){
            // The position is stored on the view on every bind, and the click reads it back from
            // the tag.
            ivArrow.setTag(position);
            ivArrow.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, the tap is ignored.
                    if(onArrowLintener!=null){
                        int p= (int) view.getTag();
                        // The item is fetched from the adapter's current list by the tagged
                        // position, not captured at bind time.
                        onArrowLintener.onArrowClick(view,p,getData().get(p));
                    }
                }
            }));
        }
    }
    private OnArrowLintener onArrowLintener;
    public void setOnArrowLintener(OnArrowLintener onArrowLintener) {
        this.onArrowLintener = onArrowLintener;
    }

    public interface OnArrowLintener{
        void onArrowClick(View v,int position,PatrolRoadLine bean);
    }
}
