/*
 * Names threads "DLTask #1", "DLTask #2" and so on; the atomic counter keeps numbers distinct
 * across calling threads.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class DownloadTaskThreadFactory implements ThreadFactory {
    private final AtomicInteger counter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "DLTask #" + counter.getAndIncrement());
    }
}
