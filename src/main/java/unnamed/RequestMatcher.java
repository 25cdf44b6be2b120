/*
 * Decides whether a response matches, given its HTTP context.
 */
package unnamed;

import org.apache.http.protocol.HttpContext;

public interface RequestMatcher {

    boolean matches(HttpResponse response, HttpContext httpContext);

}
