package com.syvimex.oha_api.utility;

public class LogFlags {
    static public boolean flagA = false;
    static public boolean flagB = true;
    static public boolean flagC = false;
    static public boolean flagD = false;
}
