/*
 * Holder whose three final fields, a request, its payload and an EventForwarder listener, are set
 * once in the constructor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zztg;
import com.google.android.gms.internal.ads.zzth;

public final class ProtoRequest {

  public final zzth request;

  public final zztg payload;

  public final EventForwarder listener;

  public ProtoRequest(zzth request, zztg payload, EventForwarder listener) {
    this.request = request;
    this.payload = payload;
    this.listener = listener;
  }
}
