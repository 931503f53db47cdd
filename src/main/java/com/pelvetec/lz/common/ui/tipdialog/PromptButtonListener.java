/*
 * Callback interface whose single method receives the PromptButton that was clicked.
 */
package com.pelvetec.lz.common.ui.tipdialog;

public interface PromptButtonListener {
    void onClick(PromptButton promptButton);
}
