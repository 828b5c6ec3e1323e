/*
 * Tracks an AudioTrack's playback head position across pauses and wrap-arounds of the raw 32-bit
 * counter, and converts frame counts to microseconds. configure must run first. It stores the
 * track and sample rate, decides passthrough and PCM handling, and resets the tracking state that
 * getPlayheadPositionUs reads and updates. The track is queried at most once per 5 ms of elapsed
 * real time, and between queries the cached reading is returned. isStalled compares a given value
 * against that reading.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.SystemClock;

import com.google.android.gms.internal.ads.zzfh;
import com.google.android.gms.internal.ads.zzow;

import java.lang.reflect.Method;
import java.util.Objects;

public final class AudioTimestampPoller {
    public final zzow settings;
    public TimestampReader audioTimestamp;
    public Method getLatencyMethod;
    public long playheadOffset;
    public AudioTrack audioTrack;
    public boolean stalled;
    public long latencyOffset;
    public long lastPlayheadPosition;
    public long lastSampleCheckMs;
    public long playheadBase;
    public long stallStartMs;
    public long pauseStartTimeMs;
    public long wrapCount;
    public long lastResetTimeUs;
    public long sampleDurationUs;
    public long outputDurationUs;
    public long positionBase;
    public long pendingWrite;
    public float playbackSpeed;
    public final long[] recentPositionSamples;
    public long maxPositionUs;
    public int bufferSize;
    public boolean hasStarted;
    public long positionCheckpoint;
    public int sampleRate;
    public int channelCount;
    public boolean isPassthrough;
    public boolean isPcm;
    public long pendingRestartTimeMs;
    public long lastSystemTimeMs;
    public boolean flushPending;
    public int sampleCount;
    public int nextSampleIndex;

    public AudioTimestampPoller(final zzow settings) {
        super();
        this.settings = settings;
        final int sdkInt = zzfh.zza;
        // getLatency is looked up reflectively; if it is absent, the exception is ignored and
        // getLatencyMethod stays null.
        try {
            this.getLatencyMethod = AudioTrack.class.getMethod("getLatency");
        } catch (NoSuchMethodException ex) {
        }
        this.recentPositionSamples = new long[10];
    }

    /**
     * Multiplies before dividing to keep precision, e.g. 44100 frames at 44100 Hz gives 1000000. A
     * zero sampleRate would divide by zero, so configure must set it first.
     */
    public final long framesToDurationUs(final long n) {
        return n * 1000000L / this.sampleRate;
    }

    public final long getPlayheadPositionUs() {
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final long pauseStartTimeMs = this.pauseStartTimeMs;
        // The value -9223372036854775807 marks "not set". When a pause start is recorded, the
        // position is extrapolated from elapsed microseconds via zzfh.zzm with playbackSpeed, then
        // converted to frames and offset by positionBase. The result is capped at maxPositionUs.
        if (pauseStartTimeMs != -9223372036854775807L) {
            final long frames = zzfh.zzm(elapsedRealtime * 1000L - pauseStartTimeMs, this.playbackSpeed) * this.sampleRate;
            return Math.min(this.maxPositionUs, frames / 1000000L + this.positionBase);
        }
        // Within 5 ms of the last check, the cached reading is reused without touching the track.
        if (elapsedRealtime - this.lastSampleCheckMs >= 5L) {
            final AudioTrack audioTrack = this.audioTrack;
            Objects.requireNonNull(audioTrack);
            final int playState = audioTrack.getPlayState();
            sample:
            if (playState != 1) {
                // Masking reads the signed int as unsigned 32 bits, e.g. -1 becomes 4294967295.
                final long headPosition = audioTrack.getPlaybackHeadPosition() & 0xFFFFFFFFL;
                long position = headPosition;
                if (this.isPassthrough) {
                    // In passthrough mode, a paused track reporting 0 had its counter restart, so
                    // the last reading becomes a base added to later readings.
                    if (playState == 2 && headPosition == 0L) {
                        this.playheadBase = this.lastPlayheadPosition;
                    }
                    position = headPosition + this.playheadBase;
                }
                // When zzfh.zza is 29 or less, a zero reading while playing after a non-zero one
                // is not accepted. The stall start is recorded once and the previous reading is
                // kept, and any accepted reading clears the stall start.
                if (zzfh.zza <= 29) {
                    if (position == 0L && this.lastPlayheadPosition > 0L && playState == 3) {
                        if (this.stallStartMs == -9223372036854775807L) {
                            this.stallStartMs = elapsedRealtime;
                        }
                        break sample;
                    }
                    this.stallStartMs = -9223372036854775807L;
                }
                // The raw head position is 32 bits wide; count wrap-arounds
                if (this.lastPlayheadPosition > position) {
                    ++this.wrapCount;
                }
                this.lastPlayheadPosition = position;
            }
            this.lastSampleCheckMs = elapsedRealtime;
        }
        // Puts the wrap count in the high 32 bits, e.g. wrapCount 1 with reading 10 gives
        // 4294967306. On this path the result is in head-position units and does not pass through
        // framesToDurationUs.
        return this.lastPlayheadPosition + (this.wrapCount << 32);
    }

    /**
     * True when n is ahead of the current position, or, in passthrough mode, when the track is
     * paused (state 2) at position 0. Each position call may sample the track and update the
     * stored state.
     */
    public final boolean isStalled(final long n) {
        if (n > this.getPlayheadPositionUs()) {
            return true;
        }
        if (this.isPassthrough) {
            final AudioTrack audioTrack = this.audioTrack;
            Objects.requireNonNull(audioTrack);
            return audioTrack.getPlayState() == 2 && this.getPlayheadPositionUs() == 0L;
        }
        return false;
    }

    public final void configure(final AudioTrack audioTrack, final boolean b, final int n, final int channelCount, final int bufferSize) {
        this.audioTrack = audioTrack;
        this.channelCount = channelCount;
        this.bufferSize = bufferSize;
        this.audioTimestamp = new TimestampReader(audioTrack);
        this.sampleRate = audioTrack.getSampleRate();
        boolean isPassthrough;
        // Passthrough handling is chosen only when b is set, zzfh.zza is below 23 and n is 5 or 6.
        if (b && zzfh.zza < 23) {
            final boolean b2 = true;
            if (n != 5 && n != 6) {
                isPassthrough = false;
            } else {
                isPassthrough = b2;
            }
        } else {
            isPassthrough = false;
        }
        this.isPassthrough = isPassthrough;
        this.isPcm = zzfh.zzC(n);
        long framesToDurationUs;
        // For PCM, the duration is bufferSize / channelCount converted at the sample rate, e.g.
        // 88200 / 2 = 44100 at 44100 Hz gives 1000000; otherwise the not-set marker is stored.
        if (this.isPcm) {
            framesToDurationUs = this.framesToDurationUs(bufferSize / channelCount);
        } else {
            framesToDurationUs = -9223372036854775807L;
        }
        this.outputDurationUs = framesToDurationUs;
        // Resets all position tracking, so a reconfigured poller starts at zero with no wraps, no
        // pause or stall recorded, and speed 1.
        long n2 = 0L;
        this.lastPlayheadPosition = 0L;
        this.wrapCount = 0L;
        this.playheadBase = 0L;
        this.stalled = false;
        this.pauseStartTimeMs = -9223372036854775807L;
        this.stallStartMs = -9223372036854775807L;
        this.playheadOffset = 0L;
        this.lastResetTimeUs = n2;
        this.playbackSpeed = 1.0f;
    }

}
