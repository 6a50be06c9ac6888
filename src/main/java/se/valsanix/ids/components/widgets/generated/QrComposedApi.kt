/*
 * Holds the QrComposed call signature as one trimmed multi-line string, with its parameters and
 * defaults.
 */
package se.valsanix.ids.components.widgets.generated

object QrComposedApi {
  val signature: String = """
      QrComposed(
          modifier: Modifier,
          qrSize: Dp,
          pid: String,
          userName: String,
          showError = false,
          isLoading = false
      )
  """.trimIndent()
}
