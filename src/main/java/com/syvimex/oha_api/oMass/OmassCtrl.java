package com.syvimex.oha_api.oMass;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Build;
import android.util.Log;

import com.syvimex.oha_api.API.Options;
import com.syvimex.oha_api.OhaCallbacks;
import com.syvimex.oha_api.R;
import com.syvimex.oha_api.bluetooth.BtHexUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import usbhost.HostConstants;

/**
 * USB driver of the oMass device. Finds the attached device (res/xml/device_filter), opens it and
 * moves the command frames through the TransferCallback.
 * A command is an 8-byte frame as the BLE controller sends them ("1905…", "1920…", "0106…").
 * The device answers a request with one IN packet [length][command, 2 bytes][data…], and sends
 * packets of its own as [length][0x55][0xAA][data…].
 */
public class OmassCtrl {

    static final int CMD_PARAM = 0x1905;      // strength (%), frequency (Hz, 2 bytes), width (50us steps), direction
    static final int CMD_OUTPUT = 0x1907;     // on (1: host, 2: device program), slowUp, opMode, pattern, seconds (2 bytes)
    static final int CMD_DUAL = 0x190B;       // on
    static final int CMD_ADJUST = 0x190D;     // scale, gripper, grabber (%)
    static final int CMD_PATTERN = 0x190E;    // custom pattern code, 6 bytes a frame
    static final int CMD_STATUS = 0x1920;     // -> on, strength, frequency (2 bytes), width, opMode, adjusting
    static final int CMD_READ_FW = 0x0105;    // -> firmware version (ASCII)
    static final int CMD_READ_MODEL = 0x0106; // -> model name (ASCII)

    static final String[] FILTER_KEYS = {"vendor-id", "product-id", "class", "subclass", "protocol"};
    static final String ACTION_USB_PERMISSION = "com.syvimex.oha_api.USB_PERMISSION";

    public int opMode = 0;
    public int defaultDirection = 0;
    public String directionOverride = Options.DBG_oMassDirection;

    private final Context context;
    private final UsbManager usbManager;
    private final List<OmassListener> listeners = new ArrayList<>();
    private final List<int[]> deviceFilter = new ArrayList<>();
    private final Object io = new Object();
    private ExecutorService worker;

    private UsbDevice device;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint epIn, epOut;
    private UsbRequest inRequest;

    private int strength = 0, frequency = 30, width = 4, direction = 0, patternType = 0, status = -1;
    private boolean slowUp = false;
    private volatile boolean running = false;
    private String customPattern = "", fwVersion = "N/A";

