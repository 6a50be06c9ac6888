package se.valsanix.handla.utils.debugsettings

import se.valsanix.handla.appconfiguration.Configuration

// Copies every stored debug configuration value into the view model, one after another.
suspend fun loadDebugSettings(viewModel: IcaDevSettingsViewModel) {
    // Must run before the next line, which reads environment; reordering would test a stale value.
    viewModel.environment = viewModel.configStorage.get(Configuration.EnvironmentConfig).toInt()
    // Auto-login stays off in every environment other than 2, whatever the stored toggle says.
    viewModel.shouldAutoLogin = viewModel.configStorage.get(Configuration.ToggleAutoLogin) && viewModel.environment == 2
    viewModel.shouldShowStoreId = viewModel.configStorage.get(Configuration.StoreIdVisibility)
    // Stored counts are narrowed with toInt() because the view model keeps them as Int.
    viewModel.limitInShoppingList = viewModel.configStorage.get(Configuration.MaxItemsInShoppingList).toInt()
    viewModel.limitShoppingLists = viewModel.configStorage.get(Configuration.MaxShoppingLists).toInt()
    viewModel.triggerLimitShoppingLists = viewModel.configStorage.get(Configuration.TriggerLimitShoppingLists).toInt()
    viewModel.inactiveLimitShoppingLists = viewModel.configStorage.get(Configuration.InactiveLimitShoppingLists).toInt()
    viewModel.shouldSkipSmartRemindersWaitingWeek = viewModel.configStorage.get(Configuration.ShouldSkipSmartRemindersWaitingWeek)
    viewModel.shouldEnableUpdateDeleteRecipeComments = viewModel.configStorage.get(Configuration.ShouldEnableUpdateDeleteRecipeComments)
    viewModel.shouldEnableExtraBonusLevel = viewModel.configStorage.get(Configuration.ShouldEnableExtraBonusLevel)
    viewModel.shouldEnableMockedBonusData = viewModel.configStorage.get(Configuration.ShouldEnableMockedBonusData)
    viewModel.shouldProvokeFailstate = viewModel.configStorage.get(Configuration.ShouldProvokeFailState)
    // Narrowed to Int like the limits above.
    viewModel.bonusPoints = viewModel.configStorage.get(Configuration.BonusPoints).toInt()
    viewModel.showCookieBanner = viewModel.configStorage.get(Configuration.ShowCookieBanner)
    viewModel.shouldShowCateringCard = viewModel.configStorage.get(Configuration.ShouldShowCateringCard)
    viewModel.forceEnableAiShoppingListFeature = viewModel.configStorage.get(Configuration.IsShoppingListAiLookupFeatureEnabled)
    viewModel.debugActualBarcodeScanArea = viewModel.configStorage.get(Configuration.DebugActualScanArea)
    viewModel.hideSystemMessages = viewModel.configStorage.get(Configuration.HideSystemMessages)
    viewModel.hideAppReviewDialog = viewModel.configStorage.get(Configuration.HideAppReviewDialog)
    viewModel.loginDebugError = viewModel.configStorage.get(Configuration.LoginTriggerError)
}
