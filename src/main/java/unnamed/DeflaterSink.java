package unnamed;

import java.io.IOException;
import java.util.zip.Deflater;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

/** A sink that deflates written data into another sink. */
public final class DeflaterSink implements FlushableSink {

  /**
   * Set once close has tried all cleanup steps, so a second close does nothing.
   */
  public boolean closed;
  public final BufferedSink bufferedSink;

  public final Deflater deflater;

	/** Deflates pending input into the sink's buffer; {@code syncFlush} forces out all deflated data. */
	@IgnoreJRERequirement
	public final void emit(boolean syncFlush) {
    try {
      Buffer buffer = bufferedSink.buffer();

      // Loops until the deflater produces nothing and asks for more input.
      while (true) {
        // Deflated bytes go straight into the free tail of this segment, up to its 8192-byte
        // capacity.
        BufferSegment s = buffer.writableSegment(1);
        int deflateBytes;

        if (syncFlush) {
          // SYNC_FLUSH pushes out everything deflated so far, even at some cost in compression.
          deflateBytes = deflater.deflate(
              s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH);
        } else {
          deflateBytes = deflater.deflate(s.data, s.limit, 8192 - s.limit);
        }

        if (deflateBytes > 0) {
          s.limit += deflateBytes;
          buffer.size += deflateBytes;
          bufferedSink.emitCompleteSegments();
        } else if (deflater.needsInput()) {
          // A segment that received no output is unlinked and returned to the pool.
          if (s.pos == s.limit) {
            buffer.head = s.pop();
            BufferPool.recycle(s);
          }
          break;
        }
      }
    } catch (Throwable t) {
    	// This never returns; the throw only marks the path as finished.
    	throw rethrowSneakySilently(t);
    }
	}

	 @Override
	 public void close() throws IOException {
	   try {
	     if (closed) return;

	     // Emit deflated data to the underlying sink. If this fails, we still need
	     // to close the deflater and the sink; otherwise we risk leaking resources.
	     Throwable thrown = null;
	     try {
	       deflater.finish();
	       emit(false);
	     } catch (Throwable e) {
	       thrown = e;
	     }

	     try {
	       deflater.end();
	     } catch (Throwable e) {
	       // Only the first failure is kept and rethrown; later ones are dropped.
	       if (thrown == null) thrown = e;
	     }

	     try {
	       bufferedSink.close();
	     } catch (Throwable e) {
	       if (thrown == null) thrown = e;
	     }

	     // Set even after a failure, so a retry won't call end or close a second time.
	     closed = true;

	     if (thrown != null) throw thrown;
	   } catch (Throwable t) {
	     throw rethrowSneakySilently(t);
	   }
	 }

	 @Override
	  public void flush() throws IOException {
	    // Sync-flushing first ensures all data written so far reaches bufferedSink before it is
	    // flushed.
	    emit(true);
	    bufferedSink.flush();
	  }

	 @Override
	 public Timeout timeout() {
	   return bufferedSink.timeout();
	 }

	 @Override
	 public String toString() {
	   return "DeflaterSink(" + bufferedSink + ')';
	 }

	 @Override
	public void write(Buffer source, long byteCount) throws IOException {
	    Intrinsics.checkNotNullParameter(source, "source");
	    // byteCount must not exceed source.size.
	    AppUtils.checkOffsetAndCount(source.size, 0, byteCount);
	    while (byteCount > 0) {
	      // Share bytes from the head segment of 'source' with the deflater.
	      BufferSegment head = source.head;
	      Intrinsics.checkNotNull(head);
	      // Each round passes at most the head segment's bytes, so the input never spans segments.
	      // The deflater reads head.data in place, so emit must run before pos advances and the
	      // segment is recycled.
	      int toDeflate = (int)Math.min(byteCount, head.limit - head.pos);
	      deflater.setInput(head.data, head.pos, toDeflate);

	      // Deflate those bytes into sink.
	      emit(false);

	      // Mark those bytes as read.
	      source.size -= toDeflate;
	      head.pos += toDeflate;
	      if (head.pos == head.limit) {
	        source.head = head.pop();
	        BufferPool.recycle(head);
	      }

	      byteCount -= toDeflate;
	    }
	  }

  public DeflaterSink(FlushableSink sink, Deflater deflater) {
    Intrinsics.checkNotNullParameter(sink, "sink");
    Intrinsics.checkNotNullParameter(deflater, "deflater");
    BufferedSink bufferedSink = AppUtils.bufferedSink(sink);
    Intrinsics.checkNotNullParameter(bufferedSink, "sink");
    Intrinsics.checkNotNullParameter(deflater, "deflater");
    this.bufferedSink = bufferedSink;
    this.deflater = deflater;
  }

  /** Rethrows any throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowSneakySilently(Throwable t) throws T {
    // The unchecked cast is erased, so any Throwable, checked or not, leaves as it is.
    throw (T) t;
  }
}
