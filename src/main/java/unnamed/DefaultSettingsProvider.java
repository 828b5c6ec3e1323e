/*
 * Settings parser whose result depends on nothing but the clock. Every parse builds the same fixed
 * MeasurementRecord values, with expiry set to the current time plus 3,600,000 ms.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Provides fixed settings that ignore the given JSON and expire after one hour.
 */
public class DefaultSettingsProvider implements JsonObjectParser {

    public static MeasurementRecord createDefaultSettings(JsonContext context) {
        MeasurementRecord.Computation sessionSettings = new MeasurementRecord.Computation(8, 4);
        MeasurementRecord.BuildConfiguration featureFlags = new MeasurementRecord.BuildConfiguration(true, false);
        // A null context throws a NullPointerException even though the context is never read.
        Objects.requireNonNull(context);
        long expiresAtMillis = System.currentTimeMillis() + 3600000;
        return new MeasurementRecord(expiresAtMillis, sessionSettings, featureFlags, 0,
                3600, 10.0,
                1.2, 60);
    }

    @Override
    public MeasurementRecord parse(JsonContext context, JSONObject json) {
        return createDefaultSettings(context);
    }

}
