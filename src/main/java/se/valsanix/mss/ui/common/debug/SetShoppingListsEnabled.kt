/*
 * Turns the shopping-lists feature on or off in the configuration, then mirrors the choice in the
 * view model's state.
 */
package se.valsanix.mss.ui.common.debug

import se.valsanix.mss.configuration.ConfigurableFeature

suspend fun setShoppingListsEnabled(model: IcaDevSettingsPanelViewModel, enabled: Boolean) = with(model.configurationProvider) {
    if (enabled) {
        enableFeature(ConfigurableFeature.ShoppingLists)
    } else {
        disableFeature(ConfigurableFeature.ShoppingLists)
    }
    model.areShoppingListsEnabled = enabled
}
