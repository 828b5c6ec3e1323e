/*
 * Orders File objects by name in descending order, because it compares the second name against the
 * first; for example "b.log" sorts before "a.log".
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {

    public static final FileNameComparator INSTANCE = new FileNameComparator();

    @Override
    public final int compare(Object first, Object second) {
        File f = (File) first;
        File f2 = (File) second;

        Charset charset = Encodings.CHARSET;

        return f2.getName().compareTo(f.getName());
    }
}
