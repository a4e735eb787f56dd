/*
 * USB event callbacks: faults and warnings by id, notifications, interrupt-in data with its
 * device, interface and endpoint, command results, raw data and power changes.
 */
package com.syvimex.oha_api.API;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

public interface UsbEventListener {
    void onFault(int id, String msg);
    void onWarning(int id, String msg);
    void onNotify(String intf, String cmd);
    void onInterruptIn(UsbDevice dev, UsbInterface intf, UsbEndpoint ep, byte[] data);
    void onCommandResult(int id, String cmd) throws Exception;
    void onRawData(int id, byte[] data);
    void onPowerChanged(boolean isOn);
}
