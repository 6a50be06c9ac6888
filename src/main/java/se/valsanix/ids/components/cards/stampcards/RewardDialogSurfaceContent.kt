/*
 * Wraps the reward dialog body in a full-width Material3 surface with rounded corners and the
 * theme's elevated surface colour. The class holds all the body's inputs as constructor fields and
 * passes them through unchanged when invoked. The MutableState fields are the caller's own state
 * objects, passed by reference, so any writes the body makes to them reach whoever created them.
 */
package se.valsanix.ids.components.cards.stampcards

import android.content.res.Resources

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlin.jvm.functions.Function2

import se.valsanix.ids.theme.icaColors

@Suppress("MaxLineLength")
internal class RewardDialogSurfaceContent(
    private val resources: Resources,
    private val data: StampInfoData,
    private val stamps: Int,
    private val startLastCheckboxAnimation: MutableState<Boolean>,
    private val isLastCheckmarkVisible: MutableState<Boolean>,
    private val showRewardSplash: MutableState<Boolean>,
    private val rewardAmount: String,
    private val onDismiss: (onStampCardDismissData: OnStampCardDismissData) -> Unit,
    private val openDialog: MutableState<Boolean>,
) {
    /**
     * Being an operator invoke, an instance is called like a composable function (content()) and
     * must run inside composition.
     */
    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = icaColors.current.surfaceElevatedDefault,
        ) {
            // Every argument is forwarded under the same name, so a new field here also needs a
            // matching RewardDialogBody parameter.
            RewardDialogBody(
                resources = resources,
                data = data,
                stamps = stamps,
                startLastCheckboxAnimation = startLastCheckboxAnimation,
                isLastCheckmarkVisible = isLastCheckmarkVisible,
                showRewardSplash = showRewardSplash,
                rewardAmount = rewardAmount,
                onDismiss = onDismiss,
                openDialog = openDialog,
            )
        }
    }
}
