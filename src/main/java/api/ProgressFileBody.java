/*
 * Streams a file as an OkHttp request body of raw bytes and reports progress as it goes. The
 * declared length is the file size, and writeTo copies the file in 8 KB reads, passing the integer
 * percent written so far to the listener after each chunk.
 */
package api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file upload that tells its listener how many percent of the file have been written.
 */
public class ProgressFileBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    private final File file;
    private final ProgressListener listener;

    public ProgressFileBody(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long written = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                sink.write(buffer, 0, read);
                written += read;
                // Multiplying before dividing keeps integer precision: 4096 of 16384 bytes gives
                // 409600 / 16384 = 25. An empty file never reaches here, because the first read
                // returns -1.
                listener.onProgress((int) (100 * written / total));
            }
        }
    }
}
