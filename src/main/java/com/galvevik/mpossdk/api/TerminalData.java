package com.galvevik.mpossdk.api;

/**
 * Terminal and merchant ids read from the terminal data reply.
 */
public class TerminalData {
    private String TID;
    private String MID;

    public void setTID(String TID) {
        this.TID = TID;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }
}
