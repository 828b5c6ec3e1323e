package unnamed;

import androidx.lifecycle.LiveData;

/**
 * LiveData whose value can be set from outside.
 */
public class VersionedLiveData<T> extends LiveData<T> {

    @Override
    public void setValue(T value)
    {
        // Main thread only, since assertMainThread throws elsewhere. S changes on every call, even
        // when the value is equal.
        LiveData.assertMainThread("setValue");
        S++;
        B = value;
        I(null);
    }
}
