// Stand-in for the OCR camera UI module (com.evrozo.engine, not served): InfoCollection, the
// recognised fields returned by WCameraActivity under the extra "info".
package com.evrozo.engine;

import com.idcard.TFieldID;

import java.io.Serializable;
import java.util.EnumMap;

public class InfoCollection implements Serializable {
    private static final long serialVersionUID = 1L;

    private final EnumMap<TFieldID, String> fields = new EnumMap<>(TFieldID.class);

    /** The recognised text of the field, or "" when it was not recognised. */
    public String getFieldString(TFieldID id) {
        String value = fields.get(id);
        return value == null ? "" : value;
    }
}
