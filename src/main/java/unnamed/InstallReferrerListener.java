/*
 * Reads the install referrer once setup reports code 0 and pulls utm_source and utm_medium from
 * its ampersand-separated key=value pairs. It stores them, with the current time, in the
 * preferences held by the ReferrerContext. Whenever code 0 arrives, the context's finish runs
 * after the attempt, whatever fails inside it. Other codes and disconnects do nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerStateListener;

import java.util.HashMap;

public class InstallReferrerListener implements InstallReferrerStateListener
{

    private final ReferrerContext context;

    public InstallReferrerListener(ReferrerContext context)
    {
        this.context = context;
    }

    @Override
    public void onInstallReferrerSetupFinished(int error)
    {
        if (error == 0)
        {
                try
                {
                    //Get the installReferrer string
                    String installReferrer =
                            this.context.referrerClient.getInstallReferrer().getInstallReferrer();

                    //Read utm_source and utm_medium from the install referrer
                    String source = "";
                    String medium = "";
                    try
                    {
                        //Split parameters
                        String[] referrerParams = installReferrer.split("&");
                        HashMap<String, String> referrerVars = new HashMap<>();

                        for (String param : referrerParams)
                        {
                            try
                            {
                                //Try put variable into hashmap
                                String[] keyValue = param.split("=");
                                // A pair with no '=' throws here and is skipped. So does an empty
                                // value such as "utm_source=", because split drops trailing empty
                                // strings. For repeated keys the last one wins, and "a=b=c" stores
                                // "b".
                                referrerVars.put(keyValue[0], keyValue[1]);
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        // A missing key gives null; isEmpty treats null as empty, so nothing is
                        // written for it.
                        source = referrerVars.containsKey("utm_source") ? referrerVars.get("utm_source") : null;
                        medium = referrerVars.containsKey("utm_medium") ? referrerVars.get("utm_medium") : null;
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(source))
                        this.context.prefs.edit().putString("app_source", source).apply();

                    if (!TextUtils.isEmpty(medium))
                        this.context.prefs.edit().putString("medium", medium).apply();

                    // Written whenever the referrer string was read, even if no utm value was
                    // found.
                    this.context.prefs.edit().putLong("time_log", System.currentTimeMillis()).apply();

                } catch (Exception e)
                {
                    e.printStackTrace();
                } finally
                {
                    this.context.finish();
                }
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected()
    {
    }

}
