/*
 * Stores and reads recipe collection items in the recipeCollectionItems table of a Room database,
 * exposing each operation either as a suspend call that completes through a Continuation or as a
 * Flow. Writes go through adapters and a shared statement built once in the constructor, and each
 * write runs inside a transaction. Three compound operations hand control back to the interface's
 * own default bodies inside withTransaction, so their several steps commit or roll back together.
 * One-shot reads bind arguments to a pooled query, map each row to a RecipeCollectionItem and
 * release the query when done, while Flow reads keep their query for every re-run the table
 * triggers.
 */
package se.valsanix.handla.recipes.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipeCollectionItemsDao_Impl implements RecipeCollectionItemsDao {
  // The single shared dependency: every adapter, statement and query below is bound to this
  // database, so all of them share its connection and transaction state.
  private final RoomDatabase db;

  // Deletes by recipeCollectionItemId alone, so an entity whose other fields are stale still
  // removes the row that carries its id.
  private final EntityDeletionOrUpdateAdapter<RecipeCollectionItem> deletionAdapter;

  // A reusable pooled statement; every acquire must be paired with a release, as
  // deleteAllRecipesInCollection does in its outer finally.
  private final SharedSQLiteStatement deleteAllRecipesInCollectionStatement;

  // For each entity, Room first tries the insert and, if it fails on a unique constraint, runs the
  // update instead, so a row whose recipeCollectionItemId already exists is overwritten rather
  // than duplicated.
  private final EntityUpsertionAdapter<RecipeCollectionItem> upsertionAdapter;

  public RecipeCollectionItemsDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<RecipeCollectionItem>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `recipeCollectionItems` WHERE `recipeCollectionItemId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecipeCollectionItem entity) {
        // Index 1 is the only placeholder in the query above.
        statement.bindLong(1, entity.getRecipeCollectionItemId());
      }
    };
    this.deleteAllRecipesInCollectionStatement = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM recipeCollectionItems WHERE recipeCollectionId = ?";
        return _query;
      }
    };
    this.upsertionAdapter = new EntityUpsertionAdapter<RecipeCollectionItem>(
        new EntityInsertionAdapter<RecipeCollectionItem>(db) {
          @Override
          @NonNull
          protected String createQuery() {
            // The column order here must match bind indexes 1 to 6 below; reordering one without
            // the other silently stores values in the wrong columns.
            return "INSERT INTO `recipeCollectionItems` (`recipeCollectionId`,`recipeCollectionItemId`,`created`,`recipeId`,`softDeleted`,`synced`) VALUES (?,?,?,?,?,?)";
          }

          @Override
          protected void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final RecipeCollectionItem entity) {
            statement.bindLong(1, entity.getRecipeCollectionId());
            statement.bindLong(2, entity.getRecipeCollectionItemId());
            statement.bindString(3, entity.getCreated());
            statement.bindLong(4, entity.getRecipeId());
            // Booleans are stored as 1 or 0; every read path below turns any nonzero integer back
            // into true.
            final int _tmp = entity.getSoftDeleted() ? 1 : 0;
            statement.bindLong(5, _tmp);
            final int _tmp_1 = entity.getSynced() ? 1 : 0;
            statement.bindLong(6, _tmp_1);
          }
        }, new EntityDeletionOrUpdateAdapter<RecipeCollectionItem>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `recipeCollectionItems` SET `recipeCollectionId` = ?,`recipeCollectionItemId` = ?,`created` = ?,`recipeId` = ?,`softDeleted` = ?,`synced` = ? WHERE `recipeCollectionItemId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecipeCollectionItem entity) {
        statement.bindLong(1, entity.getRecipeCollectionId());
        statement.bindLong(2, entity.getRecipeCollectionItemId());
        statement.bindString(3, entity.getCreated());
        statement.bindLong(4, entity.getRecipeId());
        final int _tmp = entity.getSoftDeleted() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.getSynced() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        // The seventh placeholder is the WHERE key, and it is bound to the same id that slot 2
        // writes, so this update never changes an item's id.
        statement.bindLong(7, entity.getRecipeCollectionItemId());
      }
    });
  }

  @Override
  public Object delete(final RecipeCollectionItem[] recipeCollectionItem,
      final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the callable as a write inside a transaction, off the
    // caller's thread.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Deletes each array element in turn; ids that match no row are skipped without error,
          // and an empty array just commits an empty transaction.
          deletionAdapter.handleMultiple(recipeCollectionItem);
          // Reached only if every delete succeeded; if one throws, this is skipped and
          // endTransaction rolls back the deletes already made.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteRecipeCollectionItem(final long recipeCollectionId, final long recipeId,
      final Continuation<? super Unit> $completion) {
    // The interface's default body runs with __cont, the continuation withTransaction supplies, so
    // all of its reads and writes land in one transaction.
    return RoomDatabaseKt.withTransaction(db, (__cont) -> RecipeCollectionItemsDao.DefaultImpls.deleteRecipeCollectionItem(RecipeCollectionItemsDao_Impl.this, recipeCollectionId, recipeId, __cont), $completion);
  }

  @Override
  public Object setSoftDeleteRecipeCollectionItem(final long recipeCollectionId,
      final long recipeId, final boolean softDeleted, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(db, (__cont) -> RecipeCollectionItemsDao.DefaultImpls.setSoftDeleteRecipeCollectionItem(RecipeCollectionItemsDao_Impl.this, recipeCollectionId, recipeId, softDeleted, __cont), $completion);
  }

  @Override
  public Object clearAndReplaceRecipeCollectionItems(final long recipeCollectionId,
      final List<RecipeCollectionItem> recipeCollectionItems, final Continuation<? super Unit> $completion) {
    // Because the clear and the inserts share one transaction, a failure part-way leaves the
    // collection with its previous items.
    return RoomDatabaseKt.withTransaction(db, (__cont) -> RecipeCollectionItemsDao.DefaultImpls.clearAndReplaceRecipeCollectionItems(RecipeCollectionItemsDao_Impl.this, recipeCollectionId, recipeCollectionItems, __cont), $completion);
  }

  @Override
  public Object deleteAllRecipesInCollection(final long recipeCollectionId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Must be released in the outer finally whether or not the delete succeeds, or the pooled
        // statement stays locked.
        final SupportSQLiteStatement _stmt = deleteAllRecipesInCollectionStatement.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction opens; only the statement, not the database, is
        // touched here.
        _stmt.bindLong(_argIndex, recipeCollectionId);
        try {
          db.beginTransaction();
          try {
            // Removes every row of the collection, soft-deleted or not; a collection with no rows
            // is not an error.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteAllRecipesInCollectionStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final RecipeCollectionItem[] recipeCollectionItem,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Applies the insert-or-update rule to each array element within this one transaction.
          upsertionAdapter.upsert(recipeCollectionItem);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Boolean> isSoftDeletingRecipeCollectionItemFlow() {
    // EXISTS yields 0 or 1, so the flow reports whether any row in any collection is currently
    // soft-deleted.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM recipeCollectionItems WHERE softDeleted = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means no transaction; listing recipeCollectionItems makes the flow re-run the
    // callable whenever Room marks that table as changed.
    return CoroutinesRoom.createFlow(db, false, new String[] {"recipeCollectionItems"}, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Boolean _result;
          // No row or a null value both end as false; for example a value of 1 becomes true.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            final int _tmp_1;
            _tmp_1 = _tmp==null ? 0 : _tmp;
            _result = _tmp_1 != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalize rather than in finally, because the flow re-runs this same bound
        // query on every table change.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<RecipeCollectionItem>> recipeCollectionItemsForIdFlow(
      final long recipeCollectionId) {
    // Soft-deleted rows are hidden here, unlike allRecipeCollectionItems, which returns them too.
    final String _sql = "SELECT * FROM recipeCollectionItems WHERE recipeCollectionId = ? AND softDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recipeCollectionId);
    return CoroutinesRoom.createFlow(db, false, new String[] {"recipeCollectionItems"}, new Callable<List<RecipeCollectionItem>>() {
      @Override
      @NonNull
      public List<RecipeCollectionItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws.
          final int _cursorIndexOfRecipeCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeCollectionId");
          final int _cursorIndexOfRecipeCollectionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeCollectionItemId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
          final int _cursorIndexOfSoftDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "softDeleted");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          // getCount only presizes the list; no matching rows yields an empty list, never null.
          final List<RecipeCollectionItem> _result = new ArrayList<RecipeCollectionItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecipeCollectionItem _item;
            final long _tmpRecipeCollectionId;
            _tmpRecipeCollectionId = _cursor.getLong(_cursorIndexOfRecipeCollectionId);
            final long _tmpRecipeCollectionItemId;
            _tmpRecipeCollectionItemId = _cursor.getLong(_cursorIndexOfRecipeCollectionItemId);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final long _tmpRecipeId;
            _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
            final boolean _tmpSoftDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSoftDeleted);
            _tmpSoftDeleted = _tmp != 0;
            final boolean _tmpSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_1 != 0;
            _item = new RecipeCollectionItem(_tmpRecipeCollectionId,_tmpRecipeCollectionItemId,_tmpCreated,_tmpRecipeId,_tmpSoftDeleted,_tmpSynced);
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
  public Object allRecipeCollectionItems(final long recipeCollectionId,
      final Continuation<? super List<RecipeCollectionItem>> $completion) {
    // Includes soft-deleted rows, so callers must check softDeleted themselves.
    final String _sql = "SELECT * FROM recipeCollectionItems WHERE recipeCollectionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recipeCollectionId);
    // The signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<RecipeCollectionItem>>() {
      @Override
      @NonNull
      public List<RecipeCollectionItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRecipeCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeCollectionId");
          final int _cursorIndexOfRecipeCollectionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeCollectionItemId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
          final int _cursorIndexOfSoftDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "softDeleted");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final List<RecipeCollectionItem> _result = new ArrayList<RecipeCollectionItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecipeCollectionItem _item;
            final long _tmpRecipeCollectionId;
            _tmpRecipeCollectionId = _cursor.getLong(_cursorIndexOfRecipeCollectionId);
            final long _tmpRecipeCollectionItemId;
            _tmpRecipeCollectionItemId = _cursor.getLong(_cursorIndexOfRecipeCollectionItemId);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final long _tmpRecipeId;
            _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
            final boolean _tmpSoftDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSoftDeleted);
            _tmpSoftDeleted = _tmp != 0;
            final boolean _tmpSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_1 != 0;
            _item = new RecipeCollectionItem(_tmpRecipeCollectionId,_tmpRecipeCollectionItemId,_tmpCreated,_tmpRecipeId,_tmpSoftDeleted,_tmpSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot query is released as soon as its single run ends.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRecipeCollectionItem(final long recipeCollectionId, final long recipeId,
      final Continuation<? super RecipeCollectionItem> $completion) {
    // There is no ORDER BY, so if several rows match, whichever row SQLite returns first is used.
    final String _sql = "SELECT * FROM recipeCollectionItems WHERE recipeCollectionId = ? AND recipeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recipeCollectionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, recipeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<RecipeCollectionItem>() {
      @Override
      @Nullable
      public RecipeCollectionItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRecipeCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeCollectionId");
          final int _cursorIndexOfRecipeCollectionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeCollectionItemId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
          final int _cursorIndexOfSoftDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "softDeleted");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final RecipeCollectionItem _result;
          if (_cursor.moveToFirst()) {
            final long _tmpRecipeCollectionId;
            _tmpRecipeCollectionId = _cursor.getLong(_cursorIndexOfRecipeCollectionId);
            final long _tmpRecipeCollectionItemId;
            _tmpRecipeCollectionItemId = _cursor.getLong(_cursorIndexOfRecipeCollectionItemId);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final long _tmpRecipeId;
            _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
            final boolean _tmpSoftDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSoftDeleted);
            _tmpSoftDeleted = _tmp != 0;
            final boolean _tmpSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_1 != 0;
            _result = new RecipeCollectionItem(_tmpRecipeCollectionId,_tmpRecipeCollectionItemId,_tmpCreated,_tmpRecipeId,_tmpSoftDeleted,_tmpSynced);
          } else {
            // No matching row makes the suspend call complete with null.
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
  public Object getDistinctRecipeCollectionIdWithRecipe(final long recipeId,
      final Continuation<? super List<Long>> $completion) {
    // DISTINCT lists a collection once even if it holds the recipe several times; a recipe in no
    // collection yields an empty list.
    final String _sql = "SELECT DISTINCT recipeCollectionId FROM recipeCollectionItems WHERE recipeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recipeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item;
            final long _tmp;
            _tmp = _cursor.getLong(0);
            _item = _tmp;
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
  public Flow<List<Long>> oldestRecipeIdsFlow() {
    // Under SQLite's bare-column rule with a single MIN, recipeId comes from the row that holds
    // each collection's smallest created value. For example, rows (recipe 5, created "b") and
    // (recipe 9, created "a") in one collection give 9. Collections whose rows are all
    // soft-deleted produce no entry, and results follow ascending recipeCollectionId.
    final String _sql = "SELECT recipeId, MIN(created) FROM recipeCollectionItems WHERE softDeleted = 0 GROUP BY recipeCollectionId ORDER BY recipeCollectionId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, false, new String[] {"recipeCollectionItems"}, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item;
            final long _tmp;
            // Only column 0 is read; the MIN(created) column exists just to pick the row.
            _tmp = _cursor.getLong(0);
            _item = _tmp;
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
  public Object getOldestRecipeId(final long recipeCollectionId, final Continuation<? super Long> $completion) {
    // Returns null when the collection has no rows that are not soft-deleted; ties on created are
    // broken in whatever order SQLite returns them.
    final String _sql = "SELECT recipeId FROM recipeCollectionItems WHERE recipeCollectionId = ? AND softDeleted = 0 ORDER by created ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recipeCollectionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            // A null recipeId in the first row is passed on as null rather than read as 0.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps directly to long, String or an integer flag, so no type
    // converters are needed.
    return Collections.emptyList();
  }
}
