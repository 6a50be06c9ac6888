/*
 * Draws the payment screen in one of two layouts, chosen by the Boolean passed to invoke, from
 * inputs captured once at construction. With true it sizes the barcode scan box, passes that
 * geometry to the analyzer, and stacks the viewfinder, instruction text, selected card and card
 * picker in one column. With false it shows only the card list, using its own scroll state. The
 * selected card is marked as a shared element in the shared transition scope that the card list
 * also receives, so the card can animate between the two layouts. Traversal indices set the
 * screen-reader order.
 */
package se.valsanix.handla.payment

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.accounts.ui.payment.PayCard
import se.valsanix.handla.camera.BarcodeAnalyzer
import se.valsanix.handla.camera.ScanResponse
import se.valsanix.handla.camera.icaScanBoxHorizontalPadding
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * Every input is a private constructor property, so repeated invoke calls on one instance draw
 * from the same values; only the animation scope and target state change per call.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
internal class PaymentCameraContentLambda(
    private val contentMaxWidth: Dp,
    private val contentMaxHeight: Dp,
    private val offsetY: Dp,
    private val barcodeAnalyzer: BarcodeAnalyzer,
    private val debugActualBarcodeScanArea: Boolean,
    private val modifier: Modifier,
    private val cards: List<PayCard>,
    private val sharedTransitionLayoutScope: SharedTransitionScope,
    private val onSelectCard: (PayCard) -> Unit,
    private val showPaymentCamera: Boolean,
    private val scrollState: ScrollState,
    private val scanResponse: ScanResponse,
    private val isScanPending: Boolean,
    private val onBack: () -> Unit,
    private val cameraActionAccessibilityText: String,
    private val cameraActionText: String,
    private val displayCard: PayCard?,
    private val onChangeCard: () -> Unit,
) {
    /**
     * The layout is chosen from targetState, not showPaymentCamera. While the animation runs, the
     * outgoing and incoming content can each be drawn with their own target state.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        targetState: Boolean,
    ) {
        if (targetState) {
            // The scan box spans the content width minus padding and keeps a fixed aspect ratio.
            val boxWidth = contentMaxWidth - icaScanBoxHorizontalPadding * 2
            // Example: a 360dp content width with 24dp padding on each side gives a 312dp box, and
            // 312 / 1.34 is about 232.8dp tall.
            val boxHeight = boxWidth / 1.34f
            // The analyzer gets the same box size, screen bounds, padding and vertical offset that
            // the viewfinder uses. It is called on every recomposition of this branch, so a
            // changed content size reaches it again.
            UpdateBarcodeAnalyzerScanBoxSize(
                boxWidth,
                boxHeight,
                contentMaxWidth,
                contentMaxHeight,
                icaScanBoxHorizontalPadding,
                offsetY,
                barcodeAnalyzer,
                debugActualBarcodeScanArea,
            )
            Column(
                modifier = modifier.fillMaxSize().semantics {
                    // Making this column a traversal group means the negative traversal indices
                    // below are ordered only against each other inside it.
                    isTraversalGroup = true
                },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This visibility follows showPaymentCamera, not targetState, so the camera layout
                // can be present while the viewfinder is still hidden. The viewfinder fades in
                // over 300ms and out over 125ms.
                AnimatedVisibility(
                    visible = showPaymentCamera,
                    enter = fadeIn(
                        animationSpec = tween(durationMillis = 300),
                    ),
                    exit = fadeOut(
                        animationSpec = tween(durationMillis = 125),
                    ),
                ) {
                    PaymentCameraViewfinder(
                        offsetY,
                        boxHeight,
                        boxWidth,
                        scanResponse,
                        isScanPending,
                        onBack,
                    )
                }
                // The scroll position comes from the caller's scrollState, so it is kept outside
                // this branch. The card-list branch instead remembers its own state.
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = cameraActionText,
                        modifier = Modifier
                            .padding(
                                start = 48.dp,
                                top = 16.dp,
                                end = 48.dp,
                            )
                            .semantics {
                                isTraversalGroup = true
                                // An index of -10, the lowest in the group, makes the screen
                                // reader announce this instruction first, ahead of the card (-5)
                                // and the picker (-2).
                                traversalIndex = -10.0f
                                contentDescription = "Din kamera har aktiverats. $cameraActionAccessibilityText"
                            },
                        color = Colors.icaWhite,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp,
                    )
                    // With no displayCard there is no spacer and no card, so the picker sits
                    // directly below the instruction text.
                    displayCard?.let { selectedCard ->
                        Spacer(modifier = Modifier.weight(1.0f))
                        PaymentCard(
                            with(sharedTransitionLayoutScope) {
                                // The shared-element key is the card's masked PAN, and
                                // animatedContentScope drives the move between the two layouts.
                                Modifier.padding(
                                    start = 32.dp,
                                    end = 32.dp,
                                ).sharedElement(
                                    rememberSharedContentState(key = selectedCard.maskedPan),
                                    animatedVisibilityScope = animatedContentScope,
                                )
                            }.clearAndSetSemantics {
                                // clearAndSetSemantics removes the card's own child semantics and
                                // leaves only this index and the single spoken description.
                                traversalIndex = -5.0f
                                // Each character of the masked PAN gets a trailing space, so a
                                // masked PAN of "1234" becomes "1 2 3 4 " and the digits are
                                // spoken one by one.
                                contentDescription =
                                    "Betalkort som används ${selectedCard.cardDisplayName} där kortnummret slutar på ${selectedCard.maskedPan.map { "$it " }.joinToString("")}"
                            },
                            selectedCard,
                            selectedCard.cardType,
                            selectedCard.maskedPan,
                            {},
                            false,
                        )
                    }
                    // The picker fades and scales together with the viewfinder's showPaymentCamera
                    // flag, with 52dp kept below it; its index of -2 places it after the card in
                    // reading order.
                    AnimatedVisibility(
                        visible = showPaymentCamera,
                        modifier = Modifier
                            .padding(bottom = 52.dp)
                            .semantics {
                                isTraversalGroup = true
                                traversalIndex = -2.0f
                            },
                        enter = fadeIn(
                            animationSpec = tween(durationMillis = 325),
                        ) + scaleIn(),
                        exit = fadeOut(
                            animationSpec = tween(durationMillis = 240),
                        ) + scaleOut(),
                        label = "",
                    ) {
                        PaymentCameraCards(
                            cards,
                            onSelectCard,
                            onChangeCard,
                        )
                    }
                }
            }
        } else {
            // The card list's scroll state is remembered only inside this branch, so it starts
            // over each time the branch returns to composition. Its traversal index of 10 places
            // it after the negative indices used in the camera layout.
            PaymentCardsContent(
                Modifier
                    .padding(top = 116.dp)
                    .verticalScroll(rememberScrollState())
                    .semantics {
                        isTraversalGroup = true
                        traversalIndex = 10.0f
                    },
                cards,
                sharedTransitionLayoutScope,
                animatedContentScope,
                onSelectCard,
            )
        }
    }
}
