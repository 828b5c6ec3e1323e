// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which is not
// served here: the progress listener of a download.
package com.androidnetworking.interfaces;

/**
 * Called on the main thread as the bytes of a download arrive; totalBytes is -1 when the server
 * sent no length.
 */
public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
