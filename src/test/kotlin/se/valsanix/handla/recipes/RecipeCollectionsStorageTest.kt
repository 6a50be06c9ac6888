/*
 * Exercises recipe-collection and rating storage against database instances built by the app's DI
 * modules, along with the folder-to-collection conversion. Each test writes rows through a DAO and
 * reads them back through a flow's first emission or a blocking Rx Single, so no observer keeps
 * running. Both databases are closed after every test.
 */
package se.valsanix.handla.recipes

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.handla.IcaDatabase
import se.valsanix.handla.IcaInMemoryDatabase
import se.valsanix.handla.di.IcaDataBaseModule
import se.valsanix.handla.di.IcaInMemoryDatabaseModule
import se.valsanix.handla.di.NetworkModule
import io.reactivex.schedulers.Schedulers
import se.valsanix.handla.recipes.api2.Folders
import se.valsanix.handla.recipes.db.RecipeCollection as DbRecipeCollection
import se.valsanix.handla.recipes.db.RecipeCollectionItem
import se.valsanix.handla.recipes.modelconversion.toRecipeCollection

@RunWith(RobolectricTestRunner::class)
class RecipeCollectionsStorageTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val collectionsDb: IcaInMemoryDatabase = IcaInMemoryDatabaseModule.icaInMemoryDatabaseModule(context)
    private val icaDb: IcaDatabase = IcaDataBaseModule.icaDatabase(context, NetworkModule.moshi())

    @After
    fun tearDown() {
        collectionsDb.close()
        icaDb.close()
    }

    /**
     * Only the id and the shared flag vary between collections; the name is "c" followed by the
     * id.
     */
    private fun collection(id: Long, shared: Boolean) =
        DbRecipeCollection(id, "2024-01-01", "2024-01-01", "c$id", 0, null, shared, true, true, null)

    private fun item(collectionId: Long, recipeId: Long, created: String, softDeleted: Boolean = false) =
        RecipeCollectionItem(collectionId, recipeId, created, recipeId, softDeleted, true)

    @Test
    fun oldestRecipeOfEachCollectionInCollectionOrder() = runBlocking {
        val items = collectionsDb.recipeCollectionItemsDao()
        // Rows go in out of order, so the result depends on the query's grouping and ordering.
        // Collection 2's oldest recipe is 21 (February), and collection 1's only live row is 10.
        items.upsert(
            item(2, 20, "2024-03-01"), item(2, 21, "2024-02-01"),
            item(1, 10, "2024-05-01"), item(1, 11, "2024-01-01", softDeleted = true),
        )

        // The soft-deleted row of collection 1 is older but no longer counts.
        assertEquals(listOf(10L, 21L), items.oldestRecipeIdsFlow().first())
    }

    @Test
    fun notSharedFlowLeavesSharedCollectionsOut() = runBlocking {
        val dao = collectionsDb.recipeCollectionsDao()
        dao.upsert(collection(1, shared = false), collection(2, shared = true))

        // Only the unshared collection 1 passes this flow's filter.
        assertEquals(listOf(1L), dao.allNotSharedRecipeCollectionsFlow().first().map { it.id })
        // The unfiltered flow returns both collections, ordered by id here.
        assertEquals(listOf(1L, 2L), dao.recipeCollectionsFlow().first().map { it.id })
    }

    @Test
    fun ratingIsInsertedThenUpdatedAndReadBackAsSingle() = runBlocking {
        val dao = icaDb.cachedUserRatingsDao()
        assertNull(dao.getUserRating(5))

        // The second upsert on recipe 5 replaces the rating rather than adding a row, so only the
        // pair (5, 4) remains.
        dao.upsert(5, 3)
        dao.upsert(5, 4)

        // The Single is subscribed on an io thread and blocked on until it emits.
        assertEquals(listOf(5L to 4), dao.allUserRatingsSingle().subscribeOn(Schedulers.io()).blockingGet().map { it.recipeId to it.userRating })
    }

    @Test
    fun shareStatusFollowsSharingFlagAndOwnership() {
        fun folder(shared: Boolean, isOwner: Boolean) =
            Folders.Folder(1, "c", "u", "n", shared, 2, null, isOwner, "anna")

        // With sharing turned off, the status is null whatever the folder says.
        assertNull(folder(shared = true, isOwner = false).toRecipeCollection(sharedEnabled = false).shareStatus)
        // A shared folder the user does not own names its owner, with "anna" capitalised to
        // "Anna".
        assertEquals(ShareStatus.Recipient("Anna"), folder(shared = true, isOwner = false).toRecipeCollection(true).shareStatus)
        // An unshared folder is the user's own, whatever isOwner says.
        assertEquals(ShareStatus.Owner(false, "Anna"), folder(shared = false, isOwner = false).toRecipeCollection(true).shareStatus)
        // A folder that is owned and unshared counts as private.
        assertEquals(true, folder(shared = false, isOwner = true).toRecipeCollection(true).shareStatus.isPrivate())
    }
}
