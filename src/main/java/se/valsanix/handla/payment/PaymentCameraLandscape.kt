/*
 * Builds the landscape payment camera screen, which shows either a live camera preview with a scan
 * box or a scrollable row of payment cards. PaymentCameraLandscape sets up the scaffold, the
 * failure dialog and vibration, and hands its inputs to the content composables.
 * PaymentCameraContentLandscape sizes the scan box from half the screen and switches between the
 * two states with AnimatedContent inside a SharedTransitionLayout, so cards keyed by their
 * maskedPan can move between states. UpdateBarcodeAnalyzerScanBoxSizeLandscape writes a scan
 * rectangle and scale factors into the shared BarcodeAnalyzer, and PaymentCameraPreview feeds
 * camera frames to that analyzer and draws its box on an overlay.
 */
package se.valsanix.handla.payment

import android.content.Context
import android.graphics.Rect
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import se.valsanix.handla.R
import se.valsanix.handla.accounts.ui.payment.PayCard
import se.valsanix.handla.accounts.ui.payment.QrScanStatus
import se.valsanix.handla.camera.BarcodeAnalyzer
import se.valsanix.handla.camera.BoundingBoxFadeTime
import se.valsanix.handla.camera.ScanBoxIndicatorsV2
import se.valsanix.handla.camera.ScanResponse
import se.valsanix.handla.camera.cameraImageSizeLandscape
import se.valsanix.handla.camera.icaScanBoxAspectRatioLandscape
import se.valsanix.handla.camera.icaScanBoxHorizontalPadding
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.toSp
import se.valsanix.handla.compose.ui.VibrateOnSignal
import se.valsanix.handla.compose.ui.vibrate

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun PaymentCameraContentLandscape(
    innerPadding: PaddingValues,
    offsetY: Dp,
    payCard: PayCard?,
    cards: List<PayCard>,
    isScanPending: Boolean,
    scanResponse: ScanResponse,
    barcodeAnalyzer: BarcodeAnalyzer,
    showPaymentCamera: Boolean,
    debugActualBarcodeScanArea: Boolean,
    screenHeight: Dp,
    screenWidth: Dp,
    onSelectCard: (PayCard) -> Unit,
    onBack: () -> Unit,
    onChangeCard: () -> Unit
) {
    val scrollState = rememberScrollState()
    // Read here in composition and passed down, since stringResource can only be called from a
    // composable.
    val cameraActionLabel: String = stringResource(R.string.label_qr_card_new)
    // The scan box fits in half the screen width. With an 800.dp wide screen and 16.dp padding,
    // the half is 400.dp, boxWidth is 400 - 32 = 368.dp, and boxHeight is 368.dp divided by the
    // landscape aspect ratio.
    val screenWidthHalf: Dp = screenWidth / 2
    val screenHeightHalf: Dp = screenHeight / 2
    val horizontalPadding: Dp = icaScanBoxHorizontalPadding
    val boxWidth: Dp = screenWidthHalf - horizontalPadding * 2
    val boxHeight: Dp = boxWidth / icaScanBoxAspectRatioLandscape
    // Keeps the last passed card so it can still be shown when none is passed
    val payCardState: MutableState<PayCard?> = remember { mutableStateOf(payCard) }
    payCard?.let { payCardState.value = it }
    // Falls back to the remembered card when null is passed. If card A was passed before and null
    // is passed now, A is still shown.
    val selectedPayCard: PayCard? = payCard ?: payCardState.value
    SharedTransitionLayout {
        val animatedContentModifier: Modifier = Modifier
            .fillMaxSize()
            .padding(bottom = innerPadding.calculateBottomPadding())
        // Switches content whenever showPaymentCamera changes. The new content fades in and scales
        // up from 92% over 220 ms after a 90 ms delay, while the old content fades out over 220 ms
        // at the same time.
        AnimatedContent(
            targetState = showPaymentCamera,
            modifier = animatedContentModifier,
            transitionSpec = {
                (fadeIn(animationSpec = tween(220, delayMillis = 90)) +
                    scaleIn(animationSpec = tween(220, delayMillis = 90), initialScale = 0.92f)) togetherWith
                    fadeOut(animationSpec = tween(220))
            },
            label = ""
        ) {
            // Both the SharedTransitionLayout scope and this AnimatedContent scope are passed on,
            // because sharedElement needs both to pair elements across the two states.
            PaymentCameraContentLandscapeAnimatedContent(
                showPaymentCamera = it,
                offsetY = offsetY,
                payCards = cards,
                sharedTransitionScope = this@SharedTransitionLayout,
                onCardSelected = onSelectCard,
                boxWidth = boxWidth,
                boxHeight = boxHeight,
                screenWidthHalf = screenWidthHalf,
                screenHeightHalf = screenHeightHalf,
                horizontalPadding = horizontalPadding,
                barcodeAnalyzer = barcodeAnalyzer,
                debugActualBarcodeScanArea = debugActualBarcodeScanArea,
                scrollState = scrollState,
                response = scanResponse,
                isScanPending = isScanPending,
                onBack = onBack,
                cameraActionLabel = cameraActionLabel,
                payCard = selectedPayCard,
                cardCurrentlySelected = onChangeCard,
                animatedScope = this
            )
        }
    }
}

