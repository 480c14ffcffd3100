// Stand-in for Play services' ApiException.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public final Status status;

    /**
     * The status is a public field here; Play services exposes it through getStatus().
     */
    public ApiException(Status status) {
        super(status.toString());
        this.status = status;
    }
}
