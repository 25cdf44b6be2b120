package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the study course list: rows that open or close with a course fade and slide as
 * DefaultItemAnimator animates them.
 */
public class ListItemAnimator extends DefaultItemAnimator {
}
