/*
 * Turns content committed by an input method into a ReceivedContent and hands it to the view
 * through ViewSupport.performReceiveContent. On API 25 or later with flag bit 1 set, it first
 * requests permission on the content and attaches its InputContentInfo to a copy of the extras.
 */
package unnamed;

import android.content.ClipData;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

public final class CommitContentListener implements ContentReceiver {
    public final View view;

    @Override
    public final boolean onReceive(ContentPayload payload, int flags, Bundle opts) {
        View target = (this).view;
        int api = android.os.Build.VERSION.SDK_INT;
        // If the permission request throws, the content is refused with false and nothing is
        // delivered to the view.
        if (api >= 25 && (flags & 1) != 0) {
            try {
                payload.content.requestPermission();
            } catch (Exception exp) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exp);
                return false;
            }
            InputContentInfo info =
                    (InputContentInfo)payload.content.getContentInfo();
            // Copying the bundle keeps the caller's extras unchanged when the info entry is added.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clip = new ClipData(payload.content.getDescription(),
                new ClipData.Item(payload.content.getContentUri()));
        ReceivedContent.Builder detailsBuilder;
        // The builder is chosen by API level alone; both receive the same clip and the value 2,
        // then the same link URI and extras.
        if (api >= 31) {
            detailsBuilder = new ReceivedContent.Api31Builder(clip, 2);
        } else {
            detailsBuilder = new ReceivedContent.CompatBuilder(clip, 2);
        }
        ((ReceivedContent.Builder)detailsBuilder).setLinkUri(payload.content.getLinkUri());
        ((ReceivedContent.Builder)detailsBuilder).setExtras(opts);
        // Any object returned by performReceiveContent makes this false; only a null result
        // reports true.
        return ViewSupport.performReceiveContent(target, detailsBuilder.build()) == null;
    }

    public CommitContentListener(View view) {
        this.view = view;
    }
}
