/*
 * Keeps a local Room table of stores and converts API store records into its rows. The API list
 * and single-store detail types each pass through their own toDbModel, which flattens lists into
 * delimited strings, picks URLs by engagement type and clamps coordinates through
 * validateCoordinates. setStoresList replaces the whole table in one transaction, while insert
 * adds or overwrites one store. The queries return RxJava, coroutine or Flow results over the same
 * table, including a nearest-stores lookup that filters to a coordinate box before sorting.
 */
package se.valsanix.handla.stores.models

import android.os.Parcelable

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Index
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Flowable
import io.reactivex.Maybe

import kotlinx.coroutines.flow.Flow
import kotlinx.parcelize.Parcelize

import se.valsanix.handla.stores.repos.FilterRepository

import timber.log.Timber

interface DB {

    /**
     * Row type for the store table; lookups by name and account number are indexed, and no two
     * rows may share an account number. The last six fields are not supplied by the API; both
     * converters fill isOpenNow with true and distance with 0.0 and leave the rest at their
     * defaults.
     */
    @Parcelize
    @Entity(
        tableName = "store", indices = [Index(value = ["storeName"]), Index(value = ["accountNumber"], unique = true)]
    )
    data class Store @JvmOverloads constructor(
        @PrimaryKey val id: Int,
        val accountNumber: String,
        val storeName: String,
        val street: String,
        val zip: String,
        val city: String,
        val latitude: Double,
        val longitude: Double,
        val isActive: Boolean,
        val profileId: String,
        val openHoursToday: String,
        val filterItems: String,
        val shoppingRound: String,
        val shoppingRoundType: Int,
        val defaultShoppingRound: Boolean,
        val storeMapActive: Boolean,
        val onlineShoppingUrl: String,
        val groceryBagUrl: String,
        val cateringUrl: String,
        val services: String,
        val serviceFilterNames: String,
        val onlineServices: String,
        val isSparSmart: Boolean,

        // internal states
        @Transient val favorite: Boolean = false,
        @Transient val nearby: Boolean = false,
        @Transient val isOpenNow: Boolean?,

        @Transient val distance: Double?, // distance from user location
        @Transient val hasChristmasSwitchboard: Boolean = false,
        @Transient val oneDeliveryCard: Boolean = false,
    ) : Parcelable

    @Dao
    abstract class StoreDao {

        @Query("SELECT * FROM store ORDER BY storeName")
        abstract fun loadStoresSortedByName(): Flowable<List<Store>>

        /**
         * Keeps only stores within one degree of latitude and longitude of the given point, then
         * sorts by squared distance in degrees with no scaling for longitude. For the point (59.3,
         * 18.0) the box is 58.3..60.3 by 17.0..19.0, and a store at (59.4, 18.2) sorts by 0.01 +
         * 0.04 = 0.05.
         */
        @Query(
            "SELECT * FROM store" + " WHERE (:latitude is null or :latitude is null) OR " + "(((latitude BETWEEN :latitude - 1 AND :latitude + 1) AND" + " (longitude BETWEEN :longitude - 1 AND :longitude + 1))) " + "ORDER BY ((latitude - :latitude) * (latitude - :latitude) + (longitude - :longitude) * (longitude - :longitude)) " + "LIMIT :limit"
        )
        abstract fun loadStoresByDistance(
            latitude: Double, longitude: Double, limit: Int
        ): Flowable<List<Store>>


        /**
         * Same box filter, ordering and limit as loadStoresByDistance, returned once from a
         * suspend call instead of as a stream.
         */
        @Query(
            "SELECT * FROM store" + " WHERE (:latitude is null or :latitude is null) OR " + "(((latitude BETWEEN :latitude - 1 AND :latitude + 1) AND" + " (longitude BETWEEN :longitude - 1 AND :longitude + 1))) " + "ORDER BY ((latitude - :latitude) * (latitude - :latitude) + (longitude - :longitude) * (longitude - :longitude)) " + "LIMIT :limit"
        )
        abstract suspend fun loadStoresByDistanceSuspend(
            latitude: Double, longitude: Double, limit: Int
        ): List<Store>

        /**
         * Ids with no matching row are dropped, so the result can be shorter than the input list.
         */
        @Query("SELECT * FROM store WHERE id IN (:ids)")
        abstract fun loadStoresByIds(ids: List<Int>): Flowable<List<Store>>

        @Query("SELECT * FROM store WHERE id IN (:ids)")
        abstract suspend fun loadStoresByIdsBySuspend(ids: List<Int>): List<Store>

        @Query("SELECT * FROM store WHERE id IN (:ids)")
        abstract fun loadStoreByIdsFlow(ids: List<Int>): Flow<List<Store>>

        @Query("SELECT * FROM store WHERE id = :id")
        abstract fun loadStoreById(id: Int): Maybe<Store>

        @Query("SELECT * FROM store WHERE id = :id")
        abstract suspend fun loadStoreByIdSuspend(id: Int): Store?

