package se.valsanix.ids.components.dividers.generated

/**
 * Plain-text copy of IcaDivider's parameter list, held as a string.
 */
object IcaDividerApi {

    /**
     * The public API of the composable.
     */
    val signature = """IcaDivider(
    modifier = Modifier,
    color = null
)"""

}
