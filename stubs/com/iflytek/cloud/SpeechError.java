// Stand-in for the iFlytek speech SDK (not served): SpeechError, an error code and description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /** Code used by the stand-in: no speech engine is available on this build. */
    public static final int ERROR_ENGINE_NOT_AVAILABLE = -1;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
