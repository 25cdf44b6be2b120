/*
 * Iterates header elements; nextElement returns each one typed as a HeaderElement.
 */
package unnamed;

import java.util.Iterator;

public interface HeaderElementIterator extends Iterator<Object> {

    HeaderElement nextElement();

    boolean hasNext();
}
