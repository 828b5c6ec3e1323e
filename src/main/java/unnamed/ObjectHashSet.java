/*
 * Open-addressing hash set with linear probing and a power-of-two capacity. add spreads the hash
 * with mixHash, masks it to a slot, and probes forward until it finds an equal element or an empty
 * slot. The table doubles once size reaches three quarters of capacity. shiftKeys removes an entry
 * and pulls later probed entries back, so no probe chain breaks. It must be given the current
 * table and mask. Elements must not be null, because add calls hashCode on them.
 */
package unnamed;

public final class ObjectHashSet<T>
{
	public int mask;
	public int size;
	public int threshold;
	public T[] table;

	public ObjectHashSet()
	{
		// This is the smallest power of two above 15. 1 << (32 - 28) gives 16 slots, mask 15 and
		// threshold 12.
		int i = 1 << 32 - Integer.numberOfLeadingZeros(15);
		mask = (i - 1);
		threshold = ((int)(i * 0.75F));
		table = (T[]) new Object[i];
	}

	// Clears the slot at pos and moves following probed entries back into the gap.
	public boolean shiftKeys(int pos, T[] table, int mask)
	{
		size -= 1;
		for (;;)
		{
			int slot = pos + 1;
			for (;;)
			{
				slot &= mask;
				T curr = table[slot];
				if (curr == null) {
					table[pos] = null;
					return true;
				}
				int ideal = mixHash(curr.hashCode()) & mask;
				// The entry at slot may move back to pos only if its ideal slot is not cyclically
				// within (pos, slot]. Otherwise a probe starting at its ideal slot would never
				// reach it.
				if (pos <= slot ? pos >= ideal || ideal > slot : pos >= ideal && ideal > slot) {
					table[pos] = curr;
					pos = slot;
					break;
				}
				slot++;
			}
		}
	}

	public boolean add(T elt)
	{
		T[] table = this.table;
		int mask = this.mask;
		int slot = mixHash(elt.hashCode()) & mask;
		T curr = table[slot];
		if (curr != null)
		{
			if (curr.equals(elt)) {
				return false;
			}
		}
		else
		{
			table[slot] = elt;
			this.size += 1;
			// The threshold keeps at least a quarter of the slots empty, so probing loops always
			// find a null slot.
			if (this.size >= this.threshold)
			{
				table = this.table;
				int capacity = table.length;
				int newCapacity = capacity << 1;
				mask = newCapacity - 1;
				Object[] newTable = new Object[newCapacity];
				int totalToHash = this.size;
				// Walks the old table downward from its top, skipping empty slots, until every
				// counted element has been reinserted. The new table has no duplicates, so no
				// equality checks are needed.
				while (totalToHash != 0)
				{
					do
					{
						capacity--;
					} while (table[capacity] == null);
					slot = mixHash(table[capacity].hashCode()) & mask;
					if (newTable[slot] != null)
					{
						do
						{
							slot = slot + 1 & mask;
						} while (newTable[slot] != null);
					}
					newTable[slot] = table[capacity];
					totalToHash--;
				}
				this.mask = mask;
				this.threshold = ((int)(newCapacity * 0.75F));
				this.table = (T[]) newTable;
			}
			return true;
		}
		// The ideal slot holds a different element, so probing continues to the following slots
		// and wraps around through the mask.
		int index = slot;
		for (;;)
		{
			index = index + 1 & mask;
			curr = table[index];
			if (curr == null) {
				break;
			}
			if (curr.equals(elt)) {
				return false;
			}
		}
		table[index] = elt;
		size += 1;
		if (size >= threshold)
		{
			table = this.table;
			int capacity = table.length;
			int newCapacity = capacity << 1;
			mask = newCapacity - 1;
			Object[] newTable = new Object[newCapacity];
			int totalToHash = this.size;
			while (totalToHash != 0)
			{
				do
				{
					capacity--;
				} while (table[capacity] == null);
				slot = mixHash(table[capacity].hashCode()) & mask;
				if (newTable[slot] != null)
				{
					do
					{
						slot = slot + 1 & mask;
					} while (newTable[slot] != null);
				}
				newTable[slot] = table[capacity];
				totalToHash--;
			}
			this.mask = mask;
			threshold = ((int)(newCapacity * 0.75F));
			this.table = (T[]) newTable;
		}
		return true;
	}

	public static int mixHash(int hash)
	{
		// Multiplies to scatter the bits, then XORs the high 16 bits into the low 16, so that
		// masking to a small table still depends on the upper bits.
		hash *= -1640531527;
		return hash >>> 16 ^ hash;
	}
}
