package unnamed;

import okhttp3.Response;

/**
 * The transport's own reply, handed on beside the parsed one.
 */
public class RawResponse {
    public final Response response;

    public RawResponse(Response response) {
        this.response = response;
    }
}
