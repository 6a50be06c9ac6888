/*
 * Chooses between two landscape layouts inside an animated content transition. When visible is
 * true it shows the camera overlay, faded in and out by showPaymentCamera. Otherwise it shows a
 * scrolling list of payment cards. All constructor values are fixed per instance and are forwarded
 * to PaymentCameraLandscape.Overlay or PaymentCardsContentLandscape. The caller supplies the
 * AnimatedContentScope on each call, so both branches can join the shared element transitions of
 * sharedTransitionLayout.
 */
package se.valsanix.handla.payment

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.Dp

import se.valsanix.handla.accounts.ui.payment.PayCard
import se.valsanix.handla.camera.BarcodeAnalyzer
import se.valsanix.handla.camera.ScanResponse

/**
 * Holds the inputs for one composition. The scrollState field goes only to the camera overlay,
 * while the card list branch remembers its own scroll state.
 */
@Suppress("LongMethod", "LongParameterList")
internal class ContentLandscapeAnimatedContent(
    private val showPaymentCamera: Boolean,
    private val offsetY: Dp,
    private val cards: List<PayCard>,
    private val sharedTransitionLayout: SharedTransitionScope,
    private val onSelectCard: (PayCard) -> Unit,
    private val scanBoxWidth: Float,
    private val scanBoxHeight: Float,
    private val halfScreenWidth: Float,
    private val halfScreenHeight: Float,
    private val offsetX: Float,
    private val barcodeAnalyzer: BarcodeAnalyzer,
    private val debugActualBarcodeScanArea: Boolean,
    private val scrollState: ScrollState,
    private val scanResponse: ScanResponse,
    private val isScanPending: Boolean,
    private val onBack: () -> Unit,
    private val cameraActionText: String,
    private val displayCard: PayCard,
    private val onChangeCard: () -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        visible: Boolean,
    ) {
        // visible picks the branch and showPaymentCamera drives the fade. With visible true and
        // showPaymentCamera false, the overlay is composed but faded out and hidden.
        if (visible) {
            // The overlay object is built anew on every recomposition and is drawn only inside the
            // AnimatedVisibility below. It also receives showPaymentCamera itself.
            PaymentCameraLandscape.Overlay(
                scanBoxWidth = scanBoxWidth,
                scanBoxHeight = scanBoxHeight,
                halfScreenWidth = halfScreenWidth,
                halfScreenHeight = halfScreenHeight,
                offsetX = offsetX,
                offsetY = offsetY,
                barcodeAnalyzer = barcodeAnalyzer,
                debugActualBarcodeScanArea = debugActualBarcodeScanArea,
                scrollState = scrollState,
                scanResponse = scanResponse,
                isScanPending = isScanPending,
                onBack = onBack,
                cameraActionText = cameraActionText,
                displayCard = displayCard,
                sharedTransitionLayout = sharedTransitionLayout,
                animatedContentScope = animatedContentScope,
                cards = cards,
                showPaymentCamera = showPaymentCamera,
                onSelectCard = onSelectCard,
                onChangeCard = onChangeCard,
            ).also { overlay ->
                AnimatedVisibility(
                    visible = showPaymentCamera,
                    enter = fadeIn(animationSpec = tween(300)),
                    exit = fadeOut(animationSpec = tween(125)),
                ) {
                    // Fades in over 300 ms but out over 125 ms, so hiding the camera is quicker
                    // than showing it.
                    overlay()
                }
            }
        } else {
            // Top padding of offsetY puts the list below the same offset given to the overlay. run
            // makes this padded, scrollable modifier the receiver this, which is then extended
            // with the semantics.
            Modifier
                .padding(top = offsetY)
                .verticalScroll(
                    state = rememberScrollState(),
                ).run {
                    // Keeps the card list in its own accessibility traversal group
                    val semanticScopeModifier = remember {
                        Modifier.semantics(mergeDescendants = false) {
                            isTraversalGroup = true
                            // A traversal index of 10 is higher than the default of 0, so screen
                            // readers reach the card list after sibling elements that keep the
                            // default.
                            traversalIndex = 10f
                        }
                    }
                    // animatedContentScope is passed as the AnimatedVisibilityScope, which
                    // AnimatedContentScope extends, so the cards' shared elements animate with the
                    // content transition.
                    PaymentCardsContentLandscape(
                        modifier = this.then(semanticScopeModifier),
                        cards = cards,
                        sharedTransitionScope = sharedTransitionLayout,
                        animatedVisibilityScope = animatedContentScope,
                        onSelectCard = onSelectCard,
                    )
                }
        }
    }
}
