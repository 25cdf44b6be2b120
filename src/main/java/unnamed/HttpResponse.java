/*
 * An HTTP message with a status line and a settable body entity.
 */
package unnamed;

import org.apache.http.StatusLine;

public interface HttpResponse extends HttpMessage {

    StatusLine getStatusLine();

    void setEntity(HttpEntity entity);

    HttpEntity getEntity();

}
