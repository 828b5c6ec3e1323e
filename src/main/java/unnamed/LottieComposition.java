/*
 * Holds animation layers, precomps, images, fonts, glyphs and frame timing, and collects warning
 * messages.
 */
package unnamed;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LottieComposition {
    public Rect bounds;
    public SparseArray2<Glyph> characters;
    public float endFrame;
    public float frameRate;
    public Map<String, FontFamilyInfo> fonts;
    public final HashSet<String> warnings = new HashSet<>();
    public Map<String, List<Layer>> precomps;
    public final PerformanceTracker performanceTracker = new PerformanceTracker();
    public LongSparseArray<Layer> layerMap;
    public boolean performanceTrackingEnabled;
    public Map<String, BitmapInfo> images;
    public float startFrame;
    public List<Layer> layers;
    public int flagCount = 0;

    public void addWarning(String message) {
        // Logs through LottieLog.warnOnce and also records the message; the set keeps each
        // distinct message once.
        LottieLog.warnOnce(message);
        this.warnings.add(message);
    }

    public float getFrameSpan() {
        return this.endFrame - this.startFrame;
    }

    public float getDurationMs() {
        // Frame span divided by frame rate gives seconds, times 1000, truncated to whole
        // milliseconds. Example: frames 0 to 90 at 30 fps give 3000.
        return (long) (this.getFrameSpan() / this.frameRate * 1000.0F);
    }

    public Layer getLayer(long layerId) {
        // Returns null when no layer has this id.
        return this.layerMap.getOrDefault(layerId, null);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");

        for (Layer layer : this.layers) {
            sb.append(layer.toString("\t"));
        }

        return sb.toString();
    }
}
