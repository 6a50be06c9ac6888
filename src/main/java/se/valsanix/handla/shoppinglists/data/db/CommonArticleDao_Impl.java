/*
 * Implements the common-article DAO on a Room database with three operations: batch upserts, a
 * full table wipe, and a reactive read of the whole table. Each write runs in its own transaction.
 * The insertion adapter and the shared delete statement are built once in the constructor and
 * reused on every call. listAll maps each cursor row to a CommonArticle by column name. It re-runs
 * the query whenever Room reports that common_articles changed.
 */
package se.valsanix.handla.shoppinglists.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonArticleDao_Impl implements CommonArticleDao {
  private final RoomDatabase __db;

  // Built once per DAO. Its SQL uses INSERT OR REPLACE, so a row that clashes with an existing
  // unique key overwrites the stored row instead of failing the batch.
  private final EntityInsertionAdapter<CommonArticle> __insertionAdapterOfCommonArticle;

  // Holds one compiled DELETE statement that every dropAll call shares. Each call must acquire it
  // before use and release it after.
  private final SharedSQLiteStatement __preparedStmtOfDropAll;

  public CommonArticleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommonArticle = new EntityInsertionAdapter<CommonArticle>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `common_articles` (`id`,`productname`,`articleid`,`articlegroupid`,`articlegroupidextended`,`formatcategorymaxi`,`formatcategorykvantum`,`formatcategorysupermarket`,`formatcategorynara`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CommonArticle value) {
        // Bind indices are 1-based and must follow the column order in createQuery. If one side is
        // reordered without the other, values land in the wrong columns without any error.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getProductName());
        stmt.bindLong(3, value.getArticleId());
        stmt.bindLong(4, value.getArticleGroupId());
        stmt.bindLong(5, value.getArticleGroupIdExtended());
        stmt.bindString(6, value.getFormatCategoryMaxi());
        stmt.bindString(7, value.getFormatCategoryKvantum());
        stmt.bindString(8, value.getFormatCategorySuperMarket());
        stmt.bindString(9, value.getFormatCategoryNara());
      }
    };
    this.__preparedStmtOfDropAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM common_articles";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<CommonArticle> articles) {
    // Room check that throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so a failure partway through rolls back every row of
    // the batch. An empty list just commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommonArticle.insert(articles);
      // This must be the last step in the try block. If an exception skips it, endTransaction
      // rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void dropAll() {
    __db.assertNotSuspendingTransaction();
    // The outer finally returns the shared statement even if the transaction throws, so a later
    // dropAll call can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDropAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDropAll.release(_stmt);
    }
  }

  @Override
  public Observable<List<CommonArticle>> listAll() {
    final String _sql = "SELECT * FROM common_articles";
    // Takes zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which invalidations re-run the callable. Every change to
    // common_articles makes the Observable emit a fresh full list. The false flag means the read
    // is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"common_articles"}, new Callable<List<CommonArticle>>() {
      @Override
      public List<CommonArticle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, before the loop. A missing column throws
          // here rather than giving misread rows.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productname");
          final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleid");
          final int _cursorIndexOfArticleGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "articlegroupid");
          final int _cursorIndexOfArticleGroupIdExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "articlegroupidextended");
          final int _cursorIndexOfFormatCategoryMaxi = CursorUtil.getColumnIndexOrThrow(_cursor, "formatcategorymaxi");
          final int _cursorIndexOfFormatCategoryKvantum = CursorUtil.getColumnIndexOrThrow(_cursor, "formatcategorykvantum");
          final int _cursorIndexOfFormatCategorySuperMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "formatcategorysupermarket");
          final int _cursorIndexOfFormatCategoryNara = CursorUtil.getColumnIndexOrThrow(_cursor, "formatcategorynara");
          // Pre-sized to the row count. An empty table yields an empty list, not null.
          final List<CommonArticle> _result = new ArrayList<CommonArticle>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CommonArticle _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            final int _tmpArticleId;
            _tmpArticleId = _cursor.getInt(_cursorIndexOfArticleId);
            final int _tmpArticleGroupId;
            _tmpArticleGroupId = _cursor.getInt(_cursorIndexOfArticleGroupId);
            final int _tmpArticleGroupIdExtended;
            _tmpArticleGroupIdExtended = _cursor.getInt(_cursorIndexOfArticleGroupIdExtended);
            final String _tmpFormatCategoryMaxi;
            _tmpFormatCategoryMaxi = _cursor.getString(_cursorIndexOfFormatCategoryMaxi);
            final String _tmpFormatCategoryKvantum;
            _tmpFormatCategoryKvantum = _cursor.getString(_cursorIndexOfFormatCategoryKvantum);
            final String _tmpFormatCategorySuperMarket;
            _tmpFormatCategorySuperMarket = _cursor.getString(_cursorIndexOfFormatCategorySuperMarket);
            final String _tmpFormatCategoryNara;
            _tmpFormatCategoryNara = _cursor.getString(_cursorIndexOfFormatCategoryNara);
            _item = new CommonArticle(_tmpId,_tmpProductName,_tmpArticleId,_tmpArticleGroupId,_tmpArticleGroupIdExtended,_tmpFormatCategoryMaxi,_tmpFormatCategoryKvantum,_tmpFormatCategorySuperMarket,_tmpFormatCategoryNara);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even if mapping a row throws, so the cursor is not leaked.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is reused by every re-emission, so it is released only when this
        // callable is finalized.
        _statement.release();
      }
    });
  }

  // Returns an empty list because every column maps directly to an int or a String, so no type
  // converters are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
