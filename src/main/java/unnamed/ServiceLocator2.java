/*
 * Declares accessors that an implementer supplies: a Context, a Clock, and the measurement zzab,
 * zzeh and zzfo objects.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzfo;

public interface ServiceLocator2 {

    Context zzau();

    Clock zzav();

    zzab zzaw();

    zzeh zzay();

    zzfo zzaz();
}
