/*
 * Opens one chunk of a pack slice as an InputStream. It asks the session API from the supplier for
 * a slice descriptor, waits for its file descriptor, and wraps it in a stream that closes the
 * descriptor when the stream is closed. Every failure comes out as a CodedException carrying the
 * session id.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public final class ChunkStreamOpener {

    public final ValueSupplier supplier;

    public ChunkStreamOpener(ValueSupplier supplier) {
        this.supplier = supplier;
    }

    public final InputStream openChunk(int session, String packName, String sliceId, int chunk) {
        // The supplier is asked again on every call, so no API instance is held by this class.
        SliceDescriptor sliceDescriptor = ((SessionApi) supplier.get()).createSliceDescriptor(session, packName, sliceId, chunk);
        try {
            ParcelFileDescriptor fileDescriptor = Preconditions2.awaitFileDescriptor(sliceDescriptor);
            // A null ParcelFileDescriptor and one without an underlying FileDescriptor are both
            // reported as corruption.
            if (fileDescriptor == null || fileDescriptor.getFileDescriptor() == null) {
                throw new CodedException(String.format("Corrupted ParcelFileDescriptor, session %s packName %s sliceId %s, chunkNumber %s", session, packName, sliceId, chunk), session);
            }
            return new ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor);
        } catch (ExecutionException error) {
            // The original cause is kept, and the message names the session, pack, slice and
            // chunk.
            throw new CodedException(String.format("Error opening chunk file, session %s packName %s sliceId %s, chunkNumber %s", session, packName, sliceId, chunk), error, session);
        } catch (InterruptedException error2) {
            throw new CodedException("Extractor was interrupted while waiting for chunk file.", error2, session);
        }
    }
}
