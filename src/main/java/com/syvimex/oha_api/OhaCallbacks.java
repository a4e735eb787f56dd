package com.syvimex.oha_api;

public class OhaCallbacks {

    // moves a command frame to the device (send) or sends it and returns the device's answer (request)
    public interface TransferCallback {
        int send(int dsplNo, byte[] b) throws Exception;
        byte[] request(int dsplNo, byte[] cmd) throws Exception;
    }

    // a packet the device sent of its own
    public interface CommandHandler {
        int handle(int dsplNo, byte[] buff) throws Exception;
    }

    public interface StatusListener {
        void onStatus(int dsplVir, String commandStr, String frequencyStatus, boolean isOn, boolean isCompleted, boolean isAdjusting);
    }
}
