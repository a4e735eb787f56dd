/*
 * Keeps one device's identity, transport and state in public fields, plus a list of named
 * parameters. Each parameter holds its value as text and a type tag. Setters call getUpdateIdx to
 * find or append the entry by key, then overwrite both its tag and its text. Getters use getParam
 * and throw unless the entry exists and its tag matches the requested type, then parse the text. A
 * key can change type by calling a different setter, after which the old getter rejects it.
 */
package com.syvimex.oha_api.API;

import java.util.ArrayList;

public class DeviceHolder {

    /**
     * Transport codes for DeviceType, which starts as DeviceUnknown; the byte constants widen to
     * the int field.
     */
    public static final byte DeviceUnknown              = -1;
    public static final byte DeviceUsb                  = 0;
    public static final byte DeviceBle                  = 1;

    /**
     * Type tags kept in Param.type; TypeNA equals the -1 that a new Param starts with.
     */
    public static final int  TypeNA                     = -1;
    public static final int  TypeInt                    = 0;
    public static final int  TypeString                 = 1;
    public static final int  TypeFloat                  = 2;

    /**
     * Entry of pList: exact key, type tag and value stored as a string.
     */
    private class Param
    {
        public String name = null;
        public int type = -1;
        public String value;
    }

    public String ModelName = "";
    public String ConfigUrl = "";
    public String SoftwareUrl = "";
    public boolean isLock = false;
    public int DeviceType = DeviceUnknown;
    public int DeviceId = -1;
    public ArrayList<Param> pList = new ArrayList<>();
    public String strUUID = "", strSerialId = "", strFwVersion = "";
    public OLink.OLinkCtrl oLinkCtrl = null;
    public byte[] bStatus = null;
    public int revNo = -1;

    /**
     * Linear scan for the first entry whose name matches key exactly, case-sensitively; returns
     * null if none. A null key throws from compareTo.
     */
    private Param getParam(String key)
    {
        for (int i = 0; i < pList.size(); i++)
        {
            if ((pList.get(i).name).compareTo(key) == 0)
                return pList.get(i);
        }
        return null;
    }

    // Returns the index of the entry for key, appending a new entry if none exists
    private int getUpdateIdx(String key)
    {
        // When key is absent the loop exits with i equal to pList.size(), which is the index the
        // following add gives the new entry. With two entries and a new key, i is 2 and the entry
        // is appended at index 2 with type -1 and a null value until the caller fills them.
        Param param, tmp = null;
        int i = 0;
        for (i = 0; i < pList.size(); i++)
        {
            if ((pList.get(i).name).compareTo(key) == 0) {
                tmp = pList.get(i);
                break;
            }
        }
        if (tmp == null)
        {
            param = new Param();
            param.name = key;
            pList.add(param);
        }
        return i;
    }

    public int getIntParam(String key)
      throws Exception
    {
        Param param;

        param = getParam(key);
        if (param == null)
            throw new Exception("Integer parameter(" + key +") can not be found!!");
        if (param.type != TypeInt)
            throw new Exception("String parameter(" + key +")with type int does not match parameter in list(" + param.type + ")!!");
        // The text was written as "" + value, so it round-trips: 42 is stored as "42" and parsed
        // back to 42.
        return Integer.parseInt(param.value);
    }

    public float getFloatParam(String key)
            throws Exception
    {
        Param param;

        param = getParam(key);
        if (param == null)
            throw new Exception("Integer parameter(" + key +") can not be found!!");
        if (param.type != TypeFloat)
            throw new Exception("String parameter(" + key +")with type float does not match parameter in list(" + param.type + ")!!");
        // Float text from "" + value parses back to the same float, for example 1.5f as "1.5".
        return Float.parseFloat(param.value);
    }

    public String getStringParam(String key)
            throws Exception
    {
        Param param;

        param = getParam(key);
        if (param == null)
            throw new Exception("String parameter(" + key +") can not be found!!");
        // Throws on a type mismatch even when the stored text could be read as a string.
        if (param.type != TypeString)
            throw new Exception("String parameter(" + key +")with type String does not match parameter in list(" + param.type + ")!!");
        return param.value;
    }

    public void setIntParam(String key, int value)
    {
        Param param = null;
        int pos = getUpdateIdx(key);

        param = pList.get(pos);
        param.type = TypeInt;
        param.value = "" + value;
        // Stores back the same object that was just changed in place, so the list's contents are
        // unchanged.
        pList.set(pos, param);
    }

    public void setFloatParam(String key, float value)
    {
        Param param = null;
        int pos = getUpdateIdx(key);

        param = pList.get(pos);
        param.type = TypeFloat;
        param.value = "" + value;
        pList.set(pos, param);
    }

    public void setStringParam(String key, String value)
    {
        Param param = null;
        int pos = getUpdateIdx(key);

        param = pList.get(pos);
        param.type = TypeString;
        // A null value is kept as is, and getStringParam then returns null.
        param.value = value;
        pList.set(pos, param);
    }
}
