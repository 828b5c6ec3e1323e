/*
 * Adapts ResponseReader to FastParser by handing the buffered reader to the parser's Aux method
 * and returning its result unchanged.
 */
package unnamed;

import com.google.android.gms.common.server.response.FastParser;

import java.io.BufferedReader;
import java.io.IOException;

public final class JsonStringReader implements ResponseReader {
    @Override
    public final Object read(FastParser parser, BufferedReader reader) throws FastParser.ParseException, IOException {
        return parser.Aux(reader);
    }
}
