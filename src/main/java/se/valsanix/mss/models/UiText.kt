/*
 * Holds text either as a ready string or as a string resource with format arguments, and resolves
 * it later through a context or inside composition.
 */
package se.valsanix.mss.models

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class UiText {
    data class DynamicString(val value: String) : UiText()

    /**
     * A plain class rather than a data class, so two separate instances are not equal by content;
     * args are spread into the format call.
     */
    class StringResource(
        @param:StringRes val resId: Int,
        vararg val args: Any,
    ) : UiText()

    /** The same text resolved through a context, for code that runs outside composition. */
    fun asString(context: Context): String =
        when (this) {
            is DynamicString -> value
            is StringResource -> context.getString(resId, *args)
        }

    @Composable
    fun asString(): String =
        when (this) {
            is DynamicString -> value
            is StringResource -> stringResource(resId, *args)
        }
}
