package se.valsanix.handla.recipes.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class CachedUserRatingsDao_Impl implements CachedUserRatingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedUserRating> __insertionAdapterOfCachedUserRating;
  private final SharedSQLiteStatement __preparedStmtOfSetUserRating;
  private final SharedSQLiteStatement __preparedStmtOfDropAll;

  public CachedUserRatingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedUserRating = new EntityInsertionAdapter<CachedUserRating>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `cachedUserRatings` (`recipeId`,`userRating`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedUserRating entity) {
        statement.bindLong(1, entity.getRecipeId());
        if (entity.getUserRating() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getUserRating());
        }
      }
    };
    this.__preparedStmtOfSetUserRating = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE cachedUserRatings SET userRating = ? WHERE recipeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDropAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM cachedUserRatings";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final CachedUserRating recipe, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedUserRating.insert(recipe);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Integer> cachedUserRatingFlow(final long recipeId) {
    final String _sql = "SELECT userRating FROM cachedUserRatings WHERE recipeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recipeId);
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"cachedUserRatings"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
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

  @Override
  public Flow<List<CachedUserRating>> cachedUserRatingsForRecipeIdsFlow(final List<Long> recipeIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM cachedUserRatings WHERE recipeId IN (");
    final int _inputSize_recipeIds = (recipeIds == null ? 1 : recipeIds.size());
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_recipeIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize_recipeIds);
    int _argIndex = 1;
    if (recipeIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item : recipeIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"cachedUserRatings"}, new Callable<List<CachedUserRating>>() {
      @Override
      @Nullable
      public List<CachedUserRating> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
          final List<CachedUserRating> _result = new ArrayList<CachedUserRating>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedUserRating _item;
            final long _tmpRecipeId;
            _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            _item = new CachedUserRating(_tmpRecipeId,_tmpUserRating);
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

  @Override
  public Flow<List<CachedUserRating>> cachedUserRatingsFlow() {
    final String _sql = "SELECT * FROM cachedUserRatings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"cachedUserRatings"}, new Callable<List<CachedUserRating>>() {
      @Override
      @Nullable
      public List<CachedUserRating> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
          final List<CachedUserRating> _result = new ArrayList<CachedUserRating>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedUserRating _item;
            final long _tmpRecipeId;
            _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            _item = new CachedUserRating(_tmpRecipeId,_tmpUserRating);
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

  @Override
  public Flow<List<CachedUserRating>> allCachedUserRatingsFlow() {
    return CachedUserRatingsDao.DefaultImpls.allCachedUserRatingsFlow(CachedUserRatingsDao_Impl.this);
  }

  @Override
  public Object getUserRating(final long recipeId, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT userRating FROM cachedUserRatings WHERE recipeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recipeId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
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
    }, $completion);
  }

  @Override
  public Object setUserRating(final long recipeId, final int userRating, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetUserRating.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userRating);
        _argIndex++;
        _stmt.bindLong(_argIndex, recipeId);
        _argIndex++;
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
          __preparedStmtOfSetUserRating.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object exists(final long recipeId, final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT EXISTS(SELECT * FROM cachedUserRatings WHERE recipeId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recipeId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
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
  public Object getCachedUserRatings(final List<Long> recipeIds, final Continuation<? super List<CachedUserRating>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM cachedUserRatings WHERE recipeId IN (");
    final int _inputSize_recipeIds = (recipeIds == null ? 1 : recipeIds.size());
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_recipeIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize_recipeIds);
    int _argIndex = 1;
    if (recipeIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item : recipeIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedUserRating>>() {
      @Override
      @Nullable
      public List<CachedUserRating> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
          final List<CachedUserRating> _result = new ArrayList<CachedUserRating>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedUserRating _item;
            final long _tmpRecipeId;
            _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            _item = new CachedUserRating(_tmpRecipeId,_tmpUserRating);
            _result.add(_item);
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
  public Object chunkedGet(final List<Long> recipeIds, final Continuation<? super List<CachedUserRating>> $completion) {
    return CachedUserRatingsDao.DefaultImpls.chunkedGet(CachedUserRatingsDao_Impl.this, recipeIds, $completion);
  }

  @Override
  public Single<List<CachedUserRating>> allUserRatingsSingle() {
    final String _sql = "SELECT * FROM cachedUserRatings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<CachedUserRating>>() {
      @Override
      @Nullable
      public List<CachedUserRating> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
          final List<CachedUserRating> _result = new ArrayList<CachedUserRating>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedUserRating _item;
            final long _tmpRecipeId;
            _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            _item = new CachedUserRating(_tmpRecipeId,_tmpUserRating);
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

  @Override
  public Object upsert(final long recipeId, final int userRating, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CachedUserRatingsDao.DefaultImpls.upsert(CachedUserRatingsDao_Impl.this, recipeId, userRating, __cont), $completion);
  }

  @Override
  public Flow<List<CachedUserRating>> chunkedUserRatingsFlow(final List<Long> recipeIds) {
    return CachedUserRatingsDao.DefaultImpls.chunkedUserRatingsFlow(CachedUserRatingsDao_Impl.this, recipeIds);
  }

  @Override
  public Object dropAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDropAll.acquire();
        int _argIndex = 1;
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
