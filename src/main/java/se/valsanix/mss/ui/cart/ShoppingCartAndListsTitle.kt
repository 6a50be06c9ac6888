/*
 * Draws one pager tab title as a single-line, ellipsized string resource, colored to show whether
 * its tab is the pager's current page. For the first tab only, it adds a cart item count badge.
 * The caller passes the tab index, the shared PagerState and an animated scale State, which is
 * read again on each recomposition.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.ui.theme.mssTypography

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ShoppingCartAndListsTitle(
    index: Int,
    pagerState: PagerState,
    colors: IcaColors,
    title: Int,
    viewModel: CartScreenViewModel,
    scale: State<Float>,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The title is highlighted only while this tab is the current page; for example, index 1
        // with currentPage 0 gets the secondary color.
        val color = if (index == pagerState.currentPage) {
            colors.foregroundPrimary
        } else {
            colors.foregroundSecondary
        }
        // A weight with fill false lets long titles shrink and ellipsize instead of pushing the
        // badge out, without stretching short titles.
        Text(
            modifier = Modifier
                .offset(x = -(4).dp)
                .weight(1f, false),
            text = stringResource(title),
            color = color,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = mssTypography.h4,
        )
        // Only the first tab shows the badge, scaled by the caller's animated value and nudged up
        // and left.
        if (index == 0) {
            CartItemsIndicator(
                viewModel.totalItemsCount,
                modifier = Modifier
                    .scale(scale.value)
                    .offset(x = (-4).dp, y = (-6).dp),
            )
        }
    }
}
