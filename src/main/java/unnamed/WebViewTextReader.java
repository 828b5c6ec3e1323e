/*
 * Reads the page's body text from a WebView by running JavaScript, and passes the result to a
 * zzaup callback built in the constructor from the listener, the view and the flag. run does
 * nothing when JavaScript is disabled for the view.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzaui;
import com.google.android.gms.internal.ads.zzaup;
import com.google.android.gms.internal.ads.zzaus;

public final class WebViewTextReader
implements Runnable {
    public final ValueCallback resultCallback;
    public final WebView webView;
    public final boolean useAlternate;
    public final zzaus host;
    public final zzaui listener;

    public WebViewTextReader(zzaus host, zzaui listener, WebView webView, boolean useAlternate) {
        this.host = host;
        this.listener = listener;
        this.webView = webView;
        this.useAlternate = useAlternate;
        // The result callback is built once here, so every run delivers to the same zzaup
        // instance.
        this.resultCallback = new zzaup(this, this.listener, this.webView, this.useAlternate);
    }

    @Override
    public final void run() {
        if (this.webView.getSettings().getJavaScriptEnabled()) {
            try {
                // The script returns an object whose text field holds document.body.innerText, and
                // the result goes to resultCallback.
                this.webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", this.resultCallback);
                return;
            }
            catch (Throwable throwable) {
                // If evaluation throws, an empty string goes to the same callback in place of a
                // script result.
                this.resultCallback.onReceiveValue("");
            }
        }
    }
}