    private OhaCallbacks.TransferCallback transferCallback;
    private OhaCallbacks.CommandHandler commandHandler;
    private OhaCallbacks.StatusListener statusListener;

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            UsbDevice d = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (d == null) return;
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
                if (d.equals(device)) close();
            } else if (!ACTION_USB_PERMISSION.equals(intent.getAction())
                    || intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                initialize();
            }
        }
    };

    public OmassCtrl(Context context) {
        this.context = context.getApplicationContext();
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        try (XmlResourceParser xml = context.getResources().getXml(R.xml.device_filter)) {
            for (int e = xml.next(); e != XmlResourceParser.END_DOCUMENT; e = xml.next()) {
                if (e != XmlResourceParser.START_TAG || !xml.getName().equals("usb-device")) continue;
                int[] f = new int[FILTER_KEYS.length];
                for (int i = 0; i < f.length; i++) {
                    String v = xml.getAttributeValue(null, FILTER_KEYS[i]);
                    f[i] = v == null ? -1 : Integer.decode(v);
                }
                deviceFilter.add(f);
            }
        } catch (Exception e) {
            Log.e(HostConstants.logTag, "device_filter: " + e);
        }
    }

    public static String bytesToHex(byte[] bytes) {
        return BtHexUtils.bytesToHex(bytes);
    }

    public void addOmassListener(OmassListener listener) { listeners.add(listener); }
    public void setTransferCallback(OhaCallbacks.TransferCallback callback) { transferCallback = callback; }
    public void setCommandHandler(OhaCallbacks.CommandHandler handler) { commandHandler = handler; }
    public void setStatusListener(OhaCallbacks.StatusListener listener) { statusListener = listener; }

    // registers for attach, detach and permission broadcasts
    public void start() {
        worker = Executors.newSingleThreadExecutor();
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(ACTION_USB_PERMISSION);
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else context.registerReceiver(usbReceiver, filter);
        boolean hostApi = usbManager != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST);
        for (OmassListener l : listeners) l.onUsbHostApiSupport(hostApi);
    }

    public void stop() {
        try {
            context.unregisterReceiver(usbReceiver);
        } catch (Exception e) { }
        close();
        if (worker != null) worker.shutdown();
    }

    // opens the attached oMass device, asking for the permission first, then certifies it
    public synchronized void initialize() {
        if (connection != null || usbManager == null) return;
        for (UsbDevice d : usbManager.getDeviceList().values()) {
            for (int[] f : deviceFilter) {
                if (!matches(d, f)) continue;
                if (!usbManager.hasPermission(d)) {
                    Intent permission = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
                    usbManager.requestPermission(d, PendingIntent.getBroadcast(context, 0, permission,
                            Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0));
                    return;
                }
                open(d);
                return;
            }
        }
    }

    public void onResume() { initialize(); }

    // as Android matches device_filter: the ids, and the class of the device or of one of its interfaces
    private static boolean matches(UsbDevice d, int[] f) {
        if (f[0] >= 0 && d.getVendorId() != f[0] || f[1] >= 0 && d.getProductId() != f[1]) return false;
        if (matches(f, d.getDeviceClass(), d.getDeviceSubclass(), d.getDeviceProtocol())) return true;
        for (int i = 0; i < d.getInterfaceCount(); i++) {
            UsbInterface intf = d.getInterface(i);
            if (matches(f, intf.getInterfaceClass(), intf.getInterfaceSubclass(), intf.getInterfaceProtocol())) return true;
        }
        return false;
    }

    private static boolean matches(int[] f, int usbClass, int subclass, int protocol) {
        return (f[2] < 0 || f[2] == usbClass) && (f[3] < 0 || f[3] == subclass) && (f[4] < 0 || f[4] == protocol);
    }

    private void open(final UsbDevice d) {
        UsbInterface intf = d.getInterface(0);
        UsbDeviceConnection conn = usbManager.openDevice(d);
        if (conn == null || !conn.claimInterface(intf, true)) {
            for (OmassListener l : listeners) l.UsbCertificationError(d, "USB device can't be opened");
            return;
        }
        for (int i = 0; i < intf.getEndpointCount(); i++) {
            UsbEndpoint ep = intf.getEndpoint(i);
            if (ep.getDirection() == UsbConstants.USB_DIR_IN) epIn = ep;
            else epOut = ep;
        }
        inRequest = new UsbRequest();
        inRequest.initialize(conn, epIn);
        device = d;
        usbInterface = intf;
        connection = conn;
        if (HostConstants.debug) Log.i(HostConstants.logTag, "oMass opened " + d.getDeviceName());
        for (OmassListener l : listeners) l.UsbAttach(d);
        worker.execute(() -> {
            try {
                String model = readAscii(request(d.getDeviceId(), frame(CMD_READ_MODEL)));
                if (model.isEmpty()) throw new Exception("no model name");
                fwVersion = readAscii(request(d.getDeviceId(), frame(CMD_READ_FW)));
                status = 0;
                for (OmassListener l : listeners) l.UsbCertificationOK(d, model);
            } catch (Exception e) {
                for (OmassListener l : listeners) l.UsbCertificationError(d, "certification failed: " + e.getMessage());
            }
        });
    }

    private synchronized void close() {
        if (connection == null) return;
        int id = device.getDeviceId();
        inRequest.close();
        connection.releaseInterface(usbInterface);
        connection.close();
        connection = null;
        device = null;
        running = false;
        status = -1;
        fwVersion = "N/A";
        for (OmassListener l : listeners) l.UsbDetach(id);
    }

    public int sendData(int slot, byte[] data) throws Exception {
        if (connection == null) throw new Exception("oMass device is not connected");
        int n = connection.bulkTransfer(epOut, data, data.length, 1000);
        if (n < 0) throw new Exception("USB send failed");
        return n;
    }

    // one IN packet, cut to size
    public byte[] readData(int slot, int size) throws Exception {
        if (connection == null) throw new Exception("oMass device is not connected");
        ByteBuffer buffer = ByteBuffer.allocate(epIn.getMaxPacketSize());
        if (!inRequest.queue(buffer, buffer.capacity())) throw new Exception("USB read failed");
        if (connection.requestWait() != inRequest) throw new Exception("USB read failed");
        return Arrays.copyOf(buffer.array(), Math.min(size, buffer.capacity()));
    }

    public String readString(int slot) throws Exception {
        return readAscii(readData(slot, epIn.getMaxPacketSize()));
    }

    private static String readAscii(byte[] packet) {
        int end = 3;
        while (end < packet.length && packet[end] != 0) end++;
        return new String(packet, 3, end - 3);
    }

    private static byte[] frame(int cmd, int... args) {
        byte[] f = new byte[8];
        f[0] = (byte) (cmd >> 8);
        f[1] = (byte) cmd;
        for (int i = 0; i < args.length; i++) f[2 + i] = (byte) args[i];
        return f;
    }

    // sends a request and returns its answer; packets the device sent of its own go to the handler and listeners
    private byte[] request(int slot, byte[] cmd) throws Exception {
        synchronized (io) {
            byte[] r = transferCallback.request(slot, cmd);
            while (r[1] == (byte) 0x55 && r[2] == (byte) 0xAA) {
                commandHandler.handle(slot, r);
                for (OmassListener l : listeners) l.onInterruptIn(device, usbInterface, epIn, r);
                r = readData(slot, r.length);
            }
            if (r[1] != cmd[0] || r[2] != cmd[1]) throw new Exception("unexpected answer " + bytesToHex(r));
            return r;
        }
    }

    private void send(final int slot, final boolean sync, final byte[]... frames) {
        Runnable task = () -> {
            synchronized (io) {
                try {
                    for (byte[] f : frames) transferCallback.send(slot, f);
                } catch (Exception e) {
                    Log.e(HostConstants.logTag, "oMass send failed: " + e);
                }
            }
        };
        if (sync) task.run();
        else worker.execute(task);
    }

    private void sendParams(int slot, boolean sync) {
        send(slot, sync, frame(CMD_PARAM, strength, frequency >> 8, frequency, width, direction));
    }

    private void sendOutput(int slot, boolean sync, int on, int seconds) {
        List<byte[]> frames = new ArrayList<>();
        if (on != 0 && patternType >= 254) {
            byte[] code = customPattern.getBytes();
            for (int i = 0; i < code.length; i += 6) {
                byte[] f = frame(CMD_PATTERN);
                System.arraycopy(code, i, f, 2, Math.min(6, code.length - i));
                frames.add(f);
            }
        }
        frames.add(frame(CMD_OUTPUT, on, slowUp ? 1 : 0, opMode, patternType, seconds >> 8, seconds));
        running = on != 0;
        send(slot, sync, frames.toArray(new byte[0][]));
    }

    // asks the device for its output status and passes it to the status listener
    public void sendPolling() {
        if (connection == null) return;
        final int slot = device.getDeviceId();
        worker.execute(() -> {
            try {
                readStatus(slot);
            } catch (Exception e) {
                Log.e(HostConstants.logTag, "oMass polling failed: " + e);
            }
        });
    }

    private void readStatus(int slot) throws Exception {
        byte[] r = request(slot, frame(CMD_STATUS));
        boolean on = r[3] != 0, adjusting = r[9] != 0;
        boolean completed = running && !on;
        running = on;
        status = (on ? 1 : 0) | (adjusting ? 2 : 0);
        statusListener.onStatus(slot, "status", ((r[5] & 0xff) << 8 | (r[6] & 0xff)) + "Hz", on, completed, adjusting);
    }

    // -1: no device, else bit 0 output on, bit 1 strength rising (slow up)
    public int getStatus() { return status; }

    public String getFwVersion() { return fwVersion; }

    public boolean isRunning() { return running; }

    public boolean isOutputActive(int slot) throws Exception {
        readStatus(slot);
        return running;
    }

    public void reset(int slot) {
        opMode = 0;
        slowUp = false;
        patternType = 0;
        customPattern = "";
        sendOutput(slot, false, 0, 0);
    }

    public void sendPulseConfig(int slot, int str, int direction, int freq, int width, boolean sync) {
        setParams(slot, str, freq, width, direction, sync);
        sendOutput(slot, sync, str > 0 ? 1 : 0, 0);
    }

    public void setOpMode(int mode) { opMode = mode; }

    public void setSlowUpMode(boolean on) { slowUp = on; }

    public void setPatternType(int type) { patternType = type; }

    public void setCustomPattern(String code) { customPattern = code; }

    public void setDualMode(int slot, boolean on, boolean sync) {
        send(slot, sync, frame(CMD_DUAL, on ? 1 : 0));
    }

    public void setParams(int slot, int str, int freq, int width, int direction, boolean sync) {
        strength = str;
        frequency = freq;
        this.width = width;
        this.direction = direction;
        sendParams(slot, sync);
    }

    // level 0 is off, level n the n-th STRENGTH1905 step
    public void setStrength(int slot, int level, boolean sync) {
        strength = level == 0 ? 0 : OmassOptions.STRENGTH1905[level - 1];
        sendParams(slot, sync);
    }

    public void setStrength1905(int slot, int percent, boolean sync) {
        strength = percent;
        sendParams(slot, sync);
    }

    public void setFrequency(int slot, int step, boolean sync) {
        frequency = (int) OmassOptions.FreqTable[step];
        sendParams(slot, sync);
    }

    public void setFrequency1905(int slot, int hz, boolean sync) {
        frequency = hz;
        sendParams(slot, sync);
    }

    public void setPulseWidth(int slot, int step, boolean sync) {
        width = step;
        sendParams(slot, sync);
    }

    public void setPulseWidth1905(int slot, int step) {
        width = step;
        sendParams(slot, false);
    }

    public void startOutput(int slot, boolean sync) { sendOutput(slot, sync, 1, 0); }

    // output run by the device's own program
    public void startDriverOutput(int slot, boolean sync) { sendOutput(slot, sync, 2, 0); }

    // frequency step, width step and strength level (-1: unchanged), output for the given seconds
    public void startTimedOutput(int slot, int freqStep, int widthStep, int level, boolean isSlowUp, int seconds, boolean sync) {
        if (freqStep >= 0) frequency = (int) OmassOptions.FreqTable[freqStep];
        if (widthStep >= 0) width = widthStep;
        if (level >= 0) strength = level == 0 ? 0 : OmassOptions.STRENGTH1905[level - 1];
        slowUp = isSlowUp;
        sendParams(slot, sync);
        sendOutput(slot, sync, 1, seconds);
    }

    public void stopOutput(int slot, boolean sync) { sendOutput(slot, sync, 0, 0); }

    // keeps the output off for the given seconds
    public void applyPauseTime(int seconds) {
        if (connection != null) sendOutput(device.getDeviceId(), false, 0, seconds);
    }

    public void runUi(int slot, boolean sync, String urlPath) {
        if (HostConstants.debug) Log.i(HostConstants.logTag, "oMass runUi " + urlPath);
        startOutput(slot, sync);
    }

    public void adjustParams(int slot, int scalePer, int gripperPer, int grabberPer) {
        send(slot, false, frame(CMD_ADJUST, scalePer, gripperPer, grabberPer));
    }
}
