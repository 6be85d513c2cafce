/*
 * Implements the history DAO through Room's adapter classes. The constructor builds one adapter or
 * shared statement per write, each pairing an SQL string with a binder that fills its ? slots by
 * position. Every write asserts it is not inside a suspending transaction, opens a transaction,
 * runs, marks it successful and ends it in finally, so an exception rolls the write back. Reads
 * borrow a RoomSQLiteQuery, walk the cursor into beans, and close the cursor and release the query
 * in finally.
 */
package com.garnero.xplayer.database.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.garnero.xplayer.bean.HistoryBean;
import java.lang.Class;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style implementation of {@link HistoryDao} over the history table. Writes run in their
 * own transaction; reads go through DBUtil.query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDaoImpl implements HistoryDao {
  private final RoomDatabase __db;

  // Built once and reused; with INSERT OR REPLACE, a bean whose id already exists replaces that
  // whole row instead of failing.
  private final EntityInsertionAdapter<HistoryBean> __insertionAdapterOfHistoryBean;

  private final EntityDeletionOrUpdateAdapter<HistoryBean> __deletionAdapterOfHistoryBean;

  // One compiled UPDATE reused across calls; each use must pair acquire with release, or the next
  // caller gets a freshly compiled copy.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePosition;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePositionAndDuration;

  public HistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryBean = new EntityInsertionAdapter<HistoryBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new id.
        return "INSERT OR REPLACE INTO `history` (`id`,`title`,`path`,`thumb`,`duration`,`fileSize`,`position`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryBean value) {
        // Slot numbers follow the column list in createQuery, 1 for id through 8 for type;
        // reordering one without the other puts values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as NULL explicitly because bindString does not take null.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumb());
        }
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getFileSize());
        stmt.bindLong(7, value.getPosition());
        stmt.bindLong(8, value.getType());
      }
    };
    this.__deletionAdapterOfHistoryBean = new EntityDeletionOrUpdateAdapter<HistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryBean value) {
        // Only the id is bound, so the other fields of the bean play no part in which row goes.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdatePosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update history set position=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePositionAndDuration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update history set position=?,duration=? where id=?";
        return _query;
      }
    };
  }

  @Override
  public long insertHistory(final HistoryBean history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id. A bean with id 0 gets a newly assigned id, while a bean with id 7
      // replaces row 7 and 7 comes back.
      long _result = __insertionAdapterOfHistoryBean.insertAndReturnId(history);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // setTransactionSuccessful is reached only if the insert did not throw; without it, ending
      // the transaction rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public int deleteHistory(final HistoryBean history) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle gives the number of rows deleted: 1 when a row had this id, 0 when none did.
      _total +=__deletionAdapterOfHistoryBean.handle(history);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updatePosition(final long position, final long id) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and handed back in finally, after the transaction ends, so
    // the statement is free for the next call even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePosition.acquire();
    // Slot 1 is position and slot 2 is id, matching set position=? where id=?; swapping them would
    // write the id into position.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, position);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Count of changed rows: 0 if no row has this id, in which case nothing is inserted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePosition.release(_stmt);
    }
  }

  @Override
  public int updatePositionAndDuration(final long position, final long duration, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePositionAndDuration.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, position);
    _argIndex = 2;
    // Slot 2 is duration, the middle placeholder, so updatePositionAndDuration(5000, 60000, 3)
    // sets row 3 to position 5000 and duration 60000.
    _stmt.bindLong(_argIndex, duration);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePositionAndDuration.release(_stmt);
    }
  }

  @Override
  public List<HistoryBean> getAllHistory() {
    final String _sql = "select * from history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no cursor copy and null passes no cancellation signal, so the rows are read
    // straight off this cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here
      // instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Pre-sized by row count; an empty table gives an empty list, never null.
      final List<HistoryBean> _result = new ArrayList<HistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryBean _item;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpThumb;
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _tmpThumb = null;
        } else {
          _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        // title is a val, so the row is built through the primary constructor; id is a body var.
        _item = new HistoryBean(_tmpTitle,_tmpPath,_tmpThumb,_tmpDuration,_tmpFileSize,_tmpPosition,_tmpType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long findIdByTitle(final String title) {
    // Compared with =, so passing null binds NULL; since NULL = NULL is not true in SQL, that
    // matches no row and the method returns null.
    final String _sql = "select id from history where title=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No matching row gives null; with several, the first row's id is returned.
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every field maps to a string or integer column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
