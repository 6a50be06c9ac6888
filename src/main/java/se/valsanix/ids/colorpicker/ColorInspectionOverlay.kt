/*
 * Wraps composable content in a color-inspection layer. While enabled, a countdown of
 * ColorInspector.overlayDelaySeconds runs, and then a red-bordered box that catches taps covers
 * the content. Each tap position goes, with the root view, to a ColorDetector, and any non-null
 * result is passed to onColorDetected. ColorInspectionWrapper keeps the latest result and a dialog
 * flag in composition state and shows ColorInspectionDialog until it is dismissed, which clears
 * both. FoundationColorRow draws a swatch with Color and Hex labels and copies the hex string when
 * clicked.
 */
package se.valsanix.ids.colorpicker

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import se.valsanix.ids.R
import se.valsanix.ids.components.IcaSurface
import se.valsanix.ids.common.models.ResolvedColor
import se.valsanix.ids.common.models.color.HEX
import se.valsanix.ids.common.models.color.RGBA
import se.valsanix.ids.common.utils.colorconversion.ColorConverter
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.dividers.IcaDivider
import se.valsanix.ids.extensions.toDp
import se.valsanix.ids.fonts.TextStandard
import se.valsanix.ids.fonts.TextStandardBold
import se.valsanix.ids.theme.icaColors

@Composable
fun ColorInspectionOverlay(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onColorDetected: (ColorDetectionResult) -> Unit = {},
    content: @Composable () -> Unit
) {
    // The root view is handed to the detector on every tap, and it is also a pointerInput key, so
    // a different view restarts the gesture detection.
    val view = LocalView.current
    val haptic = LocalHapticFeedback.current
    // remember keeps one detector per call site across recompositions, which keeps the
    // pointerInput key stable so the tap detector is not restarted.
    val colorDetector = remember { ColorDetector() }
    
    // Timer countdown state
    var overlayActive by remember { mutableStateOf(false) }
    // countdown only takes this as its first value; after that, the effect below resets countdown
    // from it each time enabled changes.
    val initialDelay = ColorInspector.overlayDelaySeconds
    var countdown by remember { mutableStateOf(initialDelay) }
    
    // Start the activation delay when enabled changes
    LaunchedEffect(enabled) {
        // The reset comes first so that turning enabled off hides the overlay and turning it on
        // again starts the full countdown rather than resuming. A change of enabled cancels the
        // previous run, so only one countdown loop is live at a time.
        overlayActive = false
        countdown = initialDelay
        
        if (enabled) {
            // Start countdown timer
            while (countdown > 0) {
                // Each tick is one second. With a delay of 3 the info box shows 3, 2, 1 and the
                // overlay turns active about three seconds later. A delay of 0 or less skips the
                // loop and activates at once.
                delay(1000)
                countdown--
            }
            overlayActive = true
        }
    }

    Box(
        modifier = modifier.wrapContentSize()
    ) {
        // The content is drawn first, so the boxes after it stack on top and receive the taps.
        content()
        
        // Both flags are checked because overlayActive stays true until the effect for a disabled
        // state has run and reset it.
        if (enabled && overlayActive) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .border(
                        width = 4.dp,
                        color = Color.Red.copy(alpha = 0.9f),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .pointerInput(colorDetector, view) {
                        // The position is relative to this box, which matches the bounds of the
                        // wrapped content.
                        detectTapGestures { position ->
                            // Provide haptic feedback
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            
                            // A null result is dropped, so that tap produces no callback and no
                            // dialog.
                            colorDetector.detectColorAtPosition(
                                offset = position,
                                rootView = view
                            )?.let { result ->
                                onColorDetected(result)
                            }
                        }
                    }
            )
        }
        
        // The info box and the close button show during the countdown and while the overlay is
        // active. When enabled is false neither is shown, whatever the countdown is.
        if (enabled && (overlayActive || countdown > 0)) {
            Box(modifier = Modifier.align(Alignment.TopEnd)) {
                OverlayInfoBox(overlayActive, countdown)
            }
            // A separate box with the largest zIndex draws the close button above the info box and
            // the tap overlay, and it is hit-tested before them.
            Box(modifier = Modifier
                .align(Alignment.TopEnd)
                .zIndex(Float.MAX_VALUE)) {
                // The 58 dp top padding moves the button down from the TopEnd corner that it
                // shares with the info box.
                ButtonCircle(
                    onClick = {
                        ColorInspector.disableInspection()
                    },
                    icon = R.drawable.ids_ic_close,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(top = 58.dp, end = 16.dp)
                        .zIndex(Float.MAX_VALUE),
                )
            }
        }
    }
}

