// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which is not
// served here: the request priority enum, with the one priority the app asks for.
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
