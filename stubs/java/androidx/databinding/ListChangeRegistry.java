/* Stand-in for the androidx data-binding runtime (not served): ListChangeRegistry. */
package androidx.databinding;

/**
 * The library passes a pooled ListChanges object to callbacks; this stub packs {start, to, count}
 * into a new int[] on each call, with to 0 except for moves.
 */
public class ListChangeRegistry extends CallbackRegistry<ObservableList.OnListChangedCallback, ObservableList, int[]> {
    private static final CallbackRegistry.NotifierCallback<ObservableList.OnListChangedCallback, ObservableList, int[]> NOTIFIER =
            new CallbackRegistry.NotifierCallback<ObservableList.OnListChangedCallback, ObservableList, int[]>() {
                @Override
                public void onNotifyCallback(ObservableList.OnListChangedCallback callback, ObservableList sender, int kind, int[] range) {
                    switch (kind) {
                        case 1: callback.onItemRangeChanged(sender, range[0], range[2]); break;
                        case 2: callback.onItemRangeInserted(sender, range[0], range[2]); break;
                        case 3: callback.onItemRangeMoved(sender, range[0], range[1], range[2]); break;
                        case 4: callback.onItemRangeRemoved(sender, range[0], range[2]); break;
                        default: callback.onChanged(sender); break;
                    }
                }
            };

    public ListChangeRegistry() {
        super(NOTIFIER);
    }

    public void notifyChanged(ObservableList list) {
        notifyCallbacks(list, 0, null);
    }

    public void notifyChanged(ObservableList list, int start, int count) {
        notifyCallbacks(list, 1, new int[] {start, 0, count});
    }

    public void notifyInserted(ObservableList list, int start, int count) {
        notifyCallbacks(list, 2, new int[] {start, 0, count});
    }

    public void notifyMoved(ObservableList list, int from, int to, int count) {
        notifyCallbacks(list, 3, new int[] {from, to, count});
    }

    public void notifyRemoved(ObservableList list, int start, int count) {
        notifyCallbacks(list, 4, new int[] {start, 0, count});
    }
}
