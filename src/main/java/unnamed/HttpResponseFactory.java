/*
 * Builds an HttpResponse from a status line within an HTTP context.
 */
package unnamed;

import org.apache.http.StatusLine;
import org.apache.http.protocol.HttpContext;

public interface HttpResponseFactory {

    HttpResponse newHttpResponse(StatusLine statusLine, HttpContext context);

}
