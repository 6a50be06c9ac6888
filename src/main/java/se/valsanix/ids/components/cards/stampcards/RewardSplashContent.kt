/*
 * Picks the reward splash shown inside an AnimatedVisibility content block: a Reward.Gift shows
 * its image, and any other reward type shows the amount text.
 */
package se.valsanix.ids.components.cards.stampcards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.RewardSplashContent(
    data: StampInfoData,
    rewardAmount: String,
) {
    when (data.rewardType) {
        is Reward.Gift -> {
            // A null reward image URL is passed on as an empty string.
            GiftStampSplash(
                modifier = Modifier.padding(top = 0.dp, end = 0.dp),
                imageUrl = data.rewardImageUrl ?: "",
                contentDescription = ""
            )
        }

        else -> {
            RewardStampSplash(
                modifier = Modifier.padding(top = 0.dp, end = 0.dp),
                rewardAmount = rewardAmount
            )
        }
    }
}