        @Query("SELECT * FROM store WHERE id = :id")
        abstract fun loadStore(id: Int): Flowable<Store>

        /**
         * The query is bound as given, so any % or _ wildcards must already be in the caller's
         * string.
         */
        @Query("SELECT * FROM store WHERE storeName LIKE :query")
        abstract fun searchStores(query: String): Flowable<List<Store>>

        @Query("SELECT * FROM store WHERE id IN (:storeIds)")
        abstract fun storesWithIds(storeIds: List<Int>): Maybe<List<Store>>

        /**
         * Since id is the primary key, the count is only ever 0 or 1.
         */
        @Query("SELECT count(*) FROM store WHERE id = :id")
        abstract fun exists(id: Int): Int

        /**
         * The unique index on accountNumber means at most one row can match.
         */
        @Query("SELECT * FROM store WHERE accountNumber = :account")
        abstract suspend fun loadStoreByAccountNumberSuspend(account: String): Store?

        @Query("SELECT * FROM store WHERE accountNumber = :account")
        abstract fun loadStoreByAccountNumber(account: String): Store

        /**
         * REPLACE removes any existing row that clashes on the id or on the unique account number.
         * Two stores that both lack an account number both get "-1", so only the later one
         * survives.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract fun insertAll(stores: List<Store>)

        @Query("SELECT count(*) FROM store")
        abstract fun count(): Int

        @Query("DELETE FROM store")
        abstract fun dropAll(): Int

        /**
         * The delete and the insert share one transaction, so the table goes straight from the old
         * list to the new one. A store that fails conversion is logged and left out rather than
         * aborting the whole list.
         */
        @Transaction
        open fun setStoresList(apiStores: List<Api.Store>) {
            dropAll()
            insertAll(apiStores.mapNotNull {
                try {
                    toDbModel(it)
                } catch (e: Exception) {
                    // Conversion can throw from the non-null assertions on id or storeName, or
                    // from a non-numeric profileId.
                    Timber.e(StoreSerializationException(e, "Failed to serialize store: $it"))
                    null
                }
            })
        }

        /**
         * No error handling here, so a missing id, account number or marketing name throws to the
         * caller. An existing row for the same store is overwritten through REPLACE.
         */
        fun insert(store: Api.StoreDetails) {
            insertAll(listOf(toDbModel(store)))
        }

        private fun toDbModel(apiStore: Api.Store): Store {
            // A missing account number becomes "-1", which still has to be unique across the
            // table.
            val accountNumber = apiStore.accountNumber ?: "-1"
            // Missing coordinates become -1.0, which fails the range check and so is stored as
            // (0.0, 0.0).
            val (validLatitude, validLongitude) = validateCoordinates(
                Pair(
                    apiStore.coordinates?.latitude ?: -1.0, apiStore.coordinates?.longitude ?: -1.0
                )
            )
            // toInt throws on a profileId that is not a number, and setStoresList catches that.
            val profileId = apiStore.profileId?.toInt()
            // Adds the filter id for the store's profile, if there is one, to the API's own filter
            // items. Items [3, 7] with profile filter 12 are stored as "3,7,12".
            val storeFilter = listOfNotNull(FilterRepository.Filters.fromProfileId(profileId)?.id)

            val filtersString =
                ((apiStore.filterItems ?: emptyList<Int>()) + storeFilter).joinToString(",")

            // Service filter names are prefixed with the store type text and joined with ";". A
            // null or blank list leaves only the type text.
            val apiServiceNames = apiStore.serviceFilterNames?.joinToString(";")
            val filterNamesWithType = if (apiServiceNames.isNullOrBlank()) {
                StoreTypes.getStoreTypeStringRepresentation(profileId)
            } else {
                "${StoreTypes.getStoreTypeStringRepresentation(profileId)};$apiServiceNames"
            }

            // Services use the same rule: the type text alone, or the type text followed by ";"
            // and the API services.
            val serviceText = StoreTypes.getStoreTypeStringRepresentation(profileId)
            val apiServices = apiStore.services?.joinToString(";")
            val services =
                if (apiServices.isNullOrBlank()) serviceText else "$serviceText;$apiServices"

            // Records each engagement's onlineType joined with ";", or an empty string when the
            // list is null.
            val storeOnlineEngagements =
                apiStore.storeOnlineEngagements?.joinToString(";") { it.onlineType.toString() }
                    ?: ""

            var onlineShoppingUrl = ""
            var groceryBagUrl = ""
            var cateringUrl = ""

            // A later engagement of the same type overwrites an earlier URL, other types are
            // ignored, and a null URL becomes an empty string.
            apiStore.storeOnlineEngagements?.forEach { storeOnlineEngagement ->
                when (storeOnlineEngagement.getEngagementType()) {
                    IconType.OnLineShopping -> onlineShoppingUrl = storeOnlineEngagement.url ?: ""
                    IconType.GroceryBag -> groceryBagUrl = storeOnlineEngagement.url ?: ""
                    IconType.Catering -> cateringUrl = storeOnlineEngagement.url ?: ""
                    else -> { }
                }
            }

            // isActive, defaultShoppingRound and storeMapActive fall back to false, and text
            // fields fall back to empty strings.
            return Store(
                id = apiStore.id!!,
                accountNumber = accountNumber,
                storeName = apiStore.storeName!!,
                street = apiStore.address?.street ?: "",
                zip = apiStore.address?.zip ?: "",
                city = apiStore.address?.city ?: "",

                latitude = validLatitude,
                longitude = validLongitude,
                isActive = apiStore.isActive ?: false,
                profileId = apiStore.profileId ?: "",
                openHoursToday = apiStore.openHoursToday ?: "",
                filterItems = filtersString,
                shoppingRound = apiStore.shoppingRound ?: "",
                shoppingRoundType = apiStore.shoppingRoundType ?: 0,
                defaultShoppingRound = apiStore.defaultShoppingRound ?: false,
                storeMapActive = apiStore.storeMapActive ?: false,
                onlineShoppingUrl = onlineShoppingUrl,
                groceryBagUrl = groceryBagUrl,
                cateringUrl = cateringUrl,
                services = services,
                serviceFilterNames = filterNamesWithType,
                onlineServices = storeOnlineEngagements,
                isSparSmart = apiStore.isSparSmart,
                isOpenNow = true,
                distance = 0.0
            )
        }

