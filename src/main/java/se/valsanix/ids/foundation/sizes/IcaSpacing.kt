package se.valsanix.ids.foundation.sizes

/**
 * T-shirt names for the component spacings: LG is Spacings.spacingComponentLarge (20 dp), XL is
 * Spacings.spacingComponentXLarge (24 dp).
 */
object IcaSpacing {
    val spacingLG = Spacings.spacingComponentLarge
    val spacingXL = Spacings.spacingComponentXLarge
}
