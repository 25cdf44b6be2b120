/*
 * Processes a response within an HTTP context.
 */
package unnamed;

import org.apache.http.protocol.HttpContext;

public interface ResponseInterceptor {

    void process(HttpResponse response, HttpContext context);

}
