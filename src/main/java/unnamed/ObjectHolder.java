package unnamed;

/** Holds a single object. */
public final class ObjectHolder {

  /**
   * Set once at construction; nothing checks it, so it may be null.
   */
  public final Object value;

  public ObjectHolder(Object value) {
    this.value = value;
  }
}
