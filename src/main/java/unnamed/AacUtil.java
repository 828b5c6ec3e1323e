/*
 * Decodes an AAC audio specific config bit stream into a sample rate, a channel count and an
 * "mp4a.40.N" codec string. parseAudioSpecificConfig reads the fields in stream order from one
 * BitReader and calls readSampleRate for each 4-bit frequency index. parseAudioSpecificConfigBytes
 * wraps a byte array and runs the short, non-extended parse. The two static tables turn coded
 * indexes into sample rates and channel counts.
 */
package unnamed;

import android.util.Log;

import com.google.android.exoplayer2.ParserException;

/** Utility methods for AAC. */
public final class AacUtil {

  /** AAC audio specific configuration. */
  public static final class AudioSpecificConfig {

    public final int sampleRate;
    public final int channelCount;
    public final String codecString;

    public AudioSpecificConfig(int sampleRate, int channelCount, String codecString) {
      this.sampleRate = sampleRate;
      this.channelCount = channelCount;
      this.codecString = codecString;
    }
  }

  public static final int[] SAMPLE_RATE_TABLE =
      new int[] {
        96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350
      };
  /**
   * Indexed by the 4-bit channel configuration, so every value from 0 to 15 is in range; the
   * parser rejects the -1 entries.
   */
  public static final int[] CHANNEL_CONFIG_TABLE =
      new int[] {0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};

  /** Parses the audio specific config from the given bits. */
  public static AudioSpecificConfig parseAudioSpecificConfig(BitReader bitArray,
                                                             boolean extended)
          throws ParserException {
    int audioObjectType = bitArray.readUnsignedBits(5);
    // Object type 31 is an escape: the real type is 32 plus the next 6 bits, so an escape value of
    // 10 gives type 42.
    if (audioObjectType == 31) {
      audioObjectType = 32 + bitArray.readUnsignedBits(6);
    }

    int sampleRate = readSampleRate(bitArray);

    int channelConfiguration = bitArray.readUnsignedBits(4);
    // The codec string uses the object type read before any extension.
    String codecs = StringUtils.concat("mp4a.40.", audioObjectType);
    // For types 5 and 29 the stream carries a second sample rate and object type. The later rate
    // replaces the first, and the channel configuration is read again only if the new type is 22.
    if (audioObjectType == 5 || audioObjectType == 29) {
      sampleRate = readSampleRate(bitArray);
      audioObjectType = bitArray.readUnsignedBits(5);

      if (audioObjectType == 31) {
        audioObjectType = 32 + bitArray.readUnsignedBits(6);
      }
      if (audioObjectType == 22) {
        channelConfiguration = bitArray.readUnsignedBits(4);
      }
    }

    // The extended parse goes on into the type-specific fields and rejects object types other than
    // 1 to 4, 6, 7, 17 and 19 to 23.
    if (extended) {
      if (audioObjectType != 1 && audioObjectType != 2 && audioObjectType != 3
              && audioObjectType != 4 && audioObjectType != 6
              && audioObjectType != 7 && audioObjectType != 17) {

        if (!(audioObjectType == 19 || audioObjectType == 20 || audioObjectType == 21 ||
                audioObjectType == 22 || audioObjectType == 23)) {
          throw new ParserException(
                  StringUtils.concat("Unsupported audio object type: ", audioObjectType));
        }
      }

      if (bitArray.readBit()) {
        Log.w("AacUtil","Unexpected frameLengthFlag = 1");
      }
      // A set bit here is followed by a 14-bit field, which is skipped.
      if (bitArray.readBit()) {
        bitArray.skipBits(14);
      }

      boolean extensionFlag = bitArray.readBit();
      // Configuration 0 is refused only on this path; with extended false it reaches the table and
      // gives 0 channels.
      if (channelConfiguration == 0) {
        throw new UnsupportedOperationException();
      }

      if (audioObjectType == 6 || audioObjectType == 20) {
        bitArray.skipBits(3);
      }

      // Skips the optional extension fields so that reading lands on epConfig: 16 bits for type
      // 22, 3 bits for types 17, 19, 20 and 23, then one more bit for every type.
      if (extensionFlag) {
        if (audioObjectType == 22) {
          bitArray.skipBits(16);
        }
        if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20
                || audioObjectType == 23) {
          bitArray.skipBits(3);
        }
        bitArray.skipBits(1);
      }
      switch (audioObjectType) {
        case 17:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
          // epConfig is read only for types 17 and 19 to 23; values 0 and 1 pass, while 2 and 3
          // throw.
          int epConfig = bitArray.readUnsignedBits(2);
          if (epConfig == 2 || epConfig == 3) {
            throw new ParserException(StringUtils.concat("Unsupported epConfig: ", epConfig));
          }
      }
    }

    // Example: configuration 7 maps to 8 channels, while 8 maps to -1 and throws.
    int channelCount = CHANNEL_CONFIG_TABLE[channelConfiguration];
    if (channelCount == -1) {
      throw new ParserException();
    }

    return new AudioSpecificConfig(sampleRate, channelCount, codecs);
  }

  /** Returns the AAC sample rate. */
  public static int readSampleRate(BitReader bitArray) throws ParserException {
    int sampleRate;
    // Index 15 means the rate follows as a raw 24-bit value. Indexes 0 to 12 look up
    // SAMPLE_RATE_TABLE, so index 4 gives 44100, and 13 or 14 throw.
    int frequencyIndex = bitArray.readUnsignedBits(4);
    if (frequencyIndex == 15) {
      sampleRate = bitArray.readUnsignedBits(24);
    } else if (frequencyIndex < 13) {
      sampleRate = SAMPLE_RATE_TABLE[frequencyIndex];
    } else {
      throw new ParserException();
    }
    return sampleRate;
  }

  /** Parses the audio specific config from the given bytes. */
  public static AudioSpecificConfig parseAudioSpecificConfigBytes( byte[] audioSpecificConfig)
          throws ParserException {
    // Passing false stops the parse after the object type, the sample rates and the channel
    // configuration.
    return parseAudioSpecificConfig(new BitReader(audioSpecificConfig), false);
  }

  /** Returns the value mapped to the given audio object type, or 0 if it has none. */
  public static int getObjectTypeFlag(int audioObjectType) {
    // Only the six listed types map to nonzero values; type 22 gives 1 << 30, which is 1073741824.
    switch (audioObjectType) {
      case 2:
        return 10;
      case 5:
        return 11;
      case 29:
        return 12;
      case 42:
        return 16;
      case 22:
        return 1 << 30;
      case 23:
        return 15;
      default:
        return 0;
    }
  }
}
