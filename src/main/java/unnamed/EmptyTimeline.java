/*
 * Represents a timeline with no entries: both counts are zero, every lookup by index throws, and
 * lookup by object returns -1.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcs;
import com.google.android.gms.internal.ads.zzcu;
import com.google.android.gms.internal.ads.zzcv;

public final class EmptyTimeline extends zzcv {
 public final zzcs zzd(int i, zzcs target, boolean z) {
  throw new IndexOutOfBoundsException();
 }

 public final zzcu zze(int i, zzcu target, long j) {
  throw new IndexOutOfBoundsException();
 }

 public final int zzb() {
  return 0;
 }

 public final int zzc() {
  return 0;
 }

 public final Object zzf(int i) {
  throw new IndexOutOfBoundsException();
 }

 /**
  * -1 reports any object as not found, since nothing is held.
  */
 public final int zza(Object obj) {
  return -1;
 }
}
