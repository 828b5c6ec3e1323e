/*
 * Groups an Android context with two Clock2 instances, stored as given in final fields.
 */
package unnamed;

import android.content.Context;

public class ContextPair {
    public final Clock2 first;
    public final Context context;
    public final Clock2 second;

    public ContextPair(Context context, Clock2 clock2, Clock2 clock22) {
        this.context = context;
        this.first = clock2;
        this.second = clock22;
    }
}
