/*
 * Sets up a version-1 Room database with three tables, recipeCollections, recipeCollectionItems
 * and tempRecipeCollections, and hands out the two DAOs that read and write them. createOpenHelper
 * wires a RoomOpenHelper delegate whose callbacks create, drop, validate and open the schema, and
 * the helper factory from the DatabaseConfiguration builds the SQLite helper around it. Each SQL
 * statement runs through SQLiteInstrumentation.execSQL when the handle is a platform
 * SQLiteDatabase, and through execSQL on the support interface otherwise. onOpen stores the handle
 * in mDatabase and starts the invalidation tracker, which watches the same three tables that
 * clearAllTables empties. DAOs are built on first request and then reused.
 */
package se.valsanix.handla;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.valsanix.handla.recipes.db.RecipeCollectionItemsDao;
import se.valsanix.handla.recipes.db.RecipeCollectionItemsDao_Impl;
import se.valsanix.handla.recipes.db.RecipeCollectionsDao;
import se.valsanix.handla.recipes.db.RecipeCollectionsDao_Impl;

@SuppressWarnings("unchecked")
@SuppressLint("RestrictedApi")
public final class IcaInMemoryDatabase_Impl extends IcaInMemoryDatabase {
  /**
   * Cached DAO that stays null until recipeCollectionItemsDao() first runs; volatile, so a value
   * published inside the synchronized block is seen by threads that read it without taking the
   * lock.
   */
  private volatile RecipeCollectionItemsDao _recipeCollectionItemsDao;

