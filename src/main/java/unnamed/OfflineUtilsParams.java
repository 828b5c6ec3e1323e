/*
 * Holds eight final fields and exposes them through the zza to zzh accessors of its base type.
 * equals compares against any zzebh through those accessors, hashCode mixes all eight field
 * hashes, and toString lists the fields by name. Only adOverlay is handled as possibly null. Every
 * other field is dereferenced directly in equals, hashCode and toString, so a null in any of them
 * throws NullPointerException there.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzbr;
import com.google.android.gms.internal.ads.zzdpx;
import com.google.android.gms.internal.ads.zzeax;
import com.google.android.gms.internal.ads.zzebh;
import com.google.android.gms.internal.ads.zzfef;

public final class OfflineUtilsParams
        extends zzebh {
    public final Activity activity;
    public final zzl adOverlay;
    public final zzbr workManagerUtil;
    public final zzeax databaseManager;
    public final zzdpx csiReporter;
    public final zzfef logger;
    public final String gwsQueryId;
    public final String uri;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any zzebh can be equal to this object, not only this class, as long as its accessor
        // values match field by field.
        if (o instanceof zzebh) {
            zzebh other = (zzebh)o;
            // Fields are paired by role, not by accessor letter: databaseManager is compared with
            // zze() and csiReporter with zzd(). Two null overlays count as equal.
            return this.activity.equals(other.zza()) && (this.adOverlay == null ? other.zzb() == null : this.adOverlay.equals(other.zzb())) && this.workManagerUtil.equals(other.zzc()) && this.databaseManager.equals(other.zze()) && this.csiReporter.equals(other.zzd()) && this.logger.equals(other.zzf()) && this.gwsQueryId.equals(other.zzg()) && this.uri.equals(other.zzh());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int activityHash = this.activity.hashCode();
        // A null overlay hashes as 0, which matches equals treating two null overlays as equal.
        int adOverlayHash = this.adOverlay == null ? 0 : this.adOverlay.hashCode();
        // Each step XORs the running value with the next field's hash and multiplies by 1000003,
        // letting int overflow wrap. The seed 0xF4243 equals 1000003, so the first term is 1000003
        // ^ activityHash.
        return (((((((0xF4243 ^ activityHash) * 1000003 ^ adOverlayHash) * 1000003 ^ this.workManagerUtil.hashCode()) * 1000003 ^ this.databaseManager.hashCode()) * 1000003 ^ this.csiReporter.hashCode()) * 1000003 ^ this.logger.hashCode()) * 1000003 ^ this.gwsQueryId.hashCode()) * 1000003 ^ this.uri.hashCode();
    }

    @Override
    public final String toString() {
        String activityText = this.activity.toString();
        // String.valueOf gives "null" for a missing overlay, where calling toString() on it would
        // throw.
        String adOverlayText = String.valueOf(this.adOverlay);
        String workManagerUtilText = this.workManagerUtil.toString();
        String databaseManagerText = this.databaseManager.toString();
        String csiReporterText = this.csiReporter.toString();
        String loggerText = this.logger.toString();
        String gwsQueryIdText = this.gwsQueryId;
        String uriText = this.uri;
        // Label and value pieces are passed in reading order, so the text runs from
        // "OfflineUtilsParamsBuilder{activity=" through each field to the closing brace after uri.
        StringBuilder builder = LogStrings.newBuilderFive("OfflineUtilsParamsBuilder{activity=", activityText, ", adOverlay=", adOverlayText, ", workManagerUtil=");
        LogStrings.appendFourTo(builder, workManagerUtilText, ", databaseManager=", databaseManagerText, ", csiReporter=");
        LogStrings.appendFourTo(builder, csiReporterText, ", logger=", loggerText, ", gwsQueryId=");
        return LogStrings.appendFour(builder, gwsQueryIdText, ", uri=", uriText, "}");
    }

    public OfflineUtilsParams(Activity activity, zzl adOverlay, zzbr workManagerUtil, zzeax databaseManager, zzdpx csiReporter, zzfef logger, String gwsQueryId, String uri) {
        this.activity = activity;
        this.adOverlay = adOverlay;
        this.workManagerUtil = workManagerUtil;
        this.databaseManager = databaseManager;
        this.csiReporter = csiReporter;
        this.logger = logger;
        this.gwsQueryId = gwsQueryId;
        this.uri = uri;
    }

    @Override
    public final Activity zza() {
        return this.activity;
    }

    @Override
    public final zzl zzb() {
        return this.adOverlay;
    }

    @Override
    public final zzbr zzc() {
        return this.workManagerUtil;
    }

    /**
     * zzd returns csiReporter and zze returns databaseManager, which is the reverse of the field
     * order. equals pairs them the same way.
     */
    @Override
    public final zzdpx zzd() {
        return this.csiReporter;
    }

    @Override
    public final zzeax zze() {
        return this.databaseManager;
    }

    @Override
    public final zzfef zzf() {
        return this.logger;
    }

    @Override
    public final String zzg() {
        return this.gwsQueryId;
    }

    @Override
    public final String zzh() {
        return this.uri;
    }
}
