/*
 * Declares a token source that can be read at once with getToken or fetched as a Task<String> with
 * requestToken; setCallback takes an implementation of the empty Callback interface.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface TokenProvider {
	@KeepForSdk
	public interface Callback {
	}

	@KeepForSdk
	public String getToken();

	@KeepForSdk
	void setCallback(Callback callback);

	@KeepForSdk
	Task<String> requestToken();
}
