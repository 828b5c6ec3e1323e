package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ContentReceiverBehavior} that returns the received content unchanged.
 */
public final class IdentityInterceptor implements ContentReceiverBehavior {

  /**
   * One shared instance serves all callers, since this behaviour holds no state.
   */
  public static final IdentityInterceptor INSTANCE = new IdentityInterceptor();

  @Override
  public final ReceivedContent onReceiveContent(ReceivedContent content) {
    AtomicInteger nextGeneratedId = ViewSupport.nextGeneratedId;
    return content;
  }
}
