package se.valsanix.handla.shoppinglists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The collapsed add-articles bar under the list. It is left out in edit mode, and while expanded
 * the sheet is drawn by [ShoppingListDetailsExpandedContent] over the list instead.
 */
@Composable
internal fun ShoppingListDetailsBottomBar(
    fragment: ShoppingListDetailsFragment,
    keyboardController: SoftwareKeyboardController?,
    isInEditMode: MutableState<Boolean>,
    isExpanded: MutableState<Boolean>,
) {
    if (isInEditMode.value || isExpanded.value) return
    ShoppingListDetailsAddArticlesSheet(fragment, keyboardController, isExpanded)
}

/**
 * The add-articles sheet wired to the fragment: a tapped article is added through the view model
 * (or the max-limit dialog shown), favourites and the scanner open from the fragment.
 */
@Composable
internal fun ShoppingListDetailsAddArticlesSheet(
    fragment: ShoppingListDetailsFragment,
    keyboardController: SoftwareKeyboardController?,
    isExpanded: MutableState<Boolean>,
) {
    val collapse = {
        keyboardController?.hide()
        isExpanded.value = false
    }
    AddArticlesBottomSheet(
        isExpanded = isExpanded.value,
        onExpand = { isExpanded.value = true },
        dismiss = collapse,
        onArticleClicked = { item ->
            fragment.shoppingListDetailViewModel.onArticleClick(item) {
                fragment.showMaxLimitAlertDialog(fragment.binding, collapse)
            }
        },
        onChooseFavoriteArticles = fragment::onChooseFavoriteArticles,
        onScanArticles = { fragment.onScanClicked(collapse) },
        preventImeVisibilityObserver = false,
        onImeVisibilityPrevented = {},
    )
}
