// Stand-in for the Ainemo (Xiaoyu) video-meeting SDK's logger android.log.L (not served): writes
// to android.util.Log.
package android.log;

import android.util.Log;

public class L {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
