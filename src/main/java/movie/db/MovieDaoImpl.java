package movie.db;

import app.runtime.m_2;
import app.runtime.v_2;
import app.runtime.x_2;

import android.database.Cursor;

import e1.f_2;

public final class MovieDaoImpl implements MovieDao {

    public final v_2 database;

    public final m_2<MovieEntity> insertionAdapter;

    public MovieDaoImpl(final v_2 database) {
        super();
        this.database = database;
        this.insertionAdapter = new m_2<MovieEntity>(database) {
            @Override
            public String c() {
                // OR IGNORE: a row that breaks a uniqueness constraint is dropped without error
                // instead of replacing the stored row.
                return "INSERT OR IGNORE INTO `MovieEntity` (`id`,`link`) VALUES (?,?)";
            }

            @Override
            public void e(final f_2 statement, final MovieEntity entity) {
                // Null fields bind as SQL NULL; placeholder indices start at 1.
                if (entity.id == null) {
                    statement.v(1);
                } else {
                    statement.o(1, entity.id);
                }
                if (entity.link == null) {
                    statement.v(2);
                } else {
                    statement.o(2, entity.link);
                }
            }
        };
    }

    @Override
    public void insert(final MovieEntity movie) {
        this.database.b();
        this.database.a();
        this.database.g();
        // The insert runs inside try/finally, so h() runs even when f throws, and l() is reached
        // only after a successful insert.
        try {
            this.insertionAdapter.f(movie);
            this.database.l();
        } finally {
            this.database.h();
        }
    }

    @Override
    public MovieEntity findById(final String id) {
        final String _sql = "SELECT * FROM MovieEntity where id=?";
        final x_2 _statement = x_2.a(_sql, 1);
        // The single placeholder takes the id.
        _statement.o(1, id);
        this.database.b();
        final Cursor _cursor = c1.c_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = c1.b_2.b(_cursor, "id");
            final int _cursorIndexOfLink = c1.b_2.b(_cursor, "link");
            final MovieEntity _result;
            // Only the first matching row is read; an empty result yields null.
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
            // The cursor and statement are released even when reading throws.
            _cursor.close();
            _statement.b();
        }
    }
}
