/*
 * Binds patrol road rows to a multi-select list and keeps a map of the selected rows, keyed by
 * list position, in step with each row's own checkbox flag. Taps toggle one row, isCheckAll sets
 * every row, and updateAll rebuilds the map from the incoming list. Each change reports to an
 * OnCheckAllLisentener whether every row or no row is now selected. Selection is ignored unless
 * setCheckEnable(true) was called, and it is refused while LightPatrolSPHelper reports a patrol as
 * running or stopped.
 */
package com.pelvetec.lz.adapter.lightPatrol;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.LightPatrolSPHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LightSelectRoadAdapter extends BaseRecycleViewAdapter_T<PatrolRoad> {
    private OnCheckAllLisentener onCheckAllLisentener;
    /**
     * Keys are adapter positions, not road codes, so the map is only valid while the list order
     * stays unchanged; updateAll rebuilds it from scratch.
     */
    private Map<Integer, PatrolRoad> selectPatrolRoadMap = new HashMap<>();
    /**
     * When true, isCheckAll leaves every row's flag and map entry untouched, although it still
     * notifies the listener and refreshes the list.
     */
    private boolean isPatrolRun = false;
    private boolean isCheckEnable = false;


    public LightSelectRoadAdapter(Context context, int layoutId, List<PatrolRoad> datas) {
        super(context, layoutId, datas);
    }

    public void setOnCheckAllLisentener(OnCheckAllLisentener onCheckAllLisentener) {
        this.onCheckAllLisentener = onCheckAllLisentener;
    }

    /**
     * The distance is divided by 1000 and truncated, not rounded, to two decimals: 12345 becomes
     * (int)(1234.5) = 1234, then 12.34.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final int position, final PatrolRoad bean) {
        if (bean == null) {
            return;
        }
        String start = bean.getStartPosition();
        String end = bean.getEndPosition();
        String code = bean.getCode();

        holder.setText(R.id.tv_road_name, bean.getStartPosition() + "—" + bean.getEndPosition());
        holder.setText(R.id.tv_id, bean.getCode());
        ConstraintLayout constraintLayout = holder.setViewBind(R.id.cl_content);

        //里程保留两位
        holder.setText(R.id.tv_distance, (int)(bean.getDistance() / 1000f * 100) / 100f + CommonUtils.getResString(R.string.kilometers));
        CheckBox checkBox = (CheckBox) holder.setViewBind(R.id.checkBox);
        checkBox.setChecked(getData().get(position).isCheckbox());
        // This replaces the adapter-wide item click listener on every bind, so the most recently
        // bound row's listener handles taps for all rows; the inner position parameter shadows the
        // outer one, so the tapped row is always used.
        setOnItemClickListner(new OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                if (!isCheckEnable) {
                    return;
                }
                // Both the running and the stopped patrol states block selection, so a patrol's
                // road set cannot change until it is finished.
                if (LightPatrolSPHelper.getInstance().isRun() || LightPatrolSPHelper.getInstance().isStop()) {
                    ToastUtil.showInfo(context, CommonUtils.getResString(R.string.there_are_unfinished_sections_you_cannot_select_other_sections_and_cancel_unfinished_sections));
                    return;

                }
                //选择多选点击事件
                if (getData().get(position).isCheckbox()) {
                    getData().get(position).setCheckbox(false);
                    selectPatrolRoadMap.remove(position);
                } else {
                    getData().get(position).setCheckbox(true);
                    selectPatrolRoadMap.put(position, getData().get(position));
                }
                //都选中
                if (onCheckAllLisentener != null) {

                    // The size comparison treats all rows as selected only while the map holds
                    // exactly one entry per row. The last argument is the tapped row's new checked
                    // state, not an all-selected flag.
                    if (selectPatrolRoadMap.size() == getData().size()) {
                        onCheckAllLisentener.setOnCheckAllLisentener(v, true, position, getData().get(position).isCheckbox());
                    } else {
                        onCheckAllLisentener.setOnCheckAllLisentener(v, false, position, getData().get(position).isCheckbox());
                    }
                    if (selectPatrolRoadMap.size() == 0) {
                        onCheckAllLisentener.setOnAllNotSelect(true);
                    } else {
                        onCheckAllLisentener.setOnAllNotSelect(false);
                    }
                }


                notifyDataSetChanged();

            }
        });
    }

    public Map<Integer, PatrolRoad> getSelectRoad() {
        return selectPatrolRoadMap;
    }

    /**
     * With b true, positions 0 to size-1 are added; with b false, they are removed. The listener
     * always receives !b as its nothing-selected flag.
     */
    public void isCheckAll(boolean b) {
        for (int i = 0; i < getData().size(); i++) {
            if (!isPatrolRun) {
                getData().get(i).setCheckbox(b);
                if (b) {
                    selectPatrolRoadMap.put(i, getData().get(i));
                } else {
                    selectPatrolRoadMap.remove(i);
                }
            }
        }

        if (onCheckAllLisentener != null) {
            onCheckAllLisentener.setOnAllNotSelect(!b);
        }
        Log.d("selectRoad", "点击全选按钮，刷新adapter");
        notifyDataSetChanged();
    }

    /**
     * Rows already flagged in the new list are pre-selected before the base class stores the list,
     * so the map and the flags agree after a reload.
     */
    @Override
    public void updateAll(List<PatrolRoad> beans) {
        selectPatrolRoadMap.clear();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isCheckbox()) {
                selectPatrolRoadMap.put(i, beans.get(i));
            } else {
                selectPatrolRoadMap.remove(i);
            }
        }

        super.updateAll(beans);
    }


    /**
     * The first callback reports the all-selected state and the tapped row after a tap; the second
     * reports whether no row remains selected.
     */
    public interface OnCheckAllLisentener {
        void setOnCheckAllLisentener(View v, boolean b, int position, boolean isCheckAll);

        void setOnAllNotSelect(boolean isNotSelectAll);
    }

    public boolean isPatrolRun() {
        return isPatrolRun;
    }

    public void setPatrolRun(boolean patrolRun) {
        isPatrolRun = patrolRun;
    }

    public boolean isCheckEnable() {
        return isCheckEnable;
    }

    public void setCheckEnable(boolean checkEnable) {
        isCheckEnable = checkEnable;
    }
}
