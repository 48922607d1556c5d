/*
 * Holds a valid length and an NFC type and version as ints, set once by the constructor without
 * checks and then readable only through getters.
 */
package com.yk;

public class YkPaperTypeA4 {


    private int validLength;
    private int nfcType;
    private int nfcVersion;

    public YkPaperTypeA4(int validLength, int nfcType, int nfcVersion) {

        this.validLength = validLength;
        this.nfcType = nfcType;
        this.nfcVersion = nfcVersion;
    }


    public int getValidLength() {
        return validLength;
    }

    public int getNfcType() {
        return nfcType;
    }

    public int getNfcVersion() {
        return nfcVersion;
    }
}
