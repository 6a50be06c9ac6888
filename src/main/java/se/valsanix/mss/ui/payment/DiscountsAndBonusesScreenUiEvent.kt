/*
 * Carries one-shot commands for the screen: navigation, a snack bar message, and showing or hiding
 * the receipt overview. Each is sent once through the view model's channel, unlike its
 * mutableStateOf fields, which the screen reads as state.
 */
package se.valsanix.mss.ui.payment

import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.UiText
import se.valsanix.mss.ui.navigation.NavRoute

/**
 * One-shot events from DiscountsAndBonusesScreenViewModel to DiscountsAndBonusesScreen.
 */
sealed class DiscountsAndBonusesScreenUiEvent {
    data class NavigateTo(val route: NavRoute) : DiscountsAndBonusesScreenUiEvent()
    data object NavBack : DiscountsAndBonusesScreenUiEvent()
    data class NavigateToContactStaff(val staffContact: StaffContact) : DiscountsAndBonusesScreenUiEvent()
    data class ShowSnackBar(val message: UiText) : DiscountsAndBonusesScreenUiEvent()
    data object ShowReceiptOverview : DiscountsAndBonusesScreenUiEvent()
    data object HideReceiptOverview : DiscountsAndBonusesScreenUiEvent()
}
