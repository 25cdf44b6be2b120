package unnamed;

/**
 * Result of FavoriteOperator.operateFavorite, called on the daemon thread.
 */
public interface FavoriteCallback {
    /**
     * @param removed true when the question was a favourite and has been removed, false when it
     *                has been added; the collect flag becomes !removed
     */
    void onResult(boolean removed);

    /**
     * The question is not cached yet, so it cannot be collected.
     */
    void onError();
}