/**
 * During the countdown this shows a blue box with the seconds left. Once active, it shows a red
 * box with the tap hint, matching the red border.
 */
@Composable
private fun OverlayInfoBox(
    overlayActive: Boolean,
    countdown: Int,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .padding(16.dp)
            .background(
                color = if (overlayActive) Color.Red.copy(alpha = 0.9f) else Color.Blue.copy(alpha = 0.8f),
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        Text(
            text = if (overlayActive) {
                "COLOR INSPECTION MODE\nTap anywhere to inspect."
            } else {
                "COLOR INSPECTION\nActivating in ${countdown}s..."
            },
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = Color.White,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * A null result still opens the dialog with the title "Unknown Color", and ColorResultItem always
 * gets the first row. The semantic section appears only when both the result and its resultWrapper
 * are non-null.
 */
@Composable
fun ColorInspectionDialog(
    colorResult: ColorDetectionResult?,
    onDismiss: () -> Unit
) {
    val colors = icaColors.current
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                OkLabel(colors)
            }
        },
        title = {
            TextStandardBold(
                text = colorResult?.colorName ?: "Unknown Color",
                color = colors.foregroundPrimary
            )
        },
        text = {
            IcaDivider(modifier = Modifier.padding(bottom = 16.dp))
            LazyColumn(modifier = Modifier.padding(8.dp)) {
                item {
                    ColorResultItem(colorResult)
                }
                // An empty reference list still adds a header, with the "no semantic references"
                // text.
                colorResult?.let { colorResult ->
                    colorResult.resultWrapper?.let { resultWrapper ->
                        val title = if (resultWrapper.references.isNotEmpty()) {
                            "Semantic results:"
                        } else {
                            "No semantic references found for color."
                        }
                        item {
                            HeaderItem(title, colors)
                        }
                        if (resultWrapper.references.isNotEmpty()) {
                            // Each reference becomes its own lazy item, in list order.
                            resultWrapper.references.forEach {
                                item {
                                    PathItem(it, colors)
                                }
                            }
                        }
                    }
                }
            }
        },
        shape = RoundedCornerShape(16.dp),
        containerColor = colors.inputFieldFillDisabled,
        tonalElevation = 8.dp
    )
}

/**
 * Keeps the dialog state above the overlay so that a detection opens ColorInspectionDialog over
 * the wrapped content.
 */
@Composable
fun ColorInspectionWrapper(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Both values are set together on detection and cleared together on dismiss. A new detection
    // replaces the shown result.
    var showDialog by remember { mutableStateOf(false) }
    var detectedColor by remember { mutableStateOf<ColorDetectionResult?>(null) }

    ColorInspectionOverlay(
        enabled = enabled,
        modifier = modifier,
        onColorDetected = { result ->
            detectedColor = result
            showDialog = true
        },
        content = { content() }
    )

    // The dialog is shown only when the flag is set and a result is stored.
    if (showDialog && detectedColor != null) {
        ColorInspectionDialog(
            colorResult = detectedColor,
            onDismiss = {
                showDialog = false
                detectedColor = null
            }
        )
    }
}

