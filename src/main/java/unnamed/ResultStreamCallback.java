/*
 * Callback interface with onResult, which takes a zzyl value, and onComplete, which takes no
 * arguments.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzyl;

public interface ResultStreamCallback
{
    void onResult(zzyl p0);

    void onComplete();
}
