/*
 * Runnable that, when run, passes its stored zzawa instance to the static zzawa.Code method.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzawa;

public final class AdInitTask implements Runnable {
    public final zzawa service;

    public AdInitTask(zzawa service) {
        this.service = service;
    }

    @Override
    public final void run() {
        zzawa.Code(this.service);
    }
}
