package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.flv.TagPayloadReader;

/**
 * Extrae videos H.264 de paquetes FLV.
 */
public final class AvcVideoTagPayloadReader extends TagPayloadReader {
    private static final int VIDEO_TAG_AVC_CODEC = 7;

    public final er1 startCode = new er1(cr1.Code);

    public final er1 lengthBuffer = new er1(4);

    public boolean configured;

    public int nalLengthSize;

    public boolean wroteSample;

    public int frameType;

    public AvcVideoTagPayloadReader(jf1 output) {
        super(output);
    }

    @Override
    public boolean V(er1 data) throws UnsupportedFormatException {
        int videoInfo = data.con(); // Header
        int frameType = (videoInfo >> 4) & 0x0F;
        int codecId = videoInfo & 0x0F;
        if (codecId != VIDEO_TAG_AVC_CODEC) {
            throw new UnsupportedFormatException("Video format not supported: " + codecId);
        }
        this.frameType = frameType;
        // Frame type 5 yields false; every other type yields true.
        return frameType != 5;
    }

    @Override
    public boolean I(er1 data, long timeUs) throws ParserException {
        int packetType = data.con();
        byte[] dataArray = data.Code;
        int dataPos = data.V;
        data.V = ++dataPos;
        // The first byte is shifted to the top and arithmetic-shifted down, so it carries the
        // sign; e.g. bytes FF FF F6 give -10 ms.
        int compositionTimeMs = (dataArray[dataPos - 1] & 0xff) << 24 >> 8;
        dataPos = data.V;
        data.V = dataPos + 1;
        compositionTimeMs = compositionTimeMs | ((dataArray[dataPos] & 0xff) << 8);
        dataPos = data.V;
        data.V = dataPos + 1;
        compositionTimeMs = compositionTimeMs | (dataArray[dataPos] & 0xff);
        long sampleTimeUs = timeUs + compositionTimeMs * 1000L;

        // Only the first sequence header configures the track; later ones fall to the final
        // branch.
        if (packetType == 0 && !configured) {
            er1 videoSequence = new er1(new byte[data.Code()]);
            data.B(videoSequence.Code, 0, data.Code());
            xr1 config = xr1.V(videoSequence);
            nalLengthSize = config.V;
            Format.V builder = new Format.V();
            builder.aux = "video/avc";
            builder.F = config.C;
            builder.AuX = config.I;
            builder.aUX = config.Z;
            builder.Con = config.B;
            builder.aUx = config.Code;
            Format format = builder.Code();
            Code.B(format);
            configured = true;
            return false;
        } else if (packetType == 1 && configured) {
            boolean isKeyframe = frameType == 1; // VIDEO_TAG_AVC_KEYFRAME
            // Non-keyframes are dropped until a keyframe has been written, so output begins on
            // one.
            if (!wroteSample && !isKeyframe) {
                return false;
            } else {
                byte[] lengthArray = lengthBuffer.Code;
                lengthArray[0] = 0;
                lengthArray[1] = 0;
                lengthArray[2] = 0;
                // Each length prefix is copied right-aligned into four zeroed-high bytes; e.g.
                // nalLengthSize 2 lands at offsets 2 and 3.
                int lengthDelta = 4 - nalLengthSize;
                int bytesWritten = 0;
                while (data.Code() > 0) {
                    data.B(lengthBuffer.Code, lengthDelta, nalLengthSize);
                    lengthBuffer.NUl(0);
                    int bytesToWrite = lengthBuffer.COn();
                    startCode.NUl(0);
                    Code.I(startCode, 4);
                    // Each NAL unit adds 4 start-code bytes plus its payload; e.g. units of 10 and
                    // 20 bytes total 38.
                    bytesWritten += 4;
                    Code.I(data, bytesToWrite);
                    bytesWritten += bytesToWrite;

                }
                Code.Z(sampleTimeUs, isKeyframe ? 1 : 0, bytesWritten, 0, null);
                wroteSample = true;
                return true;
            }
        } else {
            return false;
        }
    }
}
