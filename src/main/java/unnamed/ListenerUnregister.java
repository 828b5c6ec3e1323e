/*
 * Adapts a RegistrationMethods.Builder to the unregister step. The listener key goes to the
 * UnregisterListenerMethod base, and unregistering forwards the client and task source to the
 * builder's V.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerUnregister
  extends UnregisterListenerMethod
{
  public final RegistrationMethods.Builder builder;

  public ListenerUnregister(RegistrationMethods.Builder paramBuilder, ListenerHolder.ListenerKey paramListenerKey)
  {
    super(paramListenerKey);
    this.builder = paramBuilder;
  }
  
  /**
   * Nothing here completes paramTaskCompletionSource; that is left to whatever V's accept does
   * with it.
   */
  public final void unregisterListener(Api.AnyClient paramAnyClient, TaskCompletionSource<Boolean> paramTaskCompletionSource)
    throws RemoteException
  {
    this.builder.V.accept(paramAnyClient, paramTaskCompletionSource);
  }
}
