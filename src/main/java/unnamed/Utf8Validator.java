/*
 * Checks that the bytes from index up to limit are well-formed UTF-8, rejecting overlong forms,
 * surrogates and code points above U+10FFFF. It skips a leading ASCII run quickly, then lets each
 * lead byte decide how many continuation bytes must follow. A sequence cut off by limit is judged
 * by Utf8Helper.incompleteStateFor.
 */
package unnamed;

public abstract class Utf8Validator
{
    public Utf8Validator()
    {
    }

    public final boolean isValid(byte[] bytes, int index, int limit)
    {
        // Skip the leading ASCII bytes
        for(; index < limit && bytes[index] >= 0; index++);
        while(index < limit)
        {
            int next = index + 1;
            int first = bytes[index];
            index = next;
            if(first < 0)
                if(first < -32)
                {
                    // Two-byte sequence
                    if(next >= limit)
                        return false;
                    // Bytes are signed, and -62 is 0xC2. Stray continuation bytes and 0xC0 or
                    // 0xC1, which only give overlong forms, fail here.
                    if(first >= -62)
                    {
                        index = next + 1;
                        if(bytes[next] <= -65)
                            continue;
                    }
                    return false;
                } else
                if(first < -16)
                {
                    // Three-byte sequence
                    if(next >= limit - 1)
                        return Utf8Helper.incompleteStateFor(bytes, next, limit) == 0;
                    index = next + 1;
                    int second = bytes[next];
                    // A continuation byte is at most -65 (0xBF). After 0xE0 the second byte must
                    // be at least 0xA0, and after 0xED it must be below 0xA0.
                    if(second <= -65 && (first != -32 || second >= -96) && (first != -19 || second < -96))
                    {
                        next = index + 1;
                        if(bytes[index] <= -65)
                        {
                            index = next;
                            continue;
                        }
                    }
                    return false;
                } else
                {
                    // Four-byte sequence
                    if(next >= limit - 2)
                        return Utf8Helper.incompleteStateFor(bytes, next, limit) == 0;
                    index = next + 1;
                    int second = bytes[next];
                    // Zero only for an allowed second byte. With 0xF0, a second byte of 0x90 gives
                    // 0 but 0x8F gives -1. With 0xF4, 0x8F gives 0 but 0x90 gives 1.
                    if(second <= -65 && (second + 112 + (first << 28) >> 30) == 0)
                    {
                        next = index + 1;
                        if(bytes[index] <= -65)
                        {
                            index = next + 1;
                            if(bytes[next] <= -65)
                                continue;
                        }
                    }
                    return false;
                }
        }
        return true;
    }
}
