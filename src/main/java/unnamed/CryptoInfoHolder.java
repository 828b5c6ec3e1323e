/*
 * Pairs a platform MediaCodec.CryptoInfo with loose crypto fields. On API 24 and above it also
 * builds a pattern holder around the same CryptoInfo, because MediaCodec.CryptoInfo.Pattern exists
 * only from API 24.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoInfoHolder {

	public int clearBlocks;
	public int encryptedBlocks;
	public byte[] iv;
	public int mode;
	public int subSampleCount;
	public final MediaCodec.CryptoInfo cryptoInfo;
	public final PatternCryptoInfo patternInfo;
	public int[] clearSizes;
	public byte[] key;
	public int[] encryptedSizes;

	public CryptoInfoHolder() {
		cryptoInfo = new MediaCodec.CryptoInfo();
		if (MathUtil.SDK_INT >= 24) {
			patternInfo = new PatternCryptoInfo(cryptoInfo);
		} else {
			// Below API 24 patternInfo is null, so callers must check it before use.
			patternInfo = null;
		}
	}

	public static final class PatternCryptoInfo {

		public final MediaCodec.CryptoInfo.Pattern pattern;
		public final MediaCodec.CryptoInfo cryptoInfo;

		/**
		 * The pattern starts with 0 encrypted and 0 skipped blocks and shares the outer CryptoInfo
		 * instance.
		 */
		public PatternCryptoInfo(MediaCodec.CryptoInfo cryptoInfo) {
			this.cryptoInfo = cryptoInfo;
			pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
		}

	}
}
