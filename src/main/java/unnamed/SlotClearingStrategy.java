package unnamed;

/**
 * Flags every non-null entry of the container.
 */
public class SlotClearingStrategy extends n5 {

  @Override
  public void Code(k5 location) {
    // Scans only indices below COm4, so array entries past that count stay unflagged.
    for (int i = 0; i < this.COm4; i++) {
      final j5 slot = cOm4[i];
      if (slot != null) {
        slot.NuL = true;
      }
    }
  }
}
