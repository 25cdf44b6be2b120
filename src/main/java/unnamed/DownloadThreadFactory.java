/*
 * Names threads "DLThread #1", "DLThread #2" and so on; the atomic counter keeps numbers distinct
 * across calling threads.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class DownloadThreadFactory implements ThreadFactory {
    private final AtomicInteger counter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "DLThread #" + counter.getAndIncrement());
    }
}
