/*
 * Turns the product-images feature on or off in the configuration, then mirrors the choice in the
 * view model's state.
 */
package se.valsanix.mss.ui.common.debug

import se.valsanix.mss.configuration.ConfigurableFeature

suspend fun setProductImagesEnabled(model: IcaDevSettingsPanelViewModel, enabled: Boolean) = with(model.configurationProvider) {
    if (enabled) {
        enableFeature(ConfigurableFeature.ProductImages)
    } else {
        disableFeature(ConfigurableFeature.ProductImages)
    }
    model.areProductImagesEnabled = enabled
}
