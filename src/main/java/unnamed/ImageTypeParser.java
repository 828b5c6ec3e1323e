/*
 * Strategy that reads an image type through a given Glide header parser and may throw IOException.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageTypeParser {
    ImageHeaderParser.ImageType parse(ImageHeaderParser imageHeaderParser) throws IOException;
}
