/*
 * Shared text sizes in sp, plus button heights and padding in dp. Sizes in sp scale with the
 * user's font setting, while dp values do not.
 */
package se.valsanix.common.ui.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val FontSizeXXL = 60.sp
val FontSizeXL = 24.sp
val FontSizeL = 22.sp
val FontSizeML = 20.sp
val FontSizeM = 18.sp
val FontSizeSM = 16.sp
val FontSizeS = 14.sp
val FontSizeXS = 12.sp
val FontSizeXXS = 11.sp

val IcaButtonHeightSmall = 32.dp
val IcaButtonHeightMedium = 40.dp
val IcaButtonHeightLarge = 48.dp
val DefaultLineHeight = 26.sp
val HelpOverlayPadding = 50.dp
