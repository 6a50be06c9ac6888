/*
 * Draws the body of a card as a function object that takes one Boolean, and the constructor values
 * stay fixed for each instance. When the flag is true, it shows the account balance block with a
 * details section below it that animates in and out with isChecked. When the flag is false, it
 * shows a single row with a label on the left and the available amount pushed to the right.
 */
package se.valsanix.handla.cards

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

internal class CardContentBody(
    private val cardConfiguration: CardConfiguration,
    private val isStartingBankId: Boolean,
    private val isChecked: Boolean,
    private val onClick: () -> Unit,
    private val availableAmountText: String,
    private val fontScale: Float
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(isTestAccount: Boolean) {
        when (isTestAccount) {
            true -> {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The account may be null. In that case available is passed on as null and the
                    // account number becomes an empty string, so the wrapper always gets a
                    // non-null number.
                    val account = cardConfiguration.account
                    AccountBalanceContentWrapper(
                        modifier = Modifier.padding(bottom = 6.dp),
                        available = account?.available,
                        accountNumber = account?.accountNumber ?: "",
                        isStartingBankId = isStartingBankId,
                        showSeAccountTypeHelp = isChecked
                    )
                    // isChecked controls both this visibility and the help flag above, so the
                    // details and the account type help always switch together.
                    AnimatedVisibility(
                        visible = isChecked
                    ) {
                        CardContentDetails(isChecked, onClick)
                    }
                }
            }

            false -> {
                Row(
                    modifier = Modifier
                        .padding(bottom = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // clearAndSetSemantics removes this label from accessibility, so screen
                    // readers skip it. weight(1f) gives the label all the row width left over
                    // after the amount, which pushes the amount to the end of the row.
                    Text(
                        text = stringResource(id = R.string.card_available_amount),
                        modifier = Modifier.weight(1f).clearAndSetSemantics { },
                        style = TextStyle(
                            color = Colors.icaGreyDark,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = ComposableFonts.icaTextPSFamily,
                            lineHeight = 24.sp
                        )
                    )

                    // Each time isStartingBankId changes, the content fades in and out over 300
                    // ms. The content lambda does not read the target state, so both sides of the
                    // fade call the same amount composable.
                    AnimatedContent(
                        targetState = isStartingBankId,
                        transitionSpec = {
                            fadeIn(animationSpec = tween(durationMillis = 300)) togetherWith fadeOut(
                                animationSpec = tween(durationMillis = 300)
                            )
                        },
                        label = "",
                    ) {
                        CardContentAmount(onClick, availableAmountText, fontScale)
                    }
                }
            }
        }
    }
}
