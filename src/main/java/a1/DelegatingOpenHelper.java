package a1;

/** Stands for Room's DelegatingOpenHelper: an open helper that hands on to another. */
public interface DelegatingOpenHelper {
    e1.SupportSQLiteOpenHelper getDelegate();
}
