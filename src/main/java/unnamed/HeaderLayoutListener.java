/*
 * Builds the curved path that PullRefreshHeader's refreshing arrow follows, from the icon's centre
 * through the label's centre, once child positions are known. It also sets up the measure, step
 * and buffers that dispatchDraw reads, and the null check keeps later layout passes from
 * rebuilding it.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullRefreshHeader header;

    HeaderLayoutListener(PullRefreshHeader pullRefreshHeader) {
        header = pullRefreshHeader;
    }

    @Override
    public void onGlobalLayout() {
        if (header.path == null) {
            header.path = new Path();
            header.path.moveTo(header.icon.getLeft() + header.icon.getWidth() / 2, header.icon.getTop()
                    + header.icon.getHeight() / 2);
            header.path.quadTo(header.label.getLeft(), 0, header.label.getLeft() + header.label.getWidth() / 2,
                    header.label.getTop() + header.label.getHeight() / 2);
            // Ends on the top edge mirrored from the icon's start: an icon left of 100 in a
            // 720-wide header gives x 620.
            header.path.quadTo(header.label.getRight(), header.getHeight(), header.getWidth() - header.icon.getLeft(), 0);
            header.pathMeasure = new PathMeasure(header.path, false);
            header.pathLength = header.pathMeasure.getLength();
            header.step = 4;
            header.distance = 0;
            header.pos = new float[2];
            header.tan = new float[2];
            header.matrix = new Matrix();
        }
    }
}
