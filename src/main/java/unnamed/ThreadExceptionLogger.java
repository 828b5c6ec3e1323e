/*
 * Uncaught-exception handler that logs the throwable under the given thread name through the
 * owner's logger rather than rethrowing it.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzfo;

public final class ThreadExceptionLogger implements Thread.UncaughtExceptionHandler {
 public final zzfo measurement;
 public final String threadName;

 public ThreadExceptionLogger(zzfo owner, String name) {
  this.measurement = owner;
  // A null name throws here, so the field is never null.
  Preconditions.checkNotNull(name);
  this.threadName = name;
 }

 public final synchronized void uncaughtException(Thread thread, Throwable th) {
  this.measurement.zzt.zzay().zzd().zzb(this.threadName, th);
 }
}
