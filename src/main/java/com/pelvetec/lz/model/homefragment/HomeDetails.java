/*
 * Holds an int homeSize and a list of AppHomeVOSBean entries. Unlike the other models, its list
 * getter returns null when the list was never set.
 */
package com.pelvetec.lz.model.homefragment;

import java.util.List;

public class HomeDetails {
    private int homeSize;
    private List<AppHomeVOSBean> appHomeVOS;

    public int getHomeSize() {
        return homeSize;
    }

    public void setHomeSize(int homeSize) {
        this.homeSize = homeSize;
    }

    public List<AppHomeVOSBean> getAppHomeVOS() {
        return appHomeVOS;
    }

    public void setAppHomeVOS(List<AppHomeVOSBean> appHomeVOS) {
        this.appHomeVOS = appHomeVOS;
    }


}
