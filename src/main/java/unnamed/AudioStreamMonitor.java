/*
 * Bundles an audio sink with a Handler on the constructing thread's Looper and a
 * SinkStreamEventCallback built from both, so construction must happen on a thread that has a
 * Looper.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.zzpq;

public final class AudioStreamMonitor {
    public final zzpq audioSink;
    public final Handler handler;
    public final AudioTrack.StreamEventCallback streamEventCallback;

    public AudioStreamMonitor(zzpq audioSink2) {
        this.audioSink = audioSink2;
        this.handler = new Handler(Looper.myLooper());
        this.streamEventCallback = new SinkStreamEventCallback(this, audioSink2);
    }
}
