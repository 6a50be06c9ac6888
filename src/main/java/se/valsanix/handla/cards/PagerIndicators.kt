package se.valsanix.handla.cards

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.absoluteValue

/**
 * How far the pager is at [page], for its indicator dot: 1 while the page is settled as the current
 * one, falling linearly to 0 as the pager moves one page away from it.
 */
@Composable
fun rememberIndicatorOffset(pagerState: PagerState, page: Int): State<Float> = remember(pagerState, page) {
    derivedStateOf {
        val distance = (pagerState.currentPage - page + pagerState.currentPageOffsetFraction).absoluteValue
        (1f - distance).coerceIn(0f, 1f)
    }
}

/** The number of lines [text] takes in [style] when laid out in [maxWidth]. */
@Composable
fun rememberLineCount(text: String, style: TextStyle, maxWidth: Dp): Int {
    val textMeasurer = rememberTextMeasurer()
    val maxWidthPx = with(LocalDensity.current) { maxWidth.roundToPx() }
    return remember(text, style, maxWidthPx) {
        textMeasurer.measure(text, style, constraints = Constraints(maxWidth = maxWidthPx.coerceAtLeast(0))).lineCount
    }
}
