package com.pelvetec.lz.amap.cluster;

import android.graphics.drawable.Drawable;

/**
 *点聚合时Drawable渲染接口
 */
public interface ClusterRender {
    /**
     * 根据Marker包含点的个数来渲染图标
     * @param clusterNum marker包含点的个数
     * @return 渲染后的Drawable对象
     */
    Drawable getDrawAble(int clusterNum, Cluster cluster);
}
