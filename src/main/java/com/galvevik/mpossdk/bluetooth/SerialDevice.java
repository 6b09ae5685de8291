/*
 * Keeps at most one Bluetooth RFCOMM link through three worker threads: an accept thread that
 * waits for one incoming connection, a connect thread that dials a chosen device, and a link
 * thread that reads until the stream ends. The accept and connect threads both hand their open
 * socket to connected(), which tears down every other thread and starts the link thread. A failed
 * dial or an ended link goes through linkLost(), which ignores threads that have already been
 * replaced. Thread fields, state and connectedDevice change only under the instance monitor, and
 * listener callbacks are posted to the main looper.
 */
package com.galvevik.mpossdk.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;

/**
 * Serial (SPP) link to the terminal over Bluetooth. One link at a time: start() listens for the
 * terminal to connect, connect() dials a device, and either ends in a connected link whose reads
 * go to the serial listener. Link events and reads are delivered on the main thread.
 */
@SuppressLint("MissingPermission")
public class SerialDevice {
    private static final String TAG = "SerialDevice";
    private static final String SERVICE_NAME = "mPOS";
    /** The standard Serial Port Profile service id. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * state is what isConnected and write test, and it changes only under the instance monitor.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_LISTEN = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;

    private final BTConnectionListener connectionListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter adapter;
    /**
     * Volatile because write() on the caller's thread and runnables on the main thread read it
     * without the monitor.
     */
    private volatile DeviceDataListener serialListener;

    private int state = STATE_NONE;
    private AcceptThread acceptThread;
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;
    /**
     * Set only once a link is up and cleared whenever one is cancelled or lost, so the name and
     * address getters throw in every other state.
     */
    private BluetoothDevice connectedDevice;

    public SerialDevice(Context context, BTConnectionListener connectionListener, DeviceDataListener serialListener) {
        this.connectionListener = connectionListener;
        this.serialListener = serialListener;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public void setSerialListener(DeviceDataListener serialListener) {
        this.serialListener = serialListener;
    }

    public DeviceDataListener getSerialListener() {
        return serialListener;
    }

    /**
     * Looks the adapter up again and reports a missing or disabled one to the connection listener.
     */
    public void setup() {
        // Reading the adapter again lets a later call find one that was null at construction. The
        // listener hears at most one of the two callbacks, and nothing is reported when the
        // adapter is present and on.
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            connectionListener.onBluetoothNotSupported();
        } else if (!adapter.isEnabled()) {
            connectionListener.onBluetoothDisabled();
        }
    }

