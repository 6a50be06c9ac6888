/*
 * Holds one onboarding page's texts and drawable image resource, marked immutable for Compose.
 */
package se.valsanix.mss.ui.cart

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

@Immutable
data class OnboardingContent(
    val title: String,
    val text: String,
    @DrawableRes val imageRes: Int
)
