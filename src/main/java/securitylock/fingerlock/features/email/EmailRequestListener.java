/*
 * Receives the outcome of an email network request: either an ANError or a response string.
 */
package securitylock.fingerlock.features.email;

import com.androidnetworking.error.ANError;

public interface EmailRequestListener {
    void onError(ANError anError);
    void onSuccess(String response);

}
