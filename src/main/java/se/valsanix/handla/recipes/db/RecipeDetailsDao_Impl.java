/*
 * Persists RecipeDetails rows in the recipeDetails table and reads them back, flattening each
 * record's nested Details object and its four sub-groups into prefixed columns. Writing runs
 * through one insertion adapter whose bind step maps every field onto a numbered placeholder,
 * turning list fields into strings through the converter singletons. Reading comes in two forms
 * that share the same cursor-to-object mapping: a one-shot suspend lookup by id and a Flow that
 * re-queries whenever the table changes. An embedded group is rebuilt as null only when every one
 * of its columns is NULL, which mirrors how the writer nulls out all of a group's columns when
 * that group is absent.
 */
package se.valsanix.handla.recipes.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements RecipeDetailsDao on top of one RoomDatabase; the suspend methods take a Continuation
 * and return Object because they hand their work to CoroutinesRoom, which suspends the caller
 * until the Callable finishes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipeDetailsDao_Impl implements RecipeDetailsDao {
  // Database shared by every method here; it supplies transactions, the query executor and the
  // table-change tracking the Flow depends on.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insert call, so the INSERT statement text is
  // prepared by the adapter and only the bind step runs per row.
  private final EntityInsertionAdapter<RecipeDetails> __insertionAdapterOfRecipeDetails;

  // Only sets up the two fields; no query runs until insert, get or recipeDetailFlow is called.
  public RecipeDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecipeDetails = new EntityInsertionAdapter<RecipeDetails>(__db) {
      @Override
      protected String createQuery() {
        // Thirty-two columns and thirty-two placeholders, in the same order the bind method fills
        // them (id is 1, details_sponsorship_endDate is 32). OR REPLACE makes SQLite delete a row
        // that conflicts on a primary or unique key before inserting, so saving a recipe with an
        // existing key overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `recipeDetails` (`id`,`mediumImageUrl`,`largeImageUrl`,`createdAt`,`details_preambleHTML`,`details_preparationAdvice`,`details_dietaryInfo`,`details_climateAdjustments`,`details_numberOfCarbonLeaves`,`details_carbonPerPortion`,`details_portions`,`details_portionsDescription`,`details_cookingSteps`,`details_extraPortions`,`details_cookingStepsWithTimers`,`details_moreLikeThis`,`details_nutrition_carbohydrate`,`details_nutrition_fat`,`details_nutrition_protein`,`details_nutrition_salt`,`details_nutrition_kCalories`,`details_nutrition_kJoule`,`details_buffe_url`,`details_buffe_editions`,`details_bags_url`,`details_bags_bags`,`details_sponsorship_sponsorshipId`,`details_sponsorship_supplierId`,`details_sponsorship_supplierName`,`details_sponsorship_supplierUrl`,`details_sponsorship_startDate`,`details_sponsorship_endDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 32 for one row; every index must match the column order in
      // createQuery, and each index is bound on every path, either with a value or with NULL, so
      // no value left over from a previous row can leak in.
      @Override
      protected void bind(SupportSQLiteStatement stmt, RecipeDetails value) {
        // The id is a primitive long, so it is bound without a null check.
        stmt.bindLong(1, value.getId());
        // Nullable strings follow one pattern: bindNull when the getter returns null, otherwise
        // bindString at the same index.
        if (value.getMediumImageUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMediumImageUrl());
        }
        if (value.getLargeImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLargeImageUrl());
        }
        // createdAt is bound with no null branch, unlike the two image URLs above it.
        stmt.bindString(4, value.getCreatedAt());
        // The embedded Details group owns columns 5 to 32; when it is null the else branch at the
        // end of this method nulls all twenty-eight of them.
        final RecipeDetails.Details _tmpDetails = value.getDetails();
        if (_tmpDetails != null) {
          if (_tmpDetails.getPreambleHTML() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpDetails.getPreambleHTML());
          }
          if (_tmpDetails.getPreparationAdvice() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpDetails.getPreparationAdvice());
          }
          if (_tmpDetails.getDietaryInfo() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpDetails.getDietaryInfo());
          }
          if (_tmpDetails.getClimateAdjustments() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpDetails.getClimateAdjustments());
          }
          // Boxed numbers (Integer here, Double for the carbon value) get a null check; a non-null
          // value is unboxed into bindLong or bindDouble.
          if (_tmpDetails.getNumberOfCarbonLeaves() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpDetails.getNumberOfCarbonLeaves());
          }
          if (_tmpDetails.getCarbonPerPortion() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindDouble(10, _tmpDetails.getCarbonPerPortion());
          }
          // Portions is a primitive int on Details, so it is always written as a number whenever
          // Details itself is present.
          stmt.bindLong(11, _tmpDetails.getPortions());
          if (_tmpDetails.getPortionsDescription() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpDetails.getPortionsDescription());
          }
          // List fields are stored as single text columns: each converter turns its list into a
          // string, and a null string from the converter is stored as NULL.
          final String _tmp = ImageUrlListTypeConverter.INSTANCE.listToJson(_tmpDetails.getCookingSteps());
          if (_tmp == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp);
          }
          final String _tmp_1 = IngredientGroupListConverter.INSTANCE.listToJson(_tmpDetails.getExtraPortions());
          if (_tmp_1 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_1);
          }
          final String _tmp_2 = RecipeDetailsConverter.INSTANCE.fromCookingStepList(_tmpDetails.getCookingStepsWithTimers());
          if (_tmp_2 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_2);
          }
          final String _tmp_3 = RecipeDetailsConverter.INSTANCE.fromMoreLikeThisList(_tmpDetails.getMoreLikeThis());
          if (_tmp_3 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_3);
          }
          // Nutrition values occupy 17 to 22; a null NutritionPerPortion writes six NULLs, which
          // the readers take as a missing group.
          final RecipeDetails.Details.NutritionPerPortion _tmpNutritionPerPortion = _tmpDetails.getNutritionPerPortion();
          if (_tmpNutritionPerPortion != null) {
            if (_tmpNutritionPerPortion.getCarbohydrate() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindDouble(17, _tmpNutritionPerPortion.getCarbohydrate());
            }
            if (_tmpNutritionPerPortion.getFat() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindDouble(18, _tmpNutritionPerPortion.getFat());
            }
            if (_tmpNutritionPerPortion.getProtein() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindDouble(19, _tmpNutritionPerPortion.getProtein());
            }
            if (_tmpNutritionPerPortion.getSalt() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindDouble(20, _tmpNutritionPerPortion.getSalt());
            }
            if (_tmpNutritionPerPortion.getKCalories() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindDouble(21, _tmpNutritionPerPortion.getKCalories());
            }
            if (_tmpNutritionPerPortion.getKJoule() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindDouble(22, _tmpNutritionPerPortion.getKJoule());
            }
          } else {
            // All six nutrition columns must be NULL together here, because reading rebuilds the
            // group whenever any one of them holds a value.
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
          }
          // The Buffe group uses 23 (url, bound as a plain string) and 24 (editions list turned
          // into a string by the converter).
          final RecipeDetails.Details.Buffe _tmpBuffe = _tmpDetails.getBuffe();
          if (_tmpBuffe != null) {
            stmt.bindString(23, _tmpBuffe.getUrl());
            final String _tmp_4 = RecipeDetailsConverter.INSTANCE.fromEditionList(_tmpBuffe.getEditions());
            if (_tmp_4 == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmp_4);
            }
          } else {
            stmt.bindNull(23);
            stmt.bindNull(24);
          }
          // The GroceryBags group uses 25 (url) and 26 (bags list as a string), following the same
          // pattern as Buffe.
          final RecipeDetails.Details.GroceryBags _tmpGroceryBags = _tmpDetails.getGroceryBags();
          if (_tmpGroceryBags != null) {
            stmt.bindString(25, _tmpGroceryBags.getUrl());
            final String _tmp_5 = RecipeDetailsConverter.INSTANCE.fromGroceryBagList(_tmpGroceryBags.getBags());
            if (_tmp_5 == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmp_5);
            }
          } else {
            stmt.bindNull(25);
            stmt.bindNull(26);
          }
          // Sponsorship spans 27 to 32. The two ids, the supplier URL and the start date are bound
          // without null checks, while supplierName and endDate may be NULL. For example, a
          // sponsorship with name and end date both null binds 27, 28, 30 and 31 and leaves 29 and
          // 32 NULL.
          final RecipeDetails.Details.Sponsorship _tmpSponsorship = _tmpDetails.getSponsorship();
          if (_tmpSponsorship != null) {
            stmt.bindLong(27, _tmpSponsorship.getSponsorshipId());
            stmt.bindLong(28, _tmpSponsorship.getSupplierId());
            if (_tmpSponsorship.getSupplierName() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, _tmpSponsorship.getSupplierName());
            }
            stmt.bindString(30, _tmpSponsorship.getSupplierUrl());
            stmt.bindString(31, _tmpSponsorship.getStartDate());
            if (_tmpSponsorship.getEndDate() == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindString(32, _tmpSponsorship.getEndDate());
            }
          } else {
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
          }
        } else {
          // No Details at all: every column from 5 to 32 is NULL. When read back this row gives a
          // RecipeDetails whose details is null, because the readers' all-NULL test passes.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
      }
    };
  }

  // Saves any number of records in a single transaction and resumes the caller with Unit once the
  // transaction is finished; an empty array still opens and commits an empty transaction.
  @Override
  public Object insert(final RecipeDetails[] details,
      final Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom the block runs in a transaction, so it is dispatched on
    // Room's transaction executor rather than the plain query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All rows commit together or not at all: if the adapter throws partway,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls back
        // the rows already written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecipeDetails.insert(details);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Loads one record by id as a suspend call and resumes with null when no row matches.
  @Override
  public Object get(final long id, final Continuation<? super RecipeDetails> $completion) {
    final String _sql = "SELECT * FROM recipeDetails WHERE id = ?";
    // Takes a pooled query object sized for one argument; it must be released after use, which the
    // finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal lets coroutine cancellation abort the running SQLite query instead of waiting for
    // it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False means no transaction wrapper; the query is a single SELECT.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RecipeDetails>() {
      @Override
      public RecipeDetails call() throws Exception {
        // The false argument asks DBUtil not to copy the cursor into memory, so the cursor stays
        // live until it is closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than by position, so a schema whose column order
          // differs still maps correctly; a missing column throws IllegalArgumentException before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMediumImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumImageUrl");
          final int _cursorIndexOfLargeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeImageUrl");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfPreambleHTML = CursorUtil.getColumnIndexOrThrow(_cursor, "details_preambleHTML");
          final int _cursorIndexOfPreparationAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "details_preparationAdvice");
          final int _cursorIndexOfDietaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dietaryInfo");
          final int _cursorIndexOfClimateAdjustments = CursorUtil.getColumnIndexOrThrow(_cursor, "details_climateAdjustments");
          final int _cursorIndexOfNumberOfCarbonLeaves = CursorUtil.getColumnIndexOrThrow(_cursor, "details_numberOfCarbonLeaves");
          final int _cursorIndexOfCarbonPerPortion = CursorUtil.getColumnIndexOrThrow(_cursor, "details_carbonPerPortion");
          final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "details_portions");
          final int _cursorIndexOfPortionsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_portionsDescription");
          final int _cursorIndexOfCookingSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "details_cookingSteps");
          final int _cursorIndexOfExtraPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "details_extraPortions");
          final int _cursorIndexOfCookingStepsWithTimers = CursorUtil.getColumnIndexOrThrow(_cursor, "details_cookingStepsWithTimers");
          final int _cursorIndexOfMoreLikeThis = CursorUtil.getColumnIndexOrThrow(_cursor, "details_moreLikeThis");
          final int _cursorIndexOfCarbohydrate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_nutrition_carbohydrate");
          final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "details_nutrition_fat");
          final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "details_nutrition_protein");
          final int _cursorIndexOfSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "details_nutrition_salt");
          final int _cursorIndexOfKCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "details_nutrition_kCalories");
          final int _cursorIndexOfKJoule = CursorUtil.getColumnIndexOrThrow(_cursor, "details_nutrition_kJoule");
          final int _cursorIndexOfBuffeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "details_buffe_url");
          final int _cursorIndexOfBuffeEditions = CursorUtil.getColumnIndexOrThrow(_cursor, "details_buffe_editions");
          final int _cursorIndexOfBagsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "details_bags_url");
          final int _cursorIndexOfBagsBags = CursorUtil.getColumnIndexOrThrow(_cursor, "details_bags_bags");
          final int _cursorIndexOfSponsorshipId = CursorUtil.getColumnIndexOrThrow(_cursor, "details_sponsorship_sponsorshipId");
          final int _cursorIndexOfSupplierId = CursorUtil.getColumnIndexOrThrow(_cursor, "details_sponsorship_supplierId");
          final int _cursorIndexOfSupplierName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_sponsorship_supplierName");
          final int _cursorIndexOfSupplierUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "details_sponsorship_supplierUrl");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_sponsorship_startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_sponsorship_endDate");
          final RecipeDetails _result;
          // Only the first row is read. Since the query filters on id, there is at most one match
          // when id is the key; with no row the method returns null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            // The id and createdAt are read without isNull checks, matching how they are written.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMediumImageUrl;
            if (_cursor.isNull(_cursorIndexOfMediumImageUrl)) {
              _tmpMediumImageUrl = null;
            } else {
              _tmpMediumImageUrl = _cursor.getString(_cursorIndexOfMediumImageUrl);
            }
            final String _tmpLargeImageUrl;
            if (_cursor.isNull(_cursorIndexOfLargeImageUrl)) {
              _tmpLargeImageUrl = null;
            } else {
              _tmpLargeImageUrl = _cursor.getString(_cursorIndexOfLargeImageUrl);
            }
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final RecipeDetails.Details _tmpDetails;
            // Details becomes null only when all twenty-eight of its columns are NULL. A row whose
            // only non-NULL value in that range is details_portions = 4 still produces a Details
            // object with portions 4 and every other field null.
            if (((_cursor.isNull(_cursorIndexOfPreambleHTML) && _cursor.isNull(_cursorIndexOfPreparationAdvice)) && _cursor.isNull(_cursorIndexOfDietaryInfo)) && _cursor.isNull(_cursorIndexOfClimateAdjustments) && _cursor.isNull(_cursorIndexOfNumberOfCarbonLeaves) && _cursor.isNull(_cursorIndexOfCarbonPerPortion) && _cursor.isNull(_cursorIndexOfPortions) && _cursor.isNull(_cursorIndexOfPortionsDescription) && _cursor.isNull(_cursorIndexOfCookingSteps) && _cursor.isNull(_cursorIndexOfExtraPortions) && _cursor.isNull(_cursorIndexOfCookingStepsWithTimers) && _cursor.isNull(_cursorIndexOfMoreLikeThis) && _cursor.isNull(_cursorIndexOfCarbohydrate) && _cursor.isNull(_cursorIndexOfFat) && _cursor.isNull(_cursorIndexOfProtein) && _cursor.isNull(_cursorIndexOfSalt) && _cursor.isNull(_cursorIndexOfKCalories) && _cursor.isNull(_cursorIndexOfKJoule) && _cursor.isNull(_cursorIndexOfBuffeUrl) && _cursor.isNull(_cursorIndexOfBuffeEditions) && _cursor.isNull(_cursorIndexOfBagsUrl) && _cursor.isNull(_cursorIndexOfBagsBags) && _cursor.isNull(_cursorIndexOfSponsorshipId) && _cursor.isNull(_cursorIndexOfSupplierId) && _cursor.isNull(_cursorIndexOfSupplierName) && _cursor.isNull(_cursorIndexOfSupplierUrl) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpDetails = null;
            } else {
              final String _tmpPreambleHTML;
              if (_cursor.isNull(_cursorIndexOfPreambleHTML)) {
                _tmpPreambleHTML = null;
              } else {
                _tmpPreambleHTML = _cursor.getString(_cursorIndexOfPreambleHTML);
              }
              final String _tmpPreparationAdvice;
              if (_cursor.isNull(_cursorIndexOfPreparationAdvice)) {
                _tmpPreparationAdvice = null;
              } else {
                _tmpPreparationAdvice = _cursor.getString(_cursorIndexOfPreparationAdvice);
              }
              final String _tmpDietaryInfo;
              if (_cursor.isNull(_cursorIndexOfDietaryInfo)) {
                _tmpDietaryInfo = null;
              } else {
                _tmpDietaryInfo = _cursor.getString(_cursorIndexOfDietaryInfo);
              }
              final String _tmpClimateAdjustments;
              if (_cursor.isNull(_cursorIndexOfClimateAdjustments)) {
                _tmpClimateAdjustments = null;
              } else {
                _tmpClimateAdjustments = _cursor.getString(_cursorIndexOfClimateAdjustments);
              }
              final Integer _tmpNumberOfCarbonLeaves;
              if (_cursor.isNull(_cursorIndexOfNumberOfCarbonLeaves)) {
                _tmpNumberOfCarbonLeaves = null;
              } else {
                _tmpNumberOfCarbonLeaves = _cursor.getInt(_cursorIndexOfNumberOfCarbonLeaves);
              }
              final Double _tmpCarbonPerPortion;
              if (_cursor.isNull(_cursorIndexOfCarbonPerPortion)) {
                _tmpCarbonPerPortion = null;
              } else {
                _tmpCarbonPerPortion = _cursor.getDouble(_cursorIndexOfCarbonPerPortion);
              }
              final int _tmpPortions;
              // Portions is read with getInt and no isNull check, so a Details rebuilt because
              // some other column has a value gets whatever the cursor returns for a NULL portions
              // column.
              _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
              final String _tmpPortionsDescription;
              if (_cursor.isNull(_cursorIndexOfPortionsDescription)) {
                _tmpPortionsDescription = null;
              } else {
                _tmpPortionsDescription = _cursor.getString(_cursorIndexOfPortionsDescription);
              }
              // Each list column is read as a nullable string and then passed to its converter,
              // which receives null when the column is NULL.
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCookingSteps)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCookingSteps);
              }
              final List<String> _tmpCookingSteps;
              _tmpCookingSteps = ImageUrlListTypeConverter.INSTANCE.jsonToList(_tmp);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfExtraPortions)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfExtraPortions);
              }
              final List<Db.IngredientGroup> _tmpExtraPortions;
              _tmpExtraPortions = IngredientGroupListConverter.INSTANCE.jsonToList(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCookingStepsWithTimers)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCookingStepsWithTimers);
              }
              final List<RecipeDetails.Details.CookingStepWithTimers> _tmpCookingStepsWithTimers;
              _tmpCookingStepsWithTimers = RecipeDetailsConverter.INSTANCE.toCookingStepList(_tmp_2);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfMoreLikeThis)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfMoreLikeThis);
              }
              final List<RecipeDetails.Details.MoreLikeThis> _tmpMoreLikeThis;
              _tmpMoreLikeThis = RecipeDetailsConverter.INSTANCE.toMoreLikeThisList(_tmp_3);
              final RecipeDetails.Details.NutritionPerPortion _tmpNutritionPerPortion;
              // NutritionPerPortion is built if any one of its six columns is non-NULL; for
              // example, only kCalories = 520.0 gives an object with that value and five null
              // fields.
              if ((((_cursor.isNull(_cursorIndexOfCarbohydrate) && _cursor.isNull(_cursorIndexOfFat)) && _cursor.isNull(_cursorIndexOfProtein)) && _cursor.isNull(_cursorIndexOfSalt)) && _cursor.isNull(_cursorIndexOfKCalories) && _cursor.isNull(_cursorIndexOfKJoule)) {
                _tmpNutritionPerPortion = null;
              } else {
                final Double _tmpCarbohydrate;
                if (_cursor.isNull(_cursorIndexOfCarbohydrate)) {
                  _tmpCarbohydrate = null;
                } else {
                  _tmpCarbohydrate = _cursor.getDouble(_cursorIndexOfCarbohydrate);
                }
                final Double _tmpFat;
                if (_cursor.isNull(_cursorIndexOfFat)) {
                  _tmpFat = null;
                } else {
                  _tmpFat = _cursor.getDouble(_cursorIndexOfFat);
                }
                final Double _tmpProtein;
                if (_cursor.isNull(_cursorIndexOfProtein)) {
                  _tmpProtein = null;
                } else {
                  _tmpProtein = _cursor.getDouble(_cursorIndexOfProtein);
                }
                final Double _tmpSalt;
                if (_cursor.isNull(_cursorIndexOfSalt)) {
                  _tmpSalt = null;
                } else {
                  _tmpSalt = _cursor.getDouble(_cursorIndexOfSalt);
                }
                final Double _tmpKCalories;
                if (_cursor.isNull(_cursorIndexOfKCalories)) {
                  _tmpKCalories = null;
                } else {
                  _tmpKCalories = _cursor.getDouble(_cursorIndexOfKCalories);
                }
                final Double _tmpKJoule;
                if (_cursor.isNull(_cursorIndexOfKJoule)) {
                  _tmpKJoule = null;
                } else {
                  _tmpKJoule = _cursor.getDouble(_cursorIndexOfKJoule);
                }
                _tmpNutritionPerPortion = new RecipeDetails.Details.NutritionPerPortion(_tmpCarbohydrate,_tmpFat,_tmpProtein,_tmpSalt,_tmpKCalories,_tmpKJoule);
              }
              final RecipeDetails.Details.Buffe _tmpBuffe;
              // Buffe is rebuilt when either its url or its editions column has a value; the url
              // itself is read with getString and no NULL branch.
              if ((_cursor.isNull(_cursorIndexOfBuffeUrl) && _cursor.isNull(_cursorIndexOfBuffeEditions))) {
                _tmpBuffe = null;
              } else {
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfBuffeUrl);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfBuffeEditions)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfBuffeEditions);
                }
                final List<RecipeDetails.Details.Buffe.Edition> _tmpEditions;
                _tmpEditions = RecipeDetailsConverter.INSTANCE.toEditionList(_tmp_4);
                _tmpBuffe = new RecipeDetails.Details.Buffe(_tmpUrl,_tmpEditions);
              }
              final RecipeDetails.Details.GroceryBags _tmpGroceryBags;
              // GroceryBags follows the same rule as Buffe: present if the url or the bags column
              // is non-NULL.
              if ((_cursor.isNull(_cursorIndexOfBagsUrl) && _cursor.isNull(_cursorIndexOfBagsBags))) {
                _tmpGroceryBags = null;
              } else {
                final String _tmpUrl_1;
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfBagsUrl);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfBagsBags)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfBagsBags);
                }
                final List<RecipeDetails.Details.GroceryBags.GroceryBag> _tmpBags;
                _tmpBags = RecipeDetailsConverter.INSTANCE.toGroceryBagList(_tmp_5);
                _tmpGroceryBags = new RecipeDetails.Details.GroceryBags(_tmpUrl_1,_tmpBags);
              }
              final RecipeDetails.Details.Sponsorship _tmpSponsorship;
              // Sponsorship exists if any of its six columns is non-NULL. The ids are read with
              // getInt and getLong, the URL and start date with getString, and only name and end
              // date have explicit null handling.
              if ((((((_cursor.isNull(_cursorIndexOfSponsorshipId) && _cursor.isNull(_cursorIndexOfSupplierId)) && _cursor.isNull(_cursorIndexOfSupplierName)) && _cursor.isNull(_cursorIndexOfSupplierUrl)) && _cursor.isNull(_cursorIndexOfStartDate)) && _cursor.isNull(_cursorIndexOfEndDate))) {
                _tmpSponsorship = null;
              } else {
                final int _tmpSponsorshipId;
                _tmpSponsorshipId = _cursor.getInt(_cursorIndexOfSponsorshipId);
                final long _tmpSupplierId;
                _tmpSupplierId = _cursor.getLong(_cursorIndexOfSupplierId);
                final String _tmpSupplierName;
                if (_cursor.isNull(_cursorIndexOfSupplierName)) {
                  _tmpSupplierName = null;
                } else {
                  _tmpSupplierName = _cursor.getString(_cursorIndexOfSupplierName);
                }
                final String _tmpSupplierUrl;
                _tmpSupplierUrl = _cursor.getString(_cursorIndexOfSupplierUrl);
                final String _tmpStartDate;
                _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                final String _tmpEndDate;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                  _tmpEndDate = null;
                } else {
                  _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                }
                _tmpSponsorship = new RecipeDetails.Details.Sponsorship(_tmpSponsorshipId,_tmpSupplierId,_tmpSupplierName,_tmpSupplierUrl,_tmpStartDate,_tmpEndDate);
              }
              // The constructor takes its arguments in a different order from the columns: the
              // four sub-groups come before the four list fields, so changing the Details
              // constructor means reordering these arguments, not the column lookups.
              _tmpDetails = new RecipeDetails.Details(_tmpPreambleHTML,_tmpPreparationAdvice,_tmpDietaryInfo,_tmpClimateAdjustments,_tmpNumberOfCarbonLeaves,_tmpCarbonPerPortion,_tmpPortions,_tmpPortionsDescription,_tmpNutritionPerPortion,_tmpBuffe,_tmpGroceryBags,_tmpSponsorship,_tmpCookingSteps,_tmpExtraPortions,_tmpCookingStepsWithTimers,_tmpMoreLikeThis);
            }
            // The top-level object is built last, once Details and its sub-groups are resolved or
            // null.
            _result = new RecipeDetails(_tmpId,_tmpMediumImageUrl,_tmpLargeImageUrl,_tmpCreatedAt,_tmpDetails);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path, including when a
          // converter or column lookup throws; the statement is used once here, so releasing it
          // right away is correct.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a cold Flow that emits the record for this id, then re-queries and emits again each
  // time the recipeDetails table is written, emitting null while no row matches.
  @Override
  public Flow<RecipeDetails> recipeDetailFlow(final long id) {
    final String _sql = "SELECT * FROM recipeDetails WHERE id = ?";
    // The query object is acquired and bound once and reused by every re-run of the Callable,
    // which is why it is released in finalize and not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The table list is what Room's invalidation tracker watches; any insert into recipeDetails,
    // including one for a different id, triggers a fresh query and emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"recipeDetails"}, new Callable<RecipeDetails>() {
      @Override
      public RecipeDetails call() throws Exception {
        // Each emission runs the same query and uses the same cursor-to-object mapping as get, so
        // any schema change has to be made in both copies.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMediumImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumImageUrl");
          final int _cursorIndexOfLargeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeImageUrl");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfPreambleHTML = CursorUtil.getColumnIndexOrThrow(_cursor, "details_preambleHTML");
          final int _cursorIndexOfPreparationAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "details_preparationAdvice");
          final int _cursorIndexOfDietaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dietaryInfo");
          final int _cursorIndexOfClimateAdjustments = CursorUtil.getColumnIndexOrThrow(_cursor, "details_climateAdjustments");
          final int _cursorIndexOfNumberOfCarbonLeaves = CursorUtil.getColumnIndexOrThrow(_cursor, "details_numberOfCarbonLeaves");
          final int _cursorIndexOfCarbonPerPortion = CursorUtil.getColumnIndexOrThrow(_cursor, "details_carbonPerPortion");
          final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "details_portions");
          final int _cursorIndexOfPortionsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_portionsDescription");
          final int _cursorIndexOfCookingSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "details_cookingSteps");
          final int _cursorIndexOfExtraPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "details_extraPortions");
          final int _cursorIndexOfCookingStepsWithTimers = CursorUtil.getColumnIndexOrThrow(_cursor, "details_cookingStepsWithTimers");
          final int _cursorIndexOfMoreLikeThis = CursorUtil.getColumnIndexOrThrow(_cursor, "details_moreLikeThis");
          final int _cursorIndexOfCarbohydrate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_nutrition_carbohydrate");
          final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "details_nutrition_fat");
          final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "details_nutrition_protein");
          final int _cursorIndexOfSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "details_nutrition_salt");
          final int _cursorIndexOfKCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "details_nutrition_kCalories");
          final int _cursorIndexOfKJoule = CursorUtil.getColumnIndexOrThrow(_cursor, "details_nutrition_kJoule");
          final int _cursorIndexOfBuffeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "details_buffe_url");
          final int _cursorIndexOfBuffeEditions = CursorUtil.getColumnIndexOrThrow(_cursor, "details_buffe_editions");
          final int _cursorIndexOfBagsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "details_bags_url");
          final int _cursorIndexOfBagsBags = CursorUtil.getColumnIndexOrThrow(_cursor, "details_bags_bags");
          final int _cursorIndexOfSponsorshipId = CursorUtil.getColumnIndexOrThrow(_cursor, "details_sponsorship_sponsorshipId");
          final int _cursorIndexOfSupplierId = CursorUtil.getColumnIndexOrThrow(_cursor, "details_sponsorship_supplierId");
          final int _cursorIndexOfSupplierName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_sponsorship_supplierName");
          final int _cursorIndexOfSupplierUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "details_sponsorship_supplierUrl");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_sponsorship_startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_sponsorship_endDate");
          final RecipeDetails _result;
          // An empty result yields null rather than ending the Flow, so collectors see a row
          // disappear as a null emission.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMediumImageUrl;
            if (_cursor.isNull(_cursorIndexOfMediumImageUrl)) {
              _tmpMediumImageUrl = null;
            } else {
              _tmpMediumImageUrl = _cursor.getString(_cursorIndexOfMediumImageUrl);
            }
            final String _tmpLargeImageUrl;
            if (_cursor.isNull(_cursorIndexOfLargeImageUrl)) {
              _tmpLargeImageUrl = null;
            } else {
              _tmpLargeImageUrl = _cursor.getString(_cursorIndexOfLargeImageUrl);
            }
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final RecipeDetails.Details _tmpDetails;
            // Same all-twenty-eight-NULL rule as in get: Details is dropped only when no column in
            // the range holds a value.
            if (((_cursor.isNull(_cursorIndexOfPreambleHTML) && _cursor.isNull(_cursorIndexOfPreparationAdvice)) && _cursor.isNull(_cursorIndexOfDietaryInfo)) && _cursor.isNull(_cursorIndexOfClimateAdjustments) && _cursor.isNull(_cursorIndexOfNumberOfCarbonLeaves) && _cursor.isNull(_cursorIndexOfCarbonPerPortion) && _cursor.isNull(_cursorIndexOfPortions) && _cursor.isNull(_cursorIndexOfPortionsDescription) && _cursor.isNull(_cursorIndexOfCookingSteps) && _cursor.isNull(_cursorIndexOfExtraPortions) && _cursor.isNull(_cursorIndexOfCookingStepsWithTimers) && _cursor.isNull(_cursorIndexOfMoreLikeThis) && _cursor.isNull(_cursorIndexOfCarbohydrate) && _cursor.isNull(_cursorIndexOfFat) && _cursor.isNull(_cursorIndexOfProtein) && _cursor.isNull(_cursorIndexOfSalt) && _cursor.isNull(_cursorIndexOfKCalories) && _cursor.isNull(_cursorIndexOfKJoule) && _cursor.isNull(_cursorIndexOfBuffeUrl) && _cursor.isNull(_cursorIndexOfBuffeEditions) && _cursor.isNull(_cursorIndexOfBagsUrl) && _cursor.isNull(_cursorIndexOfBagsBags) && _cursor.isNull(_cursorIndexOfSponsorshipId) && _cursor.isNull(_cursorIndexOfSupplierId) && _cursor.isNull(_cursorIndexOfSupplierName) && _cursor.isNull(_cursorIndexOfSupplierUrl) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpDetails = null;
            } else {
              final String _tmpPreambleHTML;
              if (_cursor.isNull(_cursorIndexOfPreambleHTML)) {
                _tmpPreambleHTML = null;
              } else {
                _tmpPreambleHTML = _cursor.getString(_cursorIndexOfPreambleHTML);
              }
              final String _tmpPreparationAdvice;
              if (_cursor.isNull(_cursorIndexOfPreparationAdvice)) {
                _tmpPreparationAdvice = null;
              } else {
                _tmpPreparationAdvice = _cursor.getString(_cursorIndexOfPreparationAdvice);
              }
              final String _tmpDietaryInfo;
              if (_cursor.isNull(_cursorIndexOfDietaryInfo)) {
                _tmpDietaryInfo = null;
              } else {
                _tmpDietaryInfo = _cursor.getString(_cursorIndexOfDietaryInfo);
              }
              final String _tmpClimateAdjustments;
              if (_cursor.isNull(_cursorIndexOfClimateAdjustments)) {
                _tmpClimateAdjustments = null;
              } else {
                _tmpClimateAdjustments = _cursor.getString(_cursorIndexOfClimateAdjustments);
              }
              final Integer _tmpNumberOfCarbonLeaves;
              if (_cursor.isNull(_cursorIndexOfNumberOfCarbonLeaves)) {
                _tmpNumberOfCarbonLeaves = null;
              } else {
                _tmpNumberOfCarbonLeaves = _cursor.getInt(_cursorIndexOfNumberOfCarbonLeaves);
              }
              final Double _tmpCarbonPerPortion;
              if (_cursor.isNull(_cursorIndexOfCarbonPerPortion)) {
                _tmpCarbonPerPortion = null;
              } else {
                _tmpCarbonPerPortion = _cursor.getDouble(_cursorIndexOfCarbonPerPortion);
              }
              final int _tmpPortions;
              // As in get, portions has no isNull guard here.
              _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
              final String _tmpPortionsDescription;
              if (_cursor.isNull(_cursorIndexOfPortionsDescription)) {
                _tmpPortionsDescription = null;
              } else {
                _tmpPortionsDescription = _cursor.getString(_cursorIndexOfPortionsDescription);
              }
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCookingSteps)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCookingSteps);
              }
              final List<String> _tmpCookingSteps;
              // List columns pass through the same converters as in get; both copies must call the
              // same converter for each column.
              _tmpCookingSteps = ImageUrlListTypeConverter.INSTANCE.jsonToList(_tmp);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfExtraPortions)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfExtraPortions);
              }
              final List<Db.IngredientGroup> _tmpExtraPortions;
              _tmpExtraPortions = IngredientGroupListConverter.INSTANCE.jsonToList(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCookingStepsWithTimers)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCookingStepsWithTimers);
              }
              final List<RecipeDetails.Details.CookingStepWithTimers> _tmpCookingStepsWithTimers;
              _tmpCookingStepsWithTimers = RecipeDetailsConverter.INSTANCE.toCookingStepList(_tmp_2);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfMoreLikeThis)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfMoreLikeThis);
              }
              final List<RecipeDetails.Details.MoreLikeThis> _tmpMoreLikeThis;
              _tmpMoreLikeThis = RecipeDetailsConverter.INSTANCE.toMoreLikeThisList(_tmp_3);
              final RecipeDetails.Details.NutritionPerPortion _tmpNutritionPerPortion;
              // NutritionPerPortion is built when any of its six columns is non-NULL.
              if ((((_cursor.isNull(_cursorIndexOfCarbohydrate) && _cursor.isNull(_cursorIndexOfFat)) && _cursor.isNull(_cursorIndexOfProtein)) && _cursor.isNull(_cursorIndexOfSalt)) && _cursor.isNull(_cursorIndexOfKCalories) && _cursor.isNull(_cursorIndexOfKJoule)) {
                _tmpNutritionPerPortion = null;
              } else {
                final Double _tmpCarbohydrate;
                if (_cursor.isNull(_cursorIndexOfCarbohydrate)) {
                  _tmpCarbohydrate = null;
                } else {
                  _tmpCarbohydrate = _cursor.getDouble(_cursorIndexOfCarbohydrate);
                }
                final Double _tmpFat;
                if (_cursor.isNull(_cursorIndexOfFat)) {
                  _tmpFat = null;
                } else {
                  _tmpFat = _cursor.getDouble(_cursorIndexOfFat);
                }
                final Double _tmpProtein;
                if (_cursor.isNull(_cursorIndexOfProtein)) {
                  _tmpProtein = null;
                } else {
                  _tmpProtein = _cursor.getDouble(_cursorIndexOfProtein);
                }
                final Double _tmpSalt;
                if (_cursor.isNull(_cursorIndexOfSalt)) {
                  _tmpSalt = null;
                } else {
                  _tmpSalt = _cursor.getDouble(_cursorIndexOfSalt);
                }
                final Double _tmpKCalories;
                if (_cursor.isNull(_cursorIndexOfKCalories)) {
                  _tmpKCalories = null;
                } else {
                  _tmpKCalories = _cursor.getDouble(_cursorIndexOfKCalories);
                }
                final Double _tmpKJoule;
                if (_cursor.isNull(_cursorIndexOfKJoule)) {
                  _tmpKJoule = null;
                } else {
                  _tmpKJoule = _cursor.getDouble(_cursorIndexOfKJoule);
                }
                _tmpNutritionPerPortion = new RecipeDetails.Details.NutritionPerPortion(_tmpCarbohydrate,_tmpFat,_tmpProtein,_tmpSalt,_tmpKCalories,_tmpKJoule);
              }
              final RecipeDetails.Details.Buffe _tmpBuffe;
              // Buffe is rebuilt when either of its two columns is non-NULL.
              if ((_cursor.isNull(_cursorIndexOfBuffeUrl) && _cursor.isNull(_cursorIndexOfBuffeEditions))) {
                _tmpBuffe = null;
              } else {
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfBuffeUrl);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfBuffeEditions)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfBuffeEditions);
                }
                final List<RecipeDetails.Details.Buffe.Edition> _tmpEditions;
                _tmpEditions = RecipeDetailsConverter.INSTANCE.toEditionList(_tmp_4);
                _tmpBuffe = new RecipeDetails.Details.Buffe(_tmpUrl,_tmpEditions);
              }
              final RecipeDetails.Details.GroceryBags _tmpGroceryBags;
              // GroceryBags is rebuilt when either of its two columns is non-NULL.
              if ((_cursor.isNull(_cursorIndexOfBagsUrl) && _cursor.isNull(_cursorIndexOfBagsBags))) {
                _tmpGroceryBags = null;
              } else {
                final String _tmpUrl_1;
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfBagsUrl);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfBagsBags)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfBagsBags);
                }
                final List<RecipeDetails.Details.GroceryBags.GroceryBag> _tmpBags;
                _tmpBags = RecipeDetailsConverter.INSTANCE.toGroceryBagList(_tmp_5);
                _tmpGroceryBags = new RecipeDetails.Details.GroceryBags(_tmpUrl_1,_tmpBags);
              }
              final RecipeDetails.Details.Sponsorship _tmpSponsorship;
              // Sponsorship is rebuilt when any of its six columns is non-NULL.
              if ((((((_cursor.isNull(_cursorIndexOfSponsorshipId) && _cursor.isNull(_cursorIndexOfSupplierId)) && _cursor.isNull(_cursorIndexOfSupplierName)) && _cursor.isNull(_cursorIndexOfSupplierUrl)) && _cursor.isNull(_cursorIndexOfStartDate)) && _cursor.isNull(_cursorIndexOfEndDate))) {
                _tmpSponsorship = null;
              } else {
                final int _tmpSponsorshipId;
                _tmpSponsorshipId = _cursor.getInt(_cursorIndexOfSponsorshipId);
                final long _tmpSupplierId;
                _tmpSupplierId = _cursor.getLong(_cursorIndexOfSupplierId);
                final String _tmpSupplierName;
                if (_cursor.isNull(_cursorIndexOfSupplierName)) {
                  _tmpSupplierName = null;
                } else {
                  _tmpSupplierName = _cursor.getString(_cursorIndexOfSupplierName);
                }
                final String _tmpSupplierUrl;
                _tmpSupplierUrl = _cursor.getString(_cursorIndexOfSupplierUrl);
                final String _tmpStartDate;
                _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                final String _tmpEndDate;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                  _tmpEndDate = null;
                } else {
                  _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                }
                _tmpSponsorship = new RecipeDetails.Details.Sponsorship(_tmpSponsorshipId,_tmpSupplierId,_tmpSupplierName,_tmpSupplierUrl,_tmpStartDate,_tmpEndDate);
              }
              // Argument order matches the Details constructor used in get, not the column order.
              _tmpDetails = new RecipeDetails.Details(_tmpPreambleHTML,_tmpPreparationAdvice,_tmpDietaryInfo,_tmpClimateAdjustments,_tmpNumberOfCarbonLeaves,_tmpCarbonPerPortion,_tmpPortions,_tmpPortionsDescription,_tmpNutritionPerPortion,_tmpBuffe,_tmpGroceryBags,_tmpSponsorship,_tmpCookingSteps,_tmpExtraPortions,_tmpCookingStepsWithTimers,_tmpMoreLikeThis);
            }
            _result = new RecipeDetails(_tmpId,_tmpMediumImageUrl,_tmpLargeImageUrl,_tmpCreatedAt,_tmpDetails);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must outlive each query because the
          // Flow may run this Callable many more times.
          _cursor.close();
        }
      }

      // The shared query object goes back to Room's pool only when this Callable is
      // garbage-collected, that is, after the Flow and all its collectors no longer hold it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list: this class reaches its converters through their INSTANCE singletons
  // directly, so it declares none for Room to supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
