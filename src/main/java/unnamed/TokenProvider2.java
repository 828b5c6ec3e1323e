/*
 * Supplies an id and a token result asynchronously, each as a Task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TokenProvider2 {
    Task<String> getId();

    Task<TokenResult> getToken(boolean forceRefresh);

}
