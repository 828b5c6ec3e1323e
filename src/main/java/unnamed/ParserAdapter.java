/*
 * ValueReader that reads one value by passing the BufferedReader to FastParser's Z method and
 * returning its result unchanged.
 */
package unnamed;

import com.google.android.gms.common.server.response.FastParser;

import java.io.BufferedReader;
import java.io.IOException;

public final class ParserAdapter implements ValueReader {
    @Override
    public final Object read(FastParser fastParser, BufferedReader bufferedReader) throws FastParser.ParseException, IOException {
        return fastParser.Z(bufferedReader);
    }
}