/**
 * Draws one color as a swatch with two labels and optional reference lines. Clicking the swatch
 * row copies the color and confirms it with a toast.
 */
@Composable
fun FoundationColorRow(
    modifier: Modifier = Modifier,
    resolvedColor: ResolvedColor,
    isTransparency: Boolean = false,
    references: List<String> = emptyList()
) {
    val clipboardManager: ClipboardManager = LocalClipboardManager.current
    val colors = icaColors.current

    val context = LocalContext.current

    val density = LocalDensity.current

    Column {
        Surface(
            modifier = modifier
                .padding(start = 0.dp, top = 4.dp, bottom = 4.dp)
                .clickable {
                    // The copied text comes from hexValue through toHexIntString, while the
                    // "Color(...)" label comes from rgba through toHexInt. The two can differ if
                    // those fields disagree.
                    val copiedValue = with(ColorConverter) { HEX(resolvedColor.hexValue).toHexIntString() }
                    clipboardManager.setText(AnnotatedString(copiedValue))
                    Toast
                        .makeText(
                            context, "$copiedValue copied to clipboard", Toast.LENGTH_SHORT
                        )
                        .show()
                },
            color = Color.Transparent,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The height starts at 0.dp and is set once the text column has been measured.
                // That causes a recomposition with the measured height.
                var height by remember { mutableStateOf(0.dp) }

                val hexColor = with(ColorConverter) { resolvedColor.rgba.toHexInt() }

                if (isTransparency) {
                    throw NotImplementedError()
                } else {
                    IcaSurface(
                        modifier = Modifier
                            .height(height)
                            .size(44.dp),
                        shape = RoundedCornerShape(4.dp),
                        color = resolvedColor.rgba.toColor(),
                    ) {}
                }
                // The swatch height follows the measured height of the text column
                Column(
                    modifier = Modifier
                        .onSizeChanged {
                            // The pixel height is converted to dp with the current density, and
                            // storing it recomposes this row.
                            height = it.height.toDp(density)
                        },
                    verticalArrangement = Arrangement.Top
                ) {
                    TextStandard(
                        Modifier.padding(start = 8.dp, top = 0.dp),
                        text = "Color($hexColor)",
                        color = colors.foregroundPrimary,
                        textAlign = TextAlign.Start,
                    )
                    TextStandard(
                        Modifier.padding(start = 8.dp, top = 0.dp),
                        text = "Hex(${resolvedColor.hexValue})",
                        color = colors.foregroundPrimary,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }
    }
    // The reference lines are emitted after the Column and outside the clickable Surface, so
    // tapping them copies nothing.
    if (references.isNotEmpty()) {
        references.forEach {
            TextStandard(
                Modifier.padding(start = 8.dp, top = 0.dp),
                text = "Reference: $it",
                color = colors.foregroundSecondary,
                textAlign = TextAlign.Start,
            )
        }
    }
}

/**
 * Each channel is a fraction scaled by 255, truncated by toInt and clamped. For example, r = 0.5
 * gives 127.5, so 127, and r = 1.2 gives 306, so 255. A null alpha counts as fully opaque (255).
 */
fun RGBA.toColor(): Color {
    return Color(
        red = (r.times(255)).toInt().coerceIn(0, 255),
        green = (g.times(255)).toInt().coerceIn(0, 255),
        blue = (b.times(255)).toInt().coerceIn(0, 255),
        alpha = ((alpha ?: 1.0) * 255).toInt().coerceIn(0, 255)
    )
}

// Preview
@Composable
private fun PreviewWrapper() {
    // enabled is true here, so the countdown runs and the overlay activates after the configured
    // delay.
    ColorInspectionOverlay(
        enabled = true,
        modifier = Modifier,
        onColorDetected = {},
        content = { ColorInspectionPreviewContent() }
    )
}

@Composable
private fun ColorInspectionPreviewContent() {
    TextStandard(text = "Tap a colour to inspect it")
}
