/*
 * Renders the body of a stamp card reward dialog: a wrapping row of stamp content, a bold centered
 * title, a message chosen by reward type, and a full-width button that closes the dialog. The
 * caller owns the MutableState flags. The animation, checkmark and splash flags are only passed on
 * to RewardStampsContent, while openDialog is written here when the button is pressed. Dismissal
 * follows a fixed order: openDialog is set to false, then onDismiss receives an
 * OnStampCardDismissData built from data.
 */
package se.valsanix.ids.components.cards.stampcards

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.ids.R
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.fonts.icaRubrikFamily
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.theme.icaColors

/**
 * The instance is constructed with everything the body needs and is then drawn by calling it as a
 * composable. resources is used only for the formatted message, while the fixed strings come from
 * stringResource.
 */
internal class RewardDialogBody(
    private val resources: Resources,
    private val data: StampInfoData,
    private val stamps: Int,
    private val startLastCheckboxAnimation: MutableState<Boolean>,
    private val isLastCheckmarkVisible: MutableState<Boolean>,
    private val showRewardSplash: MutableState<Boolean>,
    private val rewardAmount: String,
    private val onDismiss: (OnStampCardDismissData) -> Unit,
    private val openDialog: MutableState<Boolean>,
) {
    /**
     * Because this is operator invoke, a caller inside a composition can draw the body with
     * RewardDialogBody(...)().
     */
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
        ) {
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
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = 0.dp,
                            )
                            .fillMaxWidth()
                            .wrapContentHeight(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // maxItemsInEachRow is Int.MAX_VALUE, so no row has an item cap and items wrap
                    // only when the width runs out. Items are centered horizontally with 10 dp
                    // between them and 8 dp between rows.
                    FlowRow(
                        modifier =
                            Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        maxItemsInEachRow = Int.MAX_VALUE,
                    ) {
                        // columnScope passes the enclosing Column's scope explicitly, because
                        // inside FlowRow the implicit receiver is the FlowRow scope, not the
                        // Column.
                        RewardStampsContent(
                            stamps = stamps,
                            data = data,
                            startLastCheckboxAnimation = startLastCheckboxAnimation,
                            isLastCheckmarkVisible = isLastCheckmarkVisible,
                            columnScope = this@Column,
                            showRewardSplash = showRewardSplash,
                            rewardAmount = rewardAmount,
                        )
                    }
                }

                // A letterSpacing of 1.sp / 20 works out to 0.05 sp, the same tracking the message
                // text below uses.
                Text(
                    modifier =
                        Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth(),
                    text = stringResource(R.string.stamp_cards_reward_title),
                    color = icaColors.current.foregroundPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = icaRubrikFamily,
                    letterSpacing = 1.sp / 20,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp,
                )

                // A Reward.Gift selects the gift message, and every other reward type selects the
                // general reward message. Either string is formatted with data.storeName as its
                // argument, so the store name appears in the text whichever branch is taken.
                val message =
                    resources.getString(
                        if (data.rewardType is Reward.Gift) R.string.stamp_cards_gift_message else R.string.stamp_cards_reward_message,
                        data.storeName,
                    )
                Text(
                    modifier =
                        Modifier
                            .padding(top = 8.dp)
                            .fillMaxWidth(),
                    text = message,
                    color = icaColors.current.foregroundPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = icaTextFamily,
                    letterSpacing = 1.sp / 20,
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
                    IcaButton(
                        text = stringResource(R.string.stamp_cards_reward_button),
                        modifier =
                            Modifier
                                .align(alignment = Alignment.Center)
                                .fillMaxWidth(),
                        onClick = run {
                            // remember is keyed on onDismiss and data, so the same click lambda is
                            // kept across recompositions and rebuilt only when either key changes.
                            // openDialog is not a key, so the cached lambda keeps using openDialog
                            // from the instance it was built in.
                            val handler =
                                remember(onDismiss, data) {
                                    { dismissReward(openDialog, onDismiss, data) }
                                }
                            handler
                        },
                    )
                }
            }
        }
    }

    /**
     * The dialog flag, callback and data arrive as parameters rather than being read from the
     * fields, so the remembered lambda determines which state and callback are used.
     */
    private fun dismissReward(
        state: MutableState<Boolean>,
        function: (OnStampCardDismissData) -> Unit,
        data: StampInfoData,
    ) {
        // The dialog is closed first, so the flag is already false when the callback runs.
        state.value = false
        // A null storeAccountNumber is sent as an empty string, and urlToOpen is always null on
        // this path. customerStampId and rewardId are taken directly from data.
        function(
            OnStampCardDismissData(
                storeAccountNumber = data.storeAccountNumber ?: "",
                customerStampId = data.customerStampId,
                urlToOpen = null,
                rewardId = data.rewardId,
            ),
        )
    }
}
