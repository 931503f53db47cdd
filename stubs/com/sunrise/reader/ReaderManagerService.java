// Stand-in for the Sunrise ID-card reader SDK (not served): reader.ReaderManagerService. No
// decoding server is ever started, so stopping has nothing to do.
package com.sunrise.reader;

public class ReaderManagerService {
    public static void stopServer() {
    }
}
