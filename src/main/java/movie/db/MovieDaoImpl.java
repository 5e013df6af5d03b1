/*
 * Room data access for MovieEntity rows. A prepared INSERT OR IGNORE statement writes the id and
 * link columns inside a transaction, and findById reads the first row matching an id back into a
 * new MovieEntity. Both methods work against the RoomDatabase passed to the constructor.
 */
package movie.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MovieDaoImpl implements MovieDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<MovieEntity> insertionAdapter;

    public MovieDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        // The adapter reuses one insert statement across calls and binds each entity into it; OR
        // IGNORE skips a row that breaks a uniqueness constraint instead of raising an error.
        this.insertionAdapter = new EntityInsertionAdapter<MovieEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `MovieEntity` (`id`,`link`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final MovieEntity entity) {
                // Parameters are 1-based: 1 is id and 2 is link, matching the column order in the
                // query.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                if (entity.link == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.link);
                }
            }
        };
    }

    @Override
    public void insert(final MovieEntity movie) {
        // Room rejects this call on the main thread or inside a suspending transaction, and both
        // checks throw before any work starts.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        // The insert runs inside try/finally, so endTransaction() runs even when insert throws, and setTransactionSuccessful() is reached
        // only after a successful insert.
        try {
            this.insertionAdapter.insert(movie);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public MovieEntity findById(final String id) {
        final String _sql = "SELECT * FROM MovieEntity where id=?";
        // Takes a pooled query with one argument slot; the finally block below releases it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, id);
        this.database.assertNotSuspendingTransaction();
        // The arguments false and null mean the cursor is not copied and no cancellation signal is
        // used.
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final MovieEntity _result;
            // Only the first matching row is used, and an empty result returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null;
                } else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                }
                _result = new MovieEntity(_tmpId, _tmpLink);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
