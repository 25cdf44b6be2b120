package unnamed;

/**
 * A header that also exposes a protocol version and a numeric status code.
 */
public interface StatusHeader extends Header {

    HeaderVersion getVersion();

    int getStatusCode();
}
