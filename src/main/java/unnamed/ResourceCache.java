/*
 * Bundles three pools, each constructed with 256, plus a 32-slot SolverVariable array.
 */
package unnamed;

public class ResourceCache {
    public Pool<ArrayRow> rowCache = new Pool<>(256);
    public Pool<ArrayRow> shapeCache = new Pool<>(256);
    public Pool<SolverVariable> textCache = new Pool<>(256);
    public SolverVariable[] fontPool = new SolverVariable[32];
}
