/*
 * Collects events and their timestamps into a batch. The return value of add tells the caller
 * whether it may keep adding. A batch accepts only events from a single clock hour and stays under
 * a byte limit. It also reports itself full once it holds a configured number of events.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzft;
import com.google.android.gms.internal.measurement.zzgd;
import com.google.android.gms.measurement.internal.zzdu;
import com.google.android.gms.measurement.internal.zzkt;

import java.util.ArrayList;
import java.util.List;

public final class EventBatch {
  public zzgd eventInfo;

  public List events;

  /**
   * Parallel to events: index i holds the timestamp passed in with event i.
   */
  public List timestamps;
  /**
   * Running sum of the serialized sizes of all accepted events.
   */
  public long sizeBytes;

  public final zzkt measurementHelper;

  public EventBatch(zzkt measurementHelper) {
    this.measurementHelper = measurementHelper;
  }

  public final boolean add(long timestamp, zzft event) {
    Preconditions.checkNotNull(event);
    if (events == null) {
      events = new ArrayList();
    }
    if (timestamps == null) {
      timestamps = new ArrayList();
    }
    // Events of a batch must fall into the same hour
    if (!events.isEmpty()) {
      // zzd() is divided down to whole hours. For example, 3,600,000 and 7,199,999 both give hour
      // 1, so they can share a batch, while 7,200,000 gives hour 2 and is refused.
      if (((zzft) events.get(0)).zzd() / 1000 / 60 / 60 != event.zzd() / 1000 / 60 / 60) {
        return false;
      }
    }
    long serializedSize = sizeBytes + event.zzbw();
    measurementHelper.zzg();
    // An event that would bring the total to the limit or past it is refused without changing the
    // batch. A negative configured limit is raised to 0.
    if (serializedSize >= (long) Math.max(0, ((Integer)zzdu.zzh.zza(null)))) {
      return false;
    }
    sizeBytes = serializedSize;
    events.add(event);
    timestamps.add(Long.valueOf(timestamp));

    int eventsMax = events.size();
    measurementHelper.zzg();
    // Unlike the checks above, this one runs after the event is stored. A false result here
    // therefore means the event was kept but the batch is now full. The limit is raised to at
    // least 1.
    if (eventsMax >= Math.max(1, ((Integer)zzdu.zzi.zza(null)))) {
      return false;
    }

    return true;
  }
}
