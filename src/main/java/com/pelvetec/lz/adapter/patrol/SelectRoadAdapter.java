/*
 * Binds patrol road sections to list rows and keeps a map of selected sections, keyed by position,
 * in step with each row's isCheckbox flag. Binding reads PatrolCacheData for each section's code.
 * A running or unfinished section is forced selected and locks the adapter through isPatrolRun;
 * after that, idle sections are unselected as they bind. Row clicks toggle one section and
 * isCheckAll toggles every section; clicks are honoured only after setCheckEnable(true) and while
 * not locked. Both report the all-selected and none-selected states through OnCheckAllLisentener
 * and then refresh, while updateAll rebuilds the map from the new data's flags.
 */
package com.pelvetec.lz.adapter.patrol;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectRoadAdapter extends BaseRecycleViewAdapter_T<PatrolRoad> {
    //用于存储已选中的路线
    private Map<Integer, PatrolRoad> selectPatrolRoadMap;

    //用于标识是否正在巡检中,默认为false
    private boolean isPatrolRun;

    /**
     * Starts false, so row clicks do nothing until setCheckEnable(true) is called.
     */
    private boolean isCheckEnable;// 是否可用

    private OnCheckAllLisentener onCheckAllLisentener;

    public SelectRoadAdapter(Context context, int layoutId, List<PatrolRoad> data) {
        super(context, layoutId, data);
        selectPatrolRoadMap = new HashMap<>();
        isPatrolRun = false;
        isCheckEnable = false;
    }

    public void setOnCheckAllLisentener(OnCheckAllLisentener onCheckAllLisentener) {
        this.onCheckAllLisentener = onCheckAllLisentener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final PatrolRoad bean) {
        if (bean == null) {
            return;
        }
        String startStation = bean.getStartPosition();
        String endStation = bean.getEndPosition();
        String id = bean.getCode();

        holder.setText(R.id.tv_road_name, startStation + "—" + endStation);
        holder.setText(R.id.tv_id, id);

        TextView tvState = (TextView) holder.setViewBind(R.id.tv_state);
        TextView tv_state_value = (TextView) holder.setViewBind(R.id.tv_state_value);
        ConstraintLayout clContent = (ConstraintLayout) holder.setViewBind(R.id.cl_content);


        //设置道路长度
        holder.setText(R.id.tv_distance, (float) ((int) (bean.getDistance() / 1000f * 100)) / 100 + CommonUtils.getResString(R.string.kilometers));

        CheckBox cb_select = (CheckBox) holder.setViewBind(R.id.checkBox);
        cb_select.setChecked(getData().get(position).isCheckbox());

        // An unfinished section is checked before a running one, and its state code is 2 rather
        // than 1. Either case keeps the row selected and locks the adapter so no other selection
        // can change.
        if (PatrolCacheData.getUnfinishRoad(bean.getCode())) {
            tv_state_value.setText(CommonUtils.getResString(R.string.incomplete_inspection_task));
            tvState.setText(CommonUtils.getResString(R.string.the_current_section_has));
            bean.setPatrolState("2");
            cb_select.setChecked(true);
            getData().get(position).setCheckbox(true);
            isPatrolRun = true;
            selectPatrolRoadMap.put(position, bean);
        } else {
            if (PatrolCacheData.getRunRoad(bean.getCode())) {
                tv_state_value.setText(CommonUtils.getResString(R.string.inspection_task));
                tvState.setText(CommonUtils.getResString(R.string.the_current_section_has));
                cb_select.setChecked(true);
                getData().get(position).setCheckbox(true);
                isPatrolRun = true;
                selectPatrolRoadMap.put(position, bean);
                bean.setPatrolState("1");
            } else {
                tv_state_value.setText("");
                tvState.setText(CommonUtils.getResString(R.string.there_is_no_inspection_task_in_the_current_road_section));
                bean.setPatrolState("0");
                // Idle rows are cleared only once isPatrolRun is already true, set by an earlier
                // bind in this pass or by setPatrolRun; rows bound before that keep their flag.
                if (isPatrolRun) {
                    cb_select.setChecked(false);
                    getData().get(position).setCheckbox(false);
                    selectPatrolRoadMap.remove(position);
                }
            }
        }


        // The listener is installed again on every bind. It uses the position passed to the click,
        // not the one captured by this bind.
        setOnItemClickListner(new OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object bean) {
                if (!isCheckEnable) {
                    return;
                }
                // While locked, every click only shows a toast, so the running selection cannot be
                // changed or cancelled.
                if (isPatrolRun) {
                    ToastUtil.showInfo(context, CommonUtils.getResString(R.string.there_are_unfinished_sections_you_cannot_select_other_sections_and_cancel_unfinished_sections));
                    return;
                }
                if (getData().get(position).isCheckbox()) {
                    getData().get(position).setCheckbox(false);
                    selectPatrolRoadMap.remove(position);
                } else {
                    getData().get(position).setCheckbox(true);
                    selectPatrolRoadMap.put(position, getData().get(position));
                }
                if (onCheckAllLisentener != null) {
                    // All-selected means the map holds as many entries as there are rows: 3 of 3
                    // reports true, 2 of 3 false. The last argument is the clicked row's new
                    // state.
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


    public interface OnCheckAllLisentener {
        void setOnCheckAllLisentener(View v, boolean b, int position, boolean checkBox);

        void setOnAllNotSelect(boolean isAllNotSelect);
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller alter the adapter's
     * selection.
     */
    public Map<Integer, PatrolRoad> getSelectRoad() {
        return selectPatrolRoadMap;
    }

    /**
     * When locked, no row or map entry changes, yet the listener is still told that none are
     * selected when isAll is false, and the list is refreshed.
     */
    public void isCheckAll(boolean isAll) {
        for (int i = 0; i < getData().size(); i++) {
            if (!isPatrolRun) {
                getData().get(i).setCheckbox(isAll);
                if (isAll) {
                    selectPatrolRoadMap.put(i, getData().get(i));
                } else {
                    selectPatrolRoadMap.remove(i);
                }
            }
        }
        if (onCheckAllLisentener != null) {
            onCheckAllLisentener.setOnAllNotSelect(!isAll);
        }
        Log.d("selectRoad", "点击全选按钮，刷新adapter");
        notifyDataSetChanged();
    }

    @Override
    public void updateAll(List<PatrolRoad> data) {
        selectPatrolRoadMap.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheckbox()) {
                selectPatrolRoadMap.put(i, data.get(i));
            } else {
                selectPatrolRoadMap.remove(i);
            }
        }
        super.updateAll(data);
    }

    public boolean isPatrolRun() {
        return isPatrolRun;
    }

    /**
     * Lets the caller set or clear the lock directly; convert only ever sets it to true.
     */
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
