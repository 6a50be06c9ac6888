/*
 * Keeps a disk cache of store offers as one JSON file per store id in the injected directory, each
 * holding a map from offer id to a timestamped entry that counts as expired three hours after it
 * was written. Every file method reads the whole store file through the Moshi map adapter, filters
 * out expired entries, and some rewrite the file without them. cacheForStore merges new entries
 * over the existing map, and getForStore also removes expired ids from the offer-store mapping
 * DAO. The file methods are @Synchronized on this singleton, so their reads and rewrites do not
 * interleave.
 */
package se.valsanix.handla.stores.offers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Completable
import java.io.File
import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxCompletable
import okio.buffer
import okio.sink
import okio.source
import se.valsanix.handla.stores.offers.models.OfferModels.StoreOffer
import timber.log.Timber

@Singleton
class OffersCache @Inject constructor(
    @Named("OffersCacheDataDir") private val directory: File,
    moshi: Moshi,
    private val offerStoreMappingDao: OfferStoreMappingDao,
) {

    @Synchronized
    fun hasCheckedOffer(offerID: String, storeID: Int): Boolean {
        val file = fileForStore(storeID)
        if (!file.exists()) {
            return false
        }

        // The whole store file is parsed for one lookup; a null map from the adapter makes the
        // result false.
        val offersMap = file.source().buffer().use { bufferedSource -> offersMapAdapter.fromJson(bufferedSource) }

        // Any unexpired entry counts, including a placeholder with a null offer, so true means the
        // id was looked up within three hours, not that an offer exists.
        return offersMap?.get(offerID)
            ?.takeIf { !isCacheExpired(it) }
            ?.let { true } ?: false
    }

    @Synchronized
    fun getOffersWithoutStoreContext(offerIds: List<String>): List<StoreOffer> {
        val offers = ArrayList<StoreOffer>()
        val foundOffers = mutableSetOf<String>()
        // listFiles returns null when the directory is missing, which gives an empty result. The
        // scan covers every store file, the first unexpired match for an id wins, and foundOffers
        // stops the same id from being added again from another store.
        directory.listFiles()?.forEach { file ->
            try {
                val offersMap = file.source().buffer().use { bufferedSource -> offersMapAdapter.fromJson(bufferedSource) }

                offerIds.forEach { offerID ->
                    if (!foundOffers.contains(offerID)) {
                        // Placeholder entries have a null offer and stop the chain, so they do not
                        // mark the id as found and a later store file can still supply it.
                        offersMap?.get(offerID)
                            ?.takeUnless { isCacheExpired(it) }
                            ?.offer
                            ?.let {
                                offers.add(it)
                                foundOffers.add(offerID)
                            }
                    }
                }
            } catch (e: Exception) {
                // A file that fails to parse is logged and skipped, and the scan goes on with the
                // next file.
                Timber.e(e, "Failed to read Offer from Cache file: ${file.name}")
            }
        }

        return offers
    }

    @Synchronized
    fun getOffer(offerID: String, storeID: Int): StoreOffer? {
        // Unlike get, this lookup never rewrites the file, so expired entries stay on disk.
        return try {
            val file = fileForStore(storeID)
            if (!file.exists()) {
                return null
            }

            val offersMap = file.source().buffer().use { bufferedSource -> offersMapAdapter.fromJson(bufferedSource) }

            offersMap?.get(offerID)
                ?.takeIf { !isCacheExpired(it) }
                ?.offer
        } catch (e: Exception) {
            Timber.d("OFFERS_ Unable to fetch offer from cache for offerID: $offerID, storeID: $storeID. Exception: ${e.message}")
            null
        }
    }

    @Synchronized
    fun get(offerId: String, storeId: Int): StoreOffer? {
        val file = fileForStore(storeId)

        try {
            if (!file.exists()) {
                return null
            }

            val offersMap = file.source().buffer().use { bufferedSource -> offersMapAdapter.fromJson(bufferedSource) }
            // A missing id returns null without touching the file.
            val cachedOffer = offersMap?.get(offerId) ?: return null

            if (!isCacheExpired(cachedOffer)) {
                return cachedOffer.offer
            }

            // An expired entry is removed and the file rewritten, but the caller still gets null.
            val updatedOffersMap = offersMap.minus(offerId)
            file.sink().buffer().use { bufferedSink ->
                offersMapAdapter.toJson(bufferedSink, updatedOffersMap)
            }

            return null
        } catch (e: Exception) {
            Timber.e(e, "Failed to read Offer from Cache")
            try {
                // Any read or write failure deletes the whole store file, so the next
                // cacheForStore starts from an empty map.
                file.delete()
            } catch (deleteException: Exception) {
                Timber.e(deleteException, "Failed to delete Offer from Cache")
            }
            FirebaseCrashlytics.getInstance().recordException(OffersCacheException("Failed to read offer from disk cache $offerId: ${e.message}"))
            return null
        }
    }

    @Synchronized
    fun getForStore(storeId: Int): List<StoreOffer>? {
        val file = fileForStore(storeId)

        try {
            if (!file.exists()) {
                return null
            }

            val offersMap = file.source().buffer().use { bufferedSource -> offersMapAdapter.fromJson(bufferedSource) } ?: return null
            // Validate date for entries
            val (expiredOffers, activeOffers) = offersMap.entries.partition { isCacheExpired(it.value) }

            val expiredOfferIds = expiredOffers.map { it.key }
            // Only expired entries that hold an offer with isValid true and a numeric key reach
            // the DAO. For example, expired keys "42" and "x" delete only id 42, and expired
            // placeholders are skipped.
            val expiredOffersToDeleteFromDb = expiredOffers
                .filter { it.value.offer?.isValid == true }
                .mapNotNull { it.key.toLongOrNull() }

            if (expiredOffersToDeleteFromDb.isNotEmpty()) {
                // runBlocking blocks the calling thread while the instance lock is held.
                runBlocking {
                    offerStoreMappingDao.deleteOfferIds(expiredOffersToDeleteFromDb)
                }
            }

            // Delete offers from cache if expired
            val updatedOffersMap = offersMap
                .minus(expiredOfferIds.toSet())

            // The file is rewritten even when nothing expired.
            file.sink().buffer().use { bufferedSink ->
                offersMapAdapter.toJson(bufferedSink, updatedOffersMap)
            }

            // Active placeholders drop out here, so a store holding only placeholders gives an
            // empty list rather than null.
            return activeOffers.mapNotNull { it.value.offer }
        } catch (e: Exception) {
            Timber.e(e, "Failed to read Offers for Store: $storeId")
            try {
                if (file.exists()) {
                    file.delete()
                }
            } catch (deleteException: Exception) {
                Timber.e(deleteException, "Failed to delete Offer from Cache")
            }
            FirebaseCrashlytics.getInstance()
                .recordException(OffersCacheException("Error Failed to read Offers for Store: $storeId: ${e.message}"))
            // Null covers a missing file, an unparseable file and any other failure alike.
            return null
        }
    }

    @Synchronized
    fun cacheForStore(storeId: Int, offerId: String, offers: List<StoreOffer>) {
        try {
            val file = fileForStore(storeId)
            val existingOffersMap = if (file.exists()) {
                file.source().buffer().use { bufferedSource -> offersMapAdapter.fromJson(bufferedSource) }
            } else {
                null
            }

            // The existing map was read before this sink opens, because opening the sink truncates
            // the file.
            file.sink().buffer().use { bufferedSink ->
                val offersMap = if (offers.isEmpty()) {
                    val offer = existingOffersMap?.get(offerId)
                    if (offer?.offer != null && !isCacheExpired(offer)) {
                        emptyMap()
                    } else {
                        // Save an empty entry for this offerId until it expires
                        mapOf(offerId to CachedOffer(offer = null))
                    }
                } else {
                    // Entries are keyed by each offer's own id, not by offerId. If two offers
                    // share an id, the last one wins.
                    offers.associate { offer -> offer.id to CachedOffer(offer = offer) }
                }

                // New entries replace existing ones with the same key and so refresh their
                // timestamps. Expired entries under other keys are not pruned here.
                val updatedOffersMap = existingOffersMap?.plus(offersMap) ?: offersMap
                offersMapAdapter.toJson(bufferedSink, updatedOffersMap)

                Timber.d("Saved Offers: ${offers.size} for Store: $storeId")
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(OffersCacheException("Failed to store Offers for Store: $storeId: ${e.message}"))
            Timber.e(e, "Failed to store Offers for Store: $storeId")
        }
    }

    /**
     * Clears the mapping between offers and stores stored in the database.
     * This operation deletes all entries in the offer-store mapping table.
     *
     * @return A completable representing the completion of the operation.
     */
    fun clearOfferStoreMappingDao(): Completable {
        // Only the DAO is cleared, on the IO dispatcher, once the Completable is subscribed. Cache
        // files are left as they are.
        return rxCompletable(Dispatchers.IO) {
            offerStoreMappingDao.deleteAll()
        }
    }

    suspend fun clear() {
        withContext(Dispatchers.IO) {
            try {
                // First delete all files in the directory
                directory.deleteRecursively()
                // The directory is recreated so that later fileForStore paths can be written
                // again.
                directory.mkdirs()

                // Then clear the database
                offerStoreMappingDao.deleteAll()

                Timber.d("Offers cache cleared")
            } catch (e: Exception) {
                // A failure in either step is only logged, so callers cannot tell whether the
                // clear succeeded.
                Timber.e(e, "Failed to clear offers cache")
            }
        }
    }

    /**
     * The timestamp defaults to the construction time, so each entry built in cacheForStore starts
     * its three-hour lifetime when it is written.
     */
    private data class CachedOffer(
        val timestamp: Long = System.currentTimeMillis(),
        val offer: StoreOffer?
    )

    /**
     * Store 7, for example, maps to the file "store_7".
     */
    private fun fileForStore(storeId: Int) = File(directory, "store_$storeId")

    private fun isCacheExpired(offer: CachedOffer): Boolean {
        /**
         * 3 * 60 minutes is 180 minutes, or 10,800,000 ms. An entry written at time T expires only
         * once the current time is strictly greater than T + 10,800,000.
         */
        val maxAgeMilliseconds: Long = TimeUnit.MINUTES.toMillis(3 * 60)
        return System.currentTimeMillis() > (offer.timestamp + maxAgeMilliseconds)
    }

    /**
     * The adapter is built on first use. serializeNulls keeps a placeholder's null offer written
     * out in the JSON.
     */
    private val offersMapAdapter by lazy {
        // Offers of one store, keyed by offer id
        val hashMapType: ParameterizedType = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            CachedOffer::class.java
        )

        moshi
            .adapter<Map<String, CachedOffer>>(hashMapType)
            .serializeNulls()
    }

    /**
     * Wraps the failure message so it can be recorded with Crashlytics.
     */
    class OffersCacheException(message: String) : RuntimeException(message)

}
