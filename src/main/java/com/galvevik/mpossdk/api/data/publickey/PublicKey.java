/*
 * Holds one PublicKey entry as seven strings set by the parser. The key, exponent and checksum are
 * stored exactly as received; the class only stores them, checking no length against
 * publicKeyLength and not parsing the expiry date.
 */
package com.galvevik.mpossdk.api.data.publickey;

/**
 * One PublicKey entry of the public keys reply.
 */
public class PublicKey {
    /**
     * Elements absent from the entry leave their fields null.
     */
    private String key;
    private String publicKeyLength;
    private String RID;
    private String keyIndex;
    private String publicKeyExponent;
    private String publicKeyExpiryDate;
    private String publicKeyChecksum;

    public void setKey(String key) {
        this.key = key;
    }

    public void setPublicKeyLength(String publicKeyLength) {
        this.publicKeyLength = publicKeyLength;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }

    public void setPublicKeyExponent(String publicKeyExponent) {
        this.publicKeyExponent = publicKeyExponent;
    }

    public void setPublicKeyExpiryDate(String publicKeyExpiryDate) {
        this.publicKeyExpiryDate = publicKeyExpiryDate;
    }

    public void setPublicKeyChecksum(String publicKeyChecksum) {
        this.publicKeyChecksum = publicKeyChecksum;
    }
}
