/*
 * Callback interface with one method that is handed a Result2, annotated as never null.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

public interface ResultListener
{
    void onResult(@RecentlyNonNull final Result2 result);
}
