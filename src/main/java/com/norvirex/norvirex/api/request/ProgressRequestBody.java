/*
 * Streams a file into an OkHttp request in 8192-byte chunks. It reports the percentage sent after
 * each chunk and calls onFinish once the whole file is written. createMultipartBodyPart wraps it
 * as the form-data part "media". The content type is image/png for a .png name and image/jpeg for
 * any other name.
 */
package com.norvirex.norvirex.api.request;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** A file upload body that reports its progress, in percent, to an optional listener. */
public class ProgressRequestBody extends RequestBody {

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onFinish();

        void seterror(String error);

        void onMessage(String message);
    }

    private final File file;
    private final UploadCallbacks listener;

    public ProgressRequestBody(File file, UploadCallbacks listener) {
        this.file = file;
        this.listener = listener;
    }

    /** The file as the "media" part of an upload, under its own name. */
    public static MultipartBody.Part createMultipartBodyPart(File file, UploadCallbacks listener) {
        return MultipartBody.Part.createFormData("media", file.getName(), new ProgressRequestBody(file, listener));
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(file.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Example: a 20000-byte file is sent in chunks of 8192, 8192 and 3616 bytes and reports
        // 40, 81, then 100.
        long total = file.length();
        long sent = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                sink.write(buffer, 0, read);
                sent += read;
                // total > 0 keeps the division defined when length() reports 0.
                if (listener != null && total > 0) {
                    listener.onProgressUpdate((int) (100 * sent / total));
                }
            }
        }
        // Reached only after every byte is written and the stream is closed; an IOException skips
        // it.
        if (listener != null) {
            listener.onFinish();
        }
    }
}
