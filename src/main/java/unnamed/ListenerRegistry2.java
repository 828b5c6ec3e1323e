/*
 * Holds two separate maps from DigestSource to registry entries; select returns the secondary map
 * when passed true, otherwise the primary.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ListenerRegistry2 {
	public final Map<DigestSource, RegistryEntry<?>> primary = new HashMap<>();
	public final Map<DigestSource, RegistryEntry<?>> secondary = new HashMap<>();

	public final Map<DigestSource, RegistryEntry<?>> select(final boolean secondarySelected) {
		return secondarySelected ? secondary : primary;
	}
}
