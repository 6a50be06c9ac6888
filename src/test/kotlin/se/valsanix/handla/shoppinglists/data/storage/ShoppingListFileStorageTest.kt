/*
 * Tests that ShoppingListFileStorage keeps its lists and pending changes as files under a
 * temporary folder. Each step builds a new instance with storage(), so every assertion reads back
 * only what an earlier instance wrote to disk. The test covers creating lists, renaming a clashing
 * title, reading lists back, and deleting a list while its Deleted change survives.
 */
package se.valsanix.handla.shoppinglists.data.storage

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.handla.di.NetworkModule
import se.valsanix.handla.utils.DefaultClock

@RunWith(RobolectricTestRunner::class)
class ShoppingListFileStorageTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)

    // A fresh instance reads only what the files hold.
    private fun storage() = ShoppingListFileStorage(
        prefs, folder.root, DefaultClock(), CoroutineScope(Dispatchers.Unconfined), NetworkModule.moshi()
    )

    @Test
    fun listsAndTheirPendingChangesAreKeptInJsonFiles() {
        val first = storage().createList("Fest")!!
        // "fest" differs from "Fest" only in case, and the test expects it to be renamed "fest
        // (2)", so the clash check ignores case.
        val second = storage().createList("fest")!!

        assertEquals("fest (2)", second.title)
        val reread = storage()
        assertEquals(setOf(first, second), reread.shoppingLists().toSet())
        // A freshly created list has ChangeType.New as its pending list change.
        assertEquals(ChangeType.New, reread.peekChanges(first.listId)!!.listChange)

        reread.deleteLists(listOf(first.listId))

        assertNull(storage().shoppingList(first.listId))
        // The list itself is gone, but a Deleted change stays pending for it instead of the
        // earlier New change being dropped.
        assertEquals(ChangeType.Deleted, storage().peekChanges(first.listId)!!.listChange)
    }
}
