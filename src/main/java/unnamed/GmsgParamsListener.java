package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.internal.ads.zzcfd;
import com.google.android.gms.internal.ads.zzfve;

import java.util.List;
import java.util.Map;

public final class GmsgParamsListener implements zzfve {
    public final zzcfd webView;
    public final List params;
    public final String source;
    public final Uri uri;

    public GmsgParamsListener(zzcfd webView, List params, String source, Uri uri) {
        this.webView = webView;
        this.params = params;
        this.source = source;
        this.uri = uri;
    }

    @Override
    public final void zza(Throwable th) {
        zzbzo.zzj("Failed to parse gmsg params for: ".concat(String.valueOf(this.uri)));
    }

    @Override
    public final void zzb(Object obj) {
        zzcfd target = webView;
        List list = params;
        String str = source;
        int zzb = zzcfd.zzb;
        // The success value must be a Map; any other type throws ClassCastException at this cast.
        target.I((Map) obj, list, str);
    }
}
