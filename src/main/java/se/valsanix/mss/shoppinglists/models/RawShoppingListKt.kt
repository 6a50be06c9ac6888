/*
 * Converts stored raw shopping lists into display lists and attaches offer data and a Quantity to
 * each item. Unchecked items stay in their category groups, and categories left empty are dropped.
 * Checked items from all groups are gathered into one trailing shopped group, ordered by newest
 * change first.
 */
@file:JvmName("RawShoppingListKt")

package se.valsanix.mss.shoppinglists.models

import java.util.UUID

import se.valsanix.common.utils.ElapsedTime

import timber.log.Timber

/**
 * Set once when this file's class loads, so it stays the same for the whole process but differs
 * between runs.
 */
val SHOPPED_GROUP_ID: String = UUID.randomUUID().toString()

fun List<RawShoppingList>.map(availableOffers: Map<String, OfferData>): List<ShoppingList> {
  val time = ElapsedTime()
  return this.map { list ->
    val shopped = mutableListOf<RawShoppingListItem>()

    // Counts the unchecked items; checked items are moved to the shopped group.
    var itemCount = 0
    // A group holding only checked items ends up with no items and is dropped by mapNotNull.
    val groups = list.groups.mapNotNull { group ->
      ShoppingListItemGroup.Category(
        group.id,
        group.title,
        group.items.mapNotNull { item ->
          ShoppingListItem(
            item.id,
            item.title,
            item.isChecked,
            availableOffers[item.offerId],
            item.rawQuantity?.toQuantity(),
          )
            .takeIf { shoppingListItem ->
              if (shoppingListItem.isChecked) {
                // The raw item is kept so the shopped group can sort it by lastChangedMs;
                // returning false drops it from its category.
                shopped.add(item)
                false
              } else {
                itemCount += 1
                true
              }
            }
        },
      )
        .takeIf { it.items.isNotEmpty() }
    }

    var shoppingList = ShoppingList(list.id, list.title, itemCount, groups)
    // The shopped group is added only when at least one item is checked, always after the
    // categories; items changed at 300 and 100 appear in that order.
    if (shopped.isNotEmpty()) {
      shoppingList = shoppingList.copy(
        groups = shoppingList.groups + ShoppingListItemGroup.Shopped(
          SHOPPED_GROUP_ID,
          shopped
            .sortedByDescending { it.lastChangedMs }
            .map { item ->
              ShoppingListItem(
                item.id,
                item.title,
                item.isChecked,
                availableOffers[item.offerId],
                item.rawQuantity?.toQuantity(),
              )
            },
        ),
      )
    }
    shoppingList
  }.also { Timber.d("List<RawShoppingList>.map time: ${time.get()}") }
}

/**
 * Copies both fields unchanged.
 */
fun RawQuantity.toQuantity(): Quantity = Quantity(quantity, unit)
