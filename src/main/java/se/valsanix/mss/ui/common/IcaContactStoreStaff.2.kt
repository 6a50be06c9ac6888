package se.valsanix.mss.ui.common

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.code.generateQrCode
import se.valsanix.mss.ui.theme.localIcaColors
import se.valsanix.mss.ui.theme.roundedCornerShapes

@Preview(showBackground = true)
@Composable
fun BasketIdQRPreview() {
    BasketIdQR(
        basketId = "1234",
        pinCode = "4321",
        showNumericCode = true,
        showInstructionLabel = false,
        onEvent = { },
    )
}

@Composable
fun BasketIdQR(
    basketId: String,
    pinCode: String,
    showNumericCode: Boolean = false,
    showInstructionLabel: Boolean = true,
    onEvent: (IcaContactStoreStaffEvent) -> Unit,
) {
    // An empty basket id or "0" means there is no basket, so nothing is drawn, not even the card.
    if (basketId.isEmpty() || basketId == "0") {
        return
    }
    val colors = localIcaColors.current
    // A null result is allowed here and is handled by the crossfade below.
    val qrCodeImageMaybe = generateQrCode(basketId)
    val qrImage = qrCodeImageMaybe?.asImageBitmap()
    // The card has a fixed size, so switching between states does not resize it.
    Card(
        modifier = Modifier.size(width = 248.dp, height = 218.dp),
        shape = roundedCornerShapes.small,
        backgroundColor = colors.surfaceDefault,
    ) {
        // Target is true only when a QR image exists and the numeric code is not requested, so a
        // null image always falls back to the other state. Changes fade over 500 ms.
        Crossfade(
            targetState = qrImage != null && !showNumericCode,
            animationSpec = tween(durationMillis = 500),
        ) { isShown ->
            BasketIdQRCrossfadeContent(
                isShown, showInstructionLabel, onEvent, qrImage, colors, pinCode, basketId
            )
        }
    }
}

@Preview
@Composable
fun IcaContactStoreStaffWithContentPreview() {
    IcaContactStoreStaffContent(
        title = stringResource(id = R.string.contact_staff_unable_to_start_selfscan_title),
        text = stringResource(id = R.string.contact_staff_screen_text),
        basketId = "123",
        backButtonLabel = { },
        showQr = true,
        showBasketId = false,
        onEvent = { },
    )
}

@Preview
@Composable
fun IcaContactStoreStaffFailed() {
    IcaContactStoreStaffContent(
        title = stringResource(id = R.string.contact_staff_technical_issues_title),
        text = stringResource(id = R.string.contact_staff_technical_issues_text),
        basketId = "1234",
        pinCode = "4321",
        showQr = true,
        showInstructionLabel = true,
        showBasketId = false,
        newBasketLabel = "1234",
        onNewBasketCallback = { },
        onEvent = { },
    )
}
