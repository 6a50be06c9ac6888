/*
 * Shows a stamp-card reward popup and reports its dismissal back to the caller. RewardDialog holds
 * five remembered flags. It wraps its content in a Dialog that fades out when the open flag goes
 * false. Three effects form a chain: opening starts the splash, the start-animation flag reveals
 * the last checkmark, and that checkmark starts the reward splash. RewardDialogContent is a
 * stateless card with a stamp row, a title, a message chosen by reward type and a button, and the
 * previews render it with mock data.
 */
package se.valsanix.ids.components.cards.stampcards

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.launch
import se.valsanix.ids.R
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.fonts.icaRubrikFamily
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.theme.icaColors

/**
 * Dismissal clears openDialog and sends the caller an OnStampCardDismissData built from the store
 * account number, the customer stamp id and the reward id.
 */
@Composable
fun RewardDialog(
    data: StampInfoData,
    onDismiss: (OnStampCardDismissData) -> Unit,
) {
    // A missing stamp count becomes 0 and a missing reward amount becomes an empty string, so a
    // payload with both null still renders.
    val stamps = data.numberOfStamps ?: 0
    val rewardAmount = data.rewardAmount ?: ""
    val scope = rememberCoroutineScope()
    // Starts true, so the first composition shows the dialog and fires the splash effect; in this
    // function only onDismissRequest sets it false.
    val openDialog = remember { mutableStateOf(true) }
    val showSplash = remember { mutableStateOf(false) }
    val showRewardSplash = remember { mutableStateOf(false) }
    val isLastCheckmarkVisible = remember { mutableStateOf(false) }
    // Handed to RewardDialogSurfaceContent, so whatever that content does to this flag drives the
    // checkmark and reward-splash effects below.
    val startLastCheckboxAnimation = remember { mutableStateOf(false) }

    val resources = LocalContext.current.resources

    // Splash effect for the dialog
    LaunchedEffect(openDialog.value) {
        if (openDialog.value) {
            // The job goes into the scope from rememberCoroutineScope, which lives as long as this
            // composable, not into the effect's own scope.
            scope.launch {
                showSplashAfterDelay(showSplash)
            }
        }
    }

    // Last checkbox animation
    LaunchedEffect(startLastCheckboxAnimation.value) {
        if (startLastCheckboxAnimation.value) {
            scope.launch {
                showLastCheckmarkAfterDelay(isLastCheckmarkVisible)
            }
        }
    }

    // Splash effect when the last checkbox is checked
    LaunchedEffect(isLastCheckmarkVisible.value) {
        if (isLastCheckmarkVisible.value) {
            scope.launch {
                showRewardSplashAfterDelay(showRewardSplash)
            }
        }
    }

    // Dialog visibility control with fade and scale animations
    AnimatedVisibility(
        visible = openDialog.value,  // Control the visibility based on openDialog state
        enter = scaleIn(),
        exit = fadeOut(),
        label = "Dialog",
    ) {
        // A back press or an outside tap raises onDismissRequest. The local flag is cleared before
        // the callback so the exit animation starts in any case. A null account number is sent as
        // an empty string, and the third field is always null here.
        Dialog(onDismissRequest = {
            openDialog.value = false
            onDismiss(
                OnStampCardDismissData(
                    data.storeAccountNumber ?: "",
                    data.customerStampId,
                    null,
                    data.rewardId,
                ),
            )
        }) {
            // The call returns a composable function, and the trailing parentheses invoke it in
            // place with the state objects shared above.
            RewardDialogSurfaceContent(
                resources = resources,
                data = data,
                stamps = stamps,
                startLastCheckboxAnimation = startLastCheckboxAnimation,
                isLastCheckmarkVisible = isLastCheckmarkVisible,
                showRewardSplash = showRewardSplash,
                rewardAmount = rewardAmount,
                onDismiss = onDismiss,
                openDialog = openDialog,
            )()
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RewardDialogContent(
    data: StampInfoData,
    onDismiss: () -> Unit = {},
) {
    // Uses the same null defaults as RewardDialog, so both entry points render equal stamp and
    // amount values for the same data.
    val stamps = data.numberOfStamps ?: 0
    val rewardAmount = data.rewardAmount ?: ""
    val resources =
        LocalContext.current.resources
    // The zero elevations and null border leave the look to the theme colour and the 16dp rounded
    // shape.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = icaColors.current.surfaceElevatedDefault,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = null,
    ) {
        Box(contentAlignment = Alignment.Center) {
            Column(
                modifier =
                    Modifier.padding(
                        start = 24.dp,
                        top = 32.dp,
                        end = 24.dp,
                        bottom = 24.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier =
                        Modifier
                            .padding(start = 0.dp, top = 0.dp, end = 0.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // With maxItemsInEachRow set to Int.MAX_VALUE, items wrap only when the width
                    // runs out. Items in a row are 10dp apart and centred, and rows are 8dp apart.
                    FlowRow(
                        modifier =
                            Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        maxItemsInEachRow = Int.MAX_VALUE,
                    ) {
                        // The returned function takes the FlowRow scope as its receiver, so this
                        // is passed to let its items use row-scoped modifiers.
                        RewardSplashFlowContent(
                            stamps = stamps,
                            data = data,
                            rewardAmount = rewardAmount,
                        )(this)
                    }
                }

                Text(
                    text =
                        stringResource(R.string.stamp_cards_reward_title),
                    modifier =
                        Modifier
                            .padding(
                                start = 0.dp,
                                top = 20.dp,
                                end = 0.dp,
                                bottom = 0.dp,
                            ).fillMaxWidth(),
                    color = icaColors.current.foregroundPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = icaRubrikFamily,
                    letterSpacing = 0.05.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp,
                )

                // If rewardType is Reward.Gift the gift string is used, otherwise the generic
                // reward string; both are formatted with data.storeName.
                val rewardMessage =
                    resources.getString(
                        if (data.rewardType is Reward.Gift) R.string.stamp_cards_gift_message else R.string.stamp_cards_reward_message,
                        data.storeName,
                    )

                Text(
                    text = rewardMessage,
                    modifier =
                        Modifier
                            .padding(
                                start = 0.dp,
                                top = 8.dp,
                                end = 0.dp,
                                bottom = 0.dp,
                            ).fillMaxWidth(),
                    color = icaColors.current.foregroundPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = icaTextFamily,
                    letterSpacing = 0.05.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                )

                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // This version keeps no visibility state, so the button only calls onDismiss.
                    // The caller must remove the content itself, and by default nothing happens.
                    IcaButton(
                        modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
                        text = stringResource(R.string.stamp_cards_reward_button),
                        onClick = {
                            onDismiss()
                        },
                    )
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun RewardDialogPreview() {
    // Top-start alignment in a full-size box shows how the full-width card lays out at the top of
    // a screen.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        RewardDialogContent(data = mockStampInfoData)
    }
}

@Composable
@Preview(showBackground = true)
fun RewardDialogGiftPreview() {
    // Same frame as the first preview, but it renders with mockGiftStampInfoData.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        RewardDialogContent(data = mockGiftStampInfoData)
    }
}
