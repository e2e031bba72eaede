package unnamed;

/**
 * Build-wide settings. The system property photoframes.backend (for example
 * http://127.0.0.1:8080) sends every request to that server, keeping each request's path.
 */
public class AppConfig {
    public static boolean debug = false;

    public static String url(String url) {
        String backend = System.getProperty("photoframes.backend");
        if (backend == null || backend.isEmpty() || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', schemeEnd + 3);
        String path = pathStart < 0 ? "/" : url.substring(pathStart);
        if (backend.endsWith("/")) {
            backend = backend.substring(0, backend.length() - 1);
        }
        return backend + path;
    }
}
