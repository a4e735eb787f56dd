/*
 * Callbacks for device and sub-device plug-in and plug-out, status updates and certification
 * errors. Top-level devices are identified by an int id and sub-devices by string root and device
 * ids.
 */
package com.syvimex.oha_api.API;

public interface OhaDeviceListener {
    void onDevPlugIn(int spId, String modelName, String strConfigUrl, String strSoftUrl);
    void SubDevPlugIn(String rootId, String modelName, String strDevId, String strConfigUrl, String strSoftUrl,
                      String strUrlZip) throws Exception;
    void SubDevPlugOut(String modelName, String rootId, String strDevId) throws Exception;
    void onDevPlugOut(int spId);
    void updateStatus(int spId, boolean needUpdate);
    void DevCertificationError(int eCode, String errMsg);
}
