/*
 * Fluent builder that stores a name and a value, each setter returning itself, then creates a
 * MessageEntry from them; a field never set is passed as null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfmi;
import com.google.android.gms.internal.ads.zzfmj;

public final class MessageBuilder extends zzfmi {
    public String name;
    public String value;

    @Override
     public final zzfmi zza(String str) {
        this.value = str;
        return this;
    }

    @Override
     public final zzfmi zzb(String str) {
        this.name = str;
        return this;
    }

    @Override
     public final zzfmj zzc() {
        return new MessageEntry(this.name, this.value);
    }
}
