/*
 * Runnable that disconnects the owner's API client, passing a reason message built from the
 * client's class.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public final class ClientDisconnectTask implements Runnable {
    public final SignOutCallback owner;

    public ClientDisconnectTask(SignOutCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Api.Client localClient = owner.connection.client;
        // Message is the client's runtime class name followed by a fixed signed-out suffix.
        localClient.disconnect(localClient.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
