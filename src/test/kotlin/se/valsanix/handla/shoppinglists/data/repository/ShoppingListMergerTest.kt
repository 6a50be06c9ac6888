/*
 * Tests ShoppingListMerger.merge, which takes a local list, its pending Changes and the remote
 * list, and returns the merged list paired with the changes still to send. The helpers build local
 * and remote lists that share one list id and one item id and differ only in title, checked state
 * and latestChange. This lets merge match the list and its single item on both sides. The first
 * test expects local values to win for the properties marked edited, and the second expects
 * nothing pending when local already equals remote.
 */
package se.valsanix.handla.shoppinglists.data.repository

import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.SortingStore
import se.valsanix.handla.shoppinglists.data.storage.ChangeType
import se.valsanix.handla.shoppinglists.data.storage.Changes
import se.valsanix.handla.shoppinglists.data.storage.ItemProperties
import se.valsanix.handla.shoppinglists.data.storage.ListProperties

class ShoppingListMergerTest {
    /**
     * Both ids are random per test instance, but local and remote share them, which is what lets
     * merge pair the two sides.
     */
    private val listId = UUID.randomUUID()
    private val itemId = UUID.randomUUID()

    private fun item(checked: Boolean) =
        ShoppingListItem(itemId, "Mjölk", checked, 1, null, null, null, 1, "1", "1", 0, null)

    private fun list(title: String, checked: Boolean, latestChange: Long) =
        ShoppingList(listId, 7, title, "", SortingStore.User, latestChange, listOf(item(checked)))

    @Test
    fun localEditsWinWhereTheyDifferAndStayPending() {
        val local = list("Fest", checked = true, latestChange = 20)
        val remote = list("Middag", checked = false, latestChange = 10)
        val changes = Changes(
            listId,
            ChangeType.Edited(setOf(ListProperties.Title)),
            mapOf(itemId to ChangeType.Edited(setOf(ItemProperties.IsStrikedOver)))
        )

        // The pair destructures into the merged list and the pending Changes, which is null when
        // nothing is left to send.
        val (merged, pending) = ShoppingListMerger.merge(local, changes, remote)

        assertEquals("Fest", merged.title)
        assertTrue(merged.items.single().isChecked)
        // latestChange comes from the local side here: local 20 beats remote 10.
        assertEquals(20L, merged.latestChange)
        assertEquals(ChangeType.Edited(setOf(ListProperties.Title)), pending!!.listChange)
        assertEquals(ChangeType.Edited(setOf(ItemProperties.IsStrikedOver)), pending.itemChange[itemId])
    }

    @Test
    fun editsThatMatchRemoteLeaveNothingToSend() {
        val local = list("Middag", checked = false, latestChange = 10)
        val remote = list("Middag", checked = false, latestChange = 10)
        val changes = Changes(listId, ChangeType.Edited(setOf(ListProperties.Title)), emptyMap())

        val (merged, pending) = ShoppingListMerger.merge(local, changes, remote)

        // Local and remote are identical, so the merged result must equal remote exactly and the
        // title edit leaves nothing pending.
        assertEquals(remote, merged)
        assertNull(pending)
    }
}
