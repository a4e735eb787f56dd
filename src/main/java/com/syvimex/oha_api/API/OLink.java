package com.syvimex.oha_api.API;

// oLink sub-device (OhaOptions.strOlinkModelName)
public class OLink {

    public static class OLinkCtrl {
    }
}
