/*
 * zzfve callback for a load, where zza(Throwable) handles failure and zzb(Object) handles success,
 * each under the owner's lock. Failure builds a zze error, reports it and calls callback.zza().
 * Success passes owner.Z to the result, hands the result to callback.zzb and notifies Z. Each
 * outcome is then recorded once. When the zzbcr.zzc flag is on and a logger exists, the logger
 * records it; otherwise requestBuilder is filled and its zzl() result goes to owner.S.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbcr;
import com.google.android.gms.internal.ads.zzcra;
import com.google.android.gms.internal.ads.zzdmj;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzejl;
import com.google.android.gms.internal.ads.zzeyg;
import com.google.android.gms.internal.ads.zzeyk;
import com.google.android.gms.internal.ads.zzfam;
import com.google.android.gms.internal.ads.zzfas;
import com.google.android.gms.internal.ads.zzfex;
import com.google.android.gms.internal.ads.zzffi;
import com.google.android.gms.internal.ads.zzffk;
import com.google.android.gms.internal.ads.zzfve;

public final class RewardedLoadCallback implements zzfve {
	public final RewardedAdRequest loadRequest;
	public final zzeyk owner;
	public final zzejl callback;
	public final zzffi logger;
	public final zzfex requestBuilder;

	public RewardedLoadCallback(zzeyk owner,
	                     zzejl callback,
	                     zzffi logger,
	                     zzfex requestBuilder,
	                     RewardedAdRequest loadRequest) {
		this.owner = owner;
		this.callback = callback;
		this.logger = logger;
		this.requestBuilder = requestBuilder;
		this.loadRequest = loadRequest;
	}

	@Override
	public final void zza(Throwable th) {
		zze error;
		// The zzdmo from owner.B is fetched before locking, and it decides both how the error is
		// built and where it is reported below.
		final zzdmo component = (zzdmo) this.owner.B.zzd();
		if (component == null) {
			error = zzfas.zzb(th, null);
		} else {
			error = component.zzb().zza(th);
		}
		synchronized (this.owner) {
			if (component != null) {
				component.zza().zza(error);
				// With a component, the error goes to the component and a zzeyg task runs on
				// owner.V. Without one, owner.Z gets the error and a request built from
				// loadRequest runs its chain of calls.
				this.owner.V.execute(new zzeyg(this, error));
			} else {
				this.owner.Z.zza(error);
				this.owner.Code(this.loadRequest).zzh().zzb().zzc().zzd();
			}
			zzfam.zzb(error.zza, th, "RewardedAdLoader.onFailure");
			this.callback.zza();
			// The logger path returns early, so the tracker path below runs only when the flag is
			// off or no logger exists; this keeps each outcome recorded once.
			if (((Boolean) zzbcr.zzc.zze()).booleanValue()) {
				final zzffi logger = this.logger;
				if (logger != null) {
					logger.zzc(error);
					this.requestBuilder.zzg(th);
					this.requestBuilder.zzf(false);
					logger.zza(this.requestBuilder);
					logger.zzg();
					return;
				}
			}
			final zzffk tracker = this.owner.S;
			// Only on this path does the builder itself receive the error before zzl() is taken.
			this.requestBuilder.zza(error);
			this.requestBuilder.zzg(th);
			this.requestBuilder.zzf(false);
			tracker.zzb(this.requestBuilder.zzl());
		}
	}

	@Override
	public final void zzb(Object obj) {
		final zzcra ad = (zzdmj) obj;
		synchronized (this.owner) {
			// The result is given owner.Z before callback.zzb sees it.
			ad.zzn().zzd(this.owner.Z);
			this.callback.zzb(ad);
			final zzeyk loader = this.owner;
			// zzn on Z goes to owner.V's executor, while onAdMetadataChanged below is called
			// directly under the lock.
			loader.V.execute(loader.Z::zzn);
			this.owner.Z.onAdMetadataChanged();
			if (((Boolean) zzbcr.zzc.zze()).booleanValue()) {
				final zzffi logger = this.logger;
				if (logger != null) {
					logger.zzf(ad.zzp().zzb);
					logger.zze(ad.zzl().zzg());
					this.requestBuilder.zzf(true);
					logger.zza(this.requestBuilder);
					logger.zzg();
					return;
				}
			}
			final zzffk tracker = this.owner.S;
			this.requestBuilder.zzb(ad.zzp().zzb);
			this.requestBuilder.zzd(ad.zzl().zzg());
			// true marks success, matching the false set on both failure paths.
			this.requestBuilder.zzf(true);
			tracker.zzb(this.requestBuilder.zzl());
		}
	}
}
