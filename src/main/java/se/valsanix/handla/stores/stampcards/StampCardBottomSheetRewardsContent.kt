/*
 * Draws a rewards section: a bold heading marked for accessibility, followed by the reward
 * entries. The caller hides this whole composable when the list is empty, but the composable
 * itself draws the heading even for an empty list.
 */
package se.valsanix.handla.stores.stampcards

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.stampcards.api.Model
import se.valsanix.ids.foundation.colors.IcaColors

@Composable
internal fun StampCardBottomSheetRewardsContent(
    colors: IcaColors,
    rewards: List<Model.RewardEan>,
) {
    Column {
        Text(
            text = stringResource(id = R.string.stamp_cards_title_rewards),
            modifier =  Modifier.semantics { heading() },
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = ComposableFonts.icaTextPSFamily,
            color = colors.foregroundPrimary,
            textAlign = TextAlign.Left,
            lineHeight = 24.sp,
        )
        // The whole list goes unchanged to RewardItems, which lays out the entries below the
        // heading.
        RewardItems(rewardItems = rewards)
    }
}
