/*
 * Holds the shared theme constants: a line-height and font-size scale in sp, dp sizes for buttons,
 * dialogs, sheets, the scan box and the selection panel, and plain numbers for camera image size,
 * scan counts, delays and animation durations. The styles in Type.kt take their sizes from the sp
 * values here.
 */
package se.valsanix.mss.ui.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * receipt uses lineHeightS, and h4, body1 and body2 use DefaultLineHeight.
 */
val lineHeightS = 13.sp
val DefaultLineHeight = 22.sp
val lineHeightL = 24.sp

/**
 * The font-size scale rises from 11 sp to 24 sp in steps of 1 or 2 sp. The mixed capitalisation of
 * the names has to be matched exactly at each use.
 */
val fontSizeXXS = 11.sp
val FontSizeXS = 12.sp
val fontSizeS = 14.sp
val fontSizeSM = 16.sp
val fontSizeM = 18.sp
val fontSizeML = 20.sp
val FontSizeL = 22.sp
val fontSizeXL = 24.sp

val icaButtonHeightSmall = 32.dp
val icaButtonHeightMedium = 40.dp
val icaButtonHeightLarge = 48.dp
val icaButtonPaddingSmall = 16.dp
val icaButtonPaddingMedium = 20.dp
val icaButtonPaddingLarge = 24.dp

val dialogCornerRadius = 3.dp

val defaultListItemSpacing = 4.dp

/* Peek height for the shopping cart bottom sheet */
val shoppingCartBottomSheetPeakHeight = 0.dp
val bottomSheetCornerRadius = 8.dp

const val CameraPreviewHeightRatio = 2.1f

val cameraPreviewBottomOffset = 10.dp
val cameraImageSize = Pair(640, 480)

const val MinEmptyScans = 20
const val MinSuccessfulScans = 3
const val SpinnerDelay = 500
const val SpinnerDelayShort = 250
const val AddItemMinTime = 700L
const val RemoveItemMinTime = 2500L
const val ScanBoxAspectRatio = 1.64f
val scanBoxHorizontalPadding = 48.dp
val scanBoxTopPadding = 110.dp
val scanBoxCornerRadius = 12.dp
/**
 * The width is a fractional dp value, 1.5.
 */
val barcodeBoundingBoxBorderWidth = 1.5f.dp
/**
 * Same two numbers as cameraImageSize, but with width and height in swapped order.
 */
const val CameraImageWidth = 480
const val CameraImageHeight = 640

const val BoundingBoxFadeTime = 500
const val BoundingBoxVisibilityTime = 2000L
val feedbackRatingHighlighterSize = 40.dp

const val RevealDelay = 300
const val RevealDuration = 500
const val DisappearDuration = 100

// Coordinates for the selection panel
val selectionPanelOffsetX = 46.dp
val selectionPanelReducedHeight = 130.dp
val selectionPanelReducedWidth = 56.dp
