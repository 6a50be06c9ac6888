/*
 * Defines the app's SQLite database on Room. It creates, drops, validates and empties fifteen
 * tables of store, article, recipe, opening-hour and offer-mapping rows, and it hands out one
 * lazily built DAO per interface, each bound to this database. Room calls createOpenHelper to get
 * a helper whose RoomOpenHelper callback creates the schema on a new file, compares the live
 * schema with the expected TableInfo descriptions, and turns on foreign keys whenever a connection
 * opens. The same fifteen table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a schema change has to reach all of those
 * places along with a new version number. Apart from the checkpoint query in clearAllTables, the
 * SQL here runs through one of two paths, chosen by whether the database object is a framework
 * SQLiteDatabase, and the paired branches carry identical text.
 */
package se.valsanix.handla;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.valsanix.handla.articles.db.ArticleDao;
import se.valsanix.handla.articles.db.ArticleDao_Impl;
import se.valsanix.handla.recipes.db.CachedUserRatingsDao;
import se.valsanix.handla.recipes.db.CachedUserRatingsDao_Impl;
import se.valsanix.handla.recipes.db.PagedSavedRecipeIdsDao;
import se.valsanix.handla.recipes.db.PagedSavedRecipeIdsDao_Impl;
import se.valsanix.handla.recipes.db.RecipeCategoriesDao;
import se.valsanix.handla.recipes.db.RecipeCategoriesDao_Impl;
import se.valsanix.handla.recipes.db.RecipeDetailsDao;
import se.valsanix.handla.recipes.db.RecipeDetailsDao_Impl;
import se.valsanix.handla.recipes.db.RecipesDao;
import se.valsanix.handla.recipes.db.RecipesDao_Impl;
import se.valsanix.handla.recipes.db.SavedRecipesDao;
import se.valsanix.handla.recipes.db.SavedRecipesDao_Impl;
import se.valsanix.handla.recipes.db.SearchPagedSavedRecipeIdsDao;
import se.valsanix.handla.recipes.db.SearchPagedSavedRecipeIdsDao_Impl;
import se.valsanix.handla.shoppinglists.data.db.CommonArticleDao;
import se.valsanix.handla.shoppinglists.data.db.CommonArticleDao_Impl;
import se.valsanix.handla.stores.models.DB;
import se.valsanix.handla.stores.models.DB_StoreDao_Impl;
import se.valsanix.handla.stores.offers.OfferStoreMappingDao;
import se.valsanix.handla.stores.offers.OfferStoreMappingDao_Impl;
import se.valsanix.handla.stores.openinghours.OpeningHoursDao;
import se.valsanix.handla.stores.openinghours.OpeningHoursDao_Impl;

