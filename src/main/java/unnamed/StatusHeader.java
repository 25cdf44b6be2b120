/*
 * A header that also carries a protocol version and a status code.
 */
package unnamed;

import org.apache.http.ProtocolVersion;

public interface StatusHeader extends Header {

    ProtocolVersion getVersion();

    int getStatusCode();
}
