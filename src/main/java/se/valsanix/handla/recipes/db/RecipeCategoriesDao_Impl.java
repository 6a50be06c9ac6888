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
import se.valsanix.handla.recipes.api2.RecipeV2;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipeCategoriesDao_Impl implements RecipeCategoriesDao {
  private final RoomDatabase __db;

  private final EntityUpsertionAdapter<RecipeCategory> __upsertionAdapterOfRecipeCategory;
  private final EntityUpsertionAdapter<ExploreRecipe> __upsertionAdapterOfExploreRecipe;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategories;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExploreRecipes;

  public RecipeCategoriesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfRecipeCategory = new EntityUpsertionAdapter<RecipeCategory>(new EntityInsertionAdapter<RecipeCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `recipeCategories` (`id`,`title`,`totalNumberOfRecipes`,`isWeeklyMix`,`orderIndex`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RecipeCategory entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getTotalNumberOfRecipes());
        final int _tmp_isWeeklyMix = entity.isWeeklyMix() ? 1 : 0;
        statement.bindLong(4, _tmp_isWeeklyMix);
        statement.bindLong(5, entity.getOrderIndex());
      }
    }, new EntityDeletionOrUpdateAdapter<RecipeCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `recipeCategories` SET `id` = ?,`title` = ?,`totalNumberOfRecipes` = ?,`isWeeklyMix` = ?,`orderIndex` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RecipeCategory entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getTotalNumberOfRecipes());
        final int _tmp_isWeeklyMix = entity.isWeeklyMix() ? 1 : 0;
        statement.bindLong(4, _tmp_isWeeklyMix);
        statement.bindLong(5, entity.getOrderIndex());
        statement.bindLong(6, entity.getId());
      }
    });
    this.__upsertionAdapterOfExploreRecipe = new EntityUpsertionAdapter<ExploreRecipe>(new EntityInsertionAdapter<ExploreRecipe>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `exploreRecipes` (`categoryId`,`recipeId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ExploreRecipe entity) {
        statement.bindLong(1, entity.getCategoryId());
        statement.bindLong(2, entity.getRecipeId());
      }
    }, new EntityDeletionOrUpdateAdapter<ExploreRecipe>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `exploreRecipes` SET `categoryId` = ?,`recipeId` = ? WHERE `categoryId` = ? AND `recipeId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ExploreRecipe entity) {
        statement.bindLong(1, entity.getCategoryId());
        statement.bindLong(2, entity.getRecipeId());
        statement.bindLong(3, entity.getCategoryId());
        statement.bindLong(4, entity.getRecipeId());
      }
    });
    this.__preparedStmtOfDeleteAllCategories = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM recipeCategories";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllExploreRecipes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM exploreRecipes";
        return _query;
      }
    };
  }

  @Override
  public Object replaceAll(final List<RecipeV2.Category> recipeCategories, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> RecipeCategoriesDao.DefaultImpls.replaceAll(RecipeCategoriesDao_Impl.this, recipeCategories, __cont), $completion);
  }

  @Override
  public Object deleteAllCategories(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCategories.acquire();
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
          __preparedStmtOfDeleteAllCategories.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllExploreRecipes(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExploreRecipes.acquire();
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
          __preparedStmtOfDeleteAllExploreRecipes.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Long>> exploreRecipesFlow(final int categoryId) {
    final String _sql = "SELECT recipeId FROM exploreRecipes WHERE categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"exploreRecipes"}, new Callable<List<Long>>() {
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
  public Flow<List<RecipeCategory>> recipeCategoryFlow() {
    final String _sql = "SELECT * FROM recipeCategories ORDER BY orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recipeCategories"}, new Callable<List<RecipeCategory>>() {
      @Override
      @Nullable
      public List<RecipeCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalNumberOfRecipes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNumberOfRecipes");
          final int _cursorIndexOfIsWeeklyMix = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeeklyMix");
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
          final List<RecipeCategory> _result = new ArrayList<RecipeCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecipeCategory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpTotalNumberOfRecipes;
            _tmpTotalNumberOfRecipes = _cursor.getInt(_cursorIndexOfTotalNumberOfRecipes);
            final boolean _tmpIsWeeklyMix;
            final int _tmp_isWeeklyMix;
            _tmp_isWeeklyMix = _cursor.getInt(_cursorIndexOfIsWeeklyMix);
            _tmpIsWeeklyMix = _tmp_isWeeklyMix != 0;
            final int _tmpOrderIndex;
            _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
            _item = new RecipeCategory(_tmpId,_tmpTitle,_tmpTotalNumberOfRecipes,_tmpIsWeeklyMix,_tmpOrderIndex);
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
  public Object upsertCategories(final RecipeCategory[] recipeCategory, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfRecipeCategory.upsert(recipeCategory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertExploreRecipes(final ExploreRecipe[] exploreRecipe, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfExploreRecipe.upsert(exploreRecipe);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
