// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which is not
// served here: the request priority enum.
package com.androidnetworking.common;

/**
 * Declared from lowest to highest; IMMEDIATE requests skip the queue of the others.
 */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
