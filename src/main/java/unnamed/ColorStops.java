/*
 * Holds colours with matching positions in two equal-length arrays, built from parallel lists or
 * from two or three colours spread evenly from 0 to 1.
 */
package unnamed;

import java.util.List;

public final class ColorStops {
    public final int[] colors;
    public final float[] positions;

    public ColorStops(List<Integer> list, List<Float> list1) {
        // The length comes from the colour list, so a shorter position list makes get throw and
        // extra positions are dropped.
        int i = list.size();
        colors = new int[i];
        positions = new float[i];
        for (int j = 0; j < i; j++) {
            colors[j] = list.get(j).intValue();
            positions[j] = list1.get(j).floatValue();
        }

    }

    public ColorStops(int i, int j) {
        colors = (new int[] {
            i, j
        });
        positions = (new float[] {
            0F, 1.0F
        });
    }

    public ColorStops(int i, int j, int k) {
        colors = (new int[] {
            i, j, k
        });
        positions = (new float[] {
            0F, 0.5F, 1.0F
        });
    }
}
