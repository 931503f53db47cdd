// Stand-in for the Sunrise ID-card reader SDK (not served): bluetooth.SRBluetoothCardReader. The
// reader and its decoding server are not available: registering a reader fails, and a read
// sends the "no reader found" result (-1) to the handler.
package sunrise.bluetooth;

import android.content.Context;
import android.os.Handler;

import com.sunrise.reader.IDecodeIDServerListener;

public class SRBluetoothCardReader {
    /** Result code (message what) for "no reader found". */
    public static final int READ_NO_READER = -1;

    private final Handler handler;
    private IDecodeIDServerListener decodeServerListener;

    public SRBluetoothCardReader(Handler handler, Context context, String serverId) {
        this.handler = handler;
    }

    public void setDecodeServerListener(IDecodeIDServerListener listener) {
        decodeServerListener = listener;
    }

    public boolean registerBlueCard(String address) {
        return false;
    }

    public void readCard(int timeoutSeconds) {
        if (handler != null) {
            handler.obtainMessage(READ_NO_READER, "reader not available").sendToTarget();
        }
    }
}
