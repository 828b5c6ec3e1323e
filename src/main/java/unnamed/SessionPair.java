/*
 * Pairs a SessionInfo with a SessionHandler, both held in final fields.
 */
package unnamed;

public final class SessionPair {

    public final SessionInfo info;

    public final SessionHandler handler;

    public SessionPair(SessionInfo sessionInfo, SessionHandler sessionHandler) {
        this.info = sessionInfo;
        this.handler = sessionHandler;
    }
}
