/*
 * Describes one launcher icon choice by its name and list position.
 */
package unnamed;

public class AppIconItem {
	public String name;
	public int position;
	public boolean isActive;
	public int iconResId;

	public AppIconItem(String name, int position) {
		this.name = name;
		this.position = position;
		// The icon is active when the stored icon name matches name, ignoring case, with Applock
		// as the fallback passed to getString.
		this.isActive = AppPreferences.instance.store.getString("k_ic_launcher_showing", "Applock")
				.equalsIgnoreCase(name);
	}

	public AppIconItem() {
	}
}
