/*
 * Forwards a pull's distance and touch displacement directly to EdgeEffect.onPull.
 */
package unnamed;

import android.widget.EdgeEffect;

public class EdgeEffectCompat
{
    public static void pull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
