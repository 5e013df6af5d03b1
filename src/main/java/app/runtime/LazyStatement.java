/*
 * Keeps one compiled statement per instance for reuse, built from the SQL that subclasses give
 * through createSql. Callers must acquire a statement off the main thread and then release it. A
 * caller that finds the cached statement busy gets a newly compiled one instead.
 */
package app.runtime;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LazyStatement {
    public final RoomDatabase database;
    /**
     * True while the cached statement is out with a caller.
     */
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    /**
     * Compiled lazily by the first acquire that wins the flag. volatile makes it visible to other
     * threads.
     */
    public volatile SupportSQLiteStatement statement;

    public abstract String createSql();

    public LazyStatement(RoomDatabase db) {
        database = db;
    }

    // Hands out the shared statement while it is free, otherwise a fresh one.
    public SupportSQLiteStatement acquire() {
        database.assertNotMainThread();
        // compareAndSet lets only one caller own the cached statement at a time. Concurrent
        // callers each compile their own through create.
        if (inUse.compareAndSet(false, true)) {
            if (statement == null) {
                statement = create();
            }
            return statement;
        } else {
            return create();
        }
    }

    public final SupportSQLiteStatement create() {
        String sql = createSql();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        // Compiling is refused on the main thread and inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        return db.compileStatement(sql);
    }

    public void release(SupportSQLiteStatement stmt) {
        // Releasing a statement from create leaves the flag alone, and release never closes the
        // statement it is given.
        if (stmt == statement) {
            inUse.set(false);
        }
    }
}
