/*
 * Reads ID cards through an SRBluetoothCardReader over Bluetooth and hands the result to a
 * ReadCarListener. init() must run first, with an Activity as context and on a thread with a
 * Looper, since it creates the handler without one; it builds the reader around that handler and
 * clears any chosen address. The address is then set by setSelectDeviceInfo or by
 * setBlueToothToPairDevices matching saved preferences. readBlue() registers the reader on a
 * worker thread and posts the outcome to the handler, which on success starts readCard on another
 * worker thread; the reader's result codes come back to the same handler and become readCarSucceed
 * or readCarError calls.
 */
package com.pelvetec.lz.srreader;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.pelvetec.lz.R;
import com.pelvetec.lz.srreader.model.IdCarInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.ReadCarSPHelper;
import com.sunrise.icardreader.model.IdentityCardZ;
import com.sunrise.reader.IDecodeIDServerListener;
import com.sunrise.reader.ReaderManagerService;

import java.util.List;

import sunrise.bluetooth.SRBluetoothCardReader;

public class IdReaderManager
{
    private Context context;
    private ReadCarListener readCarListener;

    private static final String TAG = "Sunrise";
    private final static String SERVER_ID = "YOUR_SERVER_ID"; // 正式的ID
    private String server_address = ""; // 服务器IP
    private int server_port = 6000; // 服务器端口

    private static final int SERVER_TV = 5555;
    private static final int REQUEST_CONNECT_DEVICE = 1; // 蓝牙搜索对象

    // 蓝牙读身份证
    private SRBluetoothCardReader mBlueReaderHelper;

    // 记录蓝牙地址， BluetoothAddress.
    private String Blueaddress = null;
    /**
     * Name and address of the chosen reader, set together; only the address is checked before a
     * read.
     */
    private String btName = null;
    /**
     * Written by the registration thread before it posts REGISTER_BLUETOOTH, and read by the
     * handler when that message arrives.
     */
    boolean isRegisterBT = false;

    public IdReaderManager(Context context)
    {
        this.context=context;
    }

    public IdReaderManager setReadCarListener(ReadCarListener readCarListener){

        this.readCarListener = readCarListener;
        return this;

    }


    /**
     * 连接标志
     */
    private static final int READ_IDCARD_CONNECT_DEVICE = 4;
    /**
     * Static, so every instance shares it and each init() replaces it; the reader built in that
     * same call is given the new handler.
     */
    public static Handler uiHandler;
    private static final int REGISTER_BLUETOOTH = 50;

    public void init()
    {
        // Handler() without arguments binds to the calling thread's Looper, so all result messages
        // are handled on the thread that called init().
        uiHandler = new MyHandler();

        // 蓝牙读卡
        mBlueReaderHelper = new SRBluetoothCardReader(uiHandler, context, SERVER_ID);

        // 屏幕不锁屏
        ((Activity) context).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Clears any earlier choice, so setSelectDeviceInfo or setBlueToothToPairDevices must be
        // called after init().
        Blueaddress = null;

        // 将服务器信息转发给界面Handler
        mBlueReaderHelper.setDecodeServerListener(
                new IDecodeIDServerListener()
                {
                    @Override
                    public void getThisServer(String ip, int port)
                    {
                    }

                    @Override
                    public void getThisServer(String ip, int port, int recouunt)
                    {
                        // Forwards server details as one hyphen-joined string, ip-port-count,
                        // under message code SERVER_TV.
                        uiHandler.obtainMessage(SERVER_TV, ip + "-" + port + "-" + recouunt).sendToTarget();
                    }
                });
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }


    public void readBlue(){
        // Fails at once through the listener when no address is set; readIDCardBlueTooth also
        // rejects an empty one.
        if (Blueaddress == null) {
            if(readCarListener!=null)
            readCarListener.readCarError(CommonUtils.getResString(context,R.string.bt_connect_tip));
        } else {
            readIDCardBlueTooth();
        }
    }