/**
 * The unchecked and deprecation warnings are suppressed for the whole class, so code added here
 * will not raise those warnings either. The overrides below supply the open helper, the
 * invalidation tracker, the table wipe, converter and migration metadata, and one cached instance
 * per DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IcaDatabase_Impl extends IcaDatabase {
  // Holds the store DAO after the first storeDao call and is null before it. volatile makes the
  // unlocked read in storeDao see a fully constructed instance when another thread published it
  // inside the synchronized block.
  private volatile DB.StoreDao _storeDao;

  // Cached ArticleDao_Impl, filled on the first articleDao call. It is volatile for the same
  // double-checked read that the other DAO fields use.
  private volatile ArticleDao _articleDao;

  // Cached CommonArticleDao_Impl. Its getter is named commonArticlesDao, with an s, while the
  // field and type are singular, so search by type when tracing uses.
  private volatile CommonArticleDao _commonArticleDao;

  // Cached SavedRecipesDao_Impl, created on demand by savedRecipesDao and then reused for the life
  // of this database object.
  private volatile SavedRecipesDao _savedRecipesDao;

  // Cached CachedUserRatingsDao_Impl. It stays null until cachedUserRatingsDao runs, so nothing is
  // allocated for a DAO that is never requested.
  private volatile CachedUserRatingsDao _cachedUserRatingsDao;

  // Cached OpeningHoursDao_Impl, published through the volatile write inside the synchronized
  // block of openingHoursDao.
  private volatile OpeningHoursDao _openingHoursDao;

  // Cached RecipesDao_Impl. Once assigned, the same instance is returned to later callers of
  // recipesDao.
  private volatile RecipesDao _recipesDao;

  // Cached RecipeCategoriesDao_Impl, built lazily in the same way as the other DAO fields.
  private volatile RecipeCategoriesDao _recipeCategoriesDao;

  // Cached RecipeDetailsDao_Impl; it is null until recipeDetailsDao first runs.
  private volatile RecipeDetailsDao _recipeDetailsDao;

  // Cached PagedSavedRecipeIdsDao_Impl, created by pagedSavedRecipeIdsDao on first use.
  private volatile PagedSavedRecipeIdsDao _pagedSavedRecipeIdsDao;

  // Cached SearchPagedSavedRecipeIdsDao_Impl. It is kept apart from the paged field, so the two
  // getters return distinct objects.
  private volatile SearchPagedSavedRecipeIdsDao _searchPagedSavedRecipeIdsDao;

  // Cached OfferStoreMappingDao_Impl behind offersStoreMappingDao. The getter name differs from
  // the field name.
  private volatile OfferStoreMappingDao _offerStoreMappingDao;

  // Builds the SupportSQLiteOpenHelper from the configuration passed in. The schema delegate below
  // is wrapped in a RoomOpenHelper callback, the callback goes into a helper configuration, and
  // the configuration's factory produces the helper. The file is not opened here; the callback
  // methods run later, when the helper first opens the database.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper.Delegate(50) declares schema version 50. RoomOpenHelper compares it with the
    // version stored in the file to choose between creating, migrating and only validating.
    // Raising it without a matching migration sends existing files down Room's migration path,
    // which, depending on the builder settings, fails or falls back to dropAllTables followed by
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(50) {
      // Runs against a file without this schema. It creates the fifteen entity tables and their
      // indices, then room_master_table and its identity row. IF NOT EXISTS turns a statement into
      // a no-op for an object already present, so a repeated run does not fail, but it also leaves
      // an existing table untouched even when its columns differ from the text here.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Framework databases go through the New Relic wrapper so statements are traced
        final boolean _isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        // The flag is computed once per call and tested before each statement. In this method
        // every pair of branches carries the same SQL text; edit both together, or the schema
        // would depend on which kind of database object was handed in.
        if (!_isSQLiteDatabase) {
          // store has 27 columns with id as its single INTEGER primary key. isOpenNow and distance
          // are its only nullable columns, matching the notNull=false entries for them in
          // onValidateSchema. A column change here needs the same change in _columnsStore and a
          // new version, or onValidateSchema reports the table as mismatched.
          db.execSQL("CREATE TABLE IF NOT EXISTS `store` (`id` INTEGER NOT NULL, `accountNumber` TEXT NOT NULL, `storeName` TEXT NOT NULL, `street` TEXT NOT NULL, `zip` TEXT NOT NULL, `city` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `isActive` INTEGER NOT NULL, `profileId` TEXT NOT NULL, `openHoursToday` TEXT NOT NULL, `filterItems` TEXT NOT NULL, `shoppingRound` TEXT NOT NULL, `shoppingRoundType` INTEGER NOT NULL, `defaultShoppingRound` INTEGER NOT NULL, `storeMapActive` INTEGER NOT NULL, `onlineShoppingUrl` TEXT NOT NULL, `groceryBagUrl` TEXT NOT NULL, `cateringUrl` TEXT NOT NULL, `services` TEXT NOT NULL, `serviceFilterNames` TEXT NOT NULL, `onlineServices` TEXT NOT NULL, `isSparSmart` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `nearby` INTEGER NOT NULL, `isOpenNow` INTEGER, `distance` REAL, PRIMARY KEY(`id`))");
        } else {
          // The cast goes through Object because the compiler sees SupportSQLiteDatabase and
          // SQLiteDatabase as unrelated types; the instanceof test held in _isSQLiteDatabase is
          // what keeps this cast from throwing ClassCastException.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `store` (`id` INTEGER NOT NULL, `accountNumber` TEXT NOT NULL, `storeName` TEXT NOT NULL, `street` TEXT NOT NULL, `zip` TEXT NOT NULL, `city` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `isActive` INTEGER NOT NULL, `profileId` TEXT NOT NULL, `openHoursToday` TEXT NOT NULL, `filterItems` TEXT NOT NULL, `shoppingRound` TEXT NOT NULL, `shoppingRoundType` INTEGER NOT NULL, `defaultShoppingRound` INTEGER NOT NULL, `storeMapActive` INTEGER NOT NULL, `onlineShoppingUrl` TEXT NOT NULL, `groceryBagUrl` TEXT NOT NULL, `cateringUrl` TEXT NOT NULL, `services` TEXT NOT NULL, `serviceFilterNames` TEXT NOT NULL, `onlineServices` TEXT NOT NULL, `isSparSmart` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `nearby` INTEGER NOT NULL, `isOpenNow` INTEGER, `distance` REAL, PRIMARY KEY(`id`))");
        }
        if (!_isSQLiteDatabase) {
          // Five single-column, non-unique indices on store follow. Their names must match the
          // TableInfo.Index entries in _indicesStore, because validation compares indices by name
          // as well as by columns and sort order.
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_store_storeName` ON `store` (`storeName`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_store_storeName` ON `store` (`storeName`)");
        }
        if (!_isSQLiteDatabase) {
          // latitude and longitude are indexed separately, not as one composite index. A query
          // bounding both coordinates can use one index for its range and then has to check the
          // other coordinate row by row.
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_store_latitude` ON `store` (`latitude`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_store_latitude` ON `store` (`latitude`)");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_store_longitude` ON `store` (`longitude`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_store_longitude` ON `store` (`longitude`)");
        }
        if (!_isSQLiteDatabase) {
          // The isActive and storeMapActive indices are listed in _indicesStore too. Dropping one
          // here without dropping it there makes validation report a mismatch.
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_store_isActive` ON `store` (`isActive`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_store_isActive` ON `store` (`isActive`)");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_store_storeMapActive` ON `store` (`storeMapActive`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_store_storeMapActive` ON `store` (`storeMapActive`)");
        }
        if (!_isSQLiteDatabase) {
          // article keys on _id. materialized_path and latest_change are its two nullable columns,
          // and the eight format-category id and name columns are required TEXT, so a row needs
          // non-null strings for all eight.
          db.execSQL("CREATE TABLE IF NOT EXISTS `article` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `pluralName` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `parent_id_extended` INTEGER NOT NULL, `materialized_path` TEXT, `status` INTEGER NOT NULL, `latest_change` TEXT, `maxi_format_category_id` TEXT NOT NULL, `maxi_format_category_name` TEXT NOT NULL, `kvantum_format_category_id` TEXT NOT NULL, `kvantum_format_category_name` TEXT NOT NULL, `supermarket_format_category_id` TEXT NOT NULL, `supermarket_format_category_name` TEXT NOT NULL, `nara_format_category_id` TEXT NOT NULL, `nara_format_category_name` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `article` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `pluralName` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `parent_id_extended` INTEGER NOT NULL, `materialized_path` TEXT, `status` INTEGER NOT NULL, `latest_change` TEXT, `maxi_format_category_id` TEXT NOT NULL, `maxi_format_category_name` TEXT NOT NULL, `kvantum_format_category_id` TEXT NOT NULL, `kvantum_format_category_name` TEXT NOT NULL, `supermarket_format_category_id` TEXT NOT NULL, `supermarket_format_category_name` TEXT NOT NULL, `nara_format_category_id` TEXT NOT NULL, `nara_format_category_name` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        }
        if (!_isSQLiteDatabase) {
          // The status and name indices below are the only secondary indices on article; parent_id
          // and parent_id_extended are not indexed.
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_status` ON `article` (`status`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_article_status` ON `article` (`status`)");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_name` ON `article` (`name`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_article_name` ON `article` (`name`)");
        }
        if (!_isSQLiteDatabase) {
          // article_group has four required columns with id as its primary key. last_sync_date is
          // NOT NULL, so a row cannot be written without it.
          db.execSQL("CREATE TABLE IF NOT EXISTS `article_group` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `last_sync_date` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `article_group` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `last_sync_date` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_group_name` ON `article_group` (`name`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_article_group_name` ON `article_group` (`name`)");
        }
        if (!_isSQLiteDatabase) {
          // parent_id is indexed so rows that share a parent_id can be found without a full table
          // scan.
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_group_parent_id` ON `article_group` (`parent_id`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_article_group_parent_id` ON `article_group` (`parent_id`)");
        }
        if (!_isSQLiteDatabase) {
          // article_group_extended keys on _id, and view_in_map is its only nullable column. It is
          // still indexed below, and SQLite keeps index entries for NULL values as well.
          db.execSQL("CREATE TABLE IF NOT EXISTS `article_group_extended` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `name_extended` TEXT NOT NULL, `view_in_map` INTEGER, PRIMARY KEY(`_id`))");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `article_group_extended` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `name_extended` TEXT NOT NULL, `view_in_map` INTEGER, PRIMARY KEY(`_id`))");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_group_extended_name` ON `article_group_extended` (`name`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_article_group_extended_name` ON `article_group_extended` (`name`)");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_group_extended_view_in_map` ON `article_group_extended` (`view_in_map`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_article_group_extended_view_in_map` ON `article_group_extended` (`view_in_map`)");
        }
        if (!_isSQLiteDatabase) {
          // savedRecipes has only its primary key. createdDate may be NULL, while state is
          // required, and no secondary index is created, so a filter on state reads the whole
          // table.
          db.execSQL("CREATE TABLE IF NOT EXISTS `savedRecipes` (`id` INTEGER NOT NULL, `createdDate` TEXT, `state` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `savedRecipes` (`id` INTEGER NOT NULL, `createdDate` TEXT, `state` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!_isSQLiteDatabase) {
          // common_articles has nine required columns and no secondary index. Its article and
          // group ids are plain INTEGER columns with no foreign keys to article or article_group.
          db.execSQL("CREATE TABLE IF NOT EXISTS `common_articles` (`id` INTEGER NOT NULL, `productname` TEXT NOT NULL, `articleid` INTEGER NOT NULL, `articlegroupid` INTEGER NOT NULL, `articlegroupidextended` INTEGER NOT NULL, `formatcategorymaxi` TEXT NOT NULL, `formatcategorykvantum` TEXT NOT NULL, `formatcategorysupermarket` TEXT NOT NULL, `formatcategorynara` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `common_articles` (`id` INTEGER NOT NULL, `productname` TEXT NOT NULL, `articleid` INTEGER NOT NULL, `articlegroupid` INTEGER NOT NULL, `articlegroupidextended` INTEGER NOT NULL, `formatcategorymaxi` TEXT NOT NULL, `formatcategorykvantum` TEXT NOT NULL, `formatcategorysupermarket` TEXT NOT NULL, `formatcategorynara` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!_isSQLiteDatabase) {
          // cachedUserRatings keys on recipeId, and userRating is nullable, so a row can record a
          // recipe with no rating value.
          db.execSQL("CREATE TABLE IF NOT EXISTS `cachedUserRatings` (`recipeId` INTEGER NOT NULL, `userRating` INTEGER, PRIMARY KEY(`recipeId`))");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `cachedUserRatings` (`recipeId` INTEGER NOT NULL, `userRating` INTEGER, PRIMARY KEY(`recipeId`))");
        }
        if (!_isSQLiteDatabase) {
          // recipeId is both the primary key and the column of this unique index. onValidateSchema
          // expects this index with unique=true, so removing it here alone makes validation fail.
          db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cachedUserRatings_recipeId` ON `cachedUserRatings` (`recipeId`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE UNIQUE INDEX IF NOT EXISTS `index_cachedUserRatings_recipeId` ON `cachedUserRatings` (`recipeId`)");
        }
        if (!_isSQLiteDatabase) {
          // openingHours has three required columns. today and openingHoursByDate are TEXT, so any
          // structured value must be serialized into a string before it is stored.
          db.execSQL("CREATE TABLE IF NOT EXISTS `openingHours` (`id` INTEGER NOT NULL, `today` TEXT NOT NULL, `openingHoursByDate` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `openingHours` (`id` INTEGER NOT NULL, `today` TEXT NOT NULL, `openingHoursByDate` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!_isSQLiteDatabase) {
          // A unique index on id, which is also the primary key, expected by _indicesOpeningHours
          // with unique=true.
          db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_openingHours_id` ON `openingHours` (`id`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE UNIQUE INDEX IF NOT EXISTS `index_openingHours_id` ON `openingHours` (`id`)");
        }
        if (!_isSQLiteDatabase) {
          // recipes has 16 columns. id, ingredientCount, numberOfUserRatings, averageRating,
          // commentCount, isGoodClimateChoice, isKeyHole and createdAt are required; the text and
          // image fields may be NULL. exploreRecipes.recipeId references its id.
          db.execSQL("CREATE TABLE IF NOT EXISTS `recipes` (`id` INTEGER NOT NULL, `title` TEXT, `imageUrl` TEXT, `listImageUrl` TEXT, `discoveryImageUrl` TEXT, `ingredientCount` INTEGER NOT NULL, `difficulty` TEXT, `cookingTime` TEXT, `cookingTimeAbbreviated` TEXT, `numberOfUserRatings` INTEGER NOT NULL, `averageRating` REAL NOT NULL, `commentCount` INTEGER NOT NULL, `isGoodClimateChoice` INTEGER NOT NULL, `isKeyHole` INTEGER NOT NULL, `ingredientGroups` TEXT, `createdAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `recipes` (`id` INTEGER NOT NULL, `title` TEXT, `imageUrl` TEXT, `listImageUrl` TEXT, `discoveryImageUrl` TEXT, `ingredientCount` INTEGER NOT NULL, `difficulty` TEXT, `cookingTime` TEXT, `cookingTimeAbbreviated` TEXT, `numberOfUserRatings` INTEGER NOT NULL, `averageRating` REAL NOT NULL, `commentCount` INTEGER NOT NULL, `isGoodClimateChoice` INTEGER NOT NULL, `isKeyHole` INTEGER NOT NULL, `ingredientGroups` TEXT, `createdAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!_isSQLiteDatabase) {
          // recipeCategories has five columns, with only title nullable. exploreRecipes.categoryId
          // references its id, so deleting a category cascades into exploreRecipes while foreign
          // keys are on.
          db.execSQL("CREATE TABLE IF NOT EXISTS `recipeCategories` (`id` INTEGER NOT NULL, `title` TEXT, `totalNumberOfRecipes` INTEGER NOT NULL, `isWeeklyMix` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `recipeCategories` (`id` INTEGER NOT NULL, `title` TEXT, `totalNumberOfRecipes` INTEGER NOT NULL, `isWeeklyMix` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!_isSQLiteDatabase) {
          // recipeDetails has 32 columns, and only id and createdAt are NOT NULL. The details_
          // prefixed groups for nutrition, buffe, bags and sponsorship are flat nullable columns,
          // so a row can exist with just its id and createdAt set.
          db.execSQL("CREATE TABLE IF NOT EXISTS `recipeDetails` (`id` INTEGER NOT NULL, `mediumImageUrl` TEXT, `largeImageUrl` TEXT, `createdAt` TEXT NOT NULL, `details_preambleHTML` TEXT, `details_preparationAdvice` TEXT, `details_dietaryInfo` TEXT, `details_climateAdjustments` TEXT, `details_numberOfCarbonLeaves` INTEGER, `details_carbonPerPortion` REAL, `details_portions` INTEGER, `details_portionsDescription` TEXT, `details_cookingSteps` TEXT, `details_extraPortions` TEXT, `details_cookingStepsWithTimers` TEXT, `details_moreLikeThis` TEXT, `details_nutrition_carbohydrate` REAL, `details_nutrition_fat` REAL, `details_nutrition_protein` REAL, `details_nutrition_salt` REAL, `details_nutrition_kCalories` REAL, `details_nutrition_kJoule` REAL, `details_buffe_url` TEXT, `details_buffe_editions` TEXT, `details_bags_url` TEXT, `details_bags_bags` TEXT, `details_sponsorship_sponsorshipId` INTEGER, `details_sponsorship_supplierId` INTEGER, `details_sponsorship_supplierName` TEXT, `details_sponsorship_supplierUrl` TEXT, `details_sponsorship_startDate` TEXT, `details_sponsorship_endDate` TEXT, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `recipeDetails` (`id` INTEGER NOT NULL, `mediumImageUrl` TEXT, `largeImageUrl` TEXT, `createdAt` TEXT NOT NULL, `details_preambleHTML` TEXT, `details_preparationAdvice` TEXT, `details_dietaryInfo` TEXT, `details_climateAdjustments` TEXT, `details_numberOfCarbonLeaves` INTEGER, `details_carbonPerPortion` REAL, `details_portions` INTEGER, `details_portionsDescription` TEXT, `details_cookingSteps` TEXT, `details_extraPortions` TEXT, `details_cookingStepsWithTimers` TEXT, `details_moreLikeThis` TEXT, `details_nutrition_carbohydrate` REAL, `details_nutrition_fat` REAL, `details_nutrition_protein` REAL, `details_nutrition_salt` REAL, `details_nutrition_kCalories` REAL, `details_nutrition_kJoule` REAL, `details_buffe_url` TEXT, `details_buffe_editions` TEXT, `details_bags_url` TEXT, `details_bags_bags` TEXT, `details_sponsorship_sponsorshipId` INTEGER, `details_sponsorship_supplierId` INTEGER, `details_sponsorship_supplierName` TEXT, `details_sponsorship_supplierUrl` TEXT, `details_sponsorship_startDate` TEXT, `details_sponsorship_endDate` TEXT, PRIMARY KEY(`id`))");
        }
        if (!_isSQLiteDatabase) {
          // pagedSavedRecipeIds has four required columns keyed by id. Because id is the primary
          // key, one id can hold only one page and indexInPage position at a time.
          db.execSQL("CREATE TABLE IF NOT EXISTS `pagedSavedRecipeIds` (`id` INTEGER NOT NULL, `page` INTEGER NOT NULL, `indexInPage` INTEGER NOT NULL, `valid` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `pagedSavedRecipeIds` (`id` INTEGER NOT NULL, `page` INTEGER NOT NULL, `indexInPage` INTEGER NOT NULL, `valid` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!_isSQLiteDatabase) {
          // Three indices follow: page alone, valid alone, and the composite (page, indexInPage).
          // The composite index lets SQLite find a page's rows already in indexInPage order.
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_pagedSavedRecipeIds_page` ON `pagedSavedRecipeIds` (`page`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_pagedSavedRecipeIds_page` ON `pagedSavedRecipeIds` (`page`)");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_pagedSavedRecipeIds_valid` ON `pagedSavedRecipeIds` (`valid`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_pagedSavedRecipeIds_valid` ON `pagedSavedRecipeIds` (`valid`)");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_pagedSavedRecipeIds_page_indexInPage` ON `pagedSavedRecipeIds` (`page`, `indexInPage`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_pagedSavedRecipeIds_page_indexInPage` ON `pagedSavedRecipeIds` (`page`, `indexInPage`)");
        }
        if (!_isSQLiteDatabase) {
          // searchPagedSavedRecipeIds has the same columns and index shapes as pagedSavedRecipeIds
          // but is a separate table, so rows written to one do not appear in the other.
          db.execSQL("CREATE TABLE IF NOT EXISTS `searchPagedSavedRecipeIds` (`id` INTEGER NOT NULL, `page` INTEGER NOT NULL, `indexInPage` INTEGER NOT NULL, `valid` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `searchPagedSavedRecipeIds` (`id` INTEGER NOT NULL, `page` INTEGER NOT NULL, `indexInPage` INTEGER NOT NULL, `valid` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_searchPagedSavedRecipeIds_page` ON `searchPagedSavedRecipeIds` (`page`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_searchPagedSavedRecipeIds_page` ON `searchPagedSavedRecipeIds` (`page`)");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_searchPagedSavedRecipeIds_valid` ON `searchPagedSavedRecipeIds` (`valid`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_searchPagedSavedRecipeIds_valid` ON `searchPagedSavedRecipeIds` (`valid`)");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_searchPagedSavedRecipeIds_page_indexInPage` ON `searchPagedSavedRecipeIds` (`page`, `indexInPage`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_searchPagedSavedRecipeIds_page_indexInPage` ON `searchPagedSavedRecipeIds` (`page`, `indexInPage`)");
        }
        if (!_isSQLiteDatabase) {
          // exploreRecipes is a link table keyed by the pair (categoryId, recipeId). Both columns
          // reference parent ids with ON DELETE CASCADE. For example, deleting recipe 7 removes
          // rows (3, 7) and (5, 7), but only on a connection where foreign keys are on, which
          // onOpen sets.
          db.execSQL("CREATE TABLE IF NOT EXISTS `exploreRecipes` (`categoryId` INTEGER NOT NULL, `recipeId` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `recipeId`), FOREIGN KEY(`categoryId`) REFERENCES `recipeCategories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`recipeId`) REFERENCES `recipes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `exploreRecipes` (`categoryId` INTEGER NOT NULL, `recipeId` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `recipeId`), FOREIGN KEY(`categoryId`) REFERENCES `recipeCategories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`recipeId`) REFERENCES `recipes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!_isSQLiteDatabase) {
          // Separate indices on recipeId and categoryId. The recipeId index serves lookups from
          // the recipe side and the cascade deletes, which the primary key, led by categoryId,
          // cannot serve.
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_exploreRecipes_recipeId` ON `exploreRecipes` (`recipeId`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_exploreRecipes_recipeId` ON `exploreRecipes` (`recipeId`)");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_exploreRecipes_categoryId` ON `exploreRecipes` (`categoryId`)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_exploreRecipes_categoryId` ON `exploreRecipes` (`categoryId`)");
        }
        if (!_isSQLiteDatabase) {
          // offer_store_mapping keys on offerId alone, so an offer maps to at most one storeId.
          // storeId has no foreign key to store.
          db.execSQL("CREATE TABLE IF NOT EXISTS `offer_store_mapping` (`offerId` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, PRIMARY KEY(`offerId`))");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `offer_store_mapping` (`offerId` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, PRIMARY KEY(`offerId`))");
        }
        if (!_isSQLiteDatabase) {
          // room_master_table is Room's bookkeeping table, not an entity. It is left out of
          // dropAllTables, clearAllTables and the invalidation tracker.
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!_isSQLiteDatabase) {
          // Row 42 stores the identity hash that is also passed to RoomOpenHelper as the first
          // string below; RoomOpenHelper reads this row back when the file is opened and compares
          // the two. INSERT OR REPLACE overwrites that row instead of adding a second one.
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9b50ca417324faaffbd5fd91e94b16e')");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9b50ca417324faaffbd5fd91e94b16e')");
        }
      }

      // Drops the fifteen entity tables, which removes their indices with them, then notifies
      // registered callbacks through onDestructiveMigration. RoomOpenHelper calls this on a
      // destructive fallback and follows it with createAllTables, so room_master_table survives
      // and has its row replaced there.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        final boolean _isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        if (!_isSQLiteDatabase) {
          // IF EXISTS lets this run against a file that lacks some of the tables, for example one
          // from a much older version, without throwing.
          db.execSQL("DROP TABLE IF EXISTS `store`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `store`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `article`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `article`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `article_group`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `article_group`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `article_group_extended`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `article_group_extended`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `savedRecipes`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `savedRecipes`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `common_articles`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `common_articles`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `cachedUserRatings`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `cachedUserRatings`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `openingHours`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `openingHours`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `recipes`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `recipes`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `recipeCategories`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `recipeCategories`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `recipeDetails`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `recipeDetails`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `pagedSavedRecipeIds`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `pagedSavedRecipeIds`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `searchPagedSavedRecipeIds`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `searchPagedSavedRecipeIds`");
        }
        if (!_isSQLiteDatabase) {
          // exploreRecipes is dropped after recipes and recipeCategories. If foreign keys are on,
          // dropping a parent first deletes its rows, and the CASCADE clauses then clear the
          // matching exploreRecipes rows instead of raising a violation.
          db.execSQL("DROP TABLE IF EXISTS `exploreRecipes`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `exploreRecipes`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `offer_store_mapping`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `offer_store_mapping`");
        }
        // mCallbacks belongs to RoomDatabase and is null when no callbacks were registered. The
        // loop reads the size once and notifies callbacks in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file and does nothing except forward to registered
      // callbacks, so seeding of initial rows belongs in those callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open connection is stored in RoomDatabase's mDatabase before anything else, so later
        // work on this instance targets this connection.
        mDatabase = db;
        final boolean _isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        if (!_isSQLiteDatabase) {
          db.execSQL("PRAGMA foreign_keys = ON");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "PRAGMA foreign_keys = ON");
        }
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migrations. DBUtil.dropFtsSyncTriggers removes Room's FTS sync triggers from
      // the file so that migration statements run without them.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks one table at a time in creation order and returns at the first mismatch with a
      // message naming the table, its entity class and both descriptions. Only when all fifteen
      // tables match does it return a valid result; RoomOpenHelper treats an invalid result as a
      // failure to open the database.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, declared type, notNull, position in the primary key (0 for
        // none, 1 for the first key column), default value and origin. The map is presized to the
        // column count, 27 for store, with one entry per column of its CREATE TABLE.
        final HashMap<String, TableInfo.Column> _columnsStore = new HashMap<String, TableInfo.Column>(27);
        _columnsStore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("accountNumber", new TableInfo.Column("accountNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("storeName", new TableInfo.Column("storeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("street", new TableInfo.Column("street", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("openHoursToday", new TableInfo.Column("openHoursToday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("filterItems", new TableInfo.Column("filterItems", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("shoppingRound", new TableInfo.Column("shoppingRound", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("shoppingRoundType", new TableInfo.Column("shoppingRoundType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("defaultShoppingRound", new TableInfo.Column("defaultShoppingRound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("storeMapActive", new TableInfo.Column("storeMapActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("onlineShoppingUrl", new TableInfo.Column("onlineShoppingUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("groceryBagUrl", new TableInfo.Column("groceryBagUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("cateringUrl", new TableInfo.Column("cateringUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("services", new TableInfo.Column("services", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("serviceFilterNames", new TableInfo.Column("serviceFilterNames", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("onlineServices", new TableInfo.Column("onlineServices", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("isSparSmart", new TableInfo.Column("isSparSmart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("nearby", new TableInfo.Column("nearby", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isOpenNow and distance pass notNull=false to match their nullable columns. Flipping
        // either without changing the CREATE TABLE makes the equals check below fail.
        _columnsStore.put("isOpenNow", new TableInfo.Column("isOpenNow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign-key set means store is expected to have no references; a file whose
        // store table carries a foreign key fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStore = new HashSet<TableInfo.Index>(5);
        // Index arguments are name, unique flag, columns and sort orders. All five store indices
        // are non-unique and ascending, as in the CREATE INDEX statements.
        _indicesStore.add(new TableInfo.Index("index_store_storeName", false, Arrays.asList("storeName"), Arrays.asList("ASC")));
        _indicesStore.add(new TableInfo.Index("index_store_latitude", false, Arrays.asList("latitude"), Arrays.asList("ASC")));
        _indicesStore.add(new TableInfo.Index("index_store_longitude", false, Arrays.asList("longitude"), Arrays.asList("ASC")));
        _indicesStore.add(new TableInfo.Index("index_store_isActive", false, Arrays.asList("isActive"), Arrays.asList("ASC")));
        _indicesStore.add(new TableInfo.Index("index_store_storeMapActive", false, Arrays.asList("storeMapActive"), Arrays.asList("ASC")));
        // The expected description combines the table name with the column map, foreign-key set
        // and index set built above.
        final TableInfo _infoStore = new TableInfo("store", _columnsStore, _foreignKeysStore, _indicesStore);
        final TableInfo _existingStore = TableInfo.read(db, "store");
        // equals compares the two descriptions. One wrong type, nullability, key position, foreign
        // key or index is enough to end validation here.
        if (!_infoStore.equals(_existingStore)) {
          // The message places the entity class in parentheses after the table name, then the
          // expected and found descriptions. For instance, a store table missing distance would
          // show 27 expected columns against 26 found.
          return new RoomOpenHelper.ValidationResult(false, "store(se.valsanix.handla.stores.models.DB.Store).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        final HashMap<String, TableInfo.Column> _columnsArticle = new HashMap<String, TableInfo.Column>(16);
        _columnsArticle.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("pluralName", new TableInfo.Column("pluralName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("parent_id_extended", new TableInfo.Column("parent_id_extended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // materialized_path and latest_change pass notNull=false, mirroring the two nullable
        // columns in the article CREATE TABLE.
        _columnsArticle.put("materialized_path", new TableInfo.Column("materialized_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("latest_change", new TableInfo.Column("latest_change", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("maxi_format_category_id", new TableInfo.Column("maxi_format_category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("maxi_format_category_name", new TableInfo.Column("maxi_format_category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("kvantum_format_category_id", new TableInfo.Column("kvantum_format_category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("kvantum_format_category_name", new TableInfo.Column("kvantum_format_category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("supermarket_format_category_id", new TableInfo.Column("supermarket_format_category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("supermarket_format_category_name", new TableInfo.Column("supermarket_format_category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("nara_format_category_id", new TableInfo.Column("nara_format_category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("nara_format_category_name", new TableInfo.Column("nara_format_category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticle = new HashSet<TableInfo.ForeignKey>(0);
        // Two indices are expected for article, on status and on name, both non-unique.
        final HashSet<TableInfo.Index> _indicesArticle = new HashSet<TableInfo.Index>(2);
        _indicesArticle.add(new TableInfo.Index("index_article_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        _indicesArticle.add(new TableInfo.Index("index_article_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoArticle = new TableInfo("article", _columnsArticle, _foreignKeysArticle, _indicesArticle);
        final TableInfo _existingArticle = TableInfo.read(db, "article");
        if (!_infoArticle.equals(_existingArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "article(se.valsanix.handla.articles.db.Article).\n"
                  + " Expected:\n" + _infoArticle + "\n"
                  + " Found:\n" + _existingArticle);
        }
        // article_group's four columns are all required, with id at primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsArticleGroup = new HashMap<String, TableInfo.Column>(4);
        _columnsArticleGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleGroup.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleGroup.put("last_sync_date", new TableInfo.Column("last_sync_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleGroup = new HashSet<TableInfo.Index>(2);
        _indicesArticleGroup.add(new TableInfo.Index("index_article_group_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        _indicesArticleGroup.add(new TableInfo.Index("index_article_group_parent_id", false, Arrays.asList("parent_id"), Arrays.asList("ASC")));
        final TableInfo _infoArticleGroup = new TableInfo("article_group", _columnsArticleGroup, _foreignKeysArticleGroup, _indicesArticleGroup);
        final TableInfo _existingArticleGroup = TableInfo.read(db, "article_group");
        if (!_infoArticleGroup.equals(_existingArticleGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "article_group(se.valsanix.handla.articles.db.ArticleGroup).\n"
                  + " Expected:\n" + _infoArticleGroup + "\n"
                  + " Found:\n" + _existingArticleGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsArticleGroupExtended = new HashMap<String, TableInfo.Column>(4);
        _columnsArticleGroupExtended.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleGroupExtended.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleGroupExtended.put("name_extended", new TableInfo.Column("name_extended", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // view_in_map is the one nullable column of article_group_extended.
        _columnsArticleGroupExtended.put("view_in_map", new TableInfo.Column("view_in_map", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleGroupExtended = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleGroupExtended = new HashSet<TableInfo.Index>(2);
        _indicesArticleGroupExtended.add(new TableInfo.Index("index_article_group_extended_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        _indicesArticleGroupExtended.add(new TableInfo.Index("index_article_group_extended_view_in_map", false, Arrays.asList("view_in_map"), Arrays.asList("ASC")));
        final TableInfo _infoArticleGroupExtended = new TableInfo("article_group_extended", _columnsArticleGroupExtended, _foreignKeysArticleGroupExtended, _indicesArticleGroupExtended);
        final TableInfo _existingArticleGroupExtended = TableInfo.read(db, "article_group_extended");
        if (!_infoArticleGroupExtended.equals(_existingArticleGroupExtended)) {
          return new RoomOpenHelper.ValidationResult(false, "article_group_extended(se.valsanix.handla.articles.db.ArticleGroupExtended).\n"
                  + " Expected:\n" + _infoArticleGroupExtended + "\n"
                  + " Found:\n" + _existingArticleGroupExtended);
        }
        final HashMap<String, TableInfo.Column> _columnsSavedRecipes = new HashMap<String, TableInfo.Column>(3);
        _columnsSavedRecipes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedRecipes.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedRecipes.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedRecipes = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set: savedRecipes is expected to have no secondary index, so adding one
        // in createAllTables alone would fail this check.
        final HashSet<TableInfo.Index> _indicesSavedRecipes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedRecipes = new TableInfo("savedRecipes", _columnsSavedRecipes, _foreignKeysSavedRecipes, _indicesSavedRecipes);
        final TableInfo _existingSavedRecipes = TableInfo.read(db, "savedRecipes");
        if (!_infoSavedRecipes.equals(_existingSavedRecipes)) {
          return new RoomOpenHelper.ValidationResult(false, "savedRecipes(se.valsanix.handla.recipes.db.SavedRecipe).\n"
                  + " Expected:\n" + _infoSavedRecipes + "\n"
                  + " Found:\n" + _existingSavedRecipes);
        }
        // common_articles expects nine required columns and no indices or foreign keys.
        final HashMap<String, TableInfo.Column> _columnsCommonArticles = new HashMap<String, TableInfo.Column>(9);
        _columnsCommonArticles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonArticles.put("productname", new TableInfo.Column("productname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonArticles.put("articleid", new TableInfo.Column("articleid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonArticles.put("articlegroupid", new TableInfo.Column("articlegroupid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonArticles.put("articlegroupidextended", new TableInfo.Column("articlegroupidextended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonArticles.put("formatcategorymaxi", new TableInfo.Column("formatcategorymaxi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonArticles.put("formatcategorykvantum", new TableInfo.Column("formatcategorykvantum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonArticles.put("formatcategorysupermarket", new TableInfo.Column("formatcategorysupermarket", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonArticles.put("formatcategorynara", new TableInfo.Column("formatcategorynara", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonArticles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonArticles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonArticles = new TableInfo("common_articles", _columnsCommonArticles, _foreignKeysCommonArticles, _indicesCommonArticles);
        final TableInfo _existingCommonArticles = TableInfo.read(db, "common_articles");
        if (!_infoCommonArticles.equals(_existingCommonArticles)) {
          return new RoomOpenHelper.ValidationResult(false, "common_articles(se.valsanix.handla.shoppinglists.data.db.CommonArticle).\n"
                  + " Expected:\n" + _infoCommonArticles + "\n"
                  + " Found:\n" + _existingCommonArticles);
        }
        // recipeId is primary-key position 1, and userRating is nullable.
        final HashMap<String, TableInfo.Column> _columnsCachedUserRatings = new HashMap<String, TableInfo.Column>(2);
        _columnsCachedUserRatings.put("recipeId", new TableInfo.Column("recipeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedUserRatings.put("userRating", new TableInfo.Column("userRating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCachedUserRatings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCachedUserRatings = new HashSet<TableInfo.Index>(1);
        // This is the one index expected with unique=true on cachedUserRatings; validation checks
        // the unique flag along with the column.
        _indicesCachedUserRatings.add(new TableInfo.Index("index_cachedUserRatings_recipeId", true, Arrays.asList("recipeId"), Arrays.asList("ASC")));
        final TableInfo _infoCachedUserRatings = new TableInfo("cachedUserRatings", _columnsCachedUserRatings, _foreignKeysCachedUserRatings, _indicesCachedUserRatings);
        final TableInfo _existingCachedUserRatings = TableInfo.read(db, "cachedUserRatings");
        if (!_infoCachedUserRatings.equals(_existingCachedUserRatings)) {
          return new RoomOpenHelper.ValidationResult(false, "cachedUserRatings(se.valsanix.handla.recipes.db.CachedUserRating).\n"
                  + " Expected:\n" + _infoCachedUserRatings + "\n"
                  + " Found:\n" + _existingCachedUserRatings);
        }
        // openingHours expects three required columns and, below, a unique index on id.
        final HashMap<String, TableInfo.Column> _columnsOpeningHours = new HashMap<String, TableInfo.Column>(3);
        _columnsOpeningHours.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpeningHours.put("today", new TableInfo.Column("today", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpeningHours.put("openingHoursByDate", new TableInfo.Column("openingHoursByDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpeningHours = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpeningHours = new HashSet<TableInfo.Index>(1);
        _indicesOpeningHours.add(new TableInfo.Index("index_openingHours_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoOpeningHours = new TableInfo("openingHours", _columnsOpeningHours, _foreignKeysOpeningHours, _indicesOpeningHours);
        final TableInfo _existingOpeningHours = TableInfo.read(db, "openingHours");
        if (!_infoOpeningHours.equals(_existingOpeningHours)) {
          return new RoomOpenHelper.ValidationResult(false, "openingHours(se.valsanix.handla.stores.openinghours.CachedOpeningHour).\n"
                  + " Expected:\n" + _infoOpeningHours + "\n"
                  + " Found:\n" + _existingOpeningHours);
        }
        // recipes expects 16 columns. The required ones pass notNull=true, matching the NOT NULL
        // clauses in its CREATE TABLE.
        final HashMap<String, TableInfo.Column> _columnsRecipes = new HashMap<String, TableInfo.Column>(16);
        _columnsRecipes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("listImageUrl", new TableInfo.Column("listImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("discoveryImageUrl", new TableInfo.Column("discoveryImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("ingredientCount", new TableInfo.Column("ingredientCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("difficulty", new TableInfo.Column("difficulty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("cookingTime", new TableInfo.Column("cookingTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("cookingTimeAbbreviated", new TableInfo.Column("cookingTimeAbbreviated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("numberOfUserRatings", new TableInfo.Column("numberOfUserRatings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("averageRating", new TableInfo.Column("averageRating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("isGoodClimateChoice", new TableInfo.Column("isGoodClimateChoice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("isKeyHole", new TableInfo.Column("isKeyHole", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("ingredientGroups", new TableInfo.Column("ingredientGroups", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecipes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecipes = new TableInfo("recipes", _columnsRecipes, _foreignKeysRecipes, _indicesRecipes);
        final TableInfo _existingRecipes = TableInfo.read(db, "recipes");
        if (!_infoRecipes.equals(_existingRecipes)) {
          return new RoomOpenHelper.ValidationResult(false, "recipes(se.valsanix.handla.recipes.db.Db.Recipe).\n"
                  + " Expected:\n" + _infoRecipes + "\n"
                  + " Found:\n" + _existingRecipes);
        }
        final HashMap<String, TableInfo.Column> _columnsRecipeCategories = new HashMap<String, TableInfo.Column>(5);
        _columnsRecipeCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCategories.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCategories.put("totalNumberOfRecipes", new TableInfo.Column("totalNumberOfRecipes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCategories.put("isWeeklyMix", new TableInfo.Column("isWeeklyMix", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeCategories.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecipeCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecipeCategories = new TableInfo("recipeCategories", _columnsRecipeCategories, _foreignKeysRecipeCategories, _indicesRecipeCategories);
        final TableInfo _existingRecipeCategories = TableInfo.read(db, "recipeCategories");
        if (!_infoRecipeCategories.equals(_existingRecipeCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "recipeCategories(se.valsanix.handla.recipes.db.RecipeCategory).\n"
                  + " Expected:\n" + _infoRecipeCategories + "\n"
                  + " Found:\n" + _existingRecipeCategories);
        }
        // recipeDetails expects 32 columns, with notNull=true only for id and createdAt; the
        // details_ columns are all nullable.
        final HashMap<String, TableInfo.Column> _columnsRecipeDetails = new HashMap<String, TableInfo.Column>(32);
        _columnsRecipeDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("mediumImageUrl", new TableInfo.Column("mediumImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("largeImageUrl", new TableInfo.Column("largeImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_preambleHTML", new TableInfo.Column("details_preambleHTML", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_preparationAdvice", new TableInfo.Column("details_preparationAdvice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_dietaryInfo", new TableInfo.Column("details_dietaryInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_climateAdjustments", new TableInfo.Column("details_climateAdjustments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_numberOfCarbonLeaves", new TableInfo.Column("details_numberOfCarbonLeaves", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_carbonPerPortion", new TableInfo.Column("details_carbonPerPortion", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_portions", new TableInfo.Column("details_portions", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_portionsDescription", new TableInfo.Column("details_portionsDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_cookingSteps", new TableInfo.Column("details_cookingSteps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_extraPortions", new TableInfo.Column("details_extraPortions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_cookingStepsWithTimers", new TableInfo.Column("details_cookingStepsWithTimers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_moreLikeThis", new TableInfo.Column("details_moreLikeThis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_nutrition_carbohydrate", new TableInfo.Column("details_nutrition_carbohydrate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_nutrition_fat", new TableInfo.Column("details_nutrition_fat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_nutrition_protein", new TableInfo.Column("details_nutrition_protein", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_nutrition_salt", new TableInfo.Column("details_nutrition_salt", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_nutrition_kCalories", new TableInfo.Column("details_nutrition_kCalories", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_nutrition_kJoule", new TableInfo.Column("details_nutrition_kJoule", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_buffe_url", new TableInfo.Column("details_buffe_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_buffe_editions", new TableInfo.Column("details_buffe_editions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_bags_url", new TableInfo.Column("details_bags_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_bags_bags", new TableInfo.Column("details_bags_bags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_sponsorship_sponsorshipId", new TableInfo.Column("details_sponsorship_sponsorshipId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_sponsorship_supplierId", new TableInfo.Column("details_sponsorship_supplierId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_sponsorship_supplierName", new TableInfo.Column("details_sponsorship_supplierName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_sponsorship_supplierUrl", new TableInfo.Column("details_sponsorship_supplierUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_sponsorship_startDate", new TableInfo.Column("details_sponsorship_startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeDetails.put("details_sponsorship_endDate", new TableInfo.Column("details_sponsorship_endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecipeDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecipeDetails = new TableInfo("recipeDetails", _columnsRecipeDetails, _foreignKeysRecipeDetails, _indicesRecipeDetails);
        final TableInfo _existingRecipeDetails = TableInfo.read(db, "recipeDetails");
        if (!_infoRecipeDetails.equals(_existingRecipeDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "recipeDetails(se.valsanix.handla.recipes.db.RecipeDetails).\n"
                  + " Expected:\n" + _infoRecipeDetails + "\n"
                  + " Found:\n" + _existingRecipeDetails);
        }
        // The paged table expects four required columns and, below, three non-unique indices.
        final HashMap<String, TableInfo.Column> _columnsPagedSavedRecipeIds = new HashMap<String, TableInfo.Column>(4);
        _columnsPagedSavedRecipeIds.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPagedSavedRecipeIds.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPagedSavedRecipeIds.put("indexInPage", new TableInfo.Column("indexInPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPagedSavedRecipeIds.put("valid", new TableInfo.Column("valid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPagedSavedRecipeIds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPagedSavedRecipeIds = new HashSet<TableInfo.Index>(3);
        _indicesPagedSavedRecipeIds.add(new TableInfo.Index("index_pagedSavedRecipeIds_page", false, Arrays.asList("page"), Arrays.asList("ASC")));
        _indicesPagedSavedRecipeIds.add(new TableInfo.Index("index_pagedSavedRecipeIds_valid", false, Arrays.asList("valid"), Arrays.asList("ASC")));
        // The composite index lists its columns in order, page then indexInPage, each ascending;
        // reversing the order would no longer match the created index.
        _indicesPagedSavedRecipeIds.add(new TableInfo.Index("index_pagedSavedRecipeIds_page_indexInPage", false, Arrays.asList("page", "indexInPage"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoPagedSavedRecipeIds = new TableInfo("pagedSavedRecipeIds", _columnsPagedSavedRecipeIds, _foreignKeysPagedSavedRecipeIds, _indicesPagedSavedRecipeIds);
        final TableInfo _existingPagedSavedRecipeIds = TableInfo.read(db, "pagedSavedRecipeIds");
        if (!_infoPagedSavedRecipeIds.equals(_existingPagedSavedRecipeIds)) {
          return new RoomOpenHelper.ValidationResult(false, "pagedSavedRecipeIds(se.valsanix.handla.recipes.db.PagedSavedRecipeId).\n"
                  + " Expected:\n" + _infoPagedSavedRecipeIds + "\n"
                  + " Found:\n" + _existingPagedSavedRecipeIds);
        }
        // searchPagedSavedRecipeIds is checked against the same shape as pagedSavedRecipeIds,
        // under its own table and index names.
        final HashMap<String, TableInfo.Column> _columnsSearchPagedSavedRecipeIds = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchPagedSavedRecipeIds.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchPagedSavedRecipeIds.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchPagedSavedRecipeIds.put("indexInPage", new TableInfo.Column("indexInPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchPagedSavedRecipeIds.put("valid", new TableInfo.Column("valid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchPagedSavedRecipeIds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchPagedSavedRecipeIds = new HashSet<TableInfo.Index>(3);
        _indicesSearchPagedSavedRecipeIds.add(new TableInfo.Index("index_searchPagedSavedRecipeIds_page", false, Arrays.asList("page"), Arrays.asList("ASC")));
        _indicesSearchPagedSavedRecipeIds.add(new TableInfo.Index("index_searchPagedSavedRecipeIds_valid", false, Arrays.asList("valid"), Arrays.asList("ASC")));
        _indicesSearchPagedSavedRecipeIds.add(new TableInfo.Index("index_searchPagedSavedRecipeIds_page_indexInPage", false, Arrays.asList("page", "indexInPage"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSearchPagedSavedRecipeIds = new TableInfo("searchPagedSavedRecipeIds", _columnsSearchPagedSavedRecipeIds, _foreignKeysSearchPagedSavedRecipeIds, _indicesSearchPagedSavedRecipeIds);
        final TableInfo _existingSearchPagedSavedRecipeIds = TableInfo.read(db, "searchPagedSavedRecipeIds");
        if (!_infoSearchPagedSavedRecipeIds.equals(_existingSearchPagedSavedRecipeIds)) {
          return new RoomOpenHelper.ValidationResult(false, "searchPagedSavedRecipeIds(se.valsanix.handla.recipes.db.SearchPagedSavedRecipeId).\n"
                  + " Expected:\n" + _infoSearchPagedSavedRecipeIds + "\n"
                  + " Found:\n" + _existingSearchPagedSavedRecipeIds);
        }
        final HashMap<String, TableInfo.Column> _columnsExploreRecipes = new HashMap<String, TableInfo.Column>(2);
        _columnsExploreRecipes.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // categoryId takes primary-key position 1 and recipeId position 2, matching PRIMARY
        // KEY(categoryId, recipeId). Swapping the positions would fail validation even with
        // identical columns.
        _columnsExploreRecipes.put("recipeId", new TableInfo.Column("recipeId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExploreRecipes = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey arguments are the referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns, so both entries read as ON DELETE CASCADE and ON UPDATE
        // NO ACTION, as in the CREATE TABLE.
        _foreignKeysExploreRecipes.add(new TableInfo.ForeignKey("recipeCategories", "CASCADE", "NO ACTION", Arrays.asList("categoryId"), Arrays.asList("id")));
        _foreignKeysExploreRecipes.add(new TableInfo.ForeignKey("recipes", "CASCADE", "NO ACTION", Arrays.asList("recipeId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesExploreRecipes = new HashSet<TableInfo.Index>(2);
        _indicesExploreRecipes.add(new TableInfo.Index("index_exploreRecipes_recipeId", false, Arrays.asList("recipeId"), Arrays.asList("ASC")));
        _indicesExploreRecipes.add(new TableInfo.Index("index_exploreRecipes_categoryId", false, Arrays.asList("categoryId"), Arrays.asList("ASC")));
        final TableInfo _infoExploreRecipes = new TableInfo("exploreRecipes", _columnsExploreRecipes, _foreignKeysExploreRecipes, _indicesExploreRecipes);
        final TableInfo _existingExploreRecipes = TableInfo.read(db, "exploreRecipes");
        if (!_infoExploreRecipes.equals(_existingExploreRecipes)) {
          return new RoomOpenHelper.ValidationResult(false, "exploreRecipes(se.valsanix.handla.recipes.db.ExploreRecipe).\n"
                  + " Expected:\n" + _infoExploreRecipes + "\n"
                  + " Found:\n" + _existingExploreRecipes);
        }
        // offer_store_mapping expects two required INTEGER columns, with offerId as the key and no
        // indices or foreign keys.
        final HashMap<String, TableInfo.Column> _columnsOfferStoreMapping = new HashMap<String, TableInfo.Column>(2);
        _columnsOfferStoreMapping.put("offerId", new TableInfo.Column("offerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferStoreMapping.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfferStoreMapping = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfferStoreMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfferStoreMapping = new TableInfo("offer_store_mapping", _columnsOfferStoreMapping, _foreignKeysOfferStoreMapping, _indicesOfferStoreMapping);
        final TableInfo _existingOfferStoreMapping = TableInfo.read(db, "offer_store_mapping");
        if (!_infoOfferStoreMapping.equals(_existingOfferStoreMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "offer_store_mapping(se.valsanix.handla.stores.offers.OfferStoreMapping).\n"
                  + " Expected:\n" + _infoOfferStoreMapping + "\n"
                  + " Found:\n" + _existingOfferStoreMapping);
        }
        // Reached only after all fifteen tables have matched; the null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty, so nothing runs between a successful schema check and the end of a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }
    }, "a9b50ca417324faaffbd5fd91e94b16e", "1a43ed4ac0998792c5eb49f8df7b38f3");
    // The helper configuration carries the context, the database name from Room's configuration
    // and the RoomOpenHelper callback. Under SupportSQLiteOpenHelper rules, a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory in the configuration builds the concrete helper, so a custom factory given to
    // the Room builder takes effect here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the fifteen entity tables whose changes the tracker watches. Both maps are empty
  // because the schema has no FTS shadow tables and no views. A new entity table must be added to
  // this list, or observers of that table will not be told about changes to it.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "store","article","article_group","article_group_extended","savedRecipes","common_articles","cachedUserRatings","openingHours","recipes","recipeCategories","recipeDetails","pagedSavedRecipeIds","searchPagedSavedRecipeIds","exploreRecipes","offer_store_mapping");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries,
    // because the deletes and VACUUM below can take noticeable time.
    super.assertNotMainThread();
    // The writable database is taken before the try block, so the finally clause below can
    // checkpoint and vacuum the same connection.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction. If one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back all of the deletes done so far.
      super.beginTransaction();
      // The flag is computed once here, while the VACUUM branch in the finally block repeats the
      // same instanceof test inline.
      final boolean _isSQLiteDatabase = (Object) _db instanceof SQLiteDatabase;
      if (!_isSQLiteDatabase) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "PRAGMA defer_foreign_keys = TRUE");
      }
      if (!_isSQLiteDatabase) {
        // Deleting without a WHERE clause empties the table but keeps its definition and indices
        // in place.
        _db.execSQL("DELETE FROM `store`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `store`");
      }
      if (!_isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `article`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `article`");
      }
      if (!_isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `article_group`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `article_group`");
      }
      if (!_isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `article_group_extended`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `article_group_extended`");
      }
      if (!_isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `savedRecipes`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `savedRecipes`");
      }
      if (!_isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `common_articles`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `common_articles`");
      }
      if (!_isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `cachedUserRatings`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `cachedUserRatings`");
      }
      if (!_isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `openingHours`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `openingHours`");
      }
      if (!_isSQLiteDatabase) {
        // With foreign keys on, emptying recipes, and later recipeCategories, cascades into
        // exploreRecipes, so the DELETE on exploreRecipes further down may find nothing left to
        // remove.
        _db.execSQL("DELETE FROM `recipes`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `recipes`");
      }
      if (!_isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `recipeCategories`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `recipeCategories`");
      }
      if (!_isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `recipeDetails`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `recipeDetails`");
      }
      if (!_isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `pagedSavedRecipeIds`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `pagedSavedRecipeIds`");
      }
      if (!_isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `searchPagedSavedRecipeIds`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `searchPagedSavedRecipeIds`");
      }
      if (!_isSQLiteDatabase) {
        // exploreRecipes is still cleared explicitly, which removes its rows even on a connection
        // where the cascade did not run.
        _db.execSQL("DELETE FROM `exploreRecipes`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `exploreRecipes`");
      }
      if (!_isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `offer_store_mapping`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `offer_store_mapping`");
      }
      // Marks the transaction for commit; it is reached only if all fifteen deletes returned
      // normally.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failed delete, committing or rolling back depending on
      // whether setTransactionSuccessful ran.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
      // transaction, inTransaction is still true after the nested end, so the vacuum is skipped
      // and the freed pages stay in the file.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // VACUUM rebuilds the file so the pages freed by the deletes are returned, shrinking the
          // database on disk.
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "VACUUM");
        }
      }
    }
  }

  // Maps the twelve DAO interfaces to the converter classes their implementations report as
  // required. RoomDatabase checks these lists against the converters given to the builder, so a
  // new DAO getter needs its own entry here.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DB.StoreDao.class, DB_StoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleDao.class, ArticleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommonArticleDao.class, CommonArticleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SavedRecipesDao.class, SavedRecipesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CachedUserRatingsDao.class, CachedUserRatingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpeningHoursDao.class, OpeningHoursDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecipesDao.class, RecipesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecipeCategoriesDao.class, RecipeCategoriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecipeDetailsDao.class, RecipeDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PagedSavedRecipeIdsDao.class, PagedSavedRecipeIdsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchPagedSavedRecipeIdsDao.class, SearchPagedSavedRecipeIdsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfferStoreMappingDao.class, OfferStoreMappingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns a new empty set because this database declares no auto-migrations that need a spec
  // class.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list and does not read autoMigrationSpecsMap, so moving between versions
  // relies on migrations or the fallback behavior set on the Room builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Builds the store DAO lazily with double-checked locking. The first unlocked read serves the
  // common case, and the second check inside synchronized(this) stops two threads that both saw
  // null from building two instances. The DAO receives this database and is reused from then on.
  @Override
  public DB.StoreDao storeDao() {
    // A non-null read is returned without taking the lock; volatile guarantees that the object it
    // points to is fully constructed.
    if (_storeDao != null) {
      return _storeDao;
    } else {
      // All twelve getters lock on this same database object, so first calls to different DAOs
      // from different threads wait on each other briefly.
      synchronized(this) {
        // Checked again under the lock, because another thread may have assigned the field between
        // the first read and entering the monitor.
        if(_storeDao == null) {
          _storeDao = new DB_StoreDao_Impl(this);
        }
        // Returned from inside the lock, so the caller gets the instance it saw or created while
        // holding the monitor.
        return _storeDao;
      }
    }
  }

  // Same lazy, double-checked creation as storeDao, for ArticleDao_Impl.
  @Override
  public ArticleDao articleDao() {
    if (_articleDao != null) {
      return _articleDao;
    } else {
      synchronized(this) {
        if(_articleDao == null) {
          _articleDao = new ArticleDao_Impl(this);
        }
        return _articleDao;
      }
    }
  }

  // Returns the common-articles DAO, creating CommonArticleDao_Impl on the first call in the same
  // double-checked way.
  @Override
  public CommonArticleDao commonArticlesDao() {
    if (_commonArticleDao != null) {
      return _commonArticleDao;
    } else {
      synchronized(this) {
        if(_commonArticleDao == null) {
          _commonArticleDao = new CommonArticleDao_Impl(this);
        }
        return _commonArticleDao;
      }
    }
  }

  // Lazily creates SavedRecipesDao_Impl; repeated calls return the same object once the field is
  // set.
  @Override
  public SavedRecipesDao savedRecipesDao() {
    if (_savedRecipesDao != null) {
      return _savedRecipesDao;
    } else {
      synchronized(this) {
        if(_savedRecipesDao == null) {
          _savedRecipesDao = new SavedRecipesDao_Impl(this);
        }
        return _savedRecipesDao;
      }
    }
  }

  // Lazily creates CachedUserRatingsDao_Impl under the shared lock and caches it in the volatile
  // field.
  @Override
  public CachedUserRatingsDao cachedUserRatingsDao() {
    if (_cachedUserRatingsDao != null) {
      return _cachedUserRatingsDao;
    } else {
      synchronized(this) {
        if(_cachedUserRatingsDao == null) {
          _cachedUserRatingsDao = new CachedUserRatingsDao_Impl(this);
        }
        return _cachedUserRatingsDao;
      }
    }
  }

  // Lazily creates OpeningHoursDao_Impl, with the same fast path and locked re-check as the other
  // getters.
  @Override
  public OpeningHoursDao openingHoursDao() {
    if (_openingHoursDao != null) {
      return _openingHoursDao;
    } else {
      synchronized(this) {
        if(_openingHoursDao == null) {
          _openingHoursDao = new OpeningHoursDao_Impl(this);
        }
        return _openingHoursDao;
      }
    }
  }

  // Lazily creates RecipesDao_Impl; the instance is bound to this database through the constructor
  // argument.
  @Override
  public RecipesDao recipesDao() {
    if (_recipesDao != null) {
      return _recipesDao;
    } else {
      synchronized(this) {
        if(_recipesDao == null) {
          _recipesDao = new RecipesDao_Impl(this);
        }
        return _recipesDao;
      }
    }
  }

  // Lazily creates RecipeCategoriesDao_Impl and keeps it for later calls.
  @Override
  public RecipeCategoriesDao recipeCategoriesDao() {
    if (_recipeCategoriesDao != null) {
      return _recipeCategoriesDao;
    } else {
      synchronized(this) {
        if(_recipeCategoriesDao == null) {
          _recipeCategoriesDao = new RecipeCategoriesDao_Impl(this);
        }
        return _recipeCategoriesDao;
      }
    }
  }

  // Lazily creates RecipeDetailsDao_Impl with the same double-checked pattern.
  @Override
  public RecipeDetailsDao recipeDetailsDao() {
    if (_recipeDetailsDao != null) {
      return _recipeDetailsDao;
    } else {
      synchronized(this) {
        if(_recipeDetailsDao == null) {
          _recipeDetailsDao = new RecipeDetailsDao_Impl(this);
        }
        return _recipeDetailsDao;
      }
    }
  }

  // Lazily creates PagedSavedRecipeIdsDao_Impl; it is distinct from the object returned by
  // searchPagedSavedRecipeIdsDao.
  @Override
  public PagedSavedRecipeIdsDao pagedSavedRecipeIdsDao() {
    if (_pagedSavedRecipeIdsDao != null) {
      return _pagedSavedRecipeIdsDao;
    } else {
      synchronized(this) {
        if(_pagedSavedRecipeIdsDao == null) {
          _pagedSavedRecipeIdsDao = new PagedSavedRecipeIdsDao_Impl(this);
        }
        return _pagedSavedRecipeIdsDao;
      }
    }
  }

  // Lazily creates SearchPagedSavedRecipeIdsDao_Impl, cached in its own field apart from the paged
  // DAO.
  @Override
  public SearchPagedSavedRecipeIdsDao searchPagedSavedRecipeIdsDao() {
    if (_searchPagedSavedRecipeIdsDao != null) {
      return _searchPagedSavedRecipeIdsDao;
    } else {
      synchronized(this) {
        if(_searchPagedSavedRecipeIdsDao == null) {
          _searchPagedSavedRecipeIdsDao = new SearchPagedSavedRecipeIdsDao_Impl(this);
        }
        return _searchPagedSavedRecipeIdsDao;
      }
    }
  }

  // Returns the offer mapping DAO, building OfferStoreMappingDao_Impl on first use under the
  // shared lock.
  @Override
  public OfferStoreMappingDao offersStoreMappingDao() {
    if (_offerStoreMappingDao != null) {
      return _offerStoreMappingDao;
    } else {
      synchronized(this) {
        if(_offerStoreMappingDao == null) {
          // As in the other getters, the DAO is constructed with this database, so its queries run
          // through this instance's open helper and transactions.
          _offerStoreMappingDao = new OfferStoreMappingDao_Impl(this);
        }
        return _offerStoreMappingDao;
      }
    }
  }
}
