/*
 * An HTTP connection that also reports its remote address and port.
 */
package unnamed;

import java.net.InetAddress;

public interface SocketHttpConnection extends HttpConnection {

    InetAddress getRemoteAddress();

    int getRemotePort();

}
