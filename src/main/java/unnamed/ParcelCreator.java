/*
 * Rebuilds zzaey objects from a Parcel through their Parcel constructor and allocates typed arrays
 * of them for Android's Parcelable mechanism.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaey;

public final class ParcelCreator implements Parcelable.Creator<zzaey> {
    @Override // android.os.Parcelable.Creator
    public final zzaey createFromParcel(Parcel parcel) {
        return new zzaey(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final zzaey[] newArray(int size) {
        // The array entries start out null.
        return new zzaey[size];
    }
}
