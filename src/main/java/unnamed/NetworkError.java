package unnamed;

/**
 * Why a request failed: the transport error, the HTTP status or an unreadable body.
 */
public class NetworkError extends Exception {
    public NetworkError(String message) {
        super(message);
    }
}
