/*
 * Processes a request within an HTTP context and may throw HttpProtocolException.
 */
package unnamed;

import org.apache.http.protocol.HttpContext;

public interface RequestInterceptor {

    void process(HttpRequest request, HttpContext context) throws HttpProtocolException;

}
