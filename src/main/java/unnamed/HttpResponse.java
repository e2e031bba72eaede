package unnamed;

/**
 * One HTTP reply: its status, its message and the body parsed into its model.
 */
public class HttpResponse<T> {
    private final int code;
    private final String message;
    private final T body;

    public HttpResponse(int code, String message, T body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public T body() {
        return body;
    }

    public String message() {
        return message;
    }

    public int code() {
        return code;
    }
}
