package com.syvimex.oha_api;

public interface OhaApiInterface {
    void DevPlugIn(int deviceId, String deviceName, String deviceNo);
    void DevPlugOut(int deviceId);
    void DevCertErr(int deviceId, String statusCode);
}
