package unnamed;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON through Gson.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** The items of a JSON array, as a list that can grow; empty for an empty or null array. */
    public static <T> List<T> toList(String json, Class<T[]> type) {
        T[] items = new Gson().fromJson(json, type);
        return items == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(items));
    }
}
