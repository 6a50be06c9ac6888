/*
 * Stores and reads three tables, article, article_group and article_group_extended, through one
 * Room database. Writes go through insert-or-replace adapters, and each write runs inside its own
 * transaction. Reads build SQL queries and map the cursor columns, looked up by name, into
 * Article, ArticleGroup or ArticleGroupExtended objects. Blocking reads run on the caller's
 * thread. The other reads wrap the same query-and-map step in a Callable that RxRoom, Maybe or
 * CoroutinesRoom runs when subscribed or resumed. Every query takes a pooled RoomSQLiteQuery and
 * returns it to the pool either right after a single run or in finalize when the statement can be
 * re-run.
 */
package se.valsanix.handla.articles.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * None of the four fields change after the constructor, so every method of an instance works
 * against the same database and the same three adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleDao_Impl implements ArticleDao {
  // Shared by every method: it opens and ends the write transactions, runs every cursor query and
  // provides the change tracking that the Flowable reads listen to.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement for article, so a row that clashes with an existing key
  // replaces that row instead of making the insert fail.
  private final EntityInsertionAdapter<Article> __insertionAdapterOfArticle;

  // Same insert-or-replace behaviour for article_group rows; only insertArticleGroup uses it.
  private final EntityInsertionAdapter<ArticleGroup> __insertionAdapterOfArticleGroup;

  // Same insert-or-replace behaviour for article_group_extended rows; only
  // insertArticleGroupExtended uses it.
  private final EntityInsertionAdapter<ArticleGroupExtended> __insertionAdapterOfArticleGroupExtended;

  // Builds all three adapters once, each tied to the given database; the insert methods reuse them
  // for every call.
  public ArticleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticle = new EntityInsertionAdapter<Article>(__db) {
      @Override
      protected String createQuery() {
        // There are sixteen placeholders for sixteen columns, and bind below fills them by
        // position, so adding, removing or reordering a column here means changing bind and every
        // cursor mapping together.
        return "INSERT OR REPLACE INTO `article` (`_id`,`name`,`pluralName`,`parent_id`,`parent_id_extended`,`materialized_path`,`status`,`latest_change`,`maxi_format_category_id`,`maxi_format_category_name`,`kvantum_format_category_id`,`kvantum_format_category_name`,`supermarket_format_category_id`,`supermarket_format_category_name`,`nara_format_category_id`,`nara_format_category_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Article value) {
        // Bind positions are 1-based and follow the column list above, so position 1 is _id and
        // position 16 is nara_format_category_name.
        stmt.bindLong(1, value.getId());
        // Name, plural name and all eight category strings are bound with no null check, unlike
        // materialized path and latest change; callers must supply non-null values for these.
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getPluralName());
        stmt.bindLong(4, value.getParentId());
        stmt.bindLong(5, value.getParentIdExtended());
        // A null materialized path becomes SQL NULL, and the read methods turn NULL back into null
        // through their isNull checks.
        if (value.getMaterializedPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMaterializedPath());
        }
        // Status is stored as given; the list and search reads later return only rows whose status
        // is 2.
        stmt.bindLong(7, value.getStatus());
        if (value.getLatestChange() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLatestChange());
        }
        // The four store formats each contribute an id and a name column, bound in pairs at
        // positions 9 to 16.
        stmt.bindString(9, value.getMaxiFormatCategoryId());
        stmt.bindString(10, value.getMaxiFormatCategoryName());
        stmt.bindString(11, value.getKvantumFormatCategoryId());
        stmt.bindString(12, value.getKvantumFormatCategoryName());
        stmt.bindString(13, value.getSupermarketFormatCategoryId());
        stmt.bindString(14, value.getSupermarketFormatCategoryName());
        stmt.bindString(15, value.getNaraFormatCategoryId());
        stmt.bindString(16, value.getNaraFormatCategoryName());
      }
    };
    this.__insertionAdapterOfArticleGroup = new EntityInsertionAdapter<ArticleGroup>(__db) {
      @Override
      protected String createQuery() {
        // Four columns; the key column here is named id, not _id as in the other two tables.
        return "INSERT OR REPLACE INTO `article_group` (`id`,`name`,`parent_id`,`last_sync_date`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ArticleGroup value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getParentId());
        // Last sync date has no null check, so it must be non-null when inserted.
        stmt.bindString(4, value.getLastSyncDate());
      }
    };
    this.__insertionAdapterOfArticleGroupExtended = new EntityInsertionAdapter<ArticleGroupExtended>(__db) {
      @Override
      protected String createQuery() {
        // Four columns; view_in_map is the only nullable value in this table.
        return "INSERT OR REPLACE INTO `article_group_extended` (`_id`,`name`,`name_extended`,`view_in_map`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ArticleGroupExtended value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getNameExtended());
        // View-in-map is a boxed Integer, so null is written as SQL NULL instead of being unboxed,
        // which would throw.
        if (value.getViewInMap() == null) {
          stmt.bindNull(4);
        } else {
          // The non-null Integer is unboxed and widened to long for binding.
          stmt.bindLong(4, value.getViewInMap());
        }
      }
    };
  }

  // Returns one row id per input article, in input order; for example, three articles give a list
  // of three ids, and an empty list gives an empty list.
  @Override
  public List<Long> insertArticles(final List<Article> articles) {
    // Fails fast if this blocking call is made where a coroutine-based transaction of this
    // database is in progress, instead of starting a nested blocking transaction there.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so either every article is written or, if any row
    // throws, none are.
    __db.beginTransaction();
    try {
      // Each id is the SQLite rowid of the written row; with OR REPLACE, a clashing row is deleted
      // and the new row gets its own rowid.
      List<Long> _result = __insertionAdapterOfArticle.insertAndReturnIdsList(articles);
      // Marks the transaction for commit before the result is returned; if this line is skipped,
      // the finally block rolls the inserts back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits when the transaction was marked successful and rolls back otherwise; it runs even
      // when the insert throws.
      __db.endTransaction();
    }
  }

  // Writes all groups in one transaction, with the same all-or-nothing rule as insertArticles, but
  // returns no ids.
  @Override
  public void insertArticleGroup(final List<ArticleGroup> articleGroup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When this commits, Flowable readers of article_group are told about the change and run
      // their query again.
      __insertionAdapterOfArticleGroup.insert(articleGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same single-transaction, all-or-nothing write for the extended groups; a commit re-runs
  // allArticleGroupsExtended subscribers.
  @Override
  public void insertArticleGroupExtended(final List<ArticleGroupExtended> articleGroup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticleGroupExtended.insert(articleGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits every article with status 2 as one list; no matching rows gives an empty list rather
  // than an error.
  @Override
  public Single<List<Article>> allArticles() {
    // The query has no ORDER BY, so callers must not rely on the order of the list.
    final String _sql = "SELECT * FROM article WHERE status = 2";
    // The second argument is the number of bind parameters, zero here because the SQL has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs only when the Single is subscribed, and it runs again for each new
    // subscription.
    return RxRoom.createSingle(new Callable<List<Article>>() {
      @Override
      public List<Article> call() throws Exception {
        // The null last argument means the query cannot be cancelled midway.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up once by name before the loop, and a missing column
          // throws here instead of reading the wrong column later.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPluralName = CursorUtil.getColumnIndexOrThrow(_cursor, "pluralName");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfParentIdExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id_extended");
          final int _cursorIndexOfMaterializedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "materialized_path");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLatestChange = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_change");
          final int _cursorIndexOfMaxiFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "maxi_format_category_id");
          final int _cursorIndexOfMaxiFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "maxi_format_category_name");
          final int _cursorIndexOfKvantumFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "kvantum_format_category_id");
          final int _cursorIndexOfKvantumFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "kvantum_format_category_name");
          final int _cursorIndexOfSupermarketFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "supermarket_format_category_id");
          final int _cursorIndexOfSupermarketFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "supermarket_format_category_name");
          final int _cursorIndexOfNaraFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "nara_format_category_id");
          final int _cursorIndexOfNaraFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "nara_format_category_name");
          // Sizing the list to the cursor's row count avoids growing it while rows are added.
          final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
          // A new cursor starts before the first row, so the first moveToNext moves to row one,
          // and an empty result skips the loop.
          while(_cursor.moveToNext()) {
            final Article _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPluralName;
            _tmpPluralName = _cursor.getString(_cursorIndexOfPluralName);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final int _tmpParentIdExtended;
            _tmpParentIdExtended = _cursor.getInt(_cursorIndexOfParentIdExtended);
            final String _tmpMaterializedPath;
            // Only materialized path and latest change are checked for NULL, matching the two
            // values that the insert side allows to be null.
            if (_cursor.isNull(_cursorIndexOfMaterializedPath)) {
              _tmpMaterializedPath = null;
            } else {
              _tmpMaterializedPath = _cursor.getString(_cursorIndexOfMaterializedPath);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpLatestChange;
            if (_cursor.isNull(_cursorIndexOfLatestChange)) {
              _tmpLatestChange = null;
            } else {
              _tmpLatestChange = _cursor.getString(_cursorIndexOfLatestChange);
            }
            final String _tmpMaxiFormatCategoryId;
            _tmpMaxiFormatCategoryId = _cursor.getString(_cursorIndexOfMaxiFormatCategoryId);
            final String _tmpMaxiFormatCategoryName;
            _tmpMaxiFormatCategoryName = _cursor.getString(_cursorIndexOfMaxiFormatCategoryName);
            final String _tmpKvantumFormatCategoryId;
            _tmpKvantumFormatCategoryId = _cursor.getString(_cursorIndexOfKvantumFormatCategoryId);
            final String _tmpKvantumFormatCategoryName;
            _tmpKvantumFormatCategoryName = _cursor.getString(_cursorIndexOfKvantumFormatCategoryName);
            final String _tmpSupermarketFormatCategoryId;
            _tmpSupermarketFormatCategoryId = _cursor.getString(_cursorIndexOfSupermarketFormatCategoryId);
            final String _tmpSupermarketFormatCategoryName;
            _tmpSupermarketFormatCategoryName = _cursor.getString(_cursorIndexOfSupermarketFormatCategoryName);
            final String _tmpNaraFormatCategoryId;
            _tmpNaraFormatCategoryId = _cursor.getString(_cursorIndexOfNaraFormatCategoryId);
            final String _tmpNaraFormatCategoryName;
            _tmpNaraFormatCategoryName = _cursor.getString(_cursorIndexOfNaraFormatCategoryName);
            // Arguments must follow the Article constructor's parameter order, which here matches
            // the table's column order.
            _item = new Article(_tmpId,_tmpName,_tmpPluralName,_tmpParentId,_tmpParentIdExtended,_tmpMaterializedPath,_tmpStatus,_tmpLatestChange,_tmpMaxiFormatCategoryId,_tmpMaxiFormatCategoryName,_tmpKvantumFormatCategoryId,_tmpKvantumFormatCategoryName,_tmpSupermarketFormatCategoryId,_tmpSupermarketFormatCategoryName,_tmpNaraFormatCategoryId,_tmpNaraFormatCategoryName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement is kept so that the Single can run again
          // on a later subscription.
          _cursor.close();
        }
      }

      // The statement is returned to the pool only once this Callable is garbage collected,
      // because any number of subscriptions may still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Prefix search over articles with status 2, with shorter names listed first.
  @Override
  public Single<List<Article>> searchArticles(final String query) {
    // LIKE with an appended percent sign is a prefix match, and SQLite's LIKE ignores case only
    // for ASCII letters. For example, "mj" matches "Mjöl" and "Mjölk", and length ordering puts
    // "Mjöl" (4) before "Mjölk" (5). Names of equal length come back in no set order. A percent
    // sign or underscore typed in the query acts as a wildcard.
    final String _sql = "SELECT * FROM article WHERE name LIKE ? || '%' AND status = 2 ORDER BY length(name) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The search text is bound now, when the method is called, so every subscription of the
    // returned Single searches for the same text.
    _statement.bindString(_argIndex, query);
    return RxRoom.createSingle(new Callable<List<Article>>() {
      @Override
      public List<Article> call() throws Exception {
        // Row mapping below is the same as in allArticles; only the SQL and its bound argument
        // differ.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPluralName = CursorUtil.getColumnIndexOrThrow(_cursor, "pluralName");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfParentIdExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id_extended");
          final int _cursorIndexOfMaterializedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "materialized_path");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLatestChange = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_change");
          final int _cursorIndexOfMaxiFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "maxi_format_category_id");
          final int _cursorIndexOfMaxiFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "maxi_format_category_name");
          final int _cursorIndexOfKvantumFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "kvantum_format_category_id");
          final int _cursorIndexOfKvantumFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "kvantum_format_category_name");
          final int _cursorIndexOfSupermarketFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "supermarket_format_category_id");
          final int _cursorIndexOfSupermarketFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "supermarket_format_category_name");
          final int _cursorIndexOfNaraFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "nara_format_category_id");
          final int _cursorIndexOfNaraFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "nara_format_category_name");
          // Rows arrive already sorted by name length, and the list keeps that order.
          final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Article _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPluralName;
            _tmpPluralName = _cursor.getString(_cursorIndexOfPluralName);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final int _tmpParentIdExtended;
            _tmpParentIdExtended = _cursor.getInt(_cursorIndexOfParentIdExtended);
            final String _tmpMaterializedPath;
            // As in the other article reads, only the two nullable columns go through isNull.
            if (_cursor.isNull(_cursorIndexOfMaterializedPath)) {
              _tmpMaterializedPath = null;
            } else {
              _tmpMaterializedPath = _cursor.getString(_cursorIndexOfMaterializedPath);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpLatestChange;
            if (_cursor.isNull(_cursorIndexOfLatestChange)) {
              _tmpLatestChange = null;
            } else {
              _tmpLatestChange = _cursor.getString(_cursorIndexOfLatestChange);
            }
            final String _tmpMaxiFormatCategoryId;
            _tmpMaxiFormatCategoryId = _cursor.getString(_cursorIndexOfMaxiFormatCategoryId);
            final String _tmpMaxiFormatCategoryName;
            _tmpMaxiFormatCategoryName = _cursor.getString(_cursorIndexOfMaxiFormatCategoryName);
            final String _tmpKvantumFormatCategoryId;
            _tmpKvantumFormatCategoryId = _cursor.getString(_cursorIndexOfKvantumFormatCategoryId);
            final String _tmpKvantumFormatCategoryName;
            _tmpKvantumFormatCategoryName = _cursor.getString(_cursorIndexOfKvantumFormatCategoryName);
            final String _tmpSupermarketFormatCategoryId;
            _tmpSupermarketFormatCategoryId = _cursor.getString(_cursorIndexOfSupermarketFormatCategoryId);
            final String _tmpSupermarketFormatCategoryName;
            _tmpSupermarketFormatCategoryName = _cursor.getString(_cursorIndexOfSupermarketFormatCategoryName);
            final String _tmpNaraFormatCategoryId;
            _tmpNaraFormatCategoryId = _cursor.getString(_cursorIndexOfNaraFormatCategoryId);
            final String _tmpNaraFormatCategoryName;
            _tmpNaraFormatCategoryName = _cursor.getString(_cursorIndexOfNaraFormatCategoryName);
            // Built with the same sixteen-argument order used by every article read in this class.
            _item = new Article(_tmpId,_tmpName,_tmpPluralName,_tmpParentId,_tmpParentIdExtended,_tmpMaterializedPath,_tmpStatus,_tmpLatestChange,_tmpMaxiFormatCategoryId,_tmpMaxiFormatCategoryName,_tmpKvantumFormatCategoryId,_tmpKvantumFormatCategoryName,_tmpSupermarketFormatCategoryId,_tmpSupermarketFormatCategoryName,_tmpNaraFormatCategoryId,_tmpNaraFormatCategoryName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released on finalize for the same reason as in allArticles: the Single
      // can be re-subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Searches both singular and plural names and returns at most limit articles, shortest names
  // first.
  @Override
  public Single<List<Article>> searchArticlesSorted(final String query, final int limit) {
    // LOWER changes only ASCII letters in SQLite, and GLOB is case-sensitive, so the query text
    // has to be lower case to match. For example, "mj" matches the lowered "mjölk", while "Mj"
    // matches nothing. GLOB wildcards in the query (* ? [) take effect. GROUP BY lists every
    // column except _id, so rows that differ only in _id collapse into one result, and the _id
    // reported for a collapsed group comes from one of its rows. Ordering by name length happens
    // before LIMIT cuts the list.
    final String _sql = "SELECT DISTINCT * FROM article WHERE (LOWER(name) GLOB ? || '*'  AND status = 2) OR  (LOWER(pluralName) GLOB ? || '*'  AND status = 2) GROUP BY name,pluralName,parent_id,parent_id_extended,materialized_path,status,latest_change,maxi_format_category_id,maxi_format_category_name,kvantum_format_category_id,kvantum_format_category_name,supermarket_format_category_id,supermarket_format_category_name,nara_format_category_id,nara_format_category_name ORDER BY length(name) LIMIT ?";
    // Three placeholders: the text for the name test, the same text for the plural test, and the
    // limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same query string fills both GLOB placeholders, so one input checks name and pluralName
    // alike.
    _statement.bindString(_argIndex, query);
    _argIndex = 2;
    _statement.bindString(_argIndex, query);
    _argIndex = 3;
    // The limit is bound as an integer; in SQLite a negative LIMIT means no upper bound, and 0
    // returns no rows.
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<Article>>() {
      @Override
      public List<Article> call() throws Exception {
        // Mapping matches the other article reads; because of the grouping, each output Article
        // stands for one distinct set of non-id values.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPluralName = CursorUtil.getColumnIndexOrThrow(_cursor, "pluralName");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfParentIdExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id_extended");
          final int _cursorIndexOfMaterializedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "materialized_path");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLatestChange = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_change");
          final int _cursorIndexOfMaxiFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "maxi_format_category_id");
          final int _cursorIndexOfMaxiFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "maxi_format_category_name");
          final int _cursorIndexOfKvantumFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "kvantum_format_category_id");
          final int _cursorIndexOfKvantumFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "kvantum_format_category_name");
          final int _cursorIndexOfSupermarketFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "supermarket_format_category_id");
          final int _cursorIndexOfSupermarketFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "supermarket_format_category_name");
          final int _cursorIndexOfNaraFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "nara_format_category_id");
          final int _cursorIndexOfNaraFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "nara_format_category_name");
          // Capacity comes from the grouped row count, which is never more than limit when limit
          // is non-negative.
          final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Article _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPluralName;
            _tmpPluralName = _cursor.getString(_cursorIndexOfPluralName);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final int _tmpParentIdExtended;
            _tmpParentIdExtended = _cursor.getInt(_cursorIndexOfParentIdExtended);
            final String _tmpMaterializedPath;
            if (_cursor.isNull(_cursorIndexOfMaterializedPath)) {
              _tmpMaterializedPath = null;
            } else {
              _tmpMaterializedPath = _cursor.getString(_cursorIndexOfMaterializedPath);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpLatestChange;
            if (_cursor.isNull(_cursorIndexOfLatestChange)) {
              _tmpLatestChange = null;
            } else {
              _tmpLatestChange = _cursor.getString(_cursorIndexOfLatestChange);
            }
            final String _tmpMaxiFormatCategoryId;
            _tmpMaxiFormatCategoryId = _cursor.getString(_cursorIndexOfMaxiFormatCategoryId);
            final String _tmpMaxiFormatCategoryName;
            _tmpMaxiFormatCategoryName = _cursor.getString(_cursorIndexOfMaxiFormatCategoryName);
            final String _tmpKvantumFormatCategoryId;
            _tmpKvantumFormatCategoryId = _cursor.getString(_cursorIndexOfKvantumFormatCategoryId);
            final String _tmpKvantumFormatCategoryName;
            _tmpKvantumFormatCategoryName = _cursor.getString(_cursorIndexOfKvantumFormatCategoryName);
            final String _tmpSupermarketFormatCategoryId;
            _tmpSupermarketFormatCategoryId = _cursor.getString(_cursorIndexOfSupermarketFormatCategoryId);
            final String _tmpSupermarketFormatCategoryName;
            _tmpSupermarketFormatCategoryName = _cursor.getString(_cursorIndexOfSupermarketFormatCategoryName);
            final String _tmpNaraFormatCategoryId;
            _tmpNaraFormatCategoryId = _cursor.getString(_cursorIndexOfNaraFormatCategoryId);
            final String _tmpNaraFormatCategoryName;
            _tmpNaraFormatCategoryName = _cursor.getString(_cursorIndexOfNaraFormatCategoryName);
            _item = new Article(_tmpId,_tmpName,_tmpPluralName,_tmpParentId,_tmpParentIdExtended,_tmpMaterializedPath,_tmpStatus,_tmpLatestChange,_tmpMaxiFormatCategoryId,_tmpMaxiFormatCategoryName,_tmpKvantumFormatCategoryId,_tmpKvantumFormatCategoryName,_tmpSupermarketFormatCategoryId,_tmpSupermarketFormatCategoryName,_tmpNaraFormatCategoryId,_tmpNaraFormatCategoryName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalize because the Single may run this bound statement on each
        // subscription.
        _statement.release();
      }
    });
  }

  // Looks up one article by _id regardless of status; an id with no row completes the Maybe with
  // no value instead of an error.
  @Override
  public Maybe<Article> loadArticle(final int articleId) {
    // Unlike the list and search queries, there is no status filter, so articles of any status are
    // returned.
    final String _sql = "SELECT * FROM article WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleId);
    // Maybe.fromCallable treats a null return as an empty completion, which is how a missing row
    // becomes no value.
    return Maybe.fromCallable(new Callable<Article>() {
      @Override
      public Article call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPluralName = CursorUtil.getColumnIndexOrThrow(_cursor, "pluralName");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfParentIdExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id_extended");
          final int _cursorIndexOfMaterializedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "materialized_path");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLatestChange = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_change");
          final int _cursorIndexOfMaxiFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "maxi_format_category_id");
          final int _cursorIndexOfMaxiFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "maxi_format_category_name");
          final int _cursorIndexOfKvantumFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "kvantum_format_category_id");
          final int _cursorIndexOfKvantumFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "kvantum_format_category_name");
          final int _cursorIndexOfSupermarketFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "supermarket_format_category_id");
          final int _cursorIndexOfSupermarketFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "supermarket_format_category_name");
          final int _cursorIndexOfNaraFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "nara_format_category_id");
          final int _cursorIndexOfNaraFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "nara_format_category_name");
          final Article _result;
          // Only the first row is read; if more than one row had this _id, the rest would be
          // ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPluralName;
            _tmpPluralName = _cursor.getString(_cursorIndexOfPluralName);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final int _tmpParentIdExtended;
            _tmpParentIdExtended = _cursor.getInt(_cursorIndexOfParentIdExtended);
            final String _tmpMaterializedPath;
            if (_cursor.isNull(_cursorIndexOfMaterializedPath)) {
              _tmpMaterializedPath = null;
            } else {
              _tmpMaterializedPath = _cursor.getString(_cursorIndexOfMaterializedPath);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpLatestChange;
            if (_cursor.isNull(_cursorIndexOfLatestChange)) {
              _tmpLatestChange = null;
            } else {
              _tmpLatestChange = _cursor.getString(_cursorIndexOfLatestChange);
            }
            final String _tmpMaxiFormatCategoryId;
            _tmpMaxiFormatCategoryId = _cursor.getString(_cursorIndexOfMaxiFormatCategoryId);
            final String _tmpMaxiFormatCategoryName;
            _tmpMaxiFormatCategoryName = _cursor.getString(_cursorIndexOfMaxiFormatCategoryName);
            final String _tmpKvantumFormatCategoryId;
            _tmpKvantumFormatCategoryId = _cursor.getString(_cursorIndexOfKvantumFormatCategoryId);
            final String _tmpKvantumFormatCategoryName;
            _tmpKvantumFormatCategoryName = _cursor.getString(_cursorIndexOfKvantumFormatCategoryName);
            final String _tmpSupermarketFormatCategoryId;
            _tmpSupermarketFormatCategoryId = _cursor.getString(_cursorIndexOfSupermarketFormatCategoryId);
            final String _tmpSupermarketFormatCategoryName;
            _tmpSupermarketFormatCategoryName = _cursor.getString(_cursorIndexOfSupermarketFormatCategoryName);
            final String _tmpNaraFormatCategoryId;
            _tmpNaraFormatCategoryId = _cursor.getString(_cursorIndexOfNaraFormatCategoryId);
            final String _tmpNaraFormatCategoryName;
            _tmpNaraFormatCategoryName = _cursor.getString(_cursorIndexOfNaraFormatCategoryName);
            _result = new Article(_tmpId,_tmpName,_tmpPluralName,_tmpParentId,_tmpParentIdExtended,_tmpMaterializedPath,_tmpStatus,_tmpLatestChange,_tmpMaxiFormatCategoryId,_tmpMaxiFormatCategoryName,_tmpKvantumFormatCategoryId,_tmpKvantumFormatCategoryName,_tmpSupermarketFormatCategoryId,_tmpSupermarketFormatCategoryName,_tmpNaraFormatCategoryId,_tmpNaraFormatCategoryName);
          } else {
            // Null here ends up as the Maybe completing without emitting.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalize because the Maybe can be subscribed more than once.
        _statement.release();
      }
    });
  }

  // Blocking form of loadArticle: it queries on the caller's thread and returns null when no row
  // has the given _id.
  @Override
  public Article loadArticleSync(final int articleId) {
    final String _sql = "SELECT * FROM article WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleId);
    // Blocking reads are refused in the middle of a coroutine-based transaction, in the same way
    // as the insert methods.
    __db.assertNotSuspendingTransaction();
    // The query runs immediately, so a call from a thread that Room does not allow for database
    // access fails here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPluralName = CursorUtil.getColumnIndexOrThrow(_cursor, "pluralName");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfParentIdExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id_extended");
      final int _cursorIndexOfMaterializedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "materialized_path");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLatestChange = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_change");
      final int _cursorIndexOfMaxiFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "maxi_format_category_id");
      final int _cursorIndexOfMaxiFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "maxi_format_category_name");
      final int _cursorIndexOfKvantumFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "kvantum_format_category_id");
      final int _cursorIndexOfKvantumFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "kvantum_format_category_name");
      final int _cursorIndexOfSupermarketFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "supermarket_format_category_id");
      final int _cursorIndexOfSupermarketFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "supermarket_format_category_name");
      final int _cursorIndexOfNaraFormatCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "nara_format_category_id");
      final int _cursorIndexOfNaraFormatCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "nara_format_category_name");
      final Article _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPluralName;
        _tmpPluralName = _cursor.getString(_cursorIndexOfPluralName);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        final int _tmpParentIdExtended;
        _tmpParentIdExtended = _cursor.getInt(_cursorIndexOfParentIdExtended);
        final String _tmpMaterializedPath;
        if (_cursor.isNull(_cursorIndexOfMaterializedPath)) {
          _tmpMaterializedPath = null;
        } else {
          _tmpMaterializedPath = _cursor.getString(_cursorIndexOfMaterializedPath);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpLatestChange;
        if (_cursor.isNull(_cursorIndexOfLatestChange)) {
          _tmpLatestChange = null;
        } else {
          _tmpLatestChange = _cursor.getString(_cursorIndexOfLatestChange);
        }
        final String _tmpMaxiFormatCategoryId;
        _tmpMaxiFormatCategoryId = _cursor.getString(_cursorIndexOfMaxiFormatCategoryId);
        final String _tmpMaxiFormatCategoryName;
        _tmpMaxiFormatCategoryName = _cursor.getString(_cursorIndexOfMaxiFormatCategoryName);
        final String _tmpKvantumFormatCategoryId;
        _tmpKvantumFormatCategoryId = _cursor.getString(_cursorIndexOfKvantumFormatCategoryId);
        final String _tmpKvantumFormatCategoryName;
        _tmpKvantumFormatCategoryName = _cursor.getString(_cursorIndexOfKvantumFormatCategoryName);
        final String _tmpSupermarketFormatCategoryId;
        _tmpSupermarketFormatCategoryId = _cursor.getString(_cursorIndexOfSupermarketFormatCategoryId);
        final String _tmpSupermarketFormatCategoryName;
        _tmpSupermarketFormatCategoryName = _cursor.getString(_cursorIndexOfSupermarketFormatCategoryName);
        final String _tmpNaraFormatCategoryId;
        _tmpNaraFormatCategoryId = _cursor.getString(_cursorIndexOfNaraFormatCategoryId);
        final String _tmpNaraFormatCategoryName;
        _tmpNaraFormatCategoryName = _cursor.getString(_cursorIndexOfNaraFormatCategoryName);
        _result = new Article(_tmpId,_tmpName,_tmpPluralName,_tmpParentId,_tmpParentIdExtended,_tmpMaterializedPath,_tmpStatus,_tmpLatestChange,_tmpMaxiFormatCategoryId,_tmpMaxiFormatCategoryName,_tmpKvantumFormatCategoryId,_tmpKvantumFormatCategoryName,_tmpSupermarketFormatCategoryId,_tmpSupermarketFormatCategoryName,_tmpNaraFormatCategoryId,_tmpNaraFormatCategoryName);
      } else {
        _result = null;
      }
      // Returns null for a missing id, so callers must check before using the result.
      return _result;
    } finally {
      _cursor.close();
      // Released straight away because this statement runs only once; it must not be used again
      // after release, since the pool may hand it to another query.
      _statement.release();
    }
  }

  // Emits the full article_group list and emits it again each time the table changes, for example
  // after insertArticleGroup commits.
  @Override
  public Flowable<List<ArticleGroup>> allArticleGroups() {
    final String _sql = "SELECT * FROM article_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array decides which writes make the query run again: only changes to
    // article_group do, and changes to the other two tables do not.
    return RxRoom.createFlowable(__db, false, new String[]{"article_group"}, new Callable<List<ArticleGroup>>() {
      @Override
      public List<ArticleGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // This table's key column is id, so the lookup name differs from the _id used for
          // articles.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_date");
          final List<ArticleGroup> _result = new ArrayList<ArticleGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ArticleGroup _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final String _tmpLastSyncDate;
            // Last sync date is read with no NULL check, matching the insert side, which requires
            // it to be non-null.
            _tmpLastSyncDate = _cursor.getString(_cursorIndexOfLastSyncDate);
            _item = new ArticleGroup(_tmpId,_tmpName,_tmpParentId,_tmpLastSyncDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on finalize because the Flowable keeps running the query for as long as it has
      // subscribers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspending form of the group read. The Object return value is either the list or the coroutine
  // suspension marker, as the continuation calling convention requires.
  @Override
  public Object allArticleGroupsSuspend(final Continuation<? super List<ArticleGroup>> continuation) {
    final String _sql = "SELECT * FROM article_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is handed to CoroutinesRoom.execute together with the continuation,
    // so cancelling the coroutine can be passed on to the query run.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction; the Callable runs once for this one
    // call.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticleGroup>>() {
      @Override
      public List<ArticleGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_date");
          final List<ArticleGroup> _result = new ArrayList<ArticleGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ArticleGroup _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final String _tmpLastSyncDate;
            _tmpLastSyncDate = _cursor.getString(_cursorIndexOfLastSyncDate);
            _item = new ArticleGroup(_tmpId,_tmpName,_tmpParentId,_tmpLastSyncDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally right after the single run, unlike the Flowable form, which keeps
          // its statement until finalize.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Emits every extended group and emits again after each change to article_group_extended.
  @Override
  public Flowable<List<ArticleGroupExtended>> allArticleGroupsExtended() {
    final String _sql = "SELECT * FROM article_group_extended";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only writes to article_group_extended make this query run again.
    return RxRoom.createFlowable(__db, false, new String[]{"article_group_extended"}, new Callable<List<ArticleGroupExtended>>() {
      @Override
      public List<ArticleGroupExtended> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Unlike article_group, this table names its key column _id.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "name_extended");
          final int _cursorIndexOfViewInMap = CursorUtil.getColumnIndexOrThrow(_cursor, "view_in_map");
          final List<ArticleGroupExtended> _result = new ArrayList<ArticleGroupExtended>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ArticleGroupExtended _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNameExtended;
            _tmpNameExtended = _cursor.getString(_cursorIndexOfNameExtended);
            // Boxed so that a NULL view_in_map stays null instead of becoming a number.
            final Integer _tmpViewInMap;
            if (_cursor.isNull(_cursorIndexOfViewInMap)) {
              _tmpViewInMap = null;
            } else {
              // A non-null value is read as int and autoboxed.
              _tmpViewInMap = _cursor.getInt(_cursorIndexOfViewInMap);
            }
            _item = new ArticleGroupExtended(_tmpId,_tmpName,_tmpNameExtended,_tmpViewInMap);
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

  // Suspending one-shot read of the extended groups, with the same Object-or-suspension return
  // value as allArticleGroupsSuspend.
  @Override
  public Object allArticleGroupsExtendedSuspend(final Continuation<? super List<ArticleGroupExtended>> continuation) {
    final String _sql = "SELECT * FROM article_group_extended";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs outside a transaction with the cancellation signal attached, and the continuation
    // receives the finished list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticleGroupExtended>>() {
      @Override
      public List<ArticleGroupExtended> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "name_extended");
          final int _cursorIndexOfViewInMap = CursorUtil.getColumnIndexOrThrow(_cursor, "view_in_map");
          final List<ArticleGroupExtended> _result = new ArrayList<ArticleGroupExtended>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ArticleGroupExtended _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNameExtended;
            _tmpNameExtended = _cursor.getString(_cursorIndexOfNameExtended);
            final Integer _tmpViewInMap;
            if (_cursor.isNull(_cursorIndexOfViewInMap)) {
              _tmpViewInMap = null;
            } else {
              _tmpViewInMap = _cursor.getInt(_cursorIndexOfViewInMap);
            }
            _item = new ArticleGroupExtended(_tmpId,_tmpName,_tmpNameExtended,_tmpViewInMap);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally because each call builds its own statement and runs it once.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Blocking count of every article row, of any status, so it can be larger than the size of the
  // allArticles list.
  @Override
  public int articleCount() {
    // COUNT(*) always returns exactly one row, which is 0 for an empty table.
    final String _sql = "SELECT COUNT(*) FROM article";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The value is read from column 0, the only column the query returns.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Reached only if the cursor unexpectedly has no row; 0 keeps the result a plain count.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking count of article_group rows, following the same one-row COUNT pattern as
  // articleCount.
  @Override
  public int articleGroupCount() {
    // Counts every group; this table has no status column filtered here.
    final String _sql = "SELECT COUNT(*) FROM article_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking count of article_group_extended rows, taken on the caller's thread.
  @Override
  public int articleExtendedGroupCount() {
    // COUNT(*) over the extended table; the moveToFirst fallback below works as in articleCount.
    final String _sql = "SELECT COUNT(*) FROM article_group_extended";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list says that none of the mapping here uses a type converter: every column is bound
  // and read directly as an integer or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
