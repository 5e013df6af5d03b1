package e1;

/** Stands for androidx.sqlite's SupportSQLiteProgram: a compiled statement with its bind calls, as the copied CallbackAdapter binds it. */
public interface SupportSQLiteProgram {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
