package se.valsanix.mss.ui.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val LineHeightS = 13.sp
val DefaultLineHeight = 22.sp
val LineHeightL = 24.sp

/**
 * Sizes rise from 11.sp (XXS) to 24.sp (XL). Type.kt refers to them by name, so changing one
 * resizes every style that uses it.
 */
val FontSizeXXS = 11.sp
val FontSizeXS = 12.sp
val FontSizeS = 14.sp
val FontSizeSM = 16.sp
val FontSizeM = 18.sp
val FontSizeML = 20.sp
val FontSizeL = 22.sp
val FontSizeXL = 24.sp

val IcaButtonHeightSmall = 32.dp
val IcaButtonHeightMedium = 40.dp
val IcaButtonHeightLarge = 48.dp
val IcaButtonPaddingSmall = 16.dp
val IcaButtonPaddingMedium = 20.dp
val IcaButtonPaddingLarge = 24.dp

val DialogCornerRadius = 3.dp

val DefaultListItemSpacing = 4.dp

/* Peek height for the shopping cart bottom sheet */
val ShoppingCartBottomSheetPeakHeight = 0.dp
val BottomSheetCornerRadius = 8.dp

const val CameraPreviewHeightRatio = 2.1f

val CameraPreviewBottomOffset = 10.dp
val CameraImageSize = Pair(640, 480)

const val MinEmptyScans = 20
const val MinSuccessfulScans = 3
const val SpinnerDelay = 500
const val SpinnerDelayShort = 250
const val AddItemMinTime = 700L
const val RemoveItemMinTime = 2500L
const val ScanBoxAspectRatio = 1.64f
val ScanBoxHorizontalPadding = 48.dp
val ScanBoxTopPadding = 110.dp
val ScanBoxCornerRadius = 12.dp
/**
 * dp accepts a fractional value here, giving a line between 1.dp and 2.dp wide.
 */
val BarcodeBoundingBoxBorderWidth = 1.5f.dp
/**
 * Same two numbers as CameraImageSize, but with width and height in swapped order.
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
val SelectionPanelOffsetX = 46.dp
val SelectionPanelReducedHeight = 130.dp
val SelectionPanelReducedWidth = 56.dp
