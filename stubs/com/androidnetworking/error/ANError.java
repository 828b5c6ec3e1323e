// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which is not
// served here: the error handed to a request listener.
package com.androidnetworking.error;

/** A failed request. errorCode is the HTTP status (0 when no response came). */
public class ANError extends Exception {
    private int errorCode = 0;

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable throwable) {
        super(throwable);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
