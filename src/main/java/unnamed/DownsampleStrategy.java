/*
 * Strategies that turn source and requested dimensions into a scale factor and a rounding mode for
 * bitmap decoding. Four singletons exist, with SAMPLE_FIT as the default, and OPTION exposes that
 * default as a load option keyed by a string. Because DEFAULT_FLAG is the constant true,
 * CenterInside always takes its exact-ratio branch and SampleNearest always reports QUALITY.
 */
package unnamed;

/**
 * Available options for downsampling bitmaps that allow trading off quality for smaller image
 * sizes.
 */
public abstract class DownsampleStrategy {

  public static final boolean DEFAULT_FLAG = true;
  public static final DownsampleStrategy CENTER_INSIDE = new CenterInside();
  public static final DownsampleStrategy SAMPLE_NEAREST = new SampleNearest();
  public static final DownsampleStrategy SAMPLE_FIT = new SampleFit();
  public static final DownsampleStrategy FIT_CENTER = new FitCenter();
  public static final DownsampleStrategy DEFAULT = SAMPLE_FIT;

  public static final LoadOption<DownsampleStrategy> OPTION =
      LoadOption.create(
          "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);

  public abstract SampleRounding getRounding(
      int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

  public abstract float getScaleFactor(
      int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

  public enum SampleRounding {
    MEMORY,
    QUALITY
  }

  public static class SampleNearest extends DownsampleStrategy {

    @Override
    public SampleRounding getRounding(int sourceWidth, int sourceHeight, int width, int height) {
      return getScaleFactor(sourceWidth, sourceHeight, width, height) != 1.f
              && !DEFAULT_FLAG
          ? SampleRounding.MEMORY
          : SampleRounding.QUALITY;
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int width, int height) {
      // Caps the CenterInside factor at 1 so it never upscales: 400x200 into 800x800 gives min(2,
      // 4)=2, capped to 1; into 100x100 gives 0.25.
      return Math.min(
          1.f, DownsampleStrategy.CENTER_INSIDE.getScaleFactor(sourceWidth, sourceHeight, width, height));
    }
  }

  public static class FitCenter extends DownsampleStrategy {

    @Override
    public SampleRounding getRounding(int sourceWidth, int sourceHeight, int width, int height) {
      return SampleRounding.QUALITY;
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int width, int height) {
      // Always 1, so no scaling happens whatever the dimensions.
      return 1f;
    }
  }

  public static class SampleFit extends DownsampleStrategy {

    @Override
    public SampleRounding getRounding(int sourceWidth, int sourceHeight, int width, int height) {
      return SampleRounding.QUALITY;
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int width, int height) {
      // The larger ratio makes the result cover the request on both axes: 400x200 into 100x100
      // gives max(0.25, 0.5)=0.5, i.e. 200x100.
      return Math.max(width / (float) sourceWidth, height / (float) sourceHeight);
    }
  }

  public static class CenterInside extends DownsampleStrategy {

    @Override
    public SampleRounding getRounding(int sourceWidth, int sourceHeight, int width, int height) {
      return DEFAULT_FLAG ? SampleRounding.QUALITY : SampleRounding.MEMORY;
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      if (DEFAULT_FLAG) {
        // The smaller ratio fits inside both bounds; a zero source side gives Infinity from float
        // division rather than throwing.
        return Math.min(
            requestedWidth / (float) sourceWidth, requestedHeight / (float) sourceHeight);

      } else {
        // Unreachable while DEFAULT_FLAG is true. Integer divisors per side: 1000x500 into 300x300
        // gives max(1, 3)=3, highestOneBit rounds that to 2, so the factor is 0.5.
        int maxLongEdgeDivisor =
              Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
        // A divisor of 0 means the source is smaller than the request on both axes, so no
        // downscaling.
        return maxLongEdgeDivisor == 0 ? 1.f : 1.f / Integer.highestOneBit(maxLongEdgeDivisor);
      }
    }
  }
}
