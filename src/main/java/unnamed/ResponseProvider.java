/*
 * Contract for objects exposing a zzcv ad response plus arbitrary data.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcv;

public interface ResponseProvider {
    zzcv getAdResponse();

    Object getData();
}
