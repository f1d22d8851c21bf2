/*
 * Implements OnlineLogDao against app_online_log, whose id column is carried in OnlineLog's logId
 * field alongside timestamp, duration, type and status. Three statement adapters built in the
 * constructor back the insert, update and delete methods, and each call runs as one transaction.
 * getSentLogs returns every status-1 row, and getRecentUnsentLogs returns the newest status-0 rows
 * by id. Both copy a pooled query's cursor into new OnlineLog objects and release the cursor and
 * query in finally.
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
public final class OnlineLogDaoImpl implements OnlineLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OnlineLog> __insertionAdapterOfOnlineLog;

  private final EntityDeletionOrUpdateAdapter<OnlineLog> __deletionAdapterOfOnlineLog;

  private final EntityDeletionOrUpdateAdapter<OnlineLog> __updateAdapterOfOnlineLog;

  public OnlineLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOnlineLog = new EntityInsertionAdapter<OnlineLog>(__db) {
      @Override
      public String createQuery() {
        // nullif maps a logId of 0 to NULL so SQLite picks the next rowid. Any other logId is
        // inserted as given, and a clash with an existing id makes OR ABORT throw, which rolls
        // back that call's batch.
        return "INSERT OR ABORT INTO `app_online_log` (`id`,`timestamp`,`duration`,`type`,`status`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineLog value) {
        // Bind order follows the column list: logId first, then timestamp, duration, type and
        // status.
        stmt.bindLong(1, value.logId);
        stmt.bindLong(2, value.timestamp);
        stmt.bindLong(3, value.duration);
        stmt.bindLong(4, value.type);
        stmt.bindLong(5, value.status);
      }
    };
    // Only logId is bound, so deletion matches on the key regardless of the other fields.
    this.__deletionAdapterOfOnlineLog = new EntityDeletionOrUpdateAdapter<OnlineLog>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `app_online_log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineLog value) {
        stmt.bindLong(1, value.logId);
      }
    };
    // Rewrites every column of the row whose id equals logId, and parameter 6 repeats logId for
    // the WHERE clause. A logId with no matching row changes nothing.
    this.__updateAdapterOfOnlineLog = new EntityDeletionOrUpdateAdapter<OnlineLog>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `app_online_log` SET `id` = ?,`timestamp` = ?,`duration` = ?,`type` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineLog value) {
        stmt.bindLong(1, value.logId);
        stmt.bindLong(2, value.timestamp);
        stmt.bindLong(3, value.duration);
        stmt.bindLong(4, value.type);
        stmt.bindLong(5, value.status);
        stmt.bindLong(6, value.logId);
      }
    };
  }

  @Override
  public List<OnlineLog> getSentLogs() {
    final String _sql = "SELECT * FROM app_online_log WHERE status = 1";
    // Takes no bind arguments. The acquired query is pooled and goes back via release() in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The database column is id but its value is stored in logId. Indexes are resolved once, and
      // a missing column throws.
      final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Presized to the row count. With no status-1 rows the result is an empty list.
      final List<OnlineLog> _result = new ArrayList<OnlineLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OnlineLog _item;
        _item = new OnlineLog();
        final long _tmpLogId;
        _tmpLogId = _cursor.getLong(_cursorIndexOfLogId);
        _item.logId = _tmpLogId;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.timestamp = _tmpTimestamp;
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.duration = _tmpDuration;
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
  public List<OnlineLog> getRecentUnsentLogs(final int limit) {
    // Highest ids come first, and the LIMIT is bound from limit: 20 status-0 rows with limit 3
    // yield the three largest ids. Limit 0 yields none, and in SQLite a negative limit applies no
    // cap.
    final String _sql = "SELECT * FROM app_online_log WHERE status = 0 order by id desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<OnlineLog> _result = new ArrayList<OnlineLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OnlineLog _item;
        _item = new OnlineLog();
        final long _tmpLogId;
        _tmpLogId = _cursor.getLong(_cursorIndexOfLogId);
        _item.logId = _tmpLogId;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.timestamp = _tmpTimestamp;
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.duration = _tmpDuration;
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

  // The whole varargs array is one transaction. An exception on any row skips
  // setTransactionSuccessful, so endTransaction discards earlier updates made in the same call.
  @Override
  public void updateLogs(final OnlineLog... logs) {
    // Must precede beginTransaction, and refuses this blocking call from within a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOnlineLog.handleMultiple(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each log by logId in one transaction. Logs with no matching row affect nothing and
  // raise no error.
  @Override
  public void deleteLogs(final OnlineLog... logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOnlineLog.handleMultiple(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts in one transaction, all or none. New ids assigned for a logId of 0 are not returned by
  // this void method.
  @Override
  public void insertLogs(final OnlineLog... logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOnlineLog.insert(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
