/*
 * Static helpers that put text on the system clipboard and report how long the clipboard's current
 * text is. Both look up the text-only android.text.ClipboardManager from the given Context.
 */
package com.pelvetec.lz.common.util.sys;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardUtil {

    public static final void clipboardCopyText(Context context, CharSequence text){
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If the service lookup returns null, the copy is skipped without any error.
        if(clipboardManager != null){
            clipboardManager.setText(text);
        }
    }

    /**
     * Returns 0 both when the service is unavailable and when the clipboard holds no text, so
     * callers cannot tell these cases apart.
     */
    public static final int clipboardTextLength(Context context){
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = null;
        if(clipboardManager != null){
            text = clipboardManager.getText();
        }
        int length = 0;
        if(text != null){
            length = text.length();
        }
        return length;
    }
}
