/*
 * Validates a frame header at the buffer's position against stream info, checking the sync value,
 * bit fields, frame number, block size, sample rate and a trailing 8-bit CRC in header order. The
 * number read is left in Result.value, and a failed check still leaves the position advanced.
 */
package unnamed;

public final class FrameHeaders {

    public static final class Result {
        public long value;
    }

    public static boolean matchesFrame(ParsableByteArray data, StreamInfo streamInfo, int isFixedBlockSize, Result result) {
        int frameStartPosition = data.position;
        long frameHeaderBytes = data.readUnsignedInt();
        // The top 16 bits must equal the value passed as isFixedBlockSize, whose low bit then
        // selects fixed numbering.
        long sync = frameHeaderBytes >>> 16;
        if (sync != isFixedBlockSize) {
            return false;
        }
        boolean isFixedBlockSize2 = (sync & 1) == 1;
        int transferResultCode = (int) ((frameHeaderBytes >> 12) & 15);
        int preSkipResultCode = (int) ((frameHeaderBytes >> 8) & 15);
        int ignoreDelay = (int) ((frameHeaderBytes >> 4) & 15);
        int segmentStart = (int) ((frameHeaderBytes >> 1) & 7);
        boolean reservedFlag = (frameHeaderBytes & 1) == 1;
        // Codes 0 to 7 must equal channels minus one, codes 8 to 10 require two channels, and
        // higher codes fail.
        boolean channelAssignmentMatch = ignoreDelay <= 7 ? ignoreDelay == streamInfo.channels - 1 : ignoreDelay <= 10 && streamInfo.channels == 2;
        boolean bitsPerSampleMatch = segmentStart == 0 || segmentStart == streamInfo.bitsPerSampleKey;
        boolean reservedMatch = !reservedFlag;
        if (!channelAssignmentMatch || !bitsPerSampleMatch || !reservedMatch) {
            return false;
        }
        // The frame number, block size and sample rate extensions are read in this order, each
        // moving the position toward the CRC byte.
        if (!readFrameNumber(data, streamInfo, isFixedBlockSize2, result)) {
            return false;
        }
        int frameBlockSizeSamples = getBlockSize(data, transferResultCode);
        boolean frameSizeMatch = frameBlockSizeSamples != -1 && frameBlockSizeSamples <= streamInfo.maxBlockSize;
        if (!frameSizeMatch) {
            return false;
        }
        int expectedSampleRate = streamInfo.sampleRate;
        boolean sampleRateMatch;
        if (preSkipResultCode == 0) {
            sampleRateMatch = true;
        } else if (preSkipResultCode <= 11) {
            sampleRateMatch = preSkipResultCode == streamInfo.sampleRateKey;
        } else if (preSkipResultCode == 12) {
            // Code 12 gives kHz in one byte, e.g. 44 means 44000; code 13 gives Hz in two bytes
            // and code 14 gives tens of Hz, e.g. 4410 means 44100.
            sampleRateMatch = data.readUnsignedByte() * 1000 == expectedSampleRate;
        } else if (preSkipResultCode <= 14) {
            int effectiveSampleRate = data.readUnsignedShort();
            if (preSkipResultCode == 14) effectiveSampleRate *= 10;
            sampleRateMatch = effectiveSampleRate == expectedSampleRate;
        } else {
            sampleRateMatch = false;
        }
        if (!sampleRateMatch) {
            return false;
        }
        int expectedCrc = data.readUnsignedByte();
        int bytesRead = data.position;
        byte[] buffer = data.data;
        int crc = 0;
        // bytesRead is just past the CRC byte, so the CRC covers the header from its start up to
        // but excluding that byte.
        int byteLength = bytesRead - 1;
        int sdkInt = MathUtil.sdkInt;
        for (int i = frameStartPosition; i < byteLength; i++) {
            crc = MathUtil.crc8Table[crc ^ (buffer[i] & 255)];
        }
        return expectedCrc == crc;
    }

    public static boolean readFrameNumber(ParsableByteArray headerValue, StreamInfo streamInfo, boolean isFixedBlockSize, Result result) {
        try {
            long frameNumber = headerValue.readUtf8EncodedLong();
            if (!isFixedBlockSize) {
                // Without the flag the value counts blocks, so it is scaled by the maximum block
                // size; a malformed coding returns false.
                frameNumber *= streamInfo.maxBlockSize;
            }
            result.value = frameNumber;
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static int getBlockSize(ParsableByteArray headerValue, int bitsPerSample) {
        switch (bitsPerSample) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                // Codes 2 to 5 double from 576, e.g. 4 gives 2304; codes 6 and 7 read the size
                // minus one from 8 or 16 extra bits; codes 8 to 15 double from 256, e.g. 10 gives
                // 1024.
                return 576 << (bitsPerSample - 2);
            case 6:
                return headerValue.readUnsignedByte() + 1;
            case 7:
                return headerValue.readUnsignedShort() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << (bitsPerSample - 8);
            default:
                return -1;
        }
    }
}
