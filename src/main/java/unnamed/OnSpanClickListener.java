package unnamed;

/**
 * Callback for taps on a fill-in blank of a LatexView.
 */
public interface OnSpanClickListener {
    /**
     * @param x        tap position on the screen
     * @param y        tap position on the screen
     * @param position order of the blank in the text, from 0
     * @param content  text the blank shows
     */
    void onSpanClick(int x, int y, int position, String content);
}
