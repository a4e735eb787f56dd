/*
 * Single callback delivering a command name and its string parameters for an id.
 */
package com.syvimex.oha_api.API;

import java.util.ArrayList;

public interface ResultListener {
    void onResult(int id, String cmd, ArrayList<String> parms) throws Exception;
}
