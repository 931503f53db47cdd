/*
 * Callback interface whose single no-argument method, infoClick, signals an info click.
 */
package com.pelvetec.lz.main.fragment.highway.overview;

/**
 * 信息点击事件回调
 */

public interface InfoClickListener {
    public void infoClick();
}