    protected void readIDCardBlueTooth()
    {

        if (Blueaddress != null && Blueaddress.length() > 0)
        {
            // registerBlueCard blocks, so it runs off the calling thread, and its outcome reaches
            // the handler only through isRegisterBT and the REGISTER_BLUETOOTH message.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    // 注册蓝牙
                    isRegisterBT = mBlueReaderHelper.registerBlueCard(Blueaddress);
                    // 发送之后，相关线程自动结束
                    // 注册成功就读卡，否则再次选择设备
                    uiHandler.sendEmptyMessage(REGISTER_BLUETOOTH);
                }
            }).start();
        } else
        {
            //这里最好弹窗绑定读卡器名字，确认是哪台刷卡器，可以更精准定位问题
            if(readCarListener!=null)
                readCarListener.readCarError(CommonUtils.getResString(context,R.string.bt_connect_tip));
            ToastUtil.showError(context,CommonUtils.getResString(context,R.string.bt_connect_tip),1);
        }
    }


    /**
     * Dispatches on msg.what: REGISTER_BLUETOOTH continues the read, 0 carries a decoded card,
     * each code from -1 to -12 maps to a fixed text for readCarError, 20000002 is only logged and
     * anything else is ignored.
     */
    class MyHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 20000002:
                    Log.d(TAG, msg.obj.toString());
                    break;

                // 注册完成后在新线程中读卡
                case REGISTER_BLUETOOTH:
                    // After a successful registration the read also runs on its own thread, and
                    // its result returns here as code 0 or a negative code; a failed registration
                    // shows a toast and reports an error instead.
                    if (isRegisterBT){
                        new Thread(){
                            @Override
                            public void run()
                            {
                                mBlueReaderHelper.readCard(30);
                            }
                        }.start();
                        }else{
                        Toast.makeText(context, R.string.bt_connect_tip, Toast.LENGTH_LONG).show();
                        if(readCarListener!=null)
                        readCarListener.readCarError(CommonUtils.getResString(context,R.string.bt_connect_tip));
                    }
                    break;

                // ////////成功的结果/////////////////////////////////
                case 0:
                    handleReturnSuccessMsg(msg);
                    break;
                // ////////失败的结果/////////////////////////////////
                case -1:
                    handleReturnErrorMsg(msg, "没有找到阅读器");
                    break;
                case -6:
                    handleReturnErrorMsg(msg, "其它阅读器错误");
                    break;
                case -4:
                    handleReturnErrorMsg(msg, "没有身份证");
                    break;
                case -2:
                    handleReturnErrorMsg(msg, "阅读器忙");
                    break;
                case -3:
                    handleReturnErrorMsg(msg, "网络错误");
                    break;
                case -5:
                    handleReturnErrorMsg(msg, "服务器处理错误");
                    break;
                case -8:
                    // 这里提示应该将读卡的顺序和具体操作提示一下
                    handleReturnErrorMsg(msg, "打开身份证错误");
                    break;
                case -7:
                    handleReturnErrorMsg(msg, "出现错误需要重试");
                    break;
                case -12:
                    handleReturnErrorMsg(msg, "序列号不正确");
                    break;
                case -9:
                    handleReturnErrorMsg(msg, "无法连接服务器");
                    break;
                case -10:
                    handleReturnErrorMsg(msg, "没有可用的服务器");
                    break;
                case -11:
                    handleReturnErrorMsg(msg, "认证失败，不允许接入");
                    break;
                default:
                    break;
            }
        }
    }

    public void onStop()
    {
        // Stops the reader's background service, for use when the owning screen stops.
        ReaderManagerService.stopServer();
    }


    private void handleReturnSuccessMsg(Message msg)
    {
        // For code 0 msg.obj must be an IdentityCardZ; it is wrapped in IdCarInfo for the
        // listener.
        IdentityCardZ idCard = (IdentityCardZ) msg.obj;
        if (readCarListener != null){
            readCarListener.readCarSucceed(new IdCarInfo(idCard));
        }
        Log.i(TAG, "READ_CARD_SUCCESS:" + ((IdentityCardZ) msg.obj).name);
    }

    private void handleReturnErrorMsg(Message msg, String errorMessage)
    {
        String errorInfo = "错误编码: " + msg.what;
        // The listener receives only the fixed text chosen for the code.
        if (readCarListener != null)
            readCarListener.readCarError(errorMessage);
    }

    /**
     * 初始化获取绑定设备（可能没有提交绑定，但是可以将pairDeviceList中已经连接上的设备给出来）
     */
    public String setBlueToothToPairDevices(List<BluetoothDevice> pairDeviceList){

        // Picks the first device whose name starts with SR and whose name and address both equal
        // the pair saved in ReadCarSPHelper; it becomes the choice and returns as name, newline,
        // address. Returns null and leaves the choice unchanged when nothing is saved or no device
        // matches.
        for (BluetoothDevice bluetoothDevice : pairDeviceList)
          {
              String name = ReadCarSPHelper.getInstance().getBlueDeviceName();
              String address = ReadCarSPHelper.getInstance().getBlueDeviceAddress();
              if (bluetoothDevice.getName() != null
                      && bluetoothDevice.getName()
                      .startsWith("SR")
                      && !TextUtils.isEmpty(name)
                      && !TextUtils.isEmpty(address)
                      && name.equals(bluetoothDevice.getName())
                      && address.equals(bluetoothDevice.getAddress()))
              {
                  Blueaddress=bluetoothDevice.getAddress();
                  btName=bluetoothDevice.getName();
                  return btName + "\n" + Blueaddress;

              }

        }
        return null;
    }

    public void setSelectDeviceInfo(String name, String adress){

        // Stores the choice without checking it; readBlue later requires a non-empty address.
        btName = name;
        Blueaddress = adress;

    }


    /**
     * 将控制权交还给源Activity
     */
    public interface ReadCarListener
    {

        /**
         * Called on the handler's thread, except for readBlue's early errors, which arrive on the
         * caller's thread.
         */
        void readCarError(String message);

        void readCarSucceed(IdCarInfo idCarInfo);
    }


}