@Composable
fun UpdateBarcodeAnalyzerScanBoxSizeLandscape(
    width: Dp,
    height: Dp,
    screenWidth: Dp,
    screenHeight: Dp,
    left: Dp,
    top: Dp,
    barcodeAnalyzer: BarcodeAnalyzer,
    debug: Boolean = false
) {
    // Scale factors from screen units to camera image pixels, one per axis, using screen sizes
    // converted with toSp.
    val sx: Float = cameraImageSizeLandscape.first.toFloat() / screenWidth.toSp()
    val sy: Float = cameraImageSizeLandscape.second.toFloat() / screenHeight.toSp()
    val scanLeft: Int = (left.toSp() * sx).toInt()
    // Right and bottom are derived as start plus scaled size, so the box keeps its scaled width
    // and height.
    val scanRight: Int = (width.toSp() * sx).toInt() + scanLeft
    val scanTop: Int = (top.toSp() * sy).toInt()
    val scanBottom: Int = (height * sy).toSp().toInt() + scanTop
    // Every edge is halved with integer division. For example, a left of 100 with sx 2.0 gives
    // scanLeft 200 and a rect left of 100.
    val rect: Rect = Rect((scanLeft / 2), (scanTop / 2), (scanRight / 2), (scanBottom / 2))
    // These fields are written on every composition. PaymentCameraPreview's update block reads
    // scanBox, scaleX and scaleY back to draw the overlay.
    barcodeAnalyzer.scanBox = rect
    barcodeAnalyzer.scaleX = sx
    barcodeAnalyzer.scaleY = sy
    // Only in debug mode, the computed rectangle is also drawn in red with a stroke of 2.
    if (debug) {
        BarcodeBoundingBox(rect, sx, sy, cameraImageSizeLandscape, Colors.icaRed, 2)
    }
}

@Composable
fun BarcodeBoundingBox(
    rect: Rect?,
    scaleX: Float,
    scaleY: Float,
    cameraImageSize: Pair<Int, Int>,
    color: Color = Color(0xFF00FF00),
    strokeWidth: Int = 1
) {
    // The box fades in when a rectangle appears and fades out when it becomes null, both over
    // BoundingBoxFadeTime.
    AnimatedVisibility(
        visible = rect != null,
        enter = fadeIn(animationSpec = tween(BoundingBoxFadeTime)),
        exit = fadeOut(animationSpec = tween(BoundingBoxFadeTime))
    ) {
        BarcodeBoundingBoxContent(
            rect = rect,
            strokeWidth = strokeWidth,
            scaleX = scaleX,
            scaleY = scaleY,
            color = color
        )
    }
}

@Composable
fun PaymentCameraScanBox(
    modifier: Modifier = Modifier,
    scanResponse: ScanResponse,
    isScanPending: Boolean,
    onBack: () -> Unit
) {
    val context: Context = LocalContext.current
    // While a scan is pending, back only gives haptic feedback
    BackHandler(isScanPending) { vibrate(context.applicationContext) }
    // The two handlers have opposite enabled flags, so exactly one of them handles back at any
    // time.
    BackHandler(enabled = !isScanPending) { onBack() }
    ScanBoxIndicatorsV2(
        modifier = modifier,
        scanPending = isScanPending,
        scanResponse = scanResponse,
        showHint = scanResponse != ScanResponse.NONE
    )
}

