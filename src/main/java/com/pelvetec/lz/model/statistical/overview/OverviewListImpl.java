/*
 * Declares what an overview row must provide: a title code, a name and a value as strings, plus
 * two status texts as SpannableStringBuilder, so implementations can return styled text.
 */
package com.pelvetec.lz.model.statistical.overview;

import android.text.SpannableStringBuilder;

public interface OverviewListImpl {

    /**
     * 返回标题
     */
    public String getOverviewListCode();

    /**
     * 返回总览详情
     */
    public String getOverviewListName();

    /**
     * 返回总览值
     */
    public String getOverviewListValue();


    /**
     * 返回自检动态
     */
    public SpannableStringBuilder getOverviewListStatus();


    /**
     * 返回信息部动态
     */
    public SpannableStringBuilder getOverviewInfoStatus();

}
