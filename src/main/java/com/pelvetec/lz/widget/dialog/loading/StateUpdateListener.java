/*
 * Callback contract for pushing updated loading text to a listener.
 */
package com.pelvetec.lz.widget.dialog.loading;

public interface StateUpdateListener {
    void onStateUpdateText(String loadText);
}
