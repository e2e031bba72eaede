package unnamed;

/**
 * Entry point for the asynchronous JSON requests.
 */
public final class Networking {

    public static NetworkRequest.GetRequestBuilder get(String url) {
        return new NetworkRequest.GetRequestBuilder(url);
    }
}
