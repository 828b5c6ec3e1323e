/*
 * Wraps a ve1 input so that callers see positions counted from a fixed offset, while every read,
 * peek and skip goes straight to the wrapped input. Only getPosition, getPeekPosition and
 * getLength subtract the offset. Byte counts and buffer offsets given to other calls are passed on
 * unchanged. The constructor hands nm.D the condition that the wrapped input is already at or past
 * the offset.
 */
package unnamed;

import java.io.IOException;

/**
 * Delegates to another input and reports positions and length relative to a start offset.
 */
public final class OffsetExtractorInput implements ve1 {
   
    public final ve1 input;
    /**
     * Absolute position in the wrapped input that this view reports as zero.
     */
    public final long offset;

    public OffsetExtractorInput(ve1 input, long offset) {
        this.input = input;
        // Reads the wrapped input's position before the field is assigned, comparing it with the
        // constructor argument.
        nm.D(input.getPosition() >= offset);
        this.offset = offset;
    }

    @Override
    public void resetPeekPosition() {
        input.resetPeekPosition();
    }

    @Override
    public boolean readFullyOrEnd(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException {
        return input.readFullyOrEnd(buffer, offset, length, allowEndOfInput);
    }

    @Override
    public long getPeekPosition() {
        return input.getPeekPosition() - offset;
    }

    @Override
    public long getLength() {
        // With a 5000-byte wrapped input and offset 1000, this reports 4000.
        return input.getLength() - offset;
    }

    @Override
    public int skip(int length) throws IOException {
        return input.skip(length);
    }

    @Override
    public boolean peekFullyOrEnd(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException {
        return input.peekFullyOrEnd(buffer, offset, length, allowEndOfInput);
    }

    @Override
    public int peek(byte[] buffer, int offsetInBuffer, int length) throws IOException {
        return input.peek(buffer, offsetInBuffer, length);
    }

    @Override
    public void skipFully(int length) throws IOException {
        input.skipFully(length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return input.read(buffer, offset, length);
    }

    @Override
    public void advancePeekPosition(int length) throws IOException {
        input.advancePeekPosition(length);
    }

    @Override
    public void peekFully(byte[] buffer, int offset, int length) throws IOException {
        input.peekFully(buffer, offset, length);
    }

    @Override
    public long getPosition() {
        // With offset 1000 and the wrapped input at 1040, this reports 40.
        return input.getPosition() - offset;
    }

    @Override
    public void readFully(byte[] buffer, int offset, int length) throws IOException {
        input.readFully(buffer, offset, length);
    }
    
}
