/*
 * Interface giving the card count, the CardView at a position, and a readable, settable maximum
 * elevation factor.
 */
package com.pelvetec.lz.widget.viewpage;

import androidx.cardview.widget.CardView;

interface CardAdapter {

    int getCount();

    //返回适配器中索引为“index”的CardView
    CardView getCardViewAt(int position);

    int getMaxElevationFactor();

    void setMaxElevationFactor(int maxElevationFactor);

}
