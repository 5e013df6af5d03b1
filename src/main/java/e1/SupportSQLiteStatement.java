package e1;

/** Stands for androidx.sqlite's SupportSQLiteStatement as the copied files in app/runtime use it. */
public interface SupportSQLiteStatement {
    default long j0() {
        throw new UnsupportedOperationException();
    }
}
