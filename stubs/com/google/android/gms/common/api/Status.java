// Stand-in for Play services' Status.
package com.google.android.gms.common.api;

public final class Status {

    public final int statusCode;
    public final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    /**
     * Prints code and message; Play services' Status prints a field list instead.
     */
    @Override
    public String toString() {
        return statusCode + ": " + statusMessage;
    }
}
