package unnamed;

/**
 * The result of one web-service call, delivered on the main thread: a reply of any status, or a
 * failure to get or read one.
 */
public interface ResponseCallback<T> {
    void onFailure(Throwable t);

    void onResponse(HttpResponse<T> response, RawResponse rawResponse);
}
