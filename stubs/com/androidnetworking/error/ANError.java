// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which is not
// served here: the error handed to a request listener.
package com.androidnetworking.error;

/**
 * A failed request. errorCode is the HTTP status (0 when no response came), errorBody the text the
 * server answered with, errorDetail "connectionError", "responseFromServerError" or
 * "requestCancelledError".
 */
public class ANError extends Exception {
    private String errorBody;
    private int errorCode = 0;
    private String errorDetail;

    public ANError() {
    }

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable throwable) {
        super(throwable);
    }

    public String getErrorBody() {
        return errorBody;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
