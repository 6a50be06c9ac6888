package se.valsanix.handla.accounts.account_v2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.bonus.AnimatedBonusLine
import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.bonus.models.BonusLevel
import se.valsanix.handla.bonus.ui.BonusScreenEvent
import se.valsanix.ids.components.IcaCircularProgressIndicator

// Shows a loader while loading, otherwise the animated bonus line; reports its height through onHeightChanged.
@Composable
private fun BonusLine(
    isLoading: Boolean,
    isHighlighted: Boolean,
    isAnimated: Boolean,
    isCompact: Boolean,
    levels: List<BonusLevel>,
    balance: AccountBalance,
    isEnabled: Boolean,
    onEvent: (BonusScreenEvent) -> Unit,
    isVisible: Boolean,
    onClick: () -> Unit,
    onHeightChanged: (Int) -> Unit,
) {
    // The height is reported in pixels. It comes from this box, which fills the parent's
    // constraints, so switching between loader and bonus line does not change the reported value
    // unless those constraints change.
    Box(modifier = Modifier
        .fillMaxSize()
        .onSizeChanged { onHeightChanged(it.height) }
    ) {
        when {
            // Loading takes precedence, so balance, levels and the flags are ignored until
            // isLoading is false.
            isLoading -> {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)) {
                    // Stays a fixed 64dp, centred, whatever height the box gets.
                    IcaCircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(64.dp),
                        color = colorResource(id = R.color.ica_red)
                    )
                }

            }
            else -> {
                // connectedToEngangskupongen is always false from this screen.
                AnimatedBonusLine(
                    accountBalance = balance,
                    animated = isAnimated,
                    enabled = isEnabled,
                    visible = isVisible,
                    highlighted = isHighlighted,
                    connectedToEngangskupongen = false,
                    isCompact = isCompact,
                    levels = levels,
                    onClick = onClick,
                    onEvent = onEvent
                )
            }
        }

    }
}
