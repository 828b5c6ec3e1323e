/*
 * A final SliceExtractorBase that only passes its context and request to the base constructor.
 */
package unnamed;

public final class SliceExtractor extends SliceExtractorBase {

    public SliceExtractor(ExtractionContext extractionContext, ExtractionRequest extractionRequest) {
        super(extractionContext, extractionRequest);
    }
}
