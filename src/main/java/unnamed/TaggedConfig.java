/*
 * Immutable pair of a zzak config and a string tag, both set once.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzak;

public final class TaggedConfig {
  public final zzak config;

  public final String tag;

  public TaggedConfig(zzak config, String tag) {
    super();
    this.config = config;
    this.tag = tag;
  }
}
