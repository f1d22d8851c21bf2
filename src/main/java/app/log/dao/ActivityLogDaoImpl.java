/*
 * Implements ActivityLogDao directly against a RoomDatabase. The constructor builds three
 * statement adapters (insert, delete by id, full-row update), and each write method runs one of
 * them inside a transaction. Each read method acquires a pooled RoomSQLiteQuery and runs it
 * through DBUtil.query. It maps every cursor row into a new ActivityLog by column name, then
 * releases the cursor and the statement in a finally block. The SQL strings must stay in step with
 * the table and column names declared on ActivityLog.
 */
package app.log.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ActivityLogDaoImpl implements ActivityLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActivityLog> __insertionAdapterOfActivityLog;

  private final EntityDeletionOrUpdateAdapter<ActivityLog> __deletionAdapterOfActivityLog;

  private final EntityDeletionOrUpdateAdapter<ActivityLog> __updateAdapterOfActivityLog;

  public ActivityLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityLog = new EntityInsertionAdapter<ActivityLog>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a logId of 0 into NULL, so a new entity gets an id assigned by
        // SQLite; a nonzero logId is inserted as given, and a duplicate id makes OR ABORT fail the
        // statement with an exception.
        return "INSERT OR ABORT INTO `app_activity_log` (`id`,`eventId`,`subEventId`,`eventType`,`date`,`status`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityLog value) {
        stmt.bindLong(1, value.logId);
        // Null strings must be bound with bindNull; placeholders 2 to 5 follow the column order
        // listed in createQuery.
        if (value.eventId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.eventId);
        }
        if (value.subEventId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.subEventId);
        }
        if (value.eventType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.eventType);
        }
        if (value.date == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.date);
        }
        stmt.bindLong(6, value.status);
      }
    };
    this.__deletionAdapterOfActivityLog = new EntityDeletionOrUpdateAdapter<ActivityLog>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by id, so the entity's other fields are ignored, and an id with no
        // row deletes nothing.
        return "DELETE FROM `app_activity_log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityLog value) {
        stmt.bindLong(1, value.logId);
      }
    };
    this.__updateAdapterOfActivityLog = new EntityDeletionOrUpdateAdapter<ActivityLog>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: placeholder 1 rewrites the id column and placeholder 7 selects the
        // row, both bound from logId, so the id itself stays unchanged.
        return "UPDATE OR ABORT `app_activity_log` SET `id` = ?,`eventId` = ?,`subEventId` = ?,`eventType` = ?,`date` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityLog value) {
        stmt.bindLong(1, value.logId);
        if (value.eventId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.eventId);
        }
        if (value.subEventId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.subEventId);
        }
        if (value.eventType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.eventType);
        }
        if (value.date == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.date);
        }
        stmt.bindLong(6, value.status);
        stmt.bindLong(7, value.logId);
      }
    };
  }

  @Override
  public List<ActivityLog> getSentLogs() {
    final String _sql = "SELECT * FROM app_activity_log WHERE status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check that throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfSubEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "subEventId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // getCount sizes the list up front; no matching rows yields an empty list, not null.
      final List<ActivityLog> _result = new ArrayList<ActivityLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityLog _item;
        _item = new ActivityLog();
        _item.logId = _cursor.getLong(_cursorIndexOfId);
        // Cursor.getString returns null for NULL columns, matching the nullable String fields.
        _item.eventId = _cursor.getString(_cursorIndexOfEventId);
        _item.subEventId = _cursor.getString(_cursorIndexOfSubEventId);
        _item.eventType = _cursor.getString(_cursorIndexOfEventType);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement back to Room's pool also happen when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityLog> getRecentUnsentLogs(int count) {
    // For example, with unsent ids 1 to 5 and count 3 the result is ids 5, 4, 3; a negative count
    // means no limit in SQLite.
    final String _sql = "SELECT * FROM app_activity_log WHERE status = 0 order by id desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfSubEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "subEventId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<ActivityLog> _result = new ArrayList<ActivityLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityLog _item;
        _item = new ActivityLog();
        _item.logId = _cursor.getLong(_cursorIndexOfId);
        _item.eventId = _cursor.getString(_cursorIndexOfEventId);
        _item.subEventId = _cursor.getString(_cursorIndexOfSubEventId);
        _item.eventType = _cursor.getString(_cursorIndexOfEventType);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertLogs(ActivityLog... logs) {
    __db.assertNotSuspendingTransaction();
    // One transaction makes the batch all-or-nothing: if any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityLog.insert(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countUnsentLogs() {
    final String _sql = "SELECT Count(*) FROM app_activity_log WHERE status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A COUNT query yields one row, so the 0 fallback only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityLog> getUnsentLogs() {
    // Unlike getRecentUnsentLogs, there is no ordering or limit, so every unsent row is loaded
    // into memory at once.
    final String _sql = "SELECT * FROM app_activity_log WHERE status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfSubEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "subEventId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<ActivityLog> _result = new ArrayList<ActivityLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityLog _item;
        _item = new ActivityLog();
        _item.logId = _cursor.getLong(_cursorIndexOfId);
        _item.eventId = _cursor.getString(_cursorIndexOfEventId);
        _item.subEventId = _cursor.getString(_cursorIndexOfSubEventId);
        _item.eventType = _cursor.getString(_cursorIndexOfEventType);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateLogs(ActivityLog... logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity; an entity whose id matches no row changes
      // nothing.
      __updateAdapterOfActivityLog.handleMultiple(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLogs(ActivityLog... logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insertLogs, so a failure part way through leaves every row in
      // place.
      __deletionAdapterOfActivityLog.handleMultiple(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
