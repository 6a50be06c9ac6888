/*
 * Draws the barcode-scanning camera screen in Compose: a live preview under a dimming overlay, a
 * scan box with corner brackets, a top bar with a flash toggle, a hint text under the box, and a
 * permission information card. CameraScreen reads state from CameraViewModel and passes plain
 * values down to CameraPreview, which lays out every layer in one BoxWithConstraints and reports
 * user actions back as CameraUiEvent values. Scan state drives what is shown: a pending scan hides
 * the hint and shows the pending bounds, a FAILED response turns the brackets red, and while a
 * scan is pending the back key only vibrates. Later children of that box draw over earlier ones,
 * so the order of calls in CameraPreview is the stacking order.
 */
package se.valsanix.handla.camera

import android.graphics.Rect
import android.graphics.RectF
import androidx.activity.compose.BackHandler
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.statusBarsPadding
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.KeepScreenOn
import se.valsanix.handla.compose.ui.toSp
import se.valsanix.handla.compose.ui.VibrateOnSignal
import se.valsanix.handla.compose.ui.vibrate
import se.valsanix.mss.ui.cart.BarcodeBoundingBox
import java.util.concurrent.Executors

@Composable
fun CameraScreen(viewModel: CameraViewModel, cameraActionText: Int, onBackPressed: () -> Unit) {
    val context = LocalContext.current
    VibrateOnSignal(viewModel.vibrateSignal)
    val scanPending = viewModel.isScanPending
    // The two back handlers have opposite enabled flags, so only one of them is active at a time.
    // During a pending scan a back press only vibrates and the screen stays; otherwise the press
    // becomes a NavigateUp event.
    BackHandler(enabled = scanPending) {
        vibrate(context.applicationContext)
    }
    BackHandler(enabled = !viewModel.isScanPending) {
        // Back is routed through the view model instead of calling onBackPressed directly, so
        // leaving depends on what the view model then emits on uiEvent.
        viewModel.sendUiEvent(CameraUiEvent.NavigateUp)
    }
    // Keyed on a constant, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves. The event's value is ignored, and every emission calls
    // onBackPressed.
    LaunchedEffect(true) {
        viewModel.uiEvent.collect {
            onBackPressed()
        }
    }
    KeepScreenOn()
    // ProvideWindowInsets must wrap the tree because the top bar further down uses
    // statusBarsPadding, which reads the insets provided here.
    ProvideWindowInsets {
        BoxWithConstraints {
            // The preview's events (scans, the flash toggle) go to the view model's onEvent; only
            // uiEvent's events leave the screen.
            CameraPreview(viewModel.isScanPending, viewModel.scanResponse, viewModel.barcodeBoundingBox, Modifier, viewModel.isFlashOn, cameraActionText, onEvent = viewModel::onEvent)
        }
    }
}

