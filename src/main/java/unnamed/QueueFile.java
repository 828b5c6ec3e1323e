/*
 * Stores a FIFO queue of byte arrays in a file used as a circular buffer. A 16-byte header holds
 * four big-endian ints (file length, element count, first and last positions), and each element is
 * a 4-byte length followed by its bytes. Positions past fileLength wrap back to offset 16. add
 * appends after the last element and doubles the file when space runs out, remove drops the head,
 * and forEach streams each element through ElementInputStream. The public queue operations
 * synchronize on the instance, and the position and I/O helpers are called from inside them.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public class QueueFile implements Closeable {
    public static final Logger LOGGER = Logger.getLogger(QueueFile.class.getName());

    /**
     * Cache of the 16-byte header. add and remove also borrow its first 4 bytes to carry element
     * lengths, and writeHeader refills all 16.
     */
    public final byte[] header;

    public final RandomAccessFile file;
    /**
     * Logical length taken from the header, so data positions run from 16 to fileLength - 1. It
     * can be below the real file length but never above it, which the constructor checks.
     */
    public int fileLength;
    public int elementCount;
    /**
     * Head and tail elements, or Element.NULL when the queue is empty.
     */
    public Element first;
    public Element last;

    public QueueFile(File queueFile) throws IOException {
        this.header = new byte[16];
        // A new file is built under a .tmp name and then renamed, so the target path is created
        // already holding a 4096-byte file with the empty header {4096, 0, 0, 0}. A failed rename
        // throws IOException.
        if (!queueFile.exists()) {
            File tempFile = new File(queueFile.getPath() + ".tmp");
            RandomAccessFile tempRaf = new RandomAccessFile(tempFile, "rwd");
            try {
                tempRaf.setLength(4096L);
                tempRaf.seek(0L);
                byte[] initialHeader = new byte[16];
                int offset = 0;

                for (int value : new int[]{4096, 0, 0, 0}) {
                    writeInt(initialHeader, offset, value);
                    offset += 4;
                }

                tempRaf.write(initialHeader);
            } finally {
                tempRaf.close();
            }

            if (!tempFile.renameTo(queueFile)) {
                throw new IOException("Rename failed!");
            }
        }

        // "rwd" mode writes file content through to the storage device on each write, so a header
        // written after the data is never stored ahead of it.
        this.file = new RandomAccessFile(queueFile, "rwd");
        try {
            this.file.seek(0L);
            this.file.readFully(this.header);

            // 读取 fileLength（header[0..3]）
            this.fileLength = readInt(this.header, 0);
            // A header length larger than the real file means data was cut off, so opening fails
            // rather than reading past the end.
            if (this.fileLength > this.file.length()) {
                throw new IOException("File is truncated. Expected length: " + this.fileLength + ", Actual length: " + this.file.length());
            } else {
                this.elementCount = readInt(this.header, 4);
                int firstPosition = readInt(this.header, 8);
                int lastPosition = readInt(this.header, 12);
                // A stored position of 0 yields Element.NULL, which is how an empty queue is
                // recorded.
                this.first = this.readElement(firstPosition);
                this.last = this.readElement(lastPosition);
            }
        } catch (IOException | RuntimeException e) {
            // On any failure the handle is closed before rethrowing, and a close error is attached
            // as suppressed, so a failed constructor leaves no open file.
            try {
                this.file.close();
            } catch (IOException closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
    }

    /**
     * Maps a position past the end back into the data region after the header. With fileLength
     * 4096, position 4100 becomes 20. Only one wrap is applied, so position must be below 2 *
     * fileLength - 16.
     */
    public static int wrap(QueueFile queueFile, int position) {
        int length = queueFile.fileLength;
        if (position >= length) {
            position = position + 16 - length;
        }
        return position;
    }

    /**
     * Big-endian decode. Masking with 255 stops sign extension, so a byte of all ones adds 255
     * rather than -1.
     */
    public static int readInt(byte[] buffer, int offset) {
        return ((buffer[offset] & 255) << 24) + ((buffer[offset + 1] & 255) << 16) + ((buffer[offset + 2] & 255) << 8) + (buffer[offset + 3] & 255);
    }

    /**
     * Big-endian encode, most significant byte first, and the inverse of readInt.
     */
    public static void writeInt(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte)(value >> 24);
        buffer[offset + 1] = (byte)(value >> 16);
        buffer[offset + 2] = (byte)(value >> 8);
        buffer[offset + 3] = (byte)value;
    }

    // --- 核心写入功能：添加数据 ---
    public void add(byte[] data) throws IOException {
        int length = data.length;
        synchronized(this){
            if ((0 | length) < 0 || length > data.length - 0) {
                throw new IndexOutOfBoundsException();
            }

            // grow runs first because it may change fileLength and move last, and both the tail
            // position computed below and the wrap in writeAt need the final values.
            this.grow(length);
            boolean wasEmpty = this.isEmpty();
            int position;
            if (wasEmpty) {
                // An empty queue always starts right after the header, whatever positions earlier
                // elements used.
                position = 16;
            } else {
                position = this.wrapPosition(this.last.position + 4 + this.last.length);
            }

            Element newLast = new Element(position, length);

            // 写入元素长度（4字节）
            writeInt(this.header, 0, length);
            this.writeAt(newLast.position, this.header, 0, 4);

            // 写入数据
            this.writeAt(newLast.position + 4, data, 0, length);

            // 当前的first指针
            int firstPosition = wasEmpty ? newLast.position : this.first.position;

            // 更新头部信息（文件长度、总数、first指针、last指针）
            this.writeHeader(this.fileLength, this.elementCount + 1, firstPosition, newLast.position);

            this.last = newLast;
            ++this.elementCount;
            if (wasEmpty) {
                this.first = newLast;
            }
        }
    }

    /**
     * Reads count bytes from a position that may be unwrapped, and splits the read in two when it
     * crosses fileLength. With fileLength 4096, position 4090 and count 10, 6 bytes come from 4090
     * and 4 from 16.
     */
    public final void readAt(int position, byte[] buffer, int offset, int count) throws IOException {
        int length = this.fileLength;
        if (position >= length) {
            position = position + 16 - length;
        }
        if (position + count <= length) {
            this.file.seek(position);
            this.file.readFully(buffer, offset, count);
        } else {
            int beforeEof = length - position;
            this.file.seek(position);
            this.file.readFully(buffer, offset, beforeEof);
            this.file.seek(16L);
            this.file.readFully(buffer, offset + beforeEof, count - beforeEof);
        }
    }

    /**
     * The write counterpart of readAt, with the same single wrap and the same split at fileLength.
     */
    public final void writeAt(int position, byte[] buffer, int offset, int count) throws IOException {
        int length = this.fileLength;
        if (position >= length) {
            position = position + 16 - length;
        }
        if (position + count <= length) {
            this.file.seek(position);
            this.file.write(buffer, offset, count);
        } else {
            int beforeEof = length - position;
            this.file.seek(position);
            this.file.write(buffer, offset, beforeEof);
            this.file.seek(16L);
            this.file.write(buffer, offset + beforeEof, count - beforeEof);
        }
    }

    /**
     * Makes room for one more element of dataLength bytes plus its 4-byte prefix by doubling until
     * it fits. Example: with fileLength 4096, 4000 bytes used and a 200-byte element, 96 free is
     * less than the 204 needed, and one doubling adds 4096 free to give 8192.
     */
    public final void grow(int dataLength) throws IOException {
        int required = dataLength + 4;
        int remaining = this.fileLength - this.usedBytes();
        if (remaining >= required) return;

        int newLength = this.fileLength;

        do {
            remaining += newLength;
            newLength <<= 1;
        } while(remaining < required);

        // The file is extended and forced to disk, content and metadata, before any bytes are
        // moved or the header records the new length.
        this.file.setLength((long)newLength);
        this.file.getChannel().force(true);
        int endOfLast = this.wrapPosition(this.last.position + 4 + this.last.length);
        FileChannel channel;
        // When the stored data wraps, its end lies before the first element. In that case the
        // bytes from offset 16 are copied with transferTo to the old end of file, where the new
        // space begins, and a short copy throws AssertionError.
        if (endOfLast < this.first.position) {
            channel = this.file.getChannel();
            channel.position((long)this.fileLength);
            int count = endOfLast - 4;

            if (channel.transferTo(16L, (long)count, channel) != (long)count) {
                throw new AssertionError("Copied insufficient number of bytes!");
            }
        }

        // A last element that sat in the wrapped part moves by the same shift: with old fileLength
        // 4096 and last at 100, it becomes 4096 + 100 - 16 = 4180. first never moves.
        if (this.last.position < this.first.position) {
            int newLastPosition = this.fileLength + this.last.position - 16;
            this.writeHeader(newLength, this.elementCount, this.first.position, newLastPosition);
            this.last = new Element(newLastPosition, this.last.length);
        } else {
            this.writeHeader(newLength, this.elementCount, this.first.position, this.last.position);
        }

        // Set last, because wrapPosition and the copy above must still use the old length.
        this.fileLength = newLength;
    }

    /**
     * Returns the file to its freshly created state: the empty header is written first, then the
     * file is shrunk back to 4096 bytes if it had grown. Old element bytes stay in place, and the
     * zero positions mark them as gone.
     */
    public synchronized void clear() throws IOException {
        this.writeHeader(4096, 0, 0, 0);
        this.elementCount = 0;
        this.last = this.first = Element.NULL;
        if (this.fileLength > 4096) {
            this.file.setLength(4096L);
            this.file.getChannel().force(true);
        }

        this.fileLength = 4096;
    }

    /**
     * Removes only the head. With one element it falls back to clear, which also shrinks the file.
     * Otherwise the next head follows the old one: a head at 16 with length 10 gives a next head
     * at 30, whose length prefix readAt may read across the wrap.
     */
    public synchronized void remove() throws IOException {
        if (this.isEmpty()) {
            throw new NoSuchElementException();
        } else if (this.elementCount == 1) {
            this.clear();
        } else {
            int newFirstPosition = this.wrapPosition(this.first.position + 4 + this.first.length);
            this.readAt(newFirstPosition, this.header, 0, 4);
            int newFirstLength = readInt(this.header, 0);
            // The removed element's bytes are not erased; advancing the first position in the
            // header is what removes it.
            this.writeHeader(this.fileLength, this.elementCount - 1, newFirstPosition, this.last.position);
            --this.elementCount;
            this.first = new Element(newFirstPosition, newFirstLength);
        }
    }

    @Override
    public synchronized void close() throws IOException {
        this.file.close();
    }

    /**
     * Instance form of wrap, with the same single-wrap limit. It turns each element end into the
     * next start.
     */
    public final int wrapPosition(int position) {
        return position < this.fileLength ? position : position + 16 - this.fileLength;
    }

    /**
     * Bytes in use, including the 16-byte header. Unwrapped case: first 16, last 30 with length 10
     * gives 14 + 4 + 10 + 16 = 44. Wrapped case: fileLength 4096, first 4000, last 100 with length
     * 20 gives 124 + 4096 - 4000 = 220, which is the 96 tail bytes plus everything below 124.
     */
    public int usedBytes() {
        if (this.elementCount == 0) {
            return 16;
        } else {
            int lastPosition;
            if ((lastPosition = this.last.position) >= this.first.position) {
                return lastPosition - this.first.position + 4 + this.last.length + 16;
            } else {
                int endOfLast = lastPosition + 4 + this.last.length;
                return endOfLast + this.fileLength - this.first.position;
            }
        }
    }

    /**
     * Rebuilds all four header ints and writes the 16 bytes at offset 0 in one write. Every caller
     * updates its in-memory fields only after this returns.
     */
    public final void writeHeader(int length, int count, int firstPosition, int lastPosition) throws IOException {
        byte[] buffer = this.header;
        int offset = 0;

        for (int value : new int[]{length, count, firstPosition, lastPosition}) {
            writeInt(buffer, offset, value);
            offset += 4;
        }

        this.file.seek(0L);
        this.file.write(this.header);
    }

    /**
     * Walks elementCount elements from the head and takes each next position from the previous
     * position and length, so the reader need not consume its stream. The reader runs while this
     * instance's monitor is held.
     */
    public synchronized void forEach(ElementReader reader) throws IOException {
        int position = this.first.position;

        for (int i = 0; i < this.elementCount; ++i) {
            Element element = this.readElement(position);
            reader.onElement(new ElementInputStream(element), element.length);
            position = this.wrapPosition(element.position + 4 + element.length);
        }
    }

    /**
     * Reads the 4-byte length with a plain seek and readInt. Position 0 returns Element.NULL
     * without touching the file.
     */
    public final Element readElement(int position) throws IOException {
        if (position == 0) {
            return Element.NULL;
        } else {
            this.file.seek((long)position);
            int length = this.file.readInt();
            return new Element(position, length);
        }
    }

    public synchronized boolean isEmpty() {
        return this.elementCount == 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(QueueFile.class.getSimpleName());
        builder.append('[');
        builder.append("fileLength=");
        builder.append(this.fileLength);
        builder.append(", size=");
        builder.append(this.elementCount);
        builder.append(", first=");
        builder.append(this.first);
        builder.append(", last=");
        builder.append(this.last);
        builder.append(", element lengths=[");

        // A read error is logged, and the partial length list is still closed with "]]".
        try {
            this.forEach(new ElementReader() {
                public boolean first = true;

                @Override
                public void onElement(InputStream stream, int length) throws IOException {
                    if (this.first) {
                        this.first = false;
                    } else {
                        builder.append(", ");
                    }

                    builder.append(length);
                }
            });
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, "read error", e);
        }

        builder.append("]]");
        return builder.toString();
    }

    /** 元素读取回调接口 */
    public interface ElementReader {
        void onElement(InputStream stream, int length) throws IOException;
    }

    public static class Element {
        /**
         * Empty-queue marker. Position 0 never holds an element, since data starts at 16.
         */
        public static final Element NULL = new Element(0, 0);
        public final int position;
        public final int length;

        public Element(int position, int length) {
            this.position = position;
            this.length = length;
        }

        @Override
        public String toString() {
            return LogStrings.appendIntAndString(new StringBuilder().append(Element.class.getSimpleName()).append("[position = ").append(this.position).append(", length = "), this.length, "]");
        }
    }

    public final class ElementInputStream extends InputStream {
        public int position;
        public int remaining;

        public ElementInputStream(Element element) {
            // Data begins 4 bytes after the element start, past its length prefix, wrapped once
            // into the data region.
            int start = element.position + 4;
            start = start >= QueueFile.this.fileLength ? start + 16 - QueueFile.this.fileLength : start;
            this.position = start;
            this.remaining = element.length;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) throws IOException {
            Objects.requireNonNull(buffer, "buffer");
            // The OR of offset and count is negative if either one is, so this single test rejects
            // negative values. A count that runs past the buffer end also throws.
            if ((offset | count) >= 0 && count <= buffer.length - offset) {
                if (this.remaining > 0) {
                    // Reads are clamped to the bytes left in the element: with 5 remaining, a
                    // request for 8 returns 5 and the next call returns -1.
                    if (count > this.remaining) {
                        count = this.remaining;
                    }

                    QueueFile.this.readAt(this.position, buffer, offset, count);
                    this.position = QueueFile.this.wrapPosition(this.position + count);
                    this.remaining -= count;
                    return count;
                } else {
                    return -1;
                }
            } else {
                throw new ArrayIndexOutOfBoundsException();
            }
        }

        @Override
        public int read() throws IOException {
            // position is always kept wrapped, so a direct seek and single-byte read stay below
            // fileLength.
            if (this.remaining == 0) {
                return -1;
            } else {
                QueueFile.this.file.seek((long)this.position);
                int value = QueueFile.this.file.read();
                this.position = QueueFile.this.wrapPosition(this.position + 1);
                --this.remaining;
                return value;
            }
        }
    }
}
