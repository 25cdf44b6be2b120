/*
 * When run, hides the given layout by setting it to GONE, so the layout no longer takes space in
 * its parent.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

class HideLayoutRunnable implements Runnable {
    final BannerManager host;
    final RelativeLayout layout;

    HideLayoutRunnable(BannerManager host, RelativeLayout layout) {
        this.host = host;
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.setVisibility(View.GONE);
    }
}
