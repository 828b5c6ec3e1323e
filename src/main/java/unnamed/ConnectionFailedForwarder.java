/*
 * Adapts the common API connection-failure listener to the BaseGmsClient listener type, passing
 * every ConnectionResult straight through to the wrapped listener without inspecting it.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionFailedForwarder implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final OnConnectionFailedListener listener;

    public ConnectionFailedForwarder(OnConnectionFailedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connection) {
        listener.onConnectionFailed(connection);
    }
}
