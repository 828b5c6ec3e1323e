/*
 * Holds four audio attribute integers and lazily builds one platform AudioAttributes from them.
 * The built object is cached, and equality and hashing use only the four integers.
 */
package unnamed;

import android.media.AudioAttributes;

/**
 * Holds audio attribute values and builds the platform {@link AudioAttributes} from them on demand.
 */
public final class AudioAttributesCompat
{

  /**
   * Default attributes are unknown content, no flags, media usage, and capture allowed by all.
   */
  public static final AudioAttributesCompat DEFAULT =
      new AudioAttributesCompat(AudioAttributes.CONTENT_TYPE_UNKNOWN, 0, AudioAttributes.USAGE_MEDIA, AudioAttributes.ALLOW_CAPTURE_BY_ALL);

  public final int contentType;
  public final int flags;
  public final int usage;
  public final int allowedCapturePolicy;
  /**
   * Cache filled on the first toAudioAttributes call; later calls return the same instance.
   */
  public AudioAttributes audioAttributes;

  public AudioAttributesCompat(
      int contentType, int flags, int usage, int allowedCapturePolicy)
  {
    this.contentType = contentType;
    this.flags = flags;
    this.usage = usage;
    this.allowedCapturePolicy = allowedCapturePolicy;
  }

  public AudioAttributes toAudioAttributes()
  {
    if (audioAttributes == null)
    {
      AudioAttributes.Builder builder =
          new AudioAttributes.Builder()
              .setContentType(contentType)
              .setFlags(flags)
              .setUsage(usage);
      // The capture policy setter is applied only on API 29 and later, so on older levels
      // allowedCapturePolicy is stored but has no effect on the built object.
      if (MathUtil.SDK_INT >= 29)
      {
        builder.setAllowedCapturePolicy(allowedCapturePolicy);
      }
      audioAttributes = builder.build();
    }
    return audioAttributes;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (o == null || getClass() != o.getClass())
    {
      return false;
    }

    AudioAttributesCompat other = (AudioAttributesCompat) o;
    return (contentType == other.contentType)
        && (flags == other.flags)
        && (usage == other.usage)
        && (allowedCapturePolicy == other.allowedCapturePolicy);
  }

  /**
   * Uses the same four fields as equals, so equal objects hash alike; the cached object is ignored
   * by both.
   */
  @Override
  public int hashCode()
  {
    int result = 17;
    result = 31 * result + contentType;
    result = 31 * result + flags;
    result = 31 * result + usage;
    result = 31 * result + allowedCapturePolicy;
    return result;
  }

}