@Composable
fun CameraPreview(
    scanPending: Boolean,
    scanResponse: ScanResponse,
    barcodeBoundingBox: Rect?,
    modifier: Modifier = Modifier,
    isFlashOn: Boolean = false,
    cameraActionText: Int,
    onEvent: (CameraUiEvent) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // remember keeps one provider future across recompositions, so getInstance runs only when this
    // composable first enters composition.
    val cameraProviderFuture = remember {
        ProcessCameraProvider.getInstance(context)
    }
    // One single-thread executor per composition of this preview. The effect below is keyed on it,
    // and remember never replaces it, so shutdown runs only when the preview leaves composition.
    val cameraExecutor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(cameraExecutor) {
        onDispose { cameraExecutor.shutdown() }
    }
    // Holds the bound camera and starts as null. The holder is handed to CameraPreviewContent, and
    // because it is Compose state, a new value recomposes this function.
    val camera: MutableState<Camera?> = remember { mutableStateOf(null) }

    // Runs on every recomposition, so the torch is set from isFlashOn each time this function
    // recomposes. While camera is still null, the ?. calls skip it and nothing is sent.
    camera.value?.cameraControl?.enableTorch(isFlashOn)

    // Children are drawn in call order. The preview is at the bottom, followed by the progress
    // indicator, the dimming overlay, the scan box, the top bar and the hint text, with the
    // barcode bounding box on top.
    BoxWithConstraints(
        modifier = modifier.background(Colors.icaGreySpecialDark),
    ) {
        // visible is fixed at true, so this content stays composed for as long as the preview is.
        AnimatedVisibility(
            visible = true,
            enter = fadeIn(animationSpec = tween(1000)),
            exit = fadeOut(),
        ) {
            CameraPreviewContent(cameraProviderFuture, onEvent, cameraExecutor, lifecycleOwner, camera)
        }

        AnimatedVisibility(
            visible = true,
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(1000)),
        ) {
            // ProgressIndicatorContent is given the outer BoxWithConstraints scope through the
            // labelled this, not the AnimatedVisibility scope it is called from.
            with(ProgressIndicatorContent(this@BoxWithConstraints)) { Content() }
        }

        val horizontalPadding = CameraPreviewScanBoxHorizontalPadding
        // The scan box spans the full width minus the padding on both sides and keeps a
        // width-to-height ratio of 1.64. For example, with maxWidth 360.dp and a padding of 24.dp,
        // the box is 312.dp wide and about 190.2.dp tall.
        val boxWidth = this.maxWidth - horizontalPadding * 2
        val boxHeight = boxWidth / 1.64f
        // The vertical bias places the box's centre as a fraction of the full height, and half the
        // box height is subtracted to get the top edge. With maxHeight 800.dp, a bias of 0.4 and
        // the 190.2.dp box above, the centre is at 320.dp and the top is at about 224.9.dp.
        val boxTop = this.maxHeight * CameraPreviewScanBoxVerticalBias - boxHeight / 2
        val boxBottom = boxTop + boxHeight
        // The same bounds, each passed through toSp(), go to ScanBoxIndicators, which reads only
        // width() and height() from the rect.
        val scanBoxRect = RectF(
            horizontalPadding.toSp(),
            boxTop.toSp(),
            (horizontalPadding + boxWidth).toSp(),
            boxBottom.toSp(),
        )

        // Covers the whole preview with the overlay colour. It is drawn before ScanBoxIndicators,
        // so the box and its brackets land on top of it.
        CameraPreviewOverlay()

        ScanBoxIndicators(
            Modifier
                .align(Alignment.Center)
                .height(boxHeight)
                .width(boxWidth),
            scanPending,
            scanResponse,
            scanBoxRect,
        )
    // The close button and the flash icon both send events through onEvent, not onBackPressed.
    // Navigation and the torch therefore change only after the view model reacts and isFlashOn
    // comes back as a new parameter.
    CameraTopAppBar(onBackClicked = { onEvent(CameraUiEvent.NavigateUp) }, onToggleFlash = { onEvent(CameraUiEvent.FlashToggle) }, onDevSettingsClicked = {}, isFlashOn = isFlashOn)
    // topOffset is the scan box's bottom edge plus 16.dp, so the hint row starts below the box.
    // AnimatedTextualFeedback then adds its own 42.dp offset on top of that.
    AnimatedTextualFeedback(scanPending, boxBottom + 16.dp, cameraActionText)

    // Receives the rect exactly as it was passed in, including null when no code was reported.
    BarcodeBoundingBox(
        barcodeBoundingBox,
    )
}
}

@Composable
fun CameraTopAppBarNoFlash(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.close_camera),
    navigationIcon: ImageVector = Icons.Rounded.Clear,
    onBackClicked: () -> Unit,
    onDevSettingsClicked: () -> Unit
) {
    CameraToolbar(
        text,
        modifier,
        iconModifier = Modifier
            .background(Colors.icaWhite, CircleShape)
            .padding(8.dp)
            .size(22.dp),
        icon = navigationIcon,
        backgroundColor = Colors.icaRed,
        elevation = 0.dp,
        textColor = Colors.icaWhite,
        iconTint = Colors.icaWhite,
        onDevSettingsClicked = { onDevSettingsClicked() },
        onBackClicked = { onBackClicked() },
    )
}

@Composable
private fun CameraTopAppBar(
    text: String = stringResource(R.string.close_camera),
    navigationIcon: ImageVector = Icons.Rounded.Clear,
    onBackClicked: () -> Unit,
    onToggleFlash: () -> Unit,
    onDevSettingsClicked: () -> Unit,
    isFlashOn: Boolean = false,
) {
    val toolbarModifier = Modifier.statusBarsPadding()
    val iconModifier = Modifier
        .background(Colors.icaWhite, CircleShape)
        .padding(8.dp)
        .size(22.dp)

    CameraToolbar(
        title = text,
        modifier = toolbarModifier,
        iconModifier = iconModifier,
        actions = {
            IconButton(onClick = { onToggleFlash() }) {
                // The flash state reaches the toolbar only through the flash icon.
                FlashIconContent(isFlashOn = isFlashOn).Content()
            }
        },
        icon = navigationIcon,
        backgroundColor = Colors.icaRed,
        elevation = 0.dp,
        textColor = Colors.icaWhite,
        iconTint = Colors.icaWhite,
        onDevSettingsClicked = { onDevSettingsClicked() },
        onBackClicked = { onBackClicked() },
    )
}

