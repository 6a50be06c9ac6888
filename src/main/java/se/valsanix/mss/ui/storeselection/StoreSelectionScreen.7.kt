package se.valsanix.mss.ui.storeselection

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.ui.common.IcaPurchaseHistoryCard
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

// Placeholder shown while the device is locating the user.
@Composable
private fun WaitingForLocation(
    modifier: Modifier = Modifier,
    onEvent: (StoreSelectionScreenEvent) -> Unit,
) {
    val colors = LocalIcaColors.current
    val transition = rememberInfiniteTransition()
    // The needle's offset runs from -15 dp (raised) to 0 dp (resting) over 800 ms, then back,
    // because RepeatMode.Reverse makes each cycle go there and back.
    val bounceDistance = transition.animateFloat(
        -15f,
        0f,
        infiniteRepeatable(
            animation = tween(800, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // This uses the same spec and transition as bounceDistance, so the two stay in step: scale 1.5
    // while the needle is at -15 dp, 1.0 when it rests.
    val shadowScale = transition.animateFloat(
        1.5f,
        1.0f,
        infiniteRepeatable(
            animation = tween(800, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(8.dp))
        // remember(onEvent) gives the card the same lambda on each recomposition until onEvent
        // changes.
        IcaPurchaseHistoryCard(
            onClick = remember(onEvent) {
                { onEvent(StoreSelectionScreenEvent.OnPurchaseHistoryClick) }
            }
        )
        // The caller's modifier applies to this inner column, not the outer one.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 128.dp, end = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Box draws children in order, so the needle is drawn over its shadow.
            Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                // Both images are hidden from accessibility; the text below carries the status.
                Image(
                    modifier = Modifier.align(Alignment.BottomCenter)
                            .scale(shadowScale.value)
                            .semantics { invisibleToUser() },
                    painter = painterResource(id = R.drawable.ic_illustration_location_shadow),
                    contentDescription = "",
                )
                // The 5 dp bottom padding keeps the resting needle above the shadow's base.
                Image(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 5.dp)
                        .offset(y = bounceDistance.value.dp)
                            .semantics { invisibleToUser() },
                    painter = painterResource(id = R.drawable.ic_illustration_location_needle),
                    contentDescription = ""
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(R.string.trying_to_locate_your_position),
                style = mssTypography.body1,
                textAlign = TextAlign.Center,
                color = colors.foregroundPrimary
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun ContentNearbyMssStorePreview() {
    NearbyStore(
        name = "Demo Grocery Northside",
        StoreType.Supermarket,
        highlighted = true,
        compact = false,
        onClick = {},
    )
}
