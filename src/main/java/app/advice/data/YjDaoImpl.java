package app.advice.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO over the YJData table, written in the form of AdviceDaoImpl. Each row maps to a YjData
 * with its four string columns.
 */
public final class YjDaoImpl implements YjDao {
  private final RoomDatabase __db;

  public YjDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<YjData>> getAllYj() {
    final String _sql = "SELECT * FROM YJData ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns the query whenever YJData changes. The one statement is reused by every
    // run and released only when the callable is finalized.
    return __db.getInvalidationTracker().createLiveData(new String[]{"YJData"}, false, new Callable<List<YjData>>() {
      @Override
      public List<YjData> call() throws Exception {
        return read(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object query(final String jx, final String gz,
      final Continuation<? super List<YjData>> continuation) {
    // LIKE without wildcards is an exact match, except that ASCII letters match
    // case-insensitively. A "%" or "_" in an argument acts as a wildcard. A null argument matches
    // no row.
    final String _sql = "SELECT * FROM YJData WHERE jx LIKE ? AND gz LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (jx == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jx);
    }
    _argIndex = 2;
    if (gz == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gz);
    }
    // Runs once off the main thread, so the statement is released right after that one read.
    return CoroutinesRoom.execute(__db, false, new Callable<List<YjData>>() {
      @Override
      public List<YjData> call() throws Exception {
        try {
          return read(DBUtil.query(__db, _statement, false, null));
        } finally {
          _statement.release();
        }
      }
    }, continuation);
  }

  /** Maps every row of the cursor and closes it. */
  private static List<YjData> read(final Cursor _cursor) {
    try {
      // Columns are found by name, so their order in SELECT * does not matter. A missing column
      // throws.
      final int _cursorIndexOfJx = CursorUtil.getColumnIndexOrThrow(_cursor, "jx");
      final int _cursorIndexOfGz = CursorUtil.getColumnIndexOrThrow(_cursor, "gz");
      final int _cursorIndexOfJi = CursorUtil.getColumnIndexOrThrow(_cursor, "ji");
      final int _cursorIndexOfYi = CursorUtil.getColumnIndexOrThrow(_cursor, "yi");
      // Sized to the row count to avoid regrowing.
      final List<YjData> _result = new ArrayList<YjData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final YjData _item = new YjData();
        _item.setJx(_cursor.getString(_cursorIndexOfJx));
        _item.setGz(_cursor.getString(_cursorIndexOfGz));
        _item.setJi(_cursor.getString(_cursorIndexOfJi));
        _item.setYi(_cursor.getString(_cursorIndexOfYi));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
