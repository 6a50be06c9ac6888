/*
 * Builds the app's single Room database and gives each of its DAOs to Dagger as a singleton. The
 * builder registers one hand-written migration per schema step from 33 to 50, a callback that
 * installs two row-limiting triggers, a destructive fallback for versions the chain cannot reach,
 * and an opening-hours converter built with the injected Moshi. Each schema statement takes the
 * same fork. A framework SQLiteDatabase goes through New Relic's SQLiteInstrumentation.execSQL,
 * and any other connection goes through SupportSQLiteDatabase.execSQL. The trigger SQL lives in
 * two shared constants, used by both the open callback and MIGRATION_48_49, so new and upgraded
 * databases get the same cleanup rules.
 */
package se.valsanix.handla.di

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import se.valsanix.handla.IcaDatabase
import se.valsanix.handla.ImageRes
import se.valsanix.handla.articles.db.ArticleDao
import se.valsanix.handla.recipes.db.CachedUserRatingsDao
import se.valsanix.handla.recipes.db.PagedSavedRecipeIdsDao
import se.valsanix.handla.recipes.db.RecipeCategoriesDao
import se.valsanix.handla.recipes.db.RecipeDetailsDao
import se.valsanix.handla.recipes.db.RecipesDao
import se.valsanix.handla.recipes.db.SavedRecipesDao
import se.valsanix.handla.recipes.db.SearchPagedSavedRecipeIdsDao
import se.valsanix.handla.shoppinglists.data.db.CommonArticleDao
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.offers.OfferStoreMappingDao
import se.valsanix.handla.stores.openinghours.OpeningHourTypeConverter
import se.valsanix.handla.stores.openinghours.OpeningHoursDao
import timber.log.Timber

/**
 * Because this is a Kotlin object, all of its properties, including the migrations and the
 * callback declared below, are set up when the object first initializes. That happens before any
 * provider function can run, so icaDatabase never sees them uninitialized.
 */
@Module
object IcaDataBaseModule {

  /**
   * Singleton scope gives one IcaDatabase per Dagger component. Every DAO provider below takes
   * this same instance, so all DAOs work on one database object with one set of migrations.
   */
  @Provides @Singleton
  fun icaDatabase(
    context: Context,
    moshi: Moshi
  ): IcaDatabase   {
    // The file name fixes where the data lives on disk. Renaming it would make Room open and
    // create a fresh, empty database rather than upgrade the existing file.
    val databaseGoal: RoomDatabase.Builder<IcaDatabase> = Room.databaseBuilder(context, IcaDatabase::class.java, "ica_database.db")
    // Room chains migrations by their start and end versions. A file at version 45 is upgraded by
    // running 45→46, then 46→47, and so on, one step at a time. A new schema version needs its own
    // Migration added here; otherwise the destructive fallback below handles it.
    databaseGoal
      .addMigrations(MIGRATION_33_34)
      .addMigrations(MIGRATION_34_35)
      .addMigrations(MIGRATION_35_36)
      .addMigrations(MIGRATION_36_37)
      .addMigrations(MIGRATION_37_38)
      .addMigrations(MIGRATION_38_39)
      .addMigrations(MIGRATION_39_40)
      .addMigrations(MIGRATION_40_41)
      .addMigrations(MIGRATION_41_42)
      .addMigrations(MIGRATION_42_43)
      .addMigrations(MIGRATION_43_44)
      .addMigrations(MIGRATION_44_45)
      .addMigrations(MIGRATION_45_46)
      .addMigrations(MIGRATION_46_47)
      .addMigrations(MIGRATION_47_48)
      .addMigrations(MIGRATION_48_49)
      .addMigrations(MIGRATION_49_50)
      .addCallback(callback)
    // This applies when no registered chain reaches the target version, for example for a file
    // older than 33, since no migration here starts below that. In that case Room drops and
    // recreates every table instead of throwing, and all cached and saved rows are lost.
    databaseGoal.fallbackToDestructiveMigration()
    // Registers a converter instance constructed here with the injected Moshi, so Room uses this
    // object for the conversions that OpeningHourTypeConverter declares.
    databaseGoal.addTypeConverter(OpeningHourTypeConverter(moshi))
    // build() only configures the database. Room opens the file and runs migrations and the
    // callback on first access, not at this call.
    return databaseGoal.build()
  }

  /**
   * Each provider below only returns a DAO from the shared database. Singleton scope keeps handing
   * the same DAO instance to every injection site in the component.
   */
  @Provides @Singleton
  fun storeDao(icaDatabase: IcaDatabase): DB.StoreDao {
    return icaDatabase.storeDao()
  }

  @Provides @Singleton
  fun articleDao(icaDatabase: IcaDatabase): ArticleDao {
    return icaDatabase.articleDao()
  }

  @Provides @Singleton
  fun commonArticleDao(icaDatabase: IcaDatabase): CommonArticleDao {
    return icaDatabase.commonArticlesDao()
  }

  @Provides @Singleton
  fun savedRecipesDao(icaDatabase: IcaDatabase): SavedRecipesDao {
    return icaDatabase.savedRecipesDao()
  }

  @Provides @Singleton
  fun openingHoursDao(icaDatabase: IcaDatabase): OpeningHoursDao {
    return icaDatabase.openingHoursDao()
  }

  @Provides @Singleton
  fun cachedUserRatingsDao(icaDatabase: IcaDatabase): CachedUserRatingsDao {
    return icaDatabase.cachedUserRatingsDao()
  }

  @Provides @Singleton
  fun recipesDao(icaDatabase: IcaDatabase) : RecipesDao {
    return icaDatabase.recipesDao()
  }

  @Provides @Singleton
  fun recipeCategoriesDao(icaDatabase: IcaDatabase) : RecipeCategoriesDao {
    return icaDatabase.recipeCategoriesDao()
  }

  @Provides @Singleton
  fun recipeDetailsDao(icaDatabase: IcaDatabase) : RecipeDetailsDao {
    return icaDatabase.recipeDetailsDao()
  }

  @Provides @Singleton
  fun pagedSavedRecipeIdsDao(icaDatabase: IcaDatabase) : PagedSavedRecipeIdsDao {
    return icaDatabase.pagedSavedRecipeIdsDao()
  }

