package unnamed;

/**
 * Common base of the app's sale managers (SaleManager, AdManager). It adds no members.
 */
public abstract class ManagerBase {
}
