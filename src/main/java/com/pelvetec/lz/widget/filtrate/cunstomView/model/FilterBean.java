/*
 * Model contract for one filter section: it supplies display items, clears all or named
 * selections, reports selection and required state, reorders on confirm, and exposes its result
 * and key.
 */
package com.pelvetec.lz.widget.filtrate.cunstomView.model;

import java.util.List;

public interface FilterBean {
    /**
     * 获取pop弹框的显示的视图集合
     */
    List<FlowBean> getFlowBeans();


    /**
     * 清除所有筛选
     */
    void cleanFilter();

    /**
     * 清除指定的筛选
     *
     * @param name 要清空的筛选
     */
    void cleanFilterByName(String name);

    /**
     * 是否选择了
     */
    boolean isSelected();

    /**
     * 是否在更新筛选中必填 true为必填
     */
    boolean isRequired();

    /**
     * 更新结果时调用，调整顺序
     */
    void sortFilter();


    Object getFilterResult();

    String getCurrentFilterKey();
}
