/*
 * Shows the cart screen's shopping-lists tab as one of two panes: an overview of all lists, or the
 * contents of one opened list. Which pane shows depends on whether the view model holds a current
 * list id. ShoppingListsTabContent animates between the panes with AnimatedVisibility. A
 * remembered back flag picks slide or fade transitions, and user actions are forwarded as
 * ShoppingListsEvent values. The overview pane shows a refreshable list of lists or an empty-state
 * screen; the detail pane shows grouped items under sticky headers. Pull-to-refresh in either pane
 * works only while the bottom sheet is collapsed.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.foundation.lazy.items
import android.content.res.Resources
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import se.valsanix.mss.R
import se.valsanix.mss.shoppinglists.models.OfferData
import se.valsanix.mss.shoppinglists.models.ShoppingList
import se.valsanix.mss.shoppinglists.models.ShoppingListItemGroup
import se.valsanix.mss.ui.theme.fontSizeM
import se.valsanix.mss.ui.theme.fontSizeSM
import se.valsanix.mss.ui.theme.icaHandFamily
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.lineHeightL
import se.valsanix.mss.ui.theme.mssTypography

/**
 * Duration in milliseconds given to every tween used by the enter and exit transitions below.
 */
const val shoppingListTransitionDuration = 500

/**
 * Hosts both panes in one Box and keeps the opened list in local state so it can still be drawn
 * while it animates away. The view model's currentShoppingListId is the single switch: null shows
 * the overview, non-null shows that list.
 */
@Composable
fun ShoppingListsTabContent(
    viewModel: CartScreenViewModel,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    onEvent: (ShoppingListsEvent) -> Unit,
    resources: Resources,
    modifier: Modifier = Modifier
) {
    val colors = localIcaColors.current
    // Seeded once at first composition; remember has no keys, so this value never updates by
    // itself, and the LaunchedEffect below refreshes it.
    val specificShoppingList = remember {
        mutableStateOf(viewModel.getShoppingList(viewModel.currentShoppingListId))
    }
    // Tells the transitions whether the user is navigating back to the overview
    val isBack = remember {
        mutableStateOf(false)
    }

    // Handles system back only when tab index 1 is selected, a list is open and offer details are
    // not shown. isBack is set before the switch event so the next recomposition picks the back
    // variants of the transitions.
    BackHandler(
        enabled = viewModel.selectedTab == 1
                && viewModel.currentShoppingListId != null
                && !viewModel.showOfferDetails
    ) {
        isBack.value = true
        onEvent(ShoppingListsEvent.OnShoppingListSwitchClick)
    }

    // Reruns whenever the id or the list collection changes. When the id turns null the cached
    // list is kept, so the detail pane still has content to draw during its exit animation.
    LaunchedEffect(viewModel.currentShoppingListId, viewModel.currentShoppingLists) {
        if (viewModel.currentShoppingListId != null) {
            specificShoppingList.value = viewModel.getShoppingList(viewModel.currentShoppingListId)
        }
    }
    Box(
        modifier
            .fillMaxWidth()
            .background(colors.backgroundDefault)
    ) {
        // The two AnimatedVisibility blocks use opposite conditions, so during a switch one pane
        // enters while the other exits, both with transitions chosen from the same isBack value.
        AnimatedVisibility(
            visible = viewModel.currentShoppingListId == null,
            enter = getEnterTransition(isBack.value),
            exit = getExitTransition(isBack.value)
        ) {
            ShoppingLists(
                viewModel,
                viewModel.currentShoppingLists,
                bottomSheetScaffoldState,
                resources
            ) { event ->
                onEvent(event)
                // Runs after the event is forwarded, so opening a list from the overview always
                // uses the forward transitions, even if back was pressed earlier.
                isBack.value = false
            }
        }
        AnimatedVisibility(
            visible = viewModel.currentShoppingListId != null,
            enter = getEnterTransition(isBack.value),
            exit = getExitTransition(isBack.value)
        ) {
            // Refresh passes the open list's id. The cached list is drawn first, then a fresh
            // lookup; if both are null nothing is drawn. Checked item ids are cut at the first
            // hyphen, so "42-7" is sent as "42". A null list id is sent as an empty string.
            SwipeRefresh(
                state = rememberSwipeRefreshState(viewModel.isRefreshPending),
                onRefresh = { viewModel.onSwipeToRefresh(viewModel.currentShoppingListId) },
                swipeEnabled = bottomSheetScaffoldState.bottomSheetState.isCollapsed,
                indicator = { s, trigger ->
                    SwipeRefreshIndicator(
                        state = s,
                        refreshTriggerDistance = trigger,
                        contentColor = colors.accent,
                        backgroundColor = colors.constantWhite
                    )
                }
            ) {
                (specificShoppingList.value
                    ?: viewModel.getShoppingList(viewModel.currentShoppingListId))?.let { openList ->
                ShoppingList(
                    list = openList,
                    onItemChecked = { id, checked ->
                        val itemId =
                            if (id.contains('-')) id.substringBefore('-') else id
                        viewModel.onEvent(
                            ShoppingListsEvent.OnShoppingListItemClick(
                                viewModel.currentShoppingListId.orEmpty(),
                                itemId,
                                checked
                            )
                        )
                    },
                    onOfferClick = { offer ->
                        viewModel.onEvent(ShoppingListsEvent.OnShoppingListItemOfferClick(offer))
                        isBack.value = false
                    }
                )
                }
            }
        }
    }
}

