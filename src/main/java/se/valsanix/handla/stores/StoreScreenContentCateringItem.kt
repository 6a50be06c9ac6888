/*
 * Shows or hides the catering card inside a lazy list item with an animation. It fades in when
 * shown, and slides up while fading out when hidden.
 */
package se.valsanix.handla.stores

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.ui.StoreEventViewModel

/**
 * isCateringCardVisible is a MutableState owned by the caller; reading its value during
 * composition makes this item recompose whenever it changes.
 */
internal class StoreScreenContentCateringItem(
    private val viewModel: StoresViewModel,
    private val isCateringCardVisible: MutableState<Boolean>,
    private val store: DB.Store,
    private val storeEventViewModel: StoreEventViewModel,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The card stays visible if either the shared flag or shouldShowCateringCard is true; for
        // example, false and true still shows it, and only false and false starts the exit
        // animation.
        val visible = isCateringCardVisible.value || viewModel.shouldShowCateringCard
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            // Slides the card up by its own height while fading out
            exit = slideOutVertically(targetOffsetY = { height -> -height }) + fadeOut(),
            content = StoreScreenContentCateringCard(
                store = store,
                storeEventViewModel = storeEventViewModel,
                viewModel = viewModel,
            ),
        )
    }
}
