/*
 * Ranks decoders for MediaCodecUtil by whether each one supports the format captured at
 * construction.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

public final class DecoderScorer implements MediaCodecUtil.ScoreProvider {

    public final Format format;

    public DecoderScorer(Format format) {
        this.format = format;
    }

    @Override
    public int getScore(Object decoder) {
        try {
            // A supported format scores 1 and an unsupported one 0. A failed capability query
            // scores -1, which ranks below both.
            return ((MediaCodecInfo) decoder).isFormatSupported(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return -1;
        }
    }

}
