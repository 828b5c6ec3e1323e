/*
 * Posts an email address to a remote endpoint and reports the string reply or the network error to
 * an optional listener. sendEmail first builds the callback, then a POST request carrying the app
 * token as a header, and the request runs asynchronously.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.features.email.EmailRequestListener;

public class EmailSender {
    public final EmailRequestListener listener;

    public EmailSender(EmailRequestListener emailRequestListener) {
        this.listener = emailRequestListener;
    }

    public void sendEmail(Context context, String str) {
        StringRequestListener callback = new StringRequestListener() { 
            @Override
            public void onResponse(String str) {
                // The listener may be null, so both callbacks check it before forwarding.
                EmailRequestListener emailRequestListener = EmailSender.this.listener;
                if (emailRequestListener != null) {
                    emailRequestListener.onSuccess(str);
                }
            }

            @Override 
            public void onError(ANError error) {
                EmailRequestListener emailRequestListener = EmailSender.this.listener;
                if (emailRequestListener != null) {
                    emailRequestListener.onError(error);
                }
            }
        };
        // The endpoint address is kept Base64-encoded and decoded on each call. Newlines are
        // removed from the email and surrounding whitespace is trimmed before it is sent.
        AndroidNetworking.post(new String(Base64.decode("aHR0cDovL2xvY2tpdmEudGFwb24uYXBwL2FwcGxvY2svY29uZmlybS1lbWFpbA==", 0)))
                .addHeaders("S-LOCK", AppLockManager.getInstance(context).getTokenAppValue())
                .setPriority(Priority.MEDIUM)
                .addBodyParameter("email", str.replace("\n", "").trim())
                .build()
                .getAsString(callback);
    }
}
