package unnamed;

/**
 * Settings of one RAM boost session (SessionManager.Session.config). The boost screen gives an
 * empty one: it has no settings of its own.
 */
public interface Config {
}
