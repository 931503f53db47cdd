// Stand-in for LoopView (com.weigan, not served): the wheel's newly selected index.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