  /**
   * Filled once by recipeCollectionsDao(), with the same lazy caching as the field above.
   */
  private volatile RecipeCollectionsDao _recipeCollectionsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 is the schema version; the first hash string passed at the end equals the
    // one createAllTables stores in room_master_table, and RoomOpenHelper compares the stored hash
    // against it to decide whether the file's schema matches this class.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The cast through Object lets this instanceof compile against the SupportSQLiteDatabase
        // parameter; a platform SQLiteDatabase gets the statement via SQLiteInstrumentation, any
        // other handle runs it directly, and both branches carry the same SQL, as everywhere
        // below.
        if ((Object) db instanceof SQLiteDatabase) {
          // recipeCollections keys on id; name, imageUrl and customerFirstName are its only
          // nullable columns, and every INTEGER column is NOT NULL.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `recipeCollections` (`id` INTEGER NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `name` TEXT, `numberOfRecipes` INTEGER NOT NULL, `imageUrl` TEXT, `shared` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `isOwner` INTEGER NOT NULL, `customerFirstName` TEXT, PRIMARY KEY(`id`))");
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `recipeCollections` (`id` INTEGER NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `name` TEXT, `numberOfRecipes` INTEGER NOT NULL, `imageUrl` TEXT, `shared` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `isOwner` INTEGER NOT NULL, `customerFirstName` TEXT, PRIMARY KEY(`id`))");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          // recipeCollectionItems keys on recipeCollectionItemId alone; recipeCollectionId is a
          // plain NOT NULL column with no foreign key, so item rows are neither checked nor
          // removed when a collection row goes away.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `recipeCollectionItems` (`recipeCollectionId` INTEGER NOT NULL, `recipeCollectionItemId` INTEGER NOT NULL, `created` TEXT NOT NULL, `recipeId` INTEGER NOT NULL, `softDeleted` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`recipeCollectionItemId`))");
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `recipeCollectionItems` (`recipeCollectionId` INTEGER NOT NULL, `recipeCollectionItemId` INTEGER NOT NULL, `created` TEXT NOT NULL, `recipeId` INTEGER NOT NULL, `softDeleted` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`recipeCollectionItemId`))");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          // tempRecipeCollections has exactly the same columns, nullability and key as
          // recipeCollections.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `tempRecipeCollections` (`id` INTEGER NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `name` TEXT, `numberOfRecipes` INTEGER NOT NULL, `imageUrl` TEXT, `shared` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `isOwner` INTEGER NOT NULL, `customerFirstName` TEXT, PRIMARY KEY(`id`))");
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `tempRecipeCollections` (`id` INTEGER NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `name` TEXT, `numberOfRecipes` INTEGER NOT NULL, `imageUrl` TEXT, `shared` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `isOwner` INTEGER NOT NULL, `customerFirstName` TEXT, PRIMARY KEY(`id`))");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          // room_master_table holds the identity hash that Room reads back on later opens to spot
          // a schema that differs from this class.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          // INSERT OR REPLACE keeps a single row at id 42, so running creation again overwrites
          // that row instead of adding another.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82f4c0145088a197394f8cb511d82a74')");
        } else {
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82f4c0145088a197394f8cb511d82a74')");
        }
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the three entity tables and leaves room_master_table; IF EXISTS lets this run
        // on a partly created file without failing.
        if ((Object) db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `recipeCollections`");
        } else {
          db.execSQL("DROP TABLE IF EXISTS `recipeCollections`");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `recipeCollectionItems`");
        } else {
          db.execSQL("DROP TABLE IF EXISTS `recipeCollectionItems`");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `tempRecipeCollections`");
        } else {
          db.execSQL("DROP TABLE IF EXISTS `tempRecipeCollections`");
        }
        // Callbacks are told only after the drops, so an onDestructiveMigration handler finds the
        // tables already gone; mCallbacks is null when none were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Only forwards to registered callbacks; RoomOpenHelper has already made the tables
        // through createAllTables before this runs.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned first, so the database object holds a usable handle by the time
        // the tracker is initialised and user callbacks run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before migrations; removes FTS sync triggers so they do not fire while tables are
        // being changed.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. The third Column argument is NOT NULL, and the fourth is the column's place
        // in the primary key: 1 for the key column, 0 for the others. For example, if a file
        // lacked customerFirstName, the column maps would differ and validation would fail on
        // recipeCollections.
        final HashMap<String, TableInfo.Column> _columnsRecipeCollections = new HashMap<String, TableInfo.Column>(10);
        _columnsRecipeCollections.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCollections.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCollections.put("updated", new TableInfo.Column("updated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCollections.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCollections.put("numberOfRecipes", new TableInfo.Column("numberOfRecipes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCollections.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCollections.put("shared", new TableInfo.Column("shared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCollections.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCollections.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCollections.put("customerFirstName", new TableInfo.Column("customerFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean that any index or foreign key found on the real
        // table makes equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeCollections = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecipeCollections = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecipeCollections = new TableInfo("recipeCollections", _columnsRecipeCollections, _foreignKeysRecipeCollections, _indicesRecipeCollections);
        final TableInfo _existingRecipeCollections = TableInfo.read(db, "recipeCollections");
        // Returns an invalid result at the first mismatch, with expected and found layouts in the
        // message; the tables after it are not checked.
        if (!_infoRecipeCollections.equals(_existingRecipeCollections)) {
          return new RoomOpenHelper.ValidationResult(false, "recipeCollections(se.valsanix.handla.recipes.db.RecipeCollection).\n"
                  + " Expected:\n" + _infoRecipeCollections + "\n"
                  + " Found:\n" + _existingRecipeCollections);
        }
        final HashMap<String, TableInfo.Column> _columnsRecipeCollectionItems = new HashMap<String, TableInfo.Column>(6);
        _columnsRecipeCollectionItems.put("recipeCollectionId", new TableInfo.Column("recipeCollectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCollectionItems.put("recipeCollectionItemId", new TableInfo.Column("recipeCollectionItemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCollectionItems.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCollectionItems.put("recipeId", new TableInfo.Column("recipeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCollectionItems.put("softDeleted", new TableInfo.Column("softDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCollectionItems.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeCollectionItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecipeCollectionItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecipeCollectionItems = new TableInfo("recipeCollectionItems", _columnsRecipeCollectionItems, _foreignKeysRecipeCollectionItems, _indicesRecipeCollectionItems);
        final TableInfo _existingRecipeCollectionItems = TableInfo.read(db, "recipeCollectionItems");
        if (!_infoRecipeCollectionItems.equals(_existingRecipeCollectionItems)) {
          return new RoomOpenHelper.ValidationResult(false, "recipeCollectionItems(se.valsanix.handla.recipes.db.RecipeCollectionItem).\n"
                  + " Expected:\n" + _infoRecipeCollectionItems + "\n"
                  + " Found:\n" + _existingRecipeCollectionItems);
        }
        final HashMap<String, TableInfo.Column> _columnsTempRecipeCollections = new HashMap<String, TableInfo.Column>(10);
        _columnsTempRecipeCollections.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempRecipeCollections.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempRecipeCollections.put("updated", new TableInfo.Column("updated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempRecipeCollections.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempRecipeCollections.put("numberOfRecipes", new TableInfo.Column("numberOfRecipes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempRecipeCollections.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempRecipeCollections.put("shared", new TableInfo.Column("shared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempRecipeCollections.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempRecipeCollections.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempRecipeCollections.put("customerFirstName", new TableInfo.Column("customerFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTempRecipeCollections = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTempRecipeCollections = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTempRecipeCollections = new TableInfo("tempRecipeCollections", _columnsTempRecipeCollections, _foreignKeysTempRecipeCollections, _indicesTempRecipeCollections);
        final TableInfo _existingTempRecipeCollections = TableInfo.read(db, "tempRecipeCollections");
        if (!_infoTempRecipeCollections.equals(_existingTempRecipeCollections)) {
          return new RoomOpenHelper.ValidationResult(false, "tempRecipeCollections(se.valsanix.handla.recipes.db.TempRecipeCollection).\n"
                  + " Expected:\n" + _infoTempRecipeCollections + "\n"
                  + " Found:\n" + _existingTempRecipeCollections);
        }
        // Reached only when all three tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "82f4c0145088a197394f8cb511d82a74", "276f170cdf0e2795b4b6407b9135c119");
    // config.name is passed through unchanged, and the SQLite helper treats a null name as an
    // in-memory database; lifecycle events go to the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory carried by the configuration decides which SQLite implementation backs the
    // returned helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are declared, so observers are notified only for writes to
    // the three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recipeCollections","recipeCollectionItems","tempRecipeCollections");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries, because the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so if any statement throws, none of the tables is
      // left emptied.
      super.beginTransaction();
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `recipeCollections`");
      } else {
        _db.execSQL("DELETE FROM `recipeCollections`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `recipeCollectionItems`");
      } else {
        _db.execSQL("DELETE FROM `recipeCollectionItems`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `tempRecipeCollections`");
      } else {
        _db.execSQL("DELETE FROM `tempRecipeCollections`");
      }
      // Only marks success; the commit itself happens in endTransaction inside the finally block.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies logged pages into the main file;
      // the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open; otherwise it rebuilds the file after the deletes.
      if (!_db.inTransaction()) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        } else {
          _db.execSQL("VACUUM");
        }
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports through
    // getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RecipeCollectionsDao.class, RecipeCollectionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecipeCollectionItemsDao.class, RecipeCollectionItemsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Ignores the spec map and returns an empty list, so this class contributes no auto
    // migrations.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public RecipeCollectionsDao recipeCollectionsDao() {
    // Double-checked locking: the unlocked read returns a cached DAO cheaply, and the second null
    // check inside synchronized(this) stops two threads that both saw null from building two
    // instances.
    if (_recipeCollectionsDao != null) {
      return _recipeCollectionsDao;
    } else {
      synchronized(this) {
        if(_recipeCollectionsDao == null) {
          _recipeCollectionsDao = new RecipeCollectionsDao_Impl(this);
        }
        return _recipeCollectionsDao;
      }
    }
  }

  @Override
  public RecipeCollectionItemsDao recipeCollectionItemsDao() {
    // Same double-checked creation as recipeCollectionsDao, using its own field but the same lock
    // on this.
    if (_recipeCollectionItemsDao != null) {
      return _recipeCollectionItemsDao;
    } else {
      synchronized(this) {
        if(_recipeCollectionItemsDao == null) {
          _recipeCollectionItemsDao = new RecipeCollectionItemsDao_Impl(this);
        }
        return _recipeCollectionItemsDao;
      }
    }
  }
}
