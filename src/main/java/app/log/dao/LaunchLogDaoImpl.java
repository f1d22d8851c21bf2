/*
 * Implements LaunchLogDao over a RoomDatabase with explicitly bound SQL. The constructor builds
 * three statement adapters, and each write method runs its adapter inside one transaction per
 * call, so a batch is written whole or not at all. Both reads acquire a pooled query and copy
 * every cursor row into a new LaunchLog. They release the cursor and query in finally.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class LaunchLogDaoImpl implements LaunchLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LaunchLog> __insertionAdapterOfLaunchLog;

  private final EntityDeletionOrUpdateAdapter<LaunchLog> __deletionAdapterOfLaunchLog;

  private final EntityDeletionOrUpdateAdapter<LaunchLog> __updateAdapterOfLaunchLog;

  public LaunchLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLaunchLog = new EntityInsertionAdapter<LaunchLog>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns the next rowid. A fresh LaunchLog
        // with id 0 gets a new key, while id 7 is stored as 7, and if row 7 already exists OR
        // ABORT throws.
        return "INSERT OR ABORT INTO `app_launch_log` (`id`,`timestamp`,`type`,`status`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LaunchLog value) {
        // Parameter order must match the column list in createQuery: id, timestamp, type, status.
        // The int fields widen to long.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.timestamp);
        stmt.bindLong(3, value.type);
        stmt.bindLong(4, value.status);
      }
    };
    // Deletes by primary key only, so other fields of the passed object are ignored, and an id
    // with no row deletes nothing.
    this.__deletionAdapterOfLaunchLog = new EntityDeletionOrUpdateAdapter<LaunchLog>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `app_launch_log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LaunchLog value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Sets id to its own value and matches on it, so the row keyed by value.id is overwritten in
    // full. An id that matches no row updates nothing and raises no error.
    this.__updateAdapterOfLaunchLog = new EntityDeletionOrUpdateAdapter<LaunchLog>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `app_launch_log` SET `id` = ?,`timestamp` = ?,`type` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LaunchLog value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.timestamp);
        stmt.bindLong(3, value.type);
        stmt.bindLong(4, value.status);
        stmt.bindLong(5, value.id);
      }
    };
  }

  @Override
  public List<LaunchLog> findStatusOneLaunchLogs() {
    final String _sql = "SELECT * FROM app_launch_log WHERE status = 1";
    // Takes zero bind arguments. The acquired query is pooled and must be handed back by release()
    // in finally after the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once, before the loop. A missing column throws rather than
      // reading a wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Presized to the row count. With no matching rows the result is an empty list, never null.
      final List<LaunchLog> _result = new ArrayList<LaunchLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LaunchLog _item;
        _item = new LaunchLog();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.timestamp = _tmpTimestamp;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.status = _tmpStatus;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LaunchLog> findRecentStatusZeroLaunchLogs(final int count) {
    // With 12 status-0 rows and count 5, the list holds the 5 largest ids. Count 0 gives an empty
    // list, and in SQLite a negative limit applies no cap.
    final String _sql = "SELECT * FROM app_launch_log WHERE status = 0 order by id desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<LaunchLog> _result = new ArrayList<LaunchLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LaunchLog _item;
        _item = new LaunchLog();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.timestamp = _tmpTimestamp;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.status = _tmpStatus;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All given rows are written in one transaction. If any update throws, setTransactionSuccessful
  // is skipped and endTransaction rolls back the whole batch, so a failure on the second of three
  // rows leaves all three unchanged.
  @Override
  public void updateLaunchLogs(final LaunchLog... launchLog) {
    // Must run before beginTransaction, and refuses this blocking call from within a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLaunchLog.handleMultiple(launchLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every row or none. Ids assigned for rows passed with id 0 are not returned by this
  // void method.
  @Override
  public void insertLaunchLogs(final LaunchLog... launchLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLaunchLog.insert(launchLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same all-or-nothing transaction as the update, keyed only on each row's id. An empty
  // array commits an empty transaction.
  @Override
  public void deleteLaunchLogs(final LaunchLog... launchLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLaunchLog.handleMultiple(launchLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
