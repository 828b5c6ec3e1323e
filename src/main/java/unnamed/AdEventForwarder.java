/*
 * Relays ad lifecycle callbacks to one of four listeners fixed at construction, and no method uses
 * the wrapped object it receives. The full-screen and open listeners each get two callbacks, the
 * click listener gets one and the report listener gets two. The remaining four callbacks (zzk,
 * zzg, zzl, zzi) do nothing. The forwarder keeps no state of its own beyond the listener
 * references.
 */
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbvb;
import com.google.android.gms.internal.ads.zzbvd;
import com.google.android.gms.internal.ads.zzcvb;
import com.google.android.gms.internal.ads.zzcwk;
import com.google.android.gms.internal.ads.zzcxj;
import com.google.android.gms.internal.ads.zzdda;

public final class AdEventForwarder extends zzbvb {
  public final zzcxj fullScreenListener;
  public final zzcvb clickListener;
  public final zzcwk openListener;
  public final zzdda reportListener;
  public AdEventForwarder(
          zzcxj fullScreenListener,
          zzcvb clickListener,
          zzcwk openListener,
          zzdda reportListener) {
    this.fullScreenListener = fullScreenListener;
    this.clickListener = clickListener;
    this.openListener = openListener;
    this.reportListener = reportListener;
  }

  @Override
  public final void zzj(IObjectWrapper iObjectWrapper) {
    fullScreenListener.zzb();
  }

  @Override
  public final void zzh(IObjectWrapper iObjectWrapper) {
    openListener.zzb();
  }

  @Override
  public final void zze(IObjectWrapper iObjectWrapper) {
    clickListener.onAdClicked();
  }

  /**
   * Ignored: the int argument is dropped along with the wrapper and nothing is forwarded.
   */
  @Override
  public final void zzk(IObjectWrapper iObjectWrapper, int i) {

  }

  @Override
  public final void zzn(IObjectWrapper iObjectWrapper) {
    openListener.zze();
  }

  @Override
  public final void zzg(IObjectWrapper iObjectWrapper, int i) {

  }

  @Override
  public final void zzl(IObjectWrapper iObjectWrapper) {

  }

  @Override
  public final void zzi(IObjectWrapper iObjectWrapper) {
  }

  @Override
  public final void zzf(IObjectWrapper iObjectWrapper) {

    // Like zzj, this ends at fullScreenListener, but it calls zzf with the constant 4 instead of
    // zzb.
    fullScreenListener.zzf(4);
  }

  @Override
  public final void zzo(IObjectWrapper iObjectWrapper) {
    reportListener.zzc();

  }

  @Override
  public final void zzm(IObjectWrapper iObjectWrapper, zzbvd zzbvd) {
    // This is the only callback that passes on its second argument, and it hands the zzbvd value
    // to the report listener unchanged.
    reportListener.zza(zzbvd);
  }
}
