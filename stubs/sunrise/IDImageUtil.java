// Stand-in for the Sunrise ID-card reader SDK (not served): IDImageUtil. Decodes a card photo
// held in a standard image format (JPEG/PNG/BMP); the card's own compressed photo format needs
// the vendor decoder and gives null.
package sunrise;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class IDImageUtil {
    public static Bitmap dealIDImage(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
