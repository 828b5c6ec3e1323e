/*
 * Deletes a session's stored data through the manager's FileStorage, refusing unless the session's
 * pack status is terminal by Preconditions2.isTerminalState.
 */
package unnamed;

public final class DeleteSessionTask implements SessionOperation {
    public final SessionManager manager;
    public final int sessionId;

    public DeleteSessionTask(SessionManager sessionManager, int id) {
        this.manager = sessionManager;
        this.sessionId = id;
    }

    @Override
    public final Object execute() {
        SessionManager sessionManager = this.manager;
        int id = this.sessionId;
        SessionRecord record = sessionManager.getSession(id);
        PackState state = record.packState;
        // Nothing is deleted for a non-terminal session; the exception carries the session id.
        if (!Preconditions2.isTerminalState(state.status)) {
            throw new SessionStateException(String.format("Could not safely delete session %d because it is not in a terminal state.",
                    Integer.valueOf(id)), id);
        }
        sessionManager.storage.deleteSessionData(state.packName, record.sessionNumber, state.version);
        // packState is read again after the delete rather than reusing the earlier reference.
        PackState currentState = record.packState;
        int status = currentState.status;
        // For these two states a leftover session file may still exist and is removed as well.
        if (status == 5 || status == 6) {
            FileStorage storage = sessionManager.storage;
            String packName = currentState.packName;
            int sessionNumber = record.sessionNumber;
            long version = currentState.version;
            // Checked first so deleteFile is only given a file that exists.
            if (storage.getSessionFile(packName, sessionNumber, version).exists()) {
                FileStorage.deleteFile(storage.getSessionFile(packName, sessionNumber, version));
            }
        }
        // The operation yields no value; callers get null.
        return null;
    }
}
