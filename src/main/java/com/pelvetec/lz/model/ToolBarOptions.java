/*
 * Mutable toolbar settings whose defaults show navigation with the launcher icon and leave titleId
 * and logoId at 0.
 */
package com.pelvetec.lz.model;

import com.pelvetec.lz.R;

public class ToolBarOptions {
    public String titleString;
    public int titleId = 0;
    public int logoId = 0;
    public int navigateId = R.mipmap.ic_launcher;
    public boolean isNeedNavigate = true;
}
