package listing;

/** One row's item as RowAdapter.bindRow takes it. */
public interface RowItem {
}
