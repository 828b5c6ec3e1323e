package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * Reads an AC-3 or E-AC-3 stream and emits one sample per sync frame. State 0 finds the sync word,
 * state 1 buffers and parses the first 128 bytes, and state 2 copies the rest of the frame.
 */
public final class Ac3Reader implements StreamReader {
    public final String language;
    /**
     * bitReader and headerBytes share one 128-byte array. The parsed header is the same data later
     * written to output.
     */
    public final BitReader bitReader = new BitReader(new byte[128]);
    public final ParsableByteArray headerBytes = new ParsableByteArray(this.bitReader.data);
    public TrackOutput output;

    public String formatId;
    public int state = 0;
    public int bytesRead;
    /**
     * foundSync survives between consume calls, so a sync word split across two buffers is still
     * found.
     */
    public boolean foundSync;
    /**
     * Set by each packetStarted, then advanced by one frame duration per emitted frame.
     */
    public long baseTimeUs;
    public int frameSize;
    public long frameDurationUs;
    public Format format;
    public Ac3Reader(String language) {
        this.language = language;
    }
    @Override
    public void createTracks(TrackSink TrackSink, ElementaryStreamReader.TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        this.formatId = idGenerator.getTrackId();
        output = TrackSink.track(idGenerator.getId(), 1);
    }

    @Override
    public void packetStarted(long componentsTimeUs, int componentsFlags) {
        this.baseTimeUs = componentsTimeUs;
    }
    @Override
    public void seek() {
        // Drops any partial frame so the next data is scanned for a new sync word. baseTimeUs is
        // left for packetStarted to set.
        state = 0;
        bytesRead = 0;
        foundSync = false;
    }

