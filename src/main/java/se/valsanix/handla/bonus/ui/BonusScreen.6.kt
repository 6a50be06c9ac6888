package se.valsanix.handla.bonus.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseOutBounce
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import se.valsanix.handla.R
import se.valsanix.mss.ui.theme.IcaWhite

/**
 * Shows the same image and text as FullBonusPanel at once, with no delay or animation, on a white
 * background instead of a rounded Surface.
 */
@Composable
fun FullBonusPanelNonAnimated(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(IcaWhite)
            .defaultMinSize(minHeight = 120.dp)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VoucherImage(
            image = R.drawable.ic_pond,
            text = stringResource(id = R.string.bonus_max_value)
        )

        Spacer(modifier = Modifier.height(12.dp))

        CelebrationText()
    }
}

@Composable
fun FullBonusPanel(modifier: Modifier = Modifier) {
    // Held with remember only, so a new composition of this panel starts from false and replays
    // the reveal.
    var isAnimationStarted by remember { mutableStateOf(false) }

    // Start the reveal animations shortly after the panel is first shown
    LaunchedEffect(true) {
        // Together with each animation's 300 ms delay, the image bounce runs from 800 ms to 1800
        // ms after first show, and the fades end at 2600 ms.
        delay(500)
        isAnimationStarted = true
    }

    Surface(modifier = modifier, shape = RoundedCornerShape(4.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 120.dp)
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(contentAlignment = Alignment.Center) {
                // Scale starts at 0f, so the image grows from nothing while it fades in, and
                // EaseOutBounce makes it overshoot-bounce as it settles at 1f.
                val scale by animateFloatAsState(
                    targetValue = if (isAnimationStarted) 1.0f else 0.0f,
                    animationSpec = tween(
                        durationMillis = 1000, delayMillis = 300,
                        easing = EaseOutBounce
                    ),
                    label = "scaleAnimation"
                )
                AnimatedVisibility(
                    visible = isAnimationStarted,
                    enter = fadeIn(
                        animationSpec = tween(
                            durationMillis = 2000,
                            delayMillis = 300
                        )
                    )
                ) {
                    VoucherImage(
                        modifier = Modifier.scale(scale),
                        image = R.drawable.ic_pond,
                        text = stringResource(id = R.string.bonus_max_value)
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Same fade spec as the image, so the text fades in alongside it rather than after it.
            AnimatedVisibility(
                visible = isAnimationStarted,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = 2000,
                        delayMillis = 300
                    )
                )
            ) {
                CelebrationText()
            }
        }
    }
}
