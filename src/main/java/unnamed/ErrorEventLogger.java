/*
 * Forwards error events with origin "auto" and name "_err" to the measurement object, choosing one
 * of two calls depending on whether a source string is present.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzhx;

public final class ErrorEventLogger implements BundleEventListener {
    public final zzhx measurement;

    public ErrorEventLogger(zzhx measurement) {
        this.measurement = measurement;
    }

    @Override
    public final void onEvent(String source, String message, Bundle bundle) {
        // A null source and an empty source both take the second call, which passes no source.
        if (!TextUtils.isEmpty(source)) {
            this.measurement.zzF("auto", "_err", bundle, source);
            return;
        }
        this.measurement.zzD("auto", "_err", bundle);
    }
}
