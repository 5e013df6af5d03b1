/*
 * Concrete Room database for schema version 1 with one MovieEntity table that has a text id as
 * primary key and a text link. createOpenHelper builds a RoomOpenHelper whose delegate creates,
 * drops, validates and opens that schema and writes its identity hash into room_master_table. Once
 * the file is open, onOpen stores the connection and starts invalidation tracking. movieDao lazily
 * builds one MovieDaoImpl per database, and clearAllTables empties MovieEntity inside a
 * transaction.
 */
package by.renvitro.iptv.vod.local.impl.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;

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
  // Volatile, so the unlocked first check in movieDao sees a fully built instance once it is set.
  public volatile MovieDao movieDao;

  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version that is compared with the version stored in the database file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The column types and NOT NULL flags must match what onValidateSchema expects, or
        // validation of a table created here fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MovieEntity` (`id` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash equals the identity hash given to RoomOpenHelper below; on later opens the
        // stored value is compared with it to detect a schema change.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6893a597ce055e85a9acc6f523b58d5')");
      }

      @Override
      public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `MovieEntity`");
        if (MovieDatabase_Impl.this.mCallbacks != null) {
          // Each registered callback is only checked to be non-null; none is called from here or
          // from onCreate.
          for (int _i = 0, _size = MovieDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(MovieDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        if (MovieDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MovieDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(MovieDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Order: the connection is saved, invalidation tracking is set up on it, then each
        // callback's onOpen receives the same db.
        MovieDatabase_Impl.this.mDatabase = db;
        MovieDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (MovieDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MovieDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MovieDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Drops FTS sync triggers after a migration; this schema declares no shadow tables, as
        // createInvalidationTracker shows.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsMovieEntity = new HashMap<String, TableInfo.Column>(2);
        // Arguments are name, type, notNull, primary key position, default and origin; id is key
        // column 1, and link's 0 means it is not part of the key.
        _columnsMovieEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMovieEntity.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovieEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovieEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovieEntity = new TableInfo("MovieEntity", _columnsMovieEntity, _foreignKeysMovieEntity, _indicesMovieEntity);
        final TableInfo _existingMovieEntity = TableInfo.read(db, "MovieEntity");
        // Any difference in columns, foreign keys or indices between the expected table and the
        // table on disk gives a failed result whose message shows both descriptions.
        if (!_infoMovieEntity.equals(_existingMovieEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MovieEntity(by.renvitro.iptv.vod.local.impl.database.MovieEntity).\n"
                  + " Expected:\n" + _infoMovieEntity + "\n"
                  + " Found:\n" + _existingMovieEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a6893a597ce055e85a9acc6f523b58d5", "a61d57c717d2c7adc6de3027b00a5401");
    final Context context = configuration.context;
    final String name = configuration.name;
    // A null context is rejected before any helper is built; a null name is passed on, which
    // SQLite open helpers treat as an in-memory database.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The two false flags turn off the no-backup directory and data loss on recovery.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only MovieEntity is tracked, with no shadow tables or views, so observers are notified only
    // of writes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MovieEntity");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // MovieDao needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(MovieDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries are allowed for this database.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs in a transaction that finally always ends; if execSQL throws,
      // setTransactionSuccessful is skipped and the delete is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MovieEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public MovieDao movieDao() {
    // Double-checked locking: the fast path returns the cached DAO, and the check inside the lock
    // makes sure that two racing threads create only one MovieDaoImpl.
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
