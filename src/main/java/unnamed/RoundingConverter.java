/*
 * Reads a float, multiplies it by scale and rounds to the nearest int; 2.4 at scale 2 gives 5.
 */
package unnamed;

import java.io.IOException;

public class RoundingConverter implements Converter {
   public static final RoundingConverter INSTANCE = new RoundingConverter();

   @Override
   public Object parse(JsonReader3 reader, float scale) throws IOException {
      return Math.round(JsonUtils.readFloat(reader) * scale);
   }
}
