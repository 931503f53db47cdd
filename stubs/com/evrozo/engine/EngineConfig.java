// Stand-in for the OCR camera UI module (com.evrozo.engine, not served): EngineConfig, the
// settings handed to WCameraActivity as a Serializable extra. The engine itself is not
// serialized (transient).
package com.evrozo.engine;

import com.idcard.TRECAPI;
import com.idcard.TengineID;

import java.io.Serializable;

public class EngineConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum EngingModeType {
        SCAN, TAKE
    }

    private transient TRECAPI engine;
    private final TengineID tengineID;
    private EngingModeType engingModeType = EngingModeType.SCAN;
    private boolean showModeChange;
    private boolean bMattingOfIdcard;
    private boolean checkCopyOfIdcard;
    private boolean openSmallPicture;
    private boolean decodeInRectOfTakeMode;
    private boolean saveToData;
    private int resultCode;

    public EngineConfig(TRECAPI engine, TengineID tengineID) {
        this.engine = engine;
        this.tengineID = tengineID;
    }

    public void setEngingModeType(EngingModeType engingModeType) {
        this.engingModeType = engingModeType;
    }

    public void setShowModeChange(boolean showModeChange) {
        this.showModeChange = showModeChange;
    }

    public void setbMattingOfIdcard(boolean bMattingOfIdcard) {
        this.bMattingOfIdcard = bMattingOfIdcard;
    }

    public void setCheckCopyOfIdcard(boolean checkCopyOfIdcard) {
        this.checkCopyOfIdcard = checkCopyOfIdcard;
    }

    public void setOpenSmallPicture(boolean openSmallPicture) {
        this.openSmallPicture = openSmallPicture;
    }

    public void setDecodeInRectOfTakeMode(boolean decodeInRectOfTakeMode) {
        this.decodeInRectOfTakeMode = decodeInRectOfTakeMode;
    }

    public void setSaveToData(boolean saveToData) {
        this.saveToData = saveToData;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
