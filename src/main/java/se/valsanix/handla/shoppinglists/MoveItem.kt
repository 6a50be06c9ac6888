package se.valsanix.handla.shoppinglists

import java.util.UUID

/**
 * Places an item directly before or after an anchor item. The private constructor allows only
 * these two subclasses.
 */
sealed class MoveItem private constructor(
    val itemId: UUID,
    /**
     * If not null, the checked state of the item after the move.
     */
    val updatedCheckedState: Boolean?
) {

    class Before(
        itemId: UUID, val anchorItemId: UUID, updatedCheckedState: Boolean?
    ) : MoveItem(itemId, updatedCheckedState)

    class After(
        itemId: UUID, val anchorItemId: UUID, updatedCheckedState: Boolean?
    ) : MoveItem(itemId, updatedCheckedState)
}
