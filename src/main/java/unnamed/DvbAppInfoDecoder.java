/*
 * Parses one table section into a Metadata holding AppInfoTable entries, each pairing an
 * application control code with a URL. A BitReader walks the section: it reads the section length
 * to find where the application loop ends, skips a header and a descriptor block, then reads each
 * application's control code and walks its tagged descriptors. Tag 2 with type 3 supplies the base
 * URL, and tag 21 supplies the path. Only an application that has both produces an entry.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class DvbAppInfoDecoder extends ByteBufferMetadataDecoder {

    @Override
    public Metadata decodeBuffer(MetadataInput inputBuffer, ByteBuffer buffer) {
        // Only sections with table id 116 are decoded
        if (buffer.get() != 116) {
            return null;
        }
        BitReader br = new BitReader(buffer.array(), buffer.limit());
        br.skipBits(12);
        int segmentEnd = br.readUnsignedBits(12);
        // The 12-bit length counts the bytes that follow it. Adding the current position gives the
        // section end, and subtracting 4 stops the loop before the last four bytes. For example,
        // position 3 with length 50 gives an end of 49.
        segmentEnd = br.getBytePosition() + segmentEnd - 4;
        br.skipBits(44);
        int descLength = br.readUnsignedBits(12);
        // The common descriptor block is skipped whole, using its own 12-bit length.
        br.skipBytes(descLength);
        br.skipBits(16);
        List<AppInfoTable> appInfos = new ArrayList<>();
        while (br.getBytePosition() < segmentEnd) {
            br.skipBits(48);
            int applicationControlCode = br.readUnsignedBits(8);
            br.skipBits(4);
            int loopLength = br.readUnsignedBits(12);
            // The descriptor loop of each application ends loopLength bytes past this point,
            // however many tags it holds.
            int descEnd = br.getBytePosition() + loopLength;
            String baseUrl = null;
            String urlPath = null;
            while (br.getBytePosition() < descEnd) {
                int tag = br.readUnsignedBits(8);
                int length = br.readUnsignedBits(8);
                // Each tag's 8-bit length fixes where its body ends, whether or not this code
                // reads that body.
                int tagEnd = br.getBytePosition() + length;
                if (tag == 2) {
                    int type = br.readUnsignedBits(16);
                    br.skipBits(8);
                    if (type == 3) {
                        // One tag may list several URLs; each pass overwrites baseUrl, so the last
                        // one read is kept.
                        while (br.getBytePosition() < tagEnd) {
                            int urlLength = br.readUnsignedBits(8);
                            Charset charset = RegexTools.CHARSET_PREDEFINED;
                            byte[] bytes = new byte[urlLength];
                            br.readBytes(bytes, 0, urlLength);
                            baseUrl = new String(bytes, charset);
                            // skip the trailing entries
                            int extraLength = br.readUnsignedBits(8);
                            for (int i = 0; i < extraLength; i++) {
                                br.skipBytes(br.readUnsignedBits(8));
                            }
                        }
                    }
                } else if (tag == 21) {
                    Charset charset = RegexTools.CHARSET_PREDEFINED;
                    byte[] bytes = new byte[length];
                    br.readBytes(bytes, 0, length);
                    urlPath = new String(bytes, charset);
                }
                // Jumping to tagEnd, whatever was consumed, keeps the reader aligned after unknown
                // tags or bodies that were read only in part.
                br.setBitPosition(tagEnd * 8);
            }
            // The reader is realigned to the end of the application's loop before the next
            // application or the end check.
            br.setBitPosition(descEnd * 8);
            // An application that lacks either part is dropped silently rather than stored with a
            // partial URL.
            if (baseUrl != null && urlPath != null) {
                appInfos.add(new AppInfoTable(applicationControlCode, LogStrings.concat(baseUrl, urlPath)));
            }
        }
        // A section with no complete application yields null, the same result as a wrong table id.
        if (!appInfos.isEmpty()) {
            return new Metadata(appInfos);
        } else {
            return null;
        }
    }

}
