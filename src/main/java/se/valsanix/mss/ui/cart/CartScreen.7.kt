package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.IcaTopAppBar
import se.valsanix.mss.ui.theme.localIcaColors

/**
 * The caller's title becomes the alternative title, and the main title is always the self-scan
 * string. The info button is always shown, with white icons on a transparent bar.
 */
@Composable
fun TopAppBar(
    title: String,
    showBarcodeButton: Boolean,
    hasElevation: Boolean,
    onInfoClick: () -> Unit,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onEvent: (CartScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = localIcaColors.current
    IcaTopAppBar(
        title = stringResource(R.string.selfscan),
        modifier = modifier,
        iconModifier = Modifier
            .padding(6.dp)
            .size(22.dp),
        alternativeTitle = title,
        navigationIcon = Icons.AutoMirrored.Rounded.ArrowBack,
        navigationIconColor = colors.constantWhite,
        elevation = 0.dp,
        customButton = if (showBarcodeButton) {{
            // When hidden, an empty slot is passed instead. Clicks go out as OnBarcodeFabClick
            // through onEvent, not through the bar's own callbacks.
            IconButton(onClick = { onEvent(CartScreenEvent.OnBarcodeFabClick) }) {
                BarcodeIcon(colors = colors)
            }
        }} else {{}},
        backgroundColor = Color.Transparent,
        contentColor = colors.constantWhite,
        showInfoButton = true,
        hasElevation = hasElevation,
        closeIconColor = colors.constantWhite,
        onNavigationClick = { onBackClick() },
        onInfoClick = { onInfoClick() },
        onCloseClick = { onCloseClick() },
    )
}

@Composable
fun ScanBoxIndicators(
    modifier: Modifier = Modifier,
    showIndicator: Boolean,
    response: ScanResponse,
    showHint: Boolean,
    showClickToScan: Boolean,
    onEvent: (CartScreenEvent) -> Unit
) {
    Box(modifier = modifier) {
        AnimatedVisibility(
            visible = showClickToScan,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ClickToScanProducts(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .fillMaxHeight(),
                onEvent
            )
        }

        // This full-size centered Box stacks over the click-to-scan layer, so the indicator
        // centers in the scan box without depending on that layer.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The hint fades in only after a short delay.
            AnimatedVisibility(
                visible = showHint && showIndicator && response == ScanResponse.NONE,
                enter = fadeIn(animationSpec = tween(delayMillis = 500)),
                exit = fadeOut(),
            ) {
                // Any response other than NONE hides the indicator, even when showHint and
                // showIndicator are both true.
                SpinningRoundedCornerIndicators()
            }
        }
    }
}
