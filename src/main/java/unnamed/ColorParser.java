/*
 * Converts a JSON color, given as an array or as bare numbers, into an Android ARGB int, scaling
 * fractional components up to the 0 to 255 range.
 */
package unnamed;

import android.graphics.Color;

import java.io.IOException;

public class ColorParser implements Converter {
   public static final ColorParser INSTANCE = new ColorParser();

   @Override
   public Object convert(JsonReader3 reader, float scale) throws IOException {
      JsonReader3.JsonToken token = reader.peek();
      JsonReader3.JsonToken arrayToken = JsonReader3.JsonToken.BEGIN_ARRAY;
      boolean isArray;
      if (token == arrayToken) {
         isArray = true;
      } else {
         isArray = false;
      }

      if (isArray) {
         reader.beginArray();
      }

      double red = reader.nextDouble();
      double green = reader.nextDouble();
      double blue = reader.nextDouble();
      // Alpha defaults to 1.0 when no fourth number follows the three color components.
      double alpha = 1.0F;
      if (reader.peek() == JsonReader3.JsonToken.NUMBER) {
         alpha = reader.nextDouble();
      }

      if (isArray) {
         reader.endArray();
      }

      // Components count as fractions only if all three RGB values are at most 1; e.g. [1, 0.5, 0,
      // 0.5] gives alpha 127, red 255, green 127, blue 0, because the int casts truncate 127.5.
      if (red <= 1.0D && green <= 1.0D && blue <= 1.0D) {
         red *= 255.0D;
         green *= 255.0D;
         blue *= 255.0D;
         // Alpha is scaled only together with fractional RGB, and only when it is itself at most
         // 1.
         if (alpha <= 1.0D) {
            alpha *= 255.0D;
         }
      }

      return Color.argb((int)alpha, (int)red, (int)green, (int)blue);
   }
}
