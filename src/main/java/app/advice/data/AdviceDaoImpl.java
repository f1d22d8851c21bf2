/*
 * Maps rows of the `advices` table to `Advice` objects for a Room `RoomDatabase`, through two read
 * paths. `getAllAdvices` returns a `LiveData` whose callable the invalidation tracker re-runs
 * whenever `advices` is reported changed. `query` binds two LIKE patterns and runs once through
 * `CoroutinesRoom.execute`, completing through the supplied `Continuation`. Both callables use the
 * same copy of the row-to-`Advice` mapping, which reads columns by name. The two paths differ in
 * how long the statement lives: the `LiveData` path reuses one statement across every re-run,
 * while the coroutine path releases it after its single run.
 */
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

public final class AdviceDaoImpl implements AdviceDao {
  /**
   * Database that every statement runs against; its invalidation tracker also drives the LiveData
   * in getAllAdvices.
   */
  private final RoomDatabase __db;

  public AdviceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<Advice>> getAllAdvices() {
    final String _sql = "SELECT * FROM advices ";
    // The statement is acquired once, outside the callable, because the same instance serves every
    // recomputation of the LiveData; so it is not released inside call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again each time the tracker reports a change to the advices table, so
    // observers receive a fresh list after each write to that table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"advices"}, false, new Callable<List<Advice>>() {
      @Override
      public List<Advice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by column name once per run, before the loop;
          // getColumnIndexOrThrow throws if a column such as "fetus" is absent from the result,
          // rather than silently reading the wrong column.
          final int _cursorIndexOfAutoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "AutoCode");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "Code");
          final int _cursorIndexOfDayGz = CursorUtil.getColumnIndexOrThrow(_cursor, "dayGz");
          final int _cursorIndexOfFetus = CursorUtil.getColumnIndexOrThrow(_cursor, "fetus");
          final int _cursorIndexOfFavonian = CursorUtil.getColumnIndexOrThrow(_cursor, "favonian");
          final int _cursorIndexOfTerrible = CursorUtil.getColumnIndexOrThrow(_cursor, "terrible");
          // Sized from the row count; an empty table yields an empty list, never null.
          final List<Advice> _result = new ArrayList<Advice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Advice _item;
            _item = new Advice();
            final String _tmpAutoCode;
            // getString returns null for an SQL NULL, so any Advice field can end up null.
            _tmpAutoCode = _cursor.getString(_cursorIndexOfAutoCode);
            _item.setAutoCode(_tmpAutoCode);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpDayGz;
            _tmpDayGz = _cursor.getString(_cursorIndexOfDayGz);
            _item.setDayGz(_tmpDayGz);
            final String _tmpFetus;
            _tmpFetus = _cursor.getString(_cursorIndexOfFetus);
            _item.setFetus(_tmpFetus);
            final String _tmpFavonian;
            _tmpFavonian = _cursor.getString(_cursorIndexOfFavonian);
            _item.setFavonian(_tmpFavonian);
            final String _tmpTerrible;
            _tmpTerrible = _cursor.getString(_cursorIndexOfTerrible);
            _item.setTerrible(_tmpTerrible);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must stay usable for the next
          // recomputation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the shared statement only once the callable itself is collected, since earlier
        // release would break later re-runs.
        _statement.release();
      }
    });
  }

  @Override
  public Object query(final String code, final String gz,
      final Continuation<? super List<Advice>> continuation) {
    // No wildcards are added here, so callers supply their own; for example, code "A%" matches
    // every Code starting with A.
    final String _sql = "SELECT * FROM advices WHERE Code LIKE ? AND dayGz LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding null makes the condition "Code LIKE NULL", which is never true, so the query returns
    // no rows.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // SQLite parameters are 1-based, so the second placeholder is index 2.
    _argIndex = 2;
    if (gz == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gz);
    }
    // Follows the Kotlin suspend convention: the returned Object is either the list or the
    // suspension marker, and the result is delivered through continuation.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Advice>>() {
      @Override
      public List<Advice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAutoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "AutoCode");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "Code");
          final int _cursorIndexOfDayGz = CursorUtil.getColumnIndexOrThrow(_cursor, "dayGz");
          final int _cursorIndexOfFetus = CursorUtil.getColumnIndexOrThrow(_cursor, "fetus");
          final int _cursorIndexOfFavonian = CursorUtil.getColumnIndexOrThrow(_cursor, "favonian");
          final int _cursorIndexOfTerrible = CursorUtil.getColumnIndexOrThrow(_cursor, "terrible");
          final List<Advice> _result = new ArrayList<Advice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Advice _item;
            _item = new Advice();
            final String _tmpAutoCode;
            _tmpAutoCode = _cursor.getString(_cursorIndexOfAutoCode);
            _item.setAutoCode(_tmpAutoCode);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpDayGz;
            _tmpDayGz = _cursor.getString(_cursorIndexOfDayGz);
            _item.setDayGz(_tmpDayGz);
            final String _tmpFetus;
            _tmpFetus = _cursor.getString(_cursorIndexOfFetus);
            _item.setFetus(_tmpFetus);
            final String _tmpFavonian;
            _tmpFavonian = _cursor.getString(_cursorIndexOfFavonian);
            _item.setFavonian(_tmpFavonian);
            final String _tmpTerrible;
            _tmpTerrible = _cursor.getString(_cursorIndexOfTerrible);
            _item.setTerrible(_tmpTerrible);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // One-shot query, so the statement is released together with the cursor.
          _statement.release();
        }
      }
    }, continuation);
  }
}
