/*
 * Declares per-type operations on messages passed as plain Object: sizing, initialization checks,
 * merging from a message or byte range, freezing, writing, creating, hashing, comparing.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema3<T> {
    int getSerializedSize(Object message);

    boolean isInitialized(Object message);

    void mergeFrom(Object message, Object other);

    void mergeFrom(Object message, byte[] data, int position, int limit, ExtensionRegistryLite context) throws IOException;

    void makeImmutable(Object message);

    void writeTo(Object message, Writer writer) throws IOException;

    Object newInstance();

    int hashCode(Object message);

    boolean equals(Object message, Object other);
}
