package se.valsanix.handla.compose.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.R
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.theme.icaColors

/** The back arrow of the search toolbar, as the content of its IconButton. */
internal fun searchBackIcon(colors: IcaColors): @Composable () -> Unit = { FindStoreSearchToolbarBackIcon(colors) }

/** The filter icon of a toolbar in [color], as the content of its IconButton. */
internal fun filterIconContent(color: Color): @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_filter),
        contentDescription = stringResource(id = R.string.label_filter),
        tint = color
    )
}

/** The toolbar's filter action icon. */
@Composable
internal fun ToolbarFilterIcon(colors: IcaColors) = filterIconContent(colors.linkPrimaryDefault)()

@Composable
internal fun ToolbarRightActionIcon(icon: Int, contentDescription: String?, color: Color) {
    Icon(painter = painterResource(id = icon), contentDescription = contentDescription, tint = color)
}

/**
 * Back button, search box and filter button in one row. The search box asks for focus while
 * [isSearchFocused] and hides the keyboard otherwise; [onBackNav] is told whether it was focused.
 */
@Composable
fun SearchBoxPortalWithFilter(
    source: MutableInteractionSource,
    onTextChanged: (String) -> Unit,
    onBackNav: (Boolean) -> Unit,
    centered: Boolean,
    restoredSearchTerm: String,
    openFilterCallback: () -> Unit,
    isSearchFocused: Boolean
) {
    ToolBarWithBackAndSearchBoxFilterContent(
        filters = emptyList(),
        onBack = { onBackNav(isSearchFocused) },
        restoredSearchTerm = restoredSearchTerm,
        hideKeyboard = !isSearchFocused,
        requestFocus = isSearchFocused,
        onClick = source,
        onTextChanged = onTextChanged,
        openFilterCallback = openFilterCallback,
        colors = icaColors.current,
        onFilterDeselected = {}
    )()
}

// Scroll positions kept for the life of the process, by key.
private val savedListPositions = mutableMapOf<String, Pair<Int, Int>>()

/**
 * A LazyListState that keeps its scroll position under [key] even when the composable leaves the
 * composition (e.g. when navigating away and back).
 */
@Composable
fun rememberForeverLazyListState(
    key: String,
    initialFirstVisibleItemIndex: Int = 0,
    initialFirstVisibleItemScrollOffset: Int = 0
): LazyListState {
    val state = rememberSaveable(key, saver = LazyListState.Saver) {
        val saved = savedListPositions[key]
        LazyListState(
            saved?.first ?: initialFirstVisibleItemIndex,
            saved?.second ?: initialFirstVisibleItemScrollOffset
        )
    }
    DisposableEffect(key) {
        onDispose {
            savedListPositions[key] = state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset
        }
    }
    return state
}
