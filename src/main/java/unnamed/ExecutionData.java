/*
 * Immutable value holder for one execution record, made of threads, exception, app-exit info,
 * signal and binaries, exposed through the ExecutionBase getters. equals and hashCode combine the
 * same five fields in the same order, so equal objects hash alike. Threads, exception and app-exit
 * info may be null, while signal and binaries are dereferenced directly in equals, hashCode and
 * toString and must be non-null.
 */
package unnamed;

public final class ExecutionData extends ExecutionBase {
  public final ReadOnlyList<ExecutionThread> threads;
  public final ExecutionException2 exception;
  public final ModelRegistry.AppExitInfo appExitInfo;
  public final ExecutionSignal signal;
  public final ReadOnlyList<ExecutionBinary> binaries;

  public ExecutionData(ReadOnlyList threads,
      ExecutionException2 exception,
      ModelRegistry.AppExitInfo appExitInfo,
      ExecutionSignal signal, ReadOnlyList binaries, Marker marker) {
    this.threads = threads;
    this.exception = exception;
    this.appExitInfo = appExitInfo;
    this.signal = signal;
    this.binaries = binaries;
  }

  @Override
  public final ReadOnlyList<ExecutionThread> getThreads() {
    return this.threads;
  }

  @Override
  public final ModelRegistry.AppExitInfo getAppExitInfo() {
    return this.appExitInfo;
  }

  @Override
  public final ExecutionException2 getException() {
    return this.exception;
  }

  @Override
  public final ReadOnlyList<ExecutionBinary> getBinaries() {
    return this.binaries;
  }

  @Override
  public final ExecutionSignal getSignal() {
    return this.signal;
  }

  @Override
  public final boolean equals(Object obj) {
    // The identity check returns early without comparing any fields when the same instance is
    // passed.
    if (obj == this) {
      return true;
    }
    // Other fields are read through the ExecutionBase getters, so any other ExecutionBase holding
    // equal values compares equal; null and unrelated types fall through to false.
    if (obj instanceof ExecutionBase) {
      ExecutionBase execution = (ExecutionBase) obj;
      ReadOnlyList<ExecutionThread> threadList = this.threads;
      if ((threadList == null ? execution.getThreads() == null : threadList.equals(execution.getThreads()))) {
        ExecutionException2 executionException = this.exception;
        if (executionException == null ? execution.getException() == null : executionException.equals(execution.getException()))
        {
          ModelRegistry.AppExitInfo exitInfo = this.appExitInfo;
          // Signal and binaries are compared without null checks, so a null value in this object's
          // signal or binaries throws NullPointerException.
          if ((exitInfo == null ? execution.getAppExitInfo() == null : exitInfo.equals(execution.getAppExitInfo())) && this.signal.equals(execution.getSignal()) && this.binaries.equals(execution.getBinaries())) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    ReadOnlyList<ExecutionThread> threadList = this.threads;
    // Each field is folded in declaration order: start with the threads hash XOR 1000003, then
    // repeatedly multiply by 1000003 and XOR the next field's hash, with a null field contributing
    // 0; int overflow simply wraps.
    int hashCode = (threadList == null ? 0 : threadList.hashCode()) ^ 1000003;
    ExecutionException2 executionException = this.exception;
    int hashCode2 = ((hashCode * 1000003) ^ (executionException == null ? 0 : executionException.hashCode())) * 1000003;
    ModelRegistry.AppExitInfo exitInfo = this.appExitInfo;
    return ((((hashCode2 ^ (exitInfo != null ? exitInfo.hashCode() : 0)) * 1000003) ^ this.signal.hashCode()) * 1000003) ^ this.binaries.hashCode();
  }

  @Override
  public final String toString() {
    // Fields are printed in declaration order, and null fields are printed as the text null.
    return LogStrings.newBuilder("Execution{threads=").append(this.threads).append(", exception=").append(this.exception).append(", appExitInfo=").append(this.appExitInfo).append(", signal=").append(this.signal).append(", binaries=").append(this.binaries).append("}").toString();
  }
}
