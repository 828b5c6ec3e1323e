/*
 * Forwards each zzo callback to an optional delegate and skips the delegate when it is null. zzb
 * and zzf(int) also notify the zzcew host after the delegate, through zzX and zzV respectively.
 * zzbF and zzbo do nothing.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.internal.ads.zzcew;

public final class OverlayEventForwarder implements zzo {
    public final zzcew overlayHost;
    public final zzo delegate;

    public OverlayEventForwarder(zzcew overlayHost, zzo delegate) {
        this.overlayHost = overlayHost;
        this.delegate = delegate;
    }

    @Override
    public final void zzb() 
    {
        if (this.delegate != null) 
        {
            this.delegate.zzb();
        }
        // The host is notified even when there is no delegate.
        this.overlayHost.zzX();
    }

    @Override public final void zzby() 
    {
        zzo zzo = this.delegate;
        if (zzo != null) 
        {
            zzo.zzby();
        }
    }
    @Override
    public final void zzbF() 
    {
    }
    @Override 
    public final void zze() 
    {
        zzo zzo = this.delegate;
        if (zzo != null) {
            zzo.zze();
        }
    }

    @Override
    public final void zzbo() {
    }

    @Override
    public final void zzf(int i) 
    {
        if (this.delegate != null) 
        {
            this.delegate.zzf(i);
        }
        // As in zzb, the host call runs whether or not a delegate exists.
        this.overlayHost.zzV();
    }
}
