package com.galvevik.mpossdk.wifi;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.galvevik.mpossdk.bluetooth.DeviceDataListener;
import com.galvevik.mpossdk.connection.SocketCommunicator;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * TCP link to a terminal at an IP address and port, one per address. Each send opens a fresh
 * connection, writes the frame and passes every read to the data listener until the terminal
 * closes the connection or cancelTransaction is called. Reads and link events are delivered on
 * the main thread; errors after cancelTransaction are not reported.
 */
public class SocketClient {
    private static final String TAG = "SocketClient";
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private static SocketClient socketClient;

    private final String ipAddress;
    private final int portNumber;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SocketConnectionListener connectionListener;
    private Exchange exchange;

    private SocketClient(String ipAddress, int portNumber) {
        this.ipAddress = ipAddress;
        this.portNumber = portNumber;
    }

    /**
     * A different address or port replaces the instance, ending its exchange. A null listener
     * keeps the one already set.
     */
    public static synchronized SocketClient getInstance(String ipAddress, int portNumber, SocketConnectionListener listener) {
        if (socketClient == null || !TextUtils.equals(socketClient.ipAddress, ipAddress) || socketClient.portNumber != portNumber) {
            if (socketClient != null) {
                socketClient.cancelTransaction();
            }
            socketClient = new SocketClient(ipAddress, portNumber);
        }
        if (listener != null) {
            socketClient.connectionListener = listener;
        }
        return socketClient;
    }

    /**
     * Checks that the terminal accepts connections, then closes the probe connection. The
     * outcome goes to the given listener.
     */
    public void connect(final SocketConnectionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Socket socket = new Socket();
                try {
                    socket.connect(new InetSocketAddress(ipAddress, portNumber), CONNECT_TIMEOUT_MS);
                    notifyConnection(listener, EVENT_SUCCESS);
                } catch (SocketTimeoutException e) {
                    notifyConnection(listener, EVENT_TIMEOUT);
                } catch (Exception e) {
                    Log.e(TAG, "connect failed: " + e);
                    notifyConnection(listener, EVENT_ERROR);
                } finally {
                    closeQuietly(socket);
                }
            }
        }, "SocketClient-connect").start();
    }

    /**
     * Ends any earlier exchange and sends the hex frame on a new connection.
     */
    public void send(String command, DeviceDataListener dataListener) {
        Socket socket = new Socket();
        Exchange next = new Exchange(socket, readsOnMainThread(socket, dataListener), errorsWhileOpen(socket), command);
        synchronized (this) {
            if (exchange != null) {
                exchange.close();
            }
            exchange = next;
        }
        next.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Ends the current exchange: the connection is closed and nothing more is delivered from it.
     */
    public synchronized void cancelTransaction() {
        if (exchange != null) {
            exchange.close();
            exchange = null;
        }
    }

    private static final int EVENT_SUCCESS = 0;
    private static final int EVENT_TIMEOUT = 1;
    private static final int EVENT_ERROR = 2;

    private void notifyConnection(final SocketConnectionListener listener, final int event) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (event == EVENT_SUCCESS) {
                    listener.onConnectionSuccess();
                } else if (event == EVENT_TIMEOUT) {
                    listener.onConnectionTimeout();
                } else {
                    listener.onConnectionError();
                }
            }
        });
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Hands reads to the data listener on the main thread while the exchange is current.
     */
    private DeviceDataListener readsOnMainThread(final Socket socket, final DeviceDataListener dataListener) {
        return new DeviceDataListener() {
            @Override
            public void onSerialReadRaw(final byte[] data) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dataListener != null && !isClosed(socket)) {
                            dataListener.onSerialReadRaw(data);
                        }
                    }
                });
            }

            @Override
            public void onSerialWriteRaw(byte[] data) {
            }

            @Override
            public String getMockResponse() {
                return dataListener == null ? null : dataListener.getMockResponse();
            }
        };
    }

    /**
     * Passes link errors to the client's listener while the exchange is current.
     */
    private SocketConnectionListener errorsWhileOpen(final Socket socket) {
        return new SocketConnectionListener() {
            @Override
            public void onConnectionTimeout() {
                if (!isClosed(socket)) {
                    notifyConnection(connectionListener, EVENT_TIMEOUT);
                }
            }

            @Override
            public void onConnectionError() {
                if (!isClosed(socket)) {
                    notifyConnection(connectionListener, EVENT_ERROR);
                }
            }

            @Override
            public void onConnectionSuccess() {
            }
        };
    }

    /**
     * One request and its replies. The connection is made on the background thread before
     * SocketCommunicator writes and reads.
     */
    private class Exchange extends SocketCommunicator {
        private final Socket socket;
        private volatile boolean closed = false;

        Exchange(Socket socket, DeviceDataListener dataListener, SocketConnectionListener errorListener, String request) {
            super(socket, dataListener, errorListener, request);
            this.socket = socket;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                socket.connect(new InetSocketAddress(ipAddress, portNumber), CONNECT_TIMEOUT_MS);
            } catch (SocketTimeoutException e) {
                if (!closed) {
                    notifyConnection(connectionListener, EVENT_TIMEOUT);
                }
                return null;
            } catch (Exception e) {
                Log.e(TAG, "connect failed: " + e);
                if (!closed) {
                    notifyConnection(connectionListener, EVENT_ERROR);
                }
                return null;
            }
            try {
                return super.doInBackground(params);
            } finally {
                closeQuietly(socket);
            }
        }

        /**
         * A connected socket is shut for input, so the blocked read ends as if the terminal had
         * closed; the socket is closed once the read loop is over.
         */
        void close() {
            closed = true;
            cancel(false);
            try {
                socket.shutdownInput();
            } catch (IOException e) {
                closeQuietly(socket);
            }
        }
    }

    /**
     * True once the exchange owning this socket was closed by the client.
     */
    private synchronized boolean isClosed(Socket socket) {
        return exchange == null || exchange.socket != socket || exchange.closed;
    }
}
