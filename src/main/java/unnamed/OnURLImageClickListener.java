package unnamed;

/**
 * Callback for taps on an image of the HTML shown in a LatexView.
 */
public interface OnURLImageClickListener {
    /**
     * @param x   tap position on the screen
     * @param y   tap position on the screen
     * @param url source of the image
     */
    void onURLImageClick(int x, int y, String url);
}
