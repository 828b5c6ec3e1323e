package unnamed;

import java.io.IOException;

/**
 * Operations take messages as plain Object; mergeFrom reads data from position up to limit.
 */
public interface MessageSchema3<T> {
    int getSerializedSize(Object message);

    boolean isInitialized(Object message);

    void lookupOrNull(Object message, Object other);

    void mergeFrom(Object message, byte[] data, int position, int limit, lb3 context) throws IOException;

    void get(Object message);

    void lookup(Object message, yd3 writer) throws IOException;

    Object lookupOrDefault();

    int lookup(Object message);

    boolean equals(Object message, Object other);
}
