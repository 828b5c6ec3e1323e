package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Bound to the main looper, so listener updates run on the UI thread.
 */
public class ProgressHandler extends Handler {
  public final ProgressListener listener;

  public ProgressHandler(ProgressListener listener) {
    super(Looper.getMainLooper());
    this.listener = listener;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // A "what" of 1 carries a progress update.
      case 1:
        if (listener != null) {
          TimeRange timeRange = (TimeRange) msg.obj;
          // start holds bytes read and end the total length: 512 of 2048 gives 25. An empty
          // body (end 0) is wholly read.
          long bytesRead = timeRange.start;
          long contentLength = timeRange.end;
          ((DownloadProgressListener) listener).owner.progress = contentLength == 0 ? 100 : (int) (bytesRead * 100 / contentLength);
        }
        break;
      default:
        super.handleMessage(msg);
    }
  }
}
