/*
 * Exposes the platform MediaCodecList through CodecSelectorBase. It reports secure playback only
 * for the "secure-playback" feature on video/avc, never reports tunneled playback, and never
 * forces software decoding.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class CodecSelector implements CodecSelectorBase {

	@Override
	public final boolean isSecurePlayback(String name, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
		// The capabilities are ignored; for example, ("secure-playback", "video/hevc") yields
		// false.
		return "secure-playback".equals(name) && "video/avc".equals(mimeType);
	}

	@Override
	public final int getCodecCount() {
		return MediaCodecList.getCodecCount();
	}

	@Override
	public final boolean isForceSoftwareDecoder() {
		return false;
	}

	@Override
	public final MediaCodecInfo getCodecInfoAt(int codecIndex) {
		return MediaCodecList.getCodecInfoAt(codecIndex);
	}

	@Override
	public final boolean isTunneledPlayback(String name, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
		return false;
	}
}
