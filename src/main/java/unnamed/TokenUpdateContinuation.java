/*
 * Continuation that runs after a new messaging token arrives. It saves the token, encoded with the
 * app version and the current time, and reports it through C only when it differs from the
 * previous token. It then passes the token on as a completed Task.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenUpdateContinuation implements SuccessContinuation {

    public final FirebaseMessaging messaging;
    public final String subtype;
    public final TokenStore.Token token;

    @Override
    public final Task then(Object token) {
        FirebaseMessaging firebaseMessaging = messaging;
        String senderId = subtype;
        TokenStore.Token previousToken = this.token;
        String token2 = (String) token;
        TokenStore tokenStore = FirebaseMessaging.I(firebaseMessaging.Z);
        String firebaseMessagingSenderId = firebaseMessaging.Z();
        String applicationVersion = firebaseMessaging.aux.Code();
        synchronized (tokenStore) {
            String encodedToken = TokenStore.Token.encode(token2, applicationVersion, System.currentTimeMillis());
            // A null encoding skips the write; commit writes synchronously while the store's lock
            // is held.
            if (encodedToken != null) {
                SharedPreferences.Editor edit = tokenStore.preferences.edit();
                // The key is built from the value of firebaseMessaging.Z() followed by the stored
                // subtype.
                edit.putString(tokenStore.createTokenKey(firebaseMessagingSenderId, senderId), encodedToken);
                edit.commit();
            }
        }
        // No previous token counts as changed.
        if (previousToken == null || !token2.equals(previousToken.token)) {
            firebaseMessaging.C(token2);
        }
        return Tasks.forResult(token2);
    }

    public TokenUpdateContinuation(FirebaseMessaging messaging, String subtype, TokenStore.Token token) {
        this.messaging = messaging;
        this.subtype = subtype;
        this.token = token;
    }
}
