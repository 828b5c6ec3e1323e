/*
 * Creates one zzcoo when the class initializes and shares it through the static field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcoo;

public final class ServiceHolder {

  public static final zzcoo instance = new zzcoo();
}
