// Stand-in for the Sunrise ID-card reader SDK (not served): reader.IDecodeIDServerListener,
// told which decoding server the reader uses.
package com.sunrise.reader;

public interface IDecodeIDServerListener {
    void getThisServer(String ip, int port);

    void getThisServer(String ip, int port, int count);
}
