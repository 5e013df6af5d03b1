package app.runtime;

import app.runtime.v_2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LazyStatement {
    public final v_2 database;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public volatile e1.f_2 statement;

    public abstract String createSql();

    public LazyStatement(v_2 db) {
        database = db;
    }

    // Hands out the shared statement while it is free, otherwise a fresh one.
    public e1.f_2 acquire() {
        database.a();
        // Only the caller that flips inUse from false gets the shared statement, created once on
        // first use. Concurrent callers each get a new statement.
        if (inUse.compareAndSet(false, true)) {
            if (statement == null) {
                statement = create();
            }
            return statement;
        } else {
            return create();
        }
    }

    public final e1.f_2 create() {
        String sql = createSql();
        v_2 db = this.database;
        db.a();
        db.b();
        return db.d.i0().t(sql);
    }

    /**
     * Only the shared statement clears inUse. Any other statement passed here is left untouched.
     */
    public void release(e1.f_2 stmt) {
        if (stmt == statement) {
            inUse.set(false);
        }
    }
}
