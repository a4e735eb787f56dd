package usbhost;

/**
 * The interface has no default methods, so an implementor must give a body for all five callbacks,
 * even ones it ignores.
 */
public interface UsbEventListener {

    /**
     * called when the state changed.
     * @param newState - new state
     */
    void onStateChanged(int newState);

    /**
     * called when usb host api support info is retrieved or changed.
     * @param isSupported - true if usb host api is supported.
     */
    void onUsbHostApiSupport(boolean isSupported);

    /**
     * called when attached to usb device.
     * @param d - attached usb device.
     */
    void onDeviceAttached(android.hardware.usb.UsbDevice d);

    /**
     * called when detached from usb device.
     * @param d - detached usb device.
     */
    void onDeviceDetached(android.hardware.usb.UsbDevice d);

    /**
     * called when data is received from usb device.
     * @param device - the usb device the data is received from.
     * @param iface - the endpoint's interface
     * @param endpoint - the endpoint the data is from.
     * @param data - the data received from endpoint.
     */
    void onInterruptIn(android.hardware.usb.UsbDevice device,
                       android.hardware.usb.UsbInterface iface,
                       android.hardware.usb.UsbEndpoint endpoint,
                       byte [] data);
}
