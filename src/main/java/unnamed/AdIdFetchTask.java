/*
 * Background job that lazily creates and starts an AdvertisingIdClient on helper.zza, storing it
 * in helper.B when B is null and helper.F is true.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ads.zzarl;

import java.io.IOException;
import java.util.Objects;

public final class AdIdFetchTask implements Runnable {
    public final zzarl helper;

    public AdIdFetchTask(zzarl helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        zzarl helper = this.helper;
        Objects.requireNonNull(helper);
        try {
            if (helper.B == null && helper.F) {
                AdvertisingIdClient client = new AdvertisingIdClient(helper.zza);
                client.start();
                // Assigned only after start() returns, so B never holds an unstarted client.
                helper.B = client;
            }
        } catch (GooglePlayServicesNotAvailableException | IOException | GooglePlayServicesRepairableException e) {
            // On any start failure B stays null, letting a later run retry.
            helper.B = null;
        }
    }
}
