/*
 * Keeps the IcaSearchField call shape, including hint, focus, keyboard and IME parameters, as
 * plain text in one raw string; nothing here calls it.
 */
package se.valsanix.ids.components.forms.generated

object IcaSearchFieldApi {

    /**
     * The public API of the composable.
     */
    val signature = """IcaSearchField(
    modifier = Modifier,
    hintRes: Int,
    value = null,
    restoredSearchTerm = "",
    requestFocus = false,
    hideKeyboard = false,
    hasLeadingIcon = false,
    onClick = {},
    onTextChanged: {},
    onImeAction = {},
    imeAction = ImeAction
)"""

}
