/*
 * zzewm implementation holding a public, mutable zzezs value; neither constructor sets it, and the
 * zzeyi argument is ignored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzewm;
import com.google.android.gms.internal.ads.zzeyi;
import com.google.android.gms.internal.ads.zzezs;

public final class ProtoHolder implements zzewm
{

    public zzezs value;

    public ProtoHolder()
    {
        
    }

    public ProtoHolder(zzeyi ignored)
    {
        
    }
}
