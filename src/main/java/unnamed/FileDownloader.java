package unnamed;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file over HTTP on the calling thread and hands its body to the listener.
 */
public class FileDownloader {

    public interface DownloadListener {
        void onProgress(long totalRead, long total, boolean isDone);

        void onError(int errorCode, String message);

        void onComplete(DownloadSource source);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * An HTTP error reports its status code, a failed connection -1.
     */
    public void download(String url, DownloadListener listener) {
        Response response;
        try {
            response = CLIENT.newCall(new Request.Builder().url(AppConfig.url(url)).build()).execute();
        } catch (IOException e) {
            listener.onError(-1, e.getMessage() + "");
            return;
        }
        if (!response.isSuccessful()) {
            response.close();
            listener.onError(response.code(), response.message());
            return;
        }
        listener.onComplete(new DownloadSource(response.body(), listener));
    }
}
