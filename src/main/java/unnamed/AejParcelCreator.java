/*
 * Parcelable creator for zzaej that rebuilds one instance through its Parcel constructor and sizes
 * typed zzaej arrays on request.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaej;

public final class AejParcelCreator
        implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(int paramInt)
    {
        return new zzaej[paramInt];
    }

    @Override
    public final Object createFromParcel(Parcel data)
    {
        return new zzaej(data);
    }
}
