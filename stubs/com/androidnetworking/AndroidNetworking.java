// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which is not
// served here. Only the entry points the app calls; the requests are real HTTP (see ANRequest).
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/**
 * Starts request builders. When the system property {@code applock.server} is set (for example
 * http://127.0.0.1:8089), every request goes to that base URL with its original path and query.
 */
public class AndroidNetworking {

    private AndroidNetworking() {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /** A download of url into the file fileName of the folder dirPath. */
    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }

    /** Cancels the requests started under the tag that have not finished yet. */
    public static void cancel(Object tag) {
        ANRequest.cancel(tag);
    }
}
