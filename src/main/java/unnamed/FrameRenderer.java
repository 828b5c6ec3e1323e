/*
 * Releases decoded video frames to a renderer: queueInputFrame accepts frames while the decoder
 * field reports fewer than capacity items and records format changes by timestamp, and drainQueue
 * walks the timestamps deque, asking the video renderer whether each frame is due and releasing it
 * through renderFrame. setSurface stores the output surface and size and reconfigures the decoder
 * field when one is set; reset releases it and clears the handler, listeners and timestamps. Most
 * methods require a non-null decoder field, so they may only run while isConfigured is true.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Pair;
import android.view.Surface;

import com.google.android.gms.internal.ads.zzak;
import com.google.android.gms.internal.ads.zzal;
import com.google.android.gms.internal.ads.zzdj;
import com.google.android.gms.internal.ads.zzdl;
import com.google.android.gms.internal.ads.zzdw;
import com.google.android.gms.internal.ads.zzez;
import com.google.android.gms.internal.ads.zzfh;
import com.google.android.gms.internal.ads.zzyg;
import com.google.android.gms.internal.ads.zzyr;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FrameRenderer {
   public final zzyg videoRenderer;
   public final zzyr scheduler;
   public CopyOnWriteArrayList listeners;
   public Pair outputPair;
   public zzdj decoder;
   public Handler handler;
   /**
    * -1 means unset; queueInputFrame refuses to run until a capacity is assigned.
    */
   public int capacity = -1;
   public boolean ready = true;
   public boolean pendingFlush;
   /**
    * timestamps holds frame times consumed in order by drainQueue; pendingFrames holds later
    * (timestamp, format) pairs that take effect once playback passes their start.
    */
   public final ArrayDeque timestamps = new ArrayDeque();
   public final ArrayDeque pendingFrames = new ArrayDeque();
   public final zzdl placeholderFormat;
   public long lastRenderTime;
   /**
    * The (timestamp, format) pair currently in effect for released frames.
    */
   public Pair pendingFrame;

   public FrameRenderer(zzyr scheduler, zzyg videoRenderer) {
      this.placeholderFormat = zzdl.zza;
      // This value equals Long.MIN_VALUE + 1 and is restored by drainQueue when a timestamp is not
      // after it.
      this.lastRenderTime = -9223372036854775807L;
      this.scheduler = scheduler;
      this.videoRenderer = videoRenderer;
   }

   public final void setSurface(Surface surface, zzez size) {
      Pair current = this.outputPair;
      // Reconfiguration happens only when surface or size differ from the stored pair; setting the
      // same pair again does nothing.
      if (current == null || !((Surface)current.first).equals(surface) || !((zzez)this.outputPair.second).equals(size)) {
         this.outputPair = Pair.create(surface, size);
         if (this.isConfigured()) {
            zzdj configuredDecoder = this.decoder;
            Objects.requireNonNull(configuredDecoder);
            size.zzb();
            size.zza();
            configuredDecoder.zzh();
         }
      }
   }

   public final void release() {
      zzdw.zzb(this.decoder);
      this.decoder.zzc();
      this.timestamps.clear();
      this.handler.removeCallbacksAndMessages((Object)null);
      // Clearing pendingFlush lets queueInputFrame accept frames again, since it rejects calls
      // while the flag is set.
      if (this.pendingFlush) {
         this.pendingFlush = false;
      }
   }

   public final void renderFrame(long releaseTimeNs) {
      zzdj currentDecoder = this.decoder;
      zzdw.zzb(currentDecoder);
      currentDecoder.zzf();
      // Each release consumes the head timestamp, so drainQueue advances by exactly one frame per
      // renderFrame call.
      this.timestamps.remove();
      long nowUs = SystemClock.elapsedRealtime() * 1000L;
      zzyg renderer = this.videoRenderer;
      renderer.COm8 = nowUs;
      // The value -2, passed by drainQueue's zzaN path, skips renderer.aUx(); every other release
      // time calls it.
      if (releaseTimeNs != -2L) {
         renderer.aUx();
      }

   }

   public final void reset() {
      zzdj currentDecoder = this.decoder;
      Objects.requireNonNull(currentDecoder);
      currentDecoder.zze();
      this.decoder = null;
      Handler currentHandler = this.handler;
      if (currentHandler != null) {
         currentHandler.removeCallbacksAndMessages((Object)null);
      }

      CopyOnWriteArrayList currentListeners = this.listeners;
      if (currentListeners != null) {
         currentListeners.clear();
      }

      this.timestamps.clear();
      // Restoring ready to true means the next configureFormat call clears it again.
      this.ready = true;
   }

   public final boolean queueInputFrame(zzak format, long timestamp, boolean isLast) {
      zzdj currentDecoder = this.decoder;
      zzdw.zzb(currentDecoder);
      boolean queued = true;
      // Queueing needs a set capacity and no pending flush; when the decoder field is at capacity
      // the method returns false so the caller can retry later.
      zzdw.zzf(this.capacity != -1);
      zzdw.zzf(!this.pendingFlush);
      if (currentDecoder.zza() < this.capacity) {
         this.decoder.zzd();
         Pair current = this.pendingFrame;
         // The first frame's format becomes current; a later frame adds a pending entry only when
         // zzfh.zzB(format, current format) is false.
         if (current == null) {
            this.pendingFrame = Pair.create(timestamp, format);
         } else if (!zzfh.zzB(format, current.second)) {
            this.pendingFrames.add(Pair.create(timestamp, format));
         }

         // Marking the last frame sets pendingFlush, which blocks further queueing until release
         // clears it.
         if (isLast) {
            this.pendingFlush = true;
         }
      } else {
         queued = false;
      }

      return queued;
   }

   public final void drainQueue(long positionUs, long elapsedRealtimeUs) {
      zzdw.zzb(this.decoder);
      while (!this.timestamps.isEmpty()) {
         boolean started;
         // A zzbc() result of 2 counts as started.
         if (this.videoRenderer.zzbc() == 2) {
            started = true;
         } else {
            started = false;
         }

         Long nextTimestamp = (Long)this.timestamps.peek();
         Objects.requireNonNull(nextTimestamp);
         long timestamp = nextTimestamp;
         long earlyUs = this.videoRenderer.AUx(positionUs, elapsedRealtimeUs, SystemClock.elapsedRealtime() * 1000L, timestamp, started);
         // When Con approves, the head frame is released at once with -1 and the drain stops after
         // that one frame.
         if (this.videoRenderer.Con(positionUs, earlyUs)) {
            this.renderFrame(-1L);
            return;
         }

         // The drain stops when not started, when the position equals coM7, or when the frame is
         // over 50000 us early; it is retried on a later call.
         if (!started || positionUs == this.videoRenderer.coM7 || earlyUs > 50000L) {
            break;
         }

         this.scheduler.zzd(timestamp);
         // Release time is now in nanoseconds plus the earliness converted from microseconds, then
         // adjusted by scheduler.zza; e.g. 20000 us early gives now + 20000000 ns.
         long releaseTimeNs = System.nanoTime();
         releaseTimeNs += earlyUs * 1000L;
         long adjustedReleaseTimeNs = this.scheduler.zza(releaseTimeNs);
         long adjustedEarlyUs = (adjustedReleaseTimeNs - System.nanoTime()) / 1000L;
         // If zzaN accepts the adjusted earliness, the frame goes through renderFrame(-2) and the
         // loop moves to the next timestamp.
         if (zzyg.zzaN(adjustedEarlyUs, elapsedRealtimeUs, false)) {
            this.renderFrame(-2L);
            continue;
         }

         // The next recorded format becomes current once the frame's timestamp passes its start,
         // one step per frame.
         if (!this.pendingFrames.isEmpty() && timestamp > (Long)((Pair)this.pendingFrames.peek()).first) {
            this.pendingFrame = (Pair)this.pendingFrames.remove();
         }

         this.videoRenderer.zzai();
         zzak frameFormat = (zzak)this.pendingFrame.second;
         // A timestamp at or before lastRenderTime resets it and sends placeholderFormat to the
         // renderer.
         if (this.lastRenderTime >= timestamp) {
            this.lastRenderTime = -9223372036854775807L;
            this.videoRenderer.AuX(this.placeholderFormat);
         }

         this.renderFrame(adjustedReleaseTimeNs);
      }
   }

   public final void configureFormat(zzak format) {
      zzdj currentDecoder = this.decoder;
      Objects.requireNonNull(currentDecoder);
      // A zzal is built from the format's zzr, zzs and zzv plus the renderer's zzai() value before
      // the decoder field's zzg() runs.
      zzal builder = new zzal(format.zzr, format.zzs);
      builder.zza(format.zzv);
      builder.zzb(this.videoRenderer.zzai());
      builder.zzc();
      currentDecoder.zzg();
      if (this.ready) {
         this.ready = false;
      }

   }

   public final boolean isConfigured() {
      boolean configured;
      if (this.decoder != null) {
         configured = true;
      } else {
         configured = false;
      }

      return configured;
   }
}
