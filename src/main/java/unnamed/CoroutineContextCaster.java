/*
 * Singleton function of one argument that returns its wy4.Code element cast to q35 when it is one,
 * and null otherwise.
 */
package unnamed;

public final class CoroutineContextCaster extends u05 implements a05 {
  public static final CoroutineContextCaster INSTANCE = new CoroutineContextCaster();

  public CoroutineContextCaster() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    wy4.Code element = (wy4.Code) obj;
    return element instanceof q35 ? (q35) element : null;
  }
}
