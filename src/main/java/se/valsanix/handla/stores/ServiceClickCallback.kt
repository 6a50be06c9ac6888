/*
 * Builds, during composition, a click handler for a store's service entries. The context is read
 * once from LocalContext, and the returned lambda captures it together with the store and the view
 * model. Each online service opens the store's matching URL through the view model and then logs a
 * link click. FindItem instead logs a find-item selection and opens the store map activity.
 */
package se.valsanix.handla.stores

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import se.valsanix.handla.analytics.logStoreFindItemSelect
import se.valsanix.handla.analytics.logStoreLinkClick
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.storemap.StoreMapActivity
import se.valsanix.handla.stores.ui.StoreEventViewModel
import se.valsanix.handla.stores.ui.storecard.Service

/**
 * Provides a callback that handles a click on one of the store's services.
 *
 * @param store The store whose service was clicked
 * @param model The event handler used for the callback
 */
@Composable
internal fun onServiceClick(
    model: StoreEventViewModel = hiltViewModel(),
    store: DB.Store
): (Service) -> Unit {
    // LocalContext can only be read while composing, so it is taken here; the returned lambda runs
    // later, outside composition, and uses this captured value.
    val context = LocalContext.current
    return { service ->
        when (service) {
            Service.Online.OnlineShopping -> {
                // The same store field that is opened is also passed as the logged url, so the
                // event records exactly the link the user followed; GroceryBag and Catering repeat
                // this pattern with their own fields.
                model.openUrl(store.onlineShoppingUrl)
                logStoreLinkClick(
                    storeId = store.id,
                    linkName = "Handla Online",
                    url = store.onlineShoppingUrl,
                    linkCategory = "v\u00e5ra tj\u00e4nster"
                )
            }

            Service.Online.GroceryBag -> {
                model.openUrl(store.groceryBagUrl)
                logStoreLinkClick(
                    storeId = store.id,
                    linkName = "Matkasse",
                    url = store.groceryBagUrl,
                    linkCategory = "v\u00e5ra tj\u00e4nster"
                )
            }

            Service.Online.Catering -> {
                model.openUrl(store.cateringUrl)
                logStoreLinkClick(
                    storeId = store.id,
                    linkName = "Catering",
                    url = store.cateringUrl,
                    linkCategory = "v\u00e5ra tj\u00e4nster"
                )
            }

            Service.InApp.FindItem -> {
                // The event carries only the store and the link names; the context, list and item
                // fields are passed as null.
                logStoreFindItemSelect(
                    storeId = store.id,
                    context = null,
                    shoppinglistId = null,
                    itemId = null,
                    itemName = null,
                    linkCategory = "v\u00e5ra tj\u00e4nster",
                    linkName = "hitta vara",
                )
                // Logging comes before the map is opened, and the last two positional arguments to
                // showMap are passed as null.
                StoreMapActivity.showMap(
                    context = context,
                    storeName = store.storeName,
                    storeId = store.id,
                    profileId = store.profileId,
                    null,
                    null
                )
            }
        }
    }
}
