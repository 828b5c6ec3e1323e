package unnamed;

/**
 * Plain holder of four edges and an owner. The no-arg constructor leaves zeros and a null owner.
 */
public class EntryHeader {
	public int left;
	public int top;
	public int right;
	public int bottom;
	public VaultKind owner;

	public EntryHeader(int left, int top, int right, int bottom, VaultKind owner) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.owner = owner;
	}

	public EntryHeader() {
	}
}
