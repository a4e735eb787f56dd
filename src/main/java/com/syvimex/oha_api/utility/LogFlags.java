package com.syvimex.oha_api.utility;

public class LogFlags {
    static public boolean verboseLog = false;
    static public boolean runtimeMode = true;
    static public boolean skipDexParam = false;
    static public boolean killOnCrcError = false;
}
