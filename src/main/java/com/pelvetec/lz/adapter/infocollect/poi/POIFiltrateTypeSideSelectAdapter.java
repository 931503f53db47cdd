/*
 * Lists POIType entries as checkable icon rows, labeled through POITypeUtil. Icons come from
 * BlockTypeUtil or POITypeUtil, chosen by the isBlock flag given at construction. Selection is
 * kept in each bean's select flag: binding copies it into the custom check view, and a debounced
 * tap flips both the bean and the view, then reports the new state to an optional OnCheckListener.
 * getSelectPoiType collects the selected beans by scanning the data list.
 */
package com.pelvetec.lz.adapter.infocollect.poi;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.main.activity.infocollect.block.util.BlockTypeUtil;
import com.pelvetec.lz.main.activity.infocollect.poi.POITypeUtil;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.widget.CustomCheckBoxTextViewImageView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :POI筛选适配器
 */

public class POIFiltrateTypeSideSelectAdapter extends BaseRecycleViewAdapter_T<POIType> {

    /**
     * This may stay null; taps then still update the selection, with no callback.
     */
    private OnCheckListener onCheckListener;
    /**
     * This picks the icon source for all rows and is set only in the constructor.
     */
    private boolean isBlock = false;

    /**
     * @param context
     * @param layoutId
     * @param data
     * @param isBlock  是否需要加载区块分类图标 true-区块分类图标，false-POI分类图标
     */
    public POIFiltrateTypeSideSelectAdapter(Context context, int layoutId, List<POIType> data, boolean isBlock) {
        super(context, layoutId, data);
        this.isBlock = isBlock;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, POIType bean) {
        CustomCheckBoxTextViewImageView checkPoi = (CustomCheckBoxTextViewImageView) holder.setViewBind(R.id.check_poi);
        checkPoi.setText(POITypeUtil.getLanguageToName(bean.getName()));
        checkPoi.setIcon(isBlock ? BlockTypeUtil.getAreaFilterTypeIcon(bean.getName()) : POITypeUtil.getAreaFilterTypeIcon(bean.getName()));

        if (bean.isSelect()) {
            checkPoi.setSelect(true);
        } else {
            checkPoi.setSelect(false);
        }
        checkPoi.setCheckEnabled(false);
        checkPoi.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                // The bean gets the negation of the view's state before the view flips, so both
                // end equal. For example, if the view is unselected, the bean becomes true and
                // then the view is set true.
                bean.setSelect(!checkPoi.isSelect());
                checkPoi.setSelect(!checkPoi.isSelect());
                if (onCheckListener != null) {
                    // The status reported is the view's state after the flip; the position is the
                    // one captured at bind.
                    onCheckListener.onCheck(holder.itemView, position, checkPoi.isSelect());
                }
            }
        }));
    }

    public interface OnCheckListener {
        void onCheck(View view, int pos, boolean status);
    }

    /**
     * 获取选择的POI列表
     *
     * @return
     */
    public List<POIType> getSelectPoiType() {
        // This returns a new list in data order, which is empty when nothing is selected. It holds
        // the same POIType objects as the adapter's data.
        List<POIType> poiTypeList = new ArrayList<>();
        for (POIType poiType : getData()) {
            if (poiType.isSelect()) {
                poiTypeList.add(poiType);
            }
        }
        return poiTypeList;
    }
}
