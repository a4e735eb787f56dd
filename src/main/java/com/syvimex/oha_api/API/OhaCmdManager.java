/*
 * Holds a package-private list of command strings that starts empty.
 */
package com.syvimex.oha_api.API;

import java.util.ArrayList;

public class OhaCmdManager {
    ArrayList<String> commands = new ArrayList<>();
}
