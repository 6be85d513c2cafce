/*
 * Keeps StreamMediaBean rows in stream_media through three adapters built in the constructor:
 * insert, delete and update, each with a fixed SQL string and a binder. Every write runs in its
 * own transaction, which is rolled back if the statement throws. getAllStreamMedia reads all rows
 * into setter-filled beans. The insert and update binders fill slots 1 to 9 in the same column
 * order, so a column added to one must be added to the other and to the read loop.
 */
package com.garnero.xplayer.database.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.garnero.xplayer.bean.StreamMediaBean;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style implementation of {@link StreamMediaDao} over the stream_media table. Writes run in
 * their own transaction; reads go through DBUtil.query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StreamMediaDaoImpl implements StreamMediaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StreamMediaBean> __insertionAdapterOfStreamMediaBean;

  private final EntityDeletionOrUpdateAdapter<StreamMediaBean> __deletionAdapterOfStreamMediaBean;

  // Although it has the deletion adapter's class, this one runs an UPDATE; handle returns the
  // number of rows it changed.
  private final EntityDeletionOrUpdateAdapter<StreamMediaBean> __updateAdapterOfStreamMediaBean;

  public StreamMediaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStreamMediaBean = new EntityInsertionAdapter<StreamMediaBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new id.
        return "INSERT OR REPLACE INTO `stream_media` (`id`,`title`,`url`,`thumb`,`position`,`duration`,`width`,`height`,`rotation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StreamMediaBean value) {
        // With INSERT OR REPLACE, inserting a bean whose id exists overwrites every column of that
        // row.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumb());
        }
        // position and duration are bound before width and height, as in the column list; the
        // update binder keeps the same order.
        stmt.bindLong(5, value.getPosition());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getWidth());
        stmt.bindLong(8, value.getHeight());
        if (value.getRotation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRotation());
        }
      }
    };
    this.__deletionAdapterOfStreamMediaBean = new EntityDeletionOrUpdateAdapter<StreamMediaBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stream_media` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StreamMediaBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStreamMediaBean = new EntityDeletionOrUpdateAdapter<StreamMediaBean>(__db) {
      // OR ABORT makes a constraint violation stop this statement with an exception, which
      // updateStreamMedia's transaction then rolls back.
      @Override
      public String createQuery() {
        // Parameter 10 is the id of the row being matched.
        return "UPDATE OR ABORT `stream_media` SET `id` = ?,`title` = ?,`url` = ?,`thumb` = ?,`position` = ?,`duration` = ?,`width` = ?,`height` = ?,`rotation` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StreamMediaBean value) {
        // Slot 1 sets id to its own value, and slot 10 matches that same id, so the update never
        // moves a row to a new id.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumb());
        }
        stmt.bindLong(5, value.getPosition());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getWidth());
        stmt.bindLong(8, value.getHeight());
        if (value.getRotation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRotation());
        }
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public long insertStreamMedia(final StreamMediaBean streamMedia) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A bean passed with id 0 keeps 0 afterwards; the new id is only in the returned value.
      long _result = __insertionAdapterOfStreamMediaBean.insertAndReturnId(streamMedia);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteStreamMedia(final StreamMediaBean streamMedia) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // 1 if the row existed, 0 if not; deleting an unknown id is not an error.
      _total +=__deletionAdapterOfStreamMediaBean.handle(streamMedia);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateStreamMedia(final StreamMediaBean streamMedia) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 0 for a bean whose id is not in the table; unlike insert, nothing is created.
      _total +=__updateAdapterOfStreamMediaBean.handle(streamMedia);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      // Ending without the success mark rolls the update back, so an aborted constraint leaves the
      // row unchanged.
      __db.endTransaction();
    }
  }

  @Override
  public List<StreamMediaBean> getAllStreamMedia() {
    final String _sql = "select * from stream_media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Reads rows in no set order, since the query has no ORDER BY.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are fetched once per query; the loop reads by index, not by name.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      // An empty table yields an empty list, never null.
      final List<StreamMediaBean> _result = new ArrayList<StreamMediaBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Every column is NOT NULL, so each value is read directly and set on a default bean.
        final StreamMediaBean _item;
        // A fresh bean per row; the setters fill all nine columns, id first.
        _item = new StreamMediaBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpThumb;
        _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        _item.setThumb(_tmpThumb);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpWidth;
        // width and height are read as int with getInt, while position and duration above are read
        // as long.
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final String _tmpRotation;
        _tmpRotation = _cursor.getString(_cursorIndexOfRotation);
        _item.setRotation(_tmpRotation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to Room's pool after the cursor closes and must not be touched
      // afterwards.
      _statement.release();
    }
  }

  // No converters: all nine fields are strings, longs or ints.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
