package se.valsanix.handla.payment

import android.graphics.Rect
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import se.valsanix.handla.R
import se.valsanix.handla.accounts.ui.payment.PayCard
import se.valsanix.handla.accounts.ui.payment.QrScanStatus
import se.valsanix.handla.camera.BarcodeAnalyzer
import se.valsanix.handla.camera.ScanResponse
import se.valsanix.handla.camera.cameraImageSize
import se.valsanix.handla.compose.ui.toSp

@Composable
fun PaymentCameraContent(
    modifier: Modifier = Modifier,
    offsetY: Dp,
    card: PayCard?,
    cards: List<PayCard>,
    isScanPending: Boolean,
    scanResponse: ScanResponse,
    barcodeAnalyzer: BarcodeAnalyzer,
    showPaymentCamera: Boolean,
    debugActualBarcodeScanArea: Boolean,
    contentMaxHeight: Dp,
    contentMaxWidth: Dp,
    onSelectCard: (PayCard) -> Unit,
    onBack: () -> Unit,
    onChangeCard: () -> Unit
) {
    // Remembered outside AnimatedContent so both target states share one scroll position across
    // the switch.
    val scrollState: ScrollState = rememberScrollState()
    val cameraActionText = stringResource(id = R.string.label_qr_card_new)
    val cameraActionAccessibilityText = stringResource(id = R.string.accessibility_payments_qr_code)
    // Holds the last non-null card across recompositions so content animating out still has a card
    // to show after the selection is cleared.
    val displayedCard = remember { mutableStateOf(card) }
    // Written during composition and only for a non-null card, so a null card never clears the
    // remembered value.
    if (card != null) displayedCard.value = card

    // Fall back to the last known card when no card is currently selected
    val selectedCard = if (card == null) displayedCard.value else card

    SharedTransitionLayout {
        AnimatedContent(
            targetState = showPaymentCamera,
            transitionSpec = {
                // Fade and scale in after a short delay
                (fadeIn(
                    animationSpec = tween(
                        durationMillis = 220,
                        delayMillis = 90
                    )
                ) + scaleIn(
                    animationSpec = tween(
                        durationMillis = 220,
                        delayMillis = 90
                    ),
                    initialScale = 0.92f
                ))
                    // while the old content fades out right away
                    .togetherWith(fadeOut(animationSpec = tween(220)))

            }, label = ""
        ) {
            // During a transition the outgoing and incoming content both compose here. `it` is
            // each content's own target state, while showPaymentCamera is the current value.
            paymentCameraAnimatedContent(
                it = it,
                contentMaxWidth = contentMaxWidth,
                contentMaxHeight = contentMaxHeight,
                barcodeAnalyzer = barcodeAnalyzer,
                onSelectCard = onSelectCard,
                debugActualBarcodeScanArea = debugActualBarcodeScanArea,
                cameraActionText = cameraActionText,
                cameraActionAccessibilityText = cameraActionAccessibilityText,
                scanResponse = scanResponse,
                isScanPending = isScanPending,
                onBack = onBack,
                displayCard = selectedCard,
                modifier = modifier,
                cards = cards,
                sharedTransitionScope = this@SharedTransitionLayout,
                showPaymentCamera = showPaymentCamera,
                offsetY = offsetY,
                scrollState = scrollState,
                onChangeCard = onChangeCard
            )
        }
    }
}

/**
 * Re-calculates the scan box in the barcode analyzer when composable size changes and updates the provided barcode
 * analyzer to work on the new size. If [showBoundingBox] is set the bounding box around the barcode scan box is drawn
 * on the canvas.
 *
 * @param boxWidth [Dp] Width of scan box on composable canvas.
 * @param boxHeight [Dp] Height of scan box on composable canvas.
 * @param screenWidth [Dp] Screen width.
 * @param screenHeight [Dp] Screen height.
 * @param boxLeft [Dp] Offset from top left of screen.
 * @param boxTop [Dp] Offset from top of screen.
 * @param barcodeAnalyzer [BarcodeAnalyzer] Updates this analyzer with new scan box bounds.
 * @param showBoundingBox When true draw the bounding box around the barcode scan area.
 */
@Composable
fun UpdateBarcodeAnalyzerScanBoxSize(
    boxWidth: Dp,
    boxHeight: Dp,
    screenWidth: Dp,
    screenHeight: Dp,
    boxLeft: Dp,
    boxTop: Dp,
    barcodeAnalyzer: BarcodeAnalyzer,
    showBoundingBox: Boolean = false
) {
    // Maps screen units to camera image units. Width pairs with the second component of
    // cameraImageSize and height with the first. For example, 1080 / 360 gives a factor of 3.
    val xScaleFactor = cameraImageSize.second / screenWidth.toSp()
    val yScaleFactor = cameraImageSize.first / screenHeight.toSp()
    val translateX =
        ((boxLeft.toSp() * xScaleFactor))
    val translateY =
        ((boxTop.toSp() * yScaleFactor))
    // toInt truncates, and right and bottom are built as the start plus the truncated size. For
    // example, a left of 10.7 and a width of 50.9 give 10 and 60.
    val left = translateX.toInt()
    val right = left + (boxWidth.toSp() * xScaleFactor).toInt()
    val top = translateY.toInt()
    val bottom = top + ((boxHeight * yScaleFactor).toSp().toInt())
    // Runs on every recomposition, so the analyzer always holds the scale and box for the latest
    // sizes.
    barcodeAnalyzer.scaleX = xScaleFactor
    barcodeAnalyzer.scaleY = yScaleFactor
    // The box is in camera image coordinates, not screen coordinates.
    barcodeAnalyzer.scanBox = Rect(left, top, right, bottom)
    if (showBoundingBox) {
        BarcodeBoundingBox(Rect(left, top, right, bottom), xScaleFactor, yScaleFactor, cameraImageSize)
    }
}

@PreviewPortrait
@Composable
fun PaymentCameraBackgroundPreview() {
    // Sample card for the preview only.
    val cards = listOf(PayCard("1", null, "Icakort", "", "1234", "12", "25", 0))
    PaymentCamera(
        cards.firstOrNull(),
        cards,
        false,
        ScanResponse.NONE,
        false,
        QrScanStatus.None,
        false,
        true,
        BarcodeAnalyzer(null, { _, _ -> }),
        LocalLifecycleOwner.current,
        "Betala",
        {}, {}, {}, {}
    )
}
