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
public final class RecipesDao_Impl implements RecipesDao {
  private final RoomDatabase __db;

  private final EntityUpsertionAdapter<Db.Recipe> __upsertionAdapterOfRecipe;

  public RecipesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfRecipe = new EntityUpsertionAdapter<Db.Recipe>(new EntityInsertionAdapter<Db.Recipe>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `recipes` (`id`,`title`,`imageUrl`,`listImageUrl`,`discoveryImageUrl`,`ingredientCount`,`difficulty`,`cookingTime`,`cookingTimeAbbreviated`,`numberOfUserRatings`,`averageRating`,`commentCount`,`isGoodClimateChoice`,`isKeyHole`,`ingredientGroups`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Db.Recipe entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImageUrl());
        }
        if (entity.getListImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getListImageUrl());
        }
        if (entity.getDiscoveryImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDiscoveryImageUrl());
        }
        statement.bindLong(6, entity.getIngredientCount());
        if (entity.getDifficulty() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDifficulty());
        }
        if (entity.getCookingTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCookingTime());
        }
        if (entity.getCookingTimeAbbreviated() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCookingTimeAbbreviated());
        }
        statement.bindLong(10, entity.getNumberOfUserRatings());
        statement.bindDouble(11, entity.getAverageRating());
        statement.bindLong(12, entity.getCommentCount());
        final int _tmp_isGoodClimateChoice = entity.isGoodClimateChoice() ? 1 : 0;
        statement.bindLong(13, _tmp_isGoodClimateChoice);
        final int _tmp_isKeyHole = entity.isKeyHole() ? 1 : 0;
        statement.bindLong(14, _tmp_isKeyHole);
        final String _tmp_ingredientGroups = IngredientGroupListConverter.INSTANCE.listToJson(entity.getIngredientGroups());
        if (_tmp_ingredientGroups == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_ingredientGroups);
        }
        statement.bindString(16, entity.getCreatedAt());
      }
    }, new EntityDeletionOrUpdateAdapter<Db.Recipe>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `recipes` SET `id` = ?,`title` = ?,`imageUrl` = ?,`listImageUrl` = ?,`discoveryImageUrl` = ?,`ingredientCount` = ?,`difficulty` = ?,`cookingTime` = ?,`cookingTimeAbbreviated` = ?,`numberOfUserRatings` = ?,`averageRating` = ?,`commentCount` = ?,`isGoodClimateChoice` = ?,`isKeyHole` = ?,`ingredientGroups` = ?,`createdAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Db.Recipe entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImageUrl());
        }
        if (entity.getListImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getListImageUrl());
        }
        if (entity.getDiscoveryImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDiscoveryImageUrl());
        }
        statement.bindLong(6, entity.getIngredientCount());
        if (entity.getDifficulty() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDifficulty());
        }
        if (entity.getCookingTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCookingTime());
        }
        if (entity.getCookingTimeAbbreviated() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCookingTimeAbbreviated());
        }
        statement.bindLong(10, entity.getNumberOfUserRatings());
        statement.bindDouble(11, entity.getAverageRating());
        statement.bindLong(12, entity.getCommentCount());
        final int _tmp_isGoodClimateChoice = entity.isGoodClimateChoice() ? 1 : 0;
        statement.bindLong(13, _tmp_isGoodClimateChoice);
        final int _tmp_isKeyHole = entity.isKeyHole() ? 1 : 0;
        statement.bindLong(14, _tmp_isKeyHole);
        final String _tmp_ingredientGroups = IngredientGroupListConverter.INSTANCE.listToJson(entity.getIngredientGroups());
        if (_tmp_ingredientGroups == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_ingredientGroups);
        }
        statement.bindString(16, entity.getCreatedAt());
        statement.bindLong(17, entity.getId());
      }
    });
  }

  @Override
  public Object upsert(final Db.Recipe[] recipe, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfRecipe.upsert(recipe);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRecipeIds(final Continuation<? super List<Long>> $completion) {
    final String _sql = "SELECT id FROM recipes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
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
  public Object chunkedUpsert(final List<Db.Recipe> recipes, final Continuation<? super Unit> $completion) {
    return RecipesDao.DefaultImpls.chunkedUpsert(RecipesDao_Impl.this, recipes, $completion);
  }

  @Override
  public Object get(final long id, final Continuation<? super Db.Recipe> $completion) {
    final String _sql = "SELECT * FROM recipes WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Db.Recipe>() {
      @Override
      @Nullable
      public Db.Recipe call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfListImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "listImageUrl");
          final int _cursorIndexOfDiscoveryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "discoveryImageUrl");
          final int _cursorIndexOfIngredientCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientCount");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfCookingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTime");
          final int _cursorIndexOfCookingTimeAbbreviated = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeAbbreviated");
          final int _cursorIndexOfNumberOfUserRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfUserRatings");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "averageRating");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfIsGoodClimateChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoodClimateChoice");
          final int _cursorIndexOfIsKeyHole = CursorUtil.getColumnIndexOrThrow(_cursor, "isKeyHole");
          final int _cursorIndexOfIngredientGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientGroups");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final Db.Recipe _result;
          if (_cursor.moveToFirst()) {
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
            _result = new Db.Recipe(_tmpId,_tmpTitle,_tmpImageUrl,_tmpListImageUrl,_tmpDiscoveryImageUrl,_tmpIngredientCount,_tmpDifficulty,_tmpCookingTime,_tmpCookingTimeAbbreviated,_tmpNumberOfUserRatings,_tmpAverageRating,_tmpCommentCount,_tmpIsGoodClimateChoice,_tmpIsKeyHole,_tmpIngredientGroups,_tmpCreatedAt);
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
  public Flow<Db.Recipe> recipeByIdFlow(final long id) {
    final String _sql = "SELECT * FROM recipes WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recipes"}, new Callable<Db.Recipe>() {
      @Override
      @Nullable
      public Db.Recipe call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfListImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "listImageUrl");
          final int _cursorIndexOfDiscoveryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "discoveryImageUrl");
          final int _cursorIndexOfIngredientCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientCount");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfCookingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTime");
          final int _cursorIndexOfCookingTimeAbbreviated = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeAbbreviated");
          final int _cursorIndexOfNumberOfUserRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfUserRatings");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "averageRating");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfIsGoodClimateChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoodClimateChoice");
          final int _cursorIndexOfIsKeyHole = CursorUtil.getColumnIndexOrThrow(_cursor, "isKeyHole");
          final int _cursorIndexOfIngredientGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientGroups");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final Db.Recipe _result;
          if (_cursor.moveToFirst()) {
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
            _result = new Db.Recipe(_tmpId,_tmpTitle,_tmpImageUrl,_tmpListImageUrl,_tmpDiscoveryImageUrl,_tmpIngredientCount,_tmpDifficulty,_tmpCookingTime,_tmpCookingTimeAbbreviated,_tmpNumberOfUserRatings,_tmpAverageRating,_tmpCommentCount,_tmpIsGoodClimateChoice,_tmpIsKeyHole,_tmpIngredientGroups,_tmpCreatedAt);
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
  public Object getRecipesById(final long[] id, final Continuation<? super List<Db.Recipe>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM recipes WHERE id in (");
    final int _inputSize_id = (id == null ? 1 : id.length);
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_id);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize_id);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (long _item : id) {
        _statement.bindLong(_argIndex, _item);
        _argIndex++;
      }
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Db.Recipe>>() {
      @Override
      @Nullable
      public List<Db.Recipe> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfListImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "listImageUrl");
          final int _cursorIndexOfDiscoveryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "discoveryImageUrl");
          final int _cursorIndexOfIngredientCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientCount");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfCookingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTime");
          final int _cursorIndexOfCookingTimeAbbreviated = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeAbbreviated");
          final int _cursorIndexOfNumberOfUserRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfUserRatings");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "averageRating");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfIsGoodClimateChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoodClimateChoice");
          final int _cursorIndexOfIsKeyHole = CursorUtil.getColumnIndexOrThrow(_cursor, "isKeyHole");
          final int _cursorIndexOfIngredientGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientGroups");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<Db.Recipe> _result = new ArrayList<Db.Recipe>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Db.Recipe _item;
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
            _item = new Db.Recipe(_tmpId,_tmpTitle,_tmpImageUrl,_tmpListImageUrl,_tmpDiscoveryImageUrl,_tmpIngredientCount,_tmpDifficulty,_tmpCookingTime,_tmpCookingTimeAbbreviated,_tmpNumberOfUserRatings,_tmpAverageRating,_tmpCommentCount,_tmpIsGoodClimateChoice,_tmpIsKeyHole,_tmpIngredientGroups,_tmpCreatedAt);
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
  public Flow<List<Db.Recipe>> recipesByIdFlow(final long[] id) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM recipes WHERE id in (");
    final int _inputSize_id = (id == null ? 1 : id.length);
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_id);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize_id);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (long _item : id) {
        _statement.bindLong(_argIndex, _item);
        _argIndex++;
      }
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recipes"}, new Callable<List<Db.Recipe>>() {
      @Override
      @Nullable
      public List<Db.Recipe> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfListImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "listImageUrl");
          final int _cursorIndexOfDiscoveryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "discoveryImageUrl");
          final int _cursorIndexOfIngredientCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientCount");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfCookingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTime");
          final int _cursorIndexOfCookingTimeAbbreviated = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeAbbreviated");
          final int _cursorIndexOfNumberOfUserRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfUserRatings");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "averageRating");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfIsGoodClimateChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoodClimateChoice");
          final int _cursorIndexOfIsKeyHole = CursorUtil.getColumnIndexOrThrow(_cursor, "isKeyHole");
          final int _cursorIndexOfIngredientGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientGroups");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<Db.Recipe> _result = new ArrayList<Db.Recipe>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Db.Recipe _item;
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
            _item = new Db.Recipe(_tmpId,_tmpTitle,_tmpImageUrl,_tmpListImageUrl,_tmpDiscoveryImageUrl,_tmpIngredientCount,_tmpDifficulty,_tmpCookingTime,_tmpCookingTimeAbbreviated,_tmpNumberOfUserRatings,_tmpAverageRating,_tmpCommentCount,_tmpIsGoodClimateChoice,_tmpIsKeyHole,_tmpIngredientGroups,_tmpCreatedAt);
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
  public Flow<List<Long>> recipeIdFlow() {
    final String _sql = "SELECT id FROM recipes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recipes"}, new Callable<List<Long>>() {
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Db.Recipe>> chunkedRecipesByIdFlow(final List<Long> recipeIds) {
    return RecipesDao.DefaultImpls.chunkedRecipesByIdFlow(RecipesDao_Impl.this, recipeIds);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
