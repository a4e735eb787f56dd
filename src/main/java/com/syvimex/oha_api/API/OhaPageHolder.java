/*
 * Describes one page: its id, version, device serial, URLs, model, titles, command manager and run
 * flags.
 */
package com.syvimex.oha_api.API;

public class OhaPageHolder {
    public int PageId = -1;
    public String Version = null;
    public String DevSerialId = null;
    public String ConfigUrl = null;
    public String SoftwareUrl = null;
    public String ZipUrl = null;
    public String ModelName = null;
    public String PageName = null;
    public OhaCmdManager _manager;
    public String LongUrl = null;
    public String Title = "";
    public String Subtitle = "";
    public boolean isRunning = false;
    public boolean bIsoha_controller_on = true;

    /**
     * Builds a new holder and copies all fourteen fields; it does not use Object.clone, so
     * Cloneable is not needed. The copy is shallow. The strings are immutable, so sharing them is
     * harmless, but _manager is the same object in both holders, and changes to its command list
     * show in each.
     */
    @Override
    public OhaPageHolder clone()
    {
        OhaPageHolder clone = new OhaPageHolder();

        clone.PageId                                            = PageId;
        clone.Version                                           = Version;
        clone.DevSerialId                                       = DevSerialId;
        clone.ConfigUrl                                         = ConfigUrl;
        clone.SoftwareUrl                                       = SoftwareUrl;
        clone.ZipUrl                                            = ZipUrl;
        clone.LongUrl                                           = LongUrl;
        clone.ModelName                                         = ModelName;
        clone.PageName                                          = PageName;
        clone.Title                                             = Title;
        clone.Subtitle                                          = Subtitle;
        clone._manager                                          = _manager;
        clone.isRunning                                         = isRunning;
        clone.bIsoha_controller_on
                                                                = bIsoha_controller_on;
        return clone;
    }
}
