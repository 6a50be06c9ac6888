/*
 * Draws the catering promotion card as the content of an AnimatedVisibility. A click builds the
 * store's catering URL with default parameters, opens it and logs a web-link event. Dismissing
 * calls dismissCateringCard with this store's id and logs the hide.
 */
package se.valsanix.handla.stores

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logCateringCardHide
import se.valsanix.handla.analytics.logWebLinkSelect
import se.valsanix.handla.stores.cateringcards.CateringCardInStoreScreen
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.ui.StoreEventViewModel
import se.valsanix.handla.utils.createUrlDefaultParams

internal class StoreScreenContentCateringCard(
    private val store: DB.Store,
    private val storeEventViewModel: StoreEventViewModel,
    private val viewModel: StoresViewModel,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The title and text are read through stringResource inside the composable, so they follow
        // the current resources when the configuration changes.
        val title = stringResource(R.string.catering_card_title)
        val text = stringResource(R.string.catering_card_text)
        val imageRes = R.drawable.catering_image
        CateringCardInStoreScreen(
            title = title,
            description = text,
            imageResId = imageRes,
            onClick = {
                val url = createUrlDefaultParams(store.cateringUrl, "butik", "Catering till midsommar")
                if (url != null) {
                    // The link opens only when a parameterised URL was built; there is no fallback
                    // to the raw cateringUrl here, but the web-link event below is logged on every
                    // click.
                    storeEventViewModel.openUrl(url)
                }
                logWebLinkSelect("butik", "catering", store.cateringUrl, "catering")
            },
            onDismiss = {
                viewModel.dismissCateringCard(store.id)
                logCateringCardHide()
            },
        )
    }
}
