/*
 * Header storage for an HTTP message, beside its protocol version and deprecated params. Headers
 * can be tested, fetched by name (all of them or the first), added, set, replaced wholesale,
 * removed singly or by name, and iterated.
 */
package unnamed;

import org.apache.http.ProtocolVersion;
import org.apache.http.params.HttpParams;

public interface HttpMessage {

    ProtocolVersion getProtocolVersion();

    boolean containsHeader(String name);

    Header[] getHeaders(String name);

    Header getFirstHeader(String name);

    void addHeader(Header header);

    void addHeader(String name, String value);

    void setHeader(String name, String value);

    void setHeaders(Header[] headers);

    void removeHeader(Header header);

    void removeHeaders(String name);

    HeaderIterator headerIterator();

    HeaderIterator headerIterator(String name);

    Header[] getAllHeaders();

    @Deprecated
    HttpParams getParams();

    @Deprecated
    void setParams(HttpParams params);
}