/**
 * Going back only fades the entering pane in. Going forward also slides it up from below, so an
 * opened list rises into place over 500 ms.
 */
fun getEnterTransition(isBack: Boolean): EnterTransition {
    return if (isBack) fadeIn(animationSpec = tween(shoppingListTransitionDuration))
    else fadeIn(animationSpec = tween(shoppingListTransitionDuration)) + slideInVertically(
        animationSpec = tween(shoppingListTransitionDuration)
    ) {
        // Initial offset equals the full content height: a pane 800 px tall starts 800 px lower
        // and slides to 0.
        it
    }
}

/**
 * Mirror of the enter choice. Going back slides the leaving pane down by its full height while
 * fading; going forward only fades it. With a list open, back drops the list downward while the
 * overview fades in.
 */
fun getExitTransition(isBack: Boolean): ExitTransition {
    return if (isBack) fadeOut(
        animationSpec = tween(shoppingListTransitionDuration)
    ) + slideOutVertically(animationSpec = tween(shoppingListTransitionDuration)) {
        // Target offset is the full height, so the pane ends just below its own bottom edge.
        it
    }
    else fadeOut(animationSpec = tween(shoppingListTransitionDuration))

}

/**
 * Draws each group as a sticky header keyed by the group id, followed by its items keyed by item
 * id. All keys share one LazyColumn, where duplicate keys throw, so group ids and item ids must
 * not collide.
 */
@Composable
internal fun ShoppingList(
    list: ShoppingList,
    onItemChecked: (itemId: String, isChecked: Boolean) -> Unit,
    onOfferClick: ((offer: OfferData) -> Unit),
) {
    val colors = localIcaColors.current
    LazyColumn(
        modifier = Modifier.fillMaxHeight(),
        contentPadding = PaddingValues(bottom = 6.dp),
        horizontalAlignment = CenterHorizontally
    ) {
        list.groups.forEach { group ->
            stickyHeader(key = when (group) {
                is ShoppingListItemGroup.Category -> group.id
                is ShoppingListItemGroup.Shopped -> group.id
            }) {
                // StickyHeaderContent returns a function that is applied to the header's item
                // scope here.
                StickyHeaderContent(group, colors)(this)
            }

            // Both group kinds draw their items the same way, with ShoppingListItemContent and the
            // same callbacks.
            when (group) {
                is ShoppingListItemGroup.Category -> items(
                    group.items,
                    key = { (it.id) }) { item ->
                    ShoppingListItemContent(
                        item = item,
                        onItemChecked = onItemChecked,
                        onOfferClick = onOfferClick
                    )
                }

                is ShoppingListItemGroup.Shopped -> items(
                    group.items,
                    key = { (it.id) }) { item ->
                    ShoppingListItemContent(
                        item = item,
                        onItemChecked = onItemChecked,
                        onOfferClick = onOfferClick
                    )
                }
            }
        }
    }
}

/**
 * The title takes all width left over through weight and is cut to one ellipsized line, so the
 * link button always keeps its space. The button emits OnShoppingListSwitchClick whatever linkText
 * says.
 */
@Composable
internal fun ShoppingListHeader(title: String, linkText: String, onEvent: (ShoppingListsEvent) -> Unit, modifier: Modifier = Modifier) {
    val colors = localIcaColors.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = colors.foregroundPrimary,
            fontSize = fontSizeM,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = mssTypography.h2
        )
        Spacer(Modifier.width(8.dp))
        // The label's explicit color overrides contentColor, so backgroundOverlay mainly tints the
        // press ripple, which material buttons take from the content color.
        TextButton(
            onClick = { onEvent(ShoppingListsEvent.OnShoppingListSwitchClick) },
            colors = ButtonDefaults.textButtonColors(
                contentColor = colors.backgroundOverlay,
            )
        ) {
            Text(
                text = linkText,
                color = colors.linkPrimaryDefault,
                style = mssTypography.h4
            )
        }
    }
}

