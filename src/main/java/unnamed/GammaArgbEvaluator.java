/*
 * Color evaluator for ARGB animations that blends in linear light. Red, green and blue are scaled
 * to 0–1 and raised to 2.2, each start/end pair goes through LogStrings.interpolate with the
 * fraction, and the results are raised to 1/2.2, scaled back to 0–255 and rounded. Alpha is
 * blended without the gamma step.
 */
package unnamed;

import android.animation.TypeEvaluator;

/**
 * Gamma线性颜色渐变类
 */
public class GammaArgbEvaluator
    implements TypeEvaluator<Integer>
{

    public static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    public GammaArgbEvaluator()
    {
    }

    @Override
    public Integer evaluate(float f, Integer integer, Integer integer1)
    {
        float f1 = (float)((integer.intValue() >> 24) & 0xff) / 255F;
        // A channel of 128 becomes 128/255 ≈ 0.502, and 0.502^2.2 ≈ 0.220 in linear space.
        float f2 = (float)Math.pow((double)((float)((integer.intValue() >> 16) & 0xff) / 255F), 2.2000000000000002D);
        float f3 = (float)Math.pow((double)((float)((integer.intValue() >> 8) & 0xff) / 255F), 2.2000000000000002D);
        float f4 = (float)Math.pow((double)((float)(integer.intValue() & 0xff) / 255F), 2.2000000000000002D);
        float f5 = (float)Math.pow((double)((float)((integer1.intValue() >> 16) & 0xff) / 255F), 2.2000000000000002D);
        float f6 = (float)Math.pow((double)((float)((integer1.intValue() >> 8) & 0xff) / 255F), 2.2000000000000002D);
        float f7 = (float)Math.pow((double)((float)(integer1.intValue() & 0xff) / 255F), 2.2000000000000002D);
        float f8 = LogStrings.interpolate((float)((integer1.intValue() >> 24) & 0xff) / 255F, f1, f, f1);
        float f9 = LogStrings.interpolate(f5, f2, f, f2);
        float f10 = LogStrings.interpolate(f6, f3, f, f3);
        float f11 = LogStrings.interpolate(f7, f4, f, f4);
        // Raising to 1/2.2 undoes the decode: a blended value of 0.5 gives 0.5^0.4545 ≈ 0.730,
        // times 255 ≈ 186.
        float f12 = (float)Math.pow((double)f9, 0.45454545454545453D) * 255F;
        float f13 = (float)Math.pow((double)f10, 0.45454545454545453D) * 255F;
        float f14 = (float)Math.pow((double)f11, 0.45454545454545453D) * 255F;
        return Math.round(f8 * 255F) << 24 | Math.round(f12) << 16 | Math.round(f13) << 8 | Math.round(f14);
    }
}
