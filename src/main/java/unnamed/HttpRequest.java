/*
 * An HTTP message that also exposes its request line.
 */
package unnamed;

import org.apache.http.RequestLine;

public interface HttpRequest extends HttpMessage {

    RequestLine getRequestLine();

}
