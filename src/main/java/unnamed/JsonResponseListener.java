package unnamed;

import org.json.JSONObject;

/**
 * Hears the result of a JSON request, on the main thread.
 */
public interface JsonResponseListener {
    void onSuccess(JSONObject response);

    void onError(NetworkError error);
}
