package unnamed;

public final class QueryTask implements u61.Code {
  public final e51 holder;

  public final b31 request;

  public QueryTask(e51 holder, b31 request) {
    this.holder = holder;
    this.request = request;
  }

  /**
   * The request reaches holder.I only when execute() runs, not when the task is built.
   */
  @Override
  public final Object execute() {
    e51 currentHolder = holder;
    b31 currentRequest = request;
    return currentHolder.I.COm3(currentRequest);
  }
}
