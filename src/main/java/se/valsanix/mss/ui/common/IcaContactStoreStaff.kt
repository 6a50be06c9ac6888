package se.valsanix.mss.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.ui.contactstaff.ContactStaffScreenType
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.code.generateQrCode
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.roundedCornerShapes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.ui.Alignment
import se.valsanix.mss.init.MSS_DEBUG

// Preview of the staff contact screen with no-op callbacks.
@Preview(showBackground = true)
@Composable
fun IcaContactStaffPreview() {
    // Sample staff contact
    val sampleStaffContact =
        StaffContact(
            messageType = ContactStaffScreenType.PurchaseConfirmationFailed,
            name = "ICA Supermarket Täby Kyrkby",
            registerNumber = "1234",
            registerQrCode = "4321"
        )

    // The sample contact goes to a separate instance; the previewed model keeps its initial state
    IcaContactStoreStaffViewModel().updateStaffContact(sampleStaffContact)
    // This is the only model given to IcaContactStaff, so the preview renders whatever state a
    // newly built IcaContactStoreStaffViewModel holds.
    val viewModel = IcaContactStoreStaffViewModel()

    // Every callback ignores its argument, so navigation, contact taps and dismiss reach nothing
    // outside the screen.
    IcaContactStaff(
        model = viewModel,
        onNavigate = { },
        onContactSelected = { },
        onExternalNavigation = { },
        onDismiss = { }
    )
}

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

@Composable
@Preview(showSystemUi = true)
fun IcaContactStoreStaffWithIdContentPreview() {
    IcaContactStoreStaffWithIdContent(
        title = stringResource(id = R.string.contact_staff_screen_title),
        text = stringResource(id = R.string.contact_staff_cancel_trip_text),
        highlighted = true,
        bottomContent = {
            IcaContactStoreStaffId(
                highlighted = true,
                loading = false,
                staffId = "A1B2C3"
            )
        }
    )
}

// Lays out a scrollable area with an optional leading section, the title and text and an
// optional retry action, followed by a bottom section below it.
@Composable
fun IcaContactStoreStaffWithIdContent(
    title: String,
    text: String,
    highlighted: Boolean = false,
    showRetry: Boolean = false,
    loading: Boolean = false,
    showWrongEnvironment: Boolean = false,
    leadingContent: (@Composable () -> Unit)? = null,
    bottomContent: @Composable () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    val colors = localIcaColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.backgroundDefault),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The warning appears only in debug builds, and it sits above the scrolling area so it
        // never scrolls away.
        if (MSS_DEBUG && showWrongEnvironment) {
            IcaInfo(
                message = stringResource(id = R.string.contact_staff_wrong_environment),
                type = IcaInfoType.Error
            )
        }

        // The scroll state is created outside the scrolling column so the divider check below can
        // read it.
        val scrollState = rememberScrollState()
        // weight(1f) gives this column only the height left after the fixed parts, so it scrolls
        // inside that space and the bottom content stays pinned.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 32.dp, end = 32.dp)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (leadingContent != null) {
                leadingContent()
                // The gap is added only with leading content, so the title starts at the top
                // otherwise.
                Spacer(modifier = Modifier.height(24.dp))
            }

            TitleAndText(
                title = title,
                hasLeadingContent = leadingContent != null,
                text = text
            )

            if (showRetry) {
                Spacer(modifier = Modifier.height(24.dp))
                IcaRetryNoCard(
                    text = "",
                    loading = loading,
                    onClick = { onRetry() }
                )
            }

        }

        // The divider shows only while more content lies below the visible part, marking that the
        // text continues under the fixed bottom section.
        if (scrollState.canScrollForward) {
            Divider(
                color = colors.borderDivider
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        bottomContent()

        Spacer(modifier = Modifier.height(32.dp))
    }
}
