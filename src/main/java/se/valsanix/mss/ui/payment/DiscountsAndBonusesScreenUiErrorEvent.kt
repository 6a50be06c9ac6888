/*
 * Pairs a display title and text with an untyped error reason.
 */
package se.valsanix.mss.ui.payment

import se.valsanix.mss.models.UiText

data class DiscountsAndBonusesScreenUiErrorEvent(
    val reason: Any,
    val title: UiText,
    val text: UiText,
)
