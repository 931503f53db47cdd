/*
 * Callback a card invokes with the tapped view when its more link is clicked.
 */
package com.pelvetec.lz.main.activity.construct.under.view;

import android.view.View;

public interface ManageMoreListenerImp {

    void onMoreClick(View view);
}
