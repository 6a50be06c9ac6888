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
public final class SearchPagedSavedRecipeIdsDao_Impl implements SearchPagedSavedRecipeIdsDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfInvalidatePage;
  private final SharedSQLiteStatement __preparedStmtOfInvalidateAll;
  private final SharedSQLiteStatement __preparedStmtOfInsert;
  private final SharedSQLiteStatement __preparedStmtOfClearAll;
  private final SharedSQLiteStatement __preparedStmtOfDeletePage;

  public SearchPagedSavedRecipeIdsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInvalidatePage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE searchPagedSavedRecipeIds SET valid = 0 WHERE page=?";
        return _query;
      }
    };
    this.__preparedStmtOfInvalidateAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE searchPagedSavedRecipeIds SET valid = 0 WHERE 1";
        return _query;
      }
    };
    this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "INSERT INTO searchPagedSavedRecipeIds (id, page, indexInPage, valid) VALUES (?, ?, ?, ?)";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM searchPagedSavedRecipeIds";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM searchPagedSavedRecipeIds WHERE page=?";
        return _query;
      }
    };
  }

  @Override
  public Object pageExists(final int page, final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM searchPagedSavedRecipeIds WHERE page=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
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
  public Object getPageValidity(final int page, final Continuation<? super List<Boolean>> $completion) {
    final String _sql = "SELECT valid FROM searchPagedSavedRecipeIds where page=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Boolean>>() {
      @Override
      @Nullable
      public List<Boolean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Boolean> _result = new ArrayList<Boolean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Boolean _item;
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _item = _tmp == null ? null : _tmp != 0;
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
  public Object pageIsValid(final int page, final Continuation<? super Boolean> $completion) {
    return SearchPagedSavedRecipeIdsDao.DefaultImpls.pageIsValid(SearchPagedSavedRecipeIdsDao_Impl.this, page, $completion);
  }

  @Override
  public Object invalidatePage(final int page, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidatePage.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, page);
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
          __preparedStmtOfInvalidatePage.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object invalidateAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidateAll.acquire();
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
          __preparedStmtOfInvalidateAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getMissingRecipesInPage(final int page, final Continuation<? super List<Long>> $completion) {
    final String _sql = "SELECT id FROM searchPagedSavedRecipeIds WHERE page=? AND id NOT IN (SELECT id FROM recipes) ORDER BY indexInPage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      @Nullable
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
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
  public Object insert(final long id, final int page, final int indexInPage, final boolean valid, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsert.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex++;
        _stmt.bindLong(_argIndex, page);
        _argIndex++;
        _stmt.bindLong(_argIndex, indexInPage);
        _argIndex++;
        final int _tmp_valid = valid ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_valid);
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
          __preparedStmtOfInsert.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAndPutPage(final int page, final List<Long> recipeIds, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SearchPagedSavedRecipeIdsDao.DefaultImpls.clearAndPutPage(SearchPagedSavedRecipeIdsDao_Impl.this, page, recipeIds, __cont), $completion);
  }

  @Override
  public Flow<List<DbPagedSavedRecipe>> pagedSavedRecipeFlow() {
    final String _sql = "SELECT * FROM searchPagedSavedRecipeIds ORDER BY CASE WHEN page='-1' THEN '999999999' ELSE page END, indexInPage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"recipes", "searchPagedSavedRecipeIds"}, new Callable<List<DbPagedSavedRecipe>>() {
      @Override
      @Nullable
      public List<DbPagedSavedRecipe> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            final int _cursorIndexOfIndexInPage = CursorUtil.getColumnIndexOrThrow(_cursor, "indexInPage");
            final LongSparseArray<Db.Recipe> _collectionRecipe = new LongSparseArray<Db.Recipe>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecipeId);
              _collectionRecipe.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiprecipesAsseValsanixHandlaRecipesDbDbRecipe(_collectionRecipe);
            final List<DbPagedSavedRecipe> _result = new ArrayList<DbPagedSavedRecipe>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DbPagedSavedRecipe _item;
              final long _tmpRecipeId;
              _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
              final int _tmpPage;
              _tmpPage = _cursor.getInt(_cursorIndexOfPage);
              final int _tmpIndexInPage;
              _tmpIndexInPage = _cursor.getInt(_cursorIndexOfIndexInPage);
              final Db.Recipe _tmpRecipe;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecipeId);
              _tmpRecipe = _collectionRecipe.get(_tmpKey_1);
              _item = new DbPagedSavedRecipe(_tmpRecipeId,_tmpPage,_tmpIndexInPage,_tmpRecipe);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<DbPagedSavedRecipe> pageWithDeletedSavedRecipeFlow() {
    final String _sql = "SELECT * FROM searchPagedSavedRecipeIds WHERE id NOT IN (SELECT id FROM savedRecipes) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"recipes", "searchPagedSavedRecipeIds", "savedRecipes"}, new Callable<DbPagedSavedRecipe>() {
      @Override
      @Nullable
      public DbPagedSavedRecipe call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            final int _cursorIndexOfIndexInPage = CursorUtil.getColumnIndexOrThrow(_cursor, "indexInPage");
            final LongSparseArray<Db.Recipe> _collectionRecipe = new LongSparseArray<Db.Recipe>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecipeId);
              _collectionRecipe.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiprecipesAsseValsanixHandlaRecipesDbDbRecipe(_collectionRecipe);
            final DbPagedSavedRecipe _result;
            if (_cursor.moveToFirst()) {
              final DbPagedSavedRecipe _item;
              final long _tmpRecipeId;
              _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
              final int _tmpPage;
              _tmpPage = _cursor.getInt(_cursorIndexOfPage);
              final int _tmpIndexInPage;
              _tmpIndexInPage = _cursor.getInt(_cursorIndexOfIndexInPage);
              final Db.Recipe _tmpRecipe;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecipeId);
              _tmpRecipe = _collectionRecipe.get(_tmpKey_1);
              _item = new DbPagedSavedRecipe(_tmpRecipeId,_tmpPage,_tmpIndexInPage,_tmpRecipe);
              _result = _item;
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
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
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePage(final int page, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePage.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, page);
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
          __preparedStmtOfDeletePage.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getTotalCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT count(*) FROM searchPagedSavedRecipeIds WHERE page='-1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private void __fetchRelationshiprecipesAsseValsanixHandlaRecipesDbDbRecipe(@NonNull final LongSparseArray<Db.Recipe> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshiprecipesAsseValsanixHandlaRecipesDbDbRecipe(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`title`,`imageUrl`,`listImageUrl`,`discoveryImageUrl`,`ingredientCount`,`difficulty`,`cookingTime`,`cookingTimeAbbreviated`,`numberOfUserRatings`,`averageRating`,`commentCount`,`isGoodClimateChoice`,`isKeyHole`,`ingredientGroups`,`createdAt` FROM `recipes` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfImageUrl = 2;
      final int _cursorIndexOfListImageUrl = 3;
      final int _cursorIndexOfDiscoveryImageUrl = 4;
      final int _cursorIndexOfIngredientCount = 5;
      final int _cursorIndexOfDifficulty = 6;
      final int _cursorIndexOfCookingTime = 7;
      final int _cursorIndexOfCookingTimeAbbreviated = 8;
      final int _cursorIndexOfNumberOfUserRatings = 9;
      final int _cursorIndexOfAverageRating = 10;
      final int _cursorIndexOfCommentCount = 11;
      final int _cursorIndexOfIsGoodClimateChoice = 12;
      final int _cursorIndexOfIsKeyHole = 13;
      final int _cursorIndexOfIngredientGroups = 14;
      final int _cursorIndexOfCreatedAt = 15;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final Db.Recipe _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpListImageUrl;
          if (_cursor.isNull(_cursorIndexOfListImageUrl)) {
            _tmpListImageUrl = null;
          } else {
            _tmpListImageUrl = _cursor.getString(_cursorIndexOfListImageUrl);
          }
          final String _tmpDiscoveryImageUrl;
          if (_cursor.isNull(_cursorIndexOfDiscoveryImageUrl)) {
            _tmpDiscoveryImageUrl = null;
          } else {
            _tmpDiscoveryImageUrl = _cursor.getString(_cursorIndexOfDiscoveryImageUrl);
          }
          final int _tmpIngredientCount;
          _tmpIngredientCount = _cursor.getInt(_cursorIndexOfIngredientCount);
          final String _tmpDifficulty;
          if (_cursor.isNull(_cursorIndexOfDifficulty)) {
            _tmpDifficulty = null;
          } else {
            _tmpDifficulty = _cursor.getString(_cursorIndexOfDifficulty);
          }
          final String _tmpCookingTime;
          if (_cursor.isNull(_cursorIndexOfCookingTime)) {
            _tmpCookingTime = null;
          } else {
            _tmpCookingTime = _cursor.getString(_cursorIndexOfCookingTime);
          }
          final String _tmpCookingTimeAbbreviated;
          if (_cursor.isNull(_cursorIndexOfCookingTimeAbbreviated)) {
            _tmpCookingTimeAbbreviated = null;
          } else {
            _tmpCookingTimeAbbreviated = _cursor.getString(_cursorIndexOfCookingTimeAbbreviated);
          }
          final int _tmpNumberOfUserRatings;
          _tmpNumberOfUserRatings = _cursor.getInt(_cursorIndexOfNumberOfUserRatings);
          final float _tmpAverageRating;
          _tmpAverageRating = _cursor.getFloat(_cursorIndexOfAverageRating);
          final int _tmpCommentCount;
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
          final boolean _tmpIsGoodClimateChoice;
          final int _tmp_isGoodClimateChoice;
          _tmp_isGoodClimateChoice = _cursor.getInt(_cursorIndexOfIsGoodClimateChoice);
          _tmpIsGoodClimateChoice = _tmp_isGoodClimateChoice != 0;
          final boolean _tmpIsKeyHole;
          final int _tmp_isKeyHole;
          _tmp_isKeyHole = _cursor.getInt(_cursorIndexOfIsKeyHole);
          _tmpIsKeyHole = _tmp_isKeyHole != 0;
          final String _tmp_ingredientGroups;
          if (_cursor.isNull(_cursorIndexOfIngredientGroups)) {
            _tmp_ingredientGroups = null;
          } else {
            _tmp_ingredientGroups = _cursor.getString(_cursorIndexOfIngredientGroups);
          }
          final List<Db.IngredientGroup> _tmpIngredientGroups;
          _tmpIngredientGroups = IngredientGroupListConverter.INSTANCE.jsonToList(_tmp_ingredientGroups);
          final String _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          _item_1 = new Db.Recipe(_tmpId,_tmpTitle,_tmpImageUrl,_tmpListImageUrl,_tmpDiscoveryImageUrl,_tmpIngredientCount,_tmpDifficulty,_tmpCookingTime,_tmpCookingTimeAbbreviated,_tmpNumberOfUserRatings,_tmpAverageRating,_tmpCommentCount,_tmpIsGoodClimateChoice,_tmpIsKeyHole,_tmpIngredientGroups,_tmpCreatedAt);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
