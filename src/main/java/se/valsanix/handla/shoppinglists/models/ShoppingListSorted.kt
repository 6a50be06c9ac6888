/*
 * Models the outcome of sorting a shopping list. Store holds items grouped under string keys for
 * one store, and User holds a flat item list in the list's own order. Both can carry recipe
 * states, a flag that places checked items last, and checked items kept apart for separate
 * display. Each item view pairs a list item with an optional OfferData, whose state comes from the
 * offer lookup or from the error it raised.
 */
package se.valsanix.handla.shoppinglists.models

import retrofit2.HttpException
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.ui.getContentType
import se.valsanix.handla.stores.ui.getOfferMessage
import se.valsanix.handla.stores.ui.getSplashStringContent

/**
 * Only Store and User extend this class; the other nested types are holders carried inside those
 * two results.
 */
sealed class ShoppingListSorted {
    data class ShoppingListData(
        val shoppingList: ShoppingList,
        val offers: List<OfferData>?,
        val recipes: List<RecipeData>?
    )

    data class RecipeData(
        val recipeId: Long,
        val state: State,
        val recipe: RecipeV2.Recipe?
    ) {
        enum class State {
            VALID,
            ERROR
        }

        companion object {
            /**
             * A VALID result always carries its recipe, while error gives ERROR with a null
             * recipe.
             */
            fun with(recipeId: Long, recipe: RecipeV2.Recipe): RecipeData {
                return RecipeData(recipeId, State.VALID, recipe)
            }

            fun error(recipeId: Long): RecipeData {
                return RecipeData(recipeId, State.ERROR, null)
            }
        }
    }

    data class OfferData(
        val storeId: Int?,
        val offerId: Long,
        val state: State,
        val offerCondition: String? = null,
        val sizeOrQuantity: String? = null,
        val selfScan: Boolean? = null,
        val stores: List<OfferModels.Store>? = null
    ) {
        enum class State {
            VALID,
            EXPIRED,
            USED,
            ERROR
        }

        companion object {
            /**
             * A used offer gives USED with its raw condition text. An offer whose isUsed is false
             * or null gives VALID with condition and size text derived from its mechanics. A null
             * offer gives EXPIRED with no details.
             */
            fun with(storeId: Int?, offerId: Long, offer: OfferModels.StoreOffer?): OfferData {
                return when (offer?.isUsed) {
                    true -> OfferData(
                        storeId,
                        offerId,
                        State.USED,
                        offer?.condition,
                        stores = offer?.stores
                    )
                    // A missing offer is treated as expired
                    else -> offer?.let {
                        OfferData(
                            storeId = storeId,
                            offerId = offerId,
                            state = State.VALID,
                            offerCondition = getSplashStringContent(
                                getContentType(it.parsedMechanics),
                                it.parsedMechanics
                            ),
                            sizeOrQuantity = getOfferMessage(it),
                            selfScan = it.isSelfScan,
                            stores = it.stores
                        )
                    } ?: OfferData(storeId, offerId, State.EXPIRED)
                }
            }

            fun error(offerId: Long, t: Throwable): OfferData {
                // In every result from this method the store id is null.
                return if (t is HttpException) {
                    when (t.code()) {
                        // An HTTP 404 is mapped to EXPIRED, the same state as a missing offer,
                        // while every other HTTP status or exception becomes ERROR.
                        404 -> OfferData(null, offerId, State.EXPIRED)
                        else -> OfferData(null, offerId, State.ERROR)
                    }
                } else {
                    OfferData(null, offerId, State.ERROR)
                }
            }
        }
    }

    /**
     * The subclass records how the store was picked; all of them expose the same id and name.
     */
    sealed class SortingStore(val storeId: Int, val storeName: String) {
        class Favourite(storeId: Int, storeName: String) : SortingStore(storeId, storeName)
        class Nearby(storeId: Int, storeName: String) : SortingStore(storeId, storeName)
        class None(store: Int, label: String) : SortingStore(store, label)
    }

    /**
     * The hasCheckedItems and placeCheckedItemsLast values are stored as given, and none of the
     * code here derives them from the item lists.
     */
    data class Store(
        val shoppingList: ShoppingList,
        val store: DB.Store,
        val groupedItems: Map<String, List<ShoppingListItemViewData>>,
        val checkedItemsToDisplaySeparately: List<ShoppingListItemViewData>,
        val recipes: List<RecipeData>?,
        val placeCheckedItemsLast: Boolean,
        val hasCheckedItems: Boolean
    ) : ShoppingListSorted()

    data class User(
        val items: List<ShoppingListItemViewData>,
        val checkedItemsToDisplaySeparately: List<ShoppingListItemViewData>,
        val recipes: List<RecipeData>?,
        val placeCheckedItemsLast: Boolean,
        val hasCheckedItems: Boolean
    ) : ShoppingListSorted()

    data class ShoppingListItemViewData(
        val item: ShoppingListItem,
        val offer: OfferData?,
        val validStores: List<Int>
    )
}
