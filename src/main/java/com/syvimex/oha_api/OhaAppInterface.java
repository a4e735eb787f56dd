package com.syvimex.oha_api;

public interface OhaAppInterface {
    // type 3: notice, 4: settings
    void sendAppEvent(int type, String[] attach);
}
