/*
 * Holds per-app measurement values keyed by a fixed, non-empty appId: counts, timestamps,
 * identifiers, flags and a list of event names. A dirty flag records whether any setter changed
 * something. Every getter and setter first calls runtime.zzaz().zzg() before touching a field.
 * Setters compare old and new values, using != for primitives and zzg.zza for strings and the
 * list, then OR the result into dirty; once true, the flag stays true, and nothing here resets it
 * to false. applyBundleIndexOverflow advances the bundle index, wrapping to zero past the int
 * range, and consumeAppVersion reads and clears the app version in one call.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzg;

import java.util.ArrayList;
import java.util.List;

public final class AppSessionState {
    /**
     * Never made negative through setBundleIndex, and applyBundleIndexOverflow keeps it at or
     * below 2147483647 by wrapping to 0.
     */
    public long bundleIndex;
    public long createdTime;
    public long sessionCount;
    public long dailyCount;
    public long weeklyCount;
    public long nextIndex;
    public long retryCount;
    public long pendingCount;

    public boolean measurementEnabled;
    /**
     * Set by setters when a value changes and by applyBundleIndexOverflow on every call; no code
     * in this class clears it.
     */
    public boolean dirty;
    public boolean debugEnabled;

    public long lastUpdateTime;
    public long lastSyncTime;
    public long lastTimestamp;
    public long lastLoginTime;
    public long installTime;
    public long firstOpenTime;

    public String sessionToken;

    public String appVersion;
    public String countryCode;
    public String packageName;
    public String appVersionName;
    public String timeZone;
    public String instanceId;
    public String adIdentifier;
    public String advertisingId;

    /**
     * Final and checked non-empty at construction; it is the only field with no setter, and the
     * overflow log reports it through zzeh.zzn.
     */
    public final String appId;
    public final zzfr runtime;
    public List<String> trackedEvents;
    public Boolean consent;

    public long startTime;

    public AppSessionState(zzfr runtime, String appId) {
        // Preconditions throws NullPointerException for a null runtime and
        // IllegalArgumentException for a null or empty appId, so no instance exists without both.
        Preconditions.checkNotNull(runtime);
        Preconditions.checkNotEmpty(appId);
        this.runtime = runtime;
        this.appId = appId;
        // The constructor makes the same runtime.zzaz().zzg() call that the accessors make, before
        // any field can be read.
        this.runtime.zzaz().zzg();
    }

    public final void setBundleIndex(long j) {
        // Negative indexes are rejected with IllegalArgumentException before any state changes.
        Preconditions.checkArgument(j >= 0);
        this.runtime.zzaz().zzg();
        // The non-short-circuit | evaluates the comparison, then keeps dirty true if it already
        // was; e.g. with dirty false and an old value of 5, a new value of 5 leaves it false and 6
        // makes it true.
        this.dirty = this.bundleIndex != j | this.dirty;
        this.bundleIndex = j;
    }

    public final void setSessionCount(long j) {
        this.runtime.zzaz().zzg();
        // Written with |=, this has the same effect as the dirty = ... | dirty form used by the
        // other setters.
        this.dirty |= this.sessionCount != j;
        this.sessionCount = j;
    }

    public final void setDebugEnabled(boolean z) {
        this.runtime.zzaz().zzg();
        this.dirty = this.debugEnabled != z | this.dirty;
        this.debugEnabled = z;
    }

    public final void setMeasurementEnabled(boolean z) {
        this.runtime.zzaz().zzg();
        this.dirty |= this.measurementEnabled != z;
        this.measurementEnabled = z;
    }

    public final long getStartTime() {
        this.runtime.zzaz().zzg();
        return 0;
    }

    public final long getCreatedTime() {
        this.runtime.zzaz().zzg();
        return this.createdTime;
    }

    public final void applyBundleIndexOverflow() {
        this.runtime.zzaz().zzg();
        long j = this.bundleIndex + 1;
        // Example: 2147483647 + 1 = 2147483648 exceeds the int maximum, so an error is logged with
        // the app id and the index restarts at 0; 41 simply becomes 42.
        if (j > 2147483647L) {
            this.runtime.zzay().zzk().zzb("Bundle index overflow. appId", zzeh.zzn(this.appId));
            j = 0;
        }
        // No comparison is needed here because the new index always differs from the old one.
        this.dirty = true;
        this.bundleIndex = j;
    }

    public final void setLastLoginTime(long j) {
        this.runtime.zzaz().zzg();
        this.dirty = this.lastLoginTime != j | this.dirty;
        this.lastLoginTime = j;
    }

    public final String getAppId() {
        this.runtime.zzaz().zzg();
        return this.appId;
    }

    public final void setCreatedTime(long j) {
        this.runtime.zzaz().zzg();
        this.dirty = this.createdTime != j | this.dirty;
        this.createdTime = j;
    }

    public final long getSessionCount() {
        this.runtime.zzaz().zzg();
        return this.sessionCount;
    }

    public final void setInstanceId(String str) {
        this.runtime.zzaz().zzg();
        // Empty strings become null before the comparison, so an empty input is stored and
        // compared as absent.
        if (true == TextUtils.isEmpty(str)) {
            str = null;
        }
        this.dirty = (!zzg.zza(this.instanceId, str)) | this.dirty;
        this.instanceId = str;
    }

    public final String getInstanceId() {
        this.runtime.zzaz().zzg();
        return this.instanceId;
    }

    public final void setAdIdentifier(String str) {
        this.runtime.zzaz().zzg();
        // Unlike setInstanceId and setAdvertisingId, this setter keeps an empty string as given.
        this.dirty = (!zzg.zza(this.adIdentifier, str)) | this.dirty;
        this.adIdentifier = str;
    }

    public final String getAdIdentifier() {
        this.runtime.zzaz().zzg();
        return this.adIdentifier;
    }

    public final void setAdvertisingId(String str) {
        this.runtime.zzaz().zzg();
        // Same empty-to-null step as setInstanceId.
        if (true == TextUtils.isEmpty(str)) {
            str = null;
        }
        this.dirty = (!zzg.zza(this.advertisingId, str)) | this.dirty;
        this.advertisingId = str;
    }

    public final String getAdvertisingId() {
        this.runtime.zzaz().zzg();
        return this.advertisingId;
    }

    public final String getPackageName() {
        this.runtime.zzaz().zzg();
        return this.packageName;
    }

    public final void setPackageName(String str) {
        this.runtime.zzaz().zzg();
        this.dirty = (!zzg.zza(this.packageName, str)) | this.dirty;
        this.packageName = str;
    }

    public final String getTimeZone() {
        this.runtime.zzaz().zzg();
        return this.timeZone;
    }

    public final void setTimeZone(String str) {
        this.runtime.zzaz().zzg();
        this.dirty = (!zzg.zza(this.timeZone, str)) | this.dirty;
        this.timeZone = str;
    }

    // Returns the stored value and clears it.
    public final String consumeAppVersion() {
        this.runtime.zzaz().zzg();
        String str = this.appVersion;
        // Clearing goes through setAppVersion, so the change check and dirty flag apply as they do
        // for any other write.
        setAppVersion(null);
        return str;
    }

    public final void setAppVersion(String str) {
        this.runtime.zzaz().zzg();
        this.dirty = (!zzg.zza(this.appVersion, str)) | this.dirty;
        this.appVersion = str;
    }

    public final String getAppVersionName() {
        this.runtime.zzaz().zzg();
        return this.appVersionName;
    }

    public final void setAppVersionName(String str) {
        this.runtime.zzaz().zzg();
        this.dirty = (!zzg.zza(this.appVersionName, str)) | this.dirty;
        this.appVersionName = str;
    }

    public final long getInstallTime() {
        this.runtime.zzaz().zzg();
        return this.installTime;
    }

    public final void setInstallTime(long j) {
        this.runtime.zzaz().zzg();
        this.dirty = this.installTime != j | this.dirty;
        this.installTime = j;
    }

    public final long getFirstOpenTime() {
        this.runtime.zzaz().zzg();
        return this.firstOpenTime;
    }

    public final void setFirstOpenTime(long j) {
        this.runtime.zzaz().zzg();
        this.dirty = this.firstOpenTime != j | this.dirty;
        this.firstOpenTime = j;
    }

    public final void setSessionToken(String str) {
        this.runtime.zzaz().zzg();
        this.dirty = (!zzg.zza(this.sessionToken, str)) | this.dirty;
        this.sessionToken = str;
    }

    public final void setLastSyncTime(long j) {
        this.runtime.zzaz().zzg();
        this.dirty = this.lastSyncTime != j | this.dirty;
        this.lastSyncTime = j;
    }

    public final void setCountryCode(String str) {
        this.runtime.zzaz().zzg();
        this.dirty = (!zzg.zza(this.countryCode, str)) | this.dirty;
        this.countryCode = str;
    }

    public final List<String> getTrackedEvents() {
        this.runtime.zzaz().zzg();
        return this.trackedEvents;
    }

    public final void setTrackedEvents(List<String> list) {
        this.runtime.zzaz().zzg();
        // When zzg.zza reports the lists equal, nothing is copied and dirty is left as it was.
        if (!zzg.zza(this.trackedEvents, list)) {
            this.dirty = true;
            // A copy is stored, so later edits to the caller's list do not reach this object;
            // getTrackedEvents returns the stored list itself, not a copy.
            this.trackedEvents = list != null ? new ArrayList(list) : null;
        }
    }

    public final boolean isMeasurementEnabled() {
        this.runtime.zzaz().zzg();
        return this.measurementEnabled;
    }

    public final boolean isDebugEnabled() {
        this.runtime.zzaz().zzg();
        return this.debugEnabled;
    }

    public final void setLastTimestamp(long j) {
        this.runtime.zzaz().zzg();
        this.dirty = this.lastTimestamp != j | this.dirty;
        this.lastTimestamp = j;
    }

    public final long getLastTimestamp() {
        this.runtime.zzaz().zzg();
        return this.lastTimestamp;
    }

    public final void setLastUpdateTime(long j) {
        this.runtime.zzaz().zzg();
        this.dirty = this.lastUpdateTime != j | this.dirty;
        this.lastUpdateTime = j;
    }

    public final long getLastUpdateTime() {
        this.runtime.zzaz().zzg();
        return this.lastUpdateTime;
    }

    public final long getBundleIndex() {
        this.runtime.zzaz().zzg();
        return this.bundleIndex;
    }

    public final long getLastSyncTime() {
        this.runtime.zzaz().zzg();
        return this.lastSyncTime;
    }

    public final long getLastLoginTime() {
        this.runtime.zzaz().zzg();
        return this.lastLoginTime;
    }
}
