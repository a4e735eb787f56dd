package com.syvimex.oha_api.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface OhaBleInterface {
    void onScanResult(BluetoothDevice device);
    void onChkFloatBtn(boolean isYesFlag);
}
