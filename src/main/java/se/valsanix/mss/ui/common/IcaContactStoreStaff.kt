/*
 * Builds the Compose screen shown when the customer has to contact store staff, together with the
 * pieces it is made of and previews of them. IcaContactStaff reads the view model's staff contact
 * to pick the body text and decide whether a retry action appears. It passes the view model's UI
 * events on to its navigation callbacks, and it sends clicks and system back through one
 * remembered event handler. IcaContactStoreStaffWithIdContent keeps the title and text in a
 * scrollable area above a fixed bottom section that holds the customer id. BasketIdQR shows the
 * basket id as a QR code in a card and crossfades to the plain numbers. A click on the card only
 * sends a toggle event; it does not change any local state.
 */
package se.valsanix.mss.ui.common

import androidx.compose.runtime.Composable
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.style.TextAlign
import se.valsanix.ids.components.IcaCircularProgressIndicator
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.external.NavigateToExternalScreenType
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.theme.mssTypography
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
            screenType = ContactStaffScreenType.PurchaseConfirmationFailed,
            storeName = "ICA Supermarket Täby Kyrkby",
            basketId = "1234",
            pinCode = "4321"
        )

    // The sample contact goes to a separate instance; the previewed model keeps its initial state
    IcaContactStoreStaffViewModel().updateStaffContact(sampleStaffContact)
    val viewModel = IcaContactStoreStaffViewModel()

    // Every callback is a no-op, so navigation, external-screen and close events from the model
    // are dropped in the preview.
    IcaContactStaff(
        viewModel = viewModel,
        onNavigate = { },
        onStaffContact = { },
        onExternalScreen = { },
        onClose = { }
    )
}

/**
 * showNumericCode is true here, so the card renders the basket id and pin code as text instead of
 * the QR image.
 */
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
    // Nothing is drawn, not even the card, for an empty basket id or the string "0". Because of
    // the early return, callers get no reserved space for it.
    if (basketId.isEmpty() || basketId == "0") {
        return
    }
    val colors = localIcaColors.current
    // generateQrCode may give null. A null image forces the numeric view below even when
    // showNumericCode is false. The image is built again on each recomposition of this function.
    val qrImage = basketId.generateQrCode()?.asImageBitmap()
    // The card has a fixed 248 by 218 dp size, so the QR view and the numeric view share the same
    // footprint and the crossfade does not resize the layout.
    Card(
        modifier = Modifier.size(width = 248.dp, height = 218.dp),
        shape = roundedCornerShapes.small,
        backgroundColor = colors.surfaceDefault,
    ) {
        // The target is true only when an image exists and numbers were not asked for. With
        // showNumericCode false and an image, the QR shows; with showNumericCode true, or a null
        // image, the numbers show. Each switch fades over 500 ms.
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
    // basketId "123" with showBasketId false previews the QR form of the card.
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
    // A non-empty newBasketLabel makes the clickable new-basket text appear below the card.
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
    // highlighted is true on both the layout and the id, so this preview shows the accent-coloured
    // staff id.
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
        // The wrong-environment banner needs both the MSS_DEBUG flag and the caller's request. It
        // sits outside the scroll area, so it stays at the top.
        if (MSS_DEBUG && showWrongEnvironment) {
            IcaInfo(
                text = stringResource(id = R.string.contact_staff_wrong_environment),
                infoType = IcaInfoType.Error
            )
        }

        // The scroll state is read again below to decide whether the divider is drawn, so it is
        // hoisted out of the inner Column.
        val scrollState = rememberScrollState()
        // weight(1f) lets this column take only the height left over, so the bottom content stays
        // fixed below it and long text scrolls instead of pushing it off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 32.dp, end = 32.dp)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 24 dp gap is added only when leading content exists. Without it, the title
            // starts at the top of the scroll area.
            if (leadingContent != null) {
                leadingContent()
                Spacer(modifier = Modifier.height(24.dp))
            }

            TitleAndText(
                title = title,
                hasLeadingContent = leadingContent != null,
                text = text
            )

            if (showRetry) {
                Spacer(modifier = Modifier.height(24.dp))
                // No instruction text is passed. Only the retry control and its loading state come
                // from this layout.
                IcaRetryNoCard(
                    instructions = "",
                    isRetryInProgress = loading,
                    onRetryClicked = { onRetry() }
                )
            }

        }

        // The divider appears only while more content lies below the visible part of the scroll
        // area. It separates the hidden text from the fixed bottom section.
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

/**
 * The contact staff screen for the view model's staff contact: its title and subtitle in the top
 * bar, the basket QR code, the text for its screen type, a retry action for the types that can be
 * retried, and the customer's id for the staff. The view model's UI events are passed on:
 * navigation, another staff contact, an external screen, or closing mss.
 */
