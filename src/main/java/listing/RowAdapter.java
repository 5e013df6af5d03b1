package listing;

/** The row adapter that InstallApkRunnable's second form binds one row through. */
public interface RowAdapter {
    void bindRow(Object target, RowPresenter.Holder holder, RowItem item);

    /** A row's binding: the view it fills. */
    final class Binding {
        public Object target;
    }
}
