package se.valsanix.handla.compose.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.theme.icaColors

/**
 * Passing any modifier replaces the whole default, so the full width and the 4/6/4 dp padding are
 * lost unless the caller adds them again.
 */
@Composable
fun StoreOfferCard(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(start = 4.dp, top = 6.dp, end = 4.dp),
    color: Color = icaColors.current.surfaceElevatedDefault,
    border: BorderStroke? = null,
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        backgroundColor = color,
        border = border,
        elevation = 2.dp
    ) {
        content()
    }
}

@Composable
fun StandardCard(
    modifier: Modifier = Modifier,
    color: Color? = null,
    elevation: Dp = 2.dp,
    content: @Composable () -> Unit
) {
    // A null color falls back to surfaceDefault. This differs from StoreOfferCard, which defaults
    // to surfaceElevatedDefault.
    val colors = icaColors.current
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        backgroundColor = color ?: colors.surfaceDefault,
        border = null,
        elevation = elevation
    ) {
        content()
    }
}

@Composable
fun BottomBarRed(actionListener: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = clickableModifier(
            modifier = Modifier
                .background(Colors.icaSecondaryTextCtaLink)
                .fillMaxWidth()
                .height(56.dp),
            label = null,
            onClick = { actionListener() }
        )
    ) {
        Text(
            text = "Lägg till i inköpslista",
            color = Colors.icaWhite,
            fontSize = 14.sp,
            fontWeight = FontWeight.W600,
            fontFamily = ComposableFonts.icaTextFamily
        )
    }
}

@Composable
fun IcaSwipeRefresh(
    isRefreshing: Boolean,
    modifier: Modifier = Modifier,
    reloadCallback: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The state is remembered once but takes the caller's isRefreshing on every recomposition, so
    // the spinner shows only while the caller's flag is true. The caller must set the flag back to
    // false after reloadCallback finishes, or the spinner stays up.
    val state = rememberSwipeRefreshState(isRefreshing = isRefreshing)
    SwipeRefresh(
        state = state,
        onRefresh = { reloadCallback() },
        modifier = modifier,
        indicator = { indicatorState, trigger ->
            SwipeRefreshIndicator(
                state = indicatorState,
                refreshTriggerDistance = trigger
            )
        }
    ) {
        content()
    }
}
