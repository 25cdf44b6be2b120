package unnamed;

/**
 * A listener registered for the download of one URL.
 */
public class Task {
    private final String url;
    private final DownloadListener listener;

    public Task(String url, DownloadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public DownloadListener getListener() {
        return listener;
    }
}