  @Provides @Singleton
  fun offersStoreMapping(icaDatabase: IcaDatabase): OfferStoreMappingDao {
    return icaDatabase.offersStoreMappingDao()
  }

  @Provides @Singleton
  fun searchPagedSavedRecipeIdsDao(icaDatabase: IcaDatabase) : SearchPagedSavedRecipeIdsDao {
    return icaDatabase.searchPagedSavedRecipeIdsDao()
  }

  /**
   * Both overrides run the two trigger constants through the same instrumented-or-plain fork used
   * by the migrations.
   */
  private val callback = object : RoomDatabase.Callback() {
    // Runs only when the database file is created from scratch. Room does not call it after the
    // destructive fallback, so onOpen below runs it again on every open; IF NOT EXISTS keeps that
    // harmless. Upgraded databases get the same triggers from MIGRATION_48_49, so any trigger
    // change must go in both places. Room calls this after it has created the tables the triggers
    // refer to.
    override fun onCreate(db: SupportSQLiteDatabase) {
      super.onCreate(db)

      // Trigger to keep only the last 40 detailed recipes
      if ((db as Any) is SQLiteDatabase) {
        // Upcasting to Any lets the compiler accept an is-check against SQLiteDatabase, a class
        // unrelated to SupportSQLiteDatabase. When the check matches, the SQL goes through the
        // instrumentation helper; otherwise it goes through the plain interface call. trimIndent
        // only strips shared leading spaces and the blank first and last lines, which SQLite
        // ignores anyway.
        SQLiteInstrumentation.execSQL(
          db as SQLiteDatabase, SQL_TRIGGER_RECIPE_DETAIL.trimIndent()
        )
      } else {
        db.execSQL(
          SQL_TRIGGER_RECIPE_DETAIL.trimIndent()
        )
      }

      // Trigger to keep only the most recent 500 *shallow* recipes, plus those used by explore categories
      if ((db as Any) is SQLiteDatabase) {
        // The two triggers are attached to different tables, recipeDetails above and recipes here,
        // so the order of these two statements does not matter.
        SQLiteInstrumentation.execSQL(
          db as SQLiteDatabase, SQL_TRIGGER_RECIPES.trimIndent()
        )
      } else {
        db.execSQL(
          SQL_TRIGGER_RECIPES.trimIndent()
        )
      }
    }

    // Called after the tables exist, including after the destructive fallback.
    override fun onOpen(db: SupportSQLiteDatabase) {
      super.onOpen(db)
      // Because both triggers use IF NOT EXISTS, running creation on every open only adds a
      // trigger that is missing. An edited trigger body therefore does not replace a trigger
      // already stored under the same name in an existing file.
      onCreate(db)
    }

  }

