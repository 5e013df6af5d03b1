package workconstraints;

/** Told when a tracked constraint state changes. */
public interface ConstraintListener<T> {
    void onConstraintChanged(T state);
}
