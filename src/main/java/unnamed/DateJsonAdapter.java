/*
 * Adapts Date to and from JSON strings and is registered through FACTORY. The factory returns null
 * for every raw type except Date, so other factories can handle those types. Parsing tries each
 * entry of formats in list order, then falls back to ISO 8601. Writing always uses the first
 * entry.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads and writes {@link Date} values as formatted strings.
 */
public final class DateJsonAdapter extends JsonTypeAdapter<Date> {
    public static final JsonTypeAdapterFactory FACTORY = new JsonTypeAdapterFactory() {
        @Override
        public <T> JsonTypeAdapter<T> create(JsonConverter converter, TypeDescriptor<T> typeToken) {
            // A null result tells the caller that this factory does not handle the requested type.
            JsonTypeAdapter<T> typeAdapter = null;
            if (typeToken.rawType == Date.class) {
                typeAdapter = (JsonTypeAdapter<T>) new DateJsonAdapter();
            }
            return typeAdapter;
        }
    };

    /**
     * The order is US medium date-time, then the default-locale medium format if the default
     * locale is not US, then the explicit pattern on major version 9 or later.
     */
    public final List<DateFormat> formats = new ArrayList<DateFormat>();

    public DateJsonAdapter() {
        Locale locale = Locale.US;
        formats.add(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale));
        if (!Locale.getDefault().equals(locale)) {
            formats.add(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM));
        }
        if (JvmVersion.major >= 9) {
            // Accepts text shaped like "Jan 5, 2020 3:04:05 PM" in the US locale.
            formats.add(new SimpleDateFormat("MMM d, yyyy" + " " + "h:mm:ss a", locale));
        }
    }

    @Override
    public Date read(JsonReader2 in) throws IOException {
        if (in.peek() != JsonTokenType.NULL) {
            return deserializeToDate(in.nextString());
        }
        in.nextNull();
        return null;
    }

    /**
     * Synchronized because DateFormat instances keep mutable parse state, and this list is shared
     * by reads and writes.
     */
    private synchronized Date deserializeToDate(String json) {
        for (DateFormat format : formats) {
            try {
                return format.parse(json);
            } catch (ParseException ignored) {
            }
        }
        try {
            // This runs only when every listed format has failed. A final failure is rethrown as
            // JsonSyntaxException carrying the original text.
            return Iso8601Dates.parse(json, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException(json, e);
        }
    }

    @Override
    public void write(JsonWriter2 out, Date value) throws IOException {
        synchronized (this) {
            if (value == null) {
                out.nullValue();
            } else {
                // Output always uses the US medium format, whatever the default locale is.
                out.value(formats.get(0).format(value));
            }
        }
    }
}
