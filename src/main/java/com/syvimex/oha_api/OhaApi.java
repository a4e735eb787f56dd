package com.syvimex.oha_api;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.syvimex.oha_api.API.DeviceHolder;
import com.syvimex.oha_api.API.Options;
import com.syvimex.oha_api.API.UsbEventListener;
import com.syvimex.oha_api.bluetooth.OhaBleInterface;
import com.syvimex.oha_api.utility.MyLog;

/**
 * The SDK's facade: owns the USB (OmassApi) and BLE (BlueToothApi) back-ends, numbers the devices they
 * report (from 1) and runs each omass:// command on the back-end of its device.
 */
public class OhaApi {

    static final String OMASS_SCHEME = "omass://";
    static final int USB_PACKET_SIZE = 64;

    private final OmassApi omassApi;
    private BlueToothApi blueToothApi;
    private OhaApiInterface ohaIntf;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // device number -> back-end and its own device id
    private final SparseArray<DeviceHolder> devices = new SparseArray<>();
    private int lastNo = 0;

    // the USB device's status while resumed
    private final Runnable polling = new Runnable() {
        @Override
        public void run() {
            omassApi.sendPolling();
            handler.postDelayed(this, Options.OhaPoolingTimer);
        }
    };

    public OhaApi(Context context) {
        omassApi = new OmassApi(context);
        omassApi.setApiListener(deviceListener(DeviceHolder.DeviceUsb));
        omassApi.setTransferCallback(new OhaCallbacks.TransferCallback() {
            @Override
            public int send(int dsplNo, byte[] b) throws Exception {
                return omassApi.sendCommand(dsplNo, b);
            }

            @Override
            public byte[] request(int dsplNo, byte[] cmd) throws Exception {
                omassApi.sendCommand(dsplNo, cmd);
                return omassApi.readData(dsplNo, USB_PACKET_SIZE);
            }
        });
        // BLE needs an activity (its device dialog); without BLE the USB device still works
        if (context instanceof Activity) {
            try {
                blueToothApi = new BlueToothApi(context);
                blueToothApi.setCallback(deviceListener(DeviceHolder.DeviceBle));
                blueToothApi.setBleInterface(new OhaBleInterface() {
                    @Override
                    public void onScanResult(BluetoothDevice device) {
                        MyLog.i("OhaApi BLE device found " + device.getAddress());
                    }

                    @Override
                    public void onChkFloatBtn(boolean isYesFlag) {
                    }
                });
            } catch (Exception e) {
                MyLog.e("OhaApi BLE unavailable: " + e);
                blueToothApi = null;
            }
        }
        omassApi.initialize();
    }

    public void setOhaApiIntf(OhaApiInterface ohaIntf) {
        this.ohaIntf = ohaIntf;
    }

    // the back-ends report a certified device as a warning, a failed certification as a fault and a detach as a command result
    private UsbEventListener deviceListener(final int type) {
        return new UsbEventListener() {
            @Override
            public void onWarning(final int id, final String modelName) {
                handler.post(() -> {
                    DeviceHolder dev = new DeviceHolder();
                    dev.DeviceType = type;
                    dev.DeviceId = id;
                    int no = numberOf(type, id);
                    if (no == 0) no = ++lastNo;
                    devices.put(no, dev);
                    if (ohaIntf != null) ohaIntf.DevPlugIn(no, modelName, type == DeviceHolder.DeviceBle ? blueToothApi.getDeviceAddress(id) : "" + no);
                });
            }

            @Override
            public void onFault(final int id, final String msg) {
                handler.post(() -> {
                    int no = numberOf(type, id);
                    if (no > 0) devices.remove(no);
                    if (ohaIntf != null) ohaIntf.DevCertErr(no > 0 ? no : ++lastNo, msg);
                });
            }

            @Override
            public void onCommandResult(final int id, String name) {
                handler.post(() -> {
                    int no = numberOf(type, id);
                    if (no <= 0) return;
                    devices.remove(no);
                    if (ohaIntf != null) ohaIntf.DevPlugOut(no);
                });
            }

            @Override
            public void onNotify(String intf, String cmd) {
                MyLog.i("OhaApi " + intf + ": " + cmd);
            }

            @Override
            public void onInterruptIn(UsbDevice dev, UsbInterface intf, UsbEndpoint ep, byte[] data) {
            }

            @Override
            public void onRawData(int id, byte[] data) {
            }

            @Override
            public void onPowerChanged(boolean isOn) {
                MyLog.i("OhaApi output " + (isOn ? "on" : "off"));
            }
        };
    }

    private int numberOf(int type, int id) {
        for (int i = 0; i < devices.size(); i++) {
            DeviceHolder dev = devices.valueAt(i);
            if (dev.DeviceType == type && dev.DeviceId == id) return devices.keyAt(i);
        }
        return 0;
    }

    private DeviceHolder device(int deviceNo) throws Exception {
        DeviceHolder dev = devices.get(deviceNo);
        if (dev == null) throw new Exception("OhaApi: no device " + deviceNo);
        return dev;
    }

    // cmd: "omass://<command>" (or the command alone)
    public void runUrlCmd(int deviceNo, String cmd) throws Exception {
        DeviceHolder dev = device(deviceNo);
        String path = cmd.startsWith(OMASS_SCHEME) ? cmd.substring(OMASS_SCHEME.length()) : cmd;
        if (dev.DeviceType == DeviceHolder.DeviceBle) blueToothApi.runUrlCmdAsync(dev.DeviceId, path);
        else omassApi.runCommand(dev.DeviceId, path);
    }

    // runs the output with this strength, frequency and width; strength 0 stops it
    public void runOmassCmd(int deviceNo, int str, int freq, int width) throws Exception {
        DeviceHolder dev = device(deviceNo);
        if (dev.DeviceType == DeviceHolder.DeviceBle) {
            blueToothApi.runUrlCmdAsync(dev.DeviceId, "param_" + str + "_" + freq + "_" + width);
            blueToothApi.runUrlCmdAsync(dev.DeviceId, str > 0 ? "start" : "stop");
        } else omassApi.sendPulseConfig(dev.DeviceId, str, freq, width);
    }

    public void onResume() {
        omassApi.resume();
        if (blueToothApi != null) blueToothApi.refreshDevices(false);
        handler.removeCallbacks(polling);
        handler.postDelayed(polling, Options.OhaPoolingTimer);
    }

    public void onPause() {
        handler.removeCallbacks(polling);
    }

    public void onDestroy() {
        handler.removeCallbacks(polling);
        omassApi.stop();
        if (blueToothApi != null) blueToothApi.shutdown();
    }
}
