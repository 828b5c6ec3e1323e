package unnamed;

import android.content.Context;
import android.util.Base64;

import com.androidnetworking.error.ANError;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.features.email.EmailRequestListener;

public class EmailSender {
    public final EmailRequestListener listener;

    public EmailSender(EmailRequestListener emailRequestListener) {
        this.listener = emailRequestListener;
    }

    public void sendEmail(Context context, String str) {
        ResponseCallback callback = new ResponseCallback() { 
            @Override
            public void onResponse(String str) {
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
        ProgressHost.Builder builder = new ProgressHost.Builder(new String(Base64.decode("aHR0cDovL2xvY2tpdmEudGFwb24uYXBwL2FwcGxvY2svY29uZmlybS1lbWFpbA==", 0)));
        builder.addHeader("S-LOCK", AppLockManager.getInstance(context).getTokenAppValue());
        builder.priority = Priority.MEDIUM;
        builder.addBodyParameter("email", str.replace("\n", "").trim());
        ProgressHost progressHost = new ProgressHost(builder);
        progressHost.responseType = ResponseType.STRING;
        progressHost.responseCallback = callback;
        RequestManager.getInstance().addRequest(progressHost);
    }
}
