/*
 * Callback interface with one no-argument method, fired when an ad element is clicked.
 */
package com.pelvetec.lz.common.ui.tipdialog;

public interface OnAdClickListener {
    void  onAdClick();
}
