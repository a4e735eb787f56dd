package com.syvimex.oha_api.oMass;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

public interface OmassListener {
    void UsbAttach(UsbDevice device);
    void UsbCertificationError(UsbDevice device, String message);
    void UsbCertificationOK(UsbDevice device, String modelName);
    void UsbDetach(int deviceIdNo);
    void onInterruptIn(UsbDevice device, UsbInterface usbInterface, UsbEndpoint usbEndpoint, byte[] receiveData);
    void onUsbHostApiSupport(boolean isSupportedUsbHost);
}
