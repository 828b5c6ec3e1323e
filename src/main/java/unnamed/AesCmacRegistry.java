/*
 * Static registration objects for the Tink AES-CMAC key type, linking its type URL to a key
 * manager, primitive factory and key factory. All are built once, when the class is first
 * initialized.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgee;
import com.google.android.gms.internal.ads.zzgei;
import com.google.android.gms.internal.ads.zzgfa;
import com.google.android.gms.internal.ads.zzgfe;
import com.google.android.gms.internal.ads.zzgfq;
import com.google.android.gms.internal.ads.zzgfr;
import com.google.android.gms.internal.ads.zzggb;
import com.google.android.gms.internal.ads.zzggf;
import com.google.android.gms.internal.ads.zzggo;
import com.google.android.gms.internal.ads.zzggp;
import com.google.android.gms.internal.ads.zzggq;
import com.google.android.gms.internal.ads.zzggr;
import com.google.android.gms.internal.ads.zzggs;
import com.google.android.gms.internal.ads.zzgqa;

public final class AesCmacRegistry {
    /**
     * Declared first because static fields initialize in textual order; the two registrations
     * below that pass TYPE_URL would otherwise receive null.
     */
    public static final zzgqa TYPE_URL = zzggb.zza("type.googleapis.com/google.crypto.tink.AesCmacKey");
    public static final zzgee keyManagerRegistration = zzgee.zzb(zzggs.zza, TYPE_URL, zzgfq.class);
    public static final zzgfe primitiveFactory = zzgfe.zza(zzggp.zza, zzggo.class, zzgfr.class);
    public static final zzgfa keyManager = zzgfa.zza(zzggq.zza, TYPE_URL, zzgfr.class);
    public static final zzgei keyFactory = zzgei.zza(zzggr.zza, zzggf.class, zzgfq.class);
}
