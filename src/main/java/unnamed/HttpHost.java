/*
 * Holds a target host's name, port and scheme in final fields; the scheme is lowercased and
 * defaults to "http". Equality and hashing use a lowercased copy of the name, the port and the
 * scheme, so hosts that differ only in name case are equal. The output methods keep the name as
 * given. toURI and toString write the scheme, "://", the name and ":port"; toHostString writes the
 * name and ":port". Both leave out the port when it is -1.
 */
package unnamed;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Locale;

public final class HttpHost implements Serializable, Cloneable {

    protected final String hostName;
    /**
     * Used only by equals and hashCode, so host comparison ignores case while hostName keeps the
     * caller's spelling for output.
     */
    protected final String lowerHostName;
    protected final int port;
    protected final String schemeName;
    protected final InetAddress address;

    public HttpHost(final String hostname, final int port, final String scheme) {
        this.hostName = ArgUtils.notNull(hostname, "Host name");
        // Locale.ENGLISH keeps lowercasing independent of the device locale; under a Turkish
        // default, "I" would not become "i".
        this.lowerHostName = hostname.toLowerCase(Locale.ENGLISH);
        if (scheme != null) {
            this.schemeName = scheme.toLowerCase(Locale.ENGLISH);
        } else {
            // A null scheme falls back to "http", so the two-argument constructor always yields an
            // "http" host.
            this.schemeName = "http";
        }
        this.port = port;
        // Both constructors leave the address null.
        this.address = null;
    }

    public HttpHost(final String hostname, final int port) {
        this(hostname, port, null);
    }

    public String getHostName() {
        return this.hostName;
    }

    public int getPort() {
        return this.port;
    }

    public String getSchemeName() {
        return this.schemeName;
    }

    /**
     * Returns the host URI as a string.
     *
     * @return the host URI
     */
    public String toURI() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append(this.schemeName);
        buffer.append("://");
        buffer.append(this.hostName);
        // -1 means no port; the URI then ends right after the host name.
        if (this.port != -1) {
            buffer.append(':');
            buffer.append(Integer.toString(this.port));
        }
        return buffer.toString();
    }

    /**
     * Returns the host name, and optional port, as a string.
     *
     * @return the host name and port
     */
    public String toHostString() {
        if (this.port != -1) {
            // The capacity covers the name, the colon and up to five port digits; longer output
            // just grows the builder.
            return new StringBuilder(this.hostName.length() + 6)
                    .append(this.hostName)
                    .append(":")
                    .append(Integer.toString(this.port))
                    .toString();
        } else {
            return this.hostName;
        }
    }

    @Override
    public String toString() {
        return toURI();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HttpHost) {
            final HttpHost that = (HttpHost) obj;
            // Name case is ignored but the port must match exactly; the schemes were already
            // lowercased in the constructor, so plain equals is enough for them.
            return this.lowerHostName.equals(that.lowerHostName)
                    && this.port == that.port
                    && this.schemeName.equals(that.schemeName);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal hosts give equal hashes.
        int hash = 17;
        hash = HashUtils.hash(hash, this.lowerHostName);
        hash = HashUtils.hash(hash, this.port);
        hash = HashUtils.hash(hash, this.schemeName);
        return hash;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies the fields shallowly; every field here is final.
        return super.clone();
    }

}
