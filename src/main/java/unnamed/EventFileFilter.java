/*
 * Filename filter, shared through INSTANCE, that accepts an entry only when its name starts with
 * "event"; the directory is ignored and the match is case-sensitive.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {
   public static final EventFileFilter INSTANCE = new EventFileFilter();

   @Override
   public final boolean accept(File directory, String name) {
      Charset charset = Encodings.CHARSET;
      return name.startsWith("event");
   }
}
