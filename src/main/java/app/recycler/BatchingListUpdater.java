package app.recycler;

/**
 * Accumulates adjacent list mutations before dispatching them to the
 * underlying callback.
 * 
 * - merges only consecutive events of the same kind whose ranges touch
 * - any other event flushes the pending one first
 */
public class BatchingListUpdater implements BatchedUpdateSink {

    private static final int NONE = 0;
    private static final int REMOVE = 1;
    private static final int INSERT = 2;
    private static final int CHANGE = 3;

    public final BatchedUpdateSink callback;

    public int state = NONE;
    public int start = -1;
    public int count = -1;
    public Object payload = null;

    public BatchingListUpdater(BatchedUpdateSink callback) {
        this.callback = callback;
    }

    @Override
    public void onInserted(int position, int count) {
        // Merges only when the new insert lands inside or at either end of the pending block.
        // Example: pending insert 5+2, then insert 7+3, gives start 5, count 5.
        if ((state == INSERT) && (position >= start) && (position <= (start + this.count))) {
            this.count += count;
            this.start = Math.min(position, start);
            return;
        }

        dispatchPending();
        this.start = position;
        this.count = count;
        this.state = INSERT;
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        dispatchPending();
        callback.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onRemoved(int position, int count) {
        // Merges only when the new removal covers the pending start, so the removed items touch.
        // Example: pending 4+2, then remove 4+3, gives 4+5.
        if ((state == REMOVE) && (start >= position) && (start <= (position + count))) {
            this.count += count;
            this.start = position;
            return;
        }

        dispatchPending();
        this.start = position;
        this.count = count;
        this.state = REMOVE;
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // Merges touching or overlapping ranges only when the payload is the same reference, since
        // the test uses == and not equals.
        if ((state == CHANGE) && (position <= (start + this.count)) && ((position + count) >= start)
                && (this.payload == payload)) {
            // The old start is kept because start is overwritten before the new end is computed.
            // Example: 2+3 and 4+4 give start 2, count 8 - 2 = 6.
            int previousStart = start;
            start = Math.min(position, previousStart);
            this.count = Math.max(previousStart + this.count, position + count) - start;
            return;
        }

        dispatchPending();
        this.start = position;
        this.count = count;
        this.payload = payload;
        this.state = CHANGE;
    }

    /**
     * Sends at most one callback and resets the state to NONE. Start and count are left stale, but
     * the NONE check guards them.
     */
    public void dispatchPending() {
        switch (state) {
            case NONE: {
                return;
            }
            case REMOVE: {
                callback.onRemoved(start, count);
                break;
            }
            case INSERT: {
                callback.onInserted(start, count);
                break;
            }
            case CHANGE: {
                callback.onChanged(start, count, payload);
                break;
            }
        }

        payload = null;
        state = NONE;
    }
}
