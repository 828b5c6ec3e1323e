package unnamed;

/**
 * Marks what holds the state of one RAM boost session (SessionManager.Session).
 */
public interface SessionHolder {
}
