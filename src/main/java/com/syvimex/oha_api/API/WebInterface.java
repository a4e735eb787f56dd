/*
 * Loads a URL and reports success or failure through OnFinishedIntf; jsCmd sends a command with
 * extra string arguments.
 */
package com.syvimex.oha_api.API;

public interface WebInterface {
    void loadUrl(String strURL, OnFinishedIntf onFinish) throws Exception;
    void jsCmd(String cmd, String[] extra) throws Exception;

    interface OnFinishedIntf {
    void OnLoadFinished();
    void OnLoadError();
}
}
