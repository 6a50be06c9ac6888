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
public final class RecipeCollectionsDao_Impl implements RecipeCollectionsDao {
  private final RoomDatabase __db;

  private final EntityUpsertionAdapter<RecipeCollection> __upsertionAdapterOfRecipeCollection;
  private final EntityUpsertionAdapter<TempRecipeCollection> __upsertionAdapterOfTempRecipeCollection;
  private final EntityDeletionOrUpdateAdapter<RecipeCollection> __deletionAdapterOfRecipeCollection;
  private final EntityDeletionOrUpdateAdapter<TempRecipeCollection> __deletionAdapterOfTempRecipeCollection;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecipeCollectionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfRecipeCollection = new EntityUpsertionAdapter<RecipeCollection>(new EntityInsertionAdapter<RecipeCollection>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `recipeCollections` (`id`,`created`,`updated`,`name`,`numberOfRecipes`,`imageUrl`,`shared`,`synced`,`isOwner`,`customerFirstName`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RecipeCollection entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCreated());
        statement.bindString(3, entity.getUpdated());
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, entity.getNumberOfRecipes());
        if (entity.getImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImageUrl());
        }
        final int _tmp_shared = entity.getShared() ? 1 : 0;
        statement.bindLong(7, _tmp_shared);
        final int _tmp_synced = entity.getSynced() ? 1 : 0;
        statement.bindLong(8, _tmp_synced);
        final int _tmp_isOwner = entity.isOwner() ? 1 : 0;
        statement.bindLong(9, _tmp_isOwner);
        if (entity.getCustomerFirstName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCustomerFirstName());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<RecipeCollection>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `recipeCollections` SET `id` = ?,`created` = ?,`updated` = ?,`name` = ?,`numberOfRecipes` = ?,`imageUrl` = ?,`shared` = ?,`synced` = ?,`isOwner` = ?,`customerFirstName` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RecipeCollection entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCreated());
        statement.bindString(3, entity.getUpdated());
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, entity.getNumberOfRecipes());
        if (entity.getImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImageUrl());
        }
        final int _tmp_shared = entity.getShared() ? 1 : 0;
        statement.bindLong(7, _tmp_shared);
        final int _tmp_synced = entity.getSynced() ? 1 : 0;
        statement.bindLong(8, _tmp_synced);
        final int _tmp_isOwner = entity.isOwner() ? 1 : 0;
        statement.bindLong(9, _tmp_isOwner);
        if (entity.getCustomerFirstName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCustomerFirstName());
        }
        statement.bindLong(11, entity.getId());
      }
    });
    this.__upsertionAdapterOfTempRecipeCollection = new EntityUpsertionAdapter<TempRecipeCollection>(new EntityInsertionAdapter<TempRecipeCollection>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `tempRecipeCollections` (`id`,`created`,`updated`,`name`,`numberOfRecipes`,`imageUrl`,`shared`,`synced`,`isOwner`,`customerFirstName`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TempRecipeCollection entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCreated());
        statement.bindString(3, entity.getUpdated());
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, entity.getNumberOfRecipes());
        if (entity.getImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImageUrl());
        }
        final int _tmp_shared = entity.getShared() ? 1 : 0;
        statement.bindLong(7, _tmp_shared);
        final int _tmp_synced = entity.getSynced() ? 1 : 0;
        statement.bindLong(8, _tmp_synced);
        final int _tmp_isOwner = entity.isOwner() ? 1 : 0;
        statement.bindLong(9, _tmp_isOwner);
        if (entity.getCustomerFirstName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCustomerFirstName());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<TempRecipeCollection>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `tempRecipeCollections` SET `id` = ?,`created` = ?,`updated` = ?,`name` = ?,`numberOfRecipes` = ?,`imageUrl` = ?,`shared` = ?,`synced` = ?,`isOwner` = ?,`customerFirstName` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TempRecipeCollection entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCreated());
        statement.bindString(3, entity.getUpdated());
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, entity.getNumberOfRecipes());
        if (entity.getImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImageUrl());
        }
        final int _tmp_shared = entity.getShared() ? 1 : 0;
        statement.bindLong(7, _tmp_shared);
        final int _tmp_synced = entity.getSynced() ? 1 : 0;
        statement.bindLong(8, _tmp_synced);
        final int _tmp_isOwner = entity.isOwner() ? 1 : 0;
        statement.bindLong(9, _tmp_isOwner);
        if (entity.getCustomerFirstName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCustomerFirstName());
        }
        statement.bindLong(11, entity.getId());
      }
    });
    this.__deletionAdapterOfRecipeCollection = new EntityDeletionOrUpdateAdapter<RecipeCollection>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `recipeCollections` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RecipeCollection entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deletionAdapterOfTempRecipeCollection = new EntityDeletionOrUpdateAdapter<TempRecipeCollection>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `tempRecipeCollections` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TempRecipeCollection entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM recipeCollections";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final RecipeCollection[] recipeCollection, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfRecipeCollection.upsert(recipeCollection);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final TempRecipeCollection[] tempRecipeCollection, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfTempRecipeCollection.upsert(tempRecipeCollection);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final RecipeCollection[] recipeCollection, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfRecipeCollection.handleMultiple(recipeCollection);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final TempRecipeCollection[] tempRecipeCollection, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTempRecipeCollection.handleMultiple(tempRecipeCollection);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<RecipeCollection> recipeCollectionFlow(final long recipeCollectionId) {
    final String _sql = "SELECT * FROM recipeCollections WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recipeCollectionId);
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recipeCollections"}, new Callable<RecipeCollection>() {
      @Override
      @Nullable
      public RecipeCollection call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNumberOfRecipes = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRecipes");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfCustomerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerFirstName");
          final RecipeCollection _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpNumberOfRecipes;
            _tmpNumberOfRecipes = _cursor.getInt(_cursorIndexOfNumberOfRecipes);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final boolean _tmpShared;
            final int _tmp_shared;
            _tmp_shared = _cursor.getInt(_cursorIndexOfShared);
            _tmpShared = _tmp_shared != 0;
            final boolean _tmpSynced;
            final int _tmp_synced;
            _tmp_synced = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_synced != 0;
            final boolean _tmpIsOwner;
            final int _tmp_isOwner;
            _tmp_isOwner = _cursor.getInt(_cursorIndexOfIsOwner);
            _tmpIsOwner = _tmp_isOwner != 0;
            final String _tmpCustomerFirstName;
            if (_cursor.isNull(_cursorIndexOfCustomerFirstName)) {
              _tmpCustomerFirstName = null;
            } else {
              _tmpCustomerFirstName = _cursor.getString(_cursorIndexOfCustomerFirstName);
            }
            _result = new RecipeCollection(_tmpId,_tmpCreated,_tmpUpdated,_tmpName,_tmpNumberOfRecipes,_tmpImageUrl,_tmpShared,_tmpSynced,_tmpIsOwner,_tmpCustomerFirstName);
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
  public Object getTempRecipeCollection(final long recipeCollectionId, final Continuation<? super TempRecipeCollection> $completion) {
    final String _sql = "SELECT * FROM tempRecipeCollections WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recipeCollectionId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TempRecipeCollection>() {
      @Override
      @Nullable
      public TempRecipeCollection call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNumberOfRecipes = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRecipes");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfCustomerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerFirstName");
          final TempRecipeCollection _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpNumberOfRecipes;
            _tmpNumberOfRecipes = _cursor.getInt(_cursorIndexOfNumberOfRecipes);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final boolean _tmpShared;
            final int _tmp_shared;
            _tmp_shared = _cursor.getInt(_cursorIndexOfShared);
            _tmpShared = _tmp_shared != 0;
            final boolean _tmpSynced;
            final int _tmp_synced;
            _tmp_synced = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_synced != 0;
            final boolean _tmpIsOwner;
            final int _tmp_isOwner;
            _tmp_isOwner = _cursor.getInt(_cursorIndexOfIsOwner);
            _tmpIsOwner = _tmp_isOwner != 0;
            final String _tmpCustomerFirstName;
            if (_cursor.isNull(_cursorIndexOfCustomerFirstName)) {
              _tmpCustomerFirstName = null;
            } else {
              _tmpCustomerFirstName = _cursor.getString(_cursorIndexOfCustomerFirstName);
            }
            _result = new TempRecipeCollection(_tmpId,_tmpCreated,_tmpUpdated,_tmpName,_tmpNumberOfRecipes,_tmpImageUrl,_tmpShared,_tmpSynced,_tmpIsOwner,_tmpCustomerFirstName);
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
  public Object getRecipeCollection(final long recipeCollectionId, final Continuation<? super RecipeCollection> $completion) {
    final String _sql = "SELECT * FROM recipeCollections WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recipeCollectionId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RecipeCollection>() {
      @Override
      @Nullable
      public RecipeCollection call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNumberOfRecipes = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRecipes");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfCustomerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerFirstName");
          final RecipeCollection _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpNumberOfRecipes;
            _tmpNumberOfRecipes = _cursor.getInt(_cursorIndexOfNumberOfRecipes);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final boolean _tmpShared;
            final int _tmp_shared;
            _tmp_shared = _cursor.getInt(_cursorIndexOfShared);
            _tmpShared = _tmp_shared != 0;
            final boolean _tmpSynced;
            final int _tmp_synced;
            _tmp_synced = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_synced != 0;
            final boolean _tmpIsOwner;
            final int _tmp_isOwner;
            _tmp_isOwner = _cursor.getInt(_cursorIndexOfIsOwner);
            _tmpIsOwner = _tmp_isOwner != 0;
            final String _tmpCustomerFirstName;
            if (_cursor.isNull(_cursorIndexOfCustomerFirstName)) {
              _tmpCustomerFirstName = null;
            } else {
              _tmpCustomerFirstName = _cursor.getString(_cursorIndexOfCustomerFirstName);
            }
            _result = new RecipeCollection(_tmpId,_tmpCreated,_tmpUpdated,_tmpName,_tmpNumberOfRecipes,_tmpImageUrl,_tmpShared,_tmpSynced,_tmpIsOwner,_tmpCustomerFirstName);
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
  public Flow<List<RecipeCollection>> dirtyRecipeCollectionFlow() {
    final String _sql = "SELECT * FROM recipeCollections WHERE synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recipeCollections"}, new Callable<List<RecipeCollection>>() {
      @Override
      @Nullable
      public List<RecipeCollection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNumberOfRecipes = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRecipes");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfCustomerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerFirstName");
          final List<RecipeCollection> _result = new ArrayList<RecipeCollection>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecipeCollection _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpNumberOfRecipes;
            _tmpNumberOfRecipes = _cursor.getInt(_cursorIndexOfNumberOfRecipes);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final boolean _tmpShared;
            final int _tmp_shared;
            _tmp_shared = _cursor.getInt(_cursorIndexOfShared);
            _tmpShared = _tmp_shared != 0;
            final boolean _tmpSynced;
            final int _tmp_synced;
            _tmp_synced = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_synced != 0;
            final boolean _tmpIsOwner;
            final int _tmp_isOwner;
            _tmp_isOwner = _cursor.getInt(_cursorIndexOfIsOwner);
            _tmpIsOwner = _tmp_isOwner != 0;
            final String _tmpCustomerFirstName;
            if (_cursor.isNull(_cursorIndexOfCustomerFirstName)) {
              _tmpCustomerFirstName = null;
            } else {
              _tmpCustomerFirstName = _cursor.getString(_cursorIndexOfCustomerFirstName);
            }
            _item = new RecipeCollection(_tmpId,_tmpCreated,_tmpUpdated,_tmpName,_tmpNumberOfRecipes,_tmpImageUrl,_tmpShared,_tmpSynced,_tmpIsOwner,_tmpCustomerFirstName);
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
  public Object getRecipeCollections(final Continuation<? super List<RecipeCollection>> $completion) {
    final String _sql = "SELECT * FROM recipeCollections";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecipeCollection>>() {
      @Override
      @Nullable
      public List<RecipeCollection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNumberOfRecipes = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRecipes");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfCustomerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerFirstName");
          final List<RecipeCollection> _result = new ArrayList<RecipeCollection>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecipeCollection _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpNumberOfRecipes;
            _tmpNumberOfRecipes = _cursor.getInt(_cursorIndexOfNumberOfRecipes);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final boolean _tmpShared;
            final int _tmp_shared;
            _tmp_shared = _cursor.getInt(_cursorIndexOfShared);
            _tmpShared = _tmp_shared != 0;
            final boolean _tmpSynced;
            final int _tmp_synced;
            _tmp_synced = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_synced != 0;
            final boolean _tmpIsOwner;
            final int _tmp_isOwner;
            _tmp_isOwner = _cursor.getInt(_cursorIndexOfIsOwner);
            _tmpIsOwner = _tmp_isOwner != 0;
            final String _tmpCustomerFirstName;
            if (_cursor.isNull(_cursorIndexOfCustomerFirstName)) {
              _tmpCustomerFirstName = null;
            } else {
              _tmpCustomerFirstName = _cursor.getString(_cursorIndexOfCustomerFirstName);
            }
            _item = new RecipeCollection(_tmpId,_tmpCreated,_tmpUpdated,_tmpName,_tmpNumberOfRecipes,_tmpImageUrl,_tmpShared,_tmpSynced,_tmpIsOwner,_tmpCustomerFirstName);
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
  public Flow<List<RecipeCollection>> recipeCollectionsFlow() {
    final String _sql = "SELECT * FROM recipeCollections";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recipeCollections"}, new Callable<List<RecipeCollection>>() {
      @Override
      @Nullable
      public List<RecipeCollection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNumberOfRecipes = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRecipes");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfCustomerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerFirstName");
          final List<RecipeCollection> _result = new ArrayList<RecipeCollection>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecipeCollection _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpNumberOfRecipes;
            _tmpNumberOfRecipes = _cursor.getInt(_cursorIndexOfNumberOfRecipes);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final boolean _tmpShared;
            final int _tmp_shared;
            _tmp_shared = _cursor.getInt(_cursorIndexOfShared);
            _tmpShared = _tmp_shared != 0;
            final boolean _tmpSynced;
            final int _tmp_synced;
            _tmp_synced = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_synced != 0;
            final boolean _tmpIsOwner;
            final int _tmp_isOwner;
            _tmp_isOwner = _cursor.getInt(_cursorIndexOfIsOwner);
            _tmpIsOwner = _tmp_isOwner != 0;
            final String _tmpCustomerFirstName;
            if (_cursor.isNull(_cursorIndexOfCustomerFirstName)) {
              _tmpCustomerFirstName = null;
            } else {
              _tmpCustomerFirstName = _cursor.getString(_cursorIndexOfCustomerFirstName);
            }
            _item = new RecipeCollection(_tmpId,_tmpCreated,_tmpUpdated,_tmpName,_tmpNumberOfRecipes,_tmpImageUrl,_tmpShared,_tmpSynced,_tmpIsOwner,_tmpCustomerFirstName);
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
  public Flow<List<RecipeCollection>> allNotSharedRecipeCollectionsFlow() {
    final String _sql = "SELECT * FROM recipeCollections WHERE shared = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recipeCollections"}, new Callable<List<RecipeCollection>>() {
      @Override
      @Nullable
      public List<RecipeCollection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNumberOfRecipes = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRecipes");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfCustomerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerFirstName");
          final List<RecipeCollection> _result = new ArrayList<RecipeCollection>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecipeCollection _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpNumberOfRecipes;
            _tmpNumberOfRecipes = _cursor.getInt(_cursorIndexOfNumberOfRecipes);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final boolean _tmpShared;
            final int _tmp_shared;
            _tmp_shared = _cursor.getInt(_cursorIndexOfShared);
            _tmpShared = _tmp_shared != 0;
            final boolean _tmpSynced;
            final int _tmp_synced;
            _tmp_synced = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_synced != 0;
            final boolean _tmpIsOwner;
            final int _tmp_isOwner;
            _tmp_isOwner = _cursor.getInt(_cursorIndexOfIsOwner);
            _tmpIsOwner = _tmp_isOwner != 0;
            final String _tmpCustomerFirstName;
            if (_cursor.isNull(_cursorIndexOfCustomerFirstName)) {
              _tmpCustomerFirstName = null;
            } else {
              _tmpCustomerFirstName = _cursor.getString(_cursorIndexOfCustomerFirstName);
            }
            _item = new RecipeCollection(_tmpId,_tmpCreated,_tmpUpdated,_tmpName,_tmpNumberOfRecipes,_tmpImageUrl,_tmpShared,_tmpSynced,_tmpIsOwner,_tmpCustomerFirstName);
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
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object snapshotAndGetRecipeCollection(final long recipeCollectionId, final Continuation<? super RecipeCollection> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> RecipeCollectionsDao.DefaultImpls.snapshotAndGetRecipeCollection(RecipeCollectionsDao_Impl.this, recipeCollectionId, __cont), $completion);
  }

  @Override
  public Object restoreSnapShot(final long recipeCollectionId, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> RecipeCollectionsDao.DefaultImpls.restoreSnapShot(RecipeCollectionsDao_Impl.this, recipeCollectionId, __cont), $completion);
  }

  @Override
  public Object getDifference(final List<Long> newRecipeIds, final Continuation<? super List<RecipeCollection>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM recipeCollections WHERE id NOT IN (");
    final int _inputSize_newRecipeIds = (newRecipeIds == null ? 1 : newRecipeIds.size());
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_newRecipeIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize_newRecipeIds);
    int _argIndex = 1;
    if (newRecipeIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item : newRecipeIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecipeCollection>>() {
      @Override
      @Nullable
      public List<RecipeCollection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNumberOfRecipes = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRecipes");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfCustomerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerFirstName");
          final List<RecipeCollection> _result = new ArrayList<RecipeCollection>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecipeCollection _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpNumberOfRecipes;
            _tmpNumberOfRecipes = _cursor.getInt(_cursorIndexOfNumberOfRecipes);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final boolean _tmpShared;
            final int _tmp_shared;
            _tmp_shared = _cursor.getInt(_cursorIndexOfShared);
            _tmpShared = _tmp_shared != 0;
            final boolean _tmpSynced;
            final int _tmp_synced;
            _tmp_synced = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_synced != 0;
            final boolean _tmpIsOwner;
            final int _tmp_isOwner;
            _tmp_isOwner = _cursor.getInt(_cursorIndexOfIsOwner);
            _tmpIsOwner = _tmp_isOwner != 0;
            final String _tmpCustomerFirstName;
            if (_cursor.isNull(_cursorIndexOfCustomerFirstName)) {
              _tmpCustomerFirstName = null;
            } else {
              _tmpCustomerFirstName = _cursor.getString(_cursorIndexOfCustomerFirstName);
            }
            _item = new RecipeCollection(_tmpId,_tmpCreated,_tmpUpdated,_tmpName,_tmpNumberOfRecipes,_tmpImageUrl,_tmpShared,_tmpSynced,_tmpIsOwner,_tmpCustomerFirstName);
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
  public Object replaceRecipeCollections(final List<RecipeCollection> recipeCollections, final Continuation<? super List<RecipeCollection>> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> RecipeCollectionsDao.DefaultImpls.replaceRecipeCollections(RecipeCollectionsDao_Impl.this, recipeCollections, __cont), $completion);
  }

  @Override
  public Object delete(final long[] recipeCollectionId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM recipeCollections WHERE id IN (");
        final int _inputSize_recipeCollectionId = (recipeCollectionId == null ? 1 : recipeCollectionId.length);
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_recipeCollectionId);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (recipeCollectionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (long _item : recipeCollectionId) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
          }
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
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
