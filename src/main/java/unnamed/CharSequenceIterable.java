/*
 * Wraps a zzx splitter and a character sequence as an Iterable that yields the pieces lazily
 * through SplittingIterator, and renders those pieces as a bracketed, comma-separated list.
 */
package unnamed;

import com.google.android.gms.internal.common.zzx;

import java.io.IOException;
import java.util.Iterator;

public final class CharSequenceIterable implements Iterable
{
	public CharSequenceIterable(final zzx splitter, final CharSequence sequence)
	{
		this.splitter = splitter;
		this.sequence = sequence;
	}

	public final zzx splitter;
	public final CharSequence sequence;

	@Override
	public final Iterator iterator()
	{
		final zzx splitterThis = splitter;
		final CharSequence sequenceThis = sequence;
		// Each call builds a new SplittingIterator over the same sequence, so the Iterable can be
		// walked more than once; toString depends on this.
		return new SplittingIterator(splitterThis.I, splitterThis, sequenceThis);
	}

	@Override
	public final String toString()
	{
		StringBuilder accumulator = LogStrings.builderStartingWith('[');
		Iterator iter = iterator();
		// Appending through Appendable declares IOException even though a StringBuilder is the
		// target, so the catch rethrows any such exception as an AssertionError.
		try
		{
			// With no pieces the result is "[]"; otherwise the first piece has no separator and
			// each later one is preceded by ", ", so pieces a and b give "[a, b]".
			if (iter.hasNext())
			{
				Object o = iter.next();
				if (o instanceof CharSequence)
				{
					((Appendable) accumulator).append((CharSequence) o);
				}
				else
				{
					((Appendable) accumulator).append(o.toString());
				}
				while (iter.hasNext())
				{
					((Appendable) accumulator).append((CharSequence) ", ");
					o = iter.next();
					if (o instanceof CharSequence)
					{
						((Appendable) accumulator).append((CharSequence) o);
					}
					else
					{
						((Appendable) accumulator).append(o.toString());
					}
				}
			}
		}
		catch (IOException e) { throw new AssertionError(e); }
		return accumulator.append(']').toString();
	}
}
