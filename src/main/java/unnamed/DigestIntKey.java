/*
 * Pairs an int with another DigestSource so that both count in equals, in hashCode and in the
 * digest. The wrapped key's bytes are fed first and the int follows.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class DigestIntKey implements DigestSource {
    public static final int DEFAULT_VALUE = 0;
    public final int value;
    public final DigestSource key;

    public DigestIntKey(int value, DigestSource key) {
        this.value = value;
        this.key = key;
    }

    public boolean equals(Object o) {
        if (!(o instanceof DigestIntKey)) {
            return false;
        } else {
            DigestIntKey idk = (DigestIntKey)o;
            return this.value == idk.value && this.key.equals(idk.key);
        }
    }

    public int hashCode() {
        return HashUtil.hash(this.key, this.value);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        this.key.updateDigest(messageDigest);
        // ByteBuffer is big-endian by default, so a value of 1 is fed as the four bytes 00 00 00
        // 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.value).array());
    }
}
