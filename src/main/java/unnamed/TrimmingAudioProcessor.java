/*
 * Audio processor that drops trimStartFrames frames from the start of the stream and holds back
 * the last trimEndFrames frames; frame counts become byte counts by multiplying by inputFormat.Z.
 * onConfigure marks a reset as pending, and onFlush then sizes the hold-back buffer and the skip
 * count. queueInput first skips bytes, then outputs only what overflows the hold-back buffer.
 * getOutput releases the held bytes once the superclass has ended, and isEnded waits until they
 * are gone.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class TrimmingAudioProcessor extends BaseAudioProcessor {
  
  public boolean needsReset;
  
  public byte[] pendingBuffer = MathUtil.EMPTY_BYTES;
  
  public int pendingBytes;
  
  /**
   * Bytes still to discard from the start; queueInput counts this down to zero.
   */
  public int remainingSkipBytes;
  
  public int trimEndFrames;
  
  public int trimStartFrames;
  
  /**
   * Running count of dropped frames, from skipped input and from bytes discarded at end of stream.
   */
  public long trimmedFrames;
  
  @Override
  public void onQueueEndOfStream() {
    // Only when no flush has run since configure are the held bytes counted as trimmed and
    // dropped.
    if (this.needsReset) {
      int i = this.pendingBytes;
      if (i > 0)
        this.trimmedFrames += (i / this.inputFormat.Z); 
      this.pendingBytes = 0;
    } 
  }
  
  @Override
  public void onFlush() {
    if (this.needsReset) {
      this.needsReset = false;
      this.pendingBuffer = new byte[this.trimEndFrames * this.inputFormat.Z];
      this.remainingSkipBytes = this.trimStartFrames * this.inputFormat.Z;
    } 
    this.pendingBytes = 0;
  }
  
  @Override
  public ByteBuffer getOutput() {
    if (super.isEnded()) {
      int i = this.pendingBytes;
      if (i > 0) {
        ((Buffer) resizeBuffer(i).put(this.pendingBuffer, 0, this.pendingBytes)).flip();
        this.pendingBytes = 0;
      } 
    } 
    return super.getOutput();
  }
  
  @Override
  public void onReset() {
    this.pendingBuffer = MathUtil.EMPTY_BYTES;
  }
  
  @Override
  public AudioProcessor.Code onConfigure(AudioProcessor.Code format) throws AudioProcessor.UnhandledAudioFormatException {
    if (format.I == 2) {
      this.needsReset = true;
      return (this.trimStartFrames == 0 && this.trimEndFrames == 0) ? AudioProcessor.Code.B : format;
    } 
    throw new AudioProcessor.UnhandledAudioFormatException(format);
  }
  
  @Override
  public boolean isEnded() {
    return (super.isEnded() && this.pendingBytes == 0);
  }
  
  @Override
  public void queueInput(ByteBuffer buffer) {
    int i = buffer.position();
    int k = buffer.limit();
    int j = k - i;
    if (j == 0)
      return; 
    // Skipping comes first. Of 10 incoming bytes with 4 still to skip, 4 are counted as trimmed
    // and the position moves past them.
    int m = Math.min(j, this.remainingSkipBytes);
    this.trimmedFrames += (m / this.inputFormat.Z);
    this.remainingSkipBytes -= m;
    ((Buffer) buffer).position(i + m);
    // While skipping remains, nothing is output or held.
    if (this.remainingSkipBytes > 0)
      return; 
    m = j - m;
    // i is how many bytes overflow the hold-back buffer and can be output. For a full buffer of 8
    // and 4 new bytes, i = 4, all taken from the oldest held bytes; the 4 new bytes then refill
    // the buffer to 8.
    i = this.pendingBytes + m - this.pendingBuffer.length;
    ByteBuffer byteBuffer = resizeBuffer(i);
    j = MathUtil.clamp(i, 0, this.pendingBytes);
    byteBuffer.put(this.pendingBuffer, 0, j);
    i = MathUtil.clamp(i - j, 0, m);
    ((Buffer) buffer).limit(buffer.position() + i);
    byteBuffer.put(buffer);
    ((Buffer) buffer).limit(k);
    m -= i;
    i = this.pendingBytes - j;
    this.pendingBytes = i;
    byte[] arrayOfByte = this.pendingBuffer;
    // Shifts the remaining held bytes to the front before the rest of the input is appended.
    System.arraycopy(arrayOfByte, j, arrayOfByte, 0, i);
    buffer.get(this.pendingBuffer, this.pendingBytes, m);
    this.pendingBytes += m;
    ((Buffer) byteBuffer).flip();
  }
}
