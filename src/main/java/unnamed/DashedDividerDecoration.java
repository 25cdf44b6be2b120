/*
 * Spaces RecyclerView children by half the configured margins and, beneath them, draws one dotted
 * vertical line joining two attached children. The constructor builds a small circle path that a
 * PathDashPathEffect stamps along the line. getItemOffsets sets each child's padding. onDraw
 * rebuilds the line path on every frame from the current child positions, shifted by offsetX and
 * offsetY, which setOffsets supplies.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DashedDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Stamps dotPath at fixed intervals along linePath, translating the circle rather than
     * rotating it.
     */
    private final PathDashPathEffect dashEffect;

    /**
     * Reset and refilled on every onDraw call, so it never keeps a line from an earlier frame.
     */
    private final Path linePath;

    private final Path dotPath;
    private int dashSize;
    /**
     * An index among the currently attached children (getChildAt), not an adapter position.
     */
    private int firstPosition;
    /**
     * How many children at the end of the attached list the line skips.
     */
    private int trailingCount;
    private int verticalMargin;
    private int horizontalMargin;
    int offsetX;
    int offsetY;
    private final Paint paint = new Paint(1);

    public DashedDividerDecoration(int verticalMargin, int horizontalMargin, int dashSize, int firstPosition, int trailingCount) {
        this.verticalMargin = verticalMargin;
        this.horizontalMargin = horizontalMargin;
        this.dashSize = dashSize;
        this.firstPosition = firstPosition;
        this.trailingCount = trailingCount;
        this.linePath = new Path();
        this.dotPath = new Path();
        this.dotPath.moveTo(0.0f, 0.0f);
        // Integer division sets the circle's size: with dashSize 8 the centre is (2, 2) and the
        // radius is 4.
        this.dotPath.addCircle((float) (dashSize / 4), (float) (dashSize / 4), (float) (dashSize / 2), Path.Direction.CW);
        // The advance is dashSize * 2, so with dashSize 8 a dot is stamped every 16 pixels.
        this.dashEffect = new PathDashPathEffect(this.dotPath, (float) (dashSize * 2), 0.0f, PathDashPathEffect.Style.TRANSLATE);
    }

    public void setOffsets(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The adapter layout position of this child, used only to spot position 0.
        int count = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Each side gets half the margin, so two neighbouring children together add up to the full
        // margin.
        rect.left = this.horizontalMargin / 2;
        rect.right = this.horizontalMargin / 2;
        rect.top = this.verticalMargin / 2;
        rect.bottom = this.verticalMargin / 2;
        // When getViewLayoutPosition() returns 0, that child gets no vertical padding.
        if (count == 0) {
            rect.top = 0;
            rect.bottom = 0;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
    }

    // Draws a dotted vertical line from the first tracked child to the last one
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        if (this.firstPosition < parent.getChildCount()) {
            View firstView = parent.getChildAt(this.firstPosition);
            // With 10 attached children and trailingCount 2, the line ends at child index 7; a
            // negative result means too few children, and nothing is drawn.
            int lastPos = (parent.getChildCount() - 1) - this.trailingCount;
            if (lastPos >= 0) {
                View lastView = parent.getChildAt(lastPos);
                // Child indices restart at the first attached view, so once earlier items scroll
                // off, this adapter position exceeds firstPosition.
                int firstViewPosition = parent.getLayoutManager().getPosition(firstView);
                this.linePath.reset();
                // With offsetX 0, horizontalMargin 10 and dashSize 8, the line runs at x = 28.
                float x = (float) (this.offsetX + (this.horizontalMargin * 2) + this.dashSize);
                // When getPosition() returns more than firstPosition, the line starts at the top edge
                // instead of the first child's centre.
                if (firstViewPosition > this.firstPosition) {
                    this.linePath.moveTo(x, 0.0f);
                } else {
                    this.linePath.moveTo(x, ((float) (firstView.getHeight() / 2)) + ((float) firstView.getTop()) + ((float) this.offsetY));
                }
                // The line ends at the vertical centre of the last kept child, shifted by offsetY.
                this.linePath.lineTo(x, ((float) (lastView.getHeight() / 2)) + ((float) lastView.getTop()) + ((float) this.offsetY));
                // The paint settings are reapplied on every draw before stroking the path.
                this.paint.setPathEffect(this.dashEffect);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setColor(-1644826);
                this.paint.setStrokeWidth((float) this.dashSize);
                canvas.drawPath(this.linePath, this.paint);
            }
        }
    }
}
