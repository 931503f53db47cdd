/*
 * Collects the .jpg images in the motion-liveness result directory, deletes that directory through
 * the SDK file helper, and turns numeric liveness error codes into localized message text. The
 * methods are separate static helpers. getResultImgFile and cleanImgFile both work on
 * MotionLivenessActivity.RESULT_PATH, and getErrorMessage needs a Context only to resolve string
 * resources.
 */
package com.evrozo.liveness.motion.util;

import android.content.Context;

import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;
import com.evrozo.liveness.motion.MotionLivenessActivity;
import com.evrozo.sample.common.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 错误代码翻译
 */
public class ResultUtils {
    /**
     * 获取最后保存的活体文件
     */
    public static List<String> getResultImgFile() {
        File lastFile = new File(MotionLivenessActivity.RESULT_PATH);
        List<String> lastPaths = new ArrayList<>();
        if (lastFile.exists()) {
            // File.list returns null when the path is not a directory or cannot be read, so such a
            // path gives an empty list.
            if (lastFile.list() != null) {
                String[] strings = lastFile.list();
                for (String string : strings) {
                    // The cast selects the lastIndexOf(int ch) overload. A name with no dot gives
                    // -1, and a name starting with its only dot, such as ".jpg", gives 0, so the
                    // check below skips both.
                    int index = string.lastIndexOf((int) '.');
                    if (index > 0) {
                        String suffix = string.substring(index + 1);
                        // The match is case sensitive: "a.jpg" is kept, while "a.JPG" and "a.jpeg"
                        // are not.
                        if (suffix.equals("jpg")) {
                            // Full paths are built by joining with "/", for example RESULT_PATH +
                            // "/a.jpg". Their order follows File.list, which is unspecified.
                            lastPaths.add(MotionLivenessActivity.RESULT_PATH + "/" + string);
                        }
                    }
                }
            }
        }
        return lastPaths;
    }

    public static void cleanImgFile() {
        FileUtil.deleteResultDir(MotionLivenessActivity.RESULT_PATH);
    }

    /**
     * 将错误代码转换为提示文字
     */
    public static String getErrorMessage(Context context, int code) {
        // The value -1 means no mapping. Codes without a case, such as 1 or 13, keep it.
        int id = -1;
        switch (code) {
            case 0://主动取消
                id = R.string.txt_error_canceled;
                break;
            case 2://权限没给
                id = R.string.txt_error_permission;
                break;
            case 3://相机调用失败
                id = R.string.txt_error_camera;
                break;
            case 4://授权文件未找到
                id = R.string.txt_error_license_not_found;
                break;
            case 5://状态错误
                id = R.string.txt_error_state;
                break;
            case 6://过期
                id = R.string.txt_error_license_expire;
                break;
            case 7://无效包名
                id = R.string.txt_error_license_package_name;
                break;
            case 8://无效授权
            // Codes 8, 17 and 18 fall through to the same license message.
            case 17://离线激活失败
            case 18://在线激活失败
                id = R.string.txt_error_license;
                break;
            case 9://超时
                id = R.string.txt_error_timeout;
                break;
            case 10://模型解密失败
                id = R.string.txt_error_model;
                break;
            case 11://模型文件未找到
                id = R.string.txt_error_model_not_found;
                break;
            case 12://约定的key 与secret不匹配
                id = R.string.error_api_key_secret;
                break;
            case 14://数据校验请求失败
                id = R.string.error_server;
                break;
            case 15://动作活体，表示提示期间检测超时
                id = R.string.txt_error_action_fail;
                break;
            case 16://动作活体，单个动作验证总次数过多
                id = R.string.txt_error_action_over;
                break;
            case 19://动作活体，表示人脸被遮挡
                id = R.string.txt_error_face_cover_detecting;
                break;
            case 20: //校验结果超时或连接过期
                id = R.string.txt_error_server_timeout;
                break;
            case 21: // 参数不合法导致的错误
                id = R.string.invalid_arguments;
                break;
            default:
                break;
        }
        // An unknown code gives an empty string rather than a call to getString with an invalid
        // id.
        if (id == -1) {
            return "";
        }
        // getString resolves the message for the context's current locale.
        return context.getString(id);
    }
}
