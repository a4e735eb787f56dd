// Stands in for the oMass massage device, which is hardware (a USB HID to UART bridge, vendor 0x10C4,
// product 0xEA80): a USB device with one interrupt IN and one OUT endpoint that answers OmassCtrl's
// frames as the device does (model, firmware version, status) and keeps the output it was given
// (on/off, strength, frequency, width, mode; a timed output ends by itself). plugInto() puts it behind
// a connection's data streams, the way Robolectric's UsbDeviceConnection shadow exposes them.
package com.syvimex.oha_api.oMass;

import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.IUsbSerialReader;
import android.os.Parcelable;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.Consumer;

public class OmassDevice {

    private static final int VENDOR_ID = 0x10C4, PRODUCT_ID = 0xEA80, PACKET_SIZE = 64;
    private static final String MODEL = "oMass", FIRMWARE = "1.06";

    public final UsbDevice usbDevice;
    public volatile int strength, frequency, width, opMode;
    private volatile boolean on, slowUp;
    private volatile long offAt;

    public OmassDevice(String deviceName) {
        UsbInterface intf = new UsbInterface(0, 0, "oMass", UsbConstants.USB_CLASS_HID, 0, 0);
        intf.setEndpoints(new Parcelable[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, PACKET_SIZE, 1),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_INT, PACKET_SIZE, 1)});
        UsbConfiguration config = new UsbConfiguration(1, "oMass", 0x80, 50);
        config.setInterfaces(new Parcelable[]{intf});
        usbDevice = new UsbDevice.Builder(deviceName, VENDOR_ID, PRODUCT_ID, 0, 0, 0, "Syvimex", MODEL, "1.0",
                new UsbConfiguration[]{config}, null, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0123456789abcdef";
                    }
                });
    }

    public boolean isOn() {
        return on && (offAt == 0 || System.currentTimeMillis() < offAt);
    }

    // the answer to one host frame, null for a command that gets none
    private byte[] answer(byte[] f) {
        int a0 = f[2] & 0xff, a1 = f[3] & 0xff, a2 = f[4] & 0xff, a3 = f[5] & 0xff, a4 = f[6] & 0xff, a5 = f[7] & 0xff;
        switch ((f[0] & 0xff) << 8 | (f[1] & 0xff)) {
            case 0x1905:
                strength = a0; frequency = a1 << 8 | a2; width = a3;
                return null;
            case 0x1907:
                on = a0 != 0; slowUp = a1 != 0; opMode = a2;
                offAt = on && (a4 << 8 | a5) > 0 ? System.currentTimeMillis() + (a4 << 8 | a5) * 1000L : 0;
                return null;
            case 0x1920:
                boolean running = isOn();
                return packet(f, running ? 1 : 0, strength, frequency >> 8, frequency, width, opMode, running && slowUp ? 1 : 0);
            case 0x0105:
                return packet(f, FIRMWARE.getBytes());
            case 0x0106:
                return packet(f, MODEL.getBytes());
            default:
                return null;
        }
    }

    private static byte[] packet(byte[] f, int... data) {
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) bytes[i] = (byte) data[i];
        return packet(f, bytes);
    }

    // [length][command][data], padded to the IN packet size
    private static byte[] packet(byte[] f, byte[] data) {
        byte[] p = new byte[PACKET_SIZE];
        p[0] = (byte) (3 + data.length);
        p[1] = f[0];
        p[2] = f[1];
        System.arraycopy(data, 0, p, 3, data.length);
        return p;
    }

    // reads the host's 8-byte frames and sends the answers back until the host side goes away
    // (a pipe's reader only wakes once a second: it is polled while frames come, read when idle)
    public void plugInto(final InputStream fromHost, final Consumer<byte[]> toHost) {
        Thread t = new Thread(() -> {
            try {
                byte[] f;
                do {
                    for (int idle = 0; fromHost.available() < 8 && idle < 200; idle++) Thread.sleep(5);
                    f = fromHost.readNBytes(8);
                    byte[] reply = f.length == 8 ? answer(f) : null;
                    if (reply != null) toHost.accept(reply);
                } while (f.length == 8);
            } catch (IOException | InterruptedException e) {
                // host gone
            }
        }, "oMass device");
        t.setDaemon(true);
        t.start();
    }
}
