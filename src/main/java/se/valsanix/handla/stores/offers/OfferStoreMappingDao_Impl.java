/*
 * Implements OfferStoreMappingDao on Room for the offer_store_mapping table, which pairs offer ids
 * with store ids. Each method runs its SQL through CoroutinesRoom.execute and delivers the result
 * through the given continuation. The writes insertAll, deleteAll and deleteOfferIds run in an
 * explicit transaction that commits only if setTransactionSuccessful is reached. The read
 * getStoreIdsForOffers returns the distinct store ids mapped to any given offer. The insertion
 * adapter and the delete-all statement are built once in the constructor and reused across calls.
 */
package se.valsanix.handla.stores.offers;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfferStoreMappingDao_Impl implements OfferStoreMappingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfferStoreMapping> __insertionAdapterOfOfferStoreMapping;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OfferStoreMappingDao_Impl(RoomDatabase database) {
    this.__db = database;
    // Each entity's offerId and storeId bind to the two placeholders in that order; on a
    // uniqueness conflict the existing row is replaced instead of the insert failing.
    this.__insertionAdapterOfOfferStoreMapping = new EntityInsertionAdapter<OfferStoreMapping>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `offer_store_mapping` (`offerId`,`storeId`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, OfferStoreMapping entity) {
        statement.bindLong(1, entity.getOfferId());
        statement.bindLong(2, entity.getStoreId());
      }
    };
    // The shared statement is compiled once and handed out through acquire and release, so
    // deleteAll does not recompile its SQL on every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offer_store_mapping";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<OfferStoreMapping> mappings,
      final Continuation<? super Unit> continuation) {
    // The second argument is Room's inTransaction flag, set here because the callable writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All rows go in one transaction, so if any insert throws, endTransaction runs without the
        // success mark and none of the list is kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfferStoreMapping.insert(mappings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          // Release sits in the outer finally, so the shared statement is returned even when the
          // transaction step throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getStoreIdsForOffers(final List<Long> offerIds,
      final Continuation<? super List<Integer>> continuation) {
    // Builds one placeholder per offer id; for offerIds [7, 9, 12] the SQL ends with IN (?,?,?),
    // and 7, 9 and 12 bind to indexes 1, 2 and 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT storeId FROM offer_store_mapping WHERE offerId IN (");
    final int _inputSize = offerIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : offerIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false here means the read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // DISTINCT makes a store mapped to several of the offers appear once; each value is read
          // from column 0 as an int.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item_1;
            _item_1 = _cursor.getInt(0);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when reading fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteOfferIds(final List<Long> offerIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built and compiled on every call because its placeholder count follows
        // offerIds.size(), so no shared statement fits here.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM offer_store_mapping WHERE offerId in (");
        StringUtil.appendPlaceholders(_stringBuilder, offerIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : offerIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empty because these queries use no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
