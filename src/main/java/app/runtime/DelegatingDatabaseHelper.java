/*
 * Holds a SupportSQLiteOpenHelper and forwards name lookups and write-ahead logging changes to it.
 * Its nested BindArgs carries SQL text with an ordered argument list. CallbackAdapter.apply
 * compiles that text and binds the list's arguments in order.
 */
package app.runtime;

import java.util.ArrayList;

public final class DelegatingDatabaseHelper implements e1.SupportSQLiteOpenHelper, a1.DelegatingOpenHelper {
    /**
     * This must be set before getDelegate, getDatabaseName or setWriteAheadLoggingEnabled is called, since
     * all three read it.
     */
    public e1.SupportSQLiteOpenHelper delegate;
    public NoOpStatement bindings;

    @Override
    public void close() {
        throw null;
    }

    @Override
    public e1.SupportSQLiteDatabase i0() {
        throw null;
    }

    @Override
    public e1.SupportSQLiteOpenHelper getDelegate() {
        return this.delegate;
    }

    @Override
    public String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }

    public static final class NoOpStatement implements e1.SupportSQLiteDatabase {
    }

    public static class BindArgs implements e1.SupportSQLiteStatement {
        /**
         * Compiled by CallbackAdapter.apply before any argument is bound.
         */
        public String sql;
        /**
         * List order gives the 1-based bind positions. Entries may be null.
         */
        public ArrayList<Object> args;
    }
}
