/*
 * Turns a JSONObject into a MeasurementRecord with a JsonContext at hand, letting JSONException
 * escape.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonObjectParser {
    MeasurementRecord parse(JsonContext context, JSONObject jsonObject) throws JSONException;
}
