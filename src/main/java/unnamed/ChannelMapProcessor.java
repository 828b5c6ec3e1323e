/*
 * Rebuilds each 16-bit PCM frame from a chosen list of input channels, so channels can be
 * reordered, dropped or repeated. A map written to pendingMap is validated in onConfigure, copied
 * to outputMap by onFlush and applied by queueInput. onReset clears both maps, and queueInput
 * fails if no flush has set outputMap.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ChannelMapProcessor extends BaseAudioProcessor {

  public int[] pendingMap;
  public int[] outputMap;

   @Override
   public void onFlush() {
    outputMap = pendingMap;
  }

   @Override
   public void onReset() {
    outputMap = null;
    pendingMap = null;
  }

   @Override
   public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat)
      throws AudioProcessor.UnhandledAudioFormatException {
    int[] pendingMap = this.pendingMap;
    if (pendingMap == null) {
      return AudioProcessor.AudioFormat.NOT_SET;
    }

    // Only 16-bit PCM (encoding 2) is supported.
    if (inputAudioFormat.encoding != 2) {
      throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
    }

    // Active if the channel count changes or any entry differs from its index: for stereo, map
    // {1,0} swaps channels and yields a new format, while {0,1} returns NOT_SET.
    boolean active = inputAudioFormat.channelCount != pendingMap.length;
    for (int i = 0; i < pendingMap.length; i++) {
      int channelIndex = pendingMap[i];
      if (channelIndex >= inputAudioFormat.channelCount) {
        throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
      }
      active |= (channelIndex != i);
    }

    return active ? new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, pendingMap.length, 2)
        : AudioProcessor.AudioFormat.NOT_SET;
  }

   @Override
   public void queueInput(ByteBuffer inputBuffer) {
    int[] outputMap = Objects.requireNonNull(this.outputMap);

    int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    // Example: stereo input is 4 bytes per frame, so 400 bytes give 100 frames; with map {0} the
    // output is 2 bytes per frame, 200 bytes.
    int frameCount = (limit - position) / inputAudioFormat.bytesPerFrame;
    int outputSize = frameCount * outputAudioFormat.bytesPerFrame;
    ByteBuffer buffer = replaceOutputBuffer(outputSize);

    while (position < limit) {
      for (int channelIndex : outputMap) {
        // Absolute getShort reads sample channelIndex of the current frame without moving the
        // input position, hence the explicit position(limit) afterward.
        buffer.putShort(inputBuffer.getShort(position + 2 * channelIndex));
      }
      position += inputAudioFormat.bytesPerFrame;
    }
    ((Buffer) inputBuffer).position(limit);
    ((Buffer) buffer).flip();
  }
}
