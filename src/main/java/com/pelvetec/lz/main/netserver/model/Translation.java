/*
 * Holds the reply of the fixed GET request, and show writes its status and the nested content
 * fields to the debug log under the retrofit tag.
 */
package com.pelvetec.lz.main.netserver.model;

import android.util.Log;

public class Translation {
    private int status;
    private content content;
    private static class content {
        private String from;
        private String to;
        private String vendor;
        private String out;
        private int errNo;
    }
    /**
     * Reads content's fields directly, so content must be set before show runs, or a
     * NullPointerException follows. The empty-string prefix turns each value into text, with a
     * null field printed as "null".
     */
    public void show() {
        Log.d("retrofit", "" + status);
        Log.d("retrofit", "" + content.from);
        Log.d("retrofit", "" + content.to);
        Log.d("retrofit", "" + content.vendor);
        Log.d("retrofit", "" + content.out);
        Log.d("retrofit", "" + content.errNo);
    }
}
