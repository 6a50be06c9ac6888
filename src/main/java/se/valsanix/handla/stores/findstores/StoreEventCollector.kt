/*
 * Turns store events from the view model into UI effects on the find-stores fragment: snack bars
 * for results and navigation when a store is clicked. emit handles each event as it comes, inside
 * the fragment's view-scoped coroutine, so it relies on fragment.binding already being set.
 */
package se.valsanix.handla.stores.findstores

import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.extensions.showNegativeSnackBarWithHeader
import se.valsanix.handla.extensions.showPositiveSnackBar
import se.valsanix.handla.stores.onStoreClicked
import se.valsanix.handla.stores.ui.StoreEvent

internal class StoreEventCollector(
    private val fragment: FindStoresScreenFragment,
) : FlowCollector<StoreEvent> {

    override suspend fun emit(event: StoreEvent) {
        when (event) {
            is StoreEvent.SnackBar.Negative -> {
                // A fragment with no context skips the snack bar instead of failing.
                val ctx = fragment.context ?: return
                // Both header and subtitle come from string resources carried by the event.
                fragment.binding.showNegativeSnackBarWithHeader(
                        context = ctx,
                        title = fragment.getString(event.stringRes1),
                        subTitle = fragment.getString(event.stringRes2),
                )
            }

            is StoreEvent.StoreClicked -> {
                // Navigation is delegated to the shared onStoreClicked extension on the fragment.
                fragment.onStoreClicked(event.store)
            }

            is StoreEvent.SnackBar.Positive -> {
                // Checked for both branches, although only the else branch uses ctx.
                val ctx = fragment.context ?: return
                when (event.stringRes) {
                    // Favourite changes are shown on the activity's snack bar
                    R.string.store_has_been_added_to_faves, R.string.store_has_been_removed_from_faves -> {
                        // Shown through MainActivity with a delayDuration of 500; if no
                        // MainActivity is found, nothing is shown.
                        MainActivity.getMainActivity(fragment.context)?.showPositiveSnackBar(
                                message = fragment.getString(event.stringRes, event.stringFormatArg),
                                delayDuration = 500,
                        )
                    }

                    else -> {
                        // Any other positive message is anchored to this screen's view and
                        // formatted with the same argument.
                        fragment.binding.showPositiveSnackBar(
                                ctx,
                                fragment.getString(event.stringRes, event.stringFormatArg),
                        )
                    }
                }
            }

            // The find-stores screen reacts to no other store event.
            else -> Unit
        }
    }
}
