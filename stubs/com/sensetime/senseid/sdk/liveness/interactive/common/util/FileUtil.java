// Stand-in for the SenseID interactive liveness SDK (not served): common.util.FileUtil
// (only deleteResultDir, which removes a result directory and everything in it).
package com.sensetime.senseid.sdk.liveness.interactive.common.util;

import java.io.File;

public class FileUtil {
    public static void deleteResultDir(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
