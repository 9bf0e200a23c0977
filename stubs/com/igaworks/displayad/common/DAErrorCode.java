// Stand-in for the IGAWorks display-ad SDK's DAErrorCode: the error code a banner spot reports.
package com.igaworks.displayad.common;

public class DAErrorCode {

    private final int errorCode;

    public DAErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "DAErrorCode " + errorCode;
    }
}