@Composable
fun PaymentCameraLandscape(
    modifier: Modifier = Modifier,
    payCard: PayCard?,
    cards: List<PayCard>,
    isScanPending: Boolean,
    scanResponse: ScanResponse,
    showPaymentCamera: Boolean,
    qrScanStatus: QrScanStatus,
    shouldVibrate: Boolean,
    debugActualBarcodeScanArea: Boolean,
    barcodeAnalyzer: BarcodeAnalyzer,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    topBarTitle: String,
    onSelectCard: (PayCard) -> Unit,
    onChangeCard: () -> Unit,
    onBack: () -> Unit,
    onDismiss: () -> Unit
) {
    // Starts false and is set true once after the first composition, so animateHorizonPayCards
    // changes from false to true a single time when the screen appears.
    val animate: MutableState<Boolean> = remember { mutableStateOf(false) }
    LaunchedEffect(key1 = Unit) { animate.value = true }
    VibrateOnSignal(shouldVibrate)
    // The dialog stays in the composition for as long as the status is Failure. Dismissing it
    // calls onDismiss.
    if (qrScanStatus == QrScanStatus.Failure) {
        val wrongQrCode: String = stringResource(R.string.label_wrong_qr_code)
        val qrCodeContent: String = stringResource(R.string.label_qr_code_content)
        val ok: String = stringResource(R.string.label_ok)
        QrCodeAlertDialog(
            header = wrongQrCode,
            text = qrCodeContent,
            buttonText = ok.uppercase(
                Locale.ROOT
            ),
            onDismiss = onDismiss
        )
    }
    Scaffold(
        topBar = {
            TransparentTopBar(
                labelName = topBarTitle,
                isPaymentCamera = topBarTitle == "Betala",
                goBack = onBack
            )
        },
        content = {
            PaymentCameraLandscapeContent(
                innerPadding = it,
                payCard = payCard,
                payCards = cards,
                isScanPending = isScanPending,
                response = scanResponse,
                barcodeAnalyzer = barcodeAnalyzer,
                animate = debugActualBarcodeScanArea,
                showPaymentCamera = showPaymentCamera,
                cardSelected = onSelectCard,
                cardCurrentlySelected = onBack,
                addingCard = onChangeCard,
                animateHorizonPayCards = animate.value,
                modifier = modifier,
                lifecycleOwner = lifecycleOwner
            )
        }
    )
}

