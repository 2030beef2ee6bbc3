/*
 * Downloads a url into a file through OkHttp and reports progress. download() builds a GET request
 * and enqueues it on the shared client. The response handler creates the target directory, streams
 * the body into the file in 2 KB chunks, and reports progress, success or error through a
 * ProgressCallback. Callbacks run on OkHttp's worker thread, not on the caller's thread.
 */
package app.storage;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {

    /**
     * Created on the first getInstance() call and reused afterwards.
     */
    public static FileDownloader instance;
    /**
     * Client used for the enqueued download.
     */
    public final OkHttpClient httpClient = new OkHttpClient();

    /**
     * onProgress may fire many times during a transfer; onSuccess receives the written file and
     * onError any failure, including an error HTTP status.
     */
    public interface ProgressCallback {
        void onProgress(int progress);
        void onError(Exception e);
        void onSuccess(File file);
    }

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * The file is written as directory/fileName, replacing any existing file of that name.
     */
    public void download(String url, String directory, String fileName, final ProgressCallback callback) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        final Request request = builder.build();
        final OkHttpClient client = new OkHttpClient();
        try {
            client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;

                // Created when missing; if creation fails, opening the file throws later and the
                // error goes to onError.
                File dir = new File(directory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);

                try {
                    // An error status such as 404 is a failure; its body is not saved.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    // contentLength() is -1 when the server sends no length.
                    final long total = response.body().contentLength();
                    long sum = 0;

                    fos = new FileOutputStream(file);

                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of bytes written so far, e.g. 4096 of 8192 bytes gives 50.
                        // Without a content length (-1) there is no percentage to report.
                        if (total > 0) {
                            final int progress = (int) (sum * 1.0f / total * 100);
                            callback.onProgress(progress);
                        }
                    }
                    fos.flush();
                    // Runs before the streams are closed in finally; an exception thrown by it is
                    // caught and passed to onError as well.
                    callback.onSuccess(file);
                } catch (Exception e) {
                    callback.onError(e);
                } finally {
                    // Both streams are closed even on failure; errors while closing are ignored.
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }
}
