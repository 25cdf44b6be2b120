/*
 * A request that carries a body entity and may expect a continue response.
 */
package unnamed;

public interface HttpEntityRequest extends HttpRequest {

    boolean expectContinue();

    HttpEntity getEntity();

}
