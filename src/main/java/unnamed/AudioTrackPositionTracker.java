/*
 * Tracks how far an AudioTrack has played by turning its unsigned 32-bit playback head into a
 * frame count that grows past the 32-bit limit, and converts frames to microseconds. configure()
 * must run before getPlayheadPosition() or isStalled(), since those read the track, sample rate
 * and pause-fix flag it sets. reset() clears counters and drops the track. The constructor looks
 * up AudioTrack.getLatency by reflection on SDK 18 and up.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.util.Objects;

public final class AudioTrackPositionTracker {
    public final Listener listener;
    public AudioTrack audioTrack;
    public boolean isPassthrough;
    public int sampleRate;
    public int bufferSizeBytes;
    public long bufferDurationUs;
    public boolean hasStarted;
    public int frameSize;
    public AudioTimestampHelper timestampPoller;
    public boolean isUnderrun;
    public long underrunStartTime;
    public long maxPositionUs;
    public int stallCount;
    public int stalledCount;
    public Method getLatencyMethod;
    public long lastSystemTimeUs;
    public long lastLatencySampleTime;
    public long latencyUs;
    public long lastTimestampUs;
    public boolean hasStaleTimestamp;
    public boolean needsPauseFix;
    public long pausePlayheadOffset;
    public long pendingPositionUs;
    public float playbackSpeed;
    public long lastStartTimeUs;
    public long lastStuckTime;

    public interface Listener {
        void onPositionSample(long latency);
        void onWriteError(int errorCode, long timeSinceLastWrite);
        void onPositionMismatch(long playhead, long stuckTime, long timestamp, long audioTimestamp);
        void onUnderrun(long state, long sampleRate, long timeSinceLastWrite, long playheadPosition);
        void onPositionStuck(long systemTime);
    }

    private static final int STALL_CHECK_COUNT = 10;
    /**
     * Marks a time that has not been set; getPlayheadPosition treats stopTimestampUs and
     * underrunStartTime holding this value as absent.
     */
    private static final long ESTIMATION_SENSITIVITY = -9223372036854775807L;
    /**
     * Microseconds per second, used by framesToUs and by the post-stop extrapolation.
     */
    private static final long MAX_TIME = 1_000_000L;
    public final long[] playheadHistory = new long[STALL_CHECK_COUNT];

    public AudioTrackPositionTracker(Listener listener) {
        this.listener = listener;
        if (MathUtil.SDK_INT >= 18) {
            try {
                // If the method is absent, the exception is swallowed and getLatencyMethod stays
                // null.
                getLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class[]) null);
            } catch (NoSuchMethodException e) {
            }
        }
    }

    public void configure(AudioTrack audioTrack, boolean muteWorkaroundEnabled, int encoding, int sampleRate, int bufferSize) {
        this.audioTrack = audioTrack;
        this.frameSize = sampleRate;
        this.bufferSizeBytes = bufferSize;
        timestampPoller = new AudioTimestampHelper(audioTrack);
        this.sampleRate = audioTrack.getSampleRate();
        // The pause workaround is enabled only when requested, below SDK 23, and for encoding 5 or
        // 6.
        needsPauseFix = muteWorkaroundEnabled && MathUtil.SDK_INT < 23 && (encoding == 5 || encoding == 6);
        isPassthrough = MathUtil.isEncodingLinearPcm(encoding);
        // For linear PCM the buffer duration is derived from the byte count; for any other
        // encoding it is left at the unset marker.
        bufferDurationUs = isPassthrough ? framesToUs(bufferSize / sampleRate) : ESTIMATION_SENSITIVITY;
        // Wrap count, stop time, underrun start and pause offset are reset here, so a reused
        // tracker keeps no positions from an earlier track.
        playheadWrapCount = 0L;
        hasStarted = false;
        stopTimestampUs = ESTIMATION_SENSITIVITY;
        underrunStartTime = ESTIMATION_SENSITIVITY;
        pausePlayheadOffset = 0L;
        lastPlayheadPosition = 0L;
        lastLatencySampleTime = 0L;
        latencyUs = 0L;
        playbackSpeed = 1.0f;
    }

    public final long framesToUs(long frames) {
        // Multiplies before dividing to keep precision: 24,000 frames at 48,000 Hz gives 24,000 ×
        // 1,000,000 / 48,000 = 500,000 µs. sampleRate must be non-zero, so configure must have run
        // first.
        return frames * MAX_TIME / sampleRate;
    }

    public boolean isStalled(long playhead) {
        // True when the given playhead is ahead of the track's current position, or, with the
        // pause fix on, when a paused track reads 0. Each getPlayheadPosition call updates wrap
        // and underrun state, so this check is not read-only.
        boolean stalled = playhead > getPlayheadPosition();
        if (stalled) {
            return true;
        }
        if (needsPauseFix) {
            return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED && getPlayheadPosition() == 0L;
        }
        return false;
    }

    public long lastPlayheadPosition;
    public long playheadWrapCount;
    public long pausedPlayheadUs;
    public long stopTimestampUs;

    public final long getPlayheadPosition() {
        AudioTrack track = audioTrack;
        Objects.requireNonNull(track);
        // Once a stop time is recorded, the position is extrapolated from the paused position by
        // elapsed real time and capped at maxPositionUs. For example, 500,000 µs elapsed at 48,000
        // Hz adds 48,000 × 500,000 / 1,000,000 = 24,000 frames.
        if (stopTimestampUs != ESTIMATION_SENSITIVITY) {
            long elapsedRealtime = SystemClock.elapsedRealtime() * 1000;
            long timeSinceStop = elapsedRealtime - stopTimestampUs;
            long framesSinceStop = sampleRate * timeSinceStop / MAX_TIME;
            return Math.min(maxPositionUs, pausedPlayheadUs + framesSinceStop);
        }
        int playState = track.getPlayState();
        // A stopped track reports 0 without updating any stored state.
        if (playState == AudioTrack.PLAYSTATE_STOPPED) {
            return 0L;
        }
        // The playback head position is an unsigned 32-bit value; wraparounds are counted below.
        long playhead = 0xFFFFFFFFL & track.getPlaybackHeadPosition();
        if (needsPauseFix) {
            // With the pause fix on, a paused track whose head reads 0 is offset by the last seen
            // position, so the reported value does not fall back to zero.
            if (playState == AudioTrack.PLAYSTATE_PAUSED && playhead == 0L) {
                pausePlayheadOffset = lastPlayheadPosition;
            }
            playhead += pausePlayheadOffset;
        }
        if (MathUtil.SDK_INT <= 29) {
            // On SDK 29 and below, a head reading of 0 while playing after earlier progress
            // returns the last position unchanged. The first time this happens is stored in
            // underrunStartTime, and any other reading clears it.
            if (playhead == 0L && lastPlayheadPosition > 0L && playState == AudioTrack.PLAYSTATE_PLAYING) {
                if (underrunStartTime == ESTIMATION_SENSITIVITY) {
                    underrunStartTime = SystemClock.elapsedRealtime();
                }
                return lastPlayheadPosition + (playheadWrapCount << 32);
            } else {
                underrunStartTime = ESTIMATION_SENSITIVITY;
            }
        }
        // A reading smaller than the last one means the 32-bit counter wrapped, and each wrap adds
        // 2^32 frames. For example, 4,294,967,290 followed by 6 gives a wrap count of 1 and a
        // result of 6 + 4,294,967,296 = 4,294,967,302.
        if (lastPlayheadPosition > playhead) {
            playheadWrapCount++;
        }
        lastPlayheadPosition = playhead;
        return playhead + (playheadWrapCount << 32);
    }

    public long lastUnderrunTime;

    public void reset() {
        // Clears the stall and underrun counters and releases the track and timestamp helper.
        // After this, getPlayheadPosition throws from requireNonNull until configure supplies a
        // new track.
        lastUnderrunTime = 0L;
        stallCount = 0;
        stalledCount = 0;
        lastStartTimeUs = 0L;
        lastSystemTimeUs = 0L;
        lastStuckTime = 0L;
        isUnderrun = false;
        audioTrack = null;
        timestampPoller = null;
    }
}
