/*
 * Runs a Java-WebSocket server on a given address and hands each server event (start, client open,
 * text message, close, error) to one optional callback. The callback is set after construction.
 * Until it is set, events are only logged or dropped. Start, open, close and error are logged
 * through DebugLog before they are forwarded; text messages are forwarded without logging.
 */
package com.zalveria.devicewifip2p.socket;

import com.zalveria.devicewifip2p.utils.DebugLog;

import java.net.InetSocketAddress;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class BHJCServerSocket extends WebSocketServer {

    /**
     * Null until setBhjcSocketServerCallback is called. Every handler checks it first, so events
     * that arrive before it is set are not delivered.
     */
    protected BHJCSocketServerCallback bhjcSocketServerCallback;

    public BHJCServerSocket(InetSocketAddress address) {
        super(address);
    }

    public void setBhjcSocketServerCallback(BHJCSocketServerCallback bhjcSocketServerCallback) {
        this.bhjcSocketServerCallback = bhjcSocketServerCallback;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        // 客户端连接成功
        DebugLog.d("server onOpen()");
        if (bhjcSocketServerCallback != null) {
            bhjcSocketServerCallback.opOpen(conn, handshake);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        // 客户端关闭连接
        DebugLog.d("server onClose():" + (reason == null ? "null" : reason));
        if (bhjcSocketServerCallback != null) {
            bhjcSocketServerCallback.onClose(conn, code, reason, remote);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        if (bhjcSocketServerCallback != null) {
            bhjcSocketServerCallback.onMessage(conn, message);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        // If getMessage() returns null, string concatenation logs the text null instead of
        // failing.
        DebugLog.d("server onError():" + ex.getMessage());
        if (bhjcSocketServerCallback != null) {
            bhjcSocketServerCallback.onError(conn, ex);
        }
    }

    @Override
    public void onStart() {
        // 服务启动
        DebugLog.d("server onStart()");
        if (bhjcSocketServerCallback != null) {
            bhjcSocketServerCallback.onStart();
        }
    }


    /**
     * Each method receives one server event with the same arguments the server got. The open event
     * arrives through opOpen.
     */
    public interface BHJCSocketServerCallback {
        void onClose(WebSocket conn, int code, String reason, boolean remote);

        void opOpen(WebSocket conn, ClientHandshake handshake);

        void onMessage(WebSocket conn, String message);

        void onError(WebSocket conn, Exception ex);

        void onStart();
    }
}
