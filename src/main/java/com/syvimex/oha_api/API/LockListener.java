/*
 * Callbacks for command results and lock-state changes, keyed by integer id.
 */
package com.syvimex.oha_api.API;

import java.util.ArrayList;

public interface LockListener {
    void onResult(int id, String cmd, ArrayList<String> parms) throws Exception;
    void updateLock(int id, boolean isLock) throws Exception;
}
