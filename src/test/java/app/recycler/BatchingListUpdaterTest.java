package app.recycler;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Batched events name the same items as the events they stand for. */
public class BatchingListUpdaterTest {
    private final List<String> sent = new ArrayList<>();
    private final BatchingListUpdater updater = new BatchingListUpdater(new BatchedUpdateSink() {
        @Override
        public void onInserted(int position, int count) {
            sent.add("insert " + position + "+" + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            sent.add("remove " + position + "+" + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
        }
    });

    @Test
    public void onlyBlocksThatStillTouchAreMerged() {
        // 5+2 then 7+3: one block of five from 5
        updater.onInserted(5, 2);
        updater.onInserted(7, 3);
        // 3+2 moves the pending block on to 7, so the two stay apart
        updater.onInserted(3, 2);
        // removing 4+2 and then 2+2 takes the original 2 to 5
        updater.onRemoved(4, 2);
        updater.onRemoved(2, 2);
        // after 2+4, a removal at 3 takes the original 7: merged, 2+5 would name the 6 that is left
        updater.onRemoved(3, 1);
        updater.dispatchPending();
        assertEquals(List.of("insert 5+5", "insert 3+2", "remove 2+4", "remove 3+1"), sent);
    }
}
