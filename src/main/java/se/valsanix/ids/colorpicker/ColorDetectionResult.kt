package se.valsanix.ids.colorpicker

// Store additional debugging information
@Suppress("ktlint:standard:filename")
data class ColorDetectionResult(
    val colorName: String?,
    val debugInfo: String,
    var resultWrapper: ResolvedColorWrapper? = null,
)
