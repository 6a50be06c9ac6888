/*
 * Shows the add-articles area either as a collapsed search bar or as an expanded search panel,
 * depending on `visible`. Both layouts carry `sharedBounds` with the same `key`, so the
 * animated-content transition morphs one into the other. When expanded, the panel reads search
 * results and the query from the view model's flows and sends typing back through
 * `onQueryChanged`. Every way of closing the panel goes through `dismiss`.
 */
package se.valsanix.handla.shoppinglists

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.recipes.compose.CloseButton
import se.valsanix.handla.recipes.modifycollection.ImeVisibilityObserver
import se.valsanix.handla.recipes.modifycollection.rememberImeVisible
import se.valsanix.handla.shoppinglists.adapter.AddArticleItem
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size

/**
 * Holds only callbacks, the view model and the shared-transition scope; `invoke` reads them on
 * each recomposition and keeps no state of its own.
 */
internal class AddArticlesAnimatedContent(
    private val preventImeVisibilityObserver: Boolean,
    private val dismiss: () -> Unit,
    private val onImeVisibilityPrevented: () -> Unit,
    private val addArticlesViewModel: AddArticlesViewModel,
    private val sharedTransitionLayout: SharedTransitionScope,
    private val key: String,
    private val onChooseFavoriteArticles: () -> Unit,
    private val onArticleClicked: (AddArticleItem) -> Unit,
    private val onScanArticles: () -> Unit,
    private val onExpand: () -> Unit,
) {
    @Composable
    operator fun invoke(
        it: AnimatedContentScope,
        visible: Boolean
    ) {
        // Read during composition and used only by the close button, so it decides whether the
        // keyboard needs hiding before `dismiss`.
        val imeVisible = rememberImeVisible()
        val keyboard = LocalSoftwareKeyboardController.current

        if (visible) {
            // Registered only while expanded. When its callback fires,
            // `preventImeVisibilityObserver` decides whether the panel closes or
            // `onImeVisibilityPrevented` is told instead.
            ImeVisibilityObserver {
                if (!preventImeVisibilityObserver) {
                    dismiss()
                } else {
                    onImeVisibilityPrevented()
                }
            }

            // Collecting both flows as state makes the panel recompose whenever the results list
            // or the query text changes.
            val addArticles = addArticlesViewModel.searchArticles.collectAsState()
            val searchText = addArticlesViewModel.searchStateFlow.collectAsState()
            with(sharedTransitionLayout) {
                // The expanded column and the collapsed row at the end use
                // `rememberSharedContentState(key)` with the same key. If the keys differ, the
                // transition stops animating between the two shapes.
                Column(
                    modifier = Modifier
                        .semantics {
                            // Assertive live region, so accessibility services announce changes in
                            // this panel, such as new results, right away.
                            liveRegion = LiveRegionMode.Assertive
                        }
                        .sharedBounds(
                            rememberSharedContentState(key),
                            animatedVisibilityScope = it
                        )
                        .fillMaxWidth(),
                ) {
                    Box(Modifier.fillMaxWidth()) {
                        CloseButton(
                            Modifier
                                .padding(top = 8.dp, end = 8.dp)
                                .align(Alignment.TopEnd),
                            {
                                // The keyboard is hidden only when the IME is reported visible,
                                // and always before the panel is dismissed.
                                if (imeVisible) {
                                    keyboard?.hide()
                                }
                                dismiss()
                            },
                            "stänga artikelsök"
                        )
                    }
                    Column(
                        modifier = Modifier
                            .padding(bottom = 22.dp)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row(
                            Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The arguments are the current text, the change handler, and the
                            // submit action that follows.
                            ArticleSearchField(
                                searchText.value,
                                { addArticlesViewModel.onQueryChanged(it) },
                                {
                                    // Submit with a blank query simply closes the panel. Otherwise
                                    // it picks the first result: for results [A, B], A is passed
                                    // to `onArticleClicked`. With no results, nothing happens and
                                    // the panel stays open.
                                    if (searchText.value.isBlank()) {
                                        dismiss()
                                    } else {
                                        addArticles.value.getOrNull(0)?.let {
                                            // Order here is: hide the keyboard, close the panel,
                                            // then report the chosen article.
                                            keyboard?.hide()
                                            dismiss()
                                            onArticleClicked(it)
                                        }
                                    }
                                },
                                Modifier.weight(1f)
                            )
                            getSpace(8.dp)
                            // The same scan button appears in the collapsed bar, so scanning is
                            // reachable in both states.
                            ButtonCircle(
                                icon = R.drawable.ic_barcode_scan,
                                size = Size.LARGE,
                                variant = IcaButtons.ButtonVariant.SECONDARY,
                                label = "Skanna streck-kod",
                                onClick = onScanArticles
                            )
                        }

                        LazyRow(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The list is read once per item-building pass, so the empty check and
                            // the indexed items both see the same snapshot.
                            val list = addArticles.value
                            // An empty result list, including before any query, shows a single
                            // entry for choosing favourite articles instead of results.
                            if (list.isEmpty()) {
                                item {
                                    FavoriteArticlesItem(onChooseFavoriteArticles)
                                }
                            } else {
                                // Each item gets the whole list and its index rather than just its
                                // element, along with the view model and the results state.
                                itemsIndexed(list) { index, _ ->
                                    ArticleItemContent(list, index, onArticleClicked, addArticlesViewModel, addArticles)
                                }
                            }
                        }
                    }
                }

            }
        } else {
            // Collapsed state: a search-bar look-alike plus the scan button, sharing bounds with
            // the expanded column.
            with(sharedTransitionLayout) {
                Row(
                    modifier = Modifier
                        .sharedBounds(
                            rememberSharedContentState(key),
                            animatedVisibilityScope = it
                        )
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val placeholderText = stringResource(R.string.label_shopping_list_search_sheet)
                    // This field only looks like a search field. Tapping it calls `onExpand`, and
                    // typing happens only in the expanded panel.
                    DummyIcaSearchField(
                        Modifier.weight(1f),
                        hint = placeholderText,
                        onClick = { onExpand() },
                        icon = R.drawable.ic_search,
                        clickLabel = "söka efter varor att lägga till"
                    )
                    getSpace(8.dp)
                    ButtonCircle(
                        icon = R.drawable.ic_barcode_scan,
                        size = Size.LARGE,
                        variant = IcaButtons.ButtonVariant.SECONDARY,
                        label = "Skanna streck-kod",
                        onClick = onScanArticles
                    )
                }
            }
        }
    }
}
