/*
 * Shows a left-aligned reward details block: a bold title from string resources, marked as an
 * accessibility heading, followed by the caller's details text with 24dp of space beneath it.
 */
package se.valsanix.handla.stores.stampcards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.foundation.colors.IcaColors

/**
 * Declared as an extension on AnimatedVisibilityScope, so callers can only invoke it from inside
 * an animated visibility content block.
 */
@Composable
internal fun AnimatedVisibilityScope.RewardDetailsSection(
    colors: IcaColors,
    rewardDetails: String,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading semantics lets screen readers jump to this title when navigating by
        // headings.
        Text(
            text = stringResource(R.string.stamp_cards_title_reward_details),
            modifier = Modifier.semantics { heading() },
            color = colors.foregroundPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
            fontFamily = ComposableFonts.icaTextPSFamily,
            textAlign = TextAlign.Left,
            lineHeight = 24.sp,
        )
        // The details text has no top padding, so it sits directly under the title. The 24dp
        // bottom padding separates the block from whatever the parent places after it.
        Text(
            text = rewardDetails,
            modifier = Modifier.padding(bottom = 24.dp),
            color = colors.foregroundPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextPSFamily,
            textAlign = TextAlign.Left,
            lineHeight = 24.sp,
        )
    }
}
