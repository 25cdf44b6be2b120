/*
 * Stand-in for the upload manager of the outside image-storage service (its upload SDK: upload
 * manager, options, response info, completion/progress/cancel callbacks), which cannot be had.
 * Instead of the vendor's upload host it sends the file to the app's own configured server, the
 * one the API client uses (AppSettings.stageController.getBaseUrl(), through the HTTP proxy of
 * the debug settings when one is set):
 *
 *   POST <base url>/upload   multipart/form-data
 *     token   the upload token (UserInfo2.getUploadTokenKey())
 *     key     the storage key, e.g. "wenda/<hash>" or "head/<hash>" (left out when null)
 *     crc32   decimal CRC32 of the file, when the options ask for a check
 *     x:...   extra fields of the options
 *     file    the file bytes
 *
 * The server answers 200 with {"key": ..., "hash": ...} once it stores the bytes, and serves them
 * back under http://pic.images.example/<key>; a rejected token gives 401 and other errors a
 * status with {"error": "..."}.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dralera.android.preference.PreferenceHelper;
import com.dralera.base.BaseApplication;

import org.apache.http.HttpHost;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Uploads one file per call on a background thread; progress and the completion are delivered on
 * the main thread.
 */
public final class UploadService {

    private static final int CHUNK_SIZE = 8 * 1024;
    private static final String BOUNDARY = "----UploadServiceBoundary7MA4YWxkTrZu0gW";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void upload(final String filePath, final String key, final String token,
            final UploadCompletionListener completionHandler, UploadRequestOptions options) {
        final UploadRequestOptions opts = options != null ? options
                : new UploadRequestOptions(null, null, false, null, null);
        final String uploadUrl = AppSettings.stageController.getBaseUrl() + "/upload";
        final Proxy proxy = getProxy();
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(uploadUrl, proxy, filePath, key, token, completionHandler, opts);
            }
        }, "UploadService").start();
    }

    /**
     * The HTTP proxy of the debug settings, or null when none is set.
     */
    public static Proxy getProxy() {
        HttpHost host = PreferenceHelper.getProxy(BaseApplication.getAppContext());
        if (host == null) {
            return null;
        }
        int port = host.getPort() < 0 ? 80 : host.getPort();
        return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host.getHostName(), port));
    }

    private void send(String uploadUrl, Proxy proxy, String filePath, String key, String token,
            UploadCompletionListener completionHandler, UploadRequestOptions opts) {
        File file = new File(filePath);
        if (!file.isFile()) {
            complete(completionHandler, key, new UploadResult(UploadResult.INVALID_FILE, "file not found: " + filePath), null);
            return;
        }
        HttpURLConnection connection = null;
        try {
            byte[] data = readFile(file);

            StringBuilder head = new StringBuilder();
            appendField(head, "token", token);
            if (key != null) {
                appendField(head, "key", key);
            }
            if (opts.checkCrc) {
                CRC32 crc = new CRC32();
                crc.update(data);
                appendField(head, "crc32", String.valueOf(crc.getValue()));
            }
            if (opts.params != null) {
                for (Map.Entry<String, String> entry : opts.params.entrySet()) {
                    appendField(head, entry.getKey(), entry.getValue());
                }
            }
            String mimeType = opts.mimeType != null ? opts.mimeType : "application/octet-stream";
            head.append("--").append(BOUNDARY).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"file\"; filename=\"")
                    .append(key != null ? key.substring(key.lastIndexOf('/') + 1) : file.getName()).append("\"\r\n")
                    .append("Content-Type: ").append(mimeType).append("\r\n\r\n");
            byte[] headBytes = head.toString().getBytes("UTF-8");
            byte[] tailBytes = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");

            URL url = new URL(uploadUrl);
            connection = (HttpURLConnection) (proxy != null ? url.openConnection(proxy) : url.openConnection());
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            connection.setFixedLengthStreamingMode(headBytes.length + data.length + tailBytes.length);

            OutputStream out = connection.getOutputStream();
            out.write(headBytes);
            int sent = 0;
            while (sent < data.length) {
                if (opts.cancellationSignal != null && opts.cancellationSignal.isCancelled()) {
                    complete(completionHandler, key, new UploadResult(UploadResult.CANCELLED, "cancelled by user"), null);
                    return;
                }
                int length = Math.min(CHUNK_SIZE, data.length - sent);
                out.write(data, sent, length);
                sent += length;
                progress(opts.progressHandler, key, (double) sent / data.length);
            }
            out.write(tailBytes);
            out.flush();
            out.close();

            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = in == null ? null : new String(readStream(in), "UTF-8");
            JSONObject response = null;
            if (body != null && body.length() > 0) {
                try {
                    response = new JSONObject(body);
                } catch (JSONException e) {
                    response = null;
                }
            }
            String error = null;
            if (status != 200) {
                error = response != null && response.has("error") ? response.optString("error") : connection.getResponseMessage();
            }
            String resultKey = key != null ? key : (response != null ? response.optString("key", null) : null);
            complete(completionHandler, resultKey, new UploadResult(status, error), response);
        } catch (IOException e) {
            complete(completionHandler, key, new UploadResult(UploadResult.NETWORK_ERROR, e.toString()), null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void appendField(StringBuilder body, String name, String value) {
        body.append("--").append(BOUNDARY).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(name).append("\"\r\n\r\n")
                .append(value == null ? "" : value).append("\r\n");
    }

    private static byte[] readFile(File file) throws IOException {
        return readStream(new FileInputStream(file));
    }

    private static byte[] readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[CHUNK_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    private void progress(final UploadProgressCallback callback, final String key, final double percent) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(key, percent);
            }
        });
    }

    private void complete(final UploadCompletionListener callback, final String key,
            final UploadResult result, final JSONObject response) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(key, result, response);
            }
        });
    }
}
