/*
 * Implements DB.StoreDao with Room over the store table, whose 27 columns map one to one onto the
 * DB.Store constructor. Writes go through a shared INSERT OR REPLACE adapter and a reusable DELETE
 * statement, each inside a transaction, and setStoresList runs its superclass body inside one too.
 * Reads come in four forms. RxJava Flowable and coroutine Flow reads re-run on every change to
 * store. Maybe and suspend reads run once per subscription or call. Blocking reads run on the
 * caller's thread. Each store-returning read maps rows with the same cursor code and releases its
 * pooled query holder once it cannot run again.
 */
package se.valsanix.handla.stores.models;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Double;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DB_StoreDao_Impl extends DB.StoreDao {
  // Every query and transaction goes through this database, and its invalidation tracker is what
  // makes the Flowable and Flow reads run again after writes.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by every insertAll call. It holds one compiled INSERT
  // statement that is reused across calls.
  private final EntityInsertionAdapter<DB.Store> __insertionAdapterOfStore;

  // Compiled DELETE shared by all dropAll calls. dropAll hands it back after each use so the next
  // call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDropAll;

  // Only builds the statement holders. createQuery runs when a statement is first acquired, so no
  // SQL is compiled until a method needs it.
  public DB_StoreDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter owns both the INSERT text and the per-field binding; insertAll only passes it
    // the list.
    this.__insertionAdapterOfStore = new EntityInsertionAdapter<DB.Store>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a uniqueness conflict SQLite deletes the old row and inserts this one, so writing a
        // store whose key already exists replaces all 27 columns instead of failing. Nothing is
        // merged: a stored row with favorite 1 becomes favorite 0 if the new value has favorite
        // false. The 27 placeholders must stay in the same order as the column list and as the
        // bind indexes below.
        return "INSERT OR REPLACE INTO `store` (`id`,`accountNumber`,`storeName`,`street`,`zip`,`city`,`latitude`,`longitude`,`isActive`,`profileId`,`openHoursToday`,`filterItems`,`shoppingRound`,`shoppingRoundType`,`defaultShoppingRound`,`storeMapActive`,`onlineShoppingUrl`,`groceryBagUrl`,`cateringUrl`,`services`,`serviceFilterNames`,`onlineServices`,`isSparSmart`,`favorite`,`nearby`,`isOpenNow`,`distance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final DB.Store value) {
        // Indexes are 1-based and follow the column list above, from id at 1 to distance at 27. A
        // new column needs a name in the list, a placeholder and a bind call, all at the same
        // position.
        stmt.bindLong(1, value.getId());
        // Text columns use bindString, which Android's SQLite statements reject with
        // IllegalArgumentException on null. These getters must therefore return non-null strings.
        stmt.bindString(2, value.getAccountNumber());
        stmt.bindString(3, value.getStoreName());
        stmt.bindString(4, value.getStreet());
        stmt.bindString(5, value.getZip());
        stmt.bindString(6, value.getCity());
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
        // Booleans are stored as INTEGER 1 or 0. The read side treats any non-zero value as true.
        final int _tmpIsActive = value.isActive() ? 1 : 0;
        stmt.bindLong(9, _tmpIsActive);
        stmt.bindString(10, value.getProfileId());
        stmt.bindString(11, value.getOpenHoursToday());
        stmt.bindString(12, value.getFilterItems());
        stmt.bindString(13, value.getShoppingRound());
        // shoppingRoundType is stored as its integer value, with no 1/0 conversion; only Boolean
        // fields get that.
        stmt.bindLong(14, value.getShoppingRoundType());
        final int _tmpDefaultShoppingRound = value.getDefaultShoppingRound() ? 1 : 0;
        stmt.bindLong(15, _tmpDefaultShoppingRound);
        final int _tmpStoreMapActive = value.getStoreMapActive() ? 1 : 0;
        stmt.bindLong(16, _tmpStoreMapActive);
        stmt.bindString(17, value.getOnlineShoppingUrl());
        stmt.bindString(18, value.getGroceryBagUrl());
        stmt.bindString(19, value.getCateringUrl());
        stmt.bindString(20, value.getServices());
        stmt.bindString(21, value.getServiceFilterNames());
        stmt.bindString(22, value.getOnlineServices());
        final int _tmpIsSparSmart = value.isSparSmart() ? 1 : 0;
        stmt.bindLong(23, _tmpIsSparSmart);
        final int _tmpFavorite = value.getFavorite() ? 1 : 0;
        stmt.bindLong(24, _tmpFavorite);
        final int _tmpNearby = value.getNearby() ? 1 : 0;
        stmt.bindLong(25, _tmpNearby);
        // isOpenNow keeps three states: null binds SQL NULL, true binds 1 and false binds 0. A
        // missing value therefore survives a round trip instead of turning into false.
        final Integer _tmpIsOpenNow = value.isOpenNow() == null ? null : (value.isOpenNow() ? 1 : 0);
        if (_tmpIsOpenNow == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmpIsOpenNow);
        }
        // distance is nullable as well: null binds NULL, and a value such as 1.25 binds as REAL
        // 1.25.
        if (value.getDistance() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getDistance());
        }
      }
    };
    // A DELETE without WHERE removes every row of store. As a SharedSQLiteStatement it is compiled
    // on first use and reused afterwards.
    this.__preparedStmtOfDropAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM store";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction. If any element throws, endTransaction runs without
  // success and none of the list is kept. An empty list commits an empty transaction and changes
  // nothing. When two elements clash on a unique key, the later one replaces the earlier because
  // of OR REPLACE.
  @Override
  public void insertAll(final List<DB.Store> stores) {
    // Throws IllegalStateException if this thread carries the marker of a suspending Room
    // transaction without being inside it. That happens with a blocking call made from a coroutine
    // context inherited from such a transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert takes the shared statement once, binds and executes it for each element, and hands
      // it back at the end.
      __insertionAdapterOfStore.insert(stores);
      // Marking success before endTransaction is what commits. Reaching finally without it rolls
      // back everything inserted so far.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass implementation inside one transaction, so its database work commits
  // together or not at all. SQLite transactions nest on this connection, so transactions started
  // by calls it makes join this one. An exception rolls everything back and then propagates to the
  // caller.
  @Override
  public void setStoresList(final List<Api.Store> apiStores) {
    __db.beginTransaction();
    try {
      // The body lives in the DB.StoreDao superclass; this override only adds the transaction
      // around it.
      super.setStoresList(apiStores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every store row in one transaction and returns how many were removed, for example 250
  // for a table of 250 stores and 0 for an empty one.
  @Override
  public int dropAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The outer finally returns it even when the
    // delete throws, so later calls can take it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDropAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete counts only the rows changed by this statement.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released after endTransaction, so the statement is handed back only once the transaction
      // has committed or rolled back.
      __preparedStmtOfDropAll.release(_stmt);
    }
  }

  // Streams the whole table ordered by storeName. RxRoom.createFlowable runs the query on
  // subscription and again after every write to store, on Room's query executor, so subscribers
  // get each new table state without polling.
  @Override
  public Flowable<List<DB.Store>> loadStoresSortedByName() {
    // Ordering uses the column's collation. Under SQLite's default BINARY order, "Zeta" sorts
    // before "alpha", and a name starting with "Å" sorts after both.
    final String _sql = "SELECT * FROM store ORDER BY storeName";
    // Takes a pooled query holder sized for zero arguments. It must go back to the pool through
    // release, which for this Flowable happens in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    // false means no transaction around the read. The table list tells the invalidation tracker to
    // re-run this callable whenever store changes, even if the change leaves this result the same.
    return RxRoom.createFlowable(__db, false, new String[] {"store"}, new Callable<List<DB.Store>>() {
      @Override
      @Nullable
      public List<DB.Store> call() throws Exception {
        // The false argument lets the cursor be read directly rather than copied into memory
        // first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop.
          // getColumnIndexOrThrow throws IllegalArgumentException if any of the 27 columns is
          // missing, so the whole read fails rather than yielding partial stores.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfOpenHoursToday = CursorUtil.getColumnIndexOrThrow(_cursor, "openHoursToday");
          final int _cursorIndexOfFilterItems = CursorUtil.getColumnIndexOrThrow(_cursor, "filterItems");
          final int _cursorIndexOfShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRound");
          final int _cursorIndexOfShoppingRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRoundType");
          final int _cursorIndexOfDefaultShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShoppingRound");
          final int _cursorIndexOfStoreMapActive = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMapActive");
          final int _cursorIndexOfOnlineShoppingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineShoppingUrl");
          final int _cursorIndexOfGroceryBagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groceryBagUrl");
          final int _cursorIndexOfCateringUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cateringUrl");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfServiceFilterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFilterNames");
          final int _cursorIndexOfOnlineServices = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineServices");
          final int _cursorIndexOfIsSparSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSparSmart");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
          final int _cursorIndexOfIsOpenNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNow");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          // Presized to the row count so the list does not grow while being filled.
          final List<DB.Store> _result = new ArrayList<DB.Store>(_cursor.getCount());
          // moveToNext visits every row once. An empty table exits at once and the callable
          // returns an empty list, never null.
          while (_cursor.moveToNext()) {
            final DB.Store _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAccountNumber;
            // A NULL in a text column comes back from getString as null and is passed on as-is to
            // the constructor.
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final double _tmpLatitude;
            // Coordinates are read back as doubles; these are the columns that the distance
            // queries filter and sort on.
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsActive;
            final int _tmp_isActive;
            _tmp_isActive = _cursor.getInt(_cursorIndexOfIsActive);
            // Any non-zero INTEGER reads as true, so a stored 2 becomes true. A NULL reads as 0
            // and so becomes false.
            _tmpIsActive = _tmp_isActive != 0;
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpOpenHoursToday;
            _tmpOpenHoursToday = _cursor.getString(_cursorIndexOfOpenHoursToday);
            final String _tmpFilterItems;
            _tmpFilterItems = _cursor.getString(_cursorIndexOfFilterItems);
            final String _tmpShoppingRound;
            _tmpShoppingRound = _cursor.getString(_cursorIndexOfShoppingRound);
            final int _tmpShoppingRoundType;
            // A plain integer column with no boolean conversion: the stored number is passed
            // through unchanged.
            _tmpShoppingRoundType = _cursor.getInt(_cursorIndexOfShoppingRoundType);
            final boolean _tmpDefaultShoppingRound;
            final int _tmp_defaultShoppingRound;
            _tmp_defaultShoppingRound = _cursor.getInt(_cursorIndexOfDefaultShoppingRound);
            _tmpDefaultShoppingRound = _tmp_defaultShoppingRound != 0;
            final boolean _tmpStoreMapActive;
            final int _tmp_storeMapActive;
            _tmp_storeMapActive = _cursor.getInt(_cursorIndexOfStoreMapActive);
            _tmpStoreMapActive = _tmp_storeMapActive != 0;
            final String _tmpOnlineShoppingUrl;
            _tmpOnlineShoppingUrl = _cursor.getString(_cursorIndexOfOnlineShoppingUrl);
            final String _tmpGroceryBagUrl;
            _tmpGroceryBagUrl = _cursor.getString(_cursorIndexOfGroceryBagUrl);
            final String _tmpCateringUrl;
            _tmpCateringUrl = _cursor.getString(_cursorIndexOfCateringUrl);
            final String _tmpServices;
            _tmpServices = _cursor.getString(_cursorIndexOfServices);
            final String _tmpServiceFilterNames;
            _tmpServiceFilterNames = _cursor.getString(_cursorIndexOfServiceFilterNames);
            final String _tmpOnlineServices;
            _tmpOnlineServices = _cursor.getString(_cursorIndexOfOnlineServices);
            final boolean _tmpIsSparSmart;
            final int _tmp_isSparSmart;
            _tmp_isSparSmart = _cursor.getInt(_cursorIndexOfIsSparSmart);
            _tmpIsSparSmart = _tmp_isSparSmart != 0;
            final boolean _tmpFavorite;
            final int _tmp_favorite;
            _tmp_favorite = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_favorite != 0;
            final boolean _tmpNearby;
            final int _tmp_nearby;
            _tmp_nearby = _cursor.getInt(_cursorIndexOfNearby);
            _tmpNearby = _tmp_nearby != 0;
            final Boolean _tmpIsOpenNow;
            final Integer _tmp_isOpenNow;
            // isNull is checked first because getInt on NULL returns 0, which would turn a missing
            // isOpenNow into false. The possible results are null, false for 0, and true for any
            // other integer.
            if (_cursor.isNull(_cursorIndexOfIsOpenNow)) {
              _tmp_isOpenNow = null;
            } else {
              _tmp_isOpenNow = _cursor.getInt(_cursorIndexOfIsOpenNow);
            }
            _tmpIsOpenNow = _tmp_isOpenNow == null ? null : _tmp_isOpenNow != 0;
            final Double _tmpDistance;
            // Checked first for the same reason: getDouble on NULL gives 0.0, which could not be
            // told apart from a real distance of zero.
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            // Arguments follow the DB.Store constructor order, which matches the INSERT column
            // order. A new column needs the same position in both, and in every read method of
            // this class.
            _item_1 = new DB.Store(_tmpId,_tmpAccountNumber,_tmpStoreName,_tmpStreet,_tmpZip,_tmpCity,_tmpLatitude,_tmpLongitude,_tmpIsActive,_tmpProfileId,_tmpOpenHoursToday,_tmpFilterItems,_tmpShoppingRound,_tmpShoppingRoundType,_tmpDefaultShoppingRound,_tmpStoreMapActive,_tmpOnlineShoppingUrl,_tmpGroceryBagUrl,_tmpCateringUrl,_tmpServices,_tmpServiceFilterNames,_tmpOnlineServices,_tmpIsSparSmart,_tmpFavorite,_tmpNearby,_tmpIsOpenNow,_tmpDistance);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when mapping throws. The statement stays
          // bound so the next invalidation can run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable object is garbage collected, because the Flowable may
        // run it again after any later write. Releasing it sooner would return the bound holder to
        // the pool while it can still be used.
        _statement.release();
      }
    });
  }

  // Streams up to limit stores inside a box of one degree each way around the given point, nearest
  // first, and emits again on every write to store. Stores outside the box are never returned,
  // even when fewer than limit stores are inside it: with limit 10 and only 3 stores in the box,
  // the list has 3.
  @Override
  public Flowable<List<DB.Store>> loadStoresByDistance(final double latitude, final double longitude, final int limit) {
    // BETWEEN is inclusive, so a store exactly 1.0 degree away in latitude is kept. The sort key
    // is Δlat² + Δlon² in degrees, not ground distance. From 59.3, 18.0, a store at 59.3, 18.5
    // scores 0.25 and one at 59.7, 18.0 scores 0.16, so the second ranks first even though a
    // degree of longitude is shorter than one of latitude there. As in SQLite, a negative LIMIT
    // returns every match and LIMIT 0 returns none.
    final String _sql = "SELECT * FROM store WHERE (? is null or ? is null) OR (((latitude BETWEEN ? - 1 AND ? + 1) AND (longitude BETWEEN ? - 1 AND ? + 1))) ORDER BY ((latitude - ?) * (latitude - ?) + (longitude - ?) * (longitude - ?)) LIMIT ?";
    // 11 placeholders: two for the null test, four for the box, four for the sort key and one for
    // LIMIT.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    // Placeholders 1 to 4 all take latitude. Both parameters are primitive doubles, so nothing
    // here is ever bound as NULL, the leading null test never holds, and the box always filters.
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 5;
    // Placeholders 5 and 6 set the longitude range of the box, from longitude - 1 to longitude +
    // 1.
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 6;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 7;
    // Placeholders 7 to 10 feed the sort key in the order lat, lat, lon, lon, the same order in
    // which they appear in the ORDER BY expression.
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 8;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 9;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 10;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 11;
    // LIMIT is bound as an INTEGER from the int limit.
    _statement.bindLong(_argIndex, limit);
    // The same bound statement is run again on every invalidation, so this Flowable keeps using
    // the point it was created with. A caller whose position moves needs a new call.
    return RxRoom.createFlowable(__db, false, new String[] {"store"}, new Callable<List<DB.Store>>() {
      @Override
      @Nullable
      public List<DB.Store> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfOpenHoursToday = CursorUtil.getColumnIndexOrThrow(_cursor, "openHoursToday");
          final int _cursorIndexOfFilterItems = CursorUtil.getColumnIndexOrThrow(_cursor, "filterItems");
          final int _cursorIndexOfShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRound");
          final int _cursorIndexOfShoppingRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRoundType");
          final int _cursorIndexOfDefaultShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShoppingRound");
          final int _cursorIndexOfStoreMapActive = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMapActive");
          final int _cursorIndexOfOnlineShoppingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineShoppingUrl");
          final int _cursorIndexOfGroceryBagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groceryBagUrl");
          final int _cursorIndexOfCateringUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cateringUrl");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfServiceFilterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFilterNames");
          final int _cursorIndexOfOnlineServices = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineServices");
          final int _cursorIndexOfIsSparSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSparSmart");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
          final int _cursorIndexOfIsOpenNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNow");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          // The capacity is the row count, which LIMIT caps at limit when limit is zero or more.
          final List<DB.Store> _result = new ArrayList<DB.Store>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DB.Store _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsActive;
            final int _tmp_isActive;
            _tmp_isActive = _cursor.getInt(_cursorIndexOfIsActive);
            // Stored booleans are decoded the same way in every read: 0 is false and any other
            // value is true.
            _tmpIsActive = _tmp_isActive != 0;
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpOpenHoursToday;
            _tmpOpenHoursToday = _cursor.getString(_cursorIndexOfOpenHoursToday);
            final String _tmpFilterItems;
            _tmpFilterItems = _cursor.getString(_cursorIndexOfFilterItems);
            final String _tmpShoppingRound;
            _tmpShoppingRound = _cursor.getString(_cursorIndexOfShoppingRound);
            final int _tmpShoppingRoundType;
            _tmpShoppingRoundType = _cursor.getInt(_cursorIndexOfShoppingRoundType);
            final boolean _tmpDefaultShoppingRound;
            final int _tmp_defaultShoppingRound;
            _tmp_defaultShoppingRound = _cursor.getInt(_cursorIndexOfDefaultShoppingRound);
            _tmpDefaultShoppingRound = _tmp_defaultShoppingRound != 0;
            final boolean _tmpStoreMapActive;
            final int _tmp_storeMapActive;
            _tmp_storeMapActive = _cursor.getInt(_cursorIndexOfStoreMapActive);
            _tmpStoreMapActive = _tmp_storeMapActive != 0;
            final String _tmpOnlineShoppingUrl;
            _tmpOnlineShoppingUrl = _cursor.getString(_cursorIndexOfOnlineShoppingUrl);
            final String _tmpGroceryBagUrl;
            _tmpGroceryBagUrl = _cursor.getString(_cursorIndexOfGroceryBagUrl);
            final String _tmpCateringUrl;
            _tmpCateringUrl = _cursor.getString(_cursorIndexOfCateringUrl);
            final String _tmpServices;
            _tmpServices = _cursor.getString(_cursorIndexOfServices);
            final String _tmpServiceFilterNames;
            _tmpServiceFilterNames = _cursor.getString(_cursorIndexOfServiceFilterNames);
            final String _tmpOnlineServices;
            _tmpOnlineServices = _cursor.getString(_cursorIndexOfOnlineServices);
            final boolean _tmpIsSparSmart;
            final int _tmp_isSparSmart;
            _tmp_isSparSmart = _cursor.getInt(_cursorIndexOfIsSparSmart);
            _tmpIsSparSmart = _tmp_isSparSmart != 0;
            final boolean _tmpFavorite;
            final int _tmp_favorite;
            _tmp_favorite = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_favorite != 0;
            final boolean _tmpNearby;
            final int _tmp_nearby;
            _tmp_nearby = _cursor.getInt(_cursorIndexOfNearby);
            _tmpNearby = _tmp_nearby != 0;
            final Boolean _tmpIsOpenNow;
            final Integer _tmp_isOpenNow;
            if (_cursor.isNull(_cursorIndexOfIsOpenNow)) {
              _tmp_isOpenNow = null;
            } else {
              _tmp_isOpenNow = _cursor.getInt(_cursorIndexOfIsOpenNow);
            }
            // NULL stays null here; only a stored integer is turned into a Boolean.
            _tmpIsOpenNow = _tmp_isOpenNow == null ? null : _tmp_isOpenNow != 0;
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            // Rows arrive already ordered by the SQL sort key, and appending keeps that order, so
            // the first element is the best-ranked store.
            _item_1 = new DB.Store(_tmpId,_tmpAccountNumber,_tmpStoreName,_tmpStreet,_tmpZip,_tmpCity,_tmpLatitude,_tmpLongitude,_tmpIsActive,_tmpProfileId,_tmpOpenHoursToday,_tmpFilterItems,_tmpShoppingRound,_tmpShoppingRoundType,_tmpDefaultShoppingRound,_tmpStoreMapActive,_tmpOnlineShoppingUrl,_tmpGroceryBagUrl,_tmpCateringUrl,_tmpServices,_tmpServiceFilterNames,_tmpOnlineServices,_tmpIsSparSmart,_tmpFavorite,_tmpNearby,_tmpIsOpenNow,_tmpDistance);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same lifetime as the other Flowable reads: the pooled holder goes back to the pool only
        // after the callable has been collected.
        _statement.release();
      }
    });
  }

  // One-shot coroutine form of loadStoresByDistance, with the same box, ordering and limit rules.
  // The query runs once and the caller resumes with the list; writes made later are not seen.
  @Override
  public Object loadStoresByDistanceSuspend(final double latitude, final double longitude, final int limit, final Continuation<? super List<DB.Store>> $completion) {
    // Same SQL as loadStoresByDistance, so any change to the filter or the sort has to be made in
    // both methods.
    final String _sql = "SELECT * FROM store WHERE (? is null or ? is null) OR (((latitude BETWEEN ? - 1 AND ? + 1) AND (longitude BETWEEN ? - 1 AND ? + 1))) ORDER BY ((latitude - ?) * (latitude - ?) + (longitude - ?) * (longitude - ?)) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 5;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 6;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 7;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 8;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 9;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 10;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 11;
    _statement.bindLong(_argIndex, limit);
    // CoroutinesRoom.execute runs the callable inline if the database is already in a transaction;
    // otherwise it runs on Room's query executor while the caller is suspended.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DB.Store>>() {
      @Override
      @Nullable
      public List<DB.Store> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfOpenHoursToday = CursorUtil.getColumnIndexOrThrow(_cursor, "openHoursToday");
          final int _cursorIndexOfFilterItems = CursorUtil.getColumnIndexOrThrow(_cursor, "filterItems");
          final int _cursorIndexOfShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRound");
          final int _cursorIndexOfShoppingRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRoundType");
          final int _cursorIndexOfDefaultShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShoppingRound");
          final int _cursorIndexOfStoreMapActive = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMapActive");
          final int _cursorIndexOfOnlineShoppingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineShoppingUrl");
          final int _cursorIndexOfGroceryBagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groceryBagUrl");
          final int _cursorIndexOfCateringUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cateringUrl");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfServiceFilterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFilterNames");
          final int _cursorIndexOfOnlineServices = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineServices");
          final int _cursorIndexOfIsSparSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSparSmart");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
          final int _cursorIndexOfIsOpenNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNow");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          // The capacity is bounded by limit when limit is zero or more, because LIMIT has already
          // cut the rows.
          final List<DB.Store> _result = new ArrayList<DB.Store>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DB.Store _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsActive;
            final int _tmp_isActive;
            _tmp_isActive = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_isActive != 0;
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpOpenHoursToday;
            _tmpOpenHoursToday = _cursor.getString(_cursorIndexOfOpenHoursToday);
            final String _tmpFilterItems;
            _tmpFilterItems = _cursor.getString(_cursorIndexOfFilterItems);
            final String _tmpShoppingRound;
            _tmpShoppingRound = _cursor.getString(_cursorIndexOfShoppingRound);
            final int _tmpShoppingRoundType;
            _tmpShoppingRoundType = _cursor.getInt(_cursorIndexOfShoppingRoundType);
            final boolean _tmpDefaultShoppingRound;
            final int _tmp_defaultShoppingRound;
            _tmp_defaultShoppingRound = _cursor.getInt(_cursorIndexOfDefaultShoppingRound);
            _tmpDefaultShoppingRound = _tmp_defaultShoppingRound != 0;
            final boolean _tmpStoreMapActive;
            final int _tmp_storeMapActive;
            _tmp_storeMapActive = _cursor.getInt(_cursorIndexOfStoreMapActive);
            _tmpStoreMapActive = _tmp_storeMapActive != 0;
            final String _tmpOnlineShoppingUrl;
            _tmpOnlineShoppingUrl = _cursor.getString(_cursorIndexOfOnlineShoppingUrl);
            final String _tmpGroceryBagUrl;
            _tmpGroceryBagUrl = _cursor.getString(_cursorIndexOfGroceryBagUrl);
            final String _tmpCateringUrl;
            _tmpCateringUrl = _cursor.getString(_cursorIndexOfCateringUrl);
            final String _tmpServices;
            _tmpServices = _cursor.getString(_cursorIndexOfServices);
            final String _tmpServiceFilterNames;
            _tmpServiceFilterNames = _cursor.getString(_cursorIndexOfServiceFilterNames);
            final String _tmpOnlineServices;
            _tmpOnlineServices = _cursor.getString(_cursorIndexOfOnlineServices);
            final boolean _tmpIsSparSmart;
            final int _tmp_isSparSmart;
            _tmp_isSparSmart = _cursor.getInt(_cursorIndexOfIsSparSmart);
            _tmpIsSparSmart = _tmp_isSparSmart != 0;
            final boolean _tmpFavorite;
            final int _tmp_favorite;
            _tmp_favorite = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_favorite != 0;
            final boolean _tmpNearby;
            final int _tmp_nearby;
            _tmp_nearby = _cursor.getInt(_cursorIndexOfNearby);
            _tmpNearby = _tmp_nearby != 0;
            final Boolean _tmpIsOpenNow;
            final Integer _tmp_isOpenNow;
            if (_cursor.isNull(_cursorIndexOfIsOpenNow)) {
              _tmp_isOpenNow = null;
            } else {
              _tmp_isOpenNow = _cursor.getInt(_cursorIndexOfIsOpenNow);
            }
            // Three-state isOpenNow: NULL stays null, 0 is false and any other integer is true.
            _tmpIsOpenNow = _tmp_isOpenNow == null ? null : _tmp_isOpenNow != 0;
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            // The same 27-argument order as every other read; all of them must stay in step with
            // the DB.Store constructor.
            _item_1 = new DB.Store(_tmpId,_tmpAccountNumber,_tmpStoreName,_tmpStreet,_tmpZip,_tmpCity,_tmpLatitude,_tmpLongitude,_tmpIsActive,_tmpProfileId,_tmpOpenHoursToday,_tmpFilterItems,_tmpShoppingRound,_tmpShoppingRoundType,_tmpDefaultShoppingRound,_tmpStoreMapActive,_tmpOnlineShoppingUrl,_tmpGroceryBagUrl,_tmpCateringUrl,_tmpServices,_tmpServiceFilterNames,_tmpOnlineServices,_tmpIsSparSmart,_tmpFavorite,_tmpNearby,_tmpIsOpenNow,_tmpDistance);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Unlike the Flowable reads, this one-shot call releases the pooled holder as soon as
          // the cursor closes, because execute runs the callable only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Streams the stores whose id is in ids and emits again after every write to store. There is no
  // ORDER BY, so the order is whatever SQLite returns, not the order of ids. An id listed twice
  // still yields its store once, and ids without a row are simply absent: [3, 7, 99] with no store
  // 99 gives two stores.
  @Override
  public Flowable<List<DB.Store>> loadStoresByIds(final List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM store WHERE id IN (");
    // One placeholder per element. A null list still gets one placeholder so that the SQL stays
    // valid, and that placeholder is bound to NULL below.
    final int _inputSize = ids == null ? 1 : ids.size();
    // For three ids this writes ?,?,?, giving SELECT * FROM store WHERE id IN (?,?,?). An empty
    // list gives IN (), which SQLite accepts and which matches no row. A list longer than SQLite's
    // host-parameter limit makes the statement fail to prepare.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders written; for a null list both are
    // 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // id IN (NULL) is never true, so a null list streams empty lists.
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : ids) {
        // A null element binds NULL at its own position and matches nothing. The other elements
        // still match normally.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        // Advances once per element, null or not, so the element at list index k always binds at
        // position k + 1.
        _argIndex++;
      }
    }
    // The ids are bound once above, so every re-run after a write queries the same set.
    return RxRoom.createFlowable(__db, false, new String[] {"store"}, new Callable<List<DB.Store>>() {
      @Override
      @Nullable
      public List<DB.Store> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfOpenHoursToday = CursorUtil.getColumnIndexOrThrow(_cursor, "openHoursToday");
          final int _cursorIndexOfFilterItems = CursorUtil.getColumnIndexOrThrow(_cursor, "filterItems");
          final int _cursorIndexOfShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRound");
          final int _cursorIndexOfShoppingRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRoundType");
          final int _cursorIndexOfDefaultShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShoppingRound");
          final int _cursorIndexOfStoreMapActive = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMapActive");
          final int _cursorIndexOfOnlineShoppingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineShoppingUrl");
          final int _cursorIndexOfGroceryBagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groceryBagUrl");
          final int _cursorIndexOfCateringUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cateringUrl");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfServiceFilterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFilterNames");
          final int _cursorIndexOfOnlineServices = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineServices");
          final int _cursorIndexOfIsSparSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSparSmart");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
          final int _cursorIndexOfIsOpenNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNow");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          // For ids [1, 2, 2] this holds at most two stores, because each row matches the IN list
          // only once.
          final List<DB.Store> _result = new ArrayList<DB.Store>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DB.Store _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsActive;
            final int _tmp_isActive;
            _tmp_isActive = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_isActive != 0;
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpOpenHoursToday;
            _tmpOpenHoursToday = _cursor.getString(_cursorIndexOfOpenHoursToday);
            final String _tmpFilterItems;
            _tmpFilterItems = _cursor.getString(_cursorIndexOfFilterItems);
            final String _tmpShoppingRound;
            _tmpShoppingRound = _cursor.getString(_cursorIndexOfShoppingRound);
            final int _tmpShoppingRoundType;
            _tmpShoppingRoundType = _cursor.getInt(_cursorIndexOfShoppingRoundType);
            final boolean _tmpDefaultShoppingRound;
            final int _tmp_defaultShoppingRound;
            _tmp_defaultShoppingRound = _cursor.getInt(_cursorIndexOfDefaultShoppingRound);
            _tmpDefaultShoppingRound = _tmp_defaultShoppingRound != 0;
            final boolean _tmpStoreMapActive;
            final int _tmp_storeMapActive;
            _tmp_storeMapActive = _cursor.getInt(_cursorIndexOfStoreMapActive);
            _tmpStoreMapActive = _tmp_storeMapActive != 0;
            final String _tmpOnlineShoppingUrl;
            _tmpOnlineShoppingUrl = _cursor.getString(_cursorIndexOfOnlineShoppingUrl);
            final String _tmpGroceryBagUrl;
            _tmpGroceryBagUrl = _cursor.getString(_cursorIndexOfGroceryBagUrl);
            final String _tmpCateringUrl;
            _tmpCateringUrl = _cursor.getString(_cursorIndexOfCateringUrl);
            final String _tmpServices;
            _tmpServices = _cursor.getString(_cursorIndexOfServices);
            final String _tmpServiceFilterNames;
            _tmpServiceFilterNames = _cursor.getString(_cursorIndexOfServiceFilterNames);
            final String _tmpOnlineServices;
            _tmpOnlineServices = _cursor.getString(_cursorIndexOfOnlineServices);
            final boolean _tmpIsSparSmart;
            final int _tmp_isSparSmart;
            _tmp_isSparSmart = _cursor.getInt(_cursorIndexOfIsSparSmart);
            _tmpIsSparSmart = _tmp_isSparSmart != 0;
            final boolean _tmpFavorite;
            final int _tmp_favorite;
            _tmp_favorite = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_favorite != 0;
            final boolean _tmpNearby;
            final int _tmp_nearby;
            _tmp_nearby = _cursor.getInt(_cursorIndexOfNearby);
            _tmpNearby = _tmp_nearby != 0;
            final Boolean _tmpIsOpenNow;
            final Integer _tmp_isOpenNow;
            if (_cursor.isNull(_cursorIndexOfIsOpenNow)) {
              _tmp_isOpenNow = null;
            } else {
              _tmp_isOpenNow = _cursor.getInt(_cursorIndexOfIsOpenNow);
            }
            _tmpIsOpenNow = _tmp_isOpenNow == null ? null : _tmp_isOpenNow != 0;
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            _item_1 = new DB.Store(_tmpId,_tmpAccountNumber,_tmpStoreName,_tmpStreet,_tmpZip,_tmpCity,_tmpLatitude,_tmpLongitude,_tmpIsActive,_tmpProfileId,_tmpOpenHoursToday,_tmpFilterItems,_tmpShoppingRound,_tmpShoppingRoundType,_tmpDefaultShoppingRound,_tmpStoreMapActive,_tmpOnlineShoppingUrl,_tmpGroceryBagUrl,_tmpCateringUrl,_tmpServices,_tmpServiceFilterNames,_tmpOnlineServices,_tmpIsSparSmart,_tmpFavorite,_tmpNearby,_tmpIsOpenNow,_tmpDistance);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closing the cursor ends this run only; the bound ids stay in the holder for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The holder can be run again for as long as the Flowable lives, so it is released only
        // when the callable is collected.
        _statement.release();
      }
    });
  }

  // Runs the same IN query as loadStoresByIds once, in a coroutine, and returns the list. Null or
  // empty ids give an empty list, and writes made after the call are not seen.
  @Override
  public Object loadStoresByIdsBySuspend(final List<Integer> ids, final Continuation<? super List<DB.Store>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM store WHERE id IN (");
    // Same placeholder rule as loadStoresByIds: ids [4, 8] end the SQL with IN (?,?), null ends it
    // with IN (?) bound to NULL, and an empty list ends it with IN ().
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : ids) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The callable runs inline when a Room transaction is already open; otherwise it runs on
    // Room's query executor while the caller waits suspended.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DB.Store>>() {
      @Override
      @Nullable
      public List<DB.Store> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfOpenHoursToday = CursorUtil.getColumnIndexOrThrow(_cursor, "openHoursToday");
          final int _cursorIndexOfFilterItems = CursorUtil.getColumnIndexOrThrow(_cursor, "filterItems");
          final int _cursorIndexOfShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRound");
          final int _cursorIndexOfShoppingRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRoundType");
          final int _cursorIndexOfDefaultShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShoppingRound");
          final int _cursorIndexOfStoreMapActive = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMapActive");
          final int _cursorIndexOfOnlineShoppingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineShoppingUrl");
          final int _cursorIndexOfGroceryBagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groceryBagUrl");
          final int _cursorIndexOfCateringUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cateringUrl");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfServiceFilterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFilterNames");
          final int _cursorIndexOfOnlineServices = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineServices");
          final int _cursorIndexOfIsSparSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSparSmart");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
          final int _cursorIndexOfIsOpenNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNow");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          // Sized to the number of matching rows, which is at most the number of distinct ids
          // requested.
          final List<DB.Store> _result = new ArrayList<DB.Store>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DB.Store _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsActive;
            final int _tmp_isActive;
            _tmp_isActive = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_isActive != 0;
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpOpenHoursToday;
            _tmpOpenHoursToday = _cursor.getString(_cursorIndexOfOpenHoursToday);
            final String _tmpFilterItems;
            _tmpFilterItems = _cursor.getString(_cursorIndexOfFilterItems);
            final String _tmpShoppingRound;
            _tmpShoppingRound = _cursor.getString(_cursorIndexOfShoppingRound);
            final int _tmpShoppingRoundType;
            _tmpShoppingRoundType = _cursor.getInt(_cursorIndexOfShoppingRoundType);
            final boolean _tmpDefaultShoppingRound;
            final int _tmp_defaultShoppingRound;
            _tmp_defaultShoppingRound = _cursor.getInt(_cursorIndexOfDefaultShoppingRound);
            _tmpDefaultShoppingRound = _tmp_defaultShoppingRound != 0;
            final boolean _tmpStoreMapActive;
            final int _tmp_storeMapActive;
            _tmp_storeMapActive = _cursor.getInt(_cursorIndexOfStoreMapActive);
            _tmpStoreMapActive = _tmp_storeMapActive != 0;
            final String _tmpOnlineShoppingUrl;
            _tmpOnlineShoppingUrl = _cursor.getString(_cursorIndexOfOnlineShoppingUrl);
            final String _tmpGroceryBagUrl;
            _tmpGroceryBagUrl = _cursor.getString(_cursorIndexOfGroceryBagUrl);
            final String _tmpCateringUrl;
            _tmpCateringUrl = _cursor.getString(_cursorIndexOfCateringUrl);
            final String _tmpServices;
            _tmpServices = _cursor.getString(_cursorIndexOfServices);
            final String _tmpServiceFilterNames;
            _tmpServiceFilterNames = _cursor.getString(_cursorIndexOfServiceFilterNames);
            final String _tmpOnlineServices;
            _tmpOnlineServices = _cursor.getString(_cursorIndexOfOnlineServices);
            final boolean _tmpIsSparSmart;
            final int _tmp_isSparSmart;
            _tmp_isSparSmart = _cursor.getInt(_cursorIndexOfIsSparSmart);
            _tmpIsSparSmart = _tmp_isSparSmart != 0;
            final boolean _tmpFavorite;
            final int _tmp_favorite;
            _tmp_favorite = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_favorite != 0;
            final boolean _tmpNearby;
            final int _tmp_nearby;
            _tmp_nearby = _cursor.getInt(_cursorIndexOfNearby);
            _tmpNearby = _tmp_nearby != 0;
            final Boolean _tmpIsOpenNow;
            final Integer _tmp_isOpenNow;
            if (_cursor.isNull(_cursorIndexOfIsOpenNow)) {
              _tmp_isOpenNow = null;
            } else {
              _tmp_isOpenNow = _cursor.getInt(_cursorIndexOfIsOpenNow);
            }
            _tmpIsOpenNow = _tmp_isOpenNow == null ? null : _tmp_isOpenNow != 0;
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            _item_1 = new DB.Store(_tmpId,_tmpAccountNumber,_tmpStoreName,_tmpStreet,_tmpZip,_tmpCity,_tmpLatitude,_tmpLongitude,_tmpIsActive,_tmpProfileId,_tmpOpenHoursToday,_tmpFilterItems,_tmpShoppingRound,_tmpShoppingRoundType,_tmpDefaultShoppingRound,_tmpStoreMapActive,_tmpOnlineShoppingUrl,_tmpGroceryBagUrl,_tmpCateringUrl,_tmpServices,_tmpServiceFilterNames,_tmpOnlineServices,_tmpIsSparSmart,_tmpFavorite,_tmpNearby,_tmpIsOpenNow,_tmpDistance);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed first, then the pooled holder is released. Both happen in
          // finally, so a mapping failure still returns the holder to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Coroutine Flow form of loadStoresByIds. It is cold: the query first runs when a collector
  // starts, then again after each write to store while collection lasts. Invalidation works per
  // table, so a change to an unrelated store also makes it emit, possibly a list equal to the last
  // one. Collectors that care can drop the repeats.
  @Override
  public Flow<List<DB.Store>> loadStoreByIdsFlow(final List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM store WHERE id IN (");
    // A null list still needs one placeholder, which is bound to NULL and matches nothing.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The elements are read and bound here, at call time, so changing the list afterwards does
      // not change what the Flow queries.
      for (Integer _item : ids) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Not run inside a transaction and watching only the store table; the same bound statement
    // serves every emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"store"}, new Callable<List<DB.Store>>() {
      @Override
      @Nullable
      public List<DB.Store> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfOpenHoursToday = CursorUtil.getColumnIndexOrThrow(_cursor, "openHoursToday");
          final int _cursorIndexOfFilterItems = CursorUtil.getColumnIndexOrThrow(_cursor, "filterItems");
          final int _cursorIndexOfShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRound");
          final int _cursorIndexOfShoppingRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRoundType");
          final int _cursorIndexOfDefaultShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShoppingRound");
          final int _cursorIndexOfStoreMapActive = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMapActive");
          final int _cursorIndexOfOnlineShoppingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineShoppingUrl");
          final int _cursorIndexOfGroceryBagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groceryBagUrl");
          final int _cursorIndexOfCateringUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cateringUrl");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfServiceFilterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFilterNames");
          final int _cursorIndexOfOnlineServices = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineServices");
          final int _cursorIndexOfIsSparSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSparSmart");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
          final int _cursorIndexOfIsOpenNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNow");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          // Each emission builds a new list; earlier lists the collector holds are not touched.
          final List<DB.Store> _result = new ArrayList<DB.Store>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DB.Store _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsActive;
            final int _tmp_isActive;
            _tmp_isActive = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_isActive != 0;
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpOpenHoursToday;
            _tmpOpenHoursToday = _cursor.getString(_cursorIndexOfOpenHoursToday);
            final String _tmpFilterItems;
            _tmpFilterItems = _cursor.getString(_cursorIndexOfFilterItems);
            final String _tmpShoppingRound;
            _tmpShoppingRound = _cursor.getString(_cursorIndexOfShoppingRound);
            final int _tmpShoppingRoundType;
            _tmpShoppingRoundType = _cursor.getInt(_cursorIndexOfShoppingRoundType);
            final boolean _tmpDefaultShoppingRound;
            final int _tmp_defaultShoppingRound;
            _tmp_defaultShoppingRound = _cursor.getInt(_cursorIndexOfDefaultShoppingRound);
            _tmpDefaultShoppingRound = _tmp_defaultShoppingRound != 0;
            final boolean _tmpStoreMapActive;
            final int _tmp_storeMapActive;
            _tmp_storeMapActive = _cursor.getInt(_cursorIndexOfStoreMapActive);
            _tmpStoreMapActive = _tmp_storeMapActive != 0;
            final String _tmpOnlineShoppingUrl;
            _tmpOnlineShoppingUrl = _cursor.getString(_cursorIndexOfOnlineShoppingUrl);
            final String _tmpGroceryBagUrl;
            _tmpGroceryBagUrl = _cursor.getString(_cursorIndexOfGroceryBagUrl);
            final String _tmpCateringUrl;
            _tmpCateringUrl = _cursor.getString(_cursorIndexOfCateringUrl);
            final String _tmpServices;
            _tmpServices = _cursor.getString(_cursorIndexOfServices);
            final String _tmpServiceFilterNames;
            _tmpServiceFilterNames = _cursor.getString(_cursorIndexOfServiceFilterNames);
            final String _tmpOnlineServices;
            _tmpOnlineServices = _cursor.getString(_cursorIndexOfOnlineServices);
            final boolean _tmpIsSparSmart;
            final int _tmp_isSparSmart;
            _tmp_isSparSmart = _cursor.getInt(_cursorIndexOfIsSparSmart);
            _tmpIsSparSmart = _tmp_isSparSmart != 0;
            final boolean _tmpFavorite;
            final int _tmp_favorite;
            _tmp_favorite = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_favorite != 0;
            final boolean _tmpNearby;
            final int _tmp_nearby;
            _tmp_nearby = _cursor.getInt(_cursorIndexOfNearby);
            _tmpNearby = _tmp_nearby != 0;
            final Boolean _tmpIsOpenNow;
            final Integer _tmp_isOpenNow;
            if (_cursor.isNull(_cursorIndexOfIsOpenNow)) {
              _tmp_isOpenNow = null;
            } else {
              _tmp_isOpenNow = _cursor.getInt(_cursorIndexOfIsOpenNow);
            }
            _tmpIsOpenNow = _tmp_isOpenNow == null ? null : _tmp_isOpenNow != 0;
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            _item_1 = new DB.Store(_tmpId,_tmpAccountNumber,_tmpStoreName,_tmpStreet,_tmpZip,_tmpCity,_tmpLatitude,_tmpLongitude,_tmpIsActive,_tmpProfileId,_tmpOpenHoursToday,_tmpFilterItems,_tmpShoppingRound,_tmpShoppingRoundType,_tmpDefaultShoppingRound,_tmpStoreMapActive,_tmpOnlineShoppingUrl,_tmpGroceryBagUrl,_tmpCateringUrl,_tmpServices,_tmpServiceFilterNames,_tmpOnlineServices,_tmpIsSparSmart,_tmpFavorite,_tmpNearby,_tmpIsOpenNow,_tmpDistance);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must survive for the next emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The Flow can run the callable again for as long as it is collected, so the holder is
        // released only once the callable is garbage collected.
        _statement.release();
      }
    });
  }

  // Looks up one store by id through a Maybe. The query runs on each subscription, not when this
  // method is called. With no matching row the callable returns null, which Maybe.fromCallable
  // turns into completion without a value rather than an error.
  @Override
  public Maybe<DB.Store> loadStoreById(final int id) {
    final String _sql = "SELECT * FROM store WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Maybe.fromCallable runs on the subscribing thread unless the caller adds subscribeOn, so
    // Room's main-thread check applies. There is no invalidation tracking: a later change to the
    // row is not delivered.
    return Maybe.fromCallable(new Callable<DB.Store>() {
      @Override
      @Nullable
      public DB.Store call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfOpenHoursToday = CursorUtil.getColumnIndexOrThrow(_cursor, "openHoursToday");
          final int _cursorIndexOfFilterItems = CursorUtil.getColumnIndexOrThrow(_cursor, "filterItems");
          final int _cursorIndexOfShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRound");
          final int _cursorIndexOfShoppingRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRoundType");
          final int _cursorIndexOfDefaultShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShoppingRound");
          final int _cursorIndexOfStoreMapActive = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMapActive");
          final int _cursorIndexOfOnlineShoppingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineShoppingUrl");
          final int _cursorIndexOfGroceryBagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groceryBagUrl");
          final int _cursorIndexOfCateringUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cateringUrl");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfServiceFilterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFilterNames");
          final int _cursorIndexOfOnlineServices = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineServices");
          final int _cursorIndexOfIsSparSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSparSmart");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
          final int _cursorIndexOfIsOpenNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNow");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final DB.Store _result;
          // moveToFirst reads only the first matching row; an empty cursor leaves the result null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsActive;
            final int _tmp_isActive;
            _tmp_isActive = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_isActive != 0;
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpOpenHoursToday;
            _tmpOpenHoursToday = _cursor.getString(_cursorIndexOfOpenHoursToday);
            final String _tmpFilterItems;
            _tmpFilterItems = _cursor.getString(_cursorIndexOfFilterItems);
            final String _tmpShoppingRound;
            _tmpShoppingRound = _cursor.getString(_cursorIndexOfShoppingRound);
            final int _tmpShoppingRoundType;
            _tmpShoppingRoundType = _cursor.getInt(_cursorIndexOfShoppingRoundType);
            final boolean _tmpDefaultShoppingRound;
            final int _tmp_defaultShoppingRound;
            _tmp_defaultShoppingRound = _cursor.getInt(_cursorIndexOfDefaultShoppingRound);
            _tmpDefaultShoppingRound = _tmp_defaultShoppingRound != 0;
            final boolean _tmpStoreMapActive;
            final int _tmp_storeMapActive;
            _tmp_storeMapActive = _cursor.getInt(_cursorIndexOfStoreMapActive);
            _tmpStoreMapActive = _tmp_storeMapActive != 0;
            final String _tmpOnlineShoppingUrl;
            _tmpOnlineShoppingUrl = _cursor.getString(_cursorIndexOfOnlineShoppingUrl);
            final String _tmpGroceryBagUrl;
            _tmpGroceryBagUrl = _cursor.getString(_cursorIndexOfGroceryBagUrl);
            final String _tmpCateringUrl;
            _tmpCateringUrl = _cursor.getString(_cursorIndexOfCateringUrl);
            final String _tmpServices;
            _tmpServices = _cursor.getString(_cursorIndexOfServices);
            final String _tmpServiceFilterNames;
            _tmpServiceFilterNames = _cursor.getString(_cursorIndexOfServiceFilterNames);
            final String _tmpOnlineServices;
            _tmpOnlineServices = _cursor.getString(_cursorIndexOfOnlineServices);
            final boolean _tmpIsSparSmart;
            final int _tmp_isSparSmart;
            _tmp_isSparSmart = _cursor.getInt(_cursorIndexOfIsSparSmart);
            _tmpIsSparSmart = _tmp_isSparSmart != 0;
            final boolean _tmpFavorite;
            final int _tmp_favorite;
            _tmp_favorite = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_favorite != 0;
            final boolean _tmpNearby;
            final int _tmp_nearby;
            _tmp_nearby = _cursor.getInt(_cursorIndexOfNearby);
            _tmpNearby = _tmp_nearby != 0;
            final Boolean _tmpIsOpenNow;
            final Integer _tmp_isOpenNow;
            if (_cursor.isNull(_cursorIndexOfIsOpenNow)) {
              _tmp_isOpenNow = null;
            } else {
              _tmp_isOpenNow = _cursor.getInt(_cursorIndexOfIsOpenNow);
            }
            _tmpIsOpenNow = _tmp_isOpenNow == null ? null : _tmp_isOpenNow != 0;
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            _result = new DB.Store(_tmpId,_tmpAccountNumber,_tmpStoreName,_tmpStreet,_tmpZip,_tmpCity,_tmpLatitude,_tmpLongitude,_tmpIsActive,_tmpProfileId,_tmpOpenHoursToday,_tmpFilterItems,_tmpShoppingRound,_tmpShoppingRoundType,_tmpDefaultShoppingRound,_tmpStoreMapActive,_tmpOnlineShoppingUrl,_tmpGroceryBagUrl,_tmpCateringUrl,_tmpServices,_tmpServiceFilterNames,_tmpOnlineServices,_tmpIsSparSmart,_tmpFavorite,_tmpNearby,_tmpIsOpenNow,_tmpDistance);
          } else {
            // This null becomes an empty completion of the Maybe.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every subscription runs the callable again with the same bound id, so the holder is kept
        // until the callable is garbage collected.
        _statement.release();
      }
    });
  }

  // Suspending single-store lookup: returns the store with this id, or null when no row has it.
  @Override
  public Object loadStoreByIdSuspend(final int id, final Continuation<? super DB.Store> $completion) {
    final String _sql = "SELECT * FROM store WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DB.Store>() {
      @Override
      @Nullable
      public DB.Store call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfOpenHoursToday = CursorUtil.getColumnIndexOrThrow(_cursor, "openHoursToday");
          final int _cursorIndexOfFilterItems = CursorUtil.getColumnIndexOrThrow(_cursor, "filterItems");
          final int _cursorIndexOfShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRound");
          final int _cursorIndexOfShoppingRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRoundType");
          final int _cursorIndexOfDefaultShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShoppingRound");
          final int _cursorIndexOfStoreMapActive = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMapActive");
          final int _cursorIndexOfOnlineShoppingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineShoppingUrl");
          final int _cursorIndexOfGroceryBagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groceryBagUrl");
          final int _cursorIndexOfCateringUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cateringUrl");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfServiceFilterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFilterNames");
          final int _cursorIndexOfOnlineServices = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineServices");
          final int _cursorIndexOfIsSparSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSparSmart");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
          final int _cursorIndexOfIsOpenNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNow");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final DB.Store _result;
          // Only the first row is read; when nothing matches, the caller receives null rather than
          // an exception.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsActive;
            final int _tmp_isActive;
            _tmp_isActive = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_isActive != 0;
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpOpenHoursToday;
            _tmpOpenHoursToday = _cursor.getString(_cursorIndexOfOpenHoursToday);
            final String _tmpFilterItems;
            _tmpFilterItems = _cursor.getString(_cursorIndexOfFilterItems);
            final String _tmpShoppingRound;
            _tmpShoppingRound = _cursor.getString(_cursorIndexOfShoppingRound);
            final int _tmpShoppingRoundType;
            _tmpShoppingRoundType = _cursor.getInt(_cursorIndexOfShoppingRoundType);
            final boolean _tmpDefaultShoppingRound;
            final int _tmp_defaultShoppingRound;
            _tmp_defaultShoppingRound = _cursor.getInt(_cursorIndexOfDefaultShoppingRound);
            _tmpDefaultShoppingRound = _tmp_defaultShoppingRound != 0;
            final boolean _tmpStoreMapActive;
            final int _tmp_storeMapActive;
            _tmp_storeMapActive = _cursor.getInt(_cursorIndexOfStoreMapActive);
            _tmpStoreMapActive = _tmp_storeMapActive != 0;
            final String _tmpOnlineShoppingUrl;
            _tmpOnlineShoppingUrl = _cursor.getString(_cursorIndexOfOnlineShoppingUrl);
            final String _tmpGroceryBagUrl;
            _tmpGroceryBagUrl = _cursor.getString(_cursorIndexOfGroceryBagUrl);
            final String _tmpCateringUrl;
            _tmpCateringUrl = _cursor.getString(_cursorIndexOfCateringUrl);
            final String _tmpServices;
            _tmpServices = _cursor.getString(_cursorIndexOfServices);
            final String _tmpServiceFilterNames;
            _tmpServiceFilterNames = _cursor.getString(_cursorIndexOfServiceFilterNames);
            final String _tmpOnlineServices;
            _tmpOnlineServices = _cursor.getString(_cursorIndexOfOnlineServices);
            final boolean _tmpIsSparSmart;
            final int _tmp_isSparSmart;
            _tmp_isSparSmart = _cursor.getInt(_cursorIndexOfIsSparSmart);
            _tmpIsSparSmart = _tmp_isSparSmart != 0;
            final boolean _tmpFavorite;
            final int _tmp_favorite;
            _tmp_favorite = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_favorite != 0;
            final boolean _tmpNearby;
            final int _tmp_nearby;
            _tmp_nearby = _cursor.getInt(_cursorIndexOfNearby);
            _tmpNearby = _tmp_nearby != 0;
            final Boolean _tmpIsOpenNow;
            final Integer _tmp_isOpenNow;
            if (_cursor.isNull(_cursorIndexOfIsOpenNow)) {
              _tmp_isOpenNow = null;
            } else {
              _tmp_isOpenNow = _cursor.getInt(_cursorIndexOfIsOpenNow);
            }
            _tmpIsOpenNow = _tmp_isOpenNow == null ? null : _tmp_isOpenNow != 0;
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            _result = new DB.Store(_tmpId,_tmpAccountNumber,_tmpStoreName,_tmpStreet,_tmpZip,_tmpCity,_tmpLatitude,_tmpLongitude,_tmpIsActive,_tmpProfileId,_tmpOpenHoursToday,_tmpFilterItems,_tmpShoppingRound,_tmpShoppingRoundType,_tmpDefaultShoppingRound,_tmpStoreMapActive,_tmpOnlineShoppingUrl,_tmpGroceryBagUrl,_tmpCateringUrl,_tmpServices,_tmpServiceFilterNames,_tmpOnlineServices,_tmpIsSparSmart,_tmpFavorite,_tmpNearby,_tmpIsOpenNow,_tmpDistance);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, since this callable is never invoked again.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Streams the store with this id, querying again after each write to store. While no row has the
  // id the callable returns null, and RxRoom's Flowable skips null results. Subscribers therefore
  // see nothing until a row with that id is written, and a later deletion produces no emission
  // either.
  @Override
  public Flowable<DB.Store> loadStore(final int id) {
    final String _sql = "SELECT * FROM store WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // RxRoom runs each query on Room's query executor, so subscribing from the main thread does
    // not run SQL there.
    return RxRoom.createFlowable(__db, false, new String[] {"store"}, new Callable<DB.Store>() {
      @Override
      @Nullable
      public DB.Store call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfOpenHoursToday = CursorUtil.getColumnIndexOrThrow(_cursor, "openHoursToday");
          final int _cursorIndexOfFilterItems = CursorUtil.getColumnIndexOrThrow(_cursor, "filterItems");
          final int _cursorIndexOfShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRound");
          final int _cursorIndexOfShoppingRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRoundType");
          final int _cursorIndexOfDefaultShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShoppingRound");
          final int _cursorIndexOfStoreMapActive = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMapActive");
          final int _cursorIndexOfOnlineShoppingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineShoppingUrl");
          final int _cursorIndexOfGroceryBagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groceryBagUrl");
          final int _cursorIndexOfCateringUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cateringUrl");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfServiceFilterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFilterNames");
          final int _cursorIndexOfOnlineServices = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineServices");
          final int _cursorIndexOfIsSparSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSparSmart");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
          final int _cursorIndexOfIsOpenNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNow");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final DB.Store _result;
          // First row only, as in loadStoreById.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsActive;
            final int _tmp_isActive;
            _tmp_isActive = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_isActive != 0;
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpOpenHoursToday;
            _tmpOpenHoursToday = _cursor.getString(_cursorIndexOfOpenHoursToday);
            final String _tmpFilterItems;
            _tmpFilterItems = _cursor.getString(_cursorIndexOfFilterItems);
            final String _tmpShoppingRound;
            _tmpShoppingRound = _cursor.getString(_cursorIndexOfShoppingRound);
            final int _tmpShoppingRoundType;
            _tmpShoppingRoundType = _cursor.getInt(_cursorIndexOfShoppingRoundType);
            final boolean _tmpDefaultShoppingRound;
            final int _tmp_defaultShoppingRound;
            _tmp_defaultShoppingRound = _cursor.getInt(_cursorIndexOfDefaultShoppingRound);
            _tmpDefaultShoppingRound = _tmp_defaultShoppingRound != 0;
            final boolean _tmpStoreMapActive;
            final int _tmp_storeMapActive;
            _tmp_storeMapActive = _cursor.getInt(_cursorIndexOfStoreMapActive);
            _tmpStoreMapActive = _tmp_storeMapActive != 0;
            final String _tmpOnlineShoppingUrl;
            _tmpOnlineShoppingUrl = _cursor.getString(_cursorIndexOfOnlineShoppingUrl);
            final String _tmpGroceryBagUrl;
            _tmpGroceryBagUrl = _cursor.getString(_cursorIndexOfGroceryBagUrl);
            final String _tmpCateringUrl;
            _tmpCateringUrl = _cursor.getString(_cursorIndexOfCateringUrl);
            final String _tmpServices;
            _tmpServices = _cursor.getString(_cursorIndexOfServices);
            final String _tmpServiceFilterNames;
            _tmpServiceFilterNames = _cursor.getString(_cursorIndexOfServiceFilterNames);
            final String _tmpOnlineServices;
            _tmpOnlineServices = _cursor.getString(_cursorIndexOfOnlineServices);
            final boolean _tmpIsSparSmart;
            final int _tmp_isSparSmart;
            _tmp_isSparSmart = _cursor.getInt(_cursorIndexOfIsSparSmart);
            _tmpIsSparSmart = _tmp_isSparSmart != 0;
            final boolean _tmpFavorite;
            final int _tmp_favorite;
            _tmp_favorite = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_favorite != 0;
            final boolean _tmpNearby;
            final int _tmp_nearby;
            _tmp_nearby = _cursor.getInt(_cursorIndexOfNearby);
            _tmpNearby = _tmp_nearby != 0;
            final Boolean _tmpIsOpenNow;
            final Integer _tmp_isOpenNow;
            if (_cursor.isNull(_cursorIndexOfIsOpenNow)) {
              _tmp_isOpenNow = null;
            } else {
              _tmp_isOpenNow = _cursor.getInt(_cursorIndexOfIsOpenNow);
            }
            _tmpIsOpenNow = _tmp_isOpenNow == null ? null : _tmp_isOpenNow != 0;
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            _result = new DB.Store(_tmpId,_tmpAccountNumber,_tmpStoreName,_tmpStreet,_tmpZip,_tmpCity,_tmpLatitude,_tmpLongitude,_tmpIsActive,_tmpProfileId,_tmpOpenHoursToday,_tmpFilterItems,_tmpShoppingRound,_tmpShoppingRoundType,_tmpDefaultShoppingRound,_tmpStoreMapActive,_tmpOnlineShoppingUrl,_tmpGroceryBagUrl,_tmpCateringUrl,_tmpServices,_tmpServiceFilterNames,_tmpOnlineServices,_tmpIsSparSmart,_tmpFavorite,_tmpNearby,_tmpIsOpenNow,_tmpDistance);
          } else {
            // This null is dropped by the Flowable instead of being emitted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The holder has to outlive every re-run of the Flowable, so it goes back to the pool only
        // at garbage collection.
        _statement.release();
      }
    });
  }

  // Streams stores whose storeName matches a LIKE pattern and emits again on every write to store.
  // The caller supplies the wildcards: "Lund" matches only a name equal to Lund, while "%Lund%"
  // matches any name containing it. SQLite's LIKE folds case only for ASCII letters, so "lund"
  // matches "Lund" but "åkersberga" does not match "Åkersberga". There is no ESCAPE clause, so a %
  // or _ inside query acts as a wildcard.
  @Override
  public Flowable<List<DB.Store>> searchStores(final String query) {
    // No ORDER BY, so matches come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM store WHERE storeName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The pattern is bound as a parameter, not inserted into the SQL text, so quotes in it are
    // ordinary characters.
    _statement.bindString(_argIndex, query);
    return RxRoom.createFlowable(__db, false, new String[] {"store"}, new Callable<List<DB.Store>>() {
      @Override
      @Nullable
      public List<DB.Store> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfOpenHoursToday = CursorUtil.getColumnIndexOrThrow(_cursor, "openHoursToday");
          final int _cursorIndexOfFilterItems = CursorUtil.getColumnIndexOrThrow(_cursor, "filterItems");
          final int _cursorIndexOfShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRound");
          final int _cursorIndexOfShoppingRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRoundType");
          final int _cursorIndexOfDefaultShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShoppingRound");
          final int _cursorIndexOfStoreMapActive = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMapActive");
          final int _cursorIndexOfOnlineShoppingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineShoppingUrl");
          final int _cursorIndexOfGroceryBagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groceryBagUrl");
          final int _cursorIndexOfCateringUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cateringUrl");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfServiceFilterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFilterNames");
          final int _cursorIndexOfOnlineServices = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineServices");
          final int _cursorIndexOfIsSparSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSparSmart");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
          final int _cursorIndexOfIsOpenNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNow");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final List<DB.Store> _result = new ArrayList<DB.Store>(_cursor.getCount());
          // When nothing matches, an empty list is still built and emitted, unlike the null
          // single-row case in loadStore.
          while (_cursor.moveToNext()) {
            final DB.Store _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsActive;
            final int _tmp_isActive;
            _tmp_isActive = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_isActive != 0;
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpOpenHoursToday;
            _tmpOpenHoursToday = _cursor.getString(_cursorIndexOfOpenHoursToday);
            final String _tmpFilterItems;
            _tmpFilterItems = _cursor.getString(_cursorIndexOfFilterItems);
            final String _tmpShoppingRound;
            _tmpShoppingRound = _cursor.getString(_cursorIndexOfShoppingRound);
            final int _tmpShoppingRoundType;
            _tmpShoppingRoundType = _cursor.getInt(_cursorIndexOfShoppingRoundType);
            final boolean _tmpDefaultShoppingRound;
            final int _tmp_defaultShoppingRound;
            _tmp_defaultShoppingRound = _cursor.getInt(_cursorIndexOfDefaultShoppingRound);
            _tmpDefaultShoppingRound = _tmp_defaultShoppingRound != 0;
            final boolean _tmpStoreMapActive;
            final int _tmp_storeMapActive;
            _tmp_storeMapActive = _cursor.getInt(_cursorIndexOfStoreMapActive);
            _tmpStoreMapActive = _tmp_storeMapActive != 0;
            final String _tmpOnlineShoppingUrl;
            _tmpOnlineShoppingUrl = _cursor.getString(_cursorIndexOfOnlineShoppingUrl);
            final String _tmpGroceryBagUrl;
            _tmpGroceryBagUrl = _cursor.getString(_cursorIndexOfGroceryBagUrl);
            final String _tmpCateringUrl;
            _tmpCateringUrl = _cursor.getString(_cursorIndexOfCateringUrl);
            final String _tmpServices;
            _tmpServices = _cursor.getString(_cursorIndexOfServices);
            final String _tmpServiceFilterNames;
            _tmpServiceFilterNames = _cursor.getString(_cursorIndexOfServiceFilterNames);
            final String _tmpOnlineServices;
            _tmpOnlineServices = _cursor.getString(_cursorIndexOfOnlineServices);
            final boolean _tmpIsSparSmart;
            final int _tmp_isSparSmart;
            _tmp_isSparSmart = _cursor.getInt(_cursorIndexOfIsSparSmart);
            _tmpIsSparSmart = _tmp_isSparSmart != 0;
            final boolean _tmpFavorite;
            final int _tmp_favorite;
            _tmp_favorite = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_favorite != 0;
            final boolean _tmpNearby;
            final int _tmp_nearby;
            _tmp_nearby = _cursor.getInt(_cursorIndexOfNearby);
            _tmpNearby = _tmp_nearby != 0;
            final Boolean _tmpIsOpenNow;
            final Integer _tmp_isOpenNow;
            if (_cursor.isNull(_cursorIndexOfIsOpenNow)) {
              _tmp_isOpenNow = null;
            } else {
              _tmp_isOpenNow = _cursor.getInt(_cursorIndexOfIsOpenNow);
            }
            _tmpIsOpenNow = _tmp_isOpenNow == null ? null : _tmp_isOpenNow != 0;
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            _item_1 = new DB.Store(_tmpId,_tmpAccountNumber,_tmpStoreName,_tmpStreet,_tmpZip,_tmpCity,_tmpLatitude,_tmpLongitude,_tmpIsActive,_tmpProfileId,_tmpOpenHoursToday,_tmpFilterItems,_tmpShoppingRound,_tmpShoppingRoundType,_tmpDefaultShoppingRound,_tmpStoreMapActive,_tmpOnlineShoppingUrl,_tmpGroceryBagUrl,_tmpCateringUrl,_tmpServices,_tmpServiceFilterNames,_tmpOnlineServices,_tmpIsSparSmart,_tmpFavorite,_tmpNearby,_tmpIsOpenNow,_tmpDistance);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The holder stays bound to the pattern for every re-run and is released when the callable
        // is collected.
        _statement.release();
      }
    });
  }

  // One-shot lookup of the stores whose id is in storeIds, delivered through a Maybe. The callable
  // always returns a list, possibly empty, so this Maybe succeeds with a value and never completes
  // empty. Null or empty storeIds give an empty list. The query runs per subscription and does not
  // follow later writes.
  @Override
  public Maybe<List<DB.Store>> storesWithIds(final List<Integer> storeIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM store WHERE id IN (");
    // One placeholder per id, or a single placeholder bound to NULL when storeIds is null.
    final int _inputSize = storeIds == null ? 1 : storeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : storeIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Runs on the subscribing thread, as in loadStoreById, with no invalidation tracking and with
    // Room's main-thread check in force.
    return Maybe.fromCallable(new Callable<List<DB.Store>>() {
      @Override
      @Nullable
      public List<DB.Store> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfOpenHoursToday = CursorUtil.getColumnIndexOrThrow(_cursor, "openHoursToday");
          final int _cursorIndexOfFilterItems = CursorUtil.getColumnIndexOrThrow(_cursor, "filterItems");
          final int _cursorIndexOfShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRound");
          final int _cursorIndexOfShoppingRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRoundType");
          final int _cursorIndexOfDefaultShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShoppingRound");
          final int _cursorIndexOfStoreMapActive = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMapActive");
          final int _cursorIndexOfOnlineShoppingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineShoppingUrl");
          final int _cursorIndexOfGroceryBagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groceryBagUrl");
          final int _cursorIndexOfCateringUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cateringUrl");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfServiceFilterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFilterNames");
          final int _cursorIndexOfOnlineServices = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineServices");
          final int _cursorIndexOfIsSparSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSparSmart");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
          final int _cursorIndexOfIsOpenNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNow");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final List<DB.Store> _result = new ArrayList<DB.Store>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DB.Store _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsActive;
            final int _tmp_isActive;
            _tmp_isActive = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_isActive != 0;
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpOpenHoursToday;
            _tmpOpenHoursToday = _cursor.getString(_cursorIndexOfOpenHoursToday);
            final String _tmpFilterItems;
            _tmpFilterItems = _cursor.getString(_cursorIndexOfFilterItems);
            final String _tmpShoppingRound;
            _tmpShoppingRound = _cursor.getString(_cursorIndexOfShoppingRound);
            final int _tmpShoppingRoundType;
            _tmpShoppingRoundType = _cursor.getInt(_cursorIndexOfShoppingRoundType);
            final boolean _tmpDefaultShoppingRound;
            final int _tmp_defaultShoppingRound;
            _tmp_defaultShoppingRound = _cursor.getInt(_cursorIndexOfDefaultShoppingRound);
            _tmpDefaultShoppingRound = _tmp_defaultShoppingRound != 0;
            final boolean _tmpStoreMapActive;
            final int _tmp_storeMapActive;
            _tmp_storeMapActive = _cursor.getInt(_cursorIndexOfStoreMapActive);
            _tmpStoreMapActive = _tmp_storeMapActive != 0;
            final String _tmpOnlineShoppingUrl;
            _tmpOnlineShoppingUrl = _cursor.getString(_cursorIndexOfOnlineShoppingUrl);
            final String _tmpGroceryBagUrl;
            _tmpGroceryBagUrl = _cursor.getString(_cursorIndexOfGroceryBagUrl);
            final String _tmpCateringUrl;
            _tmpCateringUrl = _cursor.getString(_cursorIndexOfCateringUrl);
            final String _tmpServices;
            _tmpServices = _cursor.getString(_cursorIndexOfServices);
            final String _tmpServiceFilterNames;
            _tmpServiceFilterNames = _cursor.getString(_cursorIndexOfServiceFilterNames);
            final String _tmpOnlineServices;
            _tmpOnlineServices = _cursor.getString(_cursorIndexOfOnlineServices);
            final boolean _tmpIsSparSmart;
            final int _tmp_isSparSmart;
            _tmp_isSparSmart = _cursor.getInt(_cursorIndexOfIsSparSmart);
            _tmpIsSparSmart = _tmp_isSparSmart != 0;
            final boolean _tmpFavorite;
            final int _tmp_favorite;
            _tmp_favorite = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_favorite != 0;
            final boolean _tmpNearby;
            final int _tmp_nearby;
            _tmp_nearby = _cursor.getInt(_cursorIndexOfNearby);
            _tmpNearby = _tmp_nearby != 0;
            final Boolean _tmpIsOpenNow;
            final Integer _tmp_isOpenNow;
            if (_cursor.isNull(_cursorIndexOfIsOpenNow)) {
              _tmp_isOpenNow = null;
            } else {
              _tmp_isOpenNow = _cursor.getInt(_cursorIndexOfIsOpenNow);
            }
            _tmpIsOpenNow = _tmp_isOpenNow == null ? null : _tmp_isOpenNow != 0;
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            _item_1 = new DB.Store(_tmpId,_tmpAccountNumber,_tmpStoreName,_tmpStreet,_tmpZip,_tmpCity,_tmpLatitude,_tmpLongitude,_tmpIsActive,_tmpProfileId,_tmpOpenHoursToday,_tmpFilterItems,_tmpShoppingRound,_tmpShoppingRoundType,_tmpDefaultShoppingRound,_tmpStoreMapActive,_tmpOnlineShoppingUrl,_tmpGroceryBagUrl,_tmpCateringUrl,_tmpServices,_tmpServiceFilterNames,_tmpOnlineServices,_tmpIsSparSmart,_tmpFavorite,_tmpNearby,_tmpIsOpenNow,_tmpDistance);
            _result.add(_item_1);
          }
          // Never null, so the Maybe always succeeds with this list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Each subscription reuses the bound holder, so it is returned to the pool only at garbage
        // collection.
        _statement.release();
      }
    });
  }

  // Returns how many rows have this id, not a boolean, so 0 means absent. Runs blocking on the
  // calling thread, and Room's main-thread check applies unless the database allows main-thread
  // queries.
  @Override
  public int exists(final int id) {
    // count(*) without GROUP BY always produces exactly one row, so the 0 branch below is only a
    // fallback.
    final String _sql = "SELECT count(*) FROM store WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if called from a coroutine context inherited from a suspending transaction that this
    // thread is not part of.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Column 0 of that single row holds the count.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after this single read, since nothing else can use it.
      _statement.release();
    }
  }

  // Suspending lookup by accountNumber. Returns the first matching row or null. If several stores
  // share the number, which one comes first is up to SQLite.
  @Override
  public Object loadStoreByAccountNumberSuspend(final String account, final Continuation<? super DB.Store> $completion) {
    // Under SQLite's default BINARY collation, = compares exactly, so case and surrounding spaces
    // must match the stored value.
    final String _sql = "SELECT * FROM store WHERE accountNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, account);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DB.Store>() {
      @Override
      @Nullable
      public DB.Store call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfOpenHoursToday = CursorUtil.getColumnIndexOrThrow(_cursor, "openHoursToday");
          final int _cursorIndexOfFilterItems = CursorUtil.getColumnIndexOrThrow(_cursor, "filterItems");
          final int _cursorIndexOfShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRound");
          final int _cursorIndexOfShoppingRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRoundType");
          final int _cursorIndexOfDefaultShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShoppingRound");
          final int _cursorIndexOfStoreMapActive = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMapActive");
          final int _cursorIndexOfOnlineShoppingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineShoppingUrl");
          final int _cursorIndexOfGroceryBagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groceryBagUrl");
          final int _cursorIndexOfCateringUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cateringUrl");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfServiceFilterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFilterNames");
          final int _cursorIndexOfOnlineServices = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineServices");
          final int _cursorIndexOfIsSparSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSparSmart");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
          final int _cursorIndexOfIsOpenNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNow");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final DB.Store _result;
          // Only the first matching row becomes the result.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAccountNumber;
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsActive;
            final int _tmp_isActive;
            _tmp_isActive = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_isActive != 0;
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpOpenHoursToday;
            _tmpOpenHoursToday = _cursor.getString(_cursorIndexOfOpenHoursToday);
            final String _tmpFilterItems;
            _tmpFilterItems = _cursor.getString(_cursorIndexOfFilterItems);
            final String _tmpShoppingRound;
            _tmpShoppingRound = _cursor.getString(_cursorIndexOfShoppingRound);
            final int _tmpShoppingRoundType;
            _tmpShoppingRoundType = _cursor.getInt(_cursorIndexOfShoppingRoundType);
            final boolean _tmpDefaultShoppingRound;
            final int _tmp_defaultShoppingRound;
            _tmp_defaultShoppingRound = _cursor.getInt(_cursorIndexOfDefaultShoppingRound);
            _tmpDefaultShoppingRound = _tmp_defaultShoppingRound != 0;
            final boolean _tmpStoreMapActive;
            final int _tmp_storeMapActive;
            _tmp_storeMapActive = _cursor.getInt(_cursorIndexOfStoreMapActive);
            _tmpStoreMapActive = _tmp_storeMapActive != 0;
            final String _tmpOnlineShoppingUrl;
            _tmpOnlineShoppingUrl = _cursor.getString(_cursorIndexOfOnlineShoppingUrl);
            final String _tmpGroceryBagUrl;
            _tmpGroceryBagUrl = _cursor.getString(_cursorIndexOfGroceryBagUrl);
            final String _tmpCateringUrl;
            _tmpCateringUrl = _cursor.getString(_cursorIndexOfCateringUrl);
            final String _tmpServices;
            _tmpServices = _cursor.getString(_cursorIndexOfServices);
            final String _tmpServiceFilterNames;
            _tmpServiceFilterNames = _cursor.getString(_cursorIndexOfServiceFilterNames);
            final String _tmpOnlineServices;
            _tmpOnlineServices = _cursor.getString(_cursorIndexOfOnlineServices);
            final boolean _tmpIsSparSmart;
            final int _tmp_isSparSmart;
            _tmp_isSparSmart = _cursor.getInt(_cursorIndexOfIsSparSmart);
            _tmpIsSparSmart = _tmp_isSparSmart != 0;
            final boolean _tmpFavorite;
            final int _tmp_favorite;
            _tmp_favorite = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_favorite != 0;
            final boolean _tmpNearby;
            final int _tmp_nearby;
            _tmp_nearby = _cursor.getInt(_cursorIndexOfNearby);
            _tmpNearby = _tmp_nearby != 0;
            final Boolean _tmpIsOpenNow;
            final Integer _tmp_isOpenNow;
            if (_cursor.isNull(_cursorIndexOfIsOpenNow)) {
              _tmp_isOpenNow = null;
            } else {
              _tmp_isOpenNow = _cursor.getInt(_cursorIndexOfIsOpenNow);
            }
            _tmpIsOpenNow = _tmp_isOpenNow == null ? null : _tmp_isOpenNow != 0;
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            _result = new DB.Store(_tmpId,_tmpAccountNumber,_tmpStoreName,_tmpStreet,_tmpZip,_tmpCity,_tmpLatitude,_tmpLongitude,_tmpIsActive,_tmpProfileId,_tmpOpenHoursToday,_tmpFilterItems,_tmpShoppingRound,_tmpShoppingRoundType,_tmpDefaultShoppingRound,_tmpStoreMapActive,_tmpOnlineShoppingUrl,_tmpGroceryBagUrl,_tmpCateringUrl,_tmpServices,_tmpServiceFilterNames,_tmpOnlineServices,_tmpIsSparSmart,_tmpFavorite,_tmpNearby,_tmpIsOpenNow,_tmpDistance);
          } else {
            // null when no store has this account number.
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

  // Blocking form of the account-number lookup. It runs on the caller's thread and returns null
  // when nothing matches.
  @Override
  public DB.Store loadStoreByAccountNumber(final String account) {
    final String _sql = "SELECT * FROM store WHERE accountNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, account);
    // Checked before querying: this blocking call must not run on a coroutine context left over
    // from a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
      final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfOpenHoursToday = CursorUtil.getColumnIndexOrThrow(_cursor, "openHoursToday");
      final int _cursorIndexOfFilterItems = CursorUtil.getColumnIndexOrThrow(_cursor, "filterItems");
      final int _cursorIndexOfShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRound");
      final int _cursorIndexOfShoppingRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingRoundType");
      final int _cursorIndexOfDefaultShoppingRound = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShoppingRound");
      final int _cursorIndexOfStoreMapActive = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMapActive");
      final int _cursorIndexOfOnlineShoppingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineShoppingUrl");
      final int _cursorIndexOfGroceryBagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groceryBagUrl");
      final int _cursorIndexOfCateringUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cateringUrl");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final int _cursorIndexOfServiceFilterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFilterNames");
      final int _cursorIndexOfOnlineServices = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineServices");
      final int _cursorIndexOfIsSparSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSparSmart");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
      final int _cursorIndexOfIsOpenNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNow");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final DB.Store _result;
      // Only the first matching row is read, as in the suspend form.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAccountNumber;
        _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
        final String _tmpStoreName;
        _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
        final String _tmpStreet;
        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        final String _tmpZip;
        _tmpZip = _cursor.getString(_cursorIndexOfZip);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final boolean _tmpIsActive;
        final int _tmp_isActive;
        _tmp_isActive = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_isActive != 0;
        final String _tmpProfileId;
        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        final String _tmpOpenHoursToday;
        _tmpOpenHoursToday = _cursor.getString(_cursorIndexOfOpenHoursToday);
        final String _tmpFilterItems;
        _tmpFilterItems = _cursor.getString(_cursorIndexOfFilterItems);
        final String _tmpShoppingRound;
        _tmpShoppingRound = _cursor.getString(_cursorIndexOfShoppingRound);
        final int _tmpShoppingRoundType;
        _tmpShoppingRoundType = _cursor.getInt(_cursorIndexOfShoppingRoundType);
        final boolean _tmpDefaultShoppingRound;
        final int _tmp_defaultShoppingRound;
        _tmp_defaultShoppingRound = _cursor.getInt(_cursorIndexOfDefaultShoppingRound);
        _tmpDefaultShoppingRound = _tmp_defaultShoppingRound != 0;
        final boolean _tmpStoreMapActive;
        final int _tmp_storeMapActive;
        _tmp_storeMapActive = _cursor.getInt(_cursorIndexOfStoreMapActive);
        _tmpStoreMapActive = _tmp_storeMapActive != 0;
        final String _tmpOnlineShoppingUrl;
        _tmpOnlineShoppingUrl = _cursor.getString(_cursorIndexOfOnlineShoppingUrl);
        final String _tmpGroceryBagUrl;
        _tmpGroceryBagUrl = _cursor.getString(_cursorIndexOfGroceryBagUrl);
        final String _tmpCateringUrl;
        _tmpCateringUrl = _cursor.getString(_cursorIndexOfCateringUrl);
        final String _tmpServices;
        _tmpServices = _cursor.getString(_cursorIndexOfServices);
        final String _tmpServiceFilterNames;
        _tmpServiceFilterNames = _cursor.getString(_cursorIndexOfServiceFilterNames);
        final String _tmpOnlineServices;
        _tmpOnlineServices = _cursor.getString(_cursorIndexOfOnlineServices);
        final boolean _tmpIsSparSmart;
        final int _tmp_isSparSmart;
        _tmp_isSparSmart = _cursor.getInt(_cursorIndexOfIsSparSmart);
        _tmpIsSparSmart = _tmp_isSparSmart != 0;
        final boolean _tmpFavorite;
        final int _tmp_favorite;
        _tmp_favorite = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_favorite != 0;
        final boolean _tmpNearby;
        final int _tmp_nearby;
        _tmp_nearby = _cursor.getInt(_cursorIndexOfNearby);
        _tmpNearby = _tmp_nearby != 0;
        final Boolean _tmpIsOpenNow;
        final Integer _tmp_isOpenNow;
        if (_cursor.isNull(_cursorIndexOfIsOpenNow)) {
          _tmp_isOpenNow = null;
        } else {
          _tmp_isOpenNow = _cursor.getInt(_cursorIndexOfIsOpenNow);
        }
        _tmpIsOpenNow = _tmp_isOpenNow == null ? null : _tmp_isOpenNow != 0;
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        _result = new DB.Store(_tmpId,_tmpAccountNumber,_tmpStoreName,_tmpStreet,_tmpZip,_tmpCity,_tmpLatitude,_tmpLongitude,_tmpIsActive,_tmpProfileId,_tmpOpenHoursToday,_tmpFilterItems,_tmpShoppingRound,_tmpShoppingRoundType,_tmpDefaultShoppingRound,_tmpStoreMapActive,_tmpOnlineShoppingUrl,_tmpGroceryBagUrl,_tmpCateringUrl,_tmpServices,_tmpServiceFilterNames,_tmpOnlineServices,_tmpIsSparSmart,_tmpFavorite,_tmpNearby,_tmpIsOpenNow,_tmpDistance);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally because the blocking read runs once.
      _statement.release();
    }
  }

  // Blocking count of every row in store; 0 for an empty table.
  @Override
  public int count() {
    final String _sql = "SELECT count(*) FROM store";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields a single row, so the 0 fallback is reached only if that row is
      // missing.
      if (_cursor.moveToFirst()) {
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

  // Empty because every column maps directly to a primitive, a String or a boxed Boolean or
  // Double, with no TypeConverter needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
