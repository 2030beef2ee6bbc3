package app.storage;

import i.a0;
import i.c0;
import i.e0;
import i.f_2;
import i.g_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads a url into directory/fileName and reports through ProgressCallback.
 */
public class FileDownloader {

    public static FileDownloader instance;
    public final a0 httpClient = new a0();

    /**
     * onProgress receives a whole percentage after each chunk; onSuccess gets the written file,
     * and onError gets the failure.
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

    public void download(String url, String directory, String fileName, final ProgressCallback callback) {
        c0.a builder = new c0.a();
        builder.f(url);
        final c0 request = builder.a();
        final a0 client = new a0();
        try {
            client.v(request).i();
        } catch (IOException e) {
            e.printStackTrace();
        }
        httpClient.v(request).h(new g_2() {
            @Override
            public void b(f_2 call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void a(f_2 call, e0 response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;

                File dir = new File(directory);
                // The target directory is created when missing; an existing file of the same name
                // is overwritten.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);

                try {
                    is = response.e().e();
                    final long total = response.e().i();
                    long sum = 0;

                    fos = new FileOutputStream(file);

                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of bytes written so far, e.g. 4096 of 8192 bytes gives 50.
                        final int progress = (int) (sum * 1.0f / total * 100);
                        callback.onProgress(progress);
                    }
                    fos.flush();
                    callback.onSuccess(file);
                } catch (Exception e) {
                    callback.onError(e);
                } finally {
                    // Both streams are closed even after a failure; errors while closing are
                    // ignored.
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