@Composable
fun IcaContactStaff(
    viewModel: IcaContactStoreStaffViewModel,
    onNavigate: (NavRoute) -> Unit,
    modifier: Modifier = Modifier,
    onStaffContact: (StaffContact) -> Unit,
    onExternalScreen: (NavigateToExternalScreenType) -> Unit,
    onClose: () -> Unit,
) {
    // With a constant key, the effect starts once when the screen enters composition and keeps
    // collecting until it leaves. The callbacks captured at that first launch are the ones that
    // get called.
    LaunchedEffect(true) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.Navigate -> onNavigate(event.route)
                is UiEvent.NavigateToContactStoreStaff -> onStaffContact(event.staffContact)
                is UiEvent.NavigateToExternalScreen -> onExternalScreen(event.type)
                // Both back navigation and leaving mss close the screen. Every other event type is
                // ignored here.
                UiEvent.NavigateBack, UiEvent.ExitMss -> onClose()
                else -> Unit
            }
        }
    }
    // The handler is kept across recompositions and rebuilt only when a different view model is
    // passed. The back handler, the top bar and the retry action all use this same instance.
    val onEvent = remember(viewModel) { IcaContactStaffEventHandler(viewModel) }
    // System back sends the same OnBackClick event as the top bar's back arrow, so both go through
    // one path.
    BackHandler { onEvent(IcaContactStoreStaffEvent.OnBackClick) }

    // Only these five screen types have a retry event. For any other type the value is null, which
    // hides the retry action and makes onRetry do nothing.
    val retryEvent = when (viewModel.staffContact.screenType) {
        ContactStaffScreenType.ControlsDeterminationTimeoutRetry -> IcaContactStoreStaffEvent.OnRetryControlsDeterminationTimeoutClick
        ContactStaffScreenType.FailedToInitiatePayment -> IcaContactStoreStaffEvent.OnRetryInitPaymentClick
        ContactStaffScreenType.PurchaseConfirmationFailed -> IcaContactStoreStaffEvent.OnRetryPurchaseConfirmationFailedClick
        ContactStaffScreenType.RecoveryFailed -> IcaContactStoreStaffEvent.OnRetryRecoverClick
        ContactStaffScreenType.ReceiptRecoveryFailed -> IcaContactStoreStaffEvent.OnRetryReceiptRecoverClick
        else -> null
    }
    // RecoveryFailed takes its text from the view model. Three technical-failure types share one
    // string, and every type not listed falls back to the default contact text.
    val text = when (viewModel.staffContact.screenType) {
        ContactStaffScreenType.CancelTrip -> stringResource(id = R.string.contact_staff_cancel_trip_text)
        ContactStaffScreenType.RecoveryFailed -> viewModel.getRecoveryFailureText()
        ContactStaffScreenType.FailedToInitiateTripTechnical,
        ContactStaffScreenType.PaymentFailed,
        ContactStaffScreenType.DiscountBonusOperationFailed -> stringResource(id = R.string.contact_staff_technical_issues_text)
        else -> stringResource(id = R.string.contact_staff_screen_text)
    }
    Column(modifier = modifier.fillMaxSize()) {
        // The top bar prefers initialScreenTitle when it is set, while the body title below always
        // uses screenTitle(). The two can therefore differ. Clicking the title sends the dev
        // settings event.
        IcaTopAppBar(
            title = viewModel.initialScreenTitle ?: viewModel.screenTitle(),
            subtitle = viewModel.screenSubtitle(),
            onTitleClicked = { onEvent(IcaContactStoreStaffEvent.OnDevSettingsClick) },
            onBackClicked = { onEvent(IcaContactStoreStaffEvent.OnBackClick) },
        )
        // The leading content calls IcaContactStaffBasketIdQr(viewModel) and then invokes the
        // composable it returns. An empty pid shows the loading spinner in place of the id.
        IcaContactStoreStaffWithIdContent(
            title = viewModel.screenTitle(),
            text = text,
            highlighted = viewModel.staffContact.screenType == ContactStaffScreenType.StoreStaffCheck,
            showRetry = retryEvent != null,
            leadingContent = { IcaContactStaffBasketIdQr(viewModel)() },
            bottomContent = {
                IcaContactStoreStaffId(
                    highlighted = viewModel.staffContact.screenType == ContactStaffScreenType.StoreStaffCheck,
                    loading = viewModel.pid.isEmpty(),
                    staffId = viewModel.pid,
                )
            },
            onRetry = { retryEvent?.let(onEvent) },
        )
    }
}

