/*
 * Collects module objects through chained setters, each of which stores its argument in a field
 * and returns this builder. zzh then combines those modules with freshly created defaults into an
 * AdComponentImpl tied to the app component. Before building, zzh passes contextModule and
 * networkModule to zzgyx.zzc together with their classes. configModule and signalsModule are
 * passed on with whatever they hold, including null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcol;
import com.google.android.gms.internal.ads.zzcom;
import com.google.android.gms.internal.ads.zzcsj;
import com.google.android.gms.internal.ads.zzctu;
import com.google.android.gms.internal.ads.zzcuj;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzdaq;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzefj;
import com.google.android.gms.internal.ads.zzevv;
import com.google.android.gms.internal.ads.zzews;
import com.google.android.gms.internal.ads.zzfaw;
import com.google.android.gms.internal.ads.zzgyx;

public final class AdComponentBuilder implements zzcol {
  public final AppComponent2 appComponent;
  public zzews configModule;
  public zzevv signalsModule;
  public zzdaq contextModule;
  public zzcun networkModule;

  public AdComponentBuilder(AppComponent2 appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each setter returns this, so the four calls can be chained in any order before zzh.
   */
  @Override
  public final zzcuj zza(zzevv googleSignals) {
    this.signalsModule = googleSignals;
    return this;
  }

  @Override
  public final zzcuj zzb(zzews providerModule) {
    this.configModule = providerModule;
    return this;
  }

  @Override
  public final zzcol zzc(zzdaq context) {
    this.contextModule = context;
    return this;
  }

  @Override
  public final zzcol zzd(zzcun network) {
    this.networkModule = network;
    return this;
  }

  @Override
  public final zzcom zzh() {
    zzgyx.zzc(contextModule, zzdaq.class);
    zzgyx.zzc(networkModule, zzcun.class);
    // Every build creates new zzcsj, zzfaw, zzctu, zzdqk and zzefj instances, so separate zzh
    // calls share only the app component and the stored modules.
    return new AdComponentImpl(appComponent, new zzcsj(), new zzfaw(), new zzctu(),
      new zzdqk(), contextModule, networkModule, new zzefj(), null, configModule, signalsModule, null);
  }
}
