/*
 * Builds the add-articles sheet. AddArticlesSheetContent animates between the collapsed and
 * expanded states and hands each state to AddArticlesAnimatedContent. AddArticlesSheetBody shows a
 * horizontal row: a favorites button first, then one button per search result. Results come from
 * the view model's searchArticles flow, collected as lifecycle-aware Compose state, so the row
 * recomposes whenever the results change.
 */
package se.valsanix.handla.shoppinglists

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.valsanix.handla.shoppinglists.adapter.AddArticleItem

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun SharedTransitionScope.AddArticlesSheetContent(
    isExpanded: Boolean,
    preventImeVisibilityObserver: Boolean,
    dismiss: () -> Unit,
    onImeVisibilityPrevented: () -> Unit,
    addArticlesViewModel: AddArticlesViewModel,
    key: String,
    onChooseFavoriteArticles: () -> Unit,
    onArticleClicked: (AddArticleItem) -> Unit,
    onScanArticles: () -> Unit,
    onExpand: () -> Unit
) {
    // While the transition runs, AddArticlesAnimatedContent is built from all the sheet inputs. It
    // is then invoked with the animation scope and with whichever isExpanded value is being drawn,
    // old or new.
    AnimatedContent(
        targetState = isExpanded,
    ) { expanded ->
        AddArticlesAnimatedContent(
            preventImeVisibilityObserver,
            dismiss,
            onImeVisibilityPrevented,
            addArticlesViewModel,
            this@AddArticlesSheetContent,
            key,
            onChooseFavoriteArticles,
            onArticleClicked,
            onScanArticles,
            onExpand
        )(this, expanded)
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun AddArticlesSheetBody(
    preventImeVisibilityObserver: Boolean,
    dismiss: () -> Unit,
    onImeVisibilityPrevented: () -> Unit,
    addArticlesViewModel: AddArticlesViewModel,
    sharedTransitionScope: SharedTransitionScope,
    key: String,
    onChooseFavoriteArticles: () -> Unit,
    onArticleClicked: (AddArticleItem) -> Unit,
    onScanArticles: () -> Unit,
    onExpand: () -> Unit
) {
    val searchAddArticles = addArticlesViewModel.searchArticles.collectAsStateWithLifecycle()
    LazyRow {
        item {
            FavoriteArticlesItem(onChooseFavoriteArticles)
        }
        // The results are read once, so the count, keys, content types and item content all index
        // the same list snapshot.
        val articles = searchAddArticles.value
        // Each key joins the index and the name, for example index 2 and "milk" give "2milk". The
        // index prefix keeps two results with the same name apart.
        items(
            count = articles.size,
            key = ArticleItemKey({ index, article -> "$index${article.name}" }, articles),
            contentType = ArticleItemContentType(articles)
        ) { index ->
            ArticleItemContent(
                items = articles,
                index = index,
                onArticleClicked = onArticleClicked,
                addArticlesViewModel = addArticlesViewModel,
                searchAddArticles = searchAddArticles
            )
        }
    }
}
