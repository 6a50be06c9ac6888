package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.bottomSheetCornerRadius

/**
 * Sheet asking the user to scan a QR code to pay. onCancel runs each time the cancel button is
 * tapped.
 */
@Composable
fun QrCodeToInitiatePayment(
    modifier: Modifier = Modifier,
    onCancel: () -> Unit,
) {
    val colors = LocalIcaColors.current
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(bottomSheetCornerRadius),
        color = colors.backgroundDefault,
    ) {
        // The bottom padding keeps the cancel button clear of the sheet's lower edge.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp),
        ) {
            // Hoisted above both columns so the scrolling text and the hint below it read the same
            // scroll state.
            val scrollState = rememberScrollState()
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // weight(1f) gives this column only the height left after the hint, spacer and
                // cancel button are measured, so long text scrolls here instead of pushing the
                // button out of the sheet.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                    modifier =
                        Modifier
                            .padding(start = 32.dp, end = 32.dp)
                            .verticalScroll(scrollState)
                            .fillMaxHeight(0.8f)
                            .weight(1f),
                ) {
                    // Inside the scrolling column, so this top gap scrolls away with the text.
                    Spacer(modifier = Modifier.height(24.dp))

                    // No content description because the title below says the same thing, so
                    // screen readers skip the icon.
                    Icon(
                        painter = painterResource(R.drawable.ic_qr_code),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .align(Alignment.CenterHorizontally),
                        tint = colors.foregroundPrimary,
                    )
                    Text(
                        text = stringResource(R.string.scan_qr_to_pay_title),
                        color = colors.foregroundPrimary,
                        textAlign = TextAlign.Center,
                        style = mssTypography.h1,
                    )
                    Spacer(modifier = Modifier.height(4.dp))

                    Text(
                        text = stringResource(R.string.scan_qr_to_pay_text),
                        color = colors.foregroundPrimary,
                        textAlign = TextAlign.Center,
                        style = mssTypography.body1,
                    )
                }
                // Shown while the text above can still be scrolled further down
                AnimatedVisibility(
                    visible = scrollState.canScrollForward,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    QrCodeToInitiatePaymentContent(colors)
                }
                Spacer(modifier = Modifier.height(16.dp))
                IcaButton(
                    text = stringResource(R.string.cancel),
                    type = IcaButtonType.White,
                    onClick = { onCancel() },
                )
            }
        }
    }
}
