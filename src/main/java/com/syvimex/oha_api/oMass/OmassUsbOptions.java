package com.syvimex.oha_api.oMass;

import com.syvimex.oha_api.API.Options;

public class OmassUsbOptions {
    public static boolean DBG = Options.DBG;
}
