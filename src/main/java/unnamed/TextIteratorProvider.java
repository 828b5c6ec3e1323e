/*
 * Strategy that gives an iterator over a character sequence, using a zzfpd source.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfpd;

import java.util.Iterator;

public interface TextIteratorProvider {
    Iterator iterate(zzfpd source, CharSequence charSequence);
}
