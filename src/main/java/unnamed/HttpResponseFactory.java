package unnamed;

public interface HttpResponseFactory {

    /**
     * Builds a response from a status line and a context.
     */
    HttpResponse newHttpResponse(StatusLine statusLine, HttpContext context);

}
