package unnamed;

/** Creates an {@link IndexedEntry} for each index of a {@link CompactMap}. */
public final class IndexedSourceFactory extends IndexedFactory {

  public final CompactMap source;

  public IndexedSourceFactory(CompactMap source) {
    super(source);
    this.source = source;
  }

  /**
   * Each call returns a new entry bound to the same source map and the given index.
   */
  @Override
  public final Object create(int index) {
    return new IndexedEntry(source, index);
  }
}
