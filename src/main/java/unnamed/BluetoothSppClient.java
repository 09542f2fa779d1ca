package unnamed;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SPP transport: an RFCOMM socket to the target's service UUID. The socket is connected on a
 * worker thread (retried retryLimit times, retryDelayMs apart); once it is up, a read thread
 * passes every chunk read to the registered sessions. While waiting for the device to become
 * connectable, a profile check runs every profileCheckPeriodMs and reports the device once its
 * A2DP link is up. kind is the physical-transport kind.
 */
public final class BluetoothSppClient extends PhysicalTransport {
    public static BluetoothA2dp a2dpProxy;

    public BluetoothAdapter adapter;
    public BluetoothDevice remoteDevice;
    public BluetoothSocket socket;
    public LongPacketTimer ioThread;
    public Object lock;
    public int connectTimeoutMs;
    public int retryLimit;
    public int retryDelayMs;
    public int retryCount;
    /** The registered sessions (SppStateListener values); also told when the profile check gives up. */
    public ConnectionCallbacks stateListeners;
    public Handler handler;
    public Context context;
    public BtTarget targetDevice;
    public InputStream inputStream;
    public OutputStream outputStream;
    public int errorCount;
    public int maxProfileCheckCount = 30;
    public int profileCheckPeriodMs = 1000;
    public Timer stableTimer;
    public Timer profileCheckTimer;
    private final byte[] readBuffer = new byte[1024];

    public BluetoothSppClient(int kind) {
        super(kind);
    }

    /** Connects the socket on a worker thread; the sessions hear connected or an error. */
    @Override
    public int open(BtTarget target) {
        LorvevelLogger log = logger;
        log.d("LorvevelSPP", "function = open()");
        if (target == null || target.address == null || adapter == null) {
            log.e("LorvevelSPP", "error = invalid parameter or no adapter");
            return 3001;
        }
        synchronized (lock) {
            if (socket != null && socket.isConnected()) {
                return 3003;
            }
            targetDevice = target;
            remoteDevice = adapter.getRemoteDevice(target.address);
            retryCount = 0;
        }
        new Thread(this::connectSocket, "LorvevelSPP-connect").start();
        return 0;
    }

    private void connectSocket() {
        LorvevelLogger log = logger;
        while (true) {
            try {
                BluetoothSocket s = remoteDevice.createRfcommSocketToServiceRecord(targetDevice.sppUuid);
                s.connect();
                synchronized (lock) {
                    socket = s;
                    inputStream = s.getInputStream();
                    outputStream = s.getOutputStream();
                    ioThread = new LongPacketTimer(this, 5, true);
                    ioThread.start();
                }
                log.d("LorvevelSPP", "state = connected");
                handler.post(new SppStateNotifier(this, 0));
                return;
            } catch (IOException e) {
                log.d("LorvevelSPP", "state = connect failed: " + e.getMessage());
                if (++retryCount >= retryLimit) {
                    notifyError(3031);
                    return;
                }
                try {
                    Thread.sleep(retryDelayMs);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    /** SPP needs no set-up after the socket: the sessions hear initialised at once. */
    @Override
    public int init() {
        if (socket == null) {
            return 3002;
        }
        handler.post(new SppStateNotifier(this, 1));
        return 0;
    }

    @Override
    public int write(byte[] data) {
        try {
            synchronized (lock) {
                if (outputStream == null) {
                    return 3002;
                }
                outputStream.write(data);
                outputStream.flush();
            }
            return 0;
        } catch (IOException e) {
            logger.e(e);
            return 3002;
        }
    }

    @Override
    public int close() {
        logger.d("LorvevelSPP", "function = close()");
        cancelProfileCheck();
        if (socket == null) {
            return 3002;
        }
        handleDisconnected();
        return 0;
    }

    /** Reads one chunk from the socket and hands it to the sessions; throws when the socket is gone. */
    public static void readPacket(BluetoothSppClient client) throws IOException {
        int count = client.inputStream.read(client.readBuffer);
        if (count < 0) {
            throw new IOException("end of stream");
        }
        if (count == 0) {
            return;
        }
        byte[] data = new byte[count];
        System.arraycopy(client.readBuffer, 0, data, 0, count);
        for (Object value : ((ConcurrentHashMap) client.stateListeners.value).values()) {
            SessionChannel channel = ((SppStateListener) value).channel;
            channel.post(android.os.Message.obtain(channel.machine, SessionChannel.LINK_DATA, data));
        }
    }

    /** Closes the socket and tells the sessions the link is down. */
    public void handleDisconnected() {
        synchronized (lock) {
            LongPacketTimer thread = ioThread;
            ioThread = null;
            if (thread != null) {
                thread.stopRequested = false;
            }
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                logger.e(e);
            }
            socket = null;
            inputStream = null;
            outputStream = null;
        }
        handler.post(new SppStateNotifier(this, 2));
    }

    private void notifyError(int errorCode) {
        for (Object value : ((ConcurrentHashMap) stateListeners.value).values()) {
            SessionChannel channel = ((SppStateListener) value).channel;
            android.os.Message message = android.os.Message.obtain(channel.machine, SessionChannel.LINK_ERROR);
            message.arg1 = errorCode;
            channel.post(message);
        }
    }

    /** Checks every profileCheckPeriodMs whether the device's A2DP link is up. */
    @Override
    public void startCheckConnectable() {
        synchronized (lock) {
            cancelProfileCheck();
            errorCount = 0;
            profileCheckTimer = new Timer();
            profileCheckTimer.schedule(new ProfileCheckTimerTask(this, 0), 0, profileCheckPeriodMs);
        }
    }

    @Override
    public void stopCheckConnectable() {
        cancelProfileCheck();
    }

    public void cancelProfileCheck() {
        synchronized (lock) {
            if (profileCheckTimer != null) {
                profileCheckTimer.cancel();
                profileCheckTimer = null;
            }
        }
    }

    /** A2DP to the device came up: the device can take the SPP link now. */
    public void onA2dpConnected() {
        cancelProfileCheck();
        stateListeners.notifyWaitingReady();
    }

    /** Reports the device connectable when the A2DP proxy lists it as connected. */
    public static void checkProfileConnected(BluetoothSppClient client, String address) {
        if (a2dpProxy == null) {
            return;
        }
        for (BluetoothDevice device : a2dpProxy.getConnectedDevices()) {
            if (device.getAddress().equalsIgnoreCase(address)
                    && a2dpProxy.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED) {
                client.onA2dpConnected();
                return;
            }
        }
    }
}
