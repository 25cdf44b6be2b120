/*
 * Iterates headers; nextHeader returns each one typed as a Header.
 */
package unnamed;

import java.util.Iterator;

public interface HeaderIterator extends Iterator<Object> {

    Header nextHeader();

    boolean hasNext();
}
