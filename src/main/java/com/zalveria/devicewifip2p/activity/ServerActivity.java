/*
 * Runs the receiving side of a Wi-Fi Direct link: it searches for peers, connects to the one
 * picked in a dialog and hosts a WebSocket server on port 10000 that receives JSON status frames
 * from that device. Socket callbacks become Messages to a main-thread Handler, which parses each
 * frame with Gson and fills the status views and the camera image with its drawn boxes. The
 * inherited fields mWifiP2pManager, mChannel and bhjcServerSocket are shared by search, connect
 * and teardown. Teardown closes every socket connection, stops the server, then asks the framework
 * to remove the group and cancel any pending connect, both on leaving and on start-up.
 */
package com.zalveria.devicewifip2p.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalveria.devicewifip2p.R;
import com.zalveria.devicewifip2p.socket.BHJCServerSocket;
import com.zalveria.devicewifip2p.socket.WifiP2pData;
import com.zalveria.devicewifip2p.utils.BitmapUtils;
import com.zalveria.devicewifip2p.utils.DebugLog;
import com.zalveria.devicewifip2p.utils.WifiUitls;
import com.zalveria.devicewifip2p.view.SearchDialog;
import com.zalveria.devicewifip2p.view.WifiStatusDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;

public class ServerActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTime;
    private TextView tvThermal;
    private TextView tvFPS;
    private TextView tvNPU;
    private TextView tvRunTime;
    private TextView tvStorageFree;
    private TextView tvWaitUpload;
    private TextView tvAccuracy;
    private TextView tvSpeed;
    private Button btnConnectServer;
    private Button btnRemoveServer;
    private ImageView ivCameraImg;
    private ConstraintLayout clDeviceInfoBox;

    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        checkWifiStatus();
        removeGroup();
        statusLayoutManager.showEmptyLayout();
    }

    /**
     * Returns false and shows a dialog that cannot be dismissed by touching outside it while Wi-Fi
     * is off; its button only opens the system Wi-Fi settings, and the dialog stays up until
     * wifiP2pEnabled(true) closes it.
     */
    protected boolean checkWifiStatus() {
        if (WifiUitls.checkWifiIsEnable(this) == false) {
            wifiStatusDialog = new WifiStatusDialog(this, new WifiStatusDialog.IBtnClickCallback() {
                @Override
                public void sureClick() {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
            wifiStatusDialog.setCanceledOnTouchOutside(false);
            wifiStatusDialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Called with the P2P enabled state; only a true value acts, dismissing the Wi-Fi dialog and
     * dropping the reference so a later checkWifiStatus() builds a fresh one. A false value leaves
     * any open dialog in place.
     */
    @Override
    public void wifiP2pEnabled(boolean flag) {
        if (flag == true) {
            if (wifiStatusDialog != null && wifiStatusDialog.isShowing()) {
                wifiStatusDialog.dismiss();
                wifiStatusDialog = null;
            }
        }
    }

    protected void initView() {
        btnConnectServer = findViewById(R.id.btn_connectserver);
        btnRemoveServer = findViewById(R.id.btn_remove_server);
        ivCameraImg = findViewById(R.id.iv_camera);
        clDeviceInfoBox = findViewById(R.id.cl_device_info_box);
        tvTime = findViewById(R.id.tv_device_time);
        tvThermal = findViewById(R.id.tv_device_thermal);
        tvFPS = findViewById(R.id.tv_device_fps);
        tvNPU = findViewById(R.id.tv_device_npu);
        tvRunTime = findViewById(R.id.tv_device_runtime);
        tvStorageFree = findViewById(R.id.tv_device_storage_free);
        tvWaitUpload = findViewById(R.id.tv_device_wait_upload);
        tvAccuracy = findViewById(R.id.tv_device_accuracy);
        tvSpeed = findViewById(R.id.tv_device_speed);

        btnConnectServer.setOnClickListener(this);
        btnRemoveServer.setOnClickListener(this);

        initStatusLayoutmanager();
    }

    /**
     * Wraps the device info box so it can switch between empty, error and content states; both the
     * empty and the error layouts' buttons start a new search, and the custom child click does
     * nothing.
     */
    protected void initStatusLayoutmanager() {
        statusLayoutManager = new StatusLayoutManager.Builder(clDeviceInfoBox)
                .setDefaultEmptyImg(R.mipmap.icon_ss)
                .setDefaultEmptyText(R.string.device_status_search_tip)
                .setDefaultEmptyClickViewText(R.string.device_status_search_btn)
                .setDefaultErrorClickViewText(R.string.device_status_research)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {

                    @Override
                    public void onEmptyChildClick(View view) {
                        searchDevice();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        searchDevice();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**
     * Teardown runs again here, so leaving through the toolbar or the back key also stops the
     * server and removes the group, not only the remove button.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeGroup();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_connectserver) {
            searchDevice();
        } else if (id == R.id.btn_remove_server) {
            removeGroup();
            finish();
        }
    }

    /**
     * Each open connection is passed to the server's onClose callback with code 501 before stop(),
     * so the callback posts its close message once per client. Any exception from the socket side
     * is printed and swallowed, so the P2P group removal below still runs.
     */
    private void removeGroup() {
        if (bhjcServerSocket != null) {
            try {
                Collection<WebSocket> webSockets = bhjcServerSocket.getConnections();
                if (webSockets != null && webSockets.size() > 0) {
                    Iterator<WebSocket> it = webSockets.iterator();
                    while (it.hasNext()) {
                        WebSocket webSocket = it.next();
                        bhjcServerSocket.onClose(webSocket, 501, "close", true);
                    }
                }
                bhjcServerSocket.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both framework calls are asynchronous and their results are only logged; the activity
        // does not wait for them before finishing.
        mWifiP2pManager.removeGroup(mChannel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                DebugLog.d("移除组群成功");
            }

            @Override
            public void onFailure(int i) {
                DebugLog.d("移除组群失败:" + i);
            }
        });
        mWifiP2pManager.cancelConnect(mChannel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                DebugLog.d("关闭连接成功");
            }

            @Override
            public void onFailure(int i) {
                DebugLog.d("关闭连接失败:" + i);
            }
        });
    }

    /**
     * Returns the input bitmap untouched when boxRectF is null, even if boxRectFList has entries.
     * Otherwise it draws on a mutable ARGB_8888 copy, since a Canvas needs a mutable bitmap, and
     * the original is left as it was.
     */
    public Bitmap drawBitmapRect(Bitmap bitmap, RectF boxRectF, List<RectF> boxRectFList) {
        if (boxRectF == null) {
            return bitmap;
        }
        Bitmap resultBmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBmp);
        Paint paint = new Paint();
        paint.setAlpha(200);
        // Stroke width scales with image width so the border looks the same at any resolution: an
        // 800 px wide image gets 4 × 800 / 400 = 8 px here and 4 px for the list boxes.
        paint.setStrokeWidth(4.0f * resultBmp.getWidth() / 400);  //画笔宽度
        paint.setTextSize(35);
        paint.setColor(Color.RED);  //颜色
        paint.setStyle(Paint.Style.FILL);
        // The label sits 150 px right of the box's left edge and 10 px above its top, using the
        // red fill style before the style is switched to stroke for the box outline.
        canvas.drawText(getString(R.string.device_status_image_rect_tip), boxRectF.left + 150, boxRectF.top - 10, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(boxRectF, paint);
        Paint rectPaint = new Paint();
        rectPaint.setStyle(Paint.Style.STROKE);  //设置只描边，不填充
        rectPaint.setStrokeWidth(2.0f * resultBmp.getWidth() / 400);  //画笔宽度
        rectPaint.setColor(Color.argb(255, 30, 100, 255));  //颜色
        // A null list just skips the secondary boxes; each rectangle in it is outlined in blue
        // with the thinner paint.
        if (boxRectFList != null) {
            for (int i = 0; i < boxRectFList.size(); i++) {
                RectF rectF = boxRectFList.get(i);
                canvas.drawRect(rectF, rectPaint);
            }
        }
        return resultBmp;
    }

    /**
     * Fills every status line by prefixing a localized label to one field of the parsed frame,
     * then decodes the Base64 image and overlays the boxes before showing it.
     */
    protected void showInfo(WifiP2pData wifiP2pData) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINESE);
        tvTime.setText(getString(R.string.device_status_time) + sdf.format(wifiP2pData.getCreateTime()));
        tvThermal.setText(getString(R.string.device_status_thremal) + wifiP2pData.getSocThermal() + " ℃");
        tvFPS.setText(getString(R.string.device_status_fps) + String.format(Locale.CHINESE, "%.1f", wifiP2pData.getFps()));
        tvNPU.setText(getString(R.string.device_status_npu) + (wifiP2pData.getRunOnNPU() == 1 ? getString(R.string.device_status_yes) : getString(R.string.device_status_no)));

        // Run time is split as seconds: 3725 gives 3725 % 60 = 5 s, 3725 / 60 % 60 = 2 min and
        // 3725 / 3600 = 1 h, shown as 01:02:05. Hours are not wrapped, so 100 hours show as
        // 100:00:00.
        long second = wifiP2pData.getRunTime() % 60;
        long minit = wifiP2pData.getRunTime() / 60 % 60;
        long hour = wifiP2pData.getRunTime() / 60 / 60;
        String runTimeStr = String.format(Locale.CHINESE, "%02d:%02d:%02d", hour, minit, second);
        tvRunTime.setText(getString(R.string.device_status_runtime) + runTimeStr);
        // Free storage is divided by 1024 twice as a float, so 52428800 becomes 50.0 followed by
        // the MB label; the float is appended with no rounding.
        tvStorageFree.setText(getString(R.string.device_status_storage_free) + wifiP2pData.getStorageFree() / 1024f / 1024f + getString(R.string.device_status_mb));
        tvWaitUpload.setText(getString(R.string.device_status_wait_upload) + wifiP2pData.getImageWaitUpload());
        tvAccuracy.setText(getString(R.string.device_status_accuracy) + wifiP2pData.getAccuracy() + getString(R.string.device_status_m));
        tvSpeed.setText(getString(R.string.device_status_speed) + wifiP2pData.getSpeed() + getString(R.string.device_status_ms));

        Bitmap bitmap = BitmapUtils.base64ToBitmap(wifiP2pData.getBitmapBase64());
        bitmap = drawBitmapRect(bitmap, wifiP2pData.getRectF(), wifiP2pData.getRectFList());

        ivCameraImg.setImageBitmap(bitmap);
    }

    /**
     * Each server event is turned into a Message with its own code (200 open, 201 JSON text, 202
     * close, 203 error, 204 start) and handed to the handler, so that no view is touched from the
     * socket's threads.
     */
    @Override
    public void createServerSocket() {
        DebugLog.d("直接使用socket，不用服务");
        BHJCServerSocket.BHJCSocketServerCallback bhjcSocketServerCallback = new BHJCServerSocket.BHJCSocketServerCallback() {
            @Override
            public void opOpen(WebSocket conn, ClientHandshake handshake) {
                Message message = new Message();
                message.what = 200;
                message.obj = getString(R.string.device_status_socket_success);
                handler.sendMessage(message);
            }

            @Override
            public void onMessage(WebSocket conn, String json) {
                Message message = new Message();
                message.what = 201;
                message.obj = json;
                handler.sendMessage(message);
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                Message message = new Message();
                message.what = 202;
                message.obj = getString(R.string.device_status_socket_close);
                handler.sendMessage(message);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                Message message = new Message();
                message.what = 203;
                message.obj = getString(R.string.device_status_socket_error) + ex.getMessage();
                handler.sendMessage(message);
                ex.printStackTrace();
            }

            @Override
            public void onStart() {
                Message message = new Message();
                message.what = 204;
                message.obj = getString(R.string.device_status_socket_start_ok);
                handler.sendMessage(message);
            }
        };
        // Binds on port 10000 on all local addresses. Address reuse and the callback are
        // configured before start(), so the callback is already attached when the server starts.
        InetSocketAddress inetSocketAddress = new InetSocketAddress(10000);
        bhjcServerSocket = new BHJCServerSocket(inetSocketAddress);
        bhjcServerSocket.setReuseAddr(true);
        bhjcServerSocket.setBhjcSocketServerCallback(bhjcSocketServerCallback);
        bhjcServerSocket.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so handleMessage may update views. Only codes 201 and 203 change the UI; the open,
     * close and start messages fall through the switch.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String mes = (String) msg.obj;
            switch (msg.what) {
                case 201:
                    // Null or empty frames are skipped. A frame Gson cannot parse is printed and
                    // the break leaves the views showing the previous frame.
                    if (mes != null && mes.length() > 0) {
                        Gson gson = new Gson();
                        WifiP2pData wifiP2pData;
                        try {
                            wifiP2pData = gson.fromJson(mes, WifiP2pData.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            break;
                        }
                        showInfo(wifiP2pData);
                    }
                    break;
                case 203:
                    // Error text is shown in the time line, so it stays there until the next
                    // parsed frame overwrites it.
                    tvTime.setText(mes);
                    break;
            }
        }
    };

    /**
     * The dialog is shown before discovery starts; peers found later reach it through
     * onPeersInfo(). Picking an entry stores its index, connects and then closes the dialog.
     */
    protected void searchDevice() {
        mDialog = new SearchDialog(this, new SearchDialog.IBtnClickCallback() {
            @Override
            public void sureClick(int which) {
                whichDevice = which;
                connectDeviceByIndex(whichDevice);
                mDialog.dismiss();
            }
        });
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        discoverServer();
    }

    /**
     * The index is checked against deviceList, whose order matches the names shown in the dialog.
     * An index of -1 or one past the end, for example 3 with three devices, shows a toast and no
     * connect is attempted.
     */
    private void connectDeviceByIndex(int whichDevice) {
        WifiP2pDevice wifiP2pDevice = null;
        if (deviceList != null && whichDevice >= 0 && whichDevice < deviceList.size()) {
            wifiP2pDevice = deviceList.get(whichDevice);
            connect(wifiP2pDevice);
        } else {
            Toast.makeText(this, getString(R.string.device_status_connect_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Held so wifiP2pEnabled() can close the Wi-Fi dialog later.
     */
    private WifiStatusDialog wifiStatusDialog;
    private SearchDialog mDialog;
    /**
     * The two lists are kept parallel: entry i of the names is the name of entry i of the devices,
     * and both are rebuilt on each peer update.
     */
    private ArrayList<String> deviceNameList = new ArrayList<>();
    private ArrayList<WifiP2pDevice> deviceList = new ArrayList<>();
    /**
     * -1 means no device has been picked from the dialog yet.
     */
    private int whichDevice = -1;

    /**
     * Success only means the framework accepted the discovery request; the peers themselves arrive
     * later through onPeersInfo(). On failure the content layout is shown and a toast names the
     * reason, with unknown codes appended as a number.
     */
    private void discoverServer() {
        mWifiP2pManager.discoverPeers(mChannel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                DebugLog.d("搜索设备有效");
            }

            @Override
            public void onFailure(int reasonCode) {
                DebugLog.w("搜索设备失败:" + reasonCode);
                statusLayoutManager.showSuccessLayout();
                if (reasonCode == WifiP2pManager.ERROR) {
                    Toast.makeText(ServerActivity.this, getString(R.string.device_status_search_error), Toast.LENGTH_SHORT).show();
                } else if (reasonCode == WifiP2pManager.NO_SERVICE_REQUESTS) {
                    Toast.makeText(ServerActivity.this, getString(R.string.device_status_search_no_service_requests), Toast.LENGTH_SHORT).show();
                } else if (reasonCode == WifiP2pManager.P2P_UNSUPPORTED) {
                    Toast.makeText(ServerActivity.this, getString(R.string.device_status_search_unsupported), Toast.LENGTH_SHORT).show();
                } else if (reasonCode == WifiP2pManager.BUSY) {
                    Toast.makeText(ServerActivity.this, getString(R.string.device_status_search_busy), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ServerActivity.this, getString(R.string.device_status_search_failed) + reasonCode, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Uses push-button WPS setup with the peer's MAC address. A null device is ignored with no
     * feedback. Framework success means the connect request was accepted, and the content layout
     * is shown then; the status data itself arrives later over the WebSocket.
     */
    private void connect(WifiP2pDevice wifiP2pDevice) {
        WifiP2pConfig config = new WifiP2pConfig();
        if (wifiP2pDevice != null) {
            config.deviceAddress = wifiP2pDevice.deviceAddress;
            config.wps.setup = WpsInfo.PBC;
            mWifiP2pManager.connect(mChannel, config, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    DebugLog.d("连接成功");
                    statusLayoutManager.showSuccessLayout();
                }

                @Override
                public void onFailure(int reasonCode) {
                    DebugLog.w("连接失败:" + reasonCode);
                    // A failed connect shows the error layout, whose button starts a new search,
                    // plus a toast for the reason code.
                    statusLayoutManager.showErrorLayout();
                    if (reasonCode == WifiP2pManager.ERROR) {
                        Toast.makeText(ServerActivity.this, getString(R.string.device_status_search_error), Toast.LENGTH_SHORT).show();
                    } else if (reasonCode == WifiP2pManager.NO_SERVICE_REQUESTS) {
                        Toast.makeText(ServerActivity.this, getString(R.string.device_status_search_no_service_requests), Toast.LENGTH_SHORT).show();
                    } else if (reasonCode == WifiP2pManager.P2P_UNSUPPORTED) {
                        Toast.makeText(ServerActivity.this, getString(R.string.device_status_search_unsupported), Toast.LENGTH_SHORT).show();
                    } else if (reasonCode == WifiP2pManager.BUSY) {
                        Toast.makeText(ServerActivity.this, getString(R.string.device_status_search_busy), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ServerActivity.this, getString(R.string.device_status_search_failed) + reasonCode, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds both lists from the latest peer set, keeping only the first device for each name,
     * so two peers with the same name show once and the later one cannot be picked.
     */
    @Override
    public void onPeersInfo(Collection<WifiP2pDevice> wifiP2pInfos) {
        super.onPeersInfo(wifiP2pInfos);
        DebugLog.d("onPeersInfo()");
        deviceList.clear();
        deviceNameList.clear();
        for (WifiP2pDevice wifiP2pDevice : wifiP2pInfos) {
            if (!deviceNameList.contains(wifiP2pDevice.deviceName) && !deviceList.contains(wifiP2pDevice)) {
                deviceNameList.add(wifiP2pDevice.deviceName);
                deviceList.add(wifiP2pDevice);
            }
        }
        // An empty peer collection leaves both lists empty, so the dialog below is refreshed to an
        // empty list rather than keeping stale peers.
        if (wifiP2pInfos.size() <= 0) {
            deviceList.clear();
            deviceNameList.clear();
        }
        // The dialog receives the activity's own list objects, so the index it reports in
        // sureClick() lines up with deviceList. Before the first search there is no dialog, and
        // peers are only cached here.
        if (mDialog != null) {
            mDialog.setDeviceListData(deviceList, deviceNameList);
        }
    }
}
