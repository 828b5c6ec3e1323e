// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which is not
// served here: the listener of ANRequest.startDownload.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/**
 * Called on the main thread once the file is complete, or with the error.
 */
public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError anError);
}
