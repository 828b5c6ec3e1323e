/*
 * Singleton that encodes a value by casting it to String and adding it to the ValueEncoderContext
 * passed as the schema. A value or schema of another type throws ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class StringEncoder implements GenericSchema
{
    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public final void encode(Object value, Object schema) throws IOException
    {
        String string = (String) value;
        ValueEncoderContext valueEncoderContext = (ValueEncoderContext) schema;
        WireFormats.Encoding code = WireFormats.DEFAULT;
        valueEncoderContext.add(string);
    }
}
