package com.syvimex.oha_api.oMass;

public class OmassUsbOptions {
    public static boolean DBG = false;
}
