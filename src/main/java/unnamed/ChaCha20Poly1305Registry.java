/*
 * Builds four static Tink registration objects for ChaCha20-Poly1305 keys, each from a static
 * value, then a type URL or class, then a class. The key-manager and keyset entries share typeUrl,
 * so both register under one key type.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgat;
import com.google.android.gms.internal.ads.zzgay;
import com.google.android.gms.internal.ads.zzgaz;
import com.google.android.gms.internal.ads.zzgba;
import com.google.android.gms.internal.ads.zzgbb;
import com.google.android.gms.internal.ads.zzgbc;
import com.google.android.gms.internal.ads.zzgee;
import com.google.android.gms.internal.ads.zzgei;
import com.google.android.gms.internal.ads.zzgfa;
import com.google.android.gms.internal.ads.zzgfe;
import com.google.android.gms.internal.ads.zzgfq;
import com.google.android.gms.internal.ads.zzgfr;
import com.google.android.gms.internal.ads.zzggb;
import com.google.android.gms.internal.ads.zzgqa;

/** Tink registration objects for ChaCha20-Poly1305 keys. */
public final class ChaCha20Poly1305Registry {

  /**
   * Reused by keyManagerParams and keysetParams, so a changed URL must still match both.
   */
  public static final zzgqa typeUrl =
      zzggb.zza("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
  /**
   * This entry and keyManagerParams both end in zzgfr.class, while primitiveParams and
   * keysetParams both end in zzgfq.class.
   */
  public static final zzgfe keyFormatParams =
      zzgfe.zza(
          zzgaz.zza,
          zzgay.class,
          zzgfr.class);
  public static final zzgfa keyManagerParams =
      zzgfa.zza(
          zzgba.zza,
          typeUrl,
          zzgfr.class);
  public static final zzgei primitiveParams =
      zzgei.zza(
          zzgbb.zza,
          zzgat.class,
          zzgfq.class);
  public static final zzgee keysetParams =
      zzgee.zzb(
          zzgbc.zza,
          typeUrl,
          zzgfq.class);
}