    @Override
    public void consume(ParsableByteArray data) {
        Assertions.checkStateNotNull(output);
        while (data.bytesLeft() > 0) {
            switch (state) {
                case 0:
                   boolean stateChanged = false;
                    // Scans for 11 followed by 119 (0x0B 0x77). A stray 11 keeps the search armed,
                    // so 11, 11, 119 still matches.
                    while (!stateChanged && data.bytesLeft() > 0) {
                        if (!this.foundSync) {
                            this.foundSync = data.readUnsignedByte() == 11;
                        } else {
                            int secondByte = data.readUnsignedByte();
                            if (secondByte == 119) {
                                stateChanged = true;
                                this.foundSync = false;
                            } else {
                                this.foundSync = secondByte == 11;
                            }
                        }
                    }
                    // Input ran out mid-search; the search resumes with the next call.
                    if (!stateChanged) {
                        break;
                    }
                    state = 1;

                    // The sync bytes were consumed from the input, so they are put back into the
                    // header to keep the emitted frame whole.
                    byte[] headerData = this.headerBytes.data;
                    headerData[0] = 11;
                    headerData[1] = 119;
                    bytesRead = 2;
                    break;
                case 1:
                    byte[] headerData2 = this.headerBytes.data;
                    // Copies only up to 128 bytes in total. A short buffer leaves state 1 and
                    // bytesRead set for the next call.
                    int headerRemaining = Math.min(data.bytesLeft(), 128 - bytesRead);
                    System.arraycopy(
                            data.data, data.position, headerData2, bytesRead, headerRemaining);
                    data.position += headerRemaining;
                    bytesRead += headerRemaining;
                    if (bytesRead != 128) {
                        break;
                    }

                   int frameType;
                    int sampleRate;
                    int channelCount;
                    int sampleCount;
                    bitReader.setBitPosition(0);
                    BitReader bitReader = this.bitReader;
                    // Peeks the 5-bit field at bit 40, then rewinds so either branch parses from
                    // the frame start.
                    int positionSavedBits = bitReader.getBitPosition();
                    bitReader.skipBits(40);
                    // A bsid above 10 marks an E-AC-3 frame.
                    boolean isEac3 = bitReader.readUnsignedBits(5) > 10;
                    bitReader.setBitPosition(positionSavedBits);
                    String mimeType;
                    int blockSwitchSyntax;
                    if (isEac3) {
                        bitReader.skipBits(16);
                        switch (bitReader.readUnsignedBits(2)) {
                            case 0:
                                frameType = 0;
                                break;
                            case 1:
                                frameType = 1;
                                break;
                            case 2:
                                frameType = 2;
                                break;
                            default:
                                frameType = -1;
                                break;
                        }
                        bitReader.skipBits(3);
                        // The 11-bit field counts 16-bit words minus one: 767 gives 2 * 768 = 1536
                        // bytes.
                        frameSize = 2 * (bitReader.readUnsignedBits(11) + 1);
                        int fscod = bitReader.readUnsignedBits(2);
                        int audioBlocks;
                        // With fscod 3 the rate comes from a second table and there are always 6
                        // blocks. blockSwitchSyntax 3 is relied on by the checks further down.
                        if (fscod == 3) {
                            blockSwitchSyntax = 3;
                            sampleRate = HuffmanTables.SAMPLE_RATE_BY_FSCOD2[bitReader.readUnsignedBits(2)];
                            audioBlocks = 6;
                        } else {
                            blockSwitchSyntax = bitReader.readUnsignedBits(2);
                            audioBlocks = HuffmanTables.BLOCKS_PER_SYNCFRAME_BY_NUMBLKSCOD[blockSwitchSyntax];
                            sampleRate = HuffmanTables.SAMPLE_RATE_BY_FSCOD[fscod];
                        }
                        // 256 samples per block, so 6 blocks give 1536 samples.
                        sampleCount = audioBlocks * 256;
                        int acmod = bitReader.readUnsignedBits(3);
                        boolean lfeon = bitReader.readBit();
                        channelCount = HuffmanTables.CHANNEL_COUNT_BY_ACMOD[acmod] + (lfeon ? 1 : 0);
                        // The fields below are only skipped to reach the flags at the end. Their
                        // order must match the bitstream exactly, since one missing read shifts
                        // every later field.
                        bitReader.skipBits(10);
                        if (bitReader.readBit()) {
                            bitReader.skipBits(8);
                        }
                        if (acmod == 0) {
                            bitReader.skipBits(5);
                            if (bitReader.readBit()) {
                                bitReader.skipBits(8);
                            }
                        }
                        if (frameType == 1 && bitReader.readBit()) {
                            bitReader.skipBits(16);
                        }
                        if (bitReader.readBit()) {
                            if (acmod > 2) {
                                bitReader.skipBits(2);
                            }
                            if ((acmod & 0x01) != 0 && acmod > 2) {
                                bitReader.skipBits(6);
                            }
                            if ((acmod & 0x04) != 0) {
                                bitReader.skipBits(6);
                            }
                            if (lfeon && bitReader.readBit()) {
                                bitReader.skipBits(5);
                            }
                            if (frameType == 0) {
                                if (bitReader.readBit()) {
                                    bitReader.skipBits(6);
                                }
                                if (acmod == 0 && bitReader.readBit()) {
                                    bitReader.skipBits(6);
                                }
                                if (bitReader.readBit()) {
                                    bitReader.skipBits(6);
                                }
                                int mixdefine = bitReader.readUnsignedBits(2);
                                if (mixdefine == 1) {
                                    bitReader.skipBits(5);
                                } else if (mixdefine == 2) {
                                    bitReader.skipBits(12);
                                } else if (mixdefine == 3) {
                                    int mixdeflen = bitReader.readUnsignedBits(5);
                                    if (bitReader.readBit()) {
                                        bitReader.skipBits(5);
                                        if (bitReader.readBit()) {
                                            bitReader.skipBits(4);
                                        }
                                        if (bitReader.readBit()) {
                                            bitReader.skipBits(4);
                                        }
                                        if (bitReader.readBit()) {
                                            bitReader.skipBits(4);
                                        }
                                        if (bitReader.readBit()) {
                                            bitReader.skipBits(4);
                                        }
                                        if (bitReader.readBit()) {
                                            bitReader.skipBits(4);
                                        }
                                        if (bitReader.readBit()) {
                                            bitReader.skipBits(4);
                                        }
                                        if (bitReader.readBit()) {
                                            bitReader.skipBits(4);
                                        }
                                        if (bitReader.readBit()) {
                                            if (bitReader.readBit()) {
                                                bitReader.skipBits(4);
                                            }
                                            if (bitReader.readBit()) {
                                                bitReader.skipBits(4);
                                            }
                                        }
                                    }

                                    if (bitReader.readBit()) {
                                        bitReader.skipBits(5);
                                        if (bitReader.readBit()) {
                                            bitReader.skipBits(7);
                                            if (bitReader.readBit()) {
                                                bitReader.skipBits(8);
                                            }
                                        }
                                    }

                                    // Skips mixdeflen + 2 bytes of mixing data, then realigns to a
                                    // byte boundary.
                                    bitReader.skipBits((mixdeflen + 2) * 8);
                                    bitReader.alignToByte();
                                }

                                if (acmod < 2) {
                                    if (bitReader.readBit()) {
                                        bitReader.skipBits(14);
                                    }
                                    if (acmod == 0 && bitReader.readBit()) {
                                        bitReader.skipBits(14);
                                    }
                                }
                                if (bitReader.readBit()) {
                                    if (blockSwitchSyntax == 0) {
                                        bitReader.skipBits(5);
                                    } else {
                                        for (int blk = 0; blk < audioBlocks; blk++) {
                                            if (bitReader.readBit()) {
                                                bitReader.skipBits(5);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (bitReader.readBit()) {
                            bitReader.skipBits(5);
                            if (acmod == 2) {
                                bitReader.skipBits(4);
                            }
                            if (acmod >= 6) {
                                bitReader.skipBits(2);
                            }
                            if (bitReader.readBit()) {
                                bitReader.skipBits(8);
                            }
                            if (acmod == 0 && bitReader.readBit()) {
                                bitReader.skipBits(8);
                            }

                            if (fscod < 3) {
                                bitReader.advanceBit();
                            }
                        }

                        if (frameType == 0 && blockSwitchSyntax != 3) {
                            bitReader.advanceBit();
                        }
                        if (frameType == 2) {
                            if (blockSwitchSyntax == 3 || bitReader.readBit()) {
                                bitReader.skipBits(6);
                            }
                        }
                        // The JOC type needs the flag, then 6-bit value 1, then 8-bit value 1.
                        // Reading stops at the first mismatch, and nothing is parsed afterwards.
                        if (bitReader.readBit()
                                && bitReader.readUnsignedBits(6) == 1
                                && bitReader.readUnsignedBits(8) == 1) {
                            mimeType = "audio/eac3-joc";
                        } else {
                            mimeType = "audio/eac3";
                        }
                    } else {
                        // AC-3 path: skips 32 bits to reach fscod. An fscod of 3 gives a null MIME
                        // type.
                        bitReader.skipBits(32);
                        int fscod = bitReader.readUnsignedBits(2);
                        mimeType = fscod == 3 ? null : "audio/ac3";

                        // Frame size comes from the table using fscod and the 6-bit size code.
                        frameSize = HuffmanTables.getAc3SyncframeSize(fscod, bitReader.readUnsignedBits(6));
                        bitReader.skipBits(8);
                        int acmod = bitReader.readUnsignedBits(3);
                        // These optional fields exist only for some channel modes and must be
                        // skipped before lfeon can be read.
                        if ((acmod & 0x01) != 0 && acmod != 1) {
                            bitReader.skipBits(2);
                        }
                        if ((acmod & 0x04) != 0) {
                            bitReader.skipBits(2);
                        }
                        if (acmod == 0x02) {
                            bitReader.skipBits(2);
                        }
                        // An fscod outside the table gives a rate of -1 rather than an index
                        // error.
                        sampleRate =
                                fscod < HuffmanTables.SAMPLE_RATE_BY_FSCOD.length ? HuffmanTables.SAMPLE_RATE_BY_FSCOD[fscod] : -1;
                        boolean lfeon = bitReader.readBit();
                        channelCount = HuffmanTables.CHANNEL_COUNT_BY_ACMOD[acmod] + (lfeon ? 1 : 0);
                        // AC-3 frames always hold 6 blocks of 256 samples.
                        sampleCount = 1536;
                    }

                    // The format is rebuilt and sent only when these compared values change, so a
                    // steady stream announces it once.
                    if (format == null
                            || channelCount != format.NUl
                            || sampleRate != format.nuL
                            || !MathUtil.areEqual(mimeType, format.aUX)) {
                        Format.V builder = new Format.V();
                        builder.Code = formatId;
                        builder.aux = mimeType;
                        builder.CoN = channelCount;
                        builder.cON = sampleRate;
                        builder.I = language;
                        format = builder.Code();
                        output.format(format);
                    }
                    // Uses the current format's rate: 1536 samples at 48000 Hz give 32000 us.
                    frameDurationUs = (sampleCount * 1000000L) / format.nuL;
                    // Rewinds so all 128 buffered header bytes start the sample.
                    headerBytes.setPosition(0);
                    output.appendBytes(headerBytes, 128);
                    state = 2;
                    break;
                case 2:
                    // bytesRead already counts the 128 header bytes, so a 1536-byte frame needs
                    // 1408 more.
                    int chunk = Math.min(data.bytesLeft(), frameSize - bytesRead);
                    output.appendBytes(data, chunk);
                    bytesRead += chunk;
                    if (bytesRead != frameSize) {
                        break;
                    }
                    // Flag 1 marks every frame as a key frame. The size is the whole frame
                    // including the header.
                    output.sampleMetadata(
                            baseTimeUs, 1, frameSize, 0, null);
                    // Later frames in the same packet get their timestamps by adding each frame's
                    // duration.
                    baseTimeUs += frameDurationUs;
                    state = 0;
                    break;
            }
        }
    }

    @Override
    public void packetFinished() {
        // Do nothing.
    }
}