  /**
   * Adds a nullable commentCount column; SQLite gives every existing saved row NULL for it.
   */
  private val MIGRATION_33_34 = object : Migration(33, 34) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // The branches are written negated here, but the split is the same: only a framework
      // SQLiteDatabase goes through the instrumented call.
      if ((database as Any) !is SQLiteDatabase) {
        database.execSQL("ALTER TABLE `savedRecipes` ADD COLUMN `commentCount` INTEGER")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `savedRecipes` ADD COLUMN `commentCount` INTEGER")
      }
    }
  }

  /**
   * SQLite's ALTER TABLE cannot add a primary key or change a column's type. So savedRecipes is
   * rebuilt: a new table with an autoincrement _id is created, rows are copied one by one with
   * imageId turned into an imageUrl string, the old table is dropped, and the new one is renamed
   * into its place.
   */
  private val MIGRATION_34_35 = object : Migration(34, 35) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // Computed once and reused for every statement in this migration.
      val isSqLiteDb = (database as Any) is SQLiteDatabase
      // Step 1: Create new table with `_id` as the primary key
      if (!isSqLiteDb) {
        database.execSQL(
          "CREATE TABLE IF NOT EXISTS `savedRecipes_new` (" +
              "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
              "`sortOrder` INTEGER NOT NULL, " +
              "`recipeId` INTEGER NOT NULL, " +
              "`title` TEXT NOT NULL, " +
              "`imageUrl` TEXT NOT NULL, " +
              "`cookingTime` TEXT NOT NULL, " +
              "`rating` REAL NOT NULL, " +
              "`offerCount` INTEGER NOT NULL, " +
              "`commentCount` INTEGER, " +
              "`state` INTEGER NOT NULL)"
        )
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "CREATE TABLE IF NOT EXISTS `savedRecipes_new` (" +
              "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
              "`sortOrder` INTEGER NOT NULL, " +
              "`recipeId` INTEGER NOT NULL, " +
              "`title` TEXT NOT NULL, " +
              "`imageUrl` TEXT NOT NULL, " +
              "`cookingTime` TEXT NOT NULL, " +
              "`rating` REAL NOT NULL, " +
              "`offerCount` INTEGER NOT NULL, " +
              "`commentCount` INTEGER, " +
              "`state` INTEGER NOT NULL)"
        )
      }

      // Step 2: Copy data from old table to new table
      val cursor = database.query("SELECT * FROM `savedRecipes`")
      // use closes the cursor after the last row, and also when a conversion throws, which aborts
      // this migration.
      cursor.use {
        while (it.moveToNext()) {
          // _id is never put, so AUTOINCREMENT gives each copied row a new id, in the order the
          // cursor returns rows.
          val values = ContentValues().apply {
            put("sortOrder", it.getInt(it.getColumnIndex("sortOrder")))
            put("recipeId", it.getLong(it.getColumnIndex("recipeId")))
            put("title", it.getString(it.getColumnIndex("title")))
            // The new table has a text imageUrl instead of a numeric imageId. Each row therefore
            // stores whatever string ImageRes.create returns for its old imageId.
            put("imageUrl", ImageRes.create(it.getLong(it.getColumnIndex("imageId"))))
            put("cookingTime", it.getString(it.getColumnIndex("cookingTime")))
            put("rating", it.getDouble(it.getColumnIndex("rating")))
            put("offerCount", it.getInt(it.getColumnIndex("offerCount")))
            put("commentCount", it.getInt(it.getColumnIndex("commentCount")))
            put("state", it.getInt(it.getColumnIndex("state")))
          }
          // The unique recipeId index is only created after the rename below. At this point each
          // row is simply inserted with a freshly generated _id.
          database.insert("savedRecipes_new", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
      }

      // Step 3: Drop old table
      if (!isSqLiteDb) {
        // The old table is dropped only after every row has been copied. If the copy throws,
        // execution never reaches this line and the old table is left as it was.
        database.execSQL("DROP TABLE IF EXISTS `savedRecipes`")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "DROP TABLE IF EXISTS `savedRecipes`")
      }

      // Step 4: Rename new table to the old name
      if (!isSqLiteDb) {
        database.execSQL("ALTER TABLE `savedRecipes_new` RENAME TO `savedRecipes`")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `savedRecipes_new` RENAME TO `savedRecipes`")
      }

      if (!isSqLiteDb) {
        // The name follows Room's index_<table>_<column> pattern. Room's post-migration schema
        // check compares indexes as well as columns, so the name and uniqueness must match what
        // the entity declares.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_savedRecipes_recipeId` ON `savedRecipes` (`recipeId`)")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_savedRecipes_recipeId` ON `savedRecipes` (`recipeId`)")
      }
    }
  }
  /**
   * SQLite needs a non-null default when it adds a NOT NULL column. Every existing row therefore
   * reads the empty string for ingredients.
   */
  private val MIGRATION_35_36 = object : Migration(35, 36) {
    override fun migrate(database: SupportSQLiteDatabase) {
      if ((database as Any) is SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `savedRecipes` ADD COLUMN `ingredients` TEXT NOT NULL DEFAULT ''")
      } else {
        database.execSQL("ALTER TABLE `savedRecipes` ADD COLUMN `ingredients` TEXT NOT NULL DEFAULT ''")
      }
    }
  }
  /**
   * Rebuilds savedRecipes again. The new layout has no offerCount, so that column is dropped
   * simply by being left out of the copy, while ingredients is carried over.
   */
  private val MIGRATION_36_37 = object : Migration(36, 37) {
    override fun migrate(database: SupportSQLiteDatabase) {
      val isSqLiteDb = (database as Any) is SQLiteDatabase
      // Step 1: Create new table with `_id` as the primary key
      if (!isSqLiteDb) {
        database.execSQL(
          "CREATE TABLE IF NOT EXISTS `savedRecipes_new` (" +
              "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
              "`sortOrder` INTEGER NOT NULL, " +
              "`recipeId` INTEGER NOT NULL, " +
              "`title` TEXT NOT NULL, " +
              "`imageUrl` TEXT NOT NULL, " +
              "`cookingTime` TEXT NOT NULL, " +
              "`rating` REAL NOT NULL, " +
              "`commentCount` INTEGER, " +
              "`ingredients` TEXT NOT NULL DEFAULT '', " +
              "`state` INTEGER NOT NULL)"
        )
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "CREATE TABLE IF NOT EXISTS `savedRecipes_new` (" +
              "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
              "`sortOrder` INTEGER NOT NULL, " +
              "`recipeId` INTEGER NOT NULL, " +
              "`title` TEXT NOT NULL, " +
              "`imageUrl` TEXT NOT NULL, " +
              "`cookingTime` TEXT NOT NULL, " +
              "`rating` REAL NOT NULL, " +
              "`commentCount` INTEGER, " +
              "`ingredients` TEXT NOT NULL DEFAULT '', " +
              "`state` INTEGER NOT NULL)"
        )
      }

      // Step 2: Copy data from old table to new table
      val cursor = database.query("SELECT * FROM `savedRecipes`")
      cursor.use {
        while (it.moveToNext()) {
          // Most columns are read with getColumnIndex. The two columns this version may lack,
          // imageUrl and ingredients, use getColumnIndexOrThrow inside try blocks, so their
          // absence is caught instead of stopping the copy.
          val values = ContentValues().apply {
            put("sortOrder", it.getInt(it.getColumnIndex("sortOrder")))
            put("recipeId", it.getLong(it.getColumnIndex("recipeId")))
            put("title", it.getString(it.getColumnIndex("title")))
            put(
              "imageUrl",
              try {
                // If imageUrl is absent, the IllegalArgumentException is logged and the value
                // falls back to converting imageId. If neither column exists, it becomes "". For
                // example, a table that still has imageId 7 stores ImageRes.create(7). Inside
                // takeIf, "it" is the column index; inside let, "it" is the cursor again because
                // let names its own parameter id.
                it.getString(it.getColumnIndexOrThrow("imageUrl"))
              } catch (e: IllegalArgumentException) {
                Timber.e(e, "Failed to migrate imageUrl")
                it.getColumnIndex("imageId").takeIf { it != -1 }
                  ?.let { id -> ImageRes.create(it.getLong(id)) } ?: ""
              }
            )
            put("cookingTime", it.getString(it.getColumnIndex("cookingTime")))
            put("rating", it.getDouble(it.getColumnIndex("rating")))
            // A missing ingredients column is logged and written as "", which matches the column's
            // default.
            put("ingredients", try { it.getString(it.getColumnIndexOrThrow("ingredients")) } catch (e: IllegalArgumentException) {
              Timber.e(e, "Failed to migrate ingredients")
              ""
            })
            put("commentCount", it.getInt(it.getColumnIndex("commentCount")))
            put("state", it.getInt(it.getColumnIndex("state")))
          }
          // When the old table already carries the unique recipeId index, the copied rows stay
          // unique and the index recreated below can be built.
          database.insert("savedRecipes_new", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
      }

      // Step 3: Drop old table
      if (!isSqLiteDb) {
        database.execSQL("DROP TABLE IF EXISTS `savedRecipes`")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "DROP TABLE IF EXISTS `savedRecipes`")
      }

      // Step 4: Rename new table to the old name
      if (!isSqLiteDb) {
        database.execSQL("ALTER TABLE `savedRecipes_new` RENAME TO `savedRecipes`")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `savedRecipes_new` RENAME TO `savedRecipes`")
      }

      if (!isSqLiteDb) {
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_savedRecipes_recipeId` ON `savedRecipes` (`recipeId`)")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_savedRecipes_recipeId` ON `savedRecipes` (`recipeId`)")
      }
    }
  }
  /**
   * Adds six nullable columns with no defaults, so each existing saved recipe reads NULL in all of
   * them. SQLite's ALTER TABLE adds one column per statement, which is why there are separate
   * calls.
   */
  private val MIGRATION_37_38 = object : Migration(37, 38) {
    override fun migrate(database: SupportSQLiteDatabase) {
      val isSqLiteDb = (database as Any) is SQLiteDatabase
      // Add 'difficulty' and 'cookingTimeAbbreviated' columns
      if (!isSqLiteDb) {
        database.execSQL(
          "ALTER TABLE `savedRecipes` ADD COLUMN `difficulty` TEXT"
        )
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "ALTER TABLE `savedRecipes` ADD COLUMN `difficulty` TEXT"
        )
      }
      if (!isSqLiteDb) {
        database.execSQL(
          "ALTER TABLE `savedRecipes` ADD COLUMN `cookingTimeAbbreviated` TEXT"
        )
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "ALTER TABLE `savedRecipes` ADD COLUMN `cookingTimeAbbreviated` TEXT"
        )
      }
      if (!isSqLiteDb) {
        database.execSQL("ALTER TABLE `savedRecipes` ADD COLUMN `ingredientCount` INTEGER")
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "ALTER TABLE `savedRecipes` ADD COLUMN `ingredientCount` INTEGER"
        )
      }
      if (!isSqLiteDb) {
        database.execSQL("ALTER TABLE `savedRecipes` ADD COLUMN `isGoodClimateChoice` INTEGER")
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "ALTER TABLE `savedRecipes` ADD COLUMN `isGoodClimateChoice` INTEGER"
        )
      }
      if (!isSqLiteDb) {
        database.execSQL("ALTER TABLE `savedRecipes` ADD COLUMN `numberOfUserRatings` TEXT")
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "ALTER TABLE `savedRecipes` ADD COLUMN `numberOfUserRatings` TEXT"
        )
      }
      if (!isSqLiteDb) {
        database.execSQL("ALTER TABLE `savedRecipes` ADD COLUMN `userRating` INTEGER")
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "ALTER TABLE `savedRecipes` ADD COLUMN `userRating` INTEGER"
        )
      }
    }
  }

  /**
   * Adds a nullable isKeyHole column; existing rows read NULL.
   */
  private val MIGRATION_38_39 = object : Migration(38, 39) {
    override fun migrate(database: SupportSQLiteDatabase) {
      if ((database as Any) !is SQLiteDatabase) {
        database.execSQL("ALTER TABLE `savedRecipes` ADD COLUMN `isKeyHole` INTEGER")
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "ALTER TABLE `savedRecipes` ADD COLUMN `isKeyHole` INTEGER"
        )
      }
    }
  }

  /**
   * Adds ingredientGroups and then deletes every row, so savedRecipes is empty after this step
   * whatever it held before.
   */
  private val MIGRATION_39_40 = object : Migration(39, 40) {

    override fun migrate(database: SupportSQLiteDatabase) {
      val isSqlite = (database as Any) is SQLiteDatabase
      if (!isSqlite) {
        database.execSQL("ALTER TABLE `savedRecipes` ADD COLUMN `ingredientGroups` TEXT")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `savedRecipes` ADD COLUMN `ingredientGroups` TEXT")
      }
      if (!isSqlite) {
        database.execSQL("DELETE FROM `savedRecipes`")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "DELETE FROM `savedRecipes`")
      }
    }
  }

  /**
   * Adds four store columns. The two NOT NULL text columns need defaults, so existing stores get
   * accountNumber '-1' and services ''. isOpenNow and distance stay NULL.
   */
  private val MIGRATION_40_41 = object : Migration(40, 41) {
    override fun migrate(database: SupportSQLiteDatabase) {
      val isSqlite = (database as Any) is SQLiteDatabase
      if (!isSqlite) {
        database.execSQL("ALTER TABLE `store` ADD COLUMN `accountNumber` TEXT NOT NULL DEFAULT '-1'")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `store` ADD COLUMN `accountNumber` TEXT NOT NULL DEFAULT '-1'")
      }
      if (!isSqlite) {
        database.execSQL("ALTER TABLE `store` ADD COLUMN `isOpenNow` INTEGER")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `store` ADD COLUMN `isOpenNow` INTEGER")
      }
      if (!isSqlite) {
        database.execSQL("ALTER TABLE `store` ADD COLUMN `distance` REAL")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `store` ADD COLUMN `distance` REAL")
      }
      if (!isSqlite) {
        database.execSQL("ALTER TABLE `store` ADD COLUMN `services` TEXT NOT NULL DEFAULT ''")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `store` ADD COLUMN `services` TEXT NOT NULL DEFAULT ''")
      }
    }
  }

  /**
   * Both new store columns are NOT NULL with '' as the default, so existing stores read empty text
   * in cateringUrl and onlineServices.
   */
  private val MIGRATION_41_42 = object : Migration(41, 42) {
    override fun migrate(database: SupportSQLiteDatabase) {
      val isSqlite = (database as Any) is SQLiteDatabase
      if (!isSqlite) {
        database.execSQL("ALTER TABLE `store` ADD COLUMN `cateringUrl` TEXT NOT NULL DEFAULT ''")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `store` ADD COLUMN `cateringUrl` TEXT NOT NULL DEFAULT ''")
      }
      if (!isSqlite) {
        database.execSQL("ALTER TABLE `store` ADD COLUMN `onlineServices` TEXT NOT NULL DEFAULT ''")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `store` ADD COLUMN `onlineServices` TEXT NOT NULL DEFAULT ''")
      }
    }
  }

  /**
   * Each image column is added only if doesColumnExist reports it missing. A savedRecipes table
   * that already has some of these columns skips them instead of aborting on SQLite's duplicate
   * column name error.
   */
  private val MIGRATION_42_43 = object : Migration(42, 43) {
    override fun migrate(database: SupportSQLiteDatabase) {
      val isSqLiteDb = (database as Any) is SQLiteDatabase
      if (!doesColumnExist(database, "savedRecipes", "mediumImageUrl")) {
        if (!isSqLiteDb) {
          database.execSQL("ALTER TABLE `savedRecipes` ADD COLUMN `mediumImageUrl` TEXT NOT NULL DEFAULT ''")
        } else {
          SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `savedRecipes` ADD COLUMN `mediumImageUrl` TEXT NOT NULL DEFAULT ''")
        }
      }

      if (!doesColumnExist(database, "savedRecipes", "largeImageUrl")) {
        if (!isSqLiteDb) {
          database.execSQL("ALTER TABLE `savedRecipes` ADD COLUMN `largeImageUrl` TEXT NOT NULL DEFAULT ''")
        } else {
          SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `savedRecipes` ADD COLUMN `largeImageUrl` TEXT NOT NULL DEFAULT ''")
        }
      }

      if (!doesColumnExist(database, "savedRecipes", "listImageUrl")) {
        if (!isSqLiteDb) {
          database.execSQL("ALTER TABLE `savedRecipes` ADD COLUMN `listImageUrl` TEXT NOT NULL DEFAULT ''")
        } else {
          SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `savedRecipes` ADD COLUMN `listImageUrl` TEXT NOT NULL DEFAULT ''")
        }
      }

      if (!doesColumnExist(database, "savedRecipes", "discoveryImageUrl")) {
        if (!isSqLiteDb) {
          database.execSQL("ALTER TABLE `savedRecipes` ADD COLUMN `discoveryImageUrl` TEXT NOT NULL DEFAULT ''")
        } else {
          SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `savedRecipes` ADD COLUMN `discoveryImageUrl` TEXT NOT NULL DEFAULT ''")
        }
      }
    }
  }

  /**
   * NOT NULL DEFAULT 0 gives every existing store isSparSmart = 0.
   */
  private val MIGRATION_43_44 = object : Migration(43, 44) {
    override fun migrate(database: SupportSQLiteDatabase) {
      if ((database as Any) !is SQLiteDatabase) {
        database.execSQL("ALTER TABLE `store` ADD COLUMN `isSparSmart` INTEGER NOT NULL DEFAULT 0")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `store` ADD COLUMN `isSparSmart` INTEGER NOT NULL DEFAULT 0")
      }
    }
  }

  /**
   * Existing stores read '' in serviceFilterNames.
   */
  private val MIGRATION_44_45 = object : Migration(44, 45) {
    override fun migrate(database: SupportSQLiteDatabase) {
      val isSqLiteDb = (database as Any) is SQLiteDatabase
      if (!isSqLiteDb) {
        database.execSQL("ALTER TABLE `store` ADD COLUMN `serviceFilterNames` TEXT NOT NULL DEFAULT ''")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE `store` ADD COLUMN `serviceFilterNames` TEXT NOT NULL DEFAULT ''")
      }
    }
  }

  /**
   * Creates cachedUserRatings keyed by recipeId, so each recipe holds at most one row, and its
   * userRating may be NULL.
   */
  private val MIGRATION_45_46 = object : Migration(45, 46) {
    override fun migrate(database: SupportSQLiteDatabase) {

      if ((database as Any) is SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          """
            CREATE TABLE IF NOT EXISTS `cachedUserRatings` (
                `recipeId` INTEGER NOT NULL,
                `userRating` INTEGER,
                PRIMARY KEY(`recipeId`)
            )
        """
        )
      } else {
        database.execSQL(
          """
            CREATE TABLE IF NOT EXISTS `cachedUserRatings` (
                `recipeId` INTEGER NOT NULL,
                `userRating` INTEGER,
                PRIMARY KEY(`recipeId`)
            )
        """
        )
      }

      // Unlike the table statement above, this index has no IF NOT EXISTS, so it runs only where
      // no index of this name exists yet.
      if ((database as Any) is SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "CREATE UNIQUE INDEX `index_cachedUserRatings_recipeId` ON `cachedUserRatings` (`recipeId`)"
        )
      } else {
        database.execSQL("CREATE UNIQUE INDEX `index_cachedUserRatings_recipeId` ON `cachedUserRatings` (`recipeId`)")
      }
    }
  }

  /**
   * Creates openingHours keyed by id, with today and openingHoursByDate as NOT NULL text. The
   * named unique index on id is then created as a separate statement.
   */
  private val MIGRATION_46_47 = object : Migration(46, 47) {
    override fun migrate(database: SupportSQLiteDatabase) {
      val isSqLiteDb = (database as Any) is SQLiteDatabase
      if (!isSqLiteDb) {
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS openingHours (
                id INTEGER NOT NULL PRIMARY KEY,
                today TEXT NOT NULL,
                openingHoursByDate TEXT NOT NULL
            )
        """
        )
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase, """
            CREATE TABLE IF NOT EXISTS openingHours (
                id INTEGER NOT NULL PRIMARY KEY,
                today TEXT NOT NULL,
                openingHoursByDate TEXT NOT NULL
            )
        """
        )
      }
      if (!isSqLiteDb) {
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_openingHours_id ON openingHours(id)")
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "CREATE UNIQUE INDEX IF NOT EXISTS index_openingHours_id ON openingHours(id)"
        )
      }
    }
  }

/**
 * Splits recipe storage. The recipes and recipeDetails tables are created empty, savedRecipes is
 * cut down to id, createdDate and state, and a recipeCategories table is added.
 */
private val MIGRATION_47_48 = object : Migration(47, 48) {
    override fun migrate(database: SupportSQLiteDatabase) {
      val isSqLiteDb = (database as Any) is SQLiteDatabase

      // 1. recipes
      if (!isSqLiteDb) {
        // Room checks after migration that each column's type and NOT NULL flag match the entity.
        // Every NOT NULL here must therefore correspond to a non-null field, or opening the
        // database fails.
        database.execSQL(
          """
      CREATE TABLE IF NOT EXISTS recipes (
        id INTEGER NOT NULL PRIMARY KEY,
        title TEXT,
        imageUrl TEXT,
        listImageUrl TEXT,
        discoveryImageUrl TEXT,
        ingredientCount INTEGER NOT NULL,
        difficulty TEXT,
        cookingTime TEXT,
        cookingTimeAbbreviated TEXT,
        numberOfUserRatings INTEGER NOT NULL,
        averageRating REAL NOT NULL,
        commentCount INTEGER NOT NULL,
        isGoodClimateChoice INTEGER NOT NULL,
        isKeyHole INTEGER NOT NULL,
        ingredientGroups TEXT,
        createdAt TEXT NOT NULL
      )
      """.trimIndent()
        )
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase, """
      CREATE TABLE IF NOT EXISTS recipes (
        id INTEGER NOT NULL PRIMARY KEY,
        title TEXT,
        imageUrl TEXT,
        listImageUrl TEXT,
        discoveryImageUrl TEXT,
        ingredientCount INTEGER NOT NULL,
        difficulty TEXT,
        cookingTime TEXT,
        cookingTimeAbbreviated TEXT,
        numberOfUserRatings INTEGER NOT NULL,
        averageRating REAL NOT NULL,
        commentCount INTEGER NOT NULL,
        isGoodClimateChoice INTEGER NOT NULL,
        isKeyHole INTEGER NOT NULL,
        ingredientGroups TEXT,
        createdAt TEXT NOT NULL
      )
      """.trimIndent()
        )
      }


      // 2. recipeDetails
      if (!isSqLiteDb) {
        // trimIndent keeps the line breaks, so each SQL comment introduced by "--" ends at its own
        // line. The column definitions that follow are still parsed.
        database.execSQL(
          """
            CREATE TABLE IF NOT EXISTS recipeDetails (
              id INTEGER NOT NULL PRIMARY KEY,
              createdAt TEXT NOT NULL,
              mediumImageUrl TEXT,
              largeImageUrl TEXT,
              details_preambleHTML TEXT,
              details_preparationAdvice TEXT,
              details_dietaryInfo TEXT,
              details_climateAdjustments TEXT,
              details_numberOfCarbonLeaves INTEGER,
              details_carbonPerPortion REAL,
              details_portions INTEGER, -- now nullable
              details_portionsDescription TEXT,
              details_nutrition_carbohydrate REAL,
              details_nutrition_fat REAL,
              details_nutrition_protein REAL,
              details_nutrition_salt REAL,
              details_nutrition_kCalories REAL,
              details_nutrition_kJoule REAL,
              details_buffe_url TEXT,
              details_buffe_editions TEXT,
              details_bags_url TEXT,
              details_bags_bags TEXT,
              details_sponsorship_sponsorshipId INTEGER,
              details_sponsorship_supplierId INTEGER, -- now nullable
              details_sponsorship_supplierName TEXT,
              details_sponsorship_supplierUrl TEXT,
              details_sponsorship_startDate TEXT,
              details_sponsorship_endDate TEXT,
              details_cookingSteps TEXT,
              details_extraPortions TEXT,
              details_cookingStepsWithTimers TEXT,
              details_moreLikeThis TEXT
            )
        """.trimIndent()
        )
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          """
            CREATE TABLE IF NOT EXISTS recipeDetails (
              id INTEGER NOT NULL PRIMARY KEY,
              createdAt TEXT NOT NULL,
              mediumImageUrl TEXT,
              largeImageUrl TEXT,
              details_preambleHTML TEXT,
              details_preparationAdvice TEXT,
              details_dietaryInfo TEXT,
              details_climateAdjustments TEXT,
              details_numberOfCarbonLeaves INTEGER,
              details_carbonPerPortion REAL,
              details_portions INTEGER, -- now nullable
              details_portionsDescription TEXT,
              details_nutrition_carbohydrate REAL,
              details_nutrition_fat REAL,
              details_nutrition_protein REAL,
              details_nutrition_salt REAL,
              details_nutrition_kCalories REAL,
              details_nutrition_kJoule REAL,
              details_buffe_url TEXT,
              details_buffe_editions TEXT,
              details_bags_url TEXT,
              details_bags_bags TEXT,
              details_sponsorship_sponsorshipId INTEGER,
              details_sponsorship_supplierId INTEGER, -- now nullable
              details_sponsorship_supplierName TEXT,
              details_sponsorship_supplierUrl TEXT,
              details_sponsorship_startDate TEXT,
              details_sponsorship_endDate TEXT,
              details_cookingSteps TEXT,
              details_extraPortions TEXT,
              details_cookingStepsWithTimers TEXT,
              details_moreLikeThis TEXT
            )
        """.trimIndent()
        )
      }

      // 3. savedRecipes
      if (!isSqLiteDb) {
        // The rebuilt savedRecipes keeps only the recipe id, an optional createdDate and state.
        // Title, images and every other column added by earlier migrations go away with the old
        // table.
        database.execSQL(
          """
        CREATE TABLE IF NOT EXISTS savedRecipes_new (
          id INTEGER NOT NULL PRIMARY KEY,
          createdDate TEXT DEFAULT NULL,
          state INTEGER NOT NULL
        )
        """.trimIndent()
        )
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          """
        CREATE TABLE IF NOT EXISTS savedRecipes_new (
          id INTEGER NOT NULL PRIMARY KEY,
          createdDate TEXT DEFAULT NULL,
          state INTEGER NOT NULL
        )
        """.trimIndent()
        )
      }

      // Each old row's recipeId becomes the new primary key id, and createdDate is left NULL. A
      // repeated recipeId would violate that primary key, which the old table's unique recipeId
      // index rules out.
      if (!isSqLiteDb) {
        database.execSQL(
          """
        INSERT INTO savedRecipes_new (id, createdDate, state)
        SELECT recipeId, NULL, state FROM savedRecipes
        """
        )
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          """
        INSERT INTO savedRecipes_new (id, createdDate, state)
        SELECT recipeId, NULL, state FROM savedRecipes
        """
        )
      }

      if (!isSqLiteDb) {
        // The old unique recipeId index is dropped together with the table. The rebuilt table
        // relies on its id primary key instead.
        database.execSQL("DROP TABLE savedRecipes")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "DROP TABLE savedRecipes")
      }

      if (!isSqLiteDb) {
        database.execSQL("ALTER TABLE savedRecipes_new RENAME TO savedRecipes")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE savedRecipes_new RENAME TO savedRecipes")
      }
      // 4. recipeCategories
      if (!isSqLiteDb) {
        // In this version recipeCategories keeps recipeIds as text. MIGRATION_48_49 replaces the
        // table with a layout that has no such column.
        database.execSQL(
          """
            CREATE TABLE IF NOT EXISTS recipeCategories (
              id INTEGER NOT NULL PRIMARY KEY,
              isWeeklyMix INTEGER NOT NULL,
              totalNumberOfRecipes INTEGER NOT NULL,
              title TEXT,
              recipeIds TEXT
            )
        """.trimIndent()
        )
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          """
            CREATE TABLE IF NOT EXISTS recipeCategories (
              id INTEGER NOT NULL PRIMARY KEY,
              isWeeklyMix INTEGER NOT NULL,
              totalNumberOfRecipes INTEGER NOT NULL,
              title TEXT,
              recipeIds TEXT
            )
        """.trimIndent()
        )
      }
    }
  }

  /**
   * Reshapes recipeCategories, adds the exploreRecipes link table and its indexes, installs both
   * trim triggers, and creates the two paging tables of saved recipe ids.
   */
  private val MIGRATION_48_49 = object : Migration(48, 49) {
    override fun migrate(database: SupportSQLiteDatabase) {
      val isSqLiteDb = (database as Any) is SQLiteDatabase

      // 1. Create recipeCategories_new
      if (!isSqLiteDb) {
        // The new layout drops recipeIds and adds a NOT NULL orderIndex with no default. No rows
        // are copied across, so recipeCategories is empty after this migration.
        database.execSQL("""
          CREATE TABLE IF NOT EXISTS recipeCategories_new (
            id INTEGER NOT NULL PRIMARY KEY,
            title TEXT,
            totalNumberOfRecipes INTEGER NOT NULL,
            isWeeklyMix INTEGER NOT NULL,
            orderIndex INTEGER NOT NULL
          )
        """.trimIndent())
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase, """
          CREATE TABLE IF NOT EXISTS recipeCategories_new (
            id INTEGER NOT NULL PRIMARY KEY,
            title TEXT,
            totalNumberOfRecipes INTEGER NOT NULL,
            isWeeklyMix INTEGER NOT NULL,
            orderIndex INTEGER NOT NULL
          )
        """.trimIndent()
        )
      }

      // 3. Drop recipeCategories
      if (!isSqLiteDb) {
        // IF EXISTS keeps this step from failing on a file where recipeCategories is missing.
        database.execSQL("DROP TABLE IF EXISTS recipeCategories")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "DROP TABLE IF EXISTS recipeCategories")
      }

      // 4. Rename recipeCategories_new -> recipeCategories
      if (!isSqLiteDb) {
        database.execSQL("ALTER TABLE recipeCategories_new RENAME TO recipeCategories")
      } else {
        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, "ALTER TABLE recipeCategories_new RENAME TO recipeCategories")
      }

      // 5. Create exploreRecipes
      if (!isSqLiteDb) {
        // The composite primary key allows each category–recipe pair only once. ON DELETE CASCADE
        // removes link rows when their category or recipe is deleted, but SQLite applies it only
        // while foreign key enforcement is on for the connection.
        database.execSQL("""
          CREATE TABLE IF NOT EXISTS exploreRecipes (
            categoryId INTEGER NOT NULL,
            recipeId INTEGER NOT NULL,
            PRIMARY KEY (categoryId, recipeId),
            FOREIGN KEY(categoryId) REFERENCES recipeCategories(id) ON DELETE CASCADE,
            FOREIGN KEY(recipeId) REFERENCES recipes(id) ON DELETE CASCADE
          )
        """.trimIndent())
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase, """
          CREATE TABLE IF NOT EXISTS exploreRecipes (
            categoryId INTEGER NOT NULL,
            recipeId INTEGER NOT NULL,
            PRIMARY KEY (categoryId, recipeId),
            FOREIGN KEY(categoryId) REFERENCES recipeCategories(id) ON DELETE CASCADE,
            FOREIGN KEY(recipeId) REFERENCES recipes(id) ON DELETE CASCADE
          )
        """.trimIndent()
        )
      }

      // 6. Create indexes
      if (!isSqLiteDb) {
        // One index per column serves lookups from either side of the link. The primary key
        // already orders rows by categoryId first.
        database.execSQL("CREATE INDEX IF NOT EXISTS index_exploreRecipes_recipeId ON exploreRecipes(recipeId)")
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "CREATE INDEX IF NOT EXISTS index_exploreRecipes_recipeId ON exploreRecipes(recipeId)"
        )
      }
      if (!isSqLiteDb) {
        database.execSQL("CREATE INDEX IF NOT EXISTS index_exploreRecipes_categoryId ON exploreRecipes(categoryId)")
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "CREATE INDEX IF NOT EXISTS index_exploreRecipes_categoryId ON exploreRecipes(categoryId)"
        )
      }

      // 7. Recreate triggers
      if (!isSqLiteDb) {
        // limit_recipes reads exploreRecipes, which exists from the step above by the time the
        // trigger first fires. IF NOT EXISTS makes this a no-op wherever the trigger is already
        // stored.
        database.execSQL(
          SQL_TRIGGER_RECIPES.trimIndent()
        )
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase, SQL_TRIGGER_RECIPES.trimIndent()
        )
      }

      if (!isSqLiteDb) {
        database.execSQL(
          SQL_TRIGGER_RECIPE_DETAIL.trimIndent()
        )
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase, SQL_TRIGGER_RECIPE_DETAIL.trimIndent()
        )
      }

      // Create pagedSavedRecipeIds
      if (!isSqLiteDb) {
        // Records each id with the page it belongs to and its position in that page. valid is 1
        // unless a row sets it otherwise.
        database.execSQL("""
      CREATE TABLE IF NOT EXISTS pagedSavedRecipeIds (
        id INTEGER NOT NULL PRIMARY KEY,
        page INTEGER NOT NULL,
        indexInPage INTEGER NOT NULL,
        valid INTEGER NOT NULL DEFAULT 1
      )
    """.trimIndent())
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase, """
      CREATE TABLE IF NOT EXISTS pagedSavedRecipeIds (
        id INTEGER NOT NULL PRIMARY KEY,
        page INTEGER NOT NULL,
        indexInPage INTEGER NOT NULL,
        valid INTEGER NOT NULL DEFAULT 1
      )
    """.trimIndent()
        )
      }

      // Create searchPagedSavedRecipeIds
      if (!isSqLiteDb) {
      // Same layout as pagedSavedRecipeIds, kept as a separate table so the two sets of ids and
      // their pages do not overwrite each other.
      database.execSQL("""
      CREATE TABLE IF NOT EXISTS searchPagedSavedRecipeIds (
        id INTEGER NOT NULL PRIMARY KEY,
        page INTEGER NOT NULL,
        indexInPage INTEGER NOT NULL,
        valid INTEGER NOT NULL DEFAULT 1
      )
    """.trimIndent())
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase, """
      CREATE TABLE IF NOT EXISTS searchPagedSavedRecipeIds (
        id INTEGER NOT NULL PRIMARY KEY,
        page INTEGER NOT NULL,
        indexInPage INTEGER NOT NULL,
        valid INTEGER NOT NULL DEFAULT 1
      )
    """.trimIndent()
        )
      }

      // Indexes for pagedSavedRecipeIds
      if (!isSqLiteDb) {
      // Each paging table gets three indexes: page alone, valid alone, and page plus indexInPage.
      // The last one lets SQLite read a single page already sorted by position.
      database.execSQL("CREATE INDEX IF NOT EXISTS index_pagedSavedRecipeIds_page ON pagedSavedRecipeIds(page)")
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "CREATE INDEX IF NOT EXISTS index_pagedSavedRecipeIds_page ON pagedSavedRecipeIds(page)"
        )
      }

      if (!isSqLiteDb) {
      database.execSQL("CREATE INDEX IF NOT EXISTS index_pagedSavedRecipeIds_valid ON pagedSavedRecipeIds(valid)")
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "CREATE INDEX IF NOT EXISTS index_pagedSavedRecipeIds_valid ON pagedSavedRecipeIds(valid)"
        )
      }

      if (!isSqLiteDb) {
      database.execSQL("CREATE INDEX IF NOT EXISTS index_pagedSavedRecipeIds_page_indexInPage ON pagedSavedRecipeIds(page, indexInPage)")
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "CREATE INDEX IF NOT EXISTS index_pagedSavedRecipeIds_page_indexInPage ON pagedSavedRecipeIds(page, indexInPage)"
        )
      }

      // Indexes for searchPagedSavedRecipeIds
      if (!isSqLiteDb) {
      database.execSQL("CREATE INDEX IF NOT EXISTS index_searchPagedSavedRecipeIds_page ON searchPagedSavedRecipeIds(page)")
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "CREATE INDEX IF NOT EXISTS index_searchPagedSavedRecipeIds_page ON searchPagedSavedRecipeIds(page)"
        )
      }

      if (!isSqLiteDb) {
      database.execSQL("CREATE INDEX IF NOT EXISTS index_searchPagedSavedRecipeIds_valid ON searchPagedSavedRecipeIds(valid)")
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "CREATE INDEX IF NOT EXISTS index_searchPagedSavedRecipeIds_valid ON searchPagedSavedRecipeIds(valid)"
        )
      }

      if (!isSqLiteDb) {
      database.execSQL("CREATE INDEX IF NOT EXISTS index_searchPagedSavedRecipeIds_page_indexInPage ON searchPagedSavedRecipeIds(page, indexInPage)")
      } else {
        SQLiteInstrumentation.execSQL(
          database as SQLiteDatabase,
          "CREATE INDEX IF NOT EXISTS index_searchPagedSavedRecipeIds_page_indexInPage ON searchPagedSavedRecipeIds(page, indexInPage)"
        )
      }
    }
  }

  /**
   * Unlike the other migrations it is not private, but it is registered the same way. Keying
   * offer_store_mapping by offerId allows at most one store per offer.
   */
  val MIGRATION_49_50 = object : Migration(49, 50) {
    override fun migrate(db: SupportSQLiteDatabase) {
      val isSqlLiteDb = (db as Any) is SQLiteDatabase
      if (!isSqlLiteDb) {
        db.execSQL(
          """
        CREATE TABLE IF NOT EXISTS `offer_store_mapping` (
            `offerId` INTEGER NOT NULL,
            `storeId` INTEGER NOT NULL,
            PRIMARY KEY(`offerId`)
        )
    """.trimIndent()
        )
      } else {
        SQLiteInstrumentation.execSQL(
          db as SQLiteDatabase,
          """
        CREATE TABLE IF NOT EXISTS `offer_store_mapping` (
            `offerId` INTEGER NOT NULL,
            `storeId` INTEGER NOT NULL,
            PRIMARY KEY(`offerId`)
        )
    """.trimIndent()
        )
      }
    }
  }

  /**
   * Probes for the column by preparing a SELECT of it. SQLite throws when the column or the table
   * does not exist, and the catch turns that into false; any other exception also yields false.
   * The cursor is closed at once because only the success of the query matters.
   */
  private fun doesColumnExist(db: SupportSQLiteDatabase, tableName: String, columnName: String): Boolean {
    return try {
      db.query("SELECT $columnName FROM $tableName").close()
      true
    } catch (e: Exception) {
      false
    }
  }

  /**
   * SQLite triggers run once per inserted row. After each insert into recipes, this trigger keeps
   * every recipe linked from exploreRecipes plus the 500 newest unlinked ones by createdAt, and
   * deletes the rest. Example: with 30 linked and 520 unlinked recipes, the 20 oldest unlinked
   * rows are removed and 530 rows remain. createdAt is TEXT, so "newest" follows text ordering.
   */
  private const val SQL_TRIGGER_RECIPES = """
    CREATE TRIGGER IF NOT EXISTS limit_recipes
    AFTER INSERT ON recipes
    BEGIN
      DELETE FROM recipes
      WHERE id NOT IN (
        SELECT recipeId FROM exploreRecipes
        UNION
        SELECT id FROM (
          SELECT id FROM recipes
          WHERE id NOT IN (SELECT recipeId FROM exploreRecipes)
          ORDER BY createdAt DESC
          LIMIT 500
        )
      );
    END;
  """

  /**
   * After each inserted row, deletes every recipeDetails row outside the 40 newest by createdAt.
   * With 40 rows already stored, the 41st insert removes the oldest one. Rows tied on createdAt at
   * the cut-off are kept or dropped in whatever order SQLite returns them.
   */
  private const val SQL_TRIGGER_RECIPE_DETAIL = """
    CREATE TRIGGER IF NOT EXISTS limit_recipe_detail
    AFTER INSERT ON recipeDetails
    BEGIN
      DELETE FROM recipeDetails
      WHERE id IN (
        SELECT id FROM recipeDetails
        WHERE id NOT IN (
          SELECT id FROM recipeDetails
          ORDER BY createdAt DESC
          LIMIT 40
        )
      );
    END;
    """
}
