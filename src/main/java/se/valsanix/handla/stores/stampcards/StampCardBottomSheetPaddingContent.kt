/*
 * Renders the scrollable body of the stamp card bottom sheet: a description, a small-print
 * section, optional reward details and a rewards area that shows either an error card or the
 * reward list. All content is in one Column that the caller-supplied ScrollState scrolls, so the
 * caller owns and keeps the scroll position. The error flag decides between the error card and the
 * rewards list. The empty checks on rewardDetails and rewards fade those sections in and out as
 * the values change.
 */
package se.valsanix.handla.stores.stampcards

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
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
import se.valsanix.handla.stores.stampcards.api.Model
import se.valsanix.ids.foundation.colors.IcaColors

/**
 * Only the top edge of innerPadding is used; its bottom, start and end values do not affect this
 * layout.
 */
@Composable
internal fun StampCardBottomSheetPaddingContent(
    innerPadding: PaddingValues,
    scrollState: ScrollState,
    colors: IcaColors,
    details: String,
    smallPrint: String,
    rewardDetails: String,
    error: Boolean,
    rewards: List<Model.RewardEan>,
) {
    // The top padding is applied before verticalScroll, so that gap stays fixed above the
    // scrolling region instead of scrolling away with the content.
    Column(
        modifier =
            Modifier
                .padding(top = innerPadding.calculateTopPadding())
                .verticalScroll(scrollState),
        horizontalAlignment = Alignment.Start,
    ) {
        // The description is the only text set to TextAlign.Center; the sections after it align
        // left.
        Text(
            text = details,
            color = colors.foregroundPrimary,
            modifier = Modifier.padding(bottom = 24.dp, top = 8.dp),
            textAlign = TextAlign.Center,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = ComposableFonts.icaTextPSFamily,
            lineHeight = 24.sp,
        )
        // The semantics heading lets accessibility services treat this title as a section heading,
        // so users can jump to the small print.
        Text(
            text = stringResource(id = R.string.stamp_cards_title_small_print),
            modifier = Modifier.semantics { heading() },
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = ComposableFonts.icaTextPSFamily,
            color = colors.foregroundPrimary,
            textAlign = TextAlign.Left,
            lineHeight = 24.sp,
        )
        Text(
            text = smallPrint,
            color = colors.foregroundPrimary,
            modifier = Modifier.padding(bottom = 24.dp),
            textAlign = TextAlign.Left,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = ComposableFonts.icaTextPSFamily,
            lineHeight = 24.sp,
        )
        // When rewardDetails is empty, this section fades out and takes no space. When the value
        // becomes non-empty, it fades in.
        AnimatedVisibility(
            visible = rewardDetails.isNotEmpty(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) { RewardDetailsSection(colors = colors, rewardDetails = rewardDetails) }

        // When error is true, the rewards list is not shown at all, even if rewards holds items; a
        // fixed error title and message take its place.
        if (error) {
            Text(
                text = stringResource(id = R.string.stamp_cards_title_rewards),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .semantics { heading() },
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = ComposableFonts.icaTextPSFamily,
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp,
            )
            // The card has zero elevation and a 1 dp borderSubtle outline, so it is set apart by
            // its border and not by a shadow.
            OutlinedCard(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                colors = CardDefaults.outlinedCardColors(
                    containerColor = colors.surfaceDefault,
                    contentColor = colors.surfaceDefault,
                ),
                border = BorderStroke(1.dp, colors.borderSubtle),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                // The two padding calls stack: 16 dp on top, 24 dp on each side and 16 + 24 = 40
                // dp at the bottom.
                Column(
                    modifier =
                        Modifier
                            .padding(
                                vertical = 16.dp,
                                horizontal = 24.dp,
                            ).padding(bottom = 24.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.stamp_cards_rewards_error_title),
                        color = colors.foregroundPrimary,
                        textAlign = TextAlign.Left,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        lineHeight = 24.sp,
                        modifier = Modifier.padding(bottom = 8.dp),
                    )

                    Text(
                        text = stringResource(id = R.string.stamp_cards_rewards_error_body),
                        color = colors.foregroundPrimary,
                        textAlign = TextAlign.Left,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        lineHeight = 24.sp,
                        modifier = Modifier.padding(bottom = 8.dp),
                    )
                }
            }
        } else {
            // Like the reward details, the rewards list fades out when the list is empty, so an
            // empty list shows no rewards heading.
            AnimatedVisibility(
                visible = rewards.isNotEmpty(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) { StampCardBottomSheetRewardsContent(colors = colors, rewards = rewards) }
        }
        // This fixed 92 dp blank space is inside the scrolled Column, so the content can scroll 92
        // dp further past the last section.
        Spacer(
            modifier = Modifier
                .height(92.dp)
                .fillMaxWidth()
        )
    }
}
