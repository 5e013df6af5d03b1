package e1;

/** Stands for androidx.sqlite's SupportSQLiteDatabase as the copied statement helpers in app/runtime use it; unsupported until a copy implements it. */
public interface SupportSQLiteDatabase {
    default void execSQL(String sql) {
        throw new UnsupportedOperationException(sql);
    }

    default void execSQL(String sql, Object[] args) {
        throw new UnsupportedOperationException(sql);
    }

    default SupportSQLiteProgram compileStatement(String sql) {
        throw new UnsupportedOperationException(sql);
    }

    default Object E() {
        throw new UnsupportedOperationException();
    }

    default Object G() {
        throw new UnsupportedOperationException();
    }

    default Object P() {
        throw new UnsupportedOperationException();
    }
}
