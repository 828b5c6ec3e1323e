/*
 * Holder with final fields pairing a UUID and version with a byte array, stored by reference.
 */
package unnamed;

import java.util.UUID;

/**
 * Scheme initialization data.
 */
public class SchemeInitData {
    public final byte[] data;
    public final UUID uuid;
    public final int version;

    public SchemeInitData(UUID uuid, int version, byte[] data) {
        this.uuid = uuid;
        this.version = version;
        this.data = data;
    }
}