/**
 * A null shoppingLists draws nothing at all. An empty list draws the empty-state screen and a
 * non-empty one draws the lists, both inside the same refresh container. Here refresh is called
 * without a list id.
 */
@Composable
internal fun ShoppingLists(
    viewModel: CartScreenViewModel,
    shoppingLists: List<ShoppingList>?,
    state: BottomSheetScaffoldState,
    resources: Resources,
    onEvent: (ShoppingListsEvent) -> Unit) {
    val colors = localIcaColors.current
    shoppingLists?.let {
        if (shoppingLists.isEmpty()) {
            SwipeRefresh(
                state = rememberSwipeRefreshState(viewModel.isRefreshPending),
                onRefresh = { viewModel.onSwipeToRefresh() },
                swipeEnabled = state.bottomSheetState.isCollapsed,
                indicator = { s, trigger ->
                    SwipeRefreshIndicator(
                        state = s,
                        refreshTriggerDistance = trigger,
                        contentColor = colors.accent,
                        backgroundColor = colors.constantWhite
                    )
                }
            ) {
                // Height is the bottom-sheet peek height minus 100 dp; a 400 dp peek gives 300 dp.
                // verticalScroll gives SwipeRefresh a scrollable child, so the pull gesture
                // reaches it even though the content is short.
                ShoppingListEmptyScreen(
                    title = stringResource(id = R.string.shoppinglists_no_lists_title),
                    text = stringResource(id = R.string.shoppinglists_no_lists_text),
                    modifier = Modifier
                        .height(viewModel.bottomSheetPeakHeight - 100.dp)
                        .verticalScroll(rememberScrollState())
                )
            }
        } else {
            SwipeRefresh(
                state = rememberSwipeRefreshState(viewModel.isRefreshPending),
                onRefresh = { viewModel.onSwipeToRefresh() },
                swipeEnabled = state.bottomSheetState.isCollapsed,
                indicator = { s, trigger ->
                    SwipeRefreshIndicator(
                        state = s,
                        refreshTriggerDistance = trigger,
                        contentColor = colors.accent,
                        backgroundColor = colors.constantWhite
                    )
                }
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight(),
                    contentPadding = PaddingValues(8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = CenterHorizontally
                ) {
                    // Items are identified only by position, with no keys.
                    // ShoppingListsItemContent gets the whole list and returns a function that is
                    // applied to the item scope and index.
                    items(shoppingLists.size) { index ->
                        ShoppingListsItemContent(shoppingLists, resources, onEvent)(this, index)
                    }
                }
            }
        }
    }
}

/**
 * Preview of the empty state at its natural height, with the default modifier.
 */
@Preview
@Composable
fun ShoppingListEmptyScreenPreview() {
    ShoppingListEmptyScreen(
        title = stringResource(id = R.string.shoppinglists_no_lists_title),
        text = stringResource(id = R.string.shoppinglists_no_lists_text)
    )
}

/**
 * The caller's modifier is applied before width, background and 36 dp padding, so the padding sits
 * inside any height the caller sets. At a 300 dp height, 228 dp is left for the centered text.
 */
@Composable
fun ShoppingListEmptyScreen(
    title: String,
    text: String,
    modifier: Modifier = Modifier
) {
    val colors = localIcaColors.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.backgroundDefault)
            .padding(36.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = CenterHorizontally
    ) {
        // Merges onto the ambient text style, so any attribute not set here comes from the
        // surrounding LocalTextStyle. Proportional alignment with Trim.None keeps the extra
        // lineHeightL space above the first line and below the last.
        Text(
            text = title,
            style = LocalTextStyle.current.merge(
                color = colors.accent,
                fontSize = fontSizeSM,
                fontWeight = FontWeight.Normal,
                fontFamily = icaHandFamily,
                textAlign = TextAlign.Center,
                lineHeight = lineHeightL,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Proportional,
                    trim = LineHeightStyle.Trim.None
                )
            )
        )

        Spacer(Modifier.height(3.dp))

        // Starts from the app's body1 style rather than the ambient one, then applies the same
        // centering and line-height rules as the title.
        Text(
            text = text,
            style = mssTypography.body1.merge(
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                lineHeight = lineHeightL,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Proportional,
                    trim = LineHeightStyle.Trim.None
                )
            )
        )
    }
}
