/*
 * Converter that turns the next JSON value into a PointF scaled by the given factor. Arrays and
 * objects go to JsonUtils.jsonToPoint. A bare number begins a point whose x and y are the next two
 * numbers.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class PointFParser implements Converter {
  public static final PointFParser INSTANCE = new PointFParser();

  @Override public Object convert(JsonReader3 reader, float scale) throws IOException {
    JsonReader3.JsonToken token = reader.peek();
    if (token == JsonReader3.JsonToken.BEGIN_ARRAY) {
      return JsonUtils.jsonToPoint(reader, scale);
    } else if (token == JsonReader3.JsonToken.BEGIN_OBJECT) {
      return JsonUtils.jsonToPoint(reader, scale);
    } else if (token == JsonReader3.JsonToken.NUMBER) {
      // For example, the values 2 and 3 with scale 1.5 give (3.0, 4.5).
      PointF point =
          new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    } else {
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
  }
}
