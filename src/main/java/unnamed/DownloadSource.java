package unnamed;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * The body of a finished download, read once. Reading it reports the bytes received so far to the
 * download's listener.
 */
public class DownloadSource {
    private final ResponseBody body;
    private final FileDownloader.DownloadListener listener;
    private BufferedSource source;

    public DownloadSource(ResponseBody body, FileDownloader.DownloadListener listener) {
        this.body = body;
        this.listener = listener;
    }

    /**
     * Wraps the body in a counting source. Called once before inputStream().
     */
    public void prepare() {
        final long total = body.contentLength();
        source = Okio.buffer(new ForwardingSource(body.source()) {
            long totalRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                totalRead += read != -1 ? read : 0;
                listener.onProgress(totalRead, total, read == -1);
                return read;
            }
        });
    }

    public InputStream inputStream() {
        return source.inputStream();
    }
}
