package se.valsanix.handla.recipes.recipecollections

import androidx.compose.ui.tooling.preview.Preview

/**
 * A multipreview annotation for the collections screen's previews: a Nexus-3-sized phone, portrait
 * and landscape.
 */
@Retention(AnnotationRetention.BINARY)
@Preview(showBackground = true, name = "Nexus 3 Portrait", device = "spec:width=360dp,height=640dp,dpi=320")
@Preview(showBackground = true, name = "Nexus 3 Landscape", device = "spec:width=640dp,height=360dp,dpi=320")
annotation class PreviewNexus3Devices
