/*
 * Contract for a filter section view that reports, resets and prunes its selection.
 */
package com.pelvetec.lz.widget.filtrate.cunstomView;

public interface BaseFilterView<T> {
    //获取筛选的结果
    T getFliter();


    void reset();


    void deleteByName(String name);


    String getFilterKey();

}
