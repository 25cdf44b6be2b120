/*
 * Client side of one HTTP connection. It sends a request header and then the request entity, and
 * flushes. It checks within a timeout whether a response is available, then reads the response
 * header and its entity.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.HttpException;

public interface HttpClientConnection extends HttpConnection {

    HttpResponse receiveResponseHeader() throws IOException, HttpException;

    void sendRequestEntity(HttpEntityRequest request) throws IOException, HttpException;

    void sendRequestHeader(HttpRequest request) throws IOException;

    void receiveResponseEntity(HttpResponse response) throws HttpException;

    boolean isResponseAvailable(int timeout) throws IOException;

    void flush() throws IOException;
}