@Composable
fun BarcodeBoundingBoxPreview() {
    BarcodeBoundingBox(
        Rect(0, 99, 480, 600),
    )
}

@Preview
@Composable
fun PermissionInformationBoxPreview() {
    // Filled from the camera permission string resources with an empty click handler, so tapping
    // the link text does nothing here.
    PermissionInformationBox(
        title = stringResource(R.string.camera_permission_title),
        text = stringResource(R.string.camera_permission_pay_text),
        buttonText = stringResource(R.string.camera_permission_action_text),
    ) {}
}

@Composable
fun PermissionInformationBox(
    title: String,
    text: String,
    buttonText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Modifier order matters here. The outer 16.dp padding comes first, so the clip, background
    // and border all cover the inner area. The border is drawn after the background with the same
    // 4.dp rounded shape, so it follows the clipped corners, and heightIn keeps the card at least
    // 56.dp tall even with short text.
    Box(
        modifier = modifier
            .padding(16.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Colors.icaPinkLight)
            .heightIn(min = 56.dp)
            .fillMaxWidth()
            .border(1.dp, Colors.icaPurpleDark, RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.Top) {
            // The icon has no content description, so screen readers skip it and start at the
            // title.
            Icon(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp),
                tint = Colors.icaPurpleDark,
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Marked as a heading for accessibility services, which lets their users jump
                // straight to it.
                Text(
                    text = title,
                    modifier = Modifier.semantics { heading() },
                    style = TextStyle(
                        color = Colors.icaPurpleDark,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = 24.sp,
                    ),
                )
                Text(
                    text = text,
                    modifier = Modifier.padding(top = 8.dp),
                    style = TextStyle(
                        color = Colors.icaPurpleDark,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = 24.sp,
                    ),
                )
                // Plain text made clickable with Role.Button and a click label, so accessibility
                // services announce it as a button and read the label as its action.
                Text(
                    text = buttonText,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clickable(
                            onClickLabel = "för att öppna telefonens inställningar",
                            role = Role.Button,
                            onClick = onClick,
                        ),
                    style = TextStyle(
                        color = Colors.icaSecondaryTextCtaLink,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = 24.sp,
                    ),
                )
            }
        }
    }
}

@Composable
private fun ScanBoxIndicators(
    modifier: Modifier = Modifier,
    scanPending: Boolean,
    scanResponse: ScanResponse,
    scanBoxRect: RectF,
) {
    val color = if (scanResponse == ScanResponse.FAILED) {
        Colors.icaRed
    } else {
        Colors.icaWhite
    }
    BoxWithConstraints(
        modifier = modifier,
    ) {
        Canvas(
            modifier = Modifier.size(scanBoxRect.width().dp, scanBoxRect.height().dp),
        ) {
            val width = scanBoxRect.width()
            val height = scanBoxRect.height()
            // Punch a hole in the overlay where the scan box is
            drawRoundRect(
                color = Colors.cameraOverlay,
                topLeft = Offset(0f, 0f),
                size = Size(width, height),
                cornerRadius = CornerRadius(30f, 30f),
                blendMode = BlendMode.Clear,
            )

            // The stroke width comes from cameraLineThickness converted to pixels, and round caps
            // finish the open ends of each bracket.
            val paint = Paint()
            paint.color = color
            paint.strokeWidth = cameraLineThickness.toPx()
            paint.style = PaintingStyle.Stroke
            paint.strokeCap = StrokeCap.Round

            // One bracket per corner of the scan box
            val path = Path()
            // One length serves as both the arm length of each bracket and the rounding radius.
            // For example, with 20px and a 300px-wide box, the top-right bracket runs from (280,
            // 0) to (300, 0) and then down to (300, 20).
            val cameraPreviewCornerPadding = cornerRadius.toPx()
            path.moveTo(0f, cameraPreviewCornerPadding)
            path.lineTo(0f, 0f)
            path.lineTo(cameraPreviewCornerPadding, 0f)
            path.moveTo(width - cameraPreviewCornerPadding, 0f)
            path.lineTo(width, 0f)
            path.lineTo(width, cameraPreviewCornerPadding)
            path.moveTo(width, height - cameraPreviewCornerPadding)
            path.lineTo(width, height)
            path.lineTo(width - cameraPreviewCornerPadding, height)
            path.moveTo(cameraPreviewCornerPadding, height)
            path.lineTo(0f, height)
            path.lineTo(0f, height - cameraPreviewCornerPadding)

            // cornerPathEffect rounds each bracket's right-angle turn with that same radius. Each
            // moveTo starts a new sub-path, so the four brackets are never joined to each other.
            paint.pathEffect = PathEffect.cornerPathEffect(cameraPreviewCornerPadding)
            drawContext.canvas.drawPath(path, paint)
            path.close()
        }

        // There is no enter transition, so the pending bounds appear at once when a scan starts
        // and only fade when it ends.
        AnimatedVisibility(
            visible = scanPending,
            enter = EnterTransition.None,
            exit = fadeOut(),
        ) {
            with(ScanBoundsContent(color)) { Content() }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            AnimatedVisibility(
                visible = scanPending && scanResponse == ScanResponse.NONE,
                enter = fadeIn(animationSpec = tween(delayMillis = 500)),
                exit = fadeOut(),
            ) {
                Text(text = "")
            }
        }
    }
}

