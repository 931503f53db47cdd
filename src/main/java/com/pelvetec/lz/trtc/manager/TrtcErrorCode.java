/*
 * Maps an audio/video IM error code to a message text that ends with the code itself.
 */
package com.pelvetec.lz.trtc.manager;

public class TrtcErrorCode {

    public static String getErrorToCode(int code) {
        String text = "";
        switch (code) {
            case 6014:
                text = "音视频im已被踢下线";
                break;
            case 6208:
                text = "音视频im帐号被踢，需重新登录。";
                break;
            default:
                text = "音视频im登录失败";
                break;
        }
        // For example, 6014 gives its kicked-offline text followed by "[6014]"; any unlisted code
        // gets the generic login-failure text plus its number.
        return text + "[" + code + "]";
    }
}
