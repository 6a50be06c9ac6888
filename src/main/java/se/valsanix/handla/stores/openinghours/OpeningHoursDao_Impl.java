/*
 * Implements OpeningHoursDao over Room for the openingHours table, whose rows hold an int id, a
 * today string and a JSON text column of Api.OpeningHoursByDate entries. Writes go through an
 * INSERT OR REPLACE adapter or a shared DELETE statement, each run inside a transaction via
 * CoroutinesRoom.execute, while reads map cursor rows back into CachedOpeningHour objects. Both
 * directions share one OpeningHourTypeConverter, fetched lazily from the database, which turns the
 * list column into JSON with listToJson and back with jsonToList. setOpeningHours defers to the
 * interface's default body, wrapped in withTransaction so whatever that body does commits or rolls
 * back as one unit.
 */
package se.valsanix.handla.stores.openinghours;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import se.valsanix.handla.stores.models.Api;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpeningHoursDao_Impl implements OpeningHoursDao {
  private final RoomDatabase __db;

  // Binds id, today and the JSON-encoded list to the three placeholders of its INSERT, one
  // execution per entity in the list passed to insert.
  private final EntityInsertionAdapter<CachedOpeningHour> __insertionAdapterOfCachedOpeningHour;

  private final SharedSQLiteStatement __preparedStmtOfDropAll;

  // Null until first use; it is filled by __openingHourTypeConverter() from the database's
  // registered converters, so code must read it through that accessor rather than this field.
  private OpeningHourTypeConverter __openingHourTypeConverter;

  public OpeningHoursDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedOpeningHour = new EntityInsertionAdapter<CachedOpeningHour>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing one replace it instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `openingHours` (`id`,`today`,`openingHoursByDate`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final CachedOpeningHour value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getToday());
        // Goes through the lazy accessor because the field may still be null when the first insert
        // runs.
        final String _tmp = __openingHourTypeConverter().listToJson(value.getOpeningHoursByDate());
        stmt.bindString(3, _tmp);
      }
    };
    this.__preparedStmtOfDropAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM openingHours";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<CachedOpeningHour> openingHours,
      final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run this as transactional write work; the explicit begin/end
    // makes the whole list atomic, so an exception on any entity rolls back the rows inserted
    // before it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedOpeningHour.insert(openingHours);
          // Without this mark, endTransaction in the finally rolls everything back; it is reached
          // only after every entity was inserted.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object setOpeningHours(final List<CachedOpeningHour> openingHours,
      final Continuation<? super Unit> $completion) {
    // The default body runs inside withTransaction, so it sees and commits its DAO calls as a
    // single transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> OpeningHoursDao.DefaultImpls.setOpeningHours(OpeningHoursDao_Impl.this, openingHours, __cont), $completion);
  }

  @Override
  public Object dropAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire reuses one compiled DELETE across calls; the outer finally hands it back even
        // when the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDropAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDropAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getOpeningHoursById(final int id,
      final Continuation<? super CachedOpeningHour> $completion) {
    final String _sql = "SELECT * FROM openingHours WHERE id = ?";
    // Takes a pooled query with one bind slot; it is released in the finally below, after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedOpeningHour>() {
      @Override
      public CachedOpeningHour call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfToday = CursorUtil.getColumnIndexOrThrow(_cursor, "today");
          final int _cursorIndexOfOpeningHoursByDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHoursByDate");
          final CachedOpeningHour _result;
          // Only the first row is read; with no row matching the id the method returns null rather
          // than throwing.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpToday;
            _tmpToday = _cursor.getString(_cursorIndexOfToday);
            final List<Api.OpeningHoursByDate> _tmpOpeningHoursByDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfOpeningHoursByDate);
            _tmpOpeningHoursByDate = __openingHourTypeConverter().jsonToList(_tmp);
            // A stored JSON value that parses to null is treated as invalid and fails the read
            // instead of producing an entity with a null list.
            if (_tmpOpeningHoursByDate == null) {
              throw new java.lang.IllegalStateException("Expected NON-NULL 'java.util.List<se.valsanix.handla.stores.models.Api.OpeningHoursByDate>', but it was NULL.");
            }
            _result = new CachedOpeningHour(_tmpId,_tmpToday,_tmpOpeningHoursByDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<CachedOpeningHour>> getOpeningHoursFlow() {
    final String _sql = "SELECT * FROM openingHours";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow reruns the callable whenever Room reports a change to openingHours and emits the
    // whole table each time; an empty table emits an empty list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"openingHours"}, new Callable<List<CachedOpeningHour>>() {
      @Override
      public List<CachedOpeningHour> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfToday = CursorUtil.getColumnIndexOrThrow(_cursor, "today");
          final int _cursorIndexOfOpeningHoursByDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHoursByDate");
          // Presized to the row count, so adding every row never grows the list.
          final List<CachedOpeningHour> _result = new ArrayList<CachedOpeningHour>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedOpeningHour _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpToday;
            _tmpToday = _cursor.getString(_cursorIndexOfToday);
            final List<Api.OpeningHoursByDate> _tmpOpeningHoursByDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfOpeningHoursByDate);
            _tmpOpeningHoursByDate = __openingHourTypeConverter().jsonToList(_tmp);
            if (_tmpOpeningHoursByDate == null) {
              throw new java.lang.IllegalStateException("Expected NON-NULL 'java.util.List<se.valsanix.handla.stores.models.Api.OpeningHoursByDate>', but it was NULL.");
            }
            _item = new CachedOpeningHour(_tmpId,_tmpToday,_tmpOpeningHoursByDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists the converter classes this DAO expects the database to supply through getTypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(OpeningHourTypeConverter.class);
  }

  // Synchronized so queries on different threads cannot race on the null check; all of them then
  // use the same converter instance.
  private synchronized OpeningHourTypeConverter __openingHourTypeConverter() {
    if (__openingHourTypeConverter == null) {
      __openingHourTypeConverter = __db.getTypeConverter(OpeningHourTypeConverter.class);
    }
    return __openingHourTypeConverter;
  }
}
