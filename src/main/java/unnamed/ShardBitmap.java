package unnamed;

import android.graphics.Bitmap;

/**
 * One shard of a broken view, drawn into its own bitmap with a shadow margin of apartDP pixels on
 * each side. x and y place the bitmap in the host view. A shard whose bitmap could not be
 * allocated has a null bitmap and is not drawn.
 */
public class ShardBitmap implements Comparable<ShardBitmap> {
    public final int x;
    public final int y;
    public final Bitmap bitmap;
    public final int apartDP;

    public ShardBitmap(int x, int y, Bitmap bitmap, int apartDP) {
        this.x = x;
        this.y = y;
        this.bitmap = bitmap;
        this.apartDP = apartDP;
    }

    /**
     * Shards with a smaller shadow come first, so the ones with the widest shadow are drawn on top.
     */
    @Override
    public int compareTo(ShardBitmap other) {
        return Integer.compare(apartDP, other.apartDP);
    }
}
