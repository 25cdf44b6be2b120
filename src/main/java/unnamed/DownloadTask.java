/*
 * Holds one download's source, target file, metadata, headers and byte counters, plus the
 * listeners attached to it.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadTask {
    int priority;
    String url;
    File file;
    String md5;
    DownloadListener callback;
    String description;
    String fileName;
    String thumbnail;
    int total;
    int done;
    private boolean paused;
    boolean resumable;
    String title;
    List<KeyValuePair> headers;
    String version;
    String author;
    /**
     * Listeners are changed only under the task's own lock, in addListener and removeListener.
     */
    final List<Task> listeners = new ArrayList<Task>();

    public DownloadTask() {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTotal() {
        return total;
    }

    public int getDone() {
        return done;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Gives the percentage of done over total, or 0 when total is 0. The long cast stops done*100
     * from overflowing: for example, done 30,000,000 of 60,000,000 gives 3,000,000,000 /
     * 60,000,000 = 50.
     */
    public int getProgress() {
        if (getTotal() == 0) {
            return 0;
        }
        return (int) ((long) getDone() * 100 / getTotal());
    }

    public String getUrl() {
        return url;
    }

    synchronized void addListener(Task l) {
        listeners.add(l);
    }

    synchronized void removeListener(Task l) {
        listeners.remove(l);
    }
}
