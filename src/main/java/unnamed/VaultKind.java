/*
 * Two serializable vault kinds, each declared with a string that the constructor ignores.
 */
package unnamed;

import java.io.Serializable;

public enum VaultKind
  implements Serializable {

  INTRUDER("ram"),
  MEDIAVAULT("mediavault");

  VaultKind(final String kind) {}
}
