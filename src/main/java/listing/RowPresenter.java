package listing;

/** Holds the presenter's view holder type that RowAdapter.bindRow takes. */
public interface RowPresenter {
    /** The view holder of one row. */
    final class Holder {
    }
}
