/*
 * Round-trips a ShoppingListItem through a Parcel and compares the copy with equals, once with
 * every optional field set and once with five of them null.
 */
package se.valsanix.handla.shoppinglists

import android.os.Parcel
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShoppingListItemParcelTest {

    private fun roundTrip(item: ShoppingListItem): ShoppingListItem {
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        // Rewinds to the start, since reading from the write position would read nothing.
        parcel.setDataPosition(0)
        return ShoppingListItem.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun optionalPartsSurviveWithTheFieldsAfterThem() {
        val full = ShoppingListItem(
            UUID.randomUUID(), "Mjöl", true, 3, Quantity(2f, "kg"), 42L,
            listOf(RecipeInfo(5L, 1.5f, "dl"), RecipeInfo(6L, null, null)), 123, "4", "40", 99L, "7310000000000"
        )
        // The non-null fields written among and after these must still come back intact, so a null
        // read out of step fails the equality.
        val bare = full.copy(quantity = null, offerId = null, recipes = null, articleGroupId = null, productEan = null)

        assertEquals(full, roundTrip(full))
        assertEquals(bare, roundTrip(bare))
    }
}
