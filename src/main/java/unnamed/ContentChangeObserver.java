/*
 * Passes each content change on to listener.zzf(), ignoring the selfChange flag; no Handler is
 * given to the superclass.
 */
package unnamed;

import android.database.ContentObserver;

import com.google.android.gms.internal.measurement.zzhf;

public final class ContentChangeObserver extends ContentObserver {
  public final zzhf listener;

  public ContentChangeObserver(zzhf source) {
    super(null);
    listener = source;
  }

  @Override
  public final void onChange(boolean z) {
    listener.zzf();
  }
}
