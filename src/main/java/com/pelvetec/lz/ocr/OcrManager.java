/*
 * Drives a native OCR engine for document and plate recognition. initOCREngine creates the engine
 * and starts it with its time key. It returns true only on TR_OK and shows an error toast for
 * every other outcome. startScan and startPicture build an Intent for WCameraActivity whose
 * EngineConfig carries the shared engine and the type chosen through OcrTypeUtil. The caller
 * launches the Intent itself. initOCREngine must succeed first, because the config embeds the
 * engine field. onDestory must come last.
 */
package com.pelvetec.lz.ocr;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvetec.lz.utils.ToastUtil;
import com.idcard.TRECAPI;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.evrozo.android.activity.WCameraActivity;
import com.evrozo.engine.EngineConfig;

/**    OcrManager初始化OCR引擎等
 */
public class OcrManager {

    /**
     * 601 equals the result code OcrTypeUtil gives an ID-card type.
     */
    public static final int requestCode = 600;
    public static final int resultCode = 601;
    /**
     * Null until initOCREngine constructs it, and kept after onDestory clears it up.
     */
    public TRECAPI engine;

    private Context context;
    private final String TAG = "OCR";
    /**
     * 是否矩形识别模式
     */
    private boolean isDecodeInRect = false;


    public OcrManager(Context mContext) {
        this.context = mContext;
    }


    public boolean initOCREngine() {
        try {
            engine = new TRECAPIImpl();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            ToastUtil.showError(context, "识别初始化异常");
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showError(context, "识别初始化异常");
            return false;
        }

        TStatus startUP = engine.TR_StartUP(context, engine.TR_GetEngineTimeKey());
        engine.TR_GetVersion();
        // A null status is reported as an initialization exception, as are time-out and build
        // mismatches. Only TR_FAIL and unrecognized statuses get different toast texts.
        if (null == startUP) {
            Log.d(TAG, "引擎初始化异常\r\nOCR引擎版本 >=7.4.0 的请检查工程assets文件夹下是否包含对应几个文件\r\nlicense.dat\r\noption.cfg\r\ntrData.mdl");
            ToastUtil.showError(context, "识别初始化异常");
        } else if (startUP == TStatus.TR_TIME_OUT) {
            Log.d(TAG, "引擎时间过期");
            ToastUtil.showError(context, "识别初始化异常");
        } else if (startUP == TStatus.TR_FAIL) {
            Log.d(TAG, "引擎初始化失败");
            ToastUtil.showError(context, "识别初始化失败");
        } else if (startUP == TStatus.TR_BUILD_ERR) {
            Log.d(TAG, "包名绑定不一致");
            ToastUtil.showError(context, "识别初始化异常");
        } else if (startUP == TStatus.TR_OK) {
            Log.d(TAG, "引擎初始化正常");
        } else {
            Log.d(TAG, "错误：" + startUP.name());
            ToastUtil.showError(context, "识别初始化错误");
        }
        // Every status other than TR_OK, null included, yields false once its message has been
        // shown.
        return TStatus.TR_OK == startUP;
    }

    /**
     * Read when either Intent is built, so it must be set before startScan or startPicture to take
     * effect.
     */
    public void setDecodeInRect(boolean decodeInRect) {
        isDecodeInRect = decodeInRect;
    }

    /**
     * 扫描模式识别
     *
     * @param isSwitch   是否可以切换
     * @param resultType 识别类型
     */
    public Intent startScan(boolean isSwitch, String resultType) {
        Intent intent = new Intent(context, WCameraActivity.class);

        // resultType must not be null, since OcrTypeUtil switches on it and a String switch on
        // null throws. An unknown label gives a null engine ID and result code 0.
        EngineConfig config = new EngineConfig(engine, OcrTypeUtil.getTengineID(resultType));
        config.setEngingModeType(EngineConfig.EngingModeType.SCAN);
        config.setShowModeChange(isSwitch);
        config.setbMattingOfIdcard(false);
        config.setCheckCopyOfIdcard(false);
        config.setOpenSmallPicture(true);
        config.setDecodeInRectOfTakeMode(isDecodeInRect);
        config.setSaveToData(false);
        config.setResultCode(OcrTypeUtil.getResultCode(resultType));

        // The config is stored under the simple class name, "EngineConfig".
        intent.putExtra(EngineConfig.class.getSimpleName(), config);

        return intent;

    }

    /**
     * Identical to startScan except that the engine runs in TAKE (photo) mode rather than SCAN
     * mode.
     */
    public Intent startPicture(boolean isSwitch, String resultType) {
        Intent intent = new Intent(context, WCameraActivity.class);
        EngineConfig config = new EngineConfig(engine, OcrTypeUtil.getTengineID(resultType));
        config.setEngingModeType(EngineConfig.EngingModeType.TAKE);
        config.setShowModeChange(isSwitch);
        config.setbMattingOfIdcard(false);
        config.setCheckCopyOfIdcard(false);
        config.setOpenSmallPicture(true);
        config.setDecodeInRectOfTakeMode(isDecodeInRect);
        config.setSaveToData(false);
        config.setResultCode(OcrTypeUtil.getResultCode(resultType));

        intent.putExtra(EngineConfig.class.getSimpleName(), config);

        return intent;
    }


    public void onDestory() {
        if (engine != null)
            engine.TR_ClearUP();
        // After this, context is null. Calling initOCREngine, startScan or startPicture again
        // would hand a null context to the engine or the Intent.
        context = null;
    }
}
