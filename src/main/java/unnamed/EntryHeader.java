package unnamed;

/**
 * One row of the boost result: icon, title, subtitle and button text (resource ids) and the feature
 * it leads to. The no-arg constructor leaves zeros and a null owner.
 */
public class EntryHeader {
	public int icon;
	public int title;
	public int subtitle;
	public int cta;
	public VaultKind owner;

	public EntryHeader(int icon, int title, int subtitle, int cta, VaultKind owner) {
		this.icon = icon;
		this.title = title;
		this.subtitle = subtitle;
		this.cta = cta;
		this.owner = owner;
	}

	public EntryHeader() {
	}
}