        /**
         * Detail records take their name from marketingName and today's hours from openingHours.
         * They are always stored as active and not as the default shopping round.
         */
        private fun toDbModel(storeDetails: Api.StoreDetails): Store {

            val (validLatitude, validLongitude) = validateCoordinates(
                Pair(
                    storeDetails.coordinates?.latitude ?: -1.0,
                    storeDetails.coordinates?.longitude ?: -1.0
                )
            )

            // As in the list converter, a non-numeric profileId throws, but here nothing catches
            // it.
            val profileId = storeDetails.profileId?.toInt()
            val filterItems =
                (storeDetails.filterItems ?: emptyList<Int>()) + listOfNotNull(FilterRepository.Filters.fromProfileId(profileId)?.id)
            // Unlike the list converter, services and service filter names are joined with "," and
            // get no store type prefix.
            val services = storeDetails.services?.joinToString(",") ?: ""

            val formattedFilters = filterItems.joinToString(",")
            val serviceNames = storeDetails.serviceFilterNames?.joinToString(",") ?: ""

            val storeOnlineEngagements = storeDetails.storeOnlineEngagements?.joinToString(";"){it.onlineType.toString()}?: ""

            var onlineShoppingUrl = ""
            var groceryBagUrl = ""
            var cateringUrl = ""

            storeDetails.storeOnlineEngagements?.forEach { storeOnlineEngagement ->
                when(storeOnlineEngagement.getEngagementType()){
                    IconType.OnLineShopping -> onlineShoppingUrl = storeOnlineEngagement.url ?: ""
                    IconType.GroceryBag -> groceryBagUrl = storeOnlineEngagement.url ?: ""
                    IconType.Catering -> cateringUrl = storeOnlineEngagement.url ?: ""
                    else -> { }
                }
            }


            return Store(
                id = storeDetails.id!!,
                accountNumber = storeDetails.accountNumber!!,
                storeName = storeDetails.marketingName!!,
                street = storeDetails.address?.street ?: "",
                zip = storeDetails.address?.zip ?: "",
                city = storeDetails.address?.city ?: "",

                latitude = validLatitude,
                longitude = validLongitude,
                isActive = true,
                profileId = storeDetails.profileId ?: "",
                openHoursToday = storeDetails.openingHours?.today ?: "",
                filterItems = formattedFilters,
                shoppingRound = storeDetails.shoppingRound ?: "",
                shoppingRoundType = storeDetails.shoppingRoundType ?: 0,
                defaultShoppingRound = false,
                storeMapActive = storeDetails.storeMapActive ?: false,
                onlineShoppingUrl = onlineShoppingUrl,
                groceryBagUrl = groceryBagUrl,
                cateringUrl = cateringUrl,
                services = services,
                serviceFilterNames = serviceNames,
                onlineServices = storeOnlineEngagements,
                isSparSmart = storeDetails.isSparSmart,
                isOpenNow = true,
                distance = 0.0
            )
        }

        // Coordinates outside the expected latitude/longitude range become (0.0, 0.0)
        private fun validateCoordinates(coordinates: Pair<Double, Double>): Pair<Double, Double> =
            if (coordinates.first in 55.0..69.1 && coordinates.second in 11.0..24.5) {
                // A point such as (59.33, 18.07) lies inside both ranges and is returned
                // unchanged.
                coordinates
            } else {
                // A point such as (-1.0, -1.0), used for missing coordinates, lands here. That
                // puts the store outside the distance query's box for any query point more than
                // one degree from (0, 0).
                Pair(0.0, 0.0)
            }
    }
}
