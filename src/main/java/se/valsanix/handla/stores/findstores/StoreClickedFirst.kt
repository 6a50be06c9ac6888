/*
 * Exposes the view model's onStoreClicked as a plain store-click callback.
 */
package se.valsanix.handla.stores.findstores

import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.ui.StoreEventViewModel

fun storeClickedFirst(viewModel: StoreEventViewModel): (DB.Store) -> Unit = viewModel::onStoreClicked
