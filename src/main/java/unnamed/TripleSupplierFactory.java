/*
 * A provider that, on every get, pulls one value from each of its three suppliers in turn and
 * combines them into a new CompositeService.
 */
package unnamed;

public final class TripleSupplierFactory
  implements Provider2
{
  public final Provider2 firstSupplier;
  public final Provider2 paramsSupplier;
  public final Provider2 monitoringSupplier;
  
  public TripleSupplierFactory(Provider2 first, Provider2 params, Provider2 monitoring)
  {
    firstSupplier = first;
    paramsSupplier = params;
    monitoringSupplier = monitoring;
  }
  
  @Override
  public final Object get()
  {
    Object first = firstSupplier.get();
    Object params = paramsSupplier.get();
    MonitoringSink monitoring = (MonitoringSink)monitoringSupplier.get();
    // Nothing is cached. A supplier that returns the wrong type fails here with
    // ClassCastException.
    return new CompositeService((PrimaryStore)first, (ParamsHolder)params, monitoring);
  }
}
