package unnamed;

import java.util.Map;

public class CollectionListAdapter extends u4 {
  public final q4 delegate;

  public CollectionListAdapter(q4 set) {
    super();
    this.delegate = set;
  }

  @Override
  public int B(Object obj) {
    return delegate.indexOf(obj);
  }

  /**
   * Both B and C resolve through indexOf, so a stored element answers either lookup at the same
   * position.
   */
  @Override
  public int C(Object obj) {
    return delegate.indexOf(obj);
  }

  @Override
  public void Code() {
    delegate.clear();
  }

  @Override
  public Object D(int index, Object value) {
    throw new UnsupportedOperationException("not a map");
  }

  @Override
  public void F(int index) {
    delegate.C(index);
  }

  @Override
  public Map I() {
    throw new UnsupportedOperationException("not a map");
  }

  /**
   * The second argument is ignored and only obj is added to the delegate.
   */
  @Override
  public void S(Object obj, Object obj2) {
    delegate.add(obj);
  }

  /**
   * offset is ignored. The element at index is returned whatever offset is passed.
   */
  @Override
  public Object V(int index, int offset) {
    return delegate.I[index];
  }

  @Override
  public int Z() {
    return delegate.Z;
  }
}
