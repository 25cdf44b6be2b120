package unnamed;

public interface HttpRequest extends HttpMessage {

    /**
     * Request message that adds a request line to the headers.
     */
    RequestLine getRequestLine();

}
