/*
 * Task that asks the bound remote update service for update information about a key, routes the
 * answer to a callback, and turns a remote failure into an exception on that callback.
 */
package unnamed;

import android.os.RemoteException;

public final class RequestUpdateInfoTask extends DeathRecipientBase {
	public final UpdateService owner;

	public final String key;
	public final TaskSource callback;

	public RequestUpdateInfoTask(UpdateService service, TaskSource parentDeathRecipient, String key, TaskSource callback) {
		super(parentDeathRecipient);
		this.owner = service;
		this.key = key;
		this.callback = callback;
	}

	@Override // unnamed.DeathRecipientBase
	public final void execute() {

		try {
			UpdateService service = this.owner;
			((UpdateServiceInterface) service.connection.remoteService).requestUpdateInfo(service.packageName,
					UpdateService.createRequestExtras(service, this.key),
					new UpdateInfoCallback(this.owner, this.callback, this.key));
		} catch(RemoteException remoteException) {
			UpdateService.LOG.error(remoteException, "requestUpdateInfo(%s)", this.key);
			// Wrapping in RuntimeException lets the callback receive the failure; exceptions other
			// than RemoteException are not caught here.
			this.callback.setException(new RuntimeException(remoteException));
		}
	}
}
