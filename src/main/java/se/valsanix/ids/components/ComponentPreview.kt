package se.valsanix.ids.components

import androidx.compose.ui.tooling.preview.Preview

/**
 * Multipreview for one design-system component on a plain background.
 */
@Preview(showBackground = true)
annotation class ComponentPreview
