/*
 * Lays out a reward splash: one filled stamp per collected stamp, followed by a 56dp slot that
 * shows the reward. It runs in the caller's FlowRowScope, so the items wrap across lines under the
 * caller's flow row.
 */
package se.valsanix.ids.components.cards.stampcards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlin.jvm.functions.Function3

@Suppress("MaxLineLength")
internal class RewardSplashFlowContent(
    private val stamps: Int,
    private val data: StampInfoData,
    private val rewardAmount: String,
) {
    @Composable
    operator fun invoke(flowRowScope: FlowRowScope) {
        with(flowRowScope) {
            // With stamps = 3 this emits three filled stamps, and the reward slot makes four
            // items; zero or negative stamps emit none, since repeat runs no times.
            repeat(stamps) {
                FilledStamp()
            }
            Box(
                modifier = Modifier.width(56.dp).height(56.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Any other rewardType, including null, falls through to the amount badge.
                if (data.rewardType is Reward.Gift) {
                    // A null image URL becomes an empty string, and the image has no content
                    // description.
                    GiftStampSplash(
                        modifier = Modifier.padding(top = 0.dp, end = 0.dp),
                        imageUrl = data.rewardImageUrl ?: "",
                        contentDescription = "",
                    )
                } else {
                    RewardStampSplash(
                        modifier = Modifier.padding(top = 0.dp, end = 0.dp),
                        rewardAmount = rewardAmount,
                    )
                }
            }
        }
    }
}
