/*
 * Collects the Tink type URL for AES-GCM-SIV keys and four static converter objects built from
 * internal function objects and class pairs. The key serializer and the key deserializer both take
 * typeUrl, so it has to be declared above them, because static fields initialize in textual order.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgaf;
import com.google.android.gms.internal.ads.zzgan;
import com.google.android.gms.internal.ads.zzgao;
import com.google.android.gms.internal.ads.zzgap;
import com.google.android.gms.internal.ads.zzgaq;
import com.google.android.gms.internal.ads.zzgar;
import com.google.android.gms.internal.ads.zzgee;
import com.google.android.gms.internal.ads.zzgei;
import com.google.android.gms.internal.ads.zzgfa;
import com.google.android.gms.internal.ads.zzgfe;
import com.google.android.gms.internal.ads.zzgfq;
import com.google.android.gms.internal.ads.zzgfr;
import com.google.android.gms.internal.ads.zzggb;
import com.google.android.gms.internal.ads.zzgqa;

public final class AesGcmSivRegistration {

    public static final zzgqa typeUrl = zzggb.zza("type.googleapis.com/google.crypto.tink.AesGcmSivKey");

    /**
     * Unlike the key serializer and deserializer, the parameters serializer and the key parser get
     * no type URL, only their two classes.
     */
    public static final zzgfe parametersSerializer = zzgfe.zza(zzgao.zza, zzgan.class, zzgfr.class);

    public static final zzgfa keySerializer = zzgfa.zza(zzgap.zza, typeUrl, zzgfr.class);

    public static final zzgei keyParser = zzgei.zza(zzgaq.zza, zzgaf.class, zzgfq.class);

    public static final zzgee keyDeserializer = zzgee.zzb(zzgar.zza, typeUrl, zzgfq.class);
}
