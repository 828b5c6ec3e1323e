/*
 * String-request listener created with a CheckLuckyNumDialog. Both the response and error
 * callbacks have empty bodies, and the dialog passed in is not kept.
 */
package unnamed;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import securitylock.fingerlock.dialog.CheckLuckyNumDialog;

public class CheckLuckyNumCallback implements StringRequestListener {

    @Override
    public void onResponse(String output) {

    }

    @Override
    public void onError(ANError anError) {

    }

    public CheckLuckyNumCallback(CheckLuckyNumDialog dialog) {
    }
}
