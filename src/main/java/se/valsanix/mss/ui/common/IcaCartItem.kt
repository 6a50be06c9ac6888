/*
 * Renders one cart entry from an MssEntity as a Compose column: a name row, an optional
 * check-required notice, a count and price row, discount rows and a deposit row. The expanded flag
 * picks between the entity's expanded and collapsed text fields for every part. In collapsed mode
 * the price can move into the name row, and the deposit is never shown. Optional Animatable colors
 * replace theme colors only when animate is true and the Animatable is non-null; discount rows
 * always use the accent color.
 */
package se.valsanix.mss.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import se.valsanix.mss.R
import se.valsanix.mss.models.receipt.DepositItemUI
import se.valsanix.mss.models.receipt.DiscountItemUI
import se.valsanix.mss.models.receipt.MssEntity
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

/**
 * animatedPrimary drives the name, count and price text, and animatedSecondary drives only the
 * deposit row. Passing animate = true without an Animatable falls back to the theme colors.
 * hideCheckRequired suppresses the check-required notice in both modes.
 */
@Composable
fun IcaCartItemContent(
    item: MssEntity,
    modifier: Modifier = Modifier,
    animate: Boolean = false,
    animatedPrimary: Animatable<Color, AnimationVector4D>? = null,
    expanded: Boolean = true,
    animatedSecondary: Animatable<Color, AnimationVector4D>? = null,
    hideCheckRequired: Boolean = false,
) {
    // Theme colors come from the composition local and tint every element that is not animated.
    val colors = LocalIcaColors.current

    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        Row(Modifier.fillMaxWidth()) {
            // Item name
            Row(Modifier.weight(1f)) {
                // The name is limited to one ellipsized line inside a weight(1f) row, so a long
                // name shrinks instead of pushing the collapsed price out of view.
                Text(
                    text = item.name,
                    color = if (animate && animatedPrimary != null) animatedPrimary.asState().value else colors.foregroundPrimary,
                    style = mssTypography.h4,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                if (!expanded && item.checkRequired && !hideCheckRequired) {
                    Spacer(Modifier.width(4.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription = stringResource(R.string.information),
                        modifier = Modifier.size(22.dp),
                        tint = colors.foregroundSecondary
                    )
                }
            }
            if (!expanded && item.collapsedItemCountText == null) {
                Spacer(Modifier.width(4.dp))
                Text(
                    text = item.collapsedPriceText,
                    color = if (animate && animatedPrimary != null) animatedPrimary.asState().value else colors.foregroundSecondary,
                    style = mssTypography.h4,
                )
            }
        }
        // The icon is shifted 3dp left with offset, which moves the drawing without changing the
        // space it takes in the Row.
        if (expanded && item.checkRequired && !hideCheckRequired) {
            Spacer(Modifier.height(1.dp))
            Row {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = stringResource(R.string.information),
                    modifier = Modifier
                        .offset(x = -3.dp)
                        .size(20.dp),
                    tint = colors.foregroundSecondary
                )
                Text(
                    text = stringResource(R.string.item_check_required),
                    color = colors.foregroundSecondary,
                    style = mssTypography.body2,
                )
            }
            Spacer(Modifier.height(8.dp))
        }
        // The count text for the current mode also decides whether the count and price row exists
        // at all: null means no row.
        val itemCountText: String?
        if (expanded) {
            itemCountText = item.expandedItemCountText
        } else {
            itemCountText = item.collapsedItemCountText
        }
        if (itemCountText != null) {
            Spacer(Modifier.height(2.dp))
            Box(Modifier.fillMaxWidth()) {
                Text(
                    text = itemCountText,
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = if (animate && animatedPrimary != null) animatedPrimary.asState().value else colors.foregroundPrimary,
                    style = mssTypography.body1,
                )
                // In expanded mode this is the only place the price appears. An entity with a null
                // expandedItemCountText therefore shows no price when expanded.
                val priceText = if (expanded) item.expandedPriceText else item.collapsedPriceText
                Text(
                    text = priceText,
                    modifier = Modifier.align(Alignment.CenterEnd),
                    color = if (animate && animatedPrimary != null) animatedPrimary.asState().value else colors.foregroundPrimary,
                    style = mssTypography.h4,
                )
            }
        }
        // The discount list for the current mode is used; a null or empty list adds no rows, and
        // each discount gets its own 2dp spacer.
        val collapsedDiscountTexts = if (expanded) item.expandedDiscountTexts else item.collapsedDiscountTexts
        collapsedDiscountTexts?.forEach {
            Spacer(Modifier.height(2.dp))
            Row(Modifier.fillMaxWidth()) {
                // The discount label takes the remaining width and is ellipsized, so the amount on
                // the right is never clipped.
                Text(
                    text = it.text,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    color = colors.accent,
                    style = mssTypography.body1,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = it.amountText,
                    color = colors.accent,
                    style = mssTypography.h4,
                    textAlign = TextAlign.End,
                )
            }
        }
        // A deposit exists only in expanded mode; collapsed mode always yields null here, so no
        // deposit row is drawn.
        val collapsedDepositText = if (expanded) item.expandedDepositText else null
        collapsedDepositText?.let {
            Spacer(Modifier.height(2.dp))
            Row(Modifier.fillMaxWidth()) {
                // The deposit uses the secondary Animatable rather than the primary, so it can
                // fade separately from the main item text.
                Text(
                    text = it.text,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    color = if (animate && animatedSecondary != null) animatedSecondary.asState().value else colors.foregroundSecondary,
                    style = mssTypography.body2,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = it.amountText,
                    color = if (animate && animatedSecondary != null) animatedSecondary.asState().value else colors.foregroundSecondary,
                    style = mssTypography.h6,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}
