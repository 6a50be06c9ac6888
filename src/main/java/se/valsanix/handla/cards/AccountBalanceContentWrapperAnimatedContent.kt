/*
 * Holds the data of an account balance card and, when used as the content of an AnimatedContent,
 * picks which of two balance layouts to draw from the integer target state. All values are fixed
 * when the object is built, so changed data only appears through a new instance.
 */
package se.valsanix.handla.cards

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class AccountBalanceContentWrapperAnimatedContent(
    private val modifier: Modifier,
    private val available: Double?,
    private val accountNumber: String?,
    private val accessibilityText: String?,
    private val accountNumberAccessibilityText: String?,
    private val isLoading: Boolean,
    private val error: Boolean,
    private val isChecked: Boolean,
) {
    @Composable
    operator fun invoke(
        `$this$AnimatedContent`: AnimatedContentScope,
        it: Int,
    ) {
        // States above 1 (for example 2) get the accessibility layout, which takes no error or
        // isChecked flags. States of 1, 0 or below fall to the standard layout, which gets every
        // field.
        if (it > 1) {
            AccountBalanceContentAccessibility(
                modifier = modifier,
                availableAmount = available,
                accountNumber = accountNumber,
                accessibilityText = accessibilityText,
                accountNumberAccessibilityText = accountNumberAccessibilityText,
                isLoading = isLoading,
            )
        } else {
            AccountBalanceContent(
                modifier = modifier,
                availableAmount = available,
                accountNumber = accountNumber,
                accessibilityText = accessibilityText,
                accountNumberAccessibilityText = accountNumberAccessibilityText,
                isLoading = isLoading,
                error = error,
                isChecked = isChecked,
            )
        }
    }
}
