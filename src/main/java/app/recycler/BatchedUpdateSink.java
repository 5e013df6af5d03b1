package app.recycler;

/**
 * Receives insertions, removals, moves and changes of list ranges.
 */
public interface BatchedUpdateSink {

    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    /**
     * Moves a single item, so unlike the other events it carries no count.
     */
    void onMoved(int fromPosition, int toPosition);

    void onChanged(int position, int count, Object payload);
}
