/*
 * Passes the BufferedReader to the FastParser's aux method and returns its result unchanged,
 * letting ParseException and IOException propagate.
 */
package unnamed;

import com.google.android.gms.common.server.response.FastParser;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * ReaderParser for BufferedReader.
 */
public final class BufferedReaderParser implements ReaderParser {

    @Override
    public final Object parse(FastParser parser, BufferedReader reader)
            throws FastParser.ParseException, IOException {
        return parser.aux(reader);
    }
}
