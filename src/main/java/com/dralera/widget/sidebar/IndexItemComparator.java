/*
 * Orders index items by letter: equal letters tie, "@" sorts before all others, "#" sorts after
 * all others, and the rest compare as strings.
 */
package com.dralera.widget.sidebar;

import java.util.Comparator;

public class IndexItemComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        IndexItem item1 = (IndexItem) o1;
        IndexItem item2 = (IndexItem) o2;
        return compareItems(item1, item2);
    }

    public int compareItems(IndexItem item1, IndexItem item2) {
        // Letters must be non-null, since equals is called on item1's letter first.
        if (item1.getLetter().equals(item2.getLetter())) {
            return 0;
        } else if (item1.getLetter().equals("@") || item2.getLetter().equals("#")) {
            return -1;
        } else if (item1.getLetter().equals("#") || item2.getLetter().equals("@")) {
            return 1;
        } else {
            return item1.getLetter().compareTo(item2.getLetter());
        }
    }
}
