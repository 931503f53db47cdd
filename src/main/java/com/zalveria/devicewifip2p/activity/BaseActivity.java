/*
 * Sets up Wi-Fi Direct for a screen. onCreate gets the WifiP2pManager, opens a channel on the main
 * looper and registers one receiver for the P2P state, peer and connection broadcasts; onDestroy
 * unregisters it. A state broadcast becomes wifiP2pEnabled, and a peer change asks for the peer
 * list and hands it to onPeersInfo. A connection that is up asks for the connection info, and a
 * formed group then leads to createServerSocket. Subclasses may override the two empty hooks and
 * must supply createServerSocket.
 */
package com.zalveria.devicewifip2p.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalveria.devicewifip2p.socket.BHJCServerSocket;
import com.zalveria.devicewifip2p.utils.DebugLog;

import java.util.Collection;

/**
 * Wi-Fi Direct base screen: owns the WifiP2pManager channel and turns the system P2P broadcasts
 * into callbacks. wifiP2pEnabled reports the P2P state, onPeersInfo each new peer list, and
 * createServerSocket is called once a group has formed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected WifiP2pManager mWifiP2pManager;
    protected WifiP2pManager.Channel mChannel;
    protected BHJCServerSocket bhjcServerSocket;

    private final BroadcastReceiver p2pReceiver = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
                // -1 when the extra is missing, which counts as disabled, like every state other
                // than WIFI_P2P_STATE_ENABLED.
                int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
                wifiP2pEnabled(state == WifiP2pManager.WIFI_P2P_STATE_ENABLED);
            } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
                // The broadcast only says the list changed; the list itself comes from
                // requestPeers, delivered on the channel's looper, which is the main one here.
                mWifiP2pManager.requestPeers(mChannel, peers -> onPeersInfo(peers.getDeviceList()));
            } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                // A disconnect asks for nothing, so no hook hears of it.
                if (networkInfo != null && networkInfo.isConnected()) {
                    mWifiP2pManager.requestConnectionInfo(mChannel, info -> onConnectionInfo(info));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWifiP2pManager = (WifiP2pManager) getSystemService(Context.WIFI_P2P_SERVICE);
        // The channel has to exist before the receiver is registered, because onReceive uses it.
        mChannel = mWifiP2pManager.initialize(this, getMainLooper(), null);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        registerReceiver(p2pReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(p2pReceiver);
    }

    /**
     * Starts the socket server once per group, when the group has formed.
     */
    private void onConnectionInfo(WifiP2pInfo info) {
        DebugLog.d("onConnectionInfo() groupFormed=" + info.groupFormed + " isGroupOwner=" + info.isGroupOwner);
        // Repeated connection broadcasts start a server only while bhjcServerSocket is still null.
        if (info.groupFormed && bhjcServerSocket == null) {
            createServerSocket();
        }
    }

    public void wifiP2pEnabled(boolean flag) {
    }

    public void onPeersInfo(Collection<WifiP2pDevice> wifiP2pInfos) {
    }

    public abstract void createServerSocket();
}
