/*
 * Bundles six Compose previews, portrait and landscape for phone, foldable and tablet sizes, under
 * one annotation that renders a composable in all six.
 */
package se.valsanix.handla.login

import androidx.compose.ui.tooling.preview.Preview

/**
 * Each landscape spec swaps the width and height of its portrait spec at the same dpi.
 */
@Retention(AnnotationRetention.RUNTIME)
@Preview(showBackground = true, name = "Mobile Portrait", device = "spec:width=320dp,height=640dp,dpi=480")
@Preview(showBackground = true, name = "Mobile Landscape", device = "spec:width=640dp,height=320dp,dpi=480")
@Preview(showBackground = true, name = "Foldable Portrait", device = "spec:width=673dp,height=841dp,dpi=420")
@Preview(showBackground = true, name = "Foldable Landscape", device = "spec:width=841dp,height=673dp,dpi=420")
@Preview(showBackground = true, name = "Tablet Portrait", device = "spec:width=800dp,height=1280dp,dpi=240")
@Preview(showBackground = true, name = "Tablet Landscape", device = "spec:width=1280dp,height=800dp,dpi=240")
annotation class PreviewDevices
