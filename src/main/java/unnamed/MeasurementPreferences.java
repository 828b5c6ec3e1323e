/*
 * Stores measurement settings in a private SharedPreferences file and exposes typed preference
 * entries for session, install, deep-link and attribution state. zzaA must run first: it opens the
 * file, records first use and creates the session timer. Outside zzaA the raw file is reached
 * through getPreferences, which calls zzg and zzu and checks that the file is set. Edits are
 * written with apply, so they are queued to disk asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Pair;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzdu;
import com.google.android.gms.measurement.internal.zzeq;
import com.google.android.gms.measurement.internal.zzer;
import com.google.android.gms.measurement.internal.zzes;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzev;
import com.google.android.gms.measurement.internal.zzfr;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public final class MeasurementPreferences extends MeasurementComponent {
    @VisibleForTesting
    public static final Pair EMPTY_PAIR = new Pair("", 0L);

    public MeasurementPreferences(zzfr host) {
        super(host);
        // Each entry binds a key to this store with a default; session_timeout defaults to 1800000
        // ms, which is 30 minutes, and the others to 0, true, false or null.
        this.sessionTimeoutPref = new zzes(this, "session_timeout", 1800000L);
        this.startNewSession = new zzeq(this, "start_new_session", true);
        this.lastPauseTime = new zzes(this, "last_pause_time", 0L);
        this.sessionId = new zzes(this, "session_id", 0L);
        this.nonPersonalizedAds = new zzev(this, "non_personalized_ads", null);
        this.allowRemoteDynamite = new zzeq(this, "allow_remote_dynamite", false);
        this.firstOpenTime = new zzes(this, "first_open_time", 0L);
        this.appInstallTime = new zzes(this, "app_install_time", 0L);
        this.appInstanceId = new zzev(this, "app_instance_id", null);
        this.appBackgrounded = new zzeq(this, "app_backgrounded", false);
        this.deepLinkRetrievalComplete = new zzeq(this, "deep_link_retrieval_complete", false);
        this.deepLinkRetrievalAttempts = new zzes(this, "deep_link_retrieval_attempts", 0L);
        this.firebaseFeatureRollouts = new zzev(this, "firebase_feature_rollouts", null);
        this.deferredAttributionCache = new zzev(this, "deferred_attribution_cache", null);
        this.deferredAttributionCacheTimestamp = new zzes(this, "deferred_attribution_cache_timestamp", 0L);
        this.defaultEventParameters = new zzer(this, "default_event_parameters", null);
    }

    public SharedPreferences preferences;
    public boolean hasBeenOpened;
    public final zzes sessionTimeoutPref;
    public final zzeq startNewSession;
    public final zzes lastPauseTime;
    public final zzes sessionId;
    public final zzev nonPersonalizedAds;
    public final zzeq allowRemoteDynamite;
    public final zzes firstOpenTime;
    public final zzes appInstallTime;
    public final zzev appInstanceId;
    public final zzeq appBackgrounded;
    public final zzeq deepLinkRetrievalComplete;
    public final zzes deepLinkRetrievalAttempts;
    public final zzev firebaseFeatureRollouts;
    public final zzev deferredAttributionCache;
    public final zzes deferredAttributionCacheTimestamp;
    public final zzer defaultEventParameters;
    public String cachedKey;
    public long sessionMillis;
    public zzeu sessionTimer;
    public boolean initialized;

    @Override
    @EnsuresNonNull({"this.preferences", "this.monitoringSample"})
    public final void zzaA() {
        this.preferences = zzt.zzau().getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        // has_been_opened is read before it is set, so hasBeenOpened is false only on the first
        // run after the file is created and true on later runs.
        this.hasBeenOpened = this.preferences.getBoolean("has_been_opened", false);
        if (!this.hasBeenOpened) {
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putBoolean("has_been_opened", true);
            editor.apply();
        }
        zzt.zzf();
        // The timer duration is the zzdu.zzb value, clamped so that a negative value becomes 0.
        long expiration = 
                Math.max(0L, ((Long) zzdu.zzb.zza(null)).longValue());
        this.sessionTimer = new zzeu(this, expiration);
    }

    @Override
    public final boolean zzf() {
        return true;
    }

    public final void setMeasurementEnabled(Boolean bool) {
        this.zzg();
        SharedPreferences.Editor editor = this.getPreferences().edit();
        if (bool != null) {
            editor.putBoolean("measurement_enabled", bool.booleanValue());
        } else {
            // Passing null removes the key, so getMeasurementEnabled then reports null instead of
            // a stored value.
            editor.remove("measurement_enabled");
        }
        editor.apply();
    }

    public final void setDeferredAnalyticsCollection(boolean z) {
        this.zzg();
        zzt.zzay().zzj().zzb("App measurement setting deferred collection", z);
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putBoolean("deferred_analytics_collection", z);
        editor.apply();
    }

    public final boolean isConsentSource(int source) {
        // A missing consent_source reads as 100 before zzai.zzj compares it with the given source.
        return zzai.zzj(source, this.getPreferences().getInt("consent_source", 100));
    }

    public final zzai getConsentSettings() {
        this.zzg();
        // Without stored consent settings, the "G1" default string is parsed instead.
        return zzai.zzb(this.getPreferences().getString("consent_settings", "G1"));
    }

    public final boolean isSessionExpired(long timestamp) {
        // Expired when more than the timeout has passed since the last pause; e.g. with timeout
        // 1800000 and last pause 1000000, 2800000 is not expired but 2800001 is.
        return timestamp - this.sessionTimeoutPref.zza() > this.lastPauseTime.zza();
    }

    public final Boolean getMeasurementEnabled() {
        zzg();

        // A Boolean comes back only when the key exists, so null means the setting was never
        // stored; the true default is never reached.
        if (getPreferences().contains("measurement_enabled")) {
            return Boolean.valueOf(getPreferences().getBoolean("measurement_enabled", true));
        } else {
            return null;
        }
    }

    @VisibleForTesting
    public final SharedPreferences getPreferences() {
        // checkNotNull throws if zzaA has not yet assigned the file.
        zzg();
        zzu();
        Preconditions.checkNotNull(preferences);
        return preferences;
    }
}
