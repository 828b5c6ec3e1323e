/*
 * Single-use encoding context. The first add call writes its value through the ValueEncoder under
 * the current field, using the inline flag. Any second add, of either kind, throws
 * EncodingException. Booleans are written as the integer 1 or 0.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public class ValueEncoderContextImpl implements ValueEncoderContext {
    /**
     * Must be assigned before add; the constructor leaves field null and inline false.
     */
    public FieldDescriptor field;
    public final ValueEncoder valueWriter;
    public boolean encoded = false;
    public boolean inline = false;

    public ValueEncoderContextImpl(ValueEncoder valueEncoder) {
        valueWriter = valueEncoder;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        if (encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
        valueWriter.add(field, value, inline);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        if (encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
        valueWriter.add(field, value ? 1 : 0, inline);
        return this;
    }
}
