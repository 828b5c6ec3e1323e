package unnamed;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

/**
 * Answer to the "mail me my master code" request sent from the lock view. The server mails the
 * code itself, so both the response and the error are consumed with no action taken.
 */
public class MasterCodeResponseListener implements StringRequestListener {
    public final MasterCodeView masterCodeView;

    public MasterCodeResponseListener(MasterCodeView masterCodeView) {
        this.masterCodeView = masterCodeView;
    }

    @Override
    public void onResponse(String response) {
    }

    @Override
    public void onError(ANError anError) {
    }
}
