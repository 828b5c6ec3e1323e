/*
 * Classifies the current connection into an int code whenever a broadcast arrives and reports it
 * through zzew.Code. Labeled blocks route each outcome: breaking out of resolved keeps the
 * assigned code, while falling out of unknown sets 0. When zzfh.zza is at least 31, code 5 is not
 * reported directly. Instead, a TelephonyDisplayCallback is registered and then unregistered, and
 * 5 is reported directly only if that setup fails.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.zzew;
import com.google.android.gms.internal.ads.zzfh;

import java.util.Objects;

public final class NetworkTypeReceiver extends BroadcastReceiver {
    public final zzew observer;

    public NetworkTypeReceiver(zzew observer) {
        super();
        this.observer = observer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        // Paths that break out without assigning a value keep this 2: type 1, and mobile subtype
        // 18.
        int networkType = 2;
        resolved:
        {
            unknown:
            {
                if (connectivityManager != null) {
                    NetworkInfo networkInfo;
                    try {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException e) {
                        // A SecurityException skips to the end of unknown, where the code becomes
                        // 0.
                        break unknown;
                    }
                    // No active network, or one that is not connected, gives 1.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        networkType = 1;
                        break resolved;
                    }
                    int type = networkInfo.getType();
                    // Types 0, 4 and 5 fall through to the subtype switch. Type 6 gives 5, type 9
                    // gives 7, and any other type gives 8.
                    if (type != 0) {
                        if (type == 1) {
                            break resolved;
                        }
                        if (type != 4 && type != 5) {
                            if (type != 6) {
                                if (type != 9) {
                                    networkType = 8;
                                    break resolved;
                                }
                                networkType = 7;
                                break resolved;
                            }
                            networkType = 5;
                            break resolved;
                        }
                    }
                    // Mobile connections are told apart by their subtype
                    switch (networkInfo.getSubtype()) {
                        // Subtypes 1 and 2 give 3; 3 to 12, 14, 15 and 17 give 4; 13 gives 5. Any
                        // subtype not listed, such as 0, 16 or 19, gives 6.
                        case 1:
                        case 2:
                            networkType = 3;
                            break resolved;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            networkType = 4;
                            break resolved;
                        case 13:
                            networkType = 5;
                            break resolved;
                        case 18:
                            break resolved;
                        case 20:
                            if (zzfh.zza >= 29) {
                                networkType = 9;
                                break resolved;
                            }
                            // This break leaves only the switch, not resolved, so subtype 20 with
                            // zzfh.zza below 29 reaches the assignment of 0.
                            break;
                        default:
                            networkType = 6;
                            break resolved;
                    }
                }
            }
            // This is reached only by leaving unknown: a null ConnectivityManager, a
            // SecurityException, or subtype 20 with zzfh.zza below 29.
            networkType = 0;
        }
        // On API 31 and later type 5 is passed through a telephony callback
        if (zzfh.zza >= 31 && networkType == 5) {
            zzew observer = this.observer;
            TelephonyManager telephonyManager;
            try {
                telephonyManager = (TelephonyManager) context.getSystemService("phone");
            } catch (RuntimeException e) {
                // If the TelephonyManager cannot be obtained, 5 is reported as is.
                zzew.Code(observer, 5);
                return;
            }
            // A null manager throws NullPointerException here, outside the try block below, so it
            // is not turned into a report of 5.
            Objects.requireNonNull(telephonyManager);
            try {
                TelephonyDisplayCallback callback = new TelephonyDisplayCallback(observer);
                // No code is reported directly on this path; reporting is left to the callback,
                // which holds the observer.
                telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                telephonyManager.unregisterTelephonyCallback(callback);
                return;
            } catch (RuntimeException e) {
                zzew.Code(observer, 5);
                return;
            }
        }
        // Every other outcome, including 5 when zzfh.zza is below 31, is reported directly.
        zzew.Code(this.observer, networkType);
    }
}
