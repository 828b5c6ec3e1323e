// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which is not
// served here: the listener of ANRequest.getAsString.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/**
 * Called on the main thread with the response text, or with the error.
 */
public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError anError);
}
