/*
 * A closeable HTTP connection with a socket timeout, open and stale checks, and both close and
 * shutdown.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface HttpConnection extends Closeable {

    void setSocketTimeout(int timeout);

    boolean isOpen();

    void close() throws IOException;

    boolean isStale();

    void shutdown() throws IOException;

}
