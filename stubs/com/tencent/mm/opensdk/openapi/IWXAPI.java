// Stands in for WeChat OpenSDK's IWXAPI (a payment service): there is no WeChat here, so a request is not sent and
// nothing is paid; the order stays unpaid.
package com.tencent.mm.opensdk.openapi;

public class IWXAPI {

    public boolean sendReq(Object req) {
        return false;
    }
}
