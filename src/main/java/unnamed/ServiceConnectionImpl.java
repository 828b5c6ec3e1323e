/*
 * Passes service connect and disconnect callbacks on to the owning BinderRecord. Each event is
 * logged, then the work is posted as a task to the record's handler, so it runs later on that
 * handler's thread rather than inside the callback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl
  implements ServiceConnection
{
  public final BinderRecord owner;
  
  public ServiceConnectionImpl(BinderRecord owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    owner.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", new Object[] { name });
    BinderRecord record = owner;
    // The connect task gets the new binder. The disconnect task below gets only this connection.
    ServiceConnectedTask task = new ServiceConnectedTask(this, binder);
    record.getHandler().post(task);
  }
  
  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
    owner.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", new Object[] { name });
    BinderRecord record = owner;
    BinderUnlinkTask task = new BinderUnlinkTask(this);
    record.getHandler().post(task);
  }
}