/**
 * Contact staff body with the basket QR code (or its number), used by the previews: title and
 * text over the code, an optional back label and an optional new-basket action below it.
 */
@Composable
fun IcaContactStoreStaffContent(
    title: String,
    text: String,
    basketId: String,
    pinCode: String = "",
    showQr: Boolean,
    showInstructionLabel: Boolean = true,
    showBasketId: Boolean,
    backButtonLabel: (@Composable () -> Unit)? = null,
    newBasketLabel: String = "",
    onNewBasketCallback: () -> Unit = {},
    onEvent: (IcaContactStoreStaffEvent) -> Unit,
) {
    val colors = localIcaColors.current
    // Padding comes after background, so the background colour also fills the 32 dp margin.
    // spacedBy puts 16 dp between each child that is actually emitted.
    Column(
        modifier = Modifier.fillMaxSize().background(colors.backgroundDefault).padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        TitleAndText(title = title, hasLeadingContent = false, text = text)
        if (showQr) {
            // showBasketId is passed as showNumericCode, so true starts the card on the numbers.
            // The card still draws nothing for an empty or "0" basket id.
            BasketIdQR(basketId, pinCode, showNumericCode = showBasketId, showInstructionLabel = showInstructionLabel, onEvent = onEvent)
        }
        backButtonLabel?.invoke()
        // The new-basket action appears only for a non-empty label. Its clicks go straight to
        // onNewBasketCallback, not through onEvent.
        if (newBasketLabel.isNotEmpty()) {
            Text(
                text = newBasketLabel,
                color = colors.linkPrimaryDefault,
                style = mssTypography.button,
                modifier = Modifier.clickable(onClick = onNewBasketCallback),
            )
        }
    }
}

/** The customer's id for the staff (a spinner while it loads); highlighted draws it in the accent colour. */
@Composable
fun IcaContactStoreStaffId(highlighted: Boolean, loading: Boolean, staffId: String) {
    val colors = localIcaColors.current
    // loading is checked first, so staffId is ignored while it is true. That includes an empty id,
    // which the caller passes as loading.
    if (loading) {
        IcaCircularProgressIndicator(modifier = Modifier.size(24.dp))
    } else {
        Text(
            text = staffId,
            color = if (highlighted) colors.accent else colors.foregroundPrimary,
            style = mssTypography.h2,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** Title over text, centred; with leading content above them the title is a little smaller. */
@Composable
fun TitleAndText(title: String, hasLeadingContent: Boolean, text: String) {
    val colors = localIcaColors.current
    // fillMaxWidth lets TextAlign.Center centre each wrapped line across the whole width, not only
    // within the text's own bounds.
    Text(
        text = title,
        color = colors.foregroundPrimary,
        style = if (hasLeadingContent) mssTypography.h2 else mssTypography.h1,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth(),
    )
    // A fixed 8 dp gap between title and text, whichever title style is used.
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = text,
        color = colors.foregroundPrimary,
        style = mssTypography.body1,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Inside the basket card: the QR image (isShown) or the basket id and pin code as numbers; a click
 * toggles between them. The instruction label sits under the QR image when asked for.
 */
@Composable
fun BasketIdQRCrossfadeContent(
    isShown: Boolean,
    showInstructionLabel: Boolean,
    onEvent: (IcaContactStoreStaffEvent) -> Unit,
    qrImage: ImageBitmap?,
    colors: IcaColors,
    pinCode: String,
    basketId: String,
) {
    // clickable comes before padding, so the whole card area, its 16 dp inset included, sends the
    // toggle event. The new view appears only after the handler changes what the caller passes in.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable { onEvent(IcaContactStoreStaffEvent.OnToggleNumericCode) }
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The image check repeats the one in BasketIdQR, so a fading-out state that receives a
        // null image still falls back to the numbers.
        if (isShown && qrImage != null) {
            Image(bitmap = qrImage, contentDescription = basketId, modifier = Modifier.size(150.dp))
            if (showInstructionLabel) {
                // The instruction label uses the contact_staff_screen_title string and is shown
                // only under the QR image, never in the numeric view.
                Text(text = stringResource(id = R.string.contact_staff_screen_title), color = colors.foregroundSecondary, style = mssTypography.body2)
            }
        } else {
            Text(text = basketId, color = colors.foregroundPrimary, style = mssTypography.h1)
            // An empty pin code shows only the basket id, in the larger h1 style.
            if (pinCode.isNotEmpty()) {
                Text(text = pinCode, color = colors.foregroundPrimary, style = mssTypography.h2)
            }
        }
    }
}
