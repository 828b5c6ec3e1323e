package unnamed;

/**
 * Handles requests.
 */
public interface Callback2 {

    /**
     * Called with a request.
     *
     * @param request The request to handle.
     */
    void onRequest(Request request);
}
