/*
 * Slice extractor that adds nothing to its base, only passing context and request up.
 */
package unnamed;

public final class ConnectionHandler extends SliceExtractorBase {
    public ConnectionHandler(ExtractionContext context, ExtractionRequest request) {
        super(context, request);
    }
}
