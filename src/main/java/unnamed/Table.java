/*
 * Reads one entry of a vector of offset-based tables. getAccessor finds the fieldIndex-th table in
 * the vector at slot 6 of the holder's table and moves a per-thread accessor onto it. The getters
 * then read an id, a short value and a codepoint vector from that table. Every getter calls
 * getAccessor again, so each value is read fresh from the buffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public class Table {
    /**
     * One accessor per thread, shared by every Table on that thread. The next getAccessor call on
     * the same thread repositions it, so an accessor must not be kept across calls.
     */
    public static final ThreadLocal<DefaultPanel> LOCAL_BUFFER =
            new ThreadLocal<>();

    public final int fieldIndex;

    public final ByteBufferHolder bufferHolder;

    public volatile int cache = 0;

    public Table(ByteBufferHolder bufferHolder, int fieldIndex) {
        this.bufferHolder = bufferHolder;
        this.fieldIndex = fieldIndex;
    }

    public final DefaultPanel getAccessor() {
        ThreadLocal<DefaultPanel> accessorThreadLocal = LOCAL_BUFFER;
        DefaultPanel accessor = accessorThreadLocal.get();
        if (accessor == null) {
            accessor = new DefaultPanel();
            accessorThreadLocal.set(accessor);
        }
        FlatTable table = bufferHolder.table;
        int index = fieldIndex;
        // An offset of 0 means the vector is absent. The accessor is then returned without being
        // moved and still points wherever it last pointed.
        int offset = table.offset(6);
        if (offset != 0) {
            // Locate the vector, then point the accessor at the entry for this index.
            int vectorPosition = offset + table.position;
            // The int at vectorPosition is a relative offset to the vector. The vector's first 4
            // bytes hold its length, followed by 4-byte entries. For example, a vector slot at 200
            // storing 20 puts the length at 220 and entry 2 at 224 + 8 = 232.
            int entryPosition = index * 4 + (table.buffer.getInt(vectorPosition) + vectorPosition + 4);
            // Each entry is itself a relative offset, added to the entry's own position to locate
            // the table.
            accessor.assign(table.buffer.getInt(entryPosition) + entryPosition, table.buffer);
        }
        return accessor;
    }

    public int getId() {
        final DefaultPanel accessor = getAccessor();
        // Slot 4 holds the id, and a missing field reads as 0.
        final int i = accessor.offset(4);
        return i == 0 ? 0 : accessor.buffer.getInt(i + accessor.position);
    }

    public int getCodepoint(int index) {
        final DefaultPanel accessor = getAccessor();
        // Slot 16 holds the codepoint vector in the same length-prefixed layout. index must be
        // below getCodepointCount().
        final int i = accessor.offset(16);
        if (i == 0) {
            return 0;
        }
        ByteBuffer buffer = accessor.buffer;
        int vectorPosition = i + accessor.position;
        return buffer.getInt(index * 4 + (buffer.getInt(vectorPosition) + vectorPosition + 4));
    }

    public short getShortField() {
        DefaultPanel accessor = getAccessor();
        // Slot 14 holds a 16-bit value, which is 0 when absent.
        int i = accessor.offset(14);
        return i == 0 ? 0 : accessor.buffer.getShort(i + accessor.position);
    }

    public int getCodepointCount() {
        DefaultPanel accessor = getAccessor();
        int i = accessor.offset(16);
        if (i == 0) {
            return 0;
        }
        int vectorPosition = i + accessor.position;
        // The vector's leading int is its element count.
        int lengthPosition = accessor.buffer.getInt(vectorPosition) + vectorPosition;
        return accessor.buffer.getInt(lengthPosition);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        sb.append(Integer.toHexString(getId()));
        sb.append(", codepoints:");
        int count = getCodepointCount();
        for (int i = 0; i < count; i++) {
            sb.append(Integer.toHexString(getCodepoint(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
