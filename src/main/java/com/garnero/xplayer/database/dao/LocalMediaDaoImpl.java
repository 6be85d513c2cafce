/*
 * Stores and reads LocalMediaBean rows in local_media through Room's adapter classes, built once
 * in the constructor. Insert, single delete and delete-all each run inside their own transaction,
 * which rolls back if the statement throws. getAllLocalMedia reads every row into a fresh bean
 * through its setters. The insert SQL and its binder must keep the same 14-column order, as the ?
 * slots are filled by position.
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
import com.garnero.xplayer.bean.LocalMediaBean;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style implementation of {@link LocalMediaDao} over the local_media table. Writes run in
 * their own transaction; reads go through DBUtil.query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalMediaDaoImpl implements LocalMediaDao {
  private final RoomDatabase __db;

  // Reused on every insert; a conflict on id or any other unique constraint replaces the old row
  // rather than failing.
  private final EntityInsertionAdapter<LocalMediaBean> __insertionAdapterOfLocalMediaBean;

  private final EntityDeletionOrUpdateAdapter<LocalMediaBean> __deletionAdapterOfLocalMediaBean;

  // A parameterless DELETE compiled once and lent out per call through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLocalMedia;

  public LocalMediaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalMediaBean = new EntityInsertionAdapter<LocalMediaBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new id.
        return "INSERT OR REPLACE INTO `local_media` (`id`,`title`,`path`,`file_size`,`parent_path`,`create_time`,`last_modify_time`,`duration`,`position`,`thumb`,`rotation`,`width`,`height`,`mime_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMediaBean value) {
        stmt.bindLong(1, value.getId());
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
        // Bean fields map to snake_case columns by position only: getFileSize fills slot 4,
        // file_size, and getLastModifyTime fills slot 7, last_modify_time.
        stmt.bindLong(4, value.getFileSize());
        if (value.getParentPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentPath());
        }
        // createTime is a string, not a number, so it is bound with bindString, or NULL when
        // absent.
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateTime());
        }
        stmt.bindLong(7, value.getLastModifyTime());
        stmt.bindLong(8, value.getDuration());
        stmt.bindLong(9, value.getPosition());
        if (value.getThumb() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumb());
        }
        // rotation is likewise a string; the width and height that follow are bound as longs.
        if (value.getRotation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRotation());
        }
        stmt.bindLong(12, value.getWidth());
        // height is slot 13 and mime_type the last, slot 14, matching the fourteenth ? in the SQL.
        stmt.bindLong(13, value.getHeight());
        if (value.getMimeType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMimeType());
        }
      }
    };
    this.__deletionAdapterOfLocalMediaBean = new EntityDeletionOrUpdateAdapter<LocalMediaBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `local_media` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMediaBean value) {
        // Matches on id alone; the handle call in deleteLocalMedia reports 0 when no row has it.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllLocalMedia = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from local_media";
        return _query;
      }
    };
  }

  @Override
  public long insertLocalMedia(final LocalMediaBean localMedia) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned id is what a caller needs to keep, since a bean inserted with id 0 is not
      // given its new id here.
      long _result = __insertionAdapterOfLocalMediaBean.insertAndReturnId(localMedia);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Rolls back unless setTransactionSuccessful ran, so a failed insert leaves the table as it
      // was.
      __db.endTransaction();
    }
  }

  @Override
  public int deleteLocalMedia(final LocalMediaBean localMedia) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Adds the handle count to 0, giving 1 or 0 for a single bean.
      _total +=__deletionAdapterOfLocalMediaBean.handle(localMedia);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllLocalMedia() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind; the statement is returned in finally even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLocalMedia.acquire();
    __db.beginTransaction();
    try {
      // Number of rows removed, for example 12 for a table of 12 rows, or 0 when it was already
      // empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLocalMedia.release(_stmt);
    }
  }

  @Override
  public List<LocalMediaBean> getAllLocalMedia() {
    final String _sql = "select * from local_media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Reads the whole table with no WHERE and no ORDER BY, so the list follows whatever order
    // SQLite returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each name is resolved once before the loop; getColumnIndexOrThrow fails fast if the table
      // lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_path");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      // Capacity comes from the row count; an empty table gives an empty list.
      final List<LocalMediaBean> _result = new ArrayList<LocalMediaBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Every column is NOT NULL, so each value is read directly and set on a default bean.
        final LocalMediaBean _item;
        // Built with the no-argument constructor, then filled field by field, unlike the history
        // beans, which are built through a constructor.
        _item = new LocalMediaBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final String _tmpParentPath;
        _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        _item.setParentPath(_tmpParentPath);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpLastModifyTime;
        _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
        _item.setLastModifyTime(_tmpLastModifyTime);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpThumb;
        _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        _item.setThumb(_tmpThumb);
        final String _tmpRotation;
        _tmpRotation = _cursor.getString(_cursorIndexOfRotation);
        _item.setRotation(_tmpRotation);
        final int _tmpWidth;
        // width and height are the only int reads; the other numbers come back as long.
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final String _tmpMimeType;
        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to Room's shared pool, so it must not be used after
      // this.
      _statement.release();
    }
  }

  // Empty because every field is a plain string or number that needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
