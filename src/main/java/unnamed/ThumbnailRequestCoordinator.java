/*
 * Runs two requests as primary and fallback: begin starts only the first, and the second is
 * started only when the first fails. All status reads and writes happen under the shared
 * requestLock, and success or final failure is passed up to the optional parent coordinator. first
 * and second must be assigned before begin, clear or any status query, or those calls throw
 * NullPointerException.
 */
package unnamed;

public final class ThumbnailRequestCoordinator
    implements LoadCoordinator, LoadRequest {

  public final Object requestLock;
  public final LoadCoordinator parent;
  /**
   * Assigned after construction; volatile so other threads see the assignment.
   */
  public volatile LoadRequest first;
  public volatile LoadRequest second;
  /**
   * Both statuses start CLEARED and change only under requestLock.
   */
  public State firstStatus;
  public State secondStatus;

  public ThumbnailRequestCoordinator(Object requestLock, LoadCoordinator parent) {
    firstStatus = State.CLEARED;
    secondStatus = State.CLEARED;
    this.requestLock = requestLock;
    this.parent = parent;
  }

  @Override
  public void begin() {
    synchronized (requestLock) {
      // Calling begin again while the first request runs has no effect.
      if (firstStatus != State.RUNNING) {
        firstStatus = State.RUNNING;
        first.begin();
      }
    }
  }

  @Override
  public void clear() {
    synchronized (requestLock) {
      // The first request is always cleared; the second only when it has a non-cleared status.
      firstStatus = State.CLEARED;
      first.clear();
      if (secondStatus != State.CLEARED) {
        secondStatus = State.CLEARED;
        second.clear();
      }
    }
  }

  @Override
  public void pause() {
    synchronized (requestLock) {
      // Only running requests are paused; paused, failed or finished ones keep their status.
      if (firstStatus == State.RUNNING) {
        firstStatus = State.PAUSED;
        first.pause();
      }

      if (secondStatus == State.RUNNING) {
        secondStatus = State.PAUSED;
        second.pause();
      }
    }
  }

  @Override
  public boolean isRunning() {
    synchronized (requestLock) {
      // Either request running counts as the whole coordinator running.
      return firstStatus == State.RUNNING || secondStatus == State.RUNNING;
    }
  }

  @Override
  public boolean isComplete() {
    synchronized (requestLock) {
      // Complete as soon as either request succeeds.
      return firstStatus == State.SUCCESS || secondStatus == State.SUCCESS;
    }
  }

  @Override
  public boolean isCleared() {
    synchronized (requestLock) {
      return firstStatus == State.CLEARED && secondStatus == State.CLEARED;
    }
  }

  @Override
  public void onRequestSuccess(LoadRequest request) {
    synchronized (requestLock) {
      // An unknown request changes no status but the parent is still notified.
      if (request.equals(first)) {
        firstStatus = State.SUCCESS;
      } else if (request.equals(second)) {
        secondStatus = State.SUCCESS;
      }

      if (parent != null) {
        parent.onRequestSuccess(this);
      }
    }
  }

  @Override
  public void onRequestFailed(LoadRequest request) {
    synchronized (requestLock) {
      // Any request other than second is treated as the first. Trace: first fails, so firstStatus
      // becomes FAILED and second starts; if second then fails, the parent is told.
      if (!request.equals(second)) {
        firstStatus = State.FAILED;
        // A second that is already running is not started again.
        if (secondStatus != State.RUNNING) {
          secondStatus = State.RUNNING;
          second.begin();
        }

      } else {
        secondStatus = State.FAILED;
        if (parent != null) {
          parent.onRequestFailed(this);
        }

      }
    }
  }

  @Override
  public boolean canSetImage(LoadRequest request) {
    synchronized (requestLock) {
      // Both the parent's permission and the request's current validity are needed.
      return (parent == null || parent.canSetImage(this)) && this.isValidRequest(request);
    }
  }

  @Override
  public boolean canNotifyCleared(LoadRequest request) {
    synchronized (requestLock) {
      return (parent == null || parent.canNotifyCleared(this)) && this.isValidRequest(request);
    }
  }

  @Override
  public boolean canNotifyStatusChanged(LoadRequest request) {
    synchronized (requestLock) {
      return (parent == null || parent.canNotifyStatusChanged(this)) && this.isValidRequest(request);
    }
  }

  @Override
  public boolean isAnyResourceSet() {
    synchronized (requestLock) {
      // Asks both requests, whatever their status.
      return first.isAnyResourceSet() || second.isAnyResourceSet();
    }
  }

  @Override
  public LoadCoordinator getRoot() {
    synchronized (requestLock) {
      // Walks up to the topmost coordinator, or returns this one when there is no parent.
      return parent != null ? parent.getRoot() : this;
    }
  }

  @Override
  public boolean isEquivalentTo(LoadRequest o) {
    // Compares without taking requestLock; equivalent only when both pairs of requests are
    // equivalent.
    if (!(o instanceof ThumbnailRequestCoordinator)) {
      return false;
    } else {
      ThumbnailRequestCoordinator other = (ThumbnailRequestCoordinator) o;
      return first.isEquivalentTo(other.first)
          && second.isEquivalentTo(other.second);
    }
  }

  // The second request only counts once the first one has failed.
  public final boolean isValidRequest(LoadRequest request) {
    return request.equals(first) || firstStatus == State.FAILED && request.equals(second);
  }
}
