/*
 * Draws the landscape payment camera screen: a scan box with help text on the left, and the chosen
 * card with a list of cards to pick from on the right. All inputs come in through the constructor,
 * and Content reads them on each composition. The left column sets the scan box size from
 * scanBoxWidth and scanBoxHeight. The right column shows the card as a shared element tied to
 * animatedContentScope and shows or hides the card list with showPaymentCamera. Content ends by
 * passing the same scan box sizes and offsets, along with barcodeAnalyzer, to
 * UpdateBarcodeAnalyzerScanBoxSizeLandscape.
 */
package se.valsanix.handla.payment

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.accounts.ui.payment.PayCard
import se.valsanix.handla.camera.BarcodeAnalyzer
import se.valsanix.handla.camera.ScanResponse
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * Holds state and callbacks owned by the caller; it keeps no state of its own, so changing what is
 * shown means building a new instance with new values.
 */
private class PaymentCameraContentLandscapeAnimatedContent(
    private val scanBoxWidth: Dp,
    private val scanBoxHeight: Dp,
    private val halfScreenWidth: Dp,
    private val halfScreenHeight: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val barcodeAnalyzer: BarcodeAnalyzer,
    private val debugActualBarcodeScanArea: Boolean,
    private val scrollState: ScrollState,

    private val scanResponse: ScanResponse,
    private val isScanPending: Boolean,
    private val onBack: () -> Unit,
    private val cameraActionText: String,
    private val displayCard: PayCard?,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedContentScope: AnimatedContentScope,
    private val cards: List<PayCard>,
    private val showPaymentCamera: Boolean,
    private val onSelectCard: (PayCard) -> Unit,
    private val onChangeCard: () -> Unit
) : ComposableContent<AnimatedVisibilityScope> {
    @Composable
    override fun Content(scope: AnimatedVisibilityScope) {
        // Making the Row a traversal group lets the traversalIndex values below order screen
        // reader focus across both columns.
        Row(
            modifier = Modifier.semantics { traversalGroup = true }
        ) {
            // Left side: Scan box with help text
            Column(
                modifier = Modifier
                    .padding(
                        start = offsetX,
                        top = offsetY,
                        end = offsetX,
                        bottom = 0.dp
                    )
                    .width(scanBoxWidth)
            ) {
                // The box gets exactly scanBoxWidth by scanBoxHeight, the same values later handed
                // to the barcode analyzer update.
                PaymentCameraScanBox(
                    modifier = Modifier
                        .width(scanBoxWidth)
                        .height(scanBoxHeight),
                    scanResponse = scanResponse,
                    isScanPending = isScanPending,
                    onBack = onBack,
                )

                // This text scrolls with its own remembered state, apart from the right column's
                // scrollState, so long help text scrolls without moving the card list.
                Text(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(top = 16.dp, bottom = 16.dp)
                        .semantics {
                            // Among the indices here, -10 is the lowest, so this text is read
                            // before the card (-5) and the card list (-1).
                            traversalGroup = true
                            traversalIndex = -10f
                            // The spoken text adds a fixed Swedish prefix to cameraActionText,
                            // while the visible text shows cameraActionText alone.
                            contentDescription = "Din kamera har aktiverats. "+cameraActionText
                        },
                    text = cameraActionText,
                    color = Colors.icaWhite,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            }

            // Right side: Payment card and payment options
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With a null displayCard, no card is drawn and the right column holds only the
                // animated card list.
                displayCard?.let { card ->
                    val cardModifier = with(sharedTransitionScope) {
                        // Top padding of offsetY - 2.dp puts the card 2 dp higher than the scan
                        // box, whose column uses a top padding of offsetY.
                        Modifier
                            .padding(top = offsetY - 2.dp)
                            .sharedElement(
                                rememberSharedContentState(key = card.maskedPan),
                                animatedVisibilityScope = animatedContentScope
                            )
                            .semantics {
                                traversalIndex = -5f
                                // Each character of maskedPan is followed by a space, so "1234"
                                // becomes "1 2 3 4 " and is spoken one character at a time.
                                contentDescription = "Betalkort som används ${card.cardType} där kortnummret slutar på ${card.maskedPan.map { "$it " }.joinToString("")}"
                            }
                    }

                    // openBottomSheet is true only with at least two cards; one card or an empty
                    // list gives false. Payment failure closing is a no-op here.
                    PaymentCard(
                        cardModifier,
                        card = card,
                        cardType = card.cardType,
                        cardNbr = card.maskedPan,
                        onCLosePaymentFailed = {},
                        openBottomSheet = cards.size > 1
                    )
                }

                // Showing fades in from alpha 0 over 325 ms with a scale-in, and hiding fades out
                // over 240 ms with a scale-out, so the list leaves faster than it appears.
                AnimatedVisibility(
                    visible = showPaymentCamera,
                    label = "",
                    modifier = Modifier
                        .padding(bottom = 52.dp)
                        .semantics { traversalGroup = true;traversalIndex = -1f },
                    enter = fadeIn(
                        animationSpec = tween(
                            325
                        ), initialAlpha = 0f
                    ) + scaleIn(),
                    exit = fadeOut(
                        animationSpec = tween(
                            240
                        ), targetAlpha = 0f
                    ) + scaleOut(),

                    content = {
                               PaymentCameraCardsLandscape(
                                   cards =  cards, onSelectCard= onSelectCard, onChangeCard =  onChangeCard
                               )
                    }
                )
            }
        }

        // Runs on every composition of Content, after the Row, so the analyzer always gets the
        // same sizes and offsets that were just used for layout.
        UpdateBarcodeAnalyzerScanBoxSizeLandscape(
            scanBoxWidth, scanBoxHeight, halfScreenWidth, halfScreenHeight, offsetX, offsetY, barcodeAnalyzer, debugActualBarcodeScanArea
        )
    }
}