@Composable
fun AnimatedTextualFeedback(scanPending: Boolean, topOffset: Dp, cameraActionText: Int) {
    // The two offsets add up, so the row sits 42.dp plus topOffset below its laid-out position.
    // With the topOffset that CameraPreview passes, that is 58.dp below the scan box's bottom
    // edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .offset(x = 0.dp, y = 42.dp)
            .height(40.dp)
            .offset(y = topOffset),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text hides while a scan is pending, fading out over 300ms. After a scan ends, it
        // waits 1500ms and then fades back in over 300ms.
        AnimatedVisibility(
            visible = !scanPending,
            enter = fadeIn(animationSpec = tween(durationMillis = 300, delayMillis = 1500)),
            exit = fadeOut(animationSpec = tween(300)),
        ) {
            Text(
                text = stringResource(cameraActionText),
                color = Colors.icaWhite,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaRubrikFamily,
                lineHeight = 20.sp,
            )
        }
    }
}

@Composable
fun CameraPreviewOverlay() {
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer(
                compositingStrategy = CompositingStrategy.Offscreen,
            ),
    ) {
        drawRect(
            color = Colors.cameraOverlay,
            size = Size(size.width, size.height),
        )
    }
}

@Composable
fun CameraPreviewOverlayWithScanBoxRect(
    scanBoxRect: RectF,
    radius: Float,
    topLeft: Offset,
    blendMode: BlendMode = BlendMode.Clear,
) {
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer(
                compositingStrategy = CompositingStrategy.Offscreen,
            ),
    ) {
        drawRect(
            color = Colors.cameraOverlay,
            size = Size(size.width, size.height),
        )
        drawRoundRect(
            color = Colors.cameraOverlay,
            topLeft = topLeft,
            size = Size(scanBoxRect.width(), scanBoxRect.height()),
            cornerRadius = CornerRadius(radius),
            blendMode = blendMode,
        )
    }
}

@Composable
fun ScanBoundsAnimation(modifier: Modifier = Modifier, color: Color) {
    val animatable = remember { Animatable(0f) }
    // Keyed on the remembered Animatable, so the animation runs once when this composable enters
    // composition and recomposition does not restart it.
    LaunchedEffect(animatable) {
        animatable.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 200,
                easing = FastOutSlowInEasing,
            ),
        )
    }

    Canvas(modifier = modifier) {
        // cornerRadius and cameraLineThickness are converted with toPx() inside the draw scope, so
        // both follow the screen density.
        val cornerPadding = cornerRadius.toPx() - 2
        val strokeWidth = cameraLineThickness.toPx()
        // Each edge grows from both of its corners towards its middle
        drawLine(
            color,
            Offset(cornerPadding, 0f),
            Offset(animatable.value * (size.width / 2) + cornerPadding, 0f),
            strokeWidth,
            StrokeCap.Square,
        )
        // Each of a side's two lines grows by up to half the side from its own start point, so at
        // value 1 they overlap. For a 300px-wide box with a padding of 18, the top-left line ends
        // at x=168 and the top-right line ends at x=132, an overlap of 36px in the middle.
        drawLine(
            color,
            Offset(size.width - cornerPadding, 0f),
            Offset(size.width - cornerPadding - animatable.value * (size.width / 2), 0f),
            strokeWidth,
            StrokeCap.Square,
        )
        drawLine(
            color,
            Offset(cornerPadding, size.height),
            Offset(animatable.value * (size.width / 2) + cornerPadding, size.height),
            strokeWidth,
            StrokeCap.Square,
        )
        drawLine(
            color,
            Offset(size.width - cornerPadding, size.height),
            Offset(size.width - cornerPadding - animatable.value * (size.width / 2), size.height),
            strokeWidth,
            StrokeCap.Square,
        )
        drawLine(
            color,
            Offset(0f, cornerPadding),
            Offset(0f, animatable.value * (size.height / 2) + cornerPadding),
            strokeWidth,
            StrokeCap.Square,
        )
        drawLine(
            color,
            Offset(0f, size.height - cornerPadding),
            Offset(0f, size.height - cornerPadding - animatable.value * (size.height / 2)),
            strokeWidth,
            StrokeCap.Square,
        )
        drawLine(
            color,
            Offset(size.width, cornerPadding),
            Offset(size.width, animatable.value * (size.height / 2) + cornerPadding),
            strokeWidth,
            StrokeCap.Square,
        )
        drawLine(
            color,
            Offset(size.width, size.height - cornerPadding),
            Offset(size.width, size.height - cornerPadding - animatable.value * (size.height / 2)),
            strokeWidth,
            StrokeCap.Square,
        )
    }
}

