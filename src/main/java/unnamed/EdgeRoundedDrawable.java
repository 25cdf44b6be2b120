/*
 * Pill shape built on RoundedDrawable: each setBounds call recomputes the four corner radii from
 * the new size, then lets the parent rebuild its path from them.
 */
package unnamed;

/**
 * Rounds both ends along the orientation with a radius of half the cross size.
 * Bits set in edgeMask (1 left, 2 top, 4 right, 8 bottom) keep that end square.
 */
public class EdgeRoundedDrawable extends RoundedDrawable {
    private Orientation orientation;

    /**
     * -1 is a sentinel that skips all masking; any other value is read bit by bit.
     */
    public int edgeMask = -1;

    public EdgeRoundedDrawable(boolean strokeInside, int fillColor, Orientation orientation) {
        super(0, strokeInside, fillColor);
        this.orientation = orientation;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Integer halves, so an odd size rounds down, e.g. a height of 41 gives a radius of 20.
        int hw = (right - left) / 2;
        int hh = (bottom - top) / 2;
        switch (orientation) {
            case Horizon:
                radiusBottomLeft = radiusTopRight = radiusBottomRight = radiusTopLeft =  hh;
                // Pairs follow the parent's path, where radiusBottomRight shapes the lower-left
                // arc and radiusBottomLeft the lower-right one, so each pair below squares exactly
                // one end.
                if (edgeMask != -1) {
                    if ((edgeMask & 1) > 0) {
                        radiusTopLeft = 0;
                        radiusBottomRight = 0;
                    }
                    if ((edgeMask & (1 << 2)) > 0) {
                        radiusTopRight = 0;
                        radiusBottomLeft = 0;
                    }
                }
                break;
            case Vertical:
                radiusBottomLeft = radiusTopRight = radiusBottomRight = radiusTopLeft =  hw;
                if (edgeMask != -1) {
                    if ((edgeMask & (1 << 1)) > 0) {
                        radiusTopLeft = 0;
                        radiusTopRight = 0;
                    }
                    if ((edgeMask & (1 << 3)) > 0) {
                        radiusBottomRight = 0;
                        radiusBottomLeft = 0;
                    }
                }
                break;
        }
        // The radii must be set before this call, because the parent builds the path from them.
        super.setBounds(left, top, right, bottom);
    }
}
