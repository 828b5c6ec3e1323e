/*
 * One shared BitmapFactory.Options with inSampleSize 3, requesting subsampled decodes.
 */
package unnamed;

import android.graphics.BitmapFactory;

public class DownsampledOptions
{
    public static final BitmapFactory.Options options;
    
    static {
        (options = new BitmapFactory.Options()).inSampleSize = 3;
    }
}
