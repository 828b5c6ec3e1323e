/*
 * Shared fallback encoder that always fails: encode throws EncodingException naming the first
 * argument's canonical class, or "null" for a class without one, and the second argument is
 * ignored.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

public final class ThrowingEncoder implements TypedCallback {
    public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        StringBuilder stringBuilder = CommonHelpers.builderOf("Couldn't find encoder for type ");
        stringBuilder.append(obj.getClass().getCanonicalName());
        throw new EncodingException(stringBuilder.toString());
    }
}