@Composable
fun ScanBoxIndicatorsV2(
    modifier: Modifier = Modifier,
    scanPending: Boolean,
    scanResponse: ScanResponse,
    showHint: Boolean,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The hint fades in only after 500ms, so a scan that gets a response before then never
            // shows it.
            AnimatedVisibility(
                visible = showHint && scanPending && scanResponse == ScanResponse.NONE,
                enter = fadeIn(tween(delayMillis = 500)),
                exit = fadeOut(),
            ) {
                BoxWithConstraints {
                    // The viewfinder icon sits 40.dp below the box's bottom edge. The text sits
                    // 36.dp above the top edge, which is its own 20.dp height plus a 16.dp gap.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_camera_viewfinder),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .offset(x = 0.dp, y = 16.dp + 24.dp),
                        tint = Colors.icaWhite,
                    )
                    Text(
                        text = stringResource(id = R.string.camera_no_barcode_found),
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .height(20.dp)
                            .fillMaxWidth()
                            .wrapContentSize(align = Alignment.Center)
                            .offset(x = 0.dp, y = -(16.dp + 20.dp)),
                        color = Colors.icaWhite,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = ComposableFonts.icaRubrikFamily,
                        lineHeight = 20.sp,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }

        // Each corner icon is offset 2.dp away from the box on both axes, so its stroke sits just
        // outside the box bounds.
        Icon(
            painter = painterResource(id = R.drawable.ic_camera_stroke_top_left),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(x = (-2).dp, y = (-2).dp),
            tint = Colors.icaWhite,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_camera_stroke_top_right),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = 2.dp, y = (-2).dp),
            tint = Colors.icaWhite,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_camera_stroke_bottom_left),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .offset(x = (-2).dp, y = 2.dp),
            tint = Colors.icaWhite,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_camera_stroke_bottom_right),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(x = 2.dp, y = 2.dp),
            tint = Colors.icaWhite,
        )

        // Pending-scan frame: four rows stack inside this BoxWithConstraints. Two are 3.dp
        // full-width bars aligned to the top and bottom, and two hold a 24.dp tick at each end,
        // where the weighted Spacer pushes the second tick to the far edge.
        AnimatedVisibility(
            visible = scanPending,
            enter = EnterTransition.None,
            exit = fadeOut(),
        ) {
            BoxWithConstraints(
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    modifier = Modifier
                        .align(alignment = Alignment.TopStart)
                        .fillMaxWidth(),
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(3.dp)
                            .background(Colors.icaWhite),
                    )
                }
                Row(
                    modifier = Modifier
                        .align(alignment = Alignment.TopStart)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .width(3.dp)
                            .height(24.dp)
                            .background(Colors.icaWhite),
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                    )
                    Box(
                        modifier = Modifier
                            .width(3.dp)
                            .height(24.dp)
                            .background(Colors.icaWhite),
                    )
                }
                Row(
                    modifier = Modifier
                        .align(alignment = Alignment.BottomStart)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .width(3.dp)
                            .height(24.dp)
                            .background(Colors.icaWhite),
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                    )
                    Box(
                        modifier = Modifier
                            .width(3.dp)
                            .height(24.dp)
                            .background(Colors.icaWhite),
                    )
                }
                Row(
                    modifier = Modifier
                        .align(alignment = Alignment.BottomStart)
                        .fillMaxWidth(),
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(3.dp)
                            .background(Colors.icaWhite),
                    )
                }
            }
        }
    }
}
