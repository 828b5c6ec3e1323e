/*
 * zzb copies a set of strings into a new list, wraps the list in a zzekr, and returns the zzfvs
 * that zzfvi.zzh builds from it. zza returns a fixed 8 whatever the contents.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzekr;
import com.google.android.gms.internal.ads.zzeqi;
import com.google.android.gms.internal.ads.zzfvi;
import com.google.android.gms.internal.ads.zzfvs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class StringSetFuture
implements zzeqi {
    public final Set values;

    @Override
    public final int zza() {
        return 8;
    }

    @Override
    public final zzfvs zzb() {
        ArrayList<String> arrayList = new ArrayList<String>();
        Iterator iterator = this.values.iterator();
        while (iterator.hasNext()) {
            // The cast throws ClassCastException if the set holds anything other than a String.
            // The list keeps the set's iteration order.
            arrayList.add((String)iterator.next());
        }
        return zzfvi.zzh(new zzekr(arrayList));
    }

    public StringSetFuture(Set set) {
        this.values = set;
    }
}
