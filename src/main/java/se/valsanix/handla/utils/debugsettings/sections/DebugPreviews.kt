package se.valsanix.handla.utils.debugsettings.sections

import androidx.compose.ui.tooling.preview.Preview

/** Preview of one debug-settings section on a plain background. */
@Preview(showBackground = true)
annotation class DebugPreview

/** Preview of a debug-settings section as it shows on a phone screen. */
@Preview(showBackground = true, showSystemUi = true)
annotation class ScreenPreview
