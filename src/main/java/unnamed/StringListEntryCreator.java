/*
 * Parcelable creator that rebuilds a zzael from a parcel holding, in order, a required name
 * string, a string that may be null, and a required string array, which is passed through
 * zzfri.zzk.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzael;
import com.google.android.gms.internal.ads.zzfri;

import java.util.Objects;

public final class StringListEntryCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String name = parcel.readString();
        Objects.requireNonNull(name);
        // The read order has to match the order in which the parcel was written.
        String readString = parcel.readString();
        String[] createStringArray = parcel.createStringArray();
        Objects.requireNonNull(createStringArray);
        return new zzael(name, readString, zzfri.zzk(createStringArray));
    }
    
    @Override
    public final Object[] newArray(int i) {
        return new zzael[i];
    }
}
