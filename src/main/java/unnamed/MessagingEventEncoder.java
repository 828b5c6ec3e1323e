/*
 * Encoder that writes a messaging event extension as a single field, storing its event under the
 * messagingClientEventExtension key.
 */
package unnamed;

import java.io.IOException;

public final class MessagingEventEncoder implements TypedCallback {
    public static final MessagingEventEncoder INSTANCE = new MessagingEventEncoder();
    /**
     * Built once and reused for every encode call.
     */
    public static final FieldDescriptor messagingEventKey = FieldDescriptor.of("messagingClientEventExtension");

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        ((ValueWriter) obj2).add(messagingEventKey, ((MessagingEventExtension) obj).getEvent());
    }
}
