/*
 * Wraps a raw IBinder as an IInterface; asBinder hands back exactly the binder given to the
 * constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class BinderHolder implements IInterface
{
    public final IBinder remote;
    
    public BinderHolder(final IBinder remote) {
        this.remote = remote;
    }
    
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
