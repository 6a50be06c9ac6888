package se.valsanix.handla.camera

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Animation values for barcode bounding box.
 */
const val BoundingBoxFadeTime = 1500


/**
 * Animation values for spinner.
 */
const val SpinnerDelay = 500


/**
 * UI dimensions for the camera preview and scan box
 */
val cameraLineThickness = 4.dp
val barcodeBoundingBoxBorderWidth: Dp = 2.5.dp
const val CameraPreviewScanBoxVerticalBias = 0.45f
/**
 * This matches icaScanBoxHorizontalPadding, also 48 dp.
 */
val CameraPreviewScanBoxHorizontalPadding = 48.dp
/**
 * The portrait and landscape ratios are about 4:3 (1.34) and 16:9 (1.78).
 */
const val icaScanBoxAspectRatio = 1.34f
const val icaScanBoxAspectRatioLandscape = 1.78f
val icaScanBoxHorizontalPadding = 48.dp
val cornerRadius = 40.dp

/**
 * Specifies values for image sizes
 */
val cameraImageSize = Pair(640, 480)
val cameraImageSizeLandscape = Pair(640, 480)

/**
 * Timeout after a picture has been taken
 */
const val PictureTakenTimeoutValue = 1000L

/**
 * Minimum number of successful scans
 */
const val minSuccessfulScans = 3
