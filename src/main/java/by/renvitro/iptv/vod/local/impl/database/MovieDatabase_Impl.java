package by.renvitro.iptv.vod.local.impl.database;

import android.content.Context;

import app.runtime.k_2;
import app.runtime.q_2;
import app.runtime.w_2;

import c1.e_2;

import movie.db.MovieDao;
import movie.db.MovieDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MovieDatabase_Impl extends MovieDatabase {
  // volatile, so the unlocked read in movieDao() sees a fully built instance.
  public volatile MovieDao movieDao;

  @Override
  public e1.c_2 d(k_2 configuration) {
    // The identity hash written into room_master_table is the same literal as the first hash
    // passed below; a table change must update both.
    final w_2 _openCallback = new w_2(configuration, new w_2.a_2(1) {
      @Override
      public void a(final e1.a_2 db) {
        db.n("CREATE TABLE IF NOT EXISTS `MovieEntity` (`id` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6893a597ce055e85a9acc6f523b58d5')");
      }

      @Override
      public void b(final e1.a_2 db) {
        // Drops the only table this database creates, so all stored rows are lost.
        db.n("DROP TABLE IF EXISTS `MovieEntity`");
        if (MovieDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MovieDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(MovieDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(final e1.a_2 db) {
        if (MovieDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MovieDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(MovieDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(final e1.a_2 db) {
        MovieDatabase_Impl.this.a_5 = db;
        MovieDatabase_Impl.this.i(db);
        if (MovieDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MovieDatabase_Impl.this.h.size(); _i < _size; _i++) {
            MovieDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void e(final e1.a_2 db) {
      }

      @Override
      public void f(final e1.a_2 db) {
        c1.c_2.a(db);
      }

      @Override
      public w_2.b_2 g(final e1.a_2 db) {
        final HashMap<String, e_2.a_2> _columnsMovieEntity = new HashMap<String, e_2.a_2>(2);
        _columnsMovieEntity.put("id", new e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsMovieEntity.put("link", new e_2.a_2("link", "TEXT", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysMovieEntity = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesMovieEntity = new HashSet<e_2.d_2>(0);
        final e_2 _infoMovieEntity = new e_2("MovieEntity", _columnsMovieEntity, _foreignKeysMovieEntity, _indicesMovieEntity);
        final e_2 _existingMovieEntity = e_2.a(db, "MovieEntity");
        // Compares the table expected here with the one read from db; any difference returns false
        // with both descriptions in the message.
        if (!_infoMovieEntity.equals(_existingMovieEntity)) {
          return new w_2.b_2(false, "MovieEntity(by.renvitro.iptv.vod.local.impl.database.MovieEntity).\n"
                  + " Expected:\n" + _infoMovieEntity + "\n"
                  + " Found:\n" + _existingMovieEntity);
        }
        return new w_2.b_2(true, null);
      }
    }, "a6893a597ce055e85a9acc6f523b58d5", "a61d57c717d2c7adc6de3027b00a5401");
    final Context context = configuration.b;
    final String name = configuration.c;
    // A null context throws before any helper is created.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final e1.c_2.b_2 _sqliteConfig = new e1.c_2.b_2(context, name, _openCallback, false);
    final e1.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public q_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // MovieEntity is the only tracked table; there are no shadow tables or views.
    return new q_2(this, _shadowTablesMap, _viewTables, "MovieEntity");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // MovieDao needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(MovieDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public MovieDao movieDao() {
    // Double-checked creation: the unlocked read skips the lock once the field is set, and the
    // second check stops two threads from each creating a MovieDaoImpl.
    if (movieDao != null) {
      return movieDao;
    } else {
      synchronized(this) {
        if(movieDao == null) {
          movieDao = new MovieDaoImpl(this);
        }
        return movieDao;
      }
    }
  }
}
