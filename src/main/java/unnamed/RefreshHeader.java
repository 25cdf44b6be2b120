package unnamed;

import android.view.View;

/**
 * Header shown above a pull-to-refresh list: the hint for each pull state and the refreshing state.
 */
public interface RefreshHeader {
    View getView();

    /**
     * Height of the header content, which a pull must pass to arm the refresh.
     */
    int getContentHeight();

    void setPullLabel(String label);

    void setReleaseLabel(String label);

    void setRefreshingLabel(String label);

    void showPullHint();

    void showReleaseHint();

    void showRefreshing();

    void resetIdle();
}
