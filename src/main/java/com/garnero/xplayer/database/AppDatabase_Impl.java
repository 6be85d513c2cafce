/*
 * Supplies the Room database for the local_media, stream_media and history tables. It builds the
 * SQLite open helper whose callback creates, drops and validates those tables at schema version 1,
 * registers the same three names with the invalidation tracker, and hands out one lazily built DAO
 * per table. clearAllTables empties all three tables in one transaction and then compacts the
 * file. The schema text in createAllTables and the expected column maps in validateMigration
 * describe the same tables, so a column change must be made in both places or opening a migrated
 * database fails validation.
 */
package com.garnero.xplayer.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garnero.xplayer.database.dao.HistoryDao;
import com.garnero.xplayer.database.dao.HistoryDaoImpl;
import com.garnero.xplayer.database.dao.LocalMediaDao;
import com.garnero.xplayer.database.dao.LocalMediaDaoImpl;
import com.garnero.xplayer.database.dao.StreamMediaDao;
import com.garnero.xplayer.database.dao.StreamMediaDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is filled once by its getter; volatile lets the unlocked first
   * read in the getter see an instance that another thread published.
   */
  private volatile LocalMediaDao _localMediaDao;

  private volatile StreamMediaDao _streamMediaDao;

  private volatile HistoryDao _historyDao;

  @Override
  public void clearAllTables() {
    // Must be called off the main thread because the deletes and the VACUUM can block;
    // assertNotMainThread throws otherwise.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all: if one throws, setTransactionSuccessful
      // is never reached and endTransaction rolls the transaction back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `local_media`");
      _db.execSQL("DELETE FROM `stream_media`");
      _db.execSQL("DELETE FROM `history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM sit in finally, so they run even when a delete threw. The FULL
      // checkpoint copies the write-ahead log back into the main file before VACUUM rebuilds that
      // file to release the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open, as when clearAllTables runs inside another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the tables named here can be observed, so a new table must be added to this list or
    // writes to it notify no observer.
    return new InvalidationTracker(this, "local_media","stream_media","history");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. Two schema hash strings follow the delegate, and the
    // first equals the value createAllTables writes into room_master_table, so RoomOpenHelper can
    // tell whether the file on disk matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every local_media and stream_media column is NOT NULL, while history leaves title, path
        // and thumb nullable; validateMigration expects exactly these choices.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `path` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `parent_path` TEXT NOT NULL, `create_time` TEXT NOT NULL, `last_modify_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `position` INTEGER NOT NULL, `thumb` TEXT NOT NULL, `rotation` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `mime_type` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stream_media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `thumb` TEXT NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rotation` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `path` TEXT, `thumb` TEXT, `duration` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `position` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row with id 42 holds the schema hash, and INSERT OR REPLACE keeps it to one
        // row each time the tables are recreated.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1e8d7a72d74fc1a99bade1969cb5a3e8\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three data tables are dropped; room_master_table survives and is rewritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `local_media`");
        _db.execSQL("DROP TABLE IF EXISTS `stream_media`");
        _db.execSQL("DROP TABLE IF EXISTS `history`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialised before any user callback runs,
        // so each callback's onOpen already works with a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each expected column is given as name, type, not-null flag and primary key position,
        // with 1 for id and 0 for every other column. The expected table is then compared with
        // TableInfo.read from the file, and any difference, such as a column a migration left
        // nullable, throws with both descriptions so the mismatch can be read from the message.
        final HashMap<String, TableInfo.Column> _columnsLocalMedia = new HashMap<String, TableInfo.Column>(14);
        _columnsLocalMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLocalMedia.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsLocalMedia.put("path", new TableInfo.Column("path", "TEXT", true, 0));
        _columnsLocalMedia.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0));
        _columnsLocalMedia.put("parent_path", new TableInfo.Column("parent_path", "TEXT", true, 0));
        _columnsLocalMedia.put("create_time", new TableInfo.Column("create_time", "TEXT", true, 0));
        _columnsLocalMedia.put("last_modify_time", new TableInfo.Column("last_modify_time", "INTEGER", true, 0));
        _columnsLocalMedia.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsLocalMedia.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsLocalMedia.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0));
        _columnsLocalMedia.put("rotation", new TableInfo.Column("rotation", "TEXT", true, 0));
        _columnsLocalMedia.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsLocalMedia.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsLocalMedia.put("mime_type", new TableInfo.Column("mime_type", "TEXT", true, 0));
        // The expected local_media table declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalMedia = new TableInfo("local_media", _columnsLocalMedia, _foreignKeysLocalMedia, _indicesLocalMedia);
        final TableInfo _existingLocalMedia = TableInfo.read(_db, "local_media");
        if (! _infoLocalMedia.equals(_existingLocalMedia)) {
          throw new IllegalStateException("Migration didn't properly handle local_media(com.garnero.xplayer.bean.LocalMediaBean).\n"
                  + " Expected:\n" + _infoLocalMedia + "\n"
                  + " Found:\n" + _existingLocalMedia);
        }
        final HashMap<String, TableInfo.Column> _columnsStreamMedia = new HashMap<String, TableInfo.Column>(9);
        _columnsStreamMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStreamMedia.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsStreamMedia.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsStreamMedia.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0));
        _columnsStreamMedia.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsStreamMedia.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsStreamMedia.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsStreamMedia.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsStreamMedia.put("rotation", new TableInfo.Column("rotation", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStreamMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStreamMedia = new TableInfo("stream_media", _columnsStreamMedia, _foreignKeysStreamMedia, _indicesStreamMedia);
        final TableInfo _existingStreamMedia = TableInfo.read(_db, "stream_media");
        if (! _infoStreamMedia.equals(_existingStreamMedia)) {
          throw new IllegalStateException("Migration didn't properly handle stream_media(com.garnero.xplayer.bean.StreamMediaBean).\n"
                  + " Expected:\n" + _infoStreamMedia + "\n"
                  + " Found:\n" + _existingStreamMedia);
        }
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // The false flags here match the nullable title, path and thumb in the history CREATE
        // statement.
        _columnsHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsHistory.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsHistory.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0));
        _columnsHistory.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsHistory.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0));
        _columnsHistory.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "history");
        if (! _infoHistory.equals(_existingHistory)) {
          throw new IllegalStateException("Migration didn't properly handle history(com.garnero.xplayer.bean.HistoryBean).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
      }
    }, "1e8d7a72d74fc1a99bade1969cb5a3e8", "6638dce2e97bfe33935544ff05bd8d60");
    // The helper is built by the configured factory from the database name and the RoomOpenHelper
    // callback above, so create, open and migration events all pass through that callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public StreamMediaDao streamMediaDao() {
    // Double-checked locking: once the DAO exists it is returned without locking, and the second
    // null check inside synchronized stops two threads that both saw null from building two
    // instances.
    if (_streamMediaDao != null) {
      return _streamMediaDao;
    } else {
      synchronized(this) {
        if(_streamMediaDao == null) {
          _streamMediaDao = new StreamMediaDaoImpl(this);
        }
        return _streamMediaDao;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    // Same double-checked creation as streamMediaDao, giving one HistoryDaoImpl per database
    // instance.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDaoImpl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public LocalMediaDao localMediaDao() {
    // Same double-checked creation, giving one LocalMediaDaoImpl per database instance.
    if (_localMediaDao != null) {
      return _localMediaDao;
    } else {
      synchronized(this) {
        if(_localMediaDao == null) {
          _localMediaDao = new LocalMediaDaoImpl(this);
        }
        return _localMediaDao;
      }
    }
  }
}
