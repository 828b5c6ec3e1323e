/*
 * Holds a bitmap's width, height, label and path as final fields, plus a mutable mBitmap that the
 * constructor leaves null.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapInfo {
    public final int height;
    public final String label;
    public Bitmap mBitmap;
    public final String path;
    public final int width;

    public BitmapInfo(int w, int h, String l, String p, String i) {
        this.width = w;
        this.height = h;
        this.label = l;
        this.path = p;
    }
}