@Composable
fun PaymentCameraPreview(
    isSharp: Boolean,
    barcodeAnalyzer: BarcodeAnalyzer,
    lifecycleOwner: LifecycleOwner
) {
    val context: Context = LocalContext.current
    // Both the provider future and the single analysis thread are remembered, so recompositions
    // reuse them instead of creating new ones.
    val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> = remember { ProcessCameraProvider.getInstance(context) }
    val cameraExecutor: ExecutorService = remember { Executors.newSingleThreadExecutor() }
    // Blur animates over 625 ms toward a radius of 50 when not sharp, and toward a near-zero
    // radius when sharp.
    val blurAmount: State<Float> = animateFloatAsState(targetValue = if (isSharp) 0.01f else 50f, animationSpec = tween(625), label = "")
    // The factory runs once and stacks the preview first and the overlay second. The update block
    // depends on this order because it finds the overlay at child index 1.
    AndroidView(
        factory = { ctx ->
            val previewView: PreviewView = PreviewView(ctx).apply { this.implementationMode = PreviewView.ImplementationMode.COMPATIBLE; this.scaleType = PreviewView.ScaleType.FILL_CENTER }
            val customOverlay: CameraPreviewOverlayWithScanBoxRect = CameraPreviewOverlayWithScanBoxRect(ctx).apply { this.setWillNotDraw(false); this.setBackgroundColor(Color.Transparent.toArgb()) }
            val frameLayout: FrameLayout = FrameLayout(ctx)
            frameLayout.addView(previewView)
            frameLayout.addView(customOverlay)
            val mainExecutor: Executor = ContextCompat.getMainExecutor(ctx)
            cameraProviderFuture.addListener({
                // The listener runs on the main executor after the future has completed, so get
                // returns without blocking.
                val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                val resolutionSelector = ResolutionSelector.Builder().setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY).build()
                // Falls back to rotation 0 while the preview view is not yet attached to a
                // display.
                val rotation = previewView.display?.rotation ?: 0
                val cameraPreview = Preview.Builder().setResolutionSelector(resolutionSelector).setTargetRotation(rotation).build()
                cameraPreview.setSurfaceProvider(previewView.surfaceProvider)
                // With keep-only-latest, frames that arrive while the analyzer is busy are
                // dropped, so it always works on the newest frame.
                val imageAnalysis = ImageAnalysis.Builder().setResolutionSelector(resolutionSelector).setTargetRotation(rotation).setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                imageAnalysis.setAnalyzer(cameraExecutor, barcodeAnalyzer)
                val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
                // Unbinding first leaves only this preview and analysis bound to the back camera
                // for the lifecycle owner.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, cameraPreview, imageAnalysis)
            }, mainExecutor)
            frameLayout
        },
        modifier = Modifier.fillMaxSize().graphicsLayer {
            // The blur is applied as a render effect on the whole camera view, overlay included,
            // and follows the animated value.
            renderEffect = BlurEffect(radiusX = blurAmount.value, radiusY = blurAmount.value)
        },
        update = { view ->
            // Draw the analyzer's scan box on the overlay
            val overlayView = view.getChildAt(1) as CameraPreviewOverlayWithScanBoxRect
            barcodeAnalyzer.scanBox?.let { rect ->
                val scanRect = Rect(
                    (rect.left * barcodeAnalyzer.scaleX).toInt(),
                    (rect.top * barcodeAnalyzer.scaleY).toInt(),
                    (rect.right * barcodeAnalyzer.scaleX).toInt(),
                    (rect.bottom * barcodeAnalyzer.scaleY).toInt()
                )
                // The stored box is multiplied by each scale and only the result is truncated to a
                // whole number.
                overlayView.updateScanBox(scanRect)
            }
        }
    )
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun PaymentCardsContentLandscape(
    modifier: Modifier = Modifier,
    cards: List<PayCard>,
    sharedTransitionScope: SharedTransitionScope,
    animatedScope: AnimatedVisibilityScope,
    onSelect: (PayCard) -> Unit
) {
    // Gives the card row its own scroll state, separate from the one created in
    // PaymentCameraContentLandscape.
    val scrollState = rememberScrollState()
    Row(
        modifier = modifier
            .horizontalScroll(scrollState)
            .fillMaxHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The index is used only for the spoken position of each card.
        cards.forEachIndexed { index, payCard ->
            val sharedContentState = sharedTransitionScope.rememberSharedContentState(
                key = payCard.maskedPan
            )
            // The element is matched by maskedPan, so a card with the same key in the other
            // animated state animates between its two positions.
            val sharedModifier: Modifier = with(sharedTransitionScope) { Modifier.sharedElement(sharedContentState, animatedScope) }
            val voiceOverModifier = sharedModifier.semantics {
                val cardType = payCard.cardType
                // Each character followed by a space so it is read out one by one
                val spacedPan = payCard.maskedPan.map { "$it " }.joinToString("")
                // The characters are joined without separators. For example, "1234" becomes
                // "1 2 3 4 ".
                val cardPosition = "Betalkort ${index + 1} av ${cards.size}, $cardType där kortnumret slutar på $spacedPan"
                // Used when there is one card or fewer, where a position in a list has no meaning.
                val singleCard = "Betalkort som används $cardType där kortnummret slutar på $spacedPan"
                // With three cards, the first one is read as "Betalkort 1 av 3, …" followed by its
                // type and spaced number.
                contentDescription = if (cards.size <= 1) singleCard else cardPosition
            }
            // Swiping is enabled only when more than one card exists. A tap passes this card to
            // onSelect.
            PaymentCard(
                modifier = voiceOverModifier,
                payCard = payCard,
                cardType = payCard.cardType,
                maskedPan = payCard.maskedPan,
                cardSelected = { onSelect(payCard) },
                swipeable = cards.size > 1
            )
        }
    }
}
