/*
 * Converts 24-bit and 32-bit integer PCM audio into 32-bit float PCM. onConfigure rejects
 * encodings that MathUtil does not support and requests float output unless the input is already
 * float. queueInput reads each little-endian sample and left-aligns it into a signed 32-bit int.
 * It then writes that value as a float scaled to about -1 to 1, into a buffer from resizeBuffer
 * that is flipped for reading.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class FloatPcmProcessor extends BaseAudioProcessor {

    /**
     * Bit pattern of the canonical NaN. floatToIntBits collapses every NaN to this value, so one
     * int comparison catches any NaN.
     */
    public static final int FLOAT_NAN_BITS = Float.floatToIntBits(Float.NaN);

    // Scales a signed 32-bit sample to a float and writes its bits; NaN is written as 0.
    public static void writeFloatSample(int floatBits, ByteBuffer output) {
        // The multiply is done in double and divides by Integer.MAX_VALUE, mapping the int range
        // onto about -1.0 to 1.0. For example, 0x40000000 becomes 0.5 and Integer.MAX_VALUE
        // becomes 1.0.
        float value = (float) (floatBits * (1 / 2147483647.));
        int floatBitsToWrite = Float.floatToIntBits(value);
        if (floatBitsToWrite == FLOAT_NAN_BITS) {
            floatBitsToWrite = Float.floatToIntBits(0.0f);
        }
        output.putInt(floatBitsToWrite);
    }

    @Override
    public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat)
            throws AudioProcessor.UnhandledAudioFormatException {
        int encoding = inputAudioFormat.encoding;
        // An unsupported encoding throws, so no output format is ever produced for it.
        if (!MathUtil.isEncodingSupported(encoding)) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
        }

        // 4 is the float output encoding
        return encoding != 4 ? new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 4) : AudioProcessor.AudioFormat.NOT_SET;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int size = limit - position;

        ByteBuffer buffer;
        switch (inputFormat.encoding) {
            case 805306368: // 32-bit samples
                // Each 4-byte input sample yields one 4-byte float, so the output is the same size
                // as the input.
                buffer = resizeBuffer(size);
                // The first byte is the least significant. The input is expected to hold whole
                // 4-byte samples.
                for (; position < limit; position += 4) {
                    int floatBitsToWrite =
                            (inputBuffer.get(position) & 0xFF)
                                    | ((inputBuffer.get(position + 1) & 0xFF) << 8)
                                    | ((inputBuffer.get(position + 2) & 0xFF) << 16)
                                    | ((inputBuffer.get(position + 3) & 0xFF) << 24);
                    writeFloatSample(floatBitsToWrite, buffer);
                }
                break;
            case 536870912: // 24-bit samples
                // Three input bytes become four output bytes. For example, 300 bytes hold 100
                // samples and need 400 output bytes.
                buffer = resizeBuffer((size / 3) * 4);
                for (; position < limit; position += 3) {
                    // The sample is shifted up one byte so its sign bit lands in bit 31, with a
                    // zero low byte. writeFloatSample can then scale it exactly like a 32-bit
                    // sample.
                    int floatBitsToWrite =
                            ((inputBuffer.get(position) & 0xFF) << 8)
                                    | ((inputBuffer.get(position + 1) & 0xFF) << 16)
                                    | ((inputBuffer.get(position + 2) & 0xFF) << 24);
                    writeFloatSample(floatBitsToWrite, buffer);
                }
                break;
            default:
                // Any other input encoding, float included, is not converted here and throws.
                throw new IllegalStateException();
        }
        ((Buffer) inputBuffer).position(inputBuffer.limit());
        ((Buffer) buffer).flip();

    }
}
