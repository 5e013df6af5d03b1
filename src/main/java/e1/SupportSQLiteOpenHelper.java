package e1;

/** Stands for androidx.sqlite's SupportSQLiteOpenHelper as the copied DelegatingDatabaseHelper in app/runtime implements it. */
public interface SupportSQLiteOpenHelper {
    void close();

    SupportSQLiteDatabase i0();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
