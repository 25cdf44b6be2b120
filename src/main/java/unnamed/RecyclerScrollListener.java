package unnamed;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A scroll listener which pauses image loading while a {@link RecyclerView} scrolls
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    private ImageLoader loader;
    private final boolean pauseOnDrag;
    private final boolean pauseOnSettle;
    private final RecyclerView.OnScrollListener delegate;

    /**
     * Constructor
     *
     * @param imageLoader   {@link ImageLoader} instance for controlling
     * @param pauseOnDrag   Whether to pause loading during dragging
     * @param pauseOnSettle Whether to pause loading during settling
     */
    public RecyclerScrollListener(ImageLoader imageLoader, boolean pauseOnDrag, boolean pauseOnSettle) {
        // No delegate, so state changes only pause or resume the loader.
        this(imageLoader, pauseOnDrag, pauseOnSettle, null);
    }

    /**
     * Constructor
     *
     * @param imageLoader   {@link ImageLoader} instance for controlling
     * @param pauseOnDrag   Whether to pause loading during dragging
     * @param pauseOnSettle Whether to pause loading during settling
     * @param delegateListener your own listener, receives every scroll event too
     */
    public RecyclerScrollListener(ImageLoader imageLoader, boolean pauseOnDrag, boolean pauseOnSettle, RecyclerView.OnScrollListener delegateListener) {
        loader = imageLoader;
        this.pauseOnDrag = pauseOnDrag;
        this.pauseOnSettle = pauseOnSettle;
        this.delegate = delegateListener;
    }

    /**
     * IDLE always resumes, even when nothing was paused. DRAGGING and SETTLING pause only when
     * their flag is set, and any other state leaves the loader alone.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                loader.resume();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (pauseOnDrag) {
                    loader.pause();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (pauseOnSettle) {
                    loader.pause();
                }
                break;
        }
        // The delegate is told after the loader has been paused or resumed, and it receives every
        // state, including unmatched ones.
        if(delegate != null) {
            delegate.onScrollStateChanged(recyclerView, newState);
        }
    }

    /**
     * Scroll offsets need no action here and only reach the delegate, if one was given.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if(delegate != null) {
            delegate.onScrolled(recyclerView, dx, dy);
        }
    }
}
