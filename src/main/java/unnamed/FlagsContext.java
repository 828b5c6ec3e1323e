/*
 * Value object that pairs an Android Context with optional hermetic file overrides and returns
 * them through the FlagsContextBase accessors unwrap and getHermeticFileOverrides. equals compares
 * both values against any FlagsContextBase through those accessors, and null overrides match only
 * null. hashCode folds the same two values, so equal objects hash alike.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzii;

import javax.annotation.Nullable;

public final class FlagsContext extends FlagsContextBase {
  public final Context context;
  public final zzii overrides;

  public FlagsContext(Context context, @Nullable zzii overrides) {
    this.context = context;
    this.overrides = overrides;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FlagsContextBase) {
      FlagsContextBase other = (FlagsContextBase) o;
      // The context must be non-null, since it is dereferenced without a check here, in hashCode
      // and in toString.
      if (this.context.equals(other.unwrap())) {
        zzii fileOverrides = this.overrides;
        boolean same = (fileOverrides == null ? other.getHermeticFileOverrides() == null : fileOverrides.equals(other.getHermeticFileOverrides())) ? true : false;
        return same;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash is (contextHash ^ 1000003) * 1000003, then XOR the overrides hash, or 0 when the
    // overrides are null.
    int hashCode = (this.context.hashCode() ^ 1000003) * 1000003;
    zzii fileOverrides = this.overrides;
    return hashCode ^ (fileOverrides == null ? 0 : fileOverrides.hashCode());
  }

  @Override
  public final String toString() {
    String obj = this.context.toString();
    // String.valueOf prints null overrides as the text null instead of throwing.
    String valueOf = String.valueOf(this.overrides);
    return LogStrings.concatFive("FlagsContext{context=", obj, ", hermeticFileOverrides=", valueOf, "}");
  }

  @Override
  public final Context unwrap() {
    return this.context;
  }

  @Override
  @Nullable
  public final zzii getHermeticFileOverrides() {
    return this.overrides;
  }
}
