/*
 * Stores one CARDSCHEME entry's ID and three limits as the text received. The limits are not
 * parsed, so comparing them with an amount requires conversion, and a missing attribute leaves its
 * field null.
 */
package com.galvevik.mpossdk.api.data.devicespecific;

/**
 * One CARDSCHEME entry of the contactless parameters.
 */
public class ContactlessParam {
    private String ID;
    private String tranCtlsLimit;
    private String CVMCtlsReqLimit;
    private String ctlsFloorLimit;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setTranCtlsLimit(String tranCtlsLimit) {
        this.tranCtlsLimit = tranCtlsLimit;
    }

    public void setCVMCtlsReqLimit(String CVMCtlsReqLimit) {
        this.CVMCtlsReqLimit = CVMCtlsReqLimit;
    }

    public void setCtlsFloorLimit(String ctlsFloorLimit) {
        this.ctlsFloorLimit = ctlsFloorLimit;
    }
}
