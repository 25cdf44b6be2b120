package unnamed;

/**
 * Callback of the community history lists (my questions, my answers, my messages) for deletes
 * and local changes of their items.
 */
public interface CommunityCallback {
    void onDeleteSuccess();

    void onDeleteFailure();

    /**
     * The stored message list changed locally, e.g. a message was deleted.
     */
    void onMessagesChanged();
}