    /**
     * True whenever an adapter exists, whether or not it is switched on.
     */
    public boolean checkBluetooth() {
        return adapter != null;
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public synchronized boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    /**
     * Null when the device has no Bluetooth.
     */
    public Set<BluetoothDevice> getPairedDevices() {
        return adapter == null ? null : adapter.getBondedDevices();
    }

    /**
     * Throws IllegalStateException when no device is connected.
     */
    public synchronized String getConnectedDeviceName() {
        if (connectedDevice == null) {
            throw new IllegalStateException("No device connected");
        }
        return connectedDevice.getName();
    }

    /**
     * The address as "01:23:45:67:89:AB". Throws IllegalStateException when no device is
     * connected.
     */
    public synchronized String getConnectedDeviceAddress() {
        if (connectedDevice == null) {
            throw new IllegalStateException("No device connected");
        }
        return connectedDevice.getAddress();
    }

    /**
     * Drops any link and listens for the terminal to connect.
     */
    public synchronized void start() {
        // Any dial or live link is closed first. An accept thread that already exists is kept, and
        // then no new listener is opened and state is not changed.
        cancelConnectThreads();
        if (acceptThread == null) {
            try {
                // If opening the server socket throws, state goes back to STATE_NONE and only a
                // log entry records it.
                acceptThread = new AcceptThread(adapter.listenUsingRfcommWithServiceRecord(SERVICE_NAME, SPP_UUID));
                acceptThread.start();
                state = STATE_LISTEN;
            } catch (IOException e) {
                Log.e(TAG, "listen failed", e);
                state = STATE_NONE;
            }
        }
    }

    /**
     * Drops any link and dials the device. The outcome arrives as onBluetoothDeviceConnected or
     * onBluetoothDeviceDisconnected.
     */
    public synchronized void connect(BluetoothDevice device) {
        // A null device is ignored without any callback.
        if (device == null) {
            return;
        }
        // The accept thread is not touched here, so listening goes on while dialling; whichever
        // side reaches connected() first cancels the other.
        cancelConnectThreads();
        connectThread = new ConnectThread(device);
        connectThread.start();
        state = STATE_CONNECTING;
        // Posted rather than called, so the listener runs on the main thread after the dial has
        // begun.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                connectionListener.onConnectingBluetoothDevice();
            }
        });
    }

    /**
     * Throws IOException when no link is up or the write fails.
     */
    public void write(byte[] data) throws IOException {
        ConnectedThread link;
        // Only the state check and the thread lookup are locked. The write itself runs outside the
        // monitor, so a blocked socket write does not stall connect, stop or linkLost.
        synchronized (this) {
            if (state != STATE_CONNECTED) {
                throw new IOException("No device connected");
            }
            link = connectedThread;
        }
        link.write(data);
        // Read once into a local so a concurrent setSerialListener(null) cannot slip in between
        // the check and the call. Unlike read callbacks, this one runs on the writer's own thread.
        DeviceDataListener listener = serialListener;
        if (listener != null) {
            listener.onSerialWriteRaw(data);
        }
    }

    public synchronized void stop() {
        // Stopping reports nothing: the cancelled link thread's later linkLost(this) finds itself
        // replaced and returns early.
        cancelConnectThreads();
        if (acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }
        state = STATE_NONE;
    }

    /**
     * Callers must hold the monitor. Closing each socket makes the blocked connect or read in that
     * thread throw, and that thread's own linkLost call is then dropped as stale because its field
     * is already null.
     */
    private void cancelConnectThreads() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        connectedDevice = null;
    }

    /**
     * Called on the accept or connect thread with an open socket. It also closes the accept
     * listener, so start() must be called again to listen after any link.
     */
    private synchronized void connected(BluetoothSocket socket, final BluetoothDevice device) {
        cancelConnectThreads();
        if (acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }
        try {
            connectedThread = new ConnectedThread(socket);
        } catch (IOException e) {
            Log.e(TAG, "link streams unavailable", e);
            closeQuietly(socket);
            // linkLost(null) skips the staleness check, so this failure is always reported as a
            // disconnect even though no link was announced.
            linkLost(null);
            return;
        }
        connectedDevice = device;
        state = STATE_CONNECTED;
        connectedThread.start();
        // Name and address are read now, on this worker thread, so the posted callback carries
        // them even if the link is lost before it runs.
        final String name = device.getName();
        final String address = device.getAddress();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                connectionListener.onBluetoothDeviceConnected(name, address);
            }
        });
    }

    /**
     * Reports the end of a link, unless a newer link or attempt has replaced it.
     */
    private void linkLost(Thread ended) {
        // Example: connect(b) replaces a dial to a, then a's thread fails and calls
        // linkLost(itself). It is neither connectThread nor connectedThread, so nothing is cleared
        // or reported.
        synchronized (this) {
            if (ended != null && ended != connectThread && ended != connectedThread) {
                return;
            }
            connectThread = null;
            connectedThread = null;
            connectedDevice = null;
            state = STATE_NONE;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                connectionListener.onBluetoothDeviceDisconnected();
            }
        });
    }

    /**
     * Accepts null and swallows close failures, since each caller is already tearing a link down.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Waits for a single incoming connection; the thread ends after the first one or when cancel()
     * closes the server socket.
     */
    private class AcceptThread extends Thread {
        private final BluetoothServerSocket serverSocket;

        AcceptThread(BluetoothServerSocket serverSocket) {
            super("SerialDevice-accept");
            this.serverSocket = serverSocket;
        }

        @Override
        public void run() {
            try {
                // Blocks until a terminal connects. connected() then runs on this thread and
                // clears acceptThread itself.
                BluetoothSocket socket = serverSocket.accept();
                if (socket != null) {
                    connected(socket, socket.getRemoteDevice());
                }
            } catch (IOException e) {
                // closed by cancel() or by the stack; nothing to report while only listening
            }
        }

        void cancel() {
            closeQuietly(serverSocket);
        }
    }

    /**
     * Dials one device. The socket is kept in a field so that cancel() can close it and end a
     * blocked connect().
     */
    private class ConnectThread extends Thread {
        private final BluetoothDevice device;
        private BluetoothSocket socket;

        ConnectThread(BluetoothDevice device) {
            super("SerialDevice-connect");
            this.device = device;
        }

        @Override
        public void run() {
            if (adapter != null) {
                // Discovery is stopped first because an active inquiry slows down an RFCOMM
                // connect.
                adapter.cancelDiscovery();
            }
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
            } catch (IOException e) {
                Log.e(TAG, "connect failed", e);
                closeQuietly(socket);
                linkLost(this);
                return;
            }
            // The lock decides whether this dial is still wanted. If connect() or stop() replaced
            // it meanwhile, the new socket is closed without a report.
            synchronized (SerialDevice.this) {
                if (connectThread != this) {
                    closeQuietly(socket);
                    return;
                }
                // Clearing the field first keeps cancelConnectThreads in connected() from closing
                // the very socket being handed over.
                connectThread = null;
            }
            connected(socket, device);
        }

        void cancel() {
            closeQuietly(socket);
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream input;
        private final OutputStream output;

        ConnectedThread(BluetoothSocket socket) throws IOException {
            super("SerialDevice-link");
            this.socket = socket;
            // Both streams are taken here, so a failure shows up in connected() before any success
            // is announced.
            this.input = socket.getInputStream();
            this.output = socket.getOutputStream();
        }

        @Override
        public void run() {
            // The buffer is reused for every read, hence the copy below before data goes to
            // another thread.
            byte[] buffer = new byte[1024];
            while (true) {
                int length;
                try {
                    length = input.read(buffer);
                } catch (IOException e) {
                    // A read error and end of stream are handled alike: the socket is closed and
                    // the loss reported, unless this thread has already been replaced.
                    cancel();
                    linkLost(this);
                    return;
                }
                if (length == -1) {
                    cancel();
                    linkLost(this);
                    return;
                }
                // Copies exactly the bytes read, e.g. a 5-byte read yields a 5-byte array, since
                // the next read overwrites the buffer before the main thread runs.
                final byte[] data = Arrays.copyOf(buffer, length);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is looked up when the runnable runs, so data read before a
                        // setSerialListener call may reach the new listener.
                        DeviceDataListener listener = serialListener;
                        if (listener != null) {
                            listener.onSerialReadRaw(data);
                        }
                    }
                });
            }
        }

        void write(byte[] data) throws IOException {
            output.write(data);
            output.flush();
        }

        void cancel() {
            closeQuietly(socket);
        }
    }
}
